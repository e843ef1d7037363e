/*
 * Shows one dynamic home screen as a page slider with a circle indicator above a feed list.
 * onCreateView binds the three views, injects the data manager and module config, then calls
 * populateHome, which reads the screen picked by the "index" argument from the data manager. Only
 * the first menu of that screen is used: each of its body entries can attach a feed adapter to the
 * list, give the slider its items, or set the slider layout. Every getter throws while its field
 * is unset, so binding and injection must come before populating, and onDestroyView clears the
 * view fields again.
 */
package competent.groove.feetport.ui.homeBuilder.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.feetport.bsnl.sfas.salesport.R;
import com.viewpagerindicator.CirclePageIndicator;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreen;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenBody;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreenMenu;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.HomeDataProvider;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.homeBuilder.adapter.HomeSliderAdapter;
import competent.groove.feetport.ui.homeBuilder.adapter.IcLeadBuilderAdapter;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import io.realm.RealmList;

import java.util.AbstractList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IcLeadFragment extends BaseFragment {
    /**
     * Screen chosen by the "index" argument; stays null when the data manager holds no home
     * screens.
     */
    private DynamicHomeScreen homeScreen;
    /**
     * Filled by activityComponent().inject in onCreateView and read through getDataManager, which
     * throws while it is still null.
     */
    @Inject
    public DataManager dataManager;
    /**
     * Adapter of the last "feed" body entry seen; stays null when no entry has that layout.
     */
    private IcLeadBuilderAdapter feedAdapter;
    /**
     * Created in populateHome before any screen data is read, so the pager has an adapter even
     * when the screen gives no slider items.
     */
    private HomeSliderAdapter sliderAdapter;
    /**
     * Handle returned by ButterKnife.bind; released and cleared in onDestroyView.
     */
    private Unbinder unbinder;

    @Inject
    public ModulesConfigPresenter configPresenter;

    /**
     * Set by IcLeadFragment_ViewBinding to the view with this id and set back to null on unbind.
     */
    @BindView(R.id.homeSlider)
    public ViewPager icLeadSlider;

    @BindView(R.id.indicator)
    public CirclePageIndicator pageIndicator;

    @BindView(R.id.rcyicLeadBuilder)
    public RecyclerView rcyICLeadBuilder;

    // Sets up the slider and the feed list from the home screen at the "index" argument.
    private final void populateHome() {
        // requireContext throws if the fragment is not attached; populateHome runs from
        // onCreateView, where it is attached.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ModifyThemeColour them = getModifyThemeColour();
        DataManager manager = getDataManager();
        ModulesConfigPresenter configPresenter = getConfigPresenter();
        // The slider adapter gets the theme, data manager and module config and starts with no
        // items; later body entries fill it in.
        sliderAdapter = new HomeSliderAdapter(context, them, manager, configPresenter);
        getIcLeadSlider().setAdapter(sliderAdapter);
        // setViewPager needs the pager to already have an adapter, so it must follow setAdapter.
        getPageIndicator().setViewPager(getIcLeadSlider());
        CirclePageIndicator pageIndicator = getPageIndicator();
        // Filled dots use the dark colour resource and unfilled dots the light one.
        pageIndicator.setFillColor(getResources().getColor(R.color.icicidark));

        getPageIndicator().setPageColor(getResources().getColor(R.color.icicilight));
        // getInt returns 0 when "index" is missing, so the first screen is used; requireArguments
        // throws if the fragment has no arguments at all.
        int i = requireArguments().getInt("index");
        List<DynamicHomeScreen> homeScreens = getDataManager().getHomeScreens();
        // checkNotNull throws NullPointerException if the data manager returns null instead of a
        // list.
        Intrinsics.checkNotNull(homeScreens);
        // With no home screens nothing more is set up: the slider keeps no items and the list has
        // no adapter.
        if (!homeScreens.isEmpty()) {
            List<DynamicHomeScreen> homeScreens1 = getDataManager().getHomeScreens();
            Intrinsics.checkNotNull(homeScreens1);
            // The index must be below the list size; with two screens, index 2 makes List.get
            // throw IndexOutOfBoundsException.
            DynamicHomeScreen getHomeScreens = homeScreens1.get(i);
            this.homeScreen = getHomeScreens;
            Intrinsics.checkNotNull(getHomeScreens);
            if (getHomeScreens.getMenu() != null) {
                DynamicHomeScreen dynamicHomeScreens2 = homeScreen;
                Intrinsics.checkNotNull(dynamicHomeScreens2);
                AbstractList screens = dynamicHomeScreens2.getMenu();
                Intrinsics.checkNotNull(screens);
                if (!screens.isEmpty()) {
                    DynamicHomeScreen dynamicHomeScreens3 = homeScreen;
                    Intrinsics.checkNotNull(dynamicHomeScreens3);
                    RealmList<DynamicHomeScreenMenu> menu = dynamicHomeScreens3.getMenu();
                    Intrinsics.checkNotNull(menu);
                    // Only the first menu entry is read; any further menus are ignored.
                    DynamicHomeScreenMenu dynamicHomeScreenMenu = menu.get(0);
                    Intrinsics.checkNotNull(dynamicHomeScreenMenu);
                    if (dynamicHomeScreenMenu.getBody() != null) {
                        AbstractList body = dynamicHomeScreenMenu.getBody();
                        Intrinsics.checkNotNull(body);
                        if (!body.isEmpty()) {
                            RealmList<DynamicHomeScreenBody> body2 = dynamicHomeScreenMenu.getBody();
                            Intrinsics.checkNotNull(body2);
                            // Each body entry is tested against three separate conditions, so one
                            // entry can set the feed, the slider items and the slider layout
                            // together.
                            for (DynamicHomeScreenBody dynamicHomeScreenBody : body2) {
                                Intrinsics.stringPlus("testttsdddddeeeccccc===>", dynamicHomeScreenBody);
                                // The layout matches "feed" ignoring case, so "Feed" also
                                // qualifies; a later match replaces the adapter set by an earlier
                                // one.
                                if (dynamicHomeScreenBody.getLayout() != null && StringsKt.equals(dynamicHomeScreenBody.getLayout(), "feed", true)) {
                                    Context context1 = requireContext();
                                    Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
                                    DataManager dataManager = getDataManager();
                                    feedAdapter = new IcLeadBuilderAdapter(context1, dynamicHomeScreenBody, dataManager);
                                    getRcyICLeadBuilder().setAdapter(feedAdapter);
                                }
                                if (dynamicHomeScreenBody.getData_provider() != null) {
                                    HomeDataProvider dataProvider = dynamicHomeScreenBody.getData_provider();
                                    Intrinsics.checkNotNull(dataProvider);
                                    if (dataProvider.getItems() != null) {
                                        HomeDataProvider dataProvider2 = dynamicHomeScreenBody.getData_provider();
                                        Intrinsics.checkNotNull(dataProvider2);
                                        AbstractList items = dataProvider2.getItems();
                                        Intrinsics.checkNotNull(items);
                                        // Only a non-empty item list reaches the slider, so an
                                        // empty provider on a later entry does not wipe items
                                        // given earlier.
                                        if (!items.isEmpty()) {
                                            HomeSliderAdapter homeSliderAdapter = sliderAdapter;
                                            Intrinsics.checkNotNull(homeSliderAdapter);
                                            HomeDataProvider dataProvider3 = dynamicHomeScreenBody.getData_provider();
                                            Intrinsics.checkNotNull(dataProvider3);
                                            homeSliderAdapter.setItems(dataProvider3.getItems());
                                        }
                                    }
                                }
                                // Applied for every entry that has one, so the last non-null
                                // slider layout wins.
                                if (dynamicHomeScreenBody.getSlider_layout() != null) {
                                    HomeSliderAdapter homeSliderAdapter2 = sliderAdapter;
                                    Intrinsics.checkNotNull(homeSliderAdapter2);
                                    homeSliderAdapter2.setSliderLayout(dynamicHomeScreenBody.getSlider_layout());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the injected presenter, or throws UninitializedPropertyAccessException naming the
     * field when inject has not run; that call never returns, so the throw after it is not
     * reached.
     */
    public final ModulesConfigPresenter getConfigPresenter() {
        ModulesConfigPresenter configPresenter;
        ModulesConfigPresenter modulesConfigPresenter = this.configPresenter;
        if (modulesConfigPresenter != null) {
            configPresenter = modulesConfigPresenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("configPresenter");
            throw null;
        }
        return configPresenter;
    }

    /**
     * Same guard as getConfigPresenter, for the injected data manager.
     */
    public final DataManager getDataManager() {
        DataManager dataManager1;
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            dataManager1 = dataManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataManager");
            throw null;
        }
        return dataManager1;
    }

    /**
     * Throws while the pager is unbound, that is before onCreateView binds it or after
     * onDestroyView unbinds it.
     */
    public final ViewPager getIcLeadSlider() {
        ViewPager viewPager = this.icLeadSlider;
        if (viewPager != null) {
            return viewPager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("icLeadSlider");
            throw null;
        }
    }

    /**
     * Same unbound-view guard as getIcLeadSlider.
     */
    public final CirclePageIndicator getPageIndicator() {
        CirclePageIndicator circlePageIndicator;
        CirclePageIndicator circlePageIndicator1 = this.pageIndicator;
        if (circlePageIndicator1 != null) {
            circlePageIndicator = circlePageIndicator1;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pageIndicator");
            throw null;
        }
        return circlePageIndicator;
    }

    /**
     * Same unbound-view guard as getIcLeadSlider.
     */
    public final RecyclerView getRcyICLeadBuilder() {
        RecyclerView recyclerView;
        RecyclerView recyclerView1 = this.rcyICLeadBuilder;
        if (recyclerView1 != null) {
            recyclerView = recyclerView1;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rcyICLeadBuilder");
            throw null;
        }
        return recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_icici_lead, container, false);
        // Binding must come first: populateHome reads the three view fields through getters that
        // throw while they are null.
        unbinder = ButterKnife.bind(this, view);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Injection fills dataManager and configPresenter, which populateHome needs; checkNotNull
        // throws if no activity component is available.
        activityComponent.inject(this);
        populateHome();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check makes a second call harmless; after unbinding, the view getters throw
        // again until the next onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
