/*
 * Parcels a FormsMetaData for Android by copying 27 of its private fields through InjectionUtil:
 * ten Realm lists via RealmListParceler, sixteen strings and the workflow number. writeData and
 * readData share an IdentityCollection, so one instance met twice in a parcel is written once and
 * later referenced by its integer key. The parcel carries no field names, so the reader's sequence
 * of reads must match the writer's sequence of writes value for value.
 */
package competent.groove.feetport.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import competent.groove.feetport.utils.gson.RealmListParceler;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FormsMetaData$$Parcelable implements Parcelable, ParcelWrapper<FormsMetaData> {
  /**
   * The wrapped form metadata, set once by the constructor and handed back by getParcel.
   */
  private FormsMetaData formsMetaData$$0;
  /**
   * Android requires this public static CREATOR to rebuild the wrapper from a parcel;
   * createFromParcel starts a fresh IdentityCollection, so keys written by one top-level write
   * only resolve in its matching read.
   */
  public static final Parcelable.Creator<FormsMetaData$$Parcelable> CREATOR = new Parcelable.Creator<FormsMetaData$$Parcelable>() {
    @Override
    public FormsMetaData$$Parcelable createFromParcel(Parcel parcel) {
      return new FormsMetaData$$Parcelable(FormsMetaData$$Parcelable.readData(parcel, new IdentityCollection()));
    }

    @Override
    public FormsMetaData$$Parcelable[] newArray(int size) {
      // Lets Parcel build typed arrays of wrappers; the slots start null.
      return new FormsMetaData$$Parcelable[size];
    }
  };

  /**
   * Stores the reference without copying, so later changes to the object show up when it is
   * written.
   */
  public FormsMetaData$$Parcelable(FormsMetaData formsMetaData$$2) {
    formsMetaData$$0 = formsMetaData$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts its own IdentityCollection, so deduplication covers only objects
    // reached within this one call.
    writeData(formsMetaData$$0, parcel, flags, new IdentityCollection());
  }

  public static void writeData(FormsMetaData formsMetaData$$1, Parcel parcel, int flags, IdentityCollection identitySet) {
    // getKey returns -1 when the instance has not been written yet in this collection; any other
    // value means it was, and only that key is written.
    int identity = identitySet.getKey(formsMetaData$$1);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the instance a new key, which is written first so the reader can register the
      // object under the same key before its fields follow.
      parcel.writeInt(identitySet.put(formsMetaData$$1));
				// Each list field goes through its own RealmListParceler, and readData must call
				// readFromParcel for the same field at the same position.
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), FormsMetaData.class, formsMetaData$$1, "form_settings"), parcel);
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), FormsMetaData.class, formsMetaData$$1, "phone_fields"), parcel);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "f_type"));
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), FormsMetaData.class, formsMetaData$$1, "priority_fields"), parcel);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "org_name"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "is_audio_for_fields"));
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), FormsMetaData.class, formsMetaData$$1, "order"), parcel);
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), FormsMetaData.class, formsMetaData$$1, "assigned_activities"), parcel);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "item_count"));
      // workflow is unboxed and written as a primitive int; readData reads it with readInt and
      // boxes it again with Integer.valueOf.
      parcel.writeInt(InjectionUtil.getField(int.class, FormsMetaData.class, formsMetaData$$1, "workflow").intValue());
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "canonical_name"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "primary_dark_color"));
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), FormsMetaData.class, formsMetaData$$1, "org"), parcel);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "f_sub_type"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "form_id"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "primary_color"));
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), FormsMetaData.class, formsMetaData$$1, "address_fields"), parcel);
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), FormsMetaData.class, formsMetaData$$1, "email_fields"), parcel);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "version"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "org_heirarchy"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "org_id"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "form_desc"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "order_package_key"));
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), FormsMetaData.class, formsMetaData$$1, "fields"), parcel);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "form_name"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, FormsMetaData.class, formsMetaData$$1, "form_shortcode"));
				// page_break_info is the last value written; appending a field means adding its
				// read at the end of readData too, or every later value would land in the wrong
				// field.
				new RealmListParceler().writeToParcel(InjectionUtil.getField(new InjectionUtil.GenericType<>(), FormsMetaData.class, formsMetaData$$1, "page_break_info"), parcel);
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content flags are 0.
    return 0;
  }

  @Override
  public FormsMetaData getParcel() {
    // Returns the wrapped object, which is what unwrapping a ParcelWrapper yields.
    return formsMetaData$$0;
  }

  public static FormsMetaData readData(Parcel parcel, IdentityCollection identitySet) {
    // The first int is the identity key written by writeData, read before any field.
    int identity = parcel.readInt();
    if (identitySet.containsKey(identity)) {
      // A known key whose slot is still reserved points to an object that is still being built, so
      // rather than return an unfinished instance the read stops with ParcelerRuntimeException.
      if (identitySet.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // A key seen before in this parcel returns the instance already built, so shared references
      // stay one object after reading.
      return identitySet.get(identity);
    }
    int reservation = identitySet.reserve();

							// The no-argument constructor gives an empty FormsMetaData whose
							// fields are then set one by one through reflection-based
							// InjectionUtil calls, in writeData's order.
							FormsMetaData formsMetaData$$0 = new FormsMetaData();

      identitySet.put(reservation, formsMetaData$$0);
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "form_settings", new RealmListParceler().readFromParcel(parcel));
						InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "phone_fields", new RealmListParceler().readFromParcel(parcel));
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "f_type", parcel.readString());
						InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "priority_fields", new RealmListParceler().readFromParcel(parcel));
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "org_name", parcel.readString());
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "is_audio_for_fields", parcel.readString());
						InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "order", new RealmListParceler().readFromParcel(parcel));
						InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "assigned_activities", new RealmListParceler().readFromParcel(parcel));
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "item_count", parcel.readString());
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "workflow", java.lang.Integer.valueOf(parcel.readInt()));
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "canonical_name", parcel.readString());
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "primary_dark_color", parcel.readString());
						InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "org", new RealmListParceler().readFromParcel(parcel));
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "f_sub_type", parcel.readString());
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "form_id", parcel.readString());
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "primary_color", parcel.readString());
						InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "address_fields", new RealmListParceler().readFromParcel(parcel));
						InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "email_fields", new RealmListParceler().readFromParcel(parcel));
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "version", parcel.readString());
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "org_heirarchy", parcel.readString());
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "org_id", parcel.readString());
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "form_desc", parcel.readString());
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "order_package_key", parcel.readString());
						InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "fields", new RealmListParceler().readFromParcel(parcel));
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "form_name", parcel.readString());
      InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "form_shortcode", parcel.readString());
						InjectionUtil.setField(FormsMetaData.class, formsMetaData$$0, "page_break_info", new RealmListParceler().readFromParcel(parcel));
      // Registers the finished instance under the key read at the start, so later entries in the
      // same parcel that carry only this key resolve to it.
      identitySet.put(identity, formsMetaData$$0);
      return formsMetaData$$0;
  }
}
