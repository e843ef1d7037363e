/*
 * Shows the fetched tracking points as markers on a map. onCreate injects the presenter, attaches
 * itself, prepares the MapView and requests the data. The GoogleMap arrives asynchronously, so
 * data that arrives first is parked in pendingData and replayed when the map is ready. If no data
 * is waiting, the map callback just centers on the device's GPS position. After plotting, the
 * camera is also moved to the current position. The MapView's lifecycle events are forwarded by
 * hand from the activity's own callbacks.
 */
package competent.groove.feetport.ui.dashboard.locationAnalysis;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;

import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;
import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.dashboard.locationAnalysis.model.LocationAnalysisData;
import competent.groove.feetport.utils.DateUtils;

import java.util.List;

import javax.inject.Inject;

public final class ShowLocationTrackingPointsActivity extends BaseActivity implements LocationAnalysisView {
    @Inject
    public LocationAnalysisPresenter mPresenter;

    /**
     * Null until the getMapAsync callback assigns it; showLocationData checks it to decide whether
     * to plot now or defer.
     */
    private GoogleMap map;
    private Marker marker;
    /**
     * Holds a list delivered before the map was ready; the map callback clears it once it has been
     * plotted.
     */
    private List<LocationAnalysisData> pendingData;

    public final LocationAnalysisPresenter getPresenter() {
        return mPresenter;
    }

    public final GoogleMap getMap() {
        return map;
    }

    public final void setMap(GoogleMap map) {
        this.map = map;
    }

    public final Marker getMarker() {
        return marker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_tracking_points);

        // Injection must come before getPresenter, since mPresenter is an injected field that is
        // null until this runs.
        activityComponent().inject(this);

        // The view is attached before loadLocationData, because the presenter calls showLoading on
        // it straight away.
        getPresenter().attachView(this);
        setupMap(savedInstanceState);
        getPresenter().loadLocationData();

        // Failures while theming the toolbar and status bar are swallowed, so the screen still
        // opens with default colours.
        try {
            getModifyThemeColour().applyToolbarColors(this, (Toolbar) findViewById(R.id.toolbar));
            getModifyThemeColour().applyStatusBarColor(this);
        } catch (Exception e) {
        }

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
    }

    private void setupMap(Bundle savedInstanceState) {
        try {
            MapView mapView = (MapView) findViewById(R.id.mapView);
            // A bare MapView needs its lifecycle forwarded, starting with onCreate and the saved
            // state, before it can render.
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MapView mapView = (MapView) findViewById(R.id.mapView);
        // The map is stored before the check, so the replayed showLocationData call plots at once
        // instead of deferring again.
        mapView.getMapAsync(googleMap -> {
            try {
                map = googleMap;
                if (pendingData != null) {
                    List<LocationAnalysisData> data = pendingData;
                    // The buffer is cleared before replaying, so the same list is never plotted
                    // twice.
                    pendingData = null;
                    showLocationData(data);
                } else {
                    showCurrentLocation();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void showCurrentLocation() {
        try {
            timber.log.Timber.d("showCurrentLocation");

            // The callback may run after the activity's own setup; a null location only hides the
            // loading indicator.
            new GpsLocationTracker(this, new TrackingCallback() {
                @Override
                public void deliver(LocationTrackingRequest data) {
                    if (data != null) {
                        LatLng latlng = new LatLng(
                                Double.parseDouble(data.getLatitude()),
                                Double.parseDouble(data.getLongitude())
                        );
                        try {
                            if (marker != null) {
                                marker.remove();
                            }

                            CameraPosition.Builder builder = new CameraPosition.Builder();
                            builder.target(latlng);
                            // Zoom 12 frames roughly a city-sized area around the current
                            // position.
                            builder.zoom(12f);
                            CameraPosition cameraPosition = builder.build();
                            map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The location request is released once its coordinates have been used.
                        data.release();
                        // The loading indicator is hidden in both branches and in the catches
                        // below, so it never stays up after a location attempt.
                        hideLoading();
                    } else {
                        hideLoading();
                    }
                }
            }).restartTracking();
        } catch (SecurityException e) {
            e.printStackTrace();
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The null check and the catch let the forwarding be skipped if the map view cannot be
            // found; the other lifecycle overrides below follow the same pattern.
            MapView mapView = (MapView) findViewById(R.id.mapView);
            if (mapView != null) {
                mapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            MapView mapView = (MapView) findViewById(R.id.mapView);
            if (mapView != null)
                mapView.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            MapView mapView = (MapView) findViewById(R.id.mapView);
            if (mapView != null) {
                mapView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MapView mapView = (MapView) findViewById(R.id.mapView);
            if (mapView != null) {
                mapView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLocationData(List<LocationAnalysisData> data) {

        // If the map is not ready yet, only the list is stored; the getMapAsync callback plots it
        // later.
        if (map == null) {
            pendingData = data;
            return;
        }

        // Earlier markers are cleared first, so a repeated load does not stack duplicate points.
        map.clear();

        // This visits every index from 0 to size - 1; an empty list adds no markers but still
        // recenters the camera below.
        for (int i = 0; i <= data.size() - 1; i++) {

            Double lat = data.get(i).latitude;
            Double lng = data.get(i).longitude;
            LatLng latLng = new LatLng(lat, lng);

            // Markers tied to a task are blue, the rest red
            if (data.get(i).taskId != null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                // The title reformats the point's time, for example "14:05:09" becomes "2:05 PM".
                markerOptions.title(DateUtils.Companion.reformatDateNullSafe(data.get(i).time, "HH:mm:ss", "h:mm a"));
                markerOptions.draggable(false);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_blue));
                map.addMarker(markerOptions);
            } else {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title(DateUtils.Companion.reformatDateNullSafe(data.get(i).time, "HH:mm:ss", "h:mm a"));
                markerOptions.draggable(false);
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red));
                map.addMarker(markerOptions);
            }
        }

        // The camera ends on the device's current GPS position rather than on the plotted points.
        showCurrentLocation();
    }
}
