package competent.groove.feetport.data.db.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.competent_groove_feetport_data_db_model_AttendanceOutRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored location settings for attendance out. A Realm proxy may subclass it and override
 * the realmGet$/realmSet$ accessors.
 */
public class AttendanceOut extends RealmObject
    implements competent_groove_feetport_data_db_model_AttendanceOutRealmProxyInterface
 {
  public AttendanceOut() {
    super();
    // Only a Realm proxy instance gets its object context injected. Plain instances skip this.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * latitude while attendance out
   */
  @SerializedName("lat")
  private String lat;
  /**
   * long is a Java keyword, so the field is _long, and Gson maps it to the long key.
   */
  @SerializedName("long")
  private String _long;
  @SerializedName("radius")
  private String radius;
  @SerializedName("selfie")
  private Integer selfie;

  /**
   * Public accessors call realmGet$/realmSet$, so a managed proxy serves the stored value instead
   * of the field.
   */
  public final String getLat() {
    return realmGet$lat();
  }

  public final void setLat(String lat) {
    realmSet$lat(lat);
  }

  public final String getRadius() {
    return realmGet$radius();
  }

  public final void setRadius(String radius) {
    realmSet$radius(radius);
  }

  public final Integer getSelfie() {
    return realmGet$selfie();
  }

  public final void setSelfie(Integer selfie) {
    realmSet$selfie(selfie);
  }

  public final String get_long() {
    return realmGet$_long();
  }

  public final void set_long(String _long) {
    realmSet$_long(_long);
  }

  @Override
  public String realmGet$lat() {
    return this.lat;
  }

  @Override
  public void realmSet$lat(String lat) {
    this.lat = lat;
  }

  @Override
  public String realmGet$_long() {
    return this._long;
  }

  @Override
  public void realmSet$_long(String _long) {
    this._long = _long;
  }

  @Override
  public String realmGet$radius() {
    return this.radius;
  }

  @Override
  public void realmSet$radius(String radius) {
    this.radius = radius;
  }

  @Override
  public Integer realmGet$selfie() {
    return this.selfie;
  }

  @Override
  public void realmSet$selfie(Integer selfie) {
    this.selfie = selfie;
  }
}
