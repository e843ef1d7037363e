package competent.groove.feetport.ui.geoattendance.location;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.MyGeoFencingArea;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The location tab of the attendance screen: where the user is now, and today's planned areas
 * with the distance to each, so the user sees whether attendance can be marked at an area.
 */
public final class LocationFragment extends BaseFragment implements LocationView, competent.groove.feetport.ui.dynamicform.DynamicFormListener {

    @Inject
    public LocationPresenter mPresenter;

    @Inject
    public PrefsDataManager mPrefsDataManager;

    @Inject
    public DataManager mDataManager;

    @Inject
    public CustomTapTarget customTapTarget;

    private View rootView;
    private ArrayList<MyGeoFencingArea> areas = new ArrayList<>();
    private Location current;
    private GpsLocationTracker tracker;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_geo_location, container, false);
        activityComponent().inject(this);
        mPresenter.attachView(this);
        mPresenter.fetchGeoFencingAreas();
        try {
            tracker = new GpsLocationTracker(requireContext(), (TrackingCallback) this::showCurrentLocation);
            tracker.startTracking();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /** Stops asking for the fix; one already being looked up finds no view and is dropped. */
    @Override
    public void onDestroyView() {
        tracker.stopUpdates();
        rootView = null;
        super.onDestroyView();
    }

    private void showCurrentLocation(LocationTrackingRequest request) {
        if (request == null || rootView == null) {
            return;
        }
        current = new Location("");
        current.setLatitude(Double.parseDouble(request.getLatitude()));
        current.setLongitude(Double.parseDouble(request.getLongitude()));
        String name = request.getAddress() != null ? request.getAddress() : request.getLatitude() + ", " + request.getLongitude();
        ((TextView) rootView.findViewById(R.id.txtCurrentLocation)).setText(name);
        showAreas();
    }

    @Override
    public void showGeoFencingAreas(ArrayList<MyGeoFencingArea> fenceArr) {
        areas = fenceArr == null ? new ArrayList<>() : fenceArr;
        showAreas();
    }

    private void showAreas() {
        if (rootView == null) {
            return;
        }
        LinearLayout list = rootView.findViewById(R.id.areaList);
        list.removeAllViews();
        for (MyGeoFencingArea area : areas) {
            TextView row = new TextView(requireContext());
            String text = area.getName();
            try {
                if (current != null) {
                    float[] metres = new float[1];
                    Location.distanceBetween(current.getLatitude(), current.getLongitude(),
                            Double.parseDouble(area.getLatitude()), Double.parseDouble(area.getLongitude()), metres);
                    text = text + " (" + Math.round(metres[0]) + " m)";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            row.setText(text);
            list.addView(row);
        }
        rootView.findViewById(R.id.txtNoAreas).setVisibility(areas.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
