// Stand-in for the Google Maps Android SDK (not served): told when a MapView's map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
