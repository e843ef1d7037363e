/*
 * Entry activity for launcher shortcuts. It reads the shortcut key from the intent extra named by
 * AppConstants.INSTANCE.scannerPackage() and checks the session through Logout. A logged-in user
 * with an enabled key is sent to the matching screen and this activity finishes. Otherwise a
 * dialog explains the problem and either logs out or returns to the dashboard. onCreate must
 * inject and attach both presenters before the intent is handled, because every getter throws on
 * an uninjected field.
 */
package competent.groove.feetport.ui.dashboard.shortcuts;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.smartlocation.utils.LocationUtils;
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dashboard.shortcuts.model.ShortcutModels;
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenter;
import competent.groove.feetport.ui.dashboard.shortcuts.view.ShortcutView;
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity;
import competent.groove.feetport.ui.kiosk.KioskActivity;
import competent.groove.feetport.ui.manuals.ManualActivity;
import competent.groove.feetport.ui.meetings.ActivityMeetings;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity;
import competent.groove.feetport.ui.settings.SettingsActivity;
import competent.groove.feetport.ui.tapTargets.TapTargetsActivity;
import competent.groove.feetport.ui.userprofile.UserProfileActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.BrandConfig;
import competent.groove.feetport.utils.Logout;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutIntentActivity extends BaseActivity implements ShortcutView {

    /**
     * This field and the three below are null until component.inject runs in onCreate; their
     * getters throw if read earlier.
     */
    @Inject
    public ShortcutPresenter mPresenter;

    @Inject
    public Logout logout;

    @Inject
    public LocationUtils locationUtils;


    @Inject
    public ModulesConfigPresenter configPresenter;
    public final LocationUtils getLocationUtils() {
        LocationUtils locationUtils = this.locationUtils;
        if (locationUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationUtils");
        }

        return locationUtils;
    }


    public final Logout getLogout() {
        Logout logout = this.logout;
        if (logout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logout");
        }

        return logout;
    }


    public final ShortcutPresenter getPresenter() {
        ShortcutPresenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        return presenter;
    }


    /**
     * Injection has to come before attachView, because getPresenter and getConfigPresenter throw
     * on null fields. Attaching first means that presenter work started by the shortcut, such as
     * the attendance check, can call back into this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind so that the bind can find its views.
        setContentView( R.layout.activity_shortcut_intent);
        ActivityComponent component = this.activityComponent();
        Intrinsics.checkNotNull((Object) component);
        component.inject(this);
        this.getPresenter().attachView(this);
        this.getConfigPresenter().attachView(this);
        ButterKnife.bind(this);




        try{
            handleShortcutIntent();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Chooses one of four outcomes. With no login, a dialog offers a plain logout. If logged in
     * but isLoggedOut also reports true, a dialog leads to logoutWithAction. An enabled key opens
     * its target. A disabled key shows a dialog that returns to the dashboard. Failures are
     * printed, and the method always returns Unit.INSTANCE.
     */
    private final Unit handleShortcutIntent() {

        try{
            // When the extra is missing, text is null, and Kotlin's null-aware equals then matches
            // none of the named keys.
            String text = getIntent().getStringExtra(AppConstants.INSTANCE.scannerPackage());
            timber.log.Timber.d(Intrinsics.stringPlus("getIntentData text ", text));
            timber.log.Timber.d(Intrinsics.stringPlus("getIntentData logout ", getLogout().isLoggedOut()));


            if(getLogout().isLoggedIn()) {




                // This state is checked before the key, so a session in this state never reaches a
                // shortcut target even when the key is enabled.
                if (getLogout().isLoggedOut()) {






                    CustomAlerts.AlertDialogs alertDialogs = CustomAlerts.alertDialogs;

                    String template = this.getResources()
                            .getString(R.string.error_on_shortcut_click_user_had_already_logout);

                    Intrinsics
                            .checkNotNullExpressionValue(template, "resources.getString(R.st…_user_had_already_logout)");

                    // The case-sensitive replace swaps only the exact token "{{app_name}}" for the
                    // brand's app name.
                    String placeholder = "{{app_name}}";

                    String appName = BrandConfig.INSTANCE.getAppName();

                    String message = StringsKt
                            .replace(template, placeholder, appName, false);


                    // The dialog has an empty title. stringPlus("", …) turns the message and
                    // button text into plain strings.
                    alertDialogs
                            .showActionDialog(this, "",
                                    Intrinsics.stringPlus("", message),
                                    Intrinsics
                                            .stringPlus("",
                                                    this
                                                            .getResources()
                                                            .getString(R.string.dialog_button_ok)),
                                    new VoidCallback() {


                                                @Override
                                                public void onTriggered() {


                                                    // This activity is not finished here; leaving it is
                                                    // left to logoutWithAction.
                                                    ShortcutIntentActivity.this.getLogout().logoutWithAction("Logout");


                                                }


                                            });


                }else if(isShortcutEnabled(text)){

                    openShortcutTarget(text);

                }



                else {

                    // A disabled key uses a separate message. Its OK button leads back to the
                    // dashboard instead of logging out.
                    CustomAlerts.AlertDialogs alertDialogs = CustomAlerts.alertDialogs;

                    String template = this.getResources().getString(R.string.error_on_click_disable_shortcut_fields);

                    Intrinsics.checkNotNullExpressionValue(template, "resources.getString(R.st…_disable_shortcut_fields)");

                    String placeholder = "{{app_name}}";

                    String appName = BrandConfig.INSTANCE.getAppName();

                    String message = StringsKt.replace(template, placeholder, appName, false);


                    alertDialogs.showActionDialog(this, "", Intrinsics.stringPlus("", message),
                            Intrinsics.stringPlus("", this.getResources().getString(R.string.dialog_button_ok)),
                            new VoidCallback() {

                        @Override
                        public void onTriggered() {

                            Intent intent = new Intent(ShortcutIntentActivity.this, DashBoardActivity.class);

                            // The "shortcut" value in this extra tells DashBoardActivity where the
                            // launch came from. NEW_TASK with CLEAR_TOP reuses an existing
                            // dashboard, and finish removes this screen from the back stack.
                            intent.putExtra(AppConstants.INSTANCE.scannerPackage(),"shortcut");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            startActivity(intent);

                            finish();
                        }
                    });
                }
            }



            else {

                // With no login, the same message as the isLoggedOut case is shown, but OK calls
                // plain logout() rather than logoutWithAction.
                CustomAlerts.AlertDialogs alertDialogs = CustomAlerts.alertDialogs;

                String template = this.getResources().getString(R.string.error_on_shortcut_click_user_had_already_logout);

                Intrinsics.checkNotNullExpressionValue(template, "resources.getString(R.st…_user_had_already_logout)");

                String placeholder = "{{app_name}}";

                String appName = BrandConfig.INSTANCE.getAppName();

                String message = StringsKt.replace(template, placeholder, appName, false);


                alertDialogs.showActionDialog(this, "", Intrinsics.stringPlus("", message),

                        Intrinsics.stringPlus("", this.getResources().getString(R.string.dialog_button_ok)),

                        new VoidCallback() {

                    @Override
                    public void onTriggered() {
                        ShortcutIntentActivity.this.getLogout().logout();
                    }

                });

            }

        }catch (Exception e){
            e.printStackTrace();
        }



        return Unit.INSTANCE;

    }

    /**
     * Maps the key, ignoring case, to a target activity and its extras. Most branches forward the
     * key as given under the scannerPackage() extra. For example, "Calendar" opens
     * DashBoardStaticModulesActivity with key "Calendar" and selectedTab 2. After the branches,
     * every intent gets the same flags, is started, and this activity finishes.
     */
    private final void openShortcutTarget(String key){

        try{

            Intent intent = null;

            if (StringsKt.equals(key, "today", true)) {
                intent = new Intent(this.getApplicationContext(), TodayRouteActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                } else if (StringsKt.equals(key, "attendance", true)) {

                // Attendance is handed to the config presenter's checkAttendanceStatus. This
                // activity is attached as that presenter's view, so the result can come back
                // through the view methods below.
                this.getConfigPresenter().checkAttendanceStatus();


                    Intrinsics.checkNotNull((Object) null);
                    ((Intent)null).putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                } else if (StringsKt.equals(key, "activities", true)) {
                    intent = new Intent(this.getApplicationContext(), DashBoardActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), "activities");
                    // A second putExtra under the same name replaces the first, so the value that
                    // arrives is the key as given, for example "Activities".
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                } else if (StringsKt.equals(key, "beat_plan", true)) {
                    // Beat plan opens the static modules screen on the non-dynamic "contacts"
                    // entry at index 0, titled with the contacts string.
                    intent = new Intent(this, DashBoardStaticModulesActivity.class);
                    intent.putExtra("isDynamic", false);
                    intent.putExtra("index", 0);
                    intent.putExtra("key", "contacts");
                    intent.putExtra("title", this.getString(R.string.contacts));
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                } else if (StringsKt.equals(key, "learning", true)) {
                    // Learning is the only target started without any extra.
                    intent = new Intent(this.getApplicationContext(), NewLearningActivity.class);

                } else if (StringsKt.equals(key, "kiosk", true)) {
                    // Kiosk sends the fixed value "dashboard_kiosk" instead of the key and asks
                    // for the "pin_screen" step through param1Key.
                    intent = new Intent(this.getApplicationContext(), KioskActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), "dashboard_kiosk");
                    intent.putExtra(AppConstants.param1Key, "pin_screen");

                } else if (StringsKt.equals(key, "performance", true)) {
                    intent = new Intent(this.getApplicationContext(), DashBoardActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), "graphs");
                    // This replaces the "graphs" value set just above, so the dashboard receives
                    // the key, for example "performance".
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                } else if (StringsKt.equals(key, "calendar", true)) {
                    intent = new Intent(this.getApplicationContext(), DashBoardStaticModulesActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));
                    intent.putExtra("key", key).putExtra("title", getString(R.string.shortcut_name_calendar)).putExtra("selectedTab", 2);

                } else if (StringsKt.equals(key, "profile", true)) {
                    intent = new Intent(this.getApplicationContext(), UserProfileActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                } else if (StringsKt.equals(key, "self_help", true)) {
                    intent = new Intent(this.getApplicationContext(), TapTargetsActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                } else if (StringsKt.equals(key, "settings", true)) {
                    intent = new Intent(this.getApplicationContext(), SettingsActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                } else {
                if (StringsKt.equals(key, "expenses", true)) {

                    intent = new Intent(this.getApplicationContext(), ClaimManagementActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                }else if(StringsKt.equals(key, "reminders", true)){
                    intent = new Intent(this.getApplicationContext(), RemindersListActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                }

                else

                if(StringsKt.equals(key, "meetings", true)){

                    intent = new Intent(this.getApplicationContext(), ActivityMeetings.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                }



                else {
                    // Every key without its own branch ends here, including "video_manual",
                    // "support" and "products", which isShortcutEnabled also accepts.
                    intent = new Intent(this.getApplicationContext(), ManualActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(), Intrinsics.stringPlus("", key));

                }
            }


                // NEW_TASK lets the start work with the application context used by most branches.
                // CLEAR_TOP brings an existing copy of the target forward, and finish drops this
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);

                finish();

        }catch (Exception e){
            // If building or starting the intent fails, the error is only printed and this
            // activity stays open without navigating.
            e.printStackTrace();
        }

    }


    public final ModulesConfigPresenter getConfigPresenter() {
        ModulesConfigPresenter presenter = this.configPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configPresenter");
        }

        return presenter;
    }

    /**
     * Returns the module flag that gates each key, ignoring case, with false as the default. For
     * example, "calendar" is enabled when leave management is on, and otherwise only if area
     * mapping is on. "profile", "settings", "video_manual", "support", "meetings" and unknown keys
     * count as enabled. An exception before a flag is read leaves the result false.
     */
    private final boolean isShortcutEnabled(String key) {
        boolean update = false;


        try {
            if (StringsKt.equals(key, "today", true)) {
                update = this.getConfigPresenter().hasFormsMetaData();
            } else if (StringsKt.equals(key, "attendance", true)) {
                update = this.getConfigPresenter().isSettingEnabled();
            } else if (StringsKt.equals(key, "activities", true)) {
                update = this.getConfigPresenter().hasFormsMetaData();
            } else if (StringsKt.equals(key, "beat_plan", true)) {
                update = this.getConfigPresenter().isBeatPlan();
            } else if (StringsKt.equals(key, "products", true)) {
                update = this.getConfigPresenter().hasPendingForms();
            } else if (StringsKt.equals(key, "learning", true)) {
                update = this.getConfigPresenter().isQuizAllowed();
            } else if (StringsKt.equals(key, "kiosk", true)) {
                update = this.getConfigPresenter().isKiosk();
            } else if (StringsKt.equals(key, "performance", true)) {
                update = this.getConfigPresenter().hasGraphsAnalytics();
            } else if (StringsKt.equals(key, "calendar", true)) {
                // The inner try means a failure in isAreaMapping leaves calendar disabled instead
                // of reaching the outer handler.
                if (!this.getConfigPresenter().isLeaveManagement()) {
                    try {
                        update = this.getConfigPresenter().isAreaMapping();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    update = true;
                }
            } else if (!StringsKt.equals(key, "profile", true)) {
                // Expenses, self help and reminders return their flag directly, so the catch-all
                // true further down never applies to them.
                if (StringsKt.equals(key, "expenses", true)) {

                    return getConfigPresenter().isClaimManagement();

                } else if (StringsKt.equals(key, "self_help", true)){

                    return getConfigPresenter().isTapTarget();

                }else {
                if (StringsKt.equals(key, "video_manual", true) || StringsKt.equals(key, "support", true) || StringsKt.equals(key, "settings", true)) {
                    update = true;
                }

                // Reminders returns here, so its own flag wins over the default true set on the
                // next line.
                if(StringsKt.equals(key, "reminders", true)){
                        return getConfigPresenter().isReminder();

                    }

                // meetings and any other key count as enabled
                update = true;


            }
            }else{
                // Reached only for "profile", which is always enabled.
                update = true;
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

        return update;
    }




    /**
     * Intentionally empty: this activity routes a single shortcut and does not display a shortcut
     * list.
     */
    public void showShortcuts(ArrayList<ShortcutModels> shortcuts, HashMap<String, String> options) {
    }

    /**
     * Shows an OK dialog and then, like the disabled-key case, returns to the dashboard with the
     * "shortcut" extra and finishes.
     */
    @Override
    public void showErrorAndGoToDashboard(String error) {

        try {
            CustomAlerts.alertDialogs.showOkDialog(this,
                    this.getString(R.string.error_title_oops), error,

                    new VoidCallback() {

                @Override
                public void onTriggered() {

                    Intent intent = new Intent(ShortcutIntentActivity.this, DashBoardActivity.class);

                    intent.putExtra(AppConstants.INSTANCE.scannerPackage(),"shortcut");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(intent);

                    finish();


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Only the confirm action continues. It tries to start the location alarm, then opens geo
     * attendance.
     */
    @Override
    public void showErrorAndRetryGeoAttendance(String error) {

        try {
            CustomAlerts.alertDialogs.showConfirmDialog(this,
                    this.getString(R.string.error_title_oops), error,

                    new VoidCallback() {

                        @Override
                        public void onTriggered() {

                            // A failure to start the alarm is printed and does not stop geo
                            // attendance from opening.
                            try {
                                    (ShortcutIntentActivity.this.getLocationUtils()).startAlarm();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ((ShortcutIntentActivity.this)).openGeoAttendance();

                        }


                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts GeoAttendanceActivity and finishes this activity, with the loading state shown around
     * the hand-off.
     */
    @Override
    public void openGeoAttendance() {
        try {
            showLoading();
                    startActivity(new Intent(this, GeoAttendanceActivity.class));
                    finish();
                    hideLoading();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing to clear: this activity keeps no cache of found views.
     */
    @Override
    public void _$_clearFindViewByIdCache() {

    }
}
