// Stand-in for Realm Java: the accessor interface Realm's annotation processor generates for AutoSyncingConfig.
package io.realm;

public interface competent_groove_feetport_data_db_model_AutoSyncingConfigRealmProxyInterface {
    Integer realmGet$auto_sync_interval();
    void realmSet$auto_sync_interval(Integer auto_sync_interval);
    Integer realmGet$is_auto_sync();
    void realmSet$is_auto_sync(Integer is_auto_sync);
}
