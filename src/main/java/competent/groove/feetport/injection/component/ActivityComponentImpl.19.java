package competent.groove.feetport.injection.component;

import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.log.AuditLogs;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.smartlocation.utils.LocationUtils;
import competent.groove.feetport.syncManager.SyncProgressNotification;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.beatPlan.fragments.BeatFragment;
import competent.groove.feetport.ui.beatPlan.fragments.BeatFragment_MembersInjector;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter_MembersInjector;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenterFactory;
import competent.groove.feetport.ui.beatPlan.presenter.BeatPresenter;
import competent.groove.feetport.ui.beatPlan.presenter.BeatPresenterFactory;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.locationAnalysis.LocationAnalysisPresenter;
import competent.groove.feetport.ui.dashboard.locationAnalysis.LocationAnalysisPresenterFactory;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageFormActivity;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageFormActivity_MembersInjector;
import competent.groove.feetport.ui.dynamicform.pagebreak.presenter.PageBreakPresenter;
import competent.groove.feetport.ui.dynamicform.pagebreak.presenter.PageBreakPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.geoattendance.location.LocationPresenter;
import competent.groove.feetport.ui.geoattendance.location.LocationPresenterFactory;
import competent.groove.feetport.ui.geoattendance.location.LocationPresenter_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserActivity;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserMvpPresenter;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.connected.ThisMonthFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ThisMonthFragment_MembersInjector;
import competent.groove.feetport.ui.scheduler.fragments.TerminateFragment;
import competent.groove.feetport.ui.scheduler.fragments.TerminateFragment_MembersInjector;
import competent.groove.feetport.ui.tapTargets.presenter.TapTargetsPresenter;
import competent.groove.feetport.ui.teamDirectory.FilterResultTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.FilterResultTeamDirectoryActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.filter.CreateFilterTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.filter.CreateFilterTeamDirectoryActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.filter.FilterTeamDirectoryFragment;
import competent.groove.feetport.ui.teamDirectory.filter.FilterTeamDirectoryFragment_MembersInjector;
import competent.groove.feetport.ui.userlogin.LoginActivity;
import competent.groove.feetport.ui.userlogin.LoginActivity_MembersInjector;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This component exposes activity-level injection through ActivitySubcomponentImpl. It holds the
 * application component that supplies every shared dependency.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
  /**
   * Every dependency below is read from this component on each call. It must be assigned before
   * any inject or provide method runs, or the first access throws NullPointerException.
   */
  private ApplicationComponent appComponent;

  private MinioFileUploadingProvider minioFileUploadingProvider;

  private Provider<DashboardPresenter> dashboardPresenterProvider;

  private Provider<KioskPresenter> kioskPresenterProvider;

  // Activity-scoped injector; every dependency is taken from the application component and null-checked.
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    /**
     * ContextFactory reads this module for the beat presenters' context. It must be set before
     * either of those presenters is provided.
     */
    private ActivityModule activityModule;

    /**
     * This injects the filter-result screen with base activity members, role permissions, a second
     * data manager reference and a new presenter.
     */
    private FilterResultTeamDirectoryActivity injectFilterResultTeamDirectoryActivity(FilterResultTeamDirectoryActivity instance) {
      // Base activity members are injected before the subclass's own members. Code in the subclass
      // setters can therefore rely on the base fields already being set.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager mDataManagerProvider =  appComponent.dataManager();
      // A null from the application component throws NullPointerException here with this message.
      // Members injected above stay set, so the activity is left half-injected, and the exception
      // propagates to whoever asked for the injection.
      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");

      BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider);
      PrefsDataManager mPrefsManagerProvider =  appComponent.prefsDataManager();
      Preconditions.checkNotNull(mPrefsManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerProvider);
      ModifyThemeColour modifyThemeColourProvider =  appComponent.modifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      RolesPermissions rolesPermissionsProvider =  appComponent.rolesPermissions();
      Preconditions.checkNotNull(rolesPermissionsProvider, "Cannot return null from a non-@Nullable component method");
      FilterResultTeamDirectoryActivity_MembersInjector.injectRolesPermissions(instance, rolesPermissionsProvider);
      // The data manager is fetched a second time for the subclass field. Both fields hold the
      // same object only if the application component hands back one shared instance.
      DataManager dataManagerProvider =  appComponent.dataManager();
      Preconditions.checkNotNull(dataManagerProvider, "Cannot return null from a non-@Nullable component method");
      FilterResultTeamDirectoryActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
      // A new presenter is created for every activity injected, so nothing is shared between
      // instances of this screen.
      FilterResultTeamDirectoryActivity_MembersInjector.injectPresenter(instance, createUserListPresenter());
      return instance;
    }

    /**
     * This fills only the API headers. The constructor arguments are supplied by
     * provideLocationPresenter before this is called.
     */
    private LocationPresenter injectLocationPresenter(LocationPresenter instance) {
      ApiHeaders options =  appComponent.apiHeaders();
      Preconditions.checkNotNull(options, "Cannot return null from a non-@Nullable component method");
      LocationPresenter_MembersInjector.injectMApiHeaders(instance, options);
      return instance;
    }

    /**
     * Only the form data is supplied here; any constructor arguments come from the caller that
     * built the instance.
     */
    private PageBreakPresenter injectPageBreakPresenter(PageBreakPresenter instance) {
      FormData mFormSettingsProvider =  appComponent.formData();
      Preconditions.checkNotNull(mFormSettingsProvider, "Cannot return null from a non-@Nullable component method");
      PageBreakPresenter_MembersInjector.injectFormData(instance, mFormSettingsProvider);
      return instance;
    }

    /**
     * This injects the assign-user screen with base activity members, a new presenter, and the
     * subclass prefs field.
     */
    private SelectAssignUserActivity injectSelectAssignUserActivity(SelectAssignUserActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());

      DataManager mDataManagerProvider =  appComponent.dataManager();

      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");

      BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider);

      PrefsDataManager mPrefsManagerProvider =  appComponent.prefsDataManager();

      Preconditions.checkNotNull(mPrefsManagerProvider, "Cannot return null from a non-@Nullable component method");

      BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerProvider);

      ModifyThemeColour modifyThemeColourProvider =  appComponent.modifyThemeColour();

      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");

      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);

      // The presenter is created and set before the subclass's own prefs field is assigned. Setup
      // that runs during presenter creation cannot see that field on the activity.
      SelectAssignUserActivity_MembersInjector.injectMPresenter(instance, createAssignUserPresenter());

      // This is fetched separately from the base prefs manager above, and it fills the subclass's
      // own field.
      PrefsDataManager prefsDataManagerProvider =  appComponent.prefsDataManager();

      Preconditions.checkNotNull(prefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");

      SelectAssignUserActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManagerProvider);

      return instance;
    }

    /**
     * Fragments receive only the network error and theme colour from the base class. Data and
     * prefs managers are not injected at this level.
     */
    private TerminateFragment injectTerminateFragment(TerminateFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColourProvider =  appComponent.modifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      TerminateFragment_MembersInjector.injectMPresenter(instance, terminatePresenter());
      return instance;
    }

    private BeatFragmentPresenter provideBeatFragmentPresenter() {
      // The context comes from the activity module, so this presenter holds the activity's
      // context, not the application context.
      Context context = ContextFactory.provideContext(activityModule);
      DataManager dataManager = appComponent.dataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      PrefsDataManager prefsDataManager = appComponent.prefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      ApiService2 apiService = appComponent.apiService();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      // The presenter is built through its constructor first, and its fields are filled only
      // afterwards. The constructor must therefore not read any field-injected member.
      BeatFragmentPresenter instance = BeatFragmentPresenterFactory.newInstance(context, dataManager, prefsDataManager, apiService);
      injectBeatFragmentPresenter(instance);
      return instance;
    }

    /**
     * The API service is the only constructor argument. Any further members are filled by
     * injectLocationAnalysisPresenter after construction.
     */
    private LocationAnalysisPresenter provideLocationAnalysisPresenter() {
      ApiService2 apiService = appComponent.apiService();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      LocationAnalysisPresenter instance = LocationAnalysisPresenterFactory.newInstance(apiService);
      injectLocationAnalysisPresenter(instance);
      return instance;
    }

    private SyncProgressNotification provideSyncProgressNotification() {
      // Unlike the beat presenters, this uses the application component's context. The
      // notification is then not tied to the activity's context.
      Context context = appComponent.context();
      Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      DataManager dataManager = appComponent.dataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      PrefsDataManager prefsDataManager = appComponent.prefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      // The notification receives all three dependencies through its constructor, and no member
      // injection follows.
      return new SyncProgressNotification(context, dataManager, prefsDataManager);
    }

    /**
     * The headers are injected before the form settings. If the form data check fails, the headers
     * are already set.
     */
    private BeatActionPresenter injectBeatActionPresenter(BeatActionPresenter instance) {

      ApiHeaders options =  appComponent.apiHeaders();

      Preconditions.checkNotNull(options, "Cannot return null from a non-@Nullable component method");

      BeatActionPresenter_MembersInjector.injectMApiHeaders(instance, options);

      FormData mFormSettingsProvider =  appComponent.formData();

      Preconditions.checkNotNull(mFormSettingsProvider, "Cannot return null from a non-@Nullable component method");

      BeatActionPresenter_MembersInjector.injectFormSettings(instance, mFormSettingsProvider);

      return instance;
    }

    /**
     * This follows the same base-first order as the other activities. The presenter is set before
     * the subclass prefs field.
     */
    private CreateFilterTeamDirectoryActivity injectCreateFilterTeamDirectoryActivity2(CreateFilterTeamDirectoryActivity instance) {

      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager mDataManagerProvider =  appComponent.dataManager();
      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider);
      PrefsDataManager mPrefsManagerProvider =  appComponent.prefsDataManager();
      Preconditions.checkNotNull(mPrefsManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerProvider);
      ModifyThemeColour modifyThemeColourProvider =  appComponent.modifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      CreateFilterTeamDirectoryActivity_MembersInjector.injectMPresenter(instance, createTeamDirectoryCreateFilterPresenter());
      PrefsDataManager prefsDataManagerProvider =  appComponent.prefsDataManager();
      Preconditions.checkNotNull(prefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      CreateFilterTeamDirectoryActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManagerProvider);
      return instance;
    }

    /**
     * Base fragment members come first, then a new filter presenter for each injection.
     */
    private FilterTeamDirectoryFragment injectFilterTeamDirectoryFragment(FilterTeamDirectoryFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColourProvider =  appComponent.modifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      FilterTeamDirectoryFragment_MembersInjector.injectMPresenter(instance, createTeamDirectoryFilterPresenter());
      return instance;
    }

    /**
     * This injects the login screen. The base activity members come first, followed by its own
     * services, presenter and location utilities.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {

      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager mDataManagerProvider = appComponent.dataManager();
      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider);
      PrefsDataManager mPrefsManagerProvider =  appComponent.prefsDataManager();
      Preconditions.checkNotNull(mPrefsManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerProvider);
      ModifyThemeColour modifyThemeColourProvider =  appComponent.modifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);

      AuditLogs mAuditLogsProvider =  appComponent.auditLogs();
      Preconditions.checkNotNull(mAuditLogsProvider, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectMAuditLogs(instance, mAuditLogsProvider);
      ApiService2 apiRestServiceProvider =  appComponent.apiService();

      Preconditions.checkNotNull(apiRestServiceProvider, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectMRestService(instance, apiRestServiceProvider);
      // The login presenter is injected only after the audit logs and the REST service are in
      // place. Each injection builds a fresh presenter.
      LoginActivity_MembersInjector.injectMLoginPresenter(instance, provideLoginPresenter());
      PrefsDataManager prefsDataManagerProvider =  appComponent.prefsDataManager();
      Preconditions.checkNotNull(prefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManagerProvider);
      DataManager dataManagerProvider =  appComponent.dataManager();
      Preconditions.checkNotNull(dataManagerProvider, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
      // Location utilities are the last member set. If this null check fails, every earlier login
      // dependency is already assigned.
      LocationUtils locationUtilsProvider =  appComponent.locationUtils();
      Preconditions.checkNotNull(locationUtilsProvider, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectLocationUtils(instance, locationUtilsProvider);
      return instance;
    }

    /**
     * The form settings are set before the subclass prefs field. Both come straight from the
     * application component, and this activity gets no presenter.
     */
    private PageFormActivity injectPageFormActivity(PageFormActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager mDataManagerProvider =  appComponent.dataManager();
      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider);
      PrefsDataManager mPrefsManagerProvider =  appComponent.prefsDataManager();
      Preconditions.checkNotNull(mPrefsManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerProvider);
      ModifyThemeColour modifyThemeColourProvider =  appComponent.modifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      FormData mFormSettingsProvider =  appComponent.formData();
      Preconditions.checkNotNull(mFormSettingsProvider, "Cannot return null from a non-@Nullable component method");
      PageFormActivity_MembersInjector.injectFormSettings(instance, mFormSettingsProvider);
      PrefsDataManager prefsDataManagerProvider =  appComponent.prefsDataManager();
      Preconditions.checkNotNull(prefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      PageFormActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManagerProvider);
      return instance;
    }

    /**
     * The presenter's API headers and prefs manager are filled after it has been constructed
     * elsewhere.
     */
    private SelectAssignUserMvpPresenter injectSelectAssignUserMvpPresenter(SelectAssignUserMvpPresenter instance) {
      ApiHeaders mApiHeadersProvider =  appComponent.apiHeaders();
      Preconditions.checkNotNull(mApiHeadersProvider, "Cannot return null from a non-@Nullable component method");
      SelectAssignUserMvpPresenter_MembersInjector.injectMApiHeaders(instance, mApiHeadersProvider);
      PrefsDataManager mPrefsDataManagerProvider =  appComponent.prefsDataManager();
      Preconditions.checkNotNull(mPrefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      SelectAssignUserMvpPresenter_MembersInjector.injectMPrefsDataManager(instance, mPrefsDataManagerProvider);
      return instance;
    }

    /**
     * This injects a fragment in base-first order. The data and prefs managers are requested only
     * after all three presenters exist.
     */
    private ThisMonthFragment injectThisMonthFragment(ThisMonthFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColourProvider =  appComponent.modifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      // Three presenters are created fresh for each fragment injected, in this fixed order:
      // contacts, beat action, then task-from-contact.
      ThisMonthFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
      ThisMonthFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      ThisMonthFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
      DataManager mDataManagerProvider =  appComponent.dataManager();
      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      ThisMonthFragment_MembersInjector.injectDataManager(instance, mDataManagerProvider);
      PrefsDataManager mPrefsDataManagerProvider =  appComponent.prefsDataManager();
      Preconditions.checkNotNull(mPrefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      ThisMonthFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManagerProvider);
      // The tap-target helper is requested after the presenters. A null here still leaves those
      // presenters attached to the fragment.
      CustomTapTarget mCustomTapTargetProvider =  appComponent.customTapTarget();
      Preconditions.checkNotNull(mCustomTapTargetProvider, "Cannot return null from a non-@Nullable component method");
      ThisMonthFragment_MembersInjector.injectCustomTapTarget(instance, mCustomTapTargetProvider);
      return instance;
    }

    /**
     * This mirrors provideBeatFragmentPresenter. It uses the same activity context and the same
     * three application-level dependencies, then injects fields after construction.
     */
    private BeatPresenter provideBeatPresenter() {
      Context context = ContextFactory.provideContext(activityModule);
      DataManager dataManager = appComponent.dataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      PrefsDataManager prefsDataManager = appComponent.prefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      ApiService2 apiService = appComponent.apiService();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      BeatPresenter instance = BeatPresenterFactory.newInstance(context, dataManager, prefsDataManager, apiService);
      injectBeatPresenter(instance);
      return instance;
    }

    private LocationPresenter provideLocationPresenter() {
      ApiService2 apiService = appComponent.apiService();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      DataManager dataManager = appComponent.dataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      // The API service and data manager go in through the constructor. The API headers arrive
      // later, through field injection in injectLocationPresenter.
      LocationPresenter instance = LocationPresenterFactory.newInstance(apiService, dataManager);
      injectLocationPresenter(instance);
      return instance;
    }

    private TapTargetsPresenter provideTapTargetsPresenter() {
      DataManager dataManager = appComponent.dataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      PrefsDataManager prefsDataManager = appComponent.prefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      // Only constructor injection is used here; the presenter has no field members to fill
      // afterwards.
      return new TapTargetsPresenter(dataManager, prefsDataManager);
    }

    /**
     * Base fragment members are set first, then the presenter, then the tap-target helper and
     * prefs manager.
     */
    private BeatFragment injectBeatFragment(BeatFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColourProvider =  appComponent.modifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      // The beat fragment presenter is built with the activity-module context, so it must be
      // provided while the activity module is set.
      BeatFragment_MembersInjector.injectMPresenter(instance, provideBeatFragmentPresenter());
      CustomTapTarget mCustomTapTargetProvider =  appComponent.customTapTarget();
      Preconditions.checkNotNull(mCustomTapTargetProvider, "Cannot return null from a non-@Nullable component method");
      BeatFragment_MembersInjector.injectCustomTapTarget(instance, mCustomTapTargetProvider);
      PrefsDataManager mPrefsDataManagerProvider =  appComponent.prefsDataManager();
      Preconditions.checkNotNull(mPrefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      BeatFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManagerProvider);
      return instance;
    }
  }
}
