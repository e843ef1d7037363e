// Stand-in for the Google Maps Android SDK (not served): instead of map tiles it shows where the camera looks and one row per marker
// (icon, title, snippet, position); tapping a row is a marker click, tapping elsewhere a map click.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

public class MapView extends ScrollView {
    private final GoogleMap map = new GoogleMap(this);
    private final LinearLayout rows;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        // the rows keep off the screen's edges, as a map's labels do
        int edge = (int) (16 * context.getResources().getDisplayMetrics().density);
        rows.setPadding(edge, edge / 2, edge, edge / 2);
        addView(rows);
        setOnClickListener(v -> {
            if (map.mapClickListener != null) map.mapClickListener.onMapClick(map.getCameraPosition().target);
        });
        redraw();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    void redraw() {
        if (rows == null) return;
        rows.removeAllViews();
        CameraPosition camera = map.getCameraPosition();
        TextView header = new TextView(getContext());
        header.setText("Map at " + camera.target.latitude + ", " + camera.target.longitude + " (zoom " + camera.zoom + "), "
                + map.markers.size() + " markers, " + map.circles.size() + " areas, " + map.polylines.size() + " routes");
        rows.addView(header);
        for (Marker marker : new ArrayList<>(map.markers)) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setText((marker.getTitle() == null ? "" : marker.getTitle() + "  ")
                    + (marker.getSnippet() == null ? "" : marker.getSnippet() + "  ")
                    + marker.getPosition().latitude + ", " + marker.getPosition().longitude);
            if (marker.getIconResource() != 0) row.setCompoundDrawablesWithIntrinsicBounds(marker.getIconResource(), 0, 0, 0);
            row.setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));
            row.setOnClickListener(v -> {
                if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(marker);
            });
            rows.addView(row);
        }
    }
}
