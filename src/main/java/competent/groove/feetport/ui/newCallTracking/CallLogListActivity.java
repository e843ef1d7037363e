/*
 * Hosts a call log screen whose bottom navigation bar switches between call log fragments.
 * onCreate injects the dependencies, themes the toolbar and then builds the tabs. Which tabs
 * appear depends on the login user's manager flag and two role permissions. The tab listener
 * repeats those same checks to map a tab position back to a fragment. Each fragment gets a JSON
 * filter string and is shown through showFragment. onResume may open a semi-manual call tracking
 * popup and records that in a static flag reached through Companion.
 */
package competent.groove.feetport.ui.newCallTracking;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;
import com.mikepenz.iconics.IconicsDrawable;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.trackingCall.service.CallTrackingService;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newCallTracking.filter.FilterCallLogFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.CallLogFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.ConnectFragment;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.utils.IconSet.IconName;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CallLogListActivity extends BaseActivity {
    /**
     * Single instance that gives callers access to the static popupOpened flag.
     */
    public static final Companion Companion = new Companion();

    @Inject
    public DataManager dataManager;
    @Inject
    public RolesPermissions rolesPermissions;
    @Inject
    public PrefsDataManager prefsDataManager;

    public PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    /**
     * Injection must run before setupBottomNavigation, which reads dataManager and
     * rolesPermissions through their getters.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_call_log_list);
        activityComponent().inject(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);


        // Theme failures are only logged, so a theming error never stops the screen from opening.
        // If the outer apply calls throw, the tint of the navigation icon is skipped too.
        try {
            getModifyThemeColour().applyToolbarColors(this, (Toolbar) findViewById(R.id.toolbar));
            getModifyThemeColour().applyStatusBarColor(this);
            // Kept in its own try so that a missing navigation icon affects only its tint and
            // nothing else.
            try {
                Objects.requireNonNull(((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon()).setColorFilter(getModifyThemeColour().getPrimaryColorInt(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.call_log));

       setupBottomNavigation();
    }

    /**
     * The home (up) button closes the activity, and the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The popup opens only when call monitoring is enabled, the semi-manual flag is set and
     * CallTrackingService.logSent is false. When monitoring is disabled, the semi-manual flag is
     * cleared so that a stale request cannot open the popup later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isCallMonitoringEnabled()){
            BeatPlanContacts.Companion beatPlanContacts = BeatPlanContacts.Companion;
            if(!(beatPlanContacts.isSemiManual()&&!CallTrackingService.logSent)) return;
        }
        else {
            BeatPlanContacts.Companion.setSemiManual(false);
            return;
        }
        // Show the semi-manual call tracking popup for the pending contact
        Companion.setPopupOpened(true);
        Intent intent = new Intent(this, CallTrackingPopupActivity.class);
        intent.putExtra("isSemiManual", true);
        intent.putExtra("addContactFrom", true);
        intent.putExtra("data", new Gson().toJson(BeatPlanContacts.Companion.getDataModel()));
        intent.putExtra("collection", getPrefsDataManager().getCollectionName());
        startActivity(intent);
    }

    /**
     * Tabs are added in a fixed order: Me always, Team only for managers, All only when the user
     * lacks either user-specific permission, and Filters always. So positions shift by role; for
     * example, a non-manager with both permissions sees just Me(0) and Filters(1).
     */
    private void setupBottomNavigation() {
        ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).setBackgroundStyle(1);

        try {
            ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).setBarBackgroundColor(getModifyThemeColour().getPrimaryColor());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar))
                .addItem(new BottomNavigationItem(
                        createIconDrawable("directions_walk"),
                        getString(R.string.me)
                )
                        .setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt())
                        .setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha())
                );

        // Manager status is the string "1"; requireNonNull throws if there is no login user.
        if ("1".equals(Objects.requireNonNull(getDataManager().getLoginUser()).is_manager())) {
            ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar))
                    .addItem(new BottomNavigationItem(
                            createIconDrawable("group"),
                            getString(R.string.team)
                    )
                            .setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt())
                            .setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha())
                    );
        }
        // All is hidden only when both the call log and SMS user-specific permissions are granted.
        if(!(getRolesPermissions().canViewUserSpecificCallLog()&&getRolesPermissions().canViewUserSpecificSms())) {
            ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar))
                    .addItem(new BottomNavigationItem(
                            createIconDrawable("location_city"),
                            getString(R.string.all)
                    )
                            .setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt())
                            .setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha())
                    );
        }
        getRolesPermissions().canSearchTask();
        ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar))
                .addItem(new BottomNavigationItem(
                        createIconDrawable("filter_alt"),
                        getString(R.string.filters)
                )
                        .setActiveColor(getModifyThemeColour().getPrimaryDarkColorInt())
                        .setInActiveColor(getModifyThemeColour().getPrimaryDarkColorWithAlpha())
                );
        ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar))
                .setFirstSelectedPosition(0)
                .initialise();

        ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            // Re-derives the tab at this position from the same manager and permission checks used
            // to build the bar. With manager=false and both permissions=false the tabs are Me,
            // All, Filters, so position 1 gives the All ConnectFragment and position 2 gives
            // FilterCallLogFragment.
            @Override
            public void onTabSelected(int position) {
                // This default CallLogFragment is shown only if the position matches no case
                // below. The bundle created here is reused by the ConnectFragment branches, which
                // overwrite isOnline.
                Fragment fragment = new CallLogFragment();
                Bundle bundle = new Bundle();
                try {
                    bundle.putBoolean("isOnline", false);
                    fragment.setArguments(bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Me is the only ConnectFragment given isOnline=false; Team and All pass true.
                // FilterCallLogFragment gets no arguments.
                switch (position) {
                    case 0:
                        fragment = new ConnectFragment();
                        bundle.putBoolean("isOnline", false);
                        bundle.putString("filterData", buildMeFilterJson());
                        bundle.putString("tabFrom", "me");
                        fragment.setArguments(bundle);
                        break;
                    // Position 1 is Team for managers. For anyone else it is Filters when both
                    // permissions are held, otherwise All.
                    case 1:
                        if("1".equals(Objects.requireNonNull(getDataManager().getLoginUser()).is_manager())){
                            fragment = new ConnectFragment();
                            bundle.putBoolean("isOnline", true);
                            bundle.putString("filterData", buildTeamFilterJson());
                            bundle.putString("tabFrom", "team");
                            fragment.setArguments(bundle);
                        }
                        else if(getRolesPermissions().canViewUserSpecificCallLog()&&getRolesPermissions().canViewUserSpecificSms()){
                            fragment = new FilterCallLogFragment();
                        } else {
                            fragment = new ConnectFragment();
                            bundle.putBoolean("isOnline", true);
                            bundle.putString("filterData", buildAllFilterJson());
                            bundle.putString("tabFrom", "all");
                            fragment.setArguments(bundle);
                        }
                        break;
                    // For a manager, position 2 is All, or Filters when the All tab was left out.
                    // For a non-manager who reaches position 2, All must have come first, so
                    // position 2 is Filters.
                    case 2:
                        if("1".equals(Objects.requireNonNull(getDataManager().getLoginUser()).is_manager())) {
                            if(getRolesPermissions().canViewUserSpecificCallLog()&&getRolesPermissions().canViewUserSpecificSms()){
                                fragment = new FilterCallLogFragment();
                            }
                            else {
                                fragment = new ConnectFragment();
                                bundle.putBoolean("isOnline", true);
                                bundle.putString("filterData", buildAllFilterJson());
                                bundle.putString("tabFrom", "all");
                                fragment.setArguments(bundle);
                            }
                        }else{
                            fragment = new FilterCallLogFragment();
                        }

                        break;
                    // Position 3 exists only when all four tabs were added, and then it is
                    // Filters.
                    case 3:
                        fragment = new FilterCallLogFragment();
                        break;
                }
                showFragment(false, fragment);
            }

            @Override
            public void onTabReselected(int position) {

            }

            @Override
            public void onTabUnselected(int position) {

            }
        });
        ((BottomNavigationBar) findViewById(R.id.bottomNavigationBar)).selectTab(0);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * popupOpened is static, so its value is shared by every instance of the activity and lasts
     * until it is set again.
     */
    public static final class Companion {
        private Companion() {

        }

        public final boolean getPopupOpened() {
            return popupOpened;
        }

        public static void setPopupOpened(boolean opened) {
            CallLogListActivity.popupOpened = opened;
        }
    }

    /**
     * The All, Me and Team filters differ only in the extra only_me or only_my_team key. Each uses
     * name "all", module "logs", an empty filter_list and is_public true.
     */
    private String buildAllFilterJson() {
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("name", "all");
            jsonData.put("module", "logs");
            jsonData.put("cannonical_name", "");
            jsonData.put("filter_list", new JSONArray());
            jsonData.put("is_public", true);
            return jsonData.toString();
        } catch (JSONException e) {
            // JSONException is rethrown unchecked, so a failure here stops tab selection rather
            // than sending an empty filter.
            throw new RuntimeException(e);
        }
    }

    private String buildMeFilterJson() {
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("name", "all");
            jsonData.put("only_me", true);
            jsonData.put("module", "logs");
            jsonData.put("cannonical_name", "");
            jsonData.put("filter_list", new JSONArray());
            jsonData.put("is_public", true);
            return jsonData.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private String buildTeamFilterJson() {
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("name", "all");
            jsonData.put("only_my_team", true);
            jsonData.put("module", "logs");
            jsonData.put("cannonical_name", "");
            jsonData.put("filter_list", new JSONArray());
            jsonData.put("is_public", true);
            return jsonData.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    /**
     * The "ic_" prefix makes, for example, "group" look up IconName.ic_group. Enum valueOf throws
     * IllegalArgumentException when no constant has that name.
     */
    public final Drawable createIconDrawable(String name) {

        IconicsDrawable iconicsDrawable = new IconicsDrawable(this);
        iconicsDrawable.icon(IconName.valueOf("ic_" + name));
        iconicsDrawable.sizeDp(24);
        return iconicsDrawable;

    }

    /**
     * The fragment's class name serves as the back stack tag. If an entry with that tag exists,
     * popBackStackImmediate pops back to it and returns true, and the new instance is not used.
     * Otherwise the container's content is replaced with the new fragment.
     */
    public final void showFragment(boolean addToBackStack, Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        String name = fragment.getClass().getName();
        // Only replace when the fragment could not be restored from the back stack
        if (!supportFragmentManager.popBackStackImmediate(name, 0)) {
            transaction.replace(R.id.frame_layout, fragment);
        }
        transaction.setTransition(4099);
        // Every call in this class passes false, so these tab switches never add back stack
        // entries.
        if (addToBackStack) {
            transaction.addToBackStack(name);
        }
        transaction.commit();
    }

    private static boolean popupOpened;

    /**
     * True only when the login user's call monitoring setting equals "true", ignoring case: "TRUE"
     * gives true, while "1" or null gives false. Any exception, such as a missing login user, is
     * logged and treated as disabled.
     */
    public final boolean isCallMonitoringEnabled() {
        try {
            return Objects.requireNonNull(getDataManager().getLoginUserAlt()).getSms_call_recording().is_allow_call_monitoring() != null && StringsKt.equals(Objects.requireNonNull(getDataManager().getLoginUserAlt()).getSms_call_recording().is_allow_call_monitoring(), "true", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final RolesPermissions getRolesPermissions() {
        return rolesPermissions;
    }
}
