/*
 * Shows the assigned routes as tabs over a ViewPager, one page per route, or an empty-state panel
 * when there are none. On view creation it injects dependencies, attaches itself to
 * ContactsPresenter, binds views, themes the tab bar and asks the presenter for routes. Route
 * lists arrive through showJsonContacts. Page changes keep the shared RouteDataFragment route id
 * in step with the selected page.
 */
package competent.groove.feetport.ui.newbeatplan.routeplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanDataView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

public final class RoutePlanFragment extends BaseFragment implements BeatPlanDataView {

    /**
     * Supplied by activityComponent().inject in onCreateView; null before that call.
     */
    @Inject
    public ContactsPresenter contactsPresenter;

    @BindView(R.id.tabs)
    public TabLayout tabLayout;

    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Replaced with a new adapter each time populateRoutes runs.
     */
    private TitledTabPagerAdapter pagerAdapter;
    /**
     * Holds only the most recently created page; earlier pages are reached through the adapter.
     */
    private RouteDataFragment routeDataFragment;

    @BindView(R.id.lnr_wrapper_empty_screens)
    public LinearLayout lnr_empty_wrapper;

    @BindView(R.id.ic_empty_image)
    public ImageView ic_empty_image;

    @BindView(R.id.text_empty_title)
    public TextView text_empty_title;

    @BindView(R.id.text_empty_sub_title)
    public TextView text_empty_subtitle;

    @Inject
    public PrefsDataManager prefsDataManager;

    public final TitledTabPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public final ContactsPresenter getContactsPresenter() {
        return contactsPresenter;
    }

    public final ImageView getIcEmptyImage() {
        return ic_empty_image;
    }

    public final LinearLayout getLnrEmptyWrapper() {
        return lnr_empty_wrapper;
    }

    public final TabLayout getTabLayout() {
        return tabLayout;
    }

    public final TextView getTextEmptySubtitle() {
        return text_empty_subtitle;
    }

    public final TextView getTextEmptyTitle() {
        return text_empty_title;
    }

    public final ViewPager getViewpager() {
        return viewpager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmrnt_route_contacts, container, false);
        // Injection must come first, because the next line uses the injected presenter.
        activityComponent().inject(this);
        getContactsPresenter().attachView(this);
        // Views are bound before setupTabs, which needs the tab bar and the pager.
        ButterKnife.bind(this, view);
        try {
            // A theming failure is printed and ignored so the tabs are still set up.
            getModifyThemeColour().applyTheme(getTabLayout());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            setupTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public final void setupTabs() {
        // Links the tab bar to the pager before the pager has an adapter; the tabs then follow
        // whichever adapter populateRoutes sets.
        getTabLayout().setupWithViewPager(getViewpager());
        getTabLayout().addOnTabSelectedListener(new TabSelectedListener());
        try {
            // Failures while starting the route fetch are only printed, leaving the screen with
            // neither tabs nor the empty state.
            getContactsPresenter().fetchAssignedRoutes();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void showDataModels(ArrayList<DataModel> dataModels) {

    }

    /**
     * A non-empty array builds the pages and shows the tabs; an empty one hides the tabs and shows
     * the empty panel; a null array throws into the catch and leaves the screen as it was.
     */
    @Override
    public void showJsonContacts(JSONArray routesArray) {
        try {
            if (routesArray.length() != 0) {
                populateRoutes(routesArray);
                getTabLayout().setVisibility(View.VISIBLE);
                getLnrEmptyWrapper().setVisibility(View.GONE);
            } else {
                getTabLayout().setVisibility(View.GONE);
                showEmptyState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one RouteDataFragment per route in array order, titled by its label, then installs the
     * adapter. For routes [A, B, C] there are three pages, and the shared route id is A until the
     * user moves to another page.
     */
    public final void populateRoutes(JSONArray routesArray) {
        this.pagerAdapter = new TitledTabPagerAdapter(getChildFragmentManager());
        int size = routesArray.length();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                try {
                    this.routeDataFragment = new RouteDataFragment();
                    // the first route is the one shown until another page is selected
                    RouteDataFragment.Companion.setRouteId(routesArray.getJSONObject(0).getString("route_id"));

                    // A route without a label still adds a page, so page positions line up with
                    // routesArray indexes.
                    this.pagerAdapter.addFragment(this.routeDataFragment, routesArray.getJSONObject(i).optString("label") + "", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        getViewpager().setAdapter(pagerAdapter);
        getViewpager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0, the page the pager shows first after setAdapter.
            private int lastPosition;

            // Every page must be a CalendarTab or the casts throw. Moving from page 0 to page 2
            // calls onTabDeselected on page 0 and onTabSelected on page 2, stores 2, and sets the
            // route id from routesArray index 2.
            @Override
            public void onPageSelected(int position) {
                ((CalendarTab) RoutePlanFragment.this.getPagerAdapter().getItem(lastPosition)).onTabDeselected();
                ((CalendarTab) RoutePlanFragment.this.getPagerAdapter().getItem(position)).onTabSelected();
                lastPosition = position;
                try {
                    RouteDataFragment.Companion.setRouteId(routesArray.getJSONObject(position).getString("route_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                timber.log.Timber.d("onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {}

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });

    }

    /**
     * INVISIBLE, not GONE, hides the subtitle while keeping its space in the layout.
     */
    private void showEmptyState() {
        try {
            getLnrEmptyWrapper().setVisibility(View.VISIBLE);
            getIcEmptyImage().setImageResource(R.drawable.file_emptyscreen_docs);
            getTextEmptyTitle().setText(getResources().getString(R.string.empty_title_data_pending));
            getTextEmptySubtitle().setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
