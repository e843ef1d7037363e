/*
 * Shows one customer's detail screen: a toolbar titled with the contact passed in the intent, and
 * a bottom navigation bar whose tabs swap fragments into one frame. onCreate injects dependencies,
 * themes the toolbar and reads the contact. It then asks BeatActionPresenter to assign the contact
 * (the isDetails path, which defaults to true) or shows a meeting list at once. When
 * onCustomerDetailLoaded arrives, the customer is stored in CustomerDetailActivity's shared
 * companion and the tabs are built. TabSelectedListener turns each tab position into a fragment
 * through replaceFragment. A position's meaning depends on which optional tabs were added, so
 * setupBottomNavigation, onTabSelected(int, String) and the listener must test the same conditions
 * in the same order.
 */
package competent.groove.feetport.ui.collection;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.db.model.SMSCallRecording;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.trackingCall.service.CallTrackingService;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.beatPlan.view.BeatActionView;
import competent.groove.feetport.ui.collection.fragments.CustomerAboutFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerCalendarFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerConnectFragment;
import competent.groove.feetport.ui.collection.fragments.OtherFragment;
import competent.groove.feetport.ui.collection.fragments.VisitsFragment;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenter;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newCallTracking.CallTrackingPopupActivity;
import competent.groove.feetport.ui.newMeeting.fragment.BeatPlanMeetingListFragment;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import javax.inject.Inject;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BeatActionView to receive presenter callbacks, and OtherFragment.TabListener so the
 * others tab can jump to a sibling tab by name through onTabSelected(int, String).
 */
public final class NewCustomerDetailActivity extends BaseActivity implements BeatActionView, OtherFragment.TabListener {
    /**
     * The injected fields stay null until activityComponent().inject(this) runs in onCreate; the
     * matching getters throw rather than return null before then.
     */
    @Inject public DataManager dataManager;

    @Inject public PrefsDataManager prefsDataManager;

    @Inject public RolesPermissions rolesPermissions;
    /**
     * Last position reported by TabSelectedListener.onTabSelected; setupBottomNavigation uses it
     * as the first selected position, capped at 4.
     */
    private int tabIndex;
    /**
     * Contact read from the intent in onCreate; it stays null when the extra is absent, and every
     * step that needs it then fails inside its own try block.
     */
    private BeatPlanItem contact;

    @Inject public ModulesConfigPresenter configPresenter;
    @Inject public BeatActionPresenter beatActionPresenter;

    @Inject public CustomerDetailPresenter mPresenter;
    /**
     * Sub-tab hint passed to fragments as the "selectedTab" argument. onTabSelected(int, String)
     * sets it to 1 for Orders, Reminders or SMS, and the listener resets it to 0 after each
     * fragment swap that reads it.
     */
    private int selectedTab = 0;
    public static final Companion companion = new Companion(null);

    /**
     * Static entry point so the nested TabSelectedListener can build the connect tab's filter
     * JSON; the JSONException it may throw is caught by the listener's try blocks.
     */
    public static final String getFilterData(NewCustomerDetailActivity activity)
            throws JSONException {
        return activity.buildLogsFilterJson();
    }

    /**
     * Saved-filter JSON handed to the connect tab: all logs, no filter conditions.
     */
    private final String buildLogsFilterJson() throws JSONException {
        JSONObject jsonData = new JSONObject();
        jsonData.put("name", "all");
        // only_me and is_public are both true, and cannonical_name is left as an empty string; the
        // connect fragment receives these values unchanged as its "filterData" argument.
        jsonData.put("only_me", true);
        jsonData.put("module", "logs");
        jsonData.put("cannonical_name", "");
        jsonData.put("filter_list", new JSONArray());
        jsonData.put("is_public", true);
        return jsonData.toString();
    }

    public final void setSelectedTab(int i) {
        this.selectedTab = i;
    }

    public final void setTabIndex(int i) {
        this.tabIndex = i;
    }

    /**
     * Each injected-field getter returns the field, or, when inject has not run yet, throws an
     * uninitialized-property exception naming the field so the failure points at the missing
     * injection.
     */
    public final BeatActionPresenter getBeatActionPresenter() {
        BeatActionPresenter beatActionPresenter2 = this.beatActionPresenter;
        if (beatActionPresenter2 != null) {
            return beatActionPresenter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("beatActionPresenter");
        // Never reached, because the call above always throws; it satisfies Java's rule that the
        // method must return or throw.
        throw null;
    }

    public final PrefsDataManager getPrefsDataManager() {
        PrefsDataManager prefsDataManager2 = this.prefsDataManager;
        if (prefsDataManager2 != null) {
            return prefsDataManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsDataManager");
        throw null;
    }

    public final DataManager getDataManager() {
        DataManager dataManager2 = this.dataManager;
        if (dataManager2 != null) {
            return dataManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        throw null;
    }

    public final ModulesConfigPresenter getConfigPresenter() {
        ModulesConfigPresenter modulesConfigPresenter = this.configPresenter;
        if (modulesConfigPresenter != null) {
            return modulesConfigPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("configPresenter");
        throw null;
    }

    public final RolesPermissions getRolesPermissions() {
        RolesPermissions rolesPermissions2 = this.rolesPermissions;
        if (rolesPermissions2 != null) {
            return rolesPermissions2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rolesPermissions");
        throw null;
    }

    /**
     * May return null when the intent had no contact extra; callers wrap the result in
     * checkNotNull, so a null surfaces as a NullPointerException that their try blocks catch.
     */
    public final BeatPlanItem getContact() {
        return this.contact;
    }

    public final int getSelectedTab() {
        return this.selectedTab;
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set before any findViewById call; every view lookup in this class depends
        // on ids from this layout.
        setContentView((int) R.layout.activity_customer_detail);
        // The layout's other bar is the classic detail's.
        findViewById(R.id.bottom_navigation_bar).setVisibility(View.GONE);
        // Injection must come before any getter call below, since each getter throws on an
        // uninjected field; a null component makes checkNotNull throw and aborts onCreate.
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        // The view is attached before assignToMe is requested further down, so the presenter has a
        // view to report results to.
        getBeatActionPresenter().attachView(this);
        try {
            // The toolbar becomes the support action bar; if that fails, the title and up-button
            // steps below fail too and only log.
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

            try {
                ActionBar supportActionBar = getSupportActionBar();
                Intrinsics.checkNotNull(supportActionBar);
                // The up arrow shown here produces the home item that onOptionsItemSelected
                // handles by clearing data and finishing.
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                ActionBar supportActionBar2 = getSupportActionBar();
                Intrinsics.checkNotNull(supportActionBar2);
                supportActionBar2.setDisplayShowHomeEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            timber.log.Timber.d("catalogus  modifyThemeColour " + getModifyThemeColour());
            timber.log.Timber.d("catalogus  toolbar " + getModifyThemeColour());

            // Toolbar and status-bar colours come from the theme helper; a failure anywhere in
            // this block skips the remaining colouring but not the steps after it.
            ModifyThemeColour modifyThemeColour = getModifyThemeColour();
            Toolbar toolbar2 = (Toolbar)findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar2, "toolbar");
            modifyThemeColour.applyToolbarColors(this, toolbar2);
            getModifyThemeColour().applyStatusBarColor(this);

            try {
                // The navigation icon is only present once the up arrow is enabled; a null icon
                // makes checkNotNull throw, and only the tint is skipped.
                Drawable navigationIcon = ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                navigationIcon.setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
                // toolbar backButton Change Color
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The contact parcel is stored under the key returned by
            // AppConstants.getScannerPackage(); the title uses "" + getTitle(), so a null title
            // shows as the text null.
            this.contact = (BeatPlanItem) getIntent().getParcelableExtra(AppConstants.getScannerPackage());
            ActionBar supportActionBar3 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar3);
            BeatPlanItem beatPlanItem = this.contact;
            Intrinsics.checkNotNull(beatPlanItem);
            supportActionBar3.setTitle("" + beatPlanItem.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A missing isDetails extra counts as true, so only an explicit false skips assignment
            // and opens the meeting list.
            if (getIntent().getBooleanExtra("isDetails", true)) {
                BeatActionPresenter beatActionPresenter2 = getBeatActionPresenter();
                String collectionName = getPrefsDataManager().getCollectionName();
                Intrinsics.checkNotNull(collectionName);
                // The code is the collection name with every case-sensitive "df_" removed; for
                // example, "df_customers" becomes "customers". The same transform feeds the
                // connect tab's "code" argument.
                String code = StringsKt.replace(collectionName, "df_", "", false);

                BeatPlanItem beatPlanItem2 = this.contact;
                Intrinsics.checkNotNull(beatPlanItem2);
                // No tabs are built here; setupBottomNavigation runs only from
                // onCustomerDetailLoaded, so on this path the bottom bar stays empty until that
                // callback arrives.
                beatActionPresenter2.assignToMe(code, beatPlanItem2.getId());
            } else {
                // Passing false adds no back-stack entry for the meeting list.
                showMeetingList(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The window is secured only when the prefs disallow screenshots and the company's
            // isDeleteScreenShot equals "1" ignoring case; a null flag leaves the window
            // unsecured, and a null company ends up in the catch below.
            boolean b =  getPrefsDataManager().isScreenshotAllowed();
            if (!b) {
                Company company = getDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.isDeleteScreenShot() != null) {
                    Company company1 = getDataManager().getCompany();
                    Intrinsics.checkNotNull(company1);
                    if (!StringsKt.equals(company1.isDeleteScreenShot(), "1", true)) {
                    } else {
                        try {
                            // FLAG_SECURE keeps the window content out of screenshots and recents
                            // thumbnails.
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // When the selected item's id matches this constant, stored data is cleared and the
        // activity finishes; super is called in every case.
        if (menuItem.getItemId() == 16908332) {
            try {
                // A failure in clearData is only logged, so finish still runs.
                getDataManager().clearData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Position 0 is always the others tab, because setupBottomNavigation adds it first.
     */
    public final void selectFirstTab() {
        ((BottomNavigationBar)findViewById(R.id.bottomNavigation)).selectTab(0);
   }

    @Override
    protected void onResume() {
        super.onResume();
        // isCallMonitoringEnabled never returns null (it returns a computed flag or FALSE), so
        // this check cannot fail.
        Boolean isCallMonitoringEnabled = isCallMonitoringEnabled();
        Intrinsics.checkNotNull(isCallMonitoringEnabled);
        if (isCallMonitoringEnabled.booleanValue()) {
            BeatPlanContacts.Companion companion2 = BeatPlanContacts.Companion;
            // In semi-manual mode, while CallTrackingService.logSent is still false, every resume
            // opens the call-tracking popup with the serialized shared DataModel and the
            // collection name.
            if (companion2.isSemiManual()) {
                if (!CallTrackingService.logSent) {
                    Intent intent = new Intent(this, CallTrackingPopupActivity.class);
                    intent.putExtra("isSemiManual", true);
                    intent.putExtra("addContactFrom", true);
                    intent.putExtra("data", new Gson().toJson(companion2.getDataModel()));
                    intent.putExtra("collection", getPrefsDataManager().getCollectionName());
                    startActivity(intent);
                }
            }
        } else {
            // With call monitoring off, semi-manual mode is cleared so later screens do not expect
            // a pending call log.
            BeatPlanContacts.Companion.setSemiManual(false);
        }
    }


    private final void showMeetingList(boolean addToBackStack) {
        try {
            // The meeting list receives every intent extra as its arguments; replaceFragment then
            // adds contactData and data on top of them.
            Fragment beatPlanMeetingListFragment = new BeatPlanMeetingListFragment();

            beatPlanMeetingListFragment.setArguments(getIntent().getExtras());
            // No shared element is used, so the null holder is allowed here.
            replaceFragment(addToBackStack, beatPlanMeetingListFragment, false, (CountdownViewHolder) null);
            try {
                ActionBar supportActionBar = getSupportActionBar();
                Intrinsics.checkNotNull(supportActionBar);
                BeatPlanItem beatPlanItem = this.contact;
                Intrinsics.checkNotNull(beatPlanItem);
                supportActionBar.setTitle("" + beatPlanItem.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        try {
            // Reads the fragment at index back-stack count minus one. With an empty back stack,
            // get(-1) throws and the catch falls back to the default back handling.
            Fragment fragment = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 1);
            // When that fragment is the others fragment, the activity closes instead of popping
            // fragments.
            if (fragment instanceof OtherFragment) {
                finish();
                return;
            }
            // super.onBackPressed pops one entry when one exists, and popBackStack below then
            // schedules another pop of whatever remains.
            super.onBackPressed();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            timber.log.Timber.d("onBackPressed getBackStackEntryCount " + supportFragmentManager.getBackStackEntryCount());
            supportFragmentManager.popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    /**
     * Sets the given fragment into R.id.frame_layout. Any arguments it already has are kept, and
     * contact and customer data are added. Pass addToBackStack as true to add a back-stack entry, and useSharedElement as
     * true to use the holder's card as a shared element; useSharedElement then needs a non-null holder.
     */
    public final void replaceFragment(boolean addToBackStack, Fragment fragment, boolean useSharedElement, CountdownViewHolder countdownViewHolder) {
        // A null fragment throws here, before any arguments or transaction are touched.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        try {
            // Arguments already set by the caller (intent extras, listener keys) are kept and
            // extended rather than replaced.
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }

            // The intent's "data" string is parsed as a DataModel. A missing extra gives null and
            // the next line throws, so the rest of this block is skipped, and a new bundle is then
            // never attached.
            DataModel dataModel = new Gson().fromJson(getIntent().getStringExtra("data"), DataModel.class);
            timber.log.Timber.d("Data Model : " + dataModel.getValuesData());
            // contactData is the DataModel serialized again, so fragments receive normalized JSON
            // rather than the raw extra.
            bundle.putString("contactData", new Gson().toJson(dataModel));
            // "data" is the shared customer detail that onCustomerDetailLoaded stored; before that
            // callback it serializes whatever the companion currently holds.
            bundle.putString("data", new Gson().toJson(CustomerDetailActivity.companion.getData()));
            // Converge-chat extras are passed through only when the intent flag is true; otherwise
            // fragments see neither key.
            if (getIntent().getBooleanExtra("isConvergeChat", false)) {
                bundle.putBoolean("isConvergeChat", true);
                bundle.putString("convergeChatData", getIntent().getStringExtra("convergeChatData"));
            }
            fragment.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
        // The fragment's class name serves as its back-stack name, so two fragments of the same
        // class share one name.
        String name = fragment.getClass().getName();
        // When a back-stack entry with this name exists, the stack pops back to it and the passed
        // fragment is not shown; otherwise the frame is replaced with it.
        if (!supportFragmentManager.popBackStackImmediate(name, 0)) {
            transaction.replace(R.id.frame_layout, fragment);
            if (useSharedElement) {
                // useSharedElement as true with a null holder throws here, and that is not caught.
                Intrinsics.checkNotNull(countdownViewHolder);
                View view = countdownViewHolder.itemView;
                // The holder's card view is paired with the "cardTransition" name that the
                // incoming fragment is expected to use.
                transaction.addSharedElement((CardView) view.findViewById(R.id.cardView), "cardTransition");
            }
        }
        // The transition is set even when the pop above happened, so the committed transaction may
        // carry only this setting.
        transaction.setTransition(4099);
        if (addToBackStack) {
            // Naming the entry by class lets a later call with the same fragment class return to
            // it through popBackStackImmediate.
            transaction.addToBackStack(name);
        }
        // commit only schedules the change; called after the activity has saved its state it
        // throws, and nothing here catches that.
        transaction.commit();
    }

    @Override
    public void onRefreshChanged(boolean z) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public void onCustomerDetailLoaded(CustomerDetailData customerDetailData) {
        // The tabs read the loaded customer as the shared data (CustomerDetailActivity.companion.getData()).
        CustomerDetailActivity.Companion.setCustomerDetailData(customerDetailData);
        try {
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            BeatPlanItem beatPlanItem = this.contact;
            Intrinsics.checkNotNull(beatPlanItem);
            // The title is set again from the contact in case the toolbar title changed between
            // onCreate and this callback.
            supportActionBar.setTitle("" + beatPlanItem.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tabs are built only after the shared data is set, so the first fragment shown
        // already has the loaded customer.
        setupBottomNavigation();
    }

    public final void markTabSelected(int i) {
    }


    public final void markVisitsTabSelected(int i) {
    }

    public final void markConnectTabSelected(int i) {
    }


    /**
     * Returns TRUE only when the login user's call-recording setting equals "true" ignoring case;
     * for example, "TRUE" gives true and "1" gives false. A null setting gives false, and a null
     * user or recording is caught and gives FALSE.
     */
    public final Boolean isCallMonitoringEnabled() {
        boolean z;
        try {
            LoginUser loginUserAlt = getDataManager().getLoginUserAlt();
            Intrinsics.checkNotNull(loginUserAlt);
            SMSCallRecording sms_call_recording = loginUserAlt.getSms_call_recording();
            Intrinsics.checkNotNull(sms_call_recording);
            String is_allow_call_monitoring = sms_call_recording.is_allow_call_monitoring();
            if (is_allow_call_monitoring != null) {
                LoginUser loginUserAlt2 = getDataManager().getLoginUserAlt();
                Intrinsics.checkNotNull(loginUserAlt2);
                SMSCallRecording sms_call_recording2 = loginUserAlt2.getSms_call_recording();
                Intrinsics.checkNotNull(sms_call_recording2);
                String is_allow_call_monitoring2 = sms_call_recording2.is_allow_call_monitoring();
                z = StringsKt.equals(is_allow_call_monitoring2, "true", true);
            } else {
                z = false;
            }
            return z;
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    @Override
    public void onLoadingFailed(int i) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    /**
     * Builds an enum name as "ic_" plus the given name; for example, "call" selects ic_call. An
     * unknown name makes valueOf throw, and the catch returns the ic_home icon instead, both sized
     * 24dp.
     */
    public final Drawable getTabIcon(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        com.mikepenz.iconics.IconicsDrawable iconDrawable = null;
        try {
            iconDrawable = new com.mikepenz.iconics.IconicsDrawable(this);
            com.mikepenz.iconics.IconicsDrawable drawable = iconDrawable;
            StringBuilder sb = new StringBuilder();
            sb.append("ic_");
            sb.append(name);
            drawable.icon(IconSet.IconName.valueOf(sb.toString()));
            drawable.sizeDp(24);
        } catch (Exception e) {
            e.printStackTrace();
            iconDrawable = new com.mikepenz.iconics.IconicsDrawable(this);
            iconDrawable.icon(IconSet.IconName.valueOf("ic_home"));
            iconDrawable.sizeDp(24);
        }
        return iconDrawable;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onDataUpdated() {
    }


    /**
     * Item order fixes the positions: others 0, about 1, then visits, connect and calendar, each
     * added only when its condition holds. For example, without forms metadata or connect, the
     * calendar tab sits at position 2.
     */
    private final void setupBottomNavigation() {
        try {

            ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).setBackgroundStyle(1);
            try {
                ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).setBarBackgroundColor(getModifyThemeColour().getPrimaryColor());
            } catch (Exception e) {
                e.printStackTrace();
            }


            ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).addItem(new BottomNavigationItem(getTabIcon("dashboard"), "" + getResources().getString(R.string.title_others)).setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt()).setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha()));
            ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).addItem(new BottomNavigationItem(getTabIcon("perm_contact_calendar"), "" + getResources().getString(R.string.about)).setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt()).setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha()));


            // The visits tab depends only on forms metadata; onTabSelected(int, String) and the
            // listener test the same call to find where the later tabs sit.
            if (getConfigPresenter().hasFormsMetaData()) {
                ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).addItem(new BottomNavigationItem(getTabIcon("directions_run"), "" + getString(R.string.visits)).setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt()).setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha()));
            }

            Boolean isCallMonitoringEnabled = isCallMonitoringEnabled();
            Intrinsics.checkNotNull(isCallMonitoringEnabled);
            // The connect tab needs call monitoring plus permission to view either all call logs
            // or SMS logs; the same three-part test appears in every place that maps positions.
            if (isCallMonitoringEnabled.booleanValue() && (getRolesPermissions().canViewAllCallLogs() || getRolesPermissions().canViewSmsLogs())) {
                ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).addItem(new BottomNavigationItem(getTabIcon("call"), "" + getString(R.string.connect)).setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt()).setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha()));
            }

            // The calendar tab appears when either the meeting module or reminders are enabled,
            // and is always the last tab added.
            if (getConfigPresenter().isMeetingModule() || getConfigPresenter().isReminder()) {
                ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).addItem(new BottomNavigationItem(getTabIcon("today"), "" + getResources().getString(R.string.calendar)).setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt()).setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha()));
            }


            ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).setFirstSelectedPosition(this.tabIndex > 4 ? 4 : this.tabIndex);
            ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).initialise();

            ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).setTabSelectedListener(new TabSelectedListener(this));

            try {
                ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).selectTab(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(int position, String name) {

        // Sub-tab index: the switch groups names by String.hashCode and the equals checks confirm
        // them, so only Orders, Reminders and SMS give 1; every other name, including null, gives
        // 0.
        int i = 0;
        if (name != null) {
            switch (name.hashCode()) {
                case -1924903163:
                    if (name.equals("Orders")) {
                        i = 1;
                    }
                    break;
                case -1187811807:
                    if (name.equals("Reminders")) {
                        i = 1;
                    }
                    break;
                case 82233:
                    if (name.equals("SMS")) {
                        i = 1;
                    }
                    break;
            }
        }

        // The value is stored before any tab is selected, so the fragment opened next reads it as
        // its "selectedTab" argument.
        this.selectedTab = i;
        // Orders and Tasks go to the visits tab at position 2, which exists only with forms
        // metadata; otherwise nothing is selected.
        if (Intrinsics.areEqual(name, "Orders") || Intrinsics.areEqual(name, "Tasks")) {

            if (getConfigPresenter().hasFormsMetaData()) {
                ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).selectTab(2);
            }
        }


        // Calls and SMS go to the connect tab: position 3 when visits precedes it, position 2 when
        // it does not, and nowhere when connect was not added.
        if (Intrinsics.areEqual(name, "Calls") || Intrinsics.areEqual(name, "SMS")) {

            if (getConfigPresenter().hasFormsMetaData()) {
                Boolean isCallMonitoringEnabled = isCallMonitoringEnabled();
                Intrinsics.checkNotNull(isCallMonitoringEnabled);
                if (isCallMonitoringEnabled.booleanValue() && (getRolesPermissions().canViewAllCallLogs() || getRolesPermissions().canViewSmsLogs())) {
                    ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).selectTab(3);
                }
            } else {
                Boolean isCallMonitoringEnabled2 = isCallMonitoringEnabled();
                Intrinsics.checkNotNull(isCallMonitoringEnabled2);
                if (isCallMonitoringEnabled2.booleanValue() && (getRolesPermissions().canViewAllCallLogs() || getRolesPermissions().canViewSmsLogs())) {
                    ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).selectTab(2);
                }
            }
        }

        // Reminders and Meetings go to the calendar tab, whose position is 2 plus one for each of
        // visits and connect present; for example, visits present and connect absent gives 3.
        if (Intrinsics.areEqual(name, "Reminders") || Intrinsics.areEqual(name, "Meetings")) {

            if (getConfigPresenter().hasFormsMetaData()) {

                Boolean isCallMonitoringEnabled3 = isCallMonitoringEnabled();
                Intrinsics.checkNotNull(isCallMonitoringEnabled3);
                if (isCallMonitoringEnabled3.booleanValue() && (getRolesPermissions().canViewAllCallLogs() || getRolesPermissions().canViewSmsLogs())) {

                    if (getConfigPresenter().isMeetingModule() || getConfigPresenter().isReminder()) {
                        ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).selectTab(4);
                    }

                } else {
                    if (getConfigPresenter().isMeetingModule() || getConfigPresenter().isReminder()) {
                        ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).selectTab(3);
                    }

                }
            } else {
                Boolean isCallMonitoringEnabled4 = isCallMonitoringEnabled();
                Intrinsics.checkNotNull(isCallMonitoringEnabled4);
                if (isCallMonitoringEnabled4.booleanValue() && (getRolesPermissions().canViewAllCallLogs() || getRolesPermissions().canViewSmsLogs())) {

                    if (getConfigPresenter().isMeetingModule() || getConfigPresenter().isReminder()) {
                        ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).selectTab(3);
                    }

                } else {
                    if (getConfigPresenter().isMeetingModule() || getConfigPresenter().isReminder()) {
                        ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).selectTab(2);
                    }

                }
            }

        }

        // info always maps to the about tab at position 1.
        if (Intrinsics.areEqual(name, "info")) {
            ((BottomNavigationBar) findViewById(R.id.bottomNavigation)).selectTab(1);
        }
    }

    /**
     * Turns a tab position into a fragment, following the same conditions that
     * setupBottomNavigation used to add the tabs. Selecting and reselecting a tab run the same
     * mapping, so tapping the active tab reloads its fragment; only onTabSelected records the
     * position in tabIndex.
     */
    private static final class TabSelectedListener implements BottomNavigationBar.OnTabSelectedListener {
        private final NewCustomerDetailActivity activity;

        TabSelectedListener(NewCustomerDetailActivity newCustomerDetailActivity) {
            this.activity = newCustomerDetailActivity;
        }

        @Override
        public void onTabReselected(int i) {
            // Every fragment gets "data" (the shared customer JSON) and "dataModel" (the raw
            // intent string); replaceFragment adds contactData and data on top of these.
            Bundle bundle = new Bundle();
            bundle.putString("data", new Gson().toJson(CustomerDetailActivity.companion.getData()));
            bundle.putString("dataModel", this.activity.getIntent().getStringExtra("data"));
            // Positions: 0 others, 1 about; 2, 3 and 4 resolve to visits, connect or calendar
            // depending on which of those tabs exist.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            // Position 4 exists only when all five tabs were added, so it can only
                            // be the calendar.
                            if (i == 4 && (this.activity.getConfigPresenter().isMeetingModule() || this.activity.getConfigPresenter().isReminder())) {
                                try {
                                    this.activity.markTabSelected(4);
                                    timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                    Fragment customerCalendarFragment = new CustomerCalendarFragment();
                                    bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                    customerCalendarFragment.setArguments(bundle);
                                    this.activity.replaceFragment(false, customerCalendarFragment, false, (CountdownViewHolder) null);
                                    this.activity.setSelectedTab(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (this.activity.getConfigPresenter().hasFormsMetaData()) {
                            Boolean isCallMonitoringEnabled2 = this.activity.isCallMonitoringEnabled();
                            Intrinsics.checkNotNull(isCallMonitoringEnabled2);
                            if (isCallMonitoringEnabled2.booleanValue() && (this.activity.getRolesPermissions().canViewAllCallLogs() || this.activity.getRolesPermissions().canViewSmsLogs())) {
                                try {
                                    this.activity.markConnectTabSelected(3);
                                    timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                    CustomerConnectFragment customerConnectFragment = new CustomerConnectFragment();
                                    // The connect fragment also receives "360" true, the
                                    // collection code with "df_" removed, the contact id,
                                    // "isOnline" false and the logs filter JSON.
                                    bundle.putBoolean("360", true);
                                    String collectionName = this.activity.getPrefsDataManager().getCollectionName();
                                    Intrinsics.checkNotNull(collectionName);
                                    bundle.putString("code", StringsKt.replace(collectionName, "df_", "", false));
                                    BeatPlanItem contact = this.activity.getContact();
                                    // A null contact throws here; the catch logs it and the frame
                                    // keeps its current fragment.
                                    Intrinsics.checkNotNull(contact);
                                    bundle.putString("id", contact.getId());
                                    bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                    customerConnectFragment.setArguments(bundle);
                                    bundle.putBoolean("isOnline", false);
                                    bundle.putString("filterData", NewCustomerDetailActivity.getFilterData(this.activity));
                                    this.activity.replaceFragment(false, customerConnectFragment, false, (CountdownViewHolder) null);
                                    // The sub-tab hint is reset once consumed, so a later plain
                                    // tap on any tab opens that tab's default view.
                                    this.activity.setSelectedTab(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (this.activity.getConfigPresenter().isMeetingModule() || this.activity.getConfigPresenter().isReminder()) {
                                try {
                                    this.activity.markTabSelected(3);
                                    timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                    Fragment customerCalendarFragment2 = new CustomerCalendarFragment();
                                    bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                    customerCalendarFragment2.setArguments(bundle);
                                    this.activity.replaceFragment(false, customerCalendarFragment2, false, (CountdownViewHolder) null);
                                    this.activity.setSelectedTab(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (this.activity.getConfigPresenter().isMeetingModule() || this.activity.getConfigPresenter().isReminder()) {
                            try {
                                this.activity.markTabSelected(3);
                                timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                Fragment customerCalendarFragment3 = new CustomerCalendarFragment();
                                bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                customerCalendarFragment3.setArguments(bundle);
                                this.activity.replaceFragment(false, customerCalendarFragment3, false, (CountdownViewHolder) null);
                                this.activity.setSelectedTab(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (this.activity.getConfigPresenter().hasFormsMetaData()) {

                        this.activity.markVisitsTabSelected(2);
                        try {
                            timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                            Fragment visitsFragment = new VisitsFragment();
                            bundle.putInt("selectedTab", this.activity.getSelectedTab());
                            visitsFragment.setArguments(bundle);
                            this.activity.replaceFragment(false, visitsFragment, false, (CountdownViewHolder) null);
                            this.activity.setSelectedTab(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Boolean isCallMonitoringEnabled3 = this.activity.isCallMonitoringEnabled();
                        Intrinsics.checkNotNull(isCallMonitoringEnabled3);
                        if (isCallMonitoringEnabled3.booleanValue() && (this.activity.getRolesPermissions().canViewAllCallLogs() || this.activity.getRolesPermissions().canViewSmsLogs())) {
                            this.activity.markConnectTabSelected(2);

                            try {
                                timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                CustomerConnectFragment customerConnectFragment2 = new CustomerConnectFragment();
                                bundle.putBoolean("360", true);
                                String collectionName2 = this.activity.getPrefsDataManager().getCollectionName();
                                Intrinsics.checkNotNull(collectionName2);
                                bundle.putString("code", StringsKt.replace(collectionName2, "df_", "", false));
                                BeatPlanItem contact2 = this.activity.getContact();
                                Intrinsics.checkNotNull(contact2);
                                bundle.putString("id", contact2.getId());
                                bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                customerConnectFragment2.setArguments(bundle);
                                bundle.putBoolean("isOnline", false);
                                bundle.putString("filterData", NewCustomerDetailActivity.getFilterData(this.activity));
                                this.activity.replaceFragment(false, customerConnectFragment2, false, (CountdownViewHolder) null);
                                this.activity.setSelectedTab(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (this.activity.getConfigPresenter().isMeetingModule() || this.activity.getConfigPresenter().isReminder()) {
                            this.activity.markTabSelected(2);

                            try {
                                timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                Fragment customerCalendarFragment5 = new CustomerCalendarFragment();
                                bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                customerCalendarFragment5.setArguments(bundle);
                                this.activity.replaceFragment(false, customerCalendarFragment5, false, (CountdownViewHolder) null);
                                this.activity.setSelectedTab(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    try {
                        timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                        Fragment aboutFragment = new CustomerAboutFragment();
                        aboutFragment.setArguments(bundle);
                        this.activity.replaceFragment(false, aboutFragment, false, (CountdownViewHolder) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Position 0 always opens the others fragment; unlike the other branches it has no
                // try block of its own.
                Fragment otherFragment = new OtherFragment();
                otherFragment.setArguments(bundle);
                this.activity.replaceFragment(false, otherFragment, false, (CountdownViewHolder) null);
            }
        }

        @Override
        public void onTabUnselected(int i) {
        }

        @Override
        public void onTabSelected(int i) {
            // Only a fresh selection records tabIndex, which setupBottomNavigation later reuses as
            // the first selected position.
            this.activity.setTabIndex(i);
            Bundle bundle = new Bundle();
            bundle.putString("data", new Gson().toJson(CustomerDetailActivity.companion.getData()));
            bundle.putString("dataModel", this.activity.getIntent().getStringExtra("data"));
            // Same position mapping as onTabReselected; a change to one must be mirrored in the
            // other and in setupBottomNavigation.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i == 4 && (this.activity.getConfigPresenter().isMeetingModule() || this.activity.getConfigPresenter().isReminder())) {
                                try {
                                    this.activity.markTabSelected(4);
                                    timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                    Fragment customerCalendarFragment = new CustomerCalendarFragment();
                                    bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                    customerCalendarFragment.setArguments(bundle);
                                    this.activity.replaceFragment(false, customerCalendarFragment, false, (CountdownViewHolder) null);
                                    this.activity.setSelectedTab(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (this.activity.getConfigPresenter().hasFormsMetaData()) {
                            // Position 3 with forms metadata: connect when monitoring and log
                            // permission allow it, otherwise the calendar when meetings or
                            // reminders are on.
                            Boolean isCallMonitoringEnabled = this.activity.isCallMonitoringEnabled();
                            Intrinsics.checkNotNull(isCallMonitoringEnabled);
                            if (isCallMonitoringEnabled.booleanValue() && (this.activity.getRolesPermissions().canViewAllCallLogs() || this.activity.getRolesPermissions().canViewSmsLogs())) {
                                try {
                                    this.activity.markConnectTabSelected(3);
                                    timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                    Fragment customerConnectFragment = new CustomerConnectFragment();
                                    bundle.putBoolean("360", true);
                                    String collectionName = this.activity.getPrefsDataManager().getCollectionName();
                                    Intrinsics.checkNotNull(collectionName);
                                    bundle.putString("code", StringsKt.replace(collectionName, "df_", "", false));
                                    BeatPlanItem contact = this.activity.getContact();
                                    Intrinsics.checkNotNull(contact);
                                    bundle.putString("id", contact.getId());
                                    bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                    customerConnectFragment.setArguments(bundle);
                                    bundle.putBoolean("isOnline", false);
                                    // The filter JSON asks for all logs with no conditions; a
                                    // JSONException here is caught and no fragment swap happens.
                                    bundle.putString("filterData", NewCustomerDetailActivity.getFilterData(this.activity));
                                    this.activity.replaceFragment(false, customerConnectFragment, false, (CountdownViewHolder) null);
                                    this.activity.setSelectedTab(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (this.activity.getConfigPresenter().isMeetingModule() || this.activity.getConfigPresenter().isReminder()) {
                                try {
                                    this.activity.markTabSelected(3);
                                    timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                    Fragment customerCalendarFragment2 = new CustomerCalendarFragment();
                                    bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                    customerCalendarFragment2.setArguments(bundle);
                                    this.activity.replaceFragment(false, customerCalendarFragment2, false, (CountdownViewHolder) null);
                                    this.activity.setSelectedTab(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (this.activity.getConfigPresenter().isMeetingModule() || this.activity.getConfigPresenter().isReminder()) {
                            try {
                                this.activity.markTabSelected(3);
                                timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                Fragment customerCalendarFragment3 = new CustomerCalendarFragment();
                                bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                customerCalendarFragment3.setArguments(bundle);
                                this.activity.replaceFragment(false, customerCalendarFragment3, false, (CountdownViewHolder) null);
                                this.activity.setSelectedTab(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (this.activity.getConfigPresenter().hasFormsMetaData()) {
                        this.activity.markVisitsTabSelected(2);
                        try {
                            timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                            Fragment visitsFragment = new VisitsFragment();
                            bundle.putInt("selectedTab", this.activity.getSelectedTab());
                            visitsFragment.setArguments(bundle);
                            this.activity.replaceFragment(false, visitsFragment, false, (CountdownViewHolder) null);
                            this.activity.setSelectedTab(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Boolean isCallMonitoringEnabled2 = this.activity.isCallMonitoringEnabled();
                        Intrinsics.checkNotNull(isCallMonitoringEnabled2);
                        // Connect takes position 2 only when visits is absent and monitoring plus
                        // call or SMS log permission hold.
                        if (isCallMonitoringEnabled2.booleanValue() && (this.activity.getRolesPermissions().canViewAllCallLogs() || this.activity.getRolesPermissions().canViewSmsLogs())) {
                            this.activity.markConnectTabSelected(2);

                            try {
                                timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                Fragment customerConnectFragment2 = new CustomerConnectFragment();
                                bundle.putBoolean("360", true);
                                String collectionName2 = this.activity.getPrefsDataManager().getCollectionName();
                                Intrinsics.checkNotNull(collectionName2);
                                bundle.putString("code", StringsKt.replace(collectionName2, "df_", "", false));
                                BeatPlanItem contact2 = this.activity.getContact();
                                Intrinsics.checkNotNull(contact2);
                                bundle.putString("id", contact2.getId());
                                bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                customerConnectFragment2.setArguments(bundle);
                                bundle.putBoolean("isOnline", false);
                                bundle.putString("filterData", NewCustomerDetailActivity.getFilterData(this.activity));
                                this.activity.replaceFragment(false, customerConnectFragment2, false, (CountdownViewHolder) null);
                                this.activity.setSelectedTab(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (this.activity.getConfigPresenter().isMeetingModule() || this.activity.getConfigPresenter().isReminder()) {
                            this.activity.markTabSelected(2);

                            try {
                                timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                                Fragment customerCalendarFragment4 = new CustomerCalendarFragment();
                                bundle.putInt("selectedTab", this.activity.getSelectedTab());
                                customerCalendarFragment4.setArguments(bundle);
                                this.activity.replaceFragment(false, customerCalendarFragment4, false, (CountdownViewHolder) null);
                                this.activity.setSelectedTab(0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // The about fragment gets only the two base keys plus what replaceFragment
                    // adds; it gets no selectedTab hint, and the hint is not reset here.
                    try {
                        timber.log.Timber.d("dataobj data_obj initt customer detaill ");
                        Fragment aboutFragment = new CustomerAboutFragment();
                        aboutFragment.setArguments(bundle);
                        this.activity.replaceFragment(false, aboutFragment, false, (CountdownViewHolder) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // The others fragment is the first tab's view, and onBackPressed closes the
                // activity when it is on top.
                Fragment otherFragment = new OtherFragment();
                otherFragment.setArguments(bundle);
                this.activity.replaceFragment(false, otherFragment, false, (CountdownViewHolder) null);
            }
        }
    }

    /**
     * Has no members; the static companion instance carries no state.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The static field calls this with null; the argument is not read, and construction goes
         * through the private constructor.
         */
        public  Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
