package competent.groove.feetport.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import competent.groove.feetport.utils.gson.RealmListParceler;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels an AssignedQuizTopics field by field through reflection. write() and read() must list
 * the same fields in the same order.
 */
public class AssignedQuizTopics$$Parcelable implements Parcelable, ParcelWrapper<AssignedQuizTopics> {
  private AssignedQuizTopics assignedQuizTopics$$0;

  public AssignedQuizTopics$$Parcelable(AssignedQuizTopics assignedQuizTopics$$2) {
    assignedQuizTopics$$0 = assignedQuizTopics$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // A fresh IdentityCollection per parcel means repeated references are shared only within this
    // one parcel.
    write(assignedQuizTopics$$0, parcel$$2, flags, new IdentityCollection());
  }

  public static void write(AssignedQuizTopics assignedQuizTopics$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1.getKey(assignedQuizTopics$$1);
    // A value other than -1 is written alone, and the reader returns the instance it already built
    // for that id. Otherwise a new id comes first, followed by the full field list.
    if (identity$$1 != -1) {
      parcel$$3.writeInt(identity$$1);
    } else {
      parcel$$3.writeInt(identityMap$$1.put(assignedQuizTopics$$1));
      // Every field below must stay in step with read(). Adding, removing or reordering one shifts
      // every later value.
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "image"));
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "doc_count"));
      // List fields go through RealmListParceler in both directions.
      new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), AssignedQuizTopics.class, assignedQuizTopics$$1, "images"), parcel$$3);
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "media_count"));
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "time_to_read"));
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "link_count"));
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "levels_count"));
      new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), AssignedQuizTopics.class, assignedQuizTopics$$1, "videos"), parcel$$3);
      new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), AssignedQuizTopics.class, assignedQuizTopics$$1, "points"), parcel$$3);
      new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), AssignedQuizTopics.class, assignedQuizTopics$$1, "docs"), parcel$$3);
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "topic_name"));
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "is_public"));
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "topic_id"));
      // created_date is written as a Serializable, so a null date comes back as null.
      parcel$$3.writeSerializable(InjectionUtil.getField(Date.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "created_date"));
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "formatted_time_to_read"));
      new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), AssignedQuizTopics.class, assignedQuizTopics$$1, "levels"), parcel$$3);
      parcel$$3.writeString(InjectionUtil.getField(String.class, AssignedQuizTopics.class, assignedQuizTopics$$1, "topic_desc"));
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are carried, so this is 0.
    return 0;
  }

  @Override
  public AssignedQuizTopics getParcel() {
    return assignedQuizTopics$$0;
  }

  public static AssignedQuizTopics read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
    int identity$$2 = parcel$$4.readInt();
    // For an id already seen, read() either throws on an instance loop or returns the earlier
    // object, without reading any fields.
    if (identityMap$$2.containsKey(identity$$2)) {
      if (identityMap$$2.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (AssignedQuizTopics) identityMap$$2.get(identity$$2);
    }
    // The new object is registered before its fields are read, so nested data pointing back to it
    // gets this same instance.
    int ident$$1 = identityMap$$2.reserve();
    AssignedQuizTopics assignedQuizTopics$$3 = new AssignedQuizTopics();
    identityMap$$2.put(ident$$1, assignedQuizTopics$$3);
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "image", parcel$$4.readString());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "doc_count", parcel$$4.readString());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "images", new RealmListParceler().readFromParcel(parcel$$4));
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "media_count", parcel$$4.readString());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "time_to_read", parcel$$4.readString());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "link_count", parcel$$4.readString());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "levels_count", parcel$$4.readString());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "videos", new RealmListParceler().readFromParcel(parcel$$4));
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "points", new RealmListParceler().readFromParcel(parcel$$4));
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "docs", new RealmListParceler().readFromParcel(parcel$$4));
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "topic_name", parcel$$4.readString());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "is_public", parcel$$4.readString());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "topic_id", parcel$$4.readString());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "created_date", (java.util.Date) parcel$$4.readSerializable());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "formatted_time_to_read", parcel$$4.readString());
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "levels", new RealmListParceler().readFromParcel(parcel$$4));
    InjectionUtil.setField(AssignedQuizTopics.class, assignedQuizTopics$$3, "topic_desc", parcel$$4.readString());
    // It is also stored under the id from the parcel, so later occurrences of that id resolve to
    // this object.
    identityMap$$2.put(identity$$2, assignedQuizTopics$$3);
    return assignedQuizTopics$$3;
  }

  public static final Parcelable.Creator<AssignedQuizTopics$$Parcelable> CREATOR = new Parcelable.Creator<AssignedQuizTopics$$Parcelable>() {
    @Override
    public AssignedQuizTopics$$Parcelable[] newArray(int size) {
      return new AssignedQuizTopics$$Parcelable[size];
    }

    @Override
    public AssignedQuizTopics$$Parcelable createFromParcel(Parcel parcel$$1) {
      // Each incoming parcel gets its own IdentityCollection, matching writeToParcel.
      return new AssignedQuizTopics$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
  };
}
