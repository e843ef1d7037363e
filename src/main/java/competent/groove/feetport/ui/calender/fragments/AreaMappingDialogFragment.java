package competent.groove.feetport.ui.calender.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.MyGeoFencingArea;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.calender.adapter.TabPagerAdapter;
import competent.groove.feetport.utils.DynamicHeightViewPager;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Inputs reach the dialog through static fields set by Factory, so every instance reads whatever
 * the most recent newInstance call stored.
 */
public final class AreaMappingDialogFragment extends DialogFragment {
    @Inject
    public ModifyThemeColour modifyThemeColour;
    public View rootview;
    private CalendarActivity calendarActivity;
    private TabPagerAdapter pagerAdapter;

    private static ModifyThemeColour themeColour;

    private static ArrayList<MyGeoFencingArea> mapAreas;

    public static void setThemeColour(ModifyThemeColour color) {
        themeColour = color;
    }

    public static void setMapAreas(ArrayList<MyGeoFencingArea> areas) {
        AreaMappingDialogFragment.mapAreas = areas;
    }

    public static final Factory FACTORY = new Factory();

    /** FACTORY.newInstance on the class itself, as the calendar screen calls it. */
    public static AreaMappingDialogFragment newInstance(ModifyThemeColour color, ArrayList<MyGeoFencingArea> areaList) {
        return FACTORY.newInstance(color, areaList);
    }

    public static final class Factory {
        private Factory() {}

        /**
         * Use this rather than the constructor, because the title colouring needs the theme colour
         * and setupViewPager needs a non-null area list.
         */
        public final AreaMappingDialogFragment newInstance(ModifyThemeColour color, ArrayList<MyGeoFencingArea> areaList) {
            setMapAreas(areaList);
            storeThemeColour(color);
            return new AreaMappingDialogFragment();
        }

        /**
         * Stores the theme colour used by the next dialog instance.
         */
        public final void storeThemeColour(ModifyThemeColour color) {
            setThemeColour(color);
        }
    }

    /**
     * Needs onCreateView to have run first, as does refreshUpComing. Opened from a day's detail
     * there is no calendar host, and the dialog closes itself.
     */
    public final void refreshActivity() {
        if (calendarActivity == null) {
            dismiss();
            return;
        }
        calendarActivity.dismissAreaDialog();
    }

    public final ModifyThemeColour getModifyTheme() {
        return modifyThemeColour;
    }

    public final View getRootView() {
        return rootview;
    }

    public final void setRootView(View rootView_l) {
        rootview = rootView_l;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.dialog_area_mapping, container, false);

        // This cast sits outside the try, so a result that is not a CalendarActivity makes
        // onCreateView throw.
        calendarActivity = (CalendarActivity) getParentFragment();

        // A null theme colour is caught here and leaves the title in its layout colours.
        try {
            ((RobotoRegularTextView) rootview.findViewById(R.id.map_title)).setTextColor(themeColour.getPrimaryColorInt());
            ((RobotoRegularTextView) rootview.findViewById(R.id.map_title)).setBackgroundColor(themeColour.getPrimaryDarkColorInt());
        } catch (Exception e) {
            e.printStackTrace();
        }

        setupViewPager();

        return rootview;
    }


    /**
     * Any failure is caught and skips the remaining steps, and a null area list fails before the
     * adapter is set. The pager background comes from the static theme colour. The
     * touch listener consumes every event, so the pager cannot be swiped.
     */
    private void setupViewPager() {
        try {
            // Set up the ViewPager with the sections adapter.

            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            pagerAdapter.addFragment(AreaMappingFragment.Companion.create(themeColour, Objects.requireNonNull(mapAreas)), "Map Area");

            ((DynamicHeightViewPager) getRootView().findViewById(R.id.viewpager)).setAdapter(pagerAdapter);


            ((DynamicHeightViewPager) getRootView().findViewById(R.id.viewpager)).setBackgroundColor(themeColour.getPrimaryDarkColorInt());

            ((DynamicHeightViewPager) getRootView().findViewById(R.id.viewpager)).setOnTouchListener((view, motionEvent) -> true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshUpComing() {
        UpComingFragment fragment = calendarActivity.getUpComingFragment();
        fragment.updateData();
    }

}
