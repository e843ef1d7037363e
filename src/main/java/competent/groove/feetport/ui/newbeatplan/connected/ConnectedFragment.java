/*
 * Hosts four pages in a ViewPager with a TabLayout header, titled from the this_week, last_week,
 * this_month and last_month strings. Each page is told when it becomes or stops being the current
 * one. onCreateView does the following in order: inflates the layout, injects dependencies,
 * attaches the fragment to its ContactsPresenter, binds the two views with ButterKnife, themes the
 * tabs, then builds the pager through setupTabs and setupFragments. A page-change listener
 * remembers the previous position and calls onTabDeselected on the old page and onTabSelected on
 * the new one through the CalendarTab interface.
 */
package competent.groove.feetport.ui.newbeatplan.connected;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.dashboard.adapter.TitledTabPagerAdapter;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanDataView;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

/**
 * A simple {@link Fragment} subclass.
 */
public final class ConnectedFragment extends BaseFragment implements BeatPlanDataView {
    
    /**
     * Filled by ButterKnife.bind in onCreateView; read through getTabLayout, which throws while it
     * is still null.
     */
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    
    /**
     * Null until setupFragments runs; getPagerAdapter returns it as is, so callers before that get
     * null.
     */
    private TitledTabPagerAdapter pagerAdapter;
    
    /**
     * Set by component.inject in onCreateView; getContactsPresenter throws while it is still null.
     */
    @Inject
    public ContactsPresenter contactsPresenter;
    
    /**
     * Page instances created in setupFragments; the adapter holds these same objects and serves
     * them by position.
     */
    private ThisWeekFragment thisWeekFragment;
    
    private LastWeekFragment lastWeekFragment;
    
    private ThisMonthFragment thisMonthFragment;
    
    private LastMonthFragment lastMonthFragment;

    @Override
    public void showDataModels(ArrayList<DataModel> contactArrayList) {
    
    }

    @Override
    public void showJsonContacts(JSONArray jsonArray) {
    
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment framework adds the
        // returned view itself.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.fragment_connected, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026nected, container, false)");
        // activityComponent() must not return null, or checkNotNull throws before injection.
        // Injection has to come before the next call, which reads contactsPresenter through its
        // throwing getter.
        ActivityComponent component = activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);
        this.getContactsPresenter().attachView(this);
        // Binding must come before the theme call and setupTabs, since both read tabLayout and
        // viewpager through getters that throw on null.
        ButterKnife.bind(this, view);
        
        // Theming and tab setup each sit in their own try, so a failure in either is printed and
        // the view is still returned, possibly without pages.
        try {
            this.getModifyThemeColour().applyToTabLayout(this.getTabLayout());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            this.setupTabs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return view;
    }

    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    

    
    public final void setupTabs() {
    
        // setupWithViewPager runs before any adapter exists. TabLayout follows later adapter
        // changes on the pager, so the tabs fill in once setupFragments sets the adapter.
        this.getTabLayout().setupWithViewPager(this.getViewPager());
        // The added listener's callbacks only null-check their tab argument.
        this.getTabLayout().addOnTabSelectedListener(new TabSelectionListener());
        
        try {
            // An exception here is printed and swallowed, leaving the pager only partly
            // configured.
            this.setupFragments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    
    }
    
    /**
     * Throws Kotlin's UninitializedPropertyAccessException instead of returning null; the two
     * getters below follow the same pattern.
     */
    public final ContactsPresenter getContactsPresenter() {
        ContactsPresenter presenter = this.contactsPresenter;
        if (presenter == null)
            Intrinsics.throwUninitializedPropertyAccessException("contactsPresenter");
        
        return presenter;
    }
    
    public final TabLayout getTabLayout() {
        TabLayout layout = this.tabLayout;
        if (layout == null)
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        
        return layout;
    }
    
    public final ViewPager getViewPager() {
        ViewPager pager = this.viewpager;
        if (pager == null)
            Intrinsics.throwUninitializedPropertyAccessException("viewpager");
        
        return pager;
    }
    
    
    public final void setupFragments() {
        FragmentManager fmgr = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fmgr, "childFragmentManager");
        
        // Built on the child fragment manager, so the pages belong to this fragment rather than to
        // the activity.
        this.pagerAdapter = new TitledTabPagerAdapter(fmgr);
        this.thisWeekFragment = new ThisWeekFragment();
        this.lastWeekFragment = new LastWeekFragment();
        this.thisMonthFragment = new ThisMonthFragment();
        this.lastMonthFragment = new LastMonthFragment();
        
        TitledTabPagerAdapter adapter = this.pagerAdapter;
        Intrinsics.checkNotNull(adapter);
        ThisWeekFragment thisWeek = this.thisWeekFragment;
        Intrinsics.checkNotNull(thisWeek);
        
        // requireContext throws IllegalStateException if the fragment is not attached. Insertion
        // order fixes the positions: this_week 0, last_week 1, this_month 2, last_month 3. Each
        // addFragment call passes an empty string as its third argument.
        String title = this.requireContext().getString(R.string.this_week);
        Intrinsics.checkNotNullExpressionValue(title, "requireContext().getString(R.string.this_week)");
        adapter.addFragment(thisWeek, title, "");
        adapter = this.pagerAdapter;
        Intrinsics.checkNotNull(adapter);
        LastWeekFragment lastWeek = this.lastWeekFragment;
        Intrinsics.checkNotNull(lastWeek);
        title = this.requireContext().getString(R.string.last_week);
        Intrinsics.checkNotNullExpressionValue(title, "requireContext().getString(R.string.last_week)");
        adapter.addFragment(lastWeek, title, "");
        adapter = this.pagerAdapter;
        Intrinsics.checkNotNull(adapter);
        ThisMonthFragment thisMonth = this.thisMonthFragment;
        Intrinsics.checkNotNull(thisMonth);
        title = this.requireContext().getString(R.string.this_month);
        Intrinsics.checkNotNullExpressionValue(title, "requireContext().getString(R.string.this_month)");
        adapter.addFragment(thisMonth, title, "");
        adapter = this.pagerAdapter;
        Intrinsics.checkNotNull(adapter);
        LastMonthFragment lastMonth = this.lastMonthFragment;
        Intrinsics.checkNotNull(lastMonth);
        title = this.requireContext().getString(R.string.last_month);
        Intrinsics.checkNotNullExpressionValue(title, "requireContext().getString(R.string.last_month)");
        adapter.addFragment(lastMonth, title, "");
        this.getViewPager().setAdapter(this.pagerAdapter);
        // Keeps one page on each side of the current one; with four pages, showing position 2 also
        // retains 1 and 3.
        this.getViewPager().setOffscreenPageLimit(1);
        this.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at Java's default 0, the pager's first page. It is updated after each
            // selection so that it names the page that was current before the change.
            private int lastPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {

                TitledTabPagerAdapter previousAdapter = ConnectedFragment.this.getPagerAdapter();
                Intrinsics.checkNotNull(previousAdapter);
                // Every adapter item must implement CalendarTab or these casts throw
                // ClassCastException. Example: moving from position 0 to 2 calls onTabDeselected
                // on item 0, then onTabSelected on item 2, then stores 2.
                CalendarTab previousTab = (CalendarTab) previousAdapter.getItem(this.lastPosition);
                previousTab.onTabDeselected();
                TitledTabPagerAdapter currentAdapter = ConnectedFragment.this.getPagerAdapter();
                Intrinsics.checkNotNull(currentAdapter);
                Object item = currentAdapter.getItem(position);
                CalendarTab currentTab = (CalendarTab) item;
                currentTab.onTabSelected();
                this.lastPosition = position;
                timber.log.Timber.d("onPageSelected");
            }
        });
   
    }
    
    /**
     * Returns null before setupFragments has run.
     */
    public final TitledTabPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }
}
