/*
 * Hosts a beat plan's contact screen as five bottom-bar tabs: two configurable contact tabs, a
 * route plan, an all-contacts list and filters. Each tab is shown by swapping a fragment into the
 * frame layout. onCreate injects dependencies, themes the toolbar and add button, reads any
 * shortcut extras and then calls setupBottomNavigation. That method builds the bar, shows the
 * first fragment, installs the tab listener and finally rebuilds the first two tabs from stored
 * JSON through updateBottomNavigationTabs. The contactsFirstTab and contactsSecondTab preferences
 * decide both the titles and icons of the contact tabs and which fragment each opens. Static flags
 * reached through Companion are shared with other screens: tabRefreshPending makes onResume
 * reselect the "new" tab, and semiManual with dataModel makes onResume open the call-tracking
 * popup.
 */
package competent.groove.feetport.ui.newbeatplan;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.mikepenz.iconics.IconicsDrawable;

import competent.groove.feetport.data.db.model.ColllectionMetaData;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.db.model.SMSCallRecording;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.ItemsShortcuts;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.trackingCall.service.CallTrackingService;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.homeBuilder.FormDataActivity;
import competent.groove.feetport.ui.newCallTracking.CallTrackingPopupActivity;
import competent.groove.feetport.ui.newbeatplan.all.AllFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ConnectedFragment;
import competent.groove.feetport.ui.newbeatplan.filters.FiltersFragment;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.newTab.NewTabFragment;
import competent.groove.feetport.ui.newbeatplan.presenter.AddContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.newbeatplan.routeplan.RoutePlanFragment;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanView;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BeatPlanView; its showEmptyState here opens the form screen for the current
 * collection. The activity is attached to AddContactPresenter in onCreate.
 */
public final class BeatPlanContacts extends BaseActivity implements BeatPlanView {

    /**
     * Shows the first-run hints over the five tab views near the end of setupBottomNavigation.
     */
    @Inject
    public CustomTapTarget customTapTarget;
    /**
     * Bound by ButterKnife in onCreate, so it is null before that. Both setupBottomNavigation and
     * updateBottomNavigationTabs fill it with five items.
     */
    @BindView(R.id.bottomNavigationBar)
    public BottomNavigationBar bottomNavigationBar; // View used to navigate between tabs
    /**
     * Non-null only when the activity is started with the shortcut flag. Its screen value then
     * picks the opening tab near the end of setupBottomNavigation.
     */
    private ItemsShortcuts shortcutItem;
    /**
     * Used here only to ask canCreateItem, which decides whether the add button shows on the first
     * four tabs.
     */
    @Inject
    public ContactsPresenter contactsPresenter;
    /**
     * Hidden on the filters tab regardless of canCreateItem; on the other tabs updateFabVisibility
     * decides.
     */
    @BindView(R.id.fab_add)
    public FloatingActionButton fab_Add;
    /**
     * Position of the last tab chosen in the listener. Whenever the bar is initialised it is used
     * as the first selected position, capped at 4. It is not clamped below zero, so a negative
     * value from setSelectedTabIndex passes through unchanged.
     */
    private int selectedTabIndex = 0;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Receives this activity in onCreate via onAttach, and opens the add-contact flow when the add
     * button is tapped.
     */
    @Inject
    public AddContactPresenter mPresenter;
    /**
     * Holds the collection name, the two tab configurations and the form identifiers that this
     * screen reads and writes.
     */
    @Inject
    public PrefsDataManager prefsDataManager;
    @Inject
    public FormData formSettings;

    /**
     * When true and call monitoring is allowed, every onResume where CallTrackingService.logSent
     * is false opens the call-tracking popup. onResume resets it to false when monitoring is not
     * allowed, and onDestroy clears it too.
     */
    public static boolean semiManual = false;
    public static boolean isContactAddEnabled = false;
    /**
     * Set by the add button before the form opens. onResume consumes it once to reselect whichever
     * contact tab is configured as "new".
     */
    private static boolean tabRefreshPending = false;
    /**
     * Contact data handed to the call-tracking popup, serialised with Gson in onResume; a null
     * model becomes the JSON text null. onDestroy leaves it in place.
     */
    public static DataModel dataModel = null;
    /**
     * Single holder through which callers reach the static flags, in the manner of a Kotlin
     * companion object.
     */
    public static final Companion Companion = new Companion(null);

    // Static forms of the Companion accessors, for the Kotlin callers that reach the flags on the
    // class itself.
    public static boolean isContactAddEnabled() {
        return isContactAddEnabled;
    }

    public static boolean isTabRefreshPending() {
        return tabRefreshPending;
    }

    public static void setSemiManual(boolean z) {
        semiManual = z;
    }

    public static void setContactAddEnabled(boolean z) {
        isContactAddEnabled = z;
    }

    public static void setTabRefreshPending(boolean z) {
        tabRefreshPending = z;
    }

    public static void setDataModel(DataModel model) {
        dataModel = model;
    }


    /**
     * Instance-style accessors over the same static fields as the static methods above. A value
     * set through either route is therefore seen by both.
     */
    public static final class Companion {
        private Companion() {
        }

        public DataModel getDataModel() {
            return dataModel;
        }

        public boolean isSemiManual() {
            return semiManual;
        }

        public boolean isContactAddEnabled() {
            return isContactAddEnabled;
        }

        public boolean isTabRefreshPending() {
            return tabRefreshPending;
        }

        public void setSemiManual(boolean z) {
            BeatPlanContacts.semiManual = z;
        }

        public void setContactAddEnabled(boolean z) {
            BeatPlanContacts.isContactAddEnabled = z;
        }

        public void setTabRefreshPending(boolean z) {
            BeatPlanContacts.tabRefreshPending = z;
        }

        public void setDataModel(DataModel dataModel) {
            BeatPlanContacts.dataModel = dataModel;
        }

        /**
         * Only delegates to the private constructor; the class builds its single instance with a
         * null marker.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Falls back to the "ic_home" icon when building the named icon throws, for example when "ic_"
     * plus iconName has no matching entry in IconSet.IconName.
     */
    private Drawable createTabIcon(String iconName) {
        IconicsDrawable mIconicsDrawable;
        try {
            // Builds the icon from IconSet at 18dp. The fallback path uses the same size so the
            // tabs stay uniform.
            mIconicsDrawable = new IconicsDrawable(this);
            mIconicsDrawable.icon(IconSet.IconName.valueOf(Intrinsics.stringPlus("ic_", iconName)));
            mIconicsDrawable.sizeDp(18);
            Intrinsics.checkNotNullExpressionValue(mIconicsDrawable, "IconicsDrawable(this)\n  …              .sizeDp(18)");
        } catch (Exception e) {
            // The fallback assumes "ic_home" exists; if it is missing too, valueOf throws out of
            // this method.
            e.printStackTrace();
            mIconicsDrawable = new IconicsDrawable(this);
            mIconicsDrawable.icon(IconSet.IconName.valueOf("ic_home"));
            mIconicsDrawable.sizeDp(18);
            Intrinsics.checkNotNullExpressionValue(mIconicsDrawable, "IconicsDrawable(this)\n  …              .sizeDp(18)");
        }
        return mIconicsDrawable;
    }

    /**
     * Returns true only when the logged-in user's call-recording settings hold exactly the text
     * "true". The comparison is case-sensitive, so "True" gives false.
     */
    private boolean isCallMonitoringAllowed() {
        boolean is_allow_call_monitoring;
        try {
            LoginUser loginUserAlt = getMDataManager().getLoginUserAlt();
            // checkNotNull throws for a missing user or settings object, and the catch below turns
            // that into false.
            Intrinsics.checkNotNull(loginUserAlt);
            SMSCallRecording sms_call_recording = loginUserAlt.getSms_call_recording();
            Intrinsics.checkNotNull(sms_call_recording);
            // A null flag gives false without any comparison. Values such as "false" or "yes" also
            // end as false.
            if (sms_call_recording.is_allow_call_monitoring() != null) {
                LoginUser loginUserAlt2 = getMDataManager().getLoginUserAlt();
                Intrinsics.checkNotNull(loginUserAlt2);
                SMSCallRecording sms_call_recording2 = loginUserAlt2.getSms_call_recording();
                Intrinsics.checkNotNull(sms_call_recording2);
                is_allow_call_monitoring = Intrinsics.areEqual(sms_call_recording2.is_allow_call_monitoring(), "true");
            } else {
                is_allow_call_monitoring = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            is_allow_call_monitoring = false;
        }
        return is_allow_call_monitoring;
    }

    // Opens the add-contact form when a form is configured for the current collection
    private static void onAddContactClick(BeatPlanContacts activity, View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Acts only if a forms entry exists for the stored collection name; otherwise the tap does
        // nothing.
        if (activity.getMDataManager().getFormsMetaByKey(activity.getPrefsDataManager().getCollectionName()) != null) {
            // Set before the form opens so that onResume, on return, reselects the tab configured
            // as "new".
            tabRefreshPending = true;
            activity.getAddContactPresenter().createOrder("11", null, false);
        }
    }

    /**
     * Must run after injection and ButterKnife.bind, because it touches the bar, the add button,
     * the presenters and the preferences.
     */
    private void setupBottomNavigation() {

        bottomNavigationBar.setBackgroundStyle(1);

        try {
            // If reading the theme colour fails, the error is logged and the bar keeps its default
            // background.
            bottomNavigationBar.setBarBackgroundColor(getModifyThemeColour().getBackgroundColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These five items are temporary: updateBottomNavigationTabs at the end clears the bar and
        // rebuilds it with the configured first two tabs. Positions 2 to 4 must therefore stay in
        // the same order in both places.
        bottomNavigationBar
                .addItem(new BottomNavigationItem(createTabIcon("auto_awesome"),
                        getString(R.string.new_txt))
                        .setActiveColor(getModifyThemeColour().getThemeColor())
                        .setInActiveColor(getModifyThemeColour().getInactiveColor()))
                .addItem(new BottomNavigationItem(createTabIcon("contact_phone"),
                        getString(R.string.met))
                        .setActiveColor(getModifyThemeColour().getThemeColor())
                        .setInActiveColor(getModifyThemeColour().getInactiveColor()))
                .addItem(new BottomNavigationItem(createTabIcon("map"),
                        getString(R.string.route_pan))
                        .setActiveColor(getModifyThemeColour().getThemeColor())
                        .setInActiveColor(getModifyThemeColour().getInactiveColor()))
                .addItem(new BottomNavigationItem(createTabIcon("import_contacts"),
                        getString(R.string.all))
                        .setActiveColor(getModifyThemeColour().getThemeColor())
                        .setInActiveColor(getModifyThemeColour().getInactiveColor()))
                .addItem(new BottomNavigationItem(createTabIcon("filter_alt"),
                        getString(R.string.filters))
                        .setActiveColor(getModifyThemeColour().getThemeColor())
                        .setInActiveColor(getModifyThemeColour().getInactiveColor()));

        // Five items means positions 0 to 4, so any larger stored index is capped at the last tab.
        int i = selectedTabIndex;
        if (i > 4) {
            i = 4;
        }

        bottomNavigationBar.setFirstSelectedPosition(i).initialise();
        // Shows the fragment for position 0 without waiting for a tab event. "met" and "new" match
        // case-insensitively, so the "New" written by onDestroy opens NewTabFragment. Any other
        // value, including a JSON tab configuration, becomes the custom_filter argument of
        // AllFragment.
        if (StringsKt.equals(getPrefsDataManager().getContactsFirstTab(), "met", true)) {
            showFragment(false, new ConnectedFragment(), false, null);
        } else if (StringsKt.equals(getPrefsDataManager().getContactsFirstTab(), "new", true)) {
            showFragment(false, new NewTabFragment(), false, null);
        } else {
            String contactsFirstTab = getPrefsDataManager().getContactsFirstTab();
            showFragment(false, AllFragment.Companion.newInstance("custom_filter",
                    Intrinsics.stringPlus("", contactsFirstTab)), false, null);
        }

        // Maps each position to a fresh fragment and replaces the current one without adding it to
        // the back stack, so Back is not used to step between tabs.
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }

            @Override
            public void onTabSelected(int position) {
                // Remembered so that rebuilding the bar keeps the same tab selected.
                selectedTabIndex = position;
                // Default for positions outside 0 to 4; each handled branch below overwrites it.
                BaseFragment fragment = new ConnectedFragment();
                timber.log.Timber.d(Intrinsics.stringPlus("reset_data getContactsFirstTab ", getPrefsDataManager().getContactsFirstTab()));
                timber.log.Timber.d(Intrinsics.stringPlus("reset_data getContactsSecondTab  ", getPrefsDataManager().getContactsSecondTab()));

                // Positions 0 and 1 read their preference when the tab is selected. A change to
                // the stored tab configuration therefore takes effect on the next tap without
                // rebuilding the listener.
                if (position == 0) {
                    updateFabVisibility();
                    if (StringsKt.equals(getPrefsDataManager().getContactsFirstTab(), "met", true)) {
                        fragment = new ConnectedFragment();
                    } else if (StringsKt.equals(getPrefsDataManager().getContactsFirstTab(), "new", true)) {
                        fragment = new NewTabFragment();
                    } else {
                        fragment = AllFragment.Companion.newInstance("custom_filter",
                                Intrinsics.stringPlus("", getPrefsDataManager().getContactsFirstTab()));
                    }
                } else if (position == 1) {
                    updateFabVisibility();
                    if (StringsKt.equals(getPrefsDataManager().getContactsSecondTab(), "met", true)) {
                        fragment = new ConnectedFragment();
                    } else if (StringsKt.equals(getPrefsDataManager().getContactsSecondTab(), "new", true)) {
                        fragment = new NewTabFragment();
                    } else {
                        fragment = AllFragment.Companion.newInstance("custom_filter",
                                Intrinsics.stringPlus("", getPrefsDataManager().getContactsSecondTab()));
                    }

                } else if (position == 2) {
                    updateFabVisibility();
                    fragment = new RoutePlanFragment();
                } else if (position == 3) {
                    updateFabVisibility();
                    // The all tab always passes "all" for both arguments, unlike the custom_filter
                    // used by the configurable tabs.
                    fragment = AllFragment.Companion.newInstance("all", "all");
                } else if (position == 4) {
                    // Hides the add button even when canCreateItem is true. Switching to another
                    // tab restores it through updateFabVisibility.
                    fab_Add.setVisibility(View.GONE);
                    fragment = new FiltersFragment();
                }

                showFragment(false, fragment, false, null);
            }
        });

        // Takes child views 0 to 4 of the bar as hint anchors; any exception from the hints is
        // only logged.
        try {
            // Tap-target hints for the five tabs
            customTapTarget.showNewBeatPlanTargets(
                    this,
                    getBottomNavigationBar().getChildAt(0),
                    getBottomNavigationBar().getChildAt(1),
                    getBottomNavigationBar().getChildAt(2),
                    getBottomNavigationBar().getChildAt(3),
                    getBottomNavigationBar().getChildAt(4));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // An optional "selectedTab" extra chooses the opening tab, and position 0 is requested
            // when it is absent. Any exception here is swallowed without logging.
            bottomNavigationBar.selectTab(getIntent().getIntExtra("selectedTab", 0));
        } catch (Exception e) {
        }

        try {
            ItemsShortcuts shortcut = this.shortcutItem;
            if (shortcut != null) {
                Intrinsics.checkNotNull(shortcut);
                // Shortcuts of type "listing" keep the tab chosen above. For others, screen is
                // matched case-insensitively against the first-tab setting, then the second, then
                // the fixed names "new", "route pan" and "all". For example, screen "route pan"
                // selects position 2, and an unmatched screen leaves the selection unchanged.
                if (!StringsKt.equals(shortcut.getType(), "listing", true)) {
                    ItemsShortcuts itemsShortcuts = this.shortcutItem;
                    Intrinsics.checkNotNull(itemsShortcuts);
                    if (StringsKt.equals(itemsShortcuts.getScreen(), getPrefsDataManager().getContactsFirstTab(), true)) {
                        bottomNavigationBar.selectTab(0);
                    } else {
                        ItemsShortcuts itemsShortcuts2 = this.shortcutItem;
                        Intrinsics.checkNotNull(itemsShortcuts2);
                        if (StringsKt.equals(itemsShortcuts2.getScreen(), getPrefsDataManager().getContactsSecondTab(), true)) {
                            bottomNavigationBar.selectTab(1);
                        } else {
                            ItemsShortcuts itemsShortcuts3 = this.shortcutItem;
                            Intrinsics.checkNotNull(itemsShortcuts3);
                            // Reached only when the first-tab setting did not equal screen. "new"
                            // then goes to position 0 even if the second tab is the one configured
                            // as new.
                            if (StringsKt.equals(itemsShortcuts3.getScreen(), "new", true)) {
                                bottomNavigationBar.selectTab(0);
                            } else {
                                ItemsShortcuts itemsShortcuts4 = this.shortcutItem;
                                Intrinsics.checkNotNull(itemsShortcuts4);
                                if (StringsKt.equals(itemsShortcuts4.getScreen(), "route pan", true)) {
                                    bottomNavigationBar.selectTab(2);
                                } else {
                                    ItemsShortcuts itemsShortcuts5 = this.shortcutItem;
                                    Intrinsics.checkNotNull(itemsShortcuts5);
                                    if (StringsKt.equals(itemsShortcuts5.getScreen(), "all", true)) {
                                        bottomNavigationBar.selectTab(3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs last, after the listener and the selections above, and initialises the bar again at
        // selectedTabIndex.
        updateBottomNavigationTabs();
    }

    /**
     * Swaps fragment into R.id.frame_layout, unless an entry named after the fragment's class is
     * already on the back stack; in that case popping back to it is the whole change. Every call
     * in this class passes false for both flags and null for the view holder.
     */
    public final void showFragment(boolean addToBackStack, Fragment fragment, boolean useSharedElement, CountdownViewHolder countdownViewHolder) {

        Intrinsics.checkNotNullParameter(fragment, "fragment");
        try {
            // Gives the fragment a new, empty argument Bundle before the transaction.
            fragment.setArguments(new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "manager.beginTransaction()");

        // The class name is both the back-stack lookup key and the entry name, so two fragments of
        // the same class share one name.
        String canonicalName = fragment.getClass().getName();
        Intrinsics.checkNotNullExpressionValue(canonicalName, "fragment.javaClass.name");

        // With flag 0, popBackStackImmediate removes the entries above the named one but keeps
        // that entry. It returns false when no such entry exists, and only then is the new
        // fragment put in.
        if (!supportFragmentManager.popBackStackImmediate(canonicalName, 0)) {

            beginTransaction.replace(R.id.frame_layout, fragment);
            if (useSharedElement) {
                // When useSharedElement is true, countdownViewHolder must be non-null. Its card_view is shared
                // under the name "cardTransition", which the target screen has to use too.
                Intrinsics.checkNotNull(countdownViewHolder);
                beginTransaction.addSharedElement((CardView) countdownViewHolder.itemView.findViewById(R.id.card_view), "cardTransition");
            }
        }

        beginTransaction.setTransition(4099);


        // Only callers that pass true make the class name findable by the pop above on a later
        // call.
        if (addToBackStack) {
            beginTransaction.addToBackStack(canonicalName);
        }

        // commit is asynchronous, so the new fragment is not yet attached when this method
        // returns.
        beginTransaction.commit();
    }

    /**
     * Shows the add button only while the contacts presenter allows creating items. It is called
     * once in onCreate and on every tab change except to the filters tab.
     */
    public final void updateFabVisibility() {
        if (getContactsPresenter().canCreateItem()) {
            fab_Add.setVisibility(View.VISIBLE);
        } else {
            fab_Add.setVisibility(View.GONE);
        }
    }

    public final BottomNavigationBar getBottomNavigationBar() {
        return bottomNavigationBar;
    }

    public final ContactsPresenter getContactsPresenter() {
        return contactsPresenter;
    }

    public final CustomTapTarget getCustomTapTarget() {
        return customTapTarget;
    }

    public final FloatingActionButton getFabAdd() {
        return fab_Add;
    }

    /**
     * Null unless the activity was launched from a shortcut.
     */
    public final ItemsShortcuts getShortcutItem() {
        return shortcutItem;
    }

    public final AddContactPresenter getAddContactPresenter() {
        return mPresenter;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection must come before onAttach and before anything reads the presenters or
        // preferences. ButterKnife.bind must come before the toolbar and add button are used.
        super.onCreate(bundle);

        setContentView(R.layout.activity_beat_plan_contacts);

        ActivityComponent mActivityComponent = activityComponent();
        Intrinsics.checkNotNull(mActivityComponent);
        // Fills the @Inject fields that everything below depends on.
        mActivityComponent.inject(this);
        getAddContactPresenter().onAttach(this);

        ButterKnife.bind(this);
        setSupportActionBar(getToolbar());
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        androidx.appcompat.app.ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayShowHomeEnabled(true);

        try {

            // Titles the bar with the collection's display name. A missing collection entry throws
            // here, and the title is left unset.
            String collection_name = getMDataManager().getCollectionMeta(getPrefsDataManager().getCollectionName()).getCollection_name();
            androidx.appcompat.app.ActionBar supportActionBar3 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar3);
            // stringPlus with an empty prefix turns a null name into the text "null" rather than
            // throwing.
            String title = Intrinsics.stringPlus("", collection_name);
            supportActionBar3.setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The tint APIs need Lollipop; on older versions the button keeps its default look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getFabAdd().setBackgroundTintList(ColorStateList.valueOf(getModifyThemeColour().getThemeColor()));

                Drawable drawable = getResources().getDrawable(R.drawable.fab_add);
                Intrinsics.checkNotNullExpressionValue(drawable, "resources.getDrawable(R.drawable.fab_add)");
                Drawable.ConstantState constantState = drawable.getConstantState();
                Intrinsics.checkNotNull(constantState);
                // newDrawable plus mutate gives a private copy, so the colour filter does not tint
                // other users of the fab_add resource.
                Drawable mutate = constantState.newDrawable();
                Intrinsics.checkNotNullExpressionValue(mutate, "myFabSrc.constantState!!.newDrawable()");
                mutate.mutate().setColorFilter(getModifyThemeColour().getIconColor(), PorterDuff.Mode.MULTIPLY);

                getFabAdd().setImageDrawable(mutate);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // Set before any tab is shown. The filters tab hides the button itself when it is
        // selected.
        updateFabVisibility();
        getFabAdd().setOnClickListener(view -> onAddContactClick(this, view));
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("catalogus  modifyThemeColour ", getModifyThemeColour()));
            timber.log.Timber.d(Intrinsics.stringPlus("catalogus  toolbar ", getModifyThemeColour()));

            getModifyThemeColour().setToolbarTheme(this, getToolbar());
            getModifyThemeColour().setStatusBarTheme(this);

            try {
                // Tints the back arrow. A toolbar without a navigation icon throws at
                // checkNotNull, and that is only logged.
                Drawable navigationIcon = getToolbar().getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                navigationIcon.setColorFilter(getModifyThemeColour().getIconColor(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            // Shortcut launches carry module, screen, type and canonical extras. The canonical
            // value becomes both the canonical name and the collection key before the collection
            // lookup below.
            if (getIntent().getBooleanExtra(AppConstants.Companion.getIsShortcutKey(), false)) {
                ItemsShortcuts itemsShortcuts = new ItemsShortcuts();
                this.shortcutItem = itemsShortcuts;
                Intrinsics.checkNotNull(itemsShortcuts);
                itemsShortcuts.setModule(getIntent().getStringExtra("module"));
                ItemsShortcuts itemsShortcuts2 = this.shortcutItem;
                Intrinsics.checkNotNull(itemsShortcuts2);
                itemsShortcuts2.setScreen(getIntent().getStringExtra("screen"));
                ItemsShortcuts itemsShortcuts3 = this.shortcutItem;
                Intrinsics.checkNotNull(itemsShortcuts3);
                itemsShortcuts3.setType(getIntent().getStringExtra("type"));
                ItemsShortcuts itemsShortcuts4 = this.shortcutItem;
                Intrinsics.checkNotNull(itemsShortcuts4);
                itemsShortcuts4.setCanonical(getIntent().getStringExtra("canonical"));
                PrefsDataManager prefsDataManager2 = getPrefsDataManager();
                ItemsShortcuts itemsShortcuts5 = this.shortcutItem;
                Intrinsics.checkNotNull(itemsShortcuts5);
                prefsDataManager2.setCanonicalName(itemsShortcuts5.getCanonical());
                prefsDataManager2.setCollectionKey(itemsShortcuts5.getCanonical());
                // The lookup uses getCollectionName. A null result shows a toast and closes the
                // screen, but finish only schedules the close, so setupBottomNavigation below
                // still runs.
                ColllectionMetaData collectionMeta = getMDataManager().getCollectionMeta(getPrefsDataManager().getCollectionName());
                if (collectionMeta == null) {
                    Toast.makeText(this, "Data not available for this user.", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    try {
                        String collection_name2 = collectionMeta.getCollection_name();
                        androidx.appcompat.app.ActionBar supportActionBar5 = getSupportActionBar();
                        Intrinsics.checkNotNull(supportActionBar5);
                        String title2 = Intrinsics.stringPlus("", collection_name2);
                        supportActionBar5.setTitle(title2);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
            // Sits inside the same try as the theming, so any exception not caught by the inner
            // blocks above skips building the bar entirely.
            setupBottomNavigation();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the plain defaults "New" and "Met", which are not JSON. On the next launch the
        // two contact tabs therefore use the default titles and open NewTabFragment and
        // ConnectedFragment. isContactAddEnabled and dataModel are left as they are.
        super.onDestroy();
        getPrefsDataManager().setContactsFirstTab("New");
        getPrefsDataManager().setContactsSecondTab("Met");
        tabRefreshPending = false;
        semiManual = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The toolbar's up arrow closes the activity; the super call still runs for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start as well as on return from the add-contact form or the call-tracking
        // popup.
        if (tabRefreshPending) {
            // Cleared before selecting, so the reselect happens once per add. The first tab is
            // checked first: if both settings are "new", position 0 wins, and if neither is,
            // nothing is reselected.
            tabRefreshPending = false;

            if (StringsKt.equals(getPrefsDataManager().getContactsFirstTab(), "new", true)) {
                bottomNavigationBar.selectTab(0);
            } else if (StringsKt.equals(getPrefsDataManager().getContactsSecondTab(), "new", true)) {
                bottomNavigationBar.selectTab(1);
            }
        }

        timber.log.Timber.d("IsCallManual: " + semiManual + "//isPhoneExist: " + CallTrackingService.logSent);
        // The popup needs three things: monitoring allowed, semiManual set, and no log yet sent by
        // CallTrackingService. semiManual is not cleared on this path, so the popup opens again on
        // every resume until logSent becomes true or the flag is cleared.
        if (isCallMonitoringAllowed()) {

            if (semiManual) {
                if (!CallTrackingService.logSent) {
                    Intent intent = new Intent(this, CallTrackingPopupActivity.class);
                    intent.putExtra("isSemiManual", true);
                    intent.putExtra("addContactFrom", true);
                    intent.putExtra("data", new Gson().toJson(dataModel));
                    intent.putExtra("collection", getPrefsDataManager().getCollectionName());
                    startActivity(intent);
                }
            }
        } else {
            // Without permission the flag is dropped, so a later resume opens no popup unless the
            // flag is set again.
            semiManual = false;
        }
    }

    @Override
    public void showEmptyState() {
        // Requires a forms entry for the stored collection; a null entry throws
        // NullPointerException here. Its canonical name, short code and id are stored in
        // preferences before FormDataActivity starts.
        FormsMetaData formsMetaByKey = getMDataManager().getFormsMetaByKey(getPrefsDataManager().getCollectionName());

        getPrefsDataManager().setCanonicalName(formsMetaByKey.getCanonical_name());
        getPrefsDataManager().setFormShortcode(formsMetaByKey.getForm_shortcode());
        getPrefsDataManager().setFormId(formsMetaByKey.getForm_id());
        startActivity(new Intent(this, FormDataActivity.class));
    }

    /**
     * Rebuilds all five items and initialises the bar again at selectedTabIndex. The first two
     * items take their title and icon from stored JSON of the form {"title":...,"icon":...}. Plain
     * values such as "New" fail to parse and keep the defaults.
     */
    public final void updateBottomNavigationTabs() {
        // The defaults below give position 1 the "met" icon with an empty first-tab filter, and
        // position 0 the "new" icon with an empty second-tab filter. The stored JSON
        // configuration can then override both.
        getBottomNavigationBar().clearAll();
        // text and icon_name belong to position 1, text1 and icon_name1 to position 0.
        String text = getString(R.string.met);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.met)");
        String icon_name = "account_circle";
        // Compares the met string with itself, so this branch is always taken and icon_name
        // becomes "met".
        if (StringsKt.equals(text, getString(R.string.met), true)) {
            getPrefsDataManager().setFirstTabFilter("");
            icon_name = "met";
        }

        String text1 = getString(R.string.new_txt);
        Intrinsics.checkNotNullExpressionValue(text1, "getString(R.string.new_txt)");
        String icon_name1 = "account_circle";

        // Only when the new and met strings are equal does position 0 default to the "met" icon
        // name.
        if (StringsKt.equals(text1, getString(R.string.met), true)) {
            getPrefsDataManager().setSecondTabFilter("");
            icon_name1 = "met";
        } else if (StringsKt.equals(text1, getString(R.string.new_txt), true)) {
            getPrefsDataManager().setSecondTabFilter("");
            icon_name1 = "new";
        }

        // Tab titles and icons may be overridden by the stored JSON configuration
        try {
            // The second-tab setting supplies position 1's title and icon. title is read before
            // icon, so JSON with a title but no icon changes the title and keeps the default icon.
            String firstTabConfig = getPrefsDataManager().getContactsSecondTab();
            JSONObject jsonObject = new JSONObject(firstTabConfig);
            text = jsonObject.getString("title");
            Intrinsics.checkNotNullExpressionValue(text, "obj.getString(\"title\")");
            icon_name = jsonObject.getString("icon");
            Intrinsics.checkNotNullExpressionValue(icon_name, "obj.getString(\"icon\")");
            timber.log.Timber.d(Intrinsics.stringPlus("Tab 2 : ", firstTabConfig));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            // The first-tab setting supplies position 0. For example,
            // {"title":"Hot","icon":"account_star"} gives the label Hot with contact_star.
            String secondTabConfig = getPrefsDataManager().getContactsFirstTab();
            JSONObject jSONObject2 = new JSONObject(secondTabConfig);
            text1 = jSONObject2.getString("title");
            Intrinsics.checkNotNullExpressionValue(text1, "obj.getString(\"title\")");
            icon_name1 = jSONObject2.getString("icon");
            Intrinsics.checkNotNullExpressionValue(icon_name1, "obj.getString(\"icon\")");
            timber.log.Timber.d(Intrinsics.stringPlus("Tab 1 : ", secondTabConfig));
        } catch (JSONException e3) {
            e3.printStackTrace();
        } catch (Exception e4) {
            e4.printStackTrace();
        }

        timber.log.Timber.d(Intrinsics.stringPlus("value  icon_name  ", icon_name));
        timber.log.Timber.d(Intrinsics.stringPlus("value  icon_name1  ", icon_name1));

        int secondTabIcon = 0;
        // Unknown icon names for position 1 fall back to contact_phone. For example,
        // {"icon":"account_star"} gives R.drawable.contact_star.
        try {
            secondTabIcon = StringsKt.equals(icon_name, "met", true) ? R.drawable.contact_phone :
                    (StringsKt.equals(icon_name, "new", true) ? R.drawable.auto_awesome :
                            (StringsKt.equals(icon_name, "account_check", true) ? R.drawable.contact_check :
                                    (StringsKt.equals(icon_name, "account_settings", true) ?
                                            R.drawable.contact_settings :
                                            (StringsKt.equals(icon_name, "account_plus", true) ?
                                                    R.drawable.contact_plus :
                                                    (StringsKt.equals(icon_name, "account_star", true) ?
                                                            R.drawable.contact_star :
                                                            (StringsKt.equals(icon_name, "account_search", true) ?
                                                                    R.drawable.contact_search :
                                                                    (StringsKt.equals(icon_name, "account_multiple", true) ?
                                                                            R.drawable.contact_multiple :
                                                                            (StringsKt.equals(icon_name, "account_circle", true) ?
                                                                                    R.drawable.contact_circle :
                                                                                    (StringsKt.equals(icon_name, "account_switch", true) ?
                                                                                            R.drawable.account_switch :
                                                                                            R.drawable.contact_phone)))))))));
        } catch (Exception e5) {
            // Any exception here falls back to contact_phone as the position 1 icon.
            e5.printStackTrace();
            secondTabIcon = R.drawable.contact_phone;
        }

        int firstTabIcon = 0;
        // Position 0 uses "connected" rather than "met" for contact_phone, and unknown names
        // fall back to contact_account instead. The default icon_name1 "new" gives auto_awesome.
        try {
            firstTabIcon = (StringsKt.equals(icon_name1, "connected", true) ? R.drawable.contact_phone :
                    (StringsKt.equals(icon_name1, "new", true) ? R.drawable.auto_awesome :
                            (StringsKt.equals(icon_name1, "account_check", true) ?
                                    R.drawable.contact_check :
                                    (StringsKt.equals(icon_name1, "account_settings", true) ?
                                            R.drawable.contact_settings :
                                            (StringsKt.equals(icon_name1, "account_plus", true) ?
                                                    R.drawable.contact_plus :
                                                    (StringsKt.equals(icon_name1, "account_star", true) ?
                                                            R.drawable.contact_star :
                                                            (StringsKt.equals(icon_name1, "account_search", true) ?
                                                                    R.drawable.contact_search :
                                                                    (StringsKt.equals(icon_name1, "account_multiple", true) ?
                                                                            R.drawable.contact_multiple :
                                                                            (StringsKt.equals(icon_name1, "account_circle", true) ?
                                                                                    R.drawable.contact_circle :
                                                                                    (StringsKt.equals(icon_name1, "account_switch", true) ?
                                                                                            R.drawable.account_switch :
                                                                                            R.drawable.contact_account))))))))));
        } catch (Exception e6) {
            // Any exception here falls back to contact_account as the position 0 icon.
            e6.printStackTrace();
            firstTabIcon = R.drawable.contact_account;
        }

        timber.log.Timber.d(Intrinsics.stringPlus("value  iconResource  ", secondTabIcon));
        timber.log.Timber.d(Intrinsics.stringPlus("value  iconResource1  ", firstTabIcon));

        // Position 0 shows text1 with icon firstTabIcon, read from getContactsFirstTab, and position 1 shows
        // text with icon secondTabIcon, read from getContactsSecondTab. The tab listener likewise picks the
        // fragment for position 0 from getContactsFirstTab and for position 1 from
        // getContactsSecondTab.
        getBottomNavigationBar().addItem(new BottomNavigationItem(firstTabIcon,
                Intrinsics.stringPlus("", text1))
                .setActiveColor(getModifyThemeColour().getThemeColor())
                .setInActiveColor(getModifyThemeColour().getInactiveColor()))
                .addItem(new BottomNavigationItem(secondTabIcon,
                        Intrinsics.stringPlus("", text))
                        .setActiveColor(getModifyThemeColour().getThemeColor())
                        .setInActiveColor(getModifyThemeColour().getInactiveColor()))
                .addItem(new BottomNavigationItem(createTabIcon("map"),
                        getString(R.string.route_pan))
                        .setActiveColor(getModifyThemeColour().getThemeColor())
                        .setInActiveColor(getModifyThemeColour().getInactiveColor()))
                .addItem(new BottomNavigationItem(createTabIcon("import_contacts"),
                        getString(R.string.all))
                        .setActiveColor(getModifyThemeColour().getThemeColor())
                        .setInActiveColor(getModifyThemeColour().getInactiveColor()))
                .addItem(new BottomNavigationItem(createTabIcon("filter_alt"),
                        getString(R.string.filters))
                        .setActiveColor(getModifyThemeColour().getThemeColor())
                        .setInActiveColor(getModifyThemeColour().getInactiveColor()));

        // Same cap as in setupBottomNavigation; initialise then marks that position as selected on
        // the rebuilt bar.
        int tabIndex = selectedTabIndex;
        if (tabIndex > 4) {
            tabIndex = 4;
        }

        getBottomNavigationBar().setFirstSelectedPosition(tabIndex).initialise();
    }

    public final void setSelectedTabIndex(int i) {
        // Only stores the index, which takes effect the next time the bar is initialised.
        this.selectedTabIndex = i;
    }

}
