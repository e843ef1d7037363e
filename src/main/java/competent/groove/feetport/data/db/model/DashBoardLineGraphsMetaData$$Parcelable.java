/*
 * Parcels a DashBoardLineGraphsMetaData for Android by writing its auto_id string and graph_data
 * list, reaching the private fields through InjectionUtil. writeData and readData use an
 * IdentityCollection, so an instance that appears twice in one parcel is written once and later
 * referred to only by its integer key. readData must read values in the same order writeData
 * writes them.
 */
package competent.groove.feetport.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import competent.groove.feetport.utils.gson.RealmListParceler;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DashBoardLineGraphsMetaData$$Parcelable implements Parcelable, ParcelWrapper<DashBoardLineGraphsMetaData> {
  private DashBoardLineGraphsMetaData dashBoardLineGraphsMetaData$$0;
  /**
   * Android looks up this public static CREATOR to rebuild the wrapper; each call starts a fresh
   * IdentityCollection, so shared keys only resolve within one parcel.
   */
  public static final Parcelable.Creator<DashBoardLineGraphsMetaData$$Parcelable> CREATOR = new Parcelable.Creator<DashBoardLineGraphsMetaData$$Parcelable>() {
    @Override
    public DashBoardLineGraphsMetaData$$Parcelable createFromParcel(Parcel parcel) {
      return new DashBoardLineGraphsMetaData$$Parcelable(DashBoardLineGraphsMetaData$$Parcelable.readData(parcel, new IdentityCollection()));
    }

    @Override
    public DashBoardLineGraphsMetaData$$Parcelable[] newArray(int size) {
      return new DashBoardLineGraphsMetaData$$Parcelable[size];
    }
  };

  public DashBoardLineGraphsMetaData$$Parcelable(DashBoardLineGraphsMetaData dashBoardLineGraphsMetaData$$2) {
    dashBoardLineGraphsMetaData$$0 = dashBoardLineGraphsMetaData$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    writeData(dashBoardLineGraphsMetaData$$0, parcel, flags, new IdentityCollection());
  }

  public static void writeData(DashBoardLineGraphsMetaData dashBoardLineGraphsMetaData$$1, Parcel parcel, int flags, IdentityCollection identitySet) {
    // getKey gives -1 for an instance not yet written; otherwise only its key goes into the
    // parcel, e.g. a second reference to the same object costs one int.
    int identity = identitySet.getKey(dashBoardLineGraphsMetaData$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identitySet.put(dashBoardLineGraphsMetaData$$1));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, DashBoardLineGraphsMetaData.class, dashBoardLineGraphsMetaData$$1, "auto_id"));
				// The list goes through RealmListParceler, whose readFromParcel in readData must
				// consume exactly what this writes.
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), DashBoardLineGraphsMetaData.class, dashBoardLineGraphsMetaData$$1, "graph_data"), parcel);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public DashBoardLineGraphsMetaData getParcel() {
    return dashBoardLineGraphsMetaData$$0;
  }

  public static DashBoardLineGraphsMetaData readData(Parcel parcel, IdentityCollection identitySet) {
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      // A key that is known but still marked reserved belongs to an object whose fields are being
      // read, so returning it would hand out an unfinished instance; the read stops with an
      // exception instead.
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identitySet.get(identity);
    }
    int reservation = identitySet.reserve();

							DashBoardLineGraphsMetaData dashBoardLineGraphsMetaData$$0 = new DashBoardLineGraphsMetaData();

      identitySet.put(reservation, dashBoardLineGraphsMetaData$$0);
      InjectionUtil.setField(DashBoardLineGraphsMetaData.class, dashBoardLineGraphsMetaData$$0, "auto_id", parcel.readString());
						InjectionUtil.setField(DashBoardLineGraphsMetaData.class, dashBoardLineGraphsMetaData$$0, "graph_data", new RealmListParceler().readFromParcel(parcel));
      // Registers the instance under the key read from the parcel so later references carrying
      // only that key return this same object.
      identitySet.put(identity, dashBoardLineGraphsMetaData$$0);
      return dashBoardLineGraphsMetaData$$0;
  }
}
