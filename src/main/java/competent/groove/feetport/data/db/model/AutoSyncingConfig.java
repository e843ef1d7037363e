package competent.groove.feetport.data.db.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.competent_groove_feetport_data_db_model_AutoSyncingConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored sync settings read from JSON. Both values are Integer, so either stays null when
 * its key is missing.
 */
public class AutoSyncingConfig extends RealmObject
    implements competent_groove_feetport_data_db_model_AutoSyncingConfigRealmProxyInterface {
  public AutoSyncingConfig() {
    super();
    // Only a Realm proxy instance gets its object context injected. Plain instances skip this.
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  @SerializedName("is_auto_sync")
  private Integer is_auto_sync;

  @SerializedName("auto_sync_interval")
  private Integer auto_sync_interval;

  /**
   * Accessors go through realmGet$/realmSet$, so a managed proxy reads and writes the stored
   * value.
   */
  public final Integer getAuto_sync_interval() {
    return realmGet$auto_sync_interval();
  }

  public final void setAuto_sync_interval(Integer auto_sync_interval) {
    realmSet$auto_sync_interval(auto_sync_interval);
  }

  /**
   * The getter is named is_auto_sync() and the setter set_auto_sync(), not the usual get/set pair.
   */
  public final Integer is_auto_sync() {
    return realmGet$is_auto_sync();
  }

  public final void set_auto_sync(Integer is_auto_sync) {
    realmSet$is_auto_sync(is_auto_sync);
  }

  @Override
  public Integer realmGet$auto_sync_interval() {
    return this.auto_sync_interval;
  }

  @Override
  public void realmSet$auto_sync_interval(Integer auto_sync_interval) {
    this.auto_sync_interval = auto_sync_interval;
  }

  @Override
  public Integer realmGet$is_auto_sync() {
    return this.is_auto_sync;
  }

  @Override
  public void realmSet$is_auto_sync(Integer is_auto_sync) {
    this.is_auto_sync = is_auto_sync;
  }
}
