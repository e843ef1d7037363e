// Stand-in for the Google Maps Android SDK (not served): the map's content (markers, circles, lines, camera) shown by its MapView as
// a plain list of markers under a line telling where the camera looks.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap implements Marker.Owner {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<CircleOptions> circles = new ArrayList<>();
    final List<PolylineOptions> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private boolean myLocationEnabled;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.redraw();
        return marker;
    }

    public void addCircle(CircleOptions options) {
        circles.add(options);
        view.redraw();
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
        view.redraw();
    }

    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
        view.redraw();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera);
        view.redraw();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    @Override
    public void changed(Marker marker, boolean removed) {
        if (removed) markers.remove(marker);
        view.redraw();
    }
}
