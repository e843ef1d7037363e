// Stand-in for Realm Java: the accessor interface Realm's annotation processor generates for AttendanceOut.
package io.realm;

public interface competent_groove_feetport_data_db_model_AttendanceOutRealmProxyInterface {
    String realmGet$lat();
    void realmSet$lat(String lat);
    String realmGet$_long();
    void realmSet$_long(String _long);
    String realmGet$radius();
    void realmSet$radius(String radius);
    Integer realmGet$selfie();
    void realmSet$selfie(Integer selfie);
}
