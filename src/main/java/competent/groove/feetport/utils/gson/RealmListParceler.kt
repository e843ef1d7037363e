/*
 * Parceler converter that writes a RealmList as its size followed by each element wrapped with
 * Parcels.wrap. fromParcel reads them back in the same order, so both methods must agree on this
 * layout.
 */
package competent.groove.feetport.utils.gson

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmList
import io.realm.RealmObject
import org.parceler.Parcels
import org.parceler.TypeRangeParcelConverter

class RealmListParceler: TypeRangeParcelConverter<RealmList<out RealmObject>, RealmList<out RealmObject>> {
    override fun fromParcel(parcel: Parcel): RealmList<RealmObject> {
        var realmList = RealmList<RealmObject>()
        var realmListSize: Int = parcel.readInt()

        // The guard plus do-while reads exactly realmListSize items, so a count of 3 gives three
        // reads. Zero or a negative count gives an empty list.
        if (realmListSize > 0) {
            do {
                // Each unwrapped item must be a RealmObject, or the cast throws.
                var item = Parcels.unwrap<Any>(parcel.readParcelable<Parcelable>(RealmListParceler::class.java.classLoader)) as RealmObject
                realmList.add(item)
            } while (--realmListSize > 0)
        }
        return realmList
    }

    override fun toParcel(input: RealmList<out RealmObject>, parcel: Parcel) {
        parcel.writeInt(input.size)
        for (item in input) {
            parcel.writeParcelable(Parcels.wrap(item), 0)
        }
    }

    // The generated *$$Parcelable classes call the converter under these names.
    @Suppress("UNCHECKED_CAST")
    fun writeToParcel(input: Any?, parcel: Parcel) = toParcel(input as RealmList<out RealmObject>, parcel)

    /**
     * Both these methods only hand off to toParcel and fromParcel.
     */
    fun readFromParcel(parcel: Parcel): RealmList<RealmObject> = fromParcel(parcel)
}
