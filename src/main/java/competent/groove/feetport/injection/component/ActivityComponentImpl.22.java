package competent.groove.feetport.injection.component;
import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.NetworkService;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic;
import competent.groove.feetport.ui.Quiz.fragments.SentQuiz;
import competent.groove.feetport.ui.Quiz.fragments.SentQuiz_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerAboutFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerAboutFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.MeetingsFragment;
import competent.groove.feetport.ui.collection.fragments.MeetingsFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment_MembersInjector;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.meetings.MeetingsActivitySelection;
import competent.groove.feetport.ui.meetings.MeetingsActivitySelection_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogCreateFilterPresenter;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogCreateFilterPresenterFactory;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactFilterListActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactFilterListActivity_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactSelectionActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactSelectionActivity_MembersInjector;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.MessagesDetailedPresenter;
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity;
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity_MembersInjector;
import competent.groove.feetport.ui.tasklist.pending.PendingFragment;
import competent.groove.feetport.ui.tasklist.pending.PendingFragment_MembersInjector;
import competent.groove.feetport.ui.tasklist.presenter.TaskListPresenter;
import competent.groove.feetport.ui.tasklist.presenter.TaskListPresenterFactory;
import competent.groove.feetport.utils.Logout;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.CustomAlerts_MembersInjector;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import dagger.internal.Preconditions;

import javax.inject.Provider;

// Dagger-generated component; the nested subcomponent injects activities, fragments and presenters.
public final class ActivityComponentImpl implements PersistentComponent {

  /**
   * Every application-level dependency below is read through this component. Each read is wrapped
   * in Preconditions.checkNotNull, so a null return fails with a NullPointerException while
   * injecting rather than later in the screen.
   */
  private ApplicationComponent appComponent;

  private Provider<KioskPresenter> kioskPresenterProvider;

  private MinioFileUploadingProvider minioFileUploadingProvider;

  private ApiHeadersProvider apiHeadersProvider;

  private Provider<DashboardPresenter> dashboardPresenterProvider;

  /**
   * This is an inner, non-static class so that it can reach the outer appComponent through
   * ActivityComponentImpl.this. It therefore keeps the outer component reachable for as long as it
   * lives.
   */
  private final class ActivitySubcomponentImpl implements ActivityComponent {

    private ActivityModule activityModule;

    /**
     * Fills the dialog's fields in place and returns the same instance, so a caller can inject and
     * use it in one expression.
     */
    private CustomAlerts injectCustomAlerts(CustomAlerts instance) {
      CustomAlerts_MembersInjector.injectMLogout(
          instance, (Logout) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.logout(),
              "Cannot return null from a non-@Nullable component method"));
      CustomAlerts_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // The dialog presenter comes from this subcomponent, not from appComponent, so it carries no
      // null check here.
      CustomAlerts_MembersInjector.injectMDialogPresenter(
          instance, provideDialogPresenter());
      return instance;
    }

    /**
     * Base-class fields are set before SentQuiz's own fields. Keep this order if fields are added,
     * so the subclass never sees unset base fields during injection.
     */
    private SentQuiz injectSentQuiz(SentQuiz instance) {
      BaseFragment_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.modifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // SentQuiz gets two different presenters, and they must not be swapped: mPresenter comes
      // from providePendingQuizPresenter and sentQuizPresenter from newSentQuizPresenter.
      SentQuiz_MembersInjector.injectMPresenter(instance, providePendingQuizPresenter());
      SentQuiz_MembersInjector.injectSentQuizPresenter(instance, newSentQuizPresenter());
      SentQuiz_MembersInjector.injectPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The activity receives prefsDataManager twice, once into the base field mPrefsManager and
     * once into its own field. Both values come from the same component method, so the two fields
     * should always agree.
     */
    private TodayRouteActivity injectTodayRouteActivity(TodayRouteActivity instance) {
      // Every injector in this class starts with the network-error field, followed by the
      // base-class fields. Only after those come the type-specific fields.
      BaseActivity_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.modifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      TodayRouteActivity_MembersInjector.injectMPresenter(
          instance, provideTodayRoutePresenter());
      TodayRouteActivity_MembersInjector.injectPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This injector is identical to injectBeatPlanContactSelectionActivity except for the final
     * DataManager field that one adds. Change them together when a shared dependency is added or
     * removed.
     */
    private BeatPlanContactFilterListActivity injectBeatPlanContactFilterListActivity(
        BeatPlanContactFilterListActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.modifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      BeatPlanContactFilterListActivity_MembersInjector.injectCustomTapTarget(
          instance, (CustomTapTarget) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.customTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      BeatPlanContactFilterListActivity_MembersInjector.injectPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // The activity gets four presenters, each from its own method. The contacts presenter must
      // go into ContactsPresenter and the add-contact presenter into AddContactPresenter, because
      // the types alone may not prevent a mix-up.
      BeatPlanContactFilterListActivity_MembersInjector.injectContactsPresenter(
          instance, provideContactsPresenter());
      BeatPlanContactFilterListActivity_MembersInjector.injectAddContactPresenter(
          instance, newAddContactPresenter());
      BeatPlanContactFilterListActivity_MembersInjector.injectBeatActionPresenter(
          instance, createBeatActionPresenter());
      BeatPlanContactFilterListActivity_MembersInjector.injectTaskFromContactPresenter(
          instance, createCreateTaskFromContactPresenter());
      return instance;
    }

    /**
     * FinishFragment needs the most application state of any type here: data, prefs, task, form
     * and role settings, plus the tracker. A null from any of these component methods aborts
     * injection of the whole fragment.
     */
    private FinishFragment injectFinishFragment(FinishFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.modifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // The presenter is built and member-injected by createFinishPresenter before it is assigned.
      // The fragment therefore never holds a presenter whose upload clients are unset.
      FinishFragment_MembersInjector.injectMPresenter(
          instance, createFinishPresenter());
      FinishFragment_MembersInjector.injectMPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectTaskSettings(
          instance, (TaskData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.taskData(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectPiwikTracker(
          instance, (PiwikTracker) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.piwikTracker(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectCustomTapTarget(
          instance, (CustomTapTarget) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.customTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectRolesPermissions(
          instance, (RolesPermissions) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.rolesPermissions(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectFormSettings(
          instance, (FormData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.formData(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the base fields and one presenter are set here. The activity reads data and prefs
     * through the base-class fields.
     */
    private MeetingsActivitySelection injectMeetingsActivitySelection(
        MeetingsActivitySelection instance) {
      BaseActivity_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.modifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      MeetingsActivitySelection_MembersInjector.injectMPresenter(
          instance, createActivitySelectionController());
      return instance;
    }

    /**
     * Fields are injected after the factory constructs the presenter, so its constructor can use
     * only the three arguments passed in. Java evaluates those arguments left to right, so a null
     * context aborts the call before dataManager() or networkService() is requested.
     */
    private CallLogCreateFilterPresenter provideCallLogCreateFilterPresenter() {
      // Pull the application's services and hand everything to the generated factory.
      CallLogCreateFilterPresenter presenter = CallLogCreateFilterPresenterFactory.newInstance(
          (Context) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"),
          (NetworkService) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.networkService(),
              "Cannot return null from a non-@Nullable component method"));
      // Without this call, any member-injected fields of the presenter would stay unset.
      injectCallLogCreateFilterPresenter(presenter);
      return presenter;
    }

    /**
     * This presenter is built through its constructor alone and is not member-injected. Adding an
     * injected field to it would also require a call like the one in
     * provideCallLogCreateFilterPresenter.
     */
    private MessagesDetailedPresenter provideMessagesDetailedPresenter() {
      return new MessagesDetailedPresenter((DataManager) Preconditions.checkNotNull(
          ActivityComponentImpl.this.appComponent.dataManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Like the filter-list injector, but the DataManager is also injected into a subclass field.
     * The activity then holds it in two fields, both read from appComponent.dataManager().
     */
    private BeatPlanContactSelectionActivity injectBeatPlanContactSelectionActivity(
        BeatPlanContactSelectionActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.modifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      BeatPlanContactSelectionActivity_MembersInjector.injectCustomTapTarget(
          instance, (CustomTapTarget) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.customTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      BeatPlanContactSelectionActivity_MembersInjector.injectPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BeatPlanContactSelectionActivity_MembersInjector.injectContactsPresenter(
          instance, provideContactsPresenter());
      BeatPlanContactSelectionActivity_MembersInjector.injectAddContactPresenter(
          instance, newAddContactPresenter());
      BeatPlanContactSelectionActivity_MembersInjector.injectBeatActionPresenter(
          instance, createBeatActionPresenter());
      BeatPlanContactSelectionActivity_MembersInjector.injectTaskFromContactPresenter(
          instance, createCreateTaskFromContactPresenter());
      // This DataManager goes into the activity's own field. The base-class copy was already set
      // above.
      BeatPlanContactSelectionActivity_MembersInjector.injectDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This is the smallest fragment injector: two base fields plus a DataManager.
     */
    private CustomerAboutFragment injectCustomerAboutFragment(CustomerAboutFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.modifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      CustomerAboutFragment_MembersInjector.injectDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Task, form and permission state and two presenters are injected here. The finish presenter
     * is the same kind that FinishFragment uses, built by the same method.
     */
    private PendingFragment injectPendingFragment(PendingFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.modifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      PendingFragment_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      PendingFragment_MembersInjector.injectMPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      PendingFragment_MembersInjector.injectTaskData(
          instance, (TaskData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.taskData(),
              "Cannot return null from a non-@Nullable component method"));
      PendingFragment_MembersInjector.injectCustomTapTarget(
          instance, (CustomTapTarget) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.customTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      // mPresenter and mFinishPresenter are separate objects from separate methods. Swapping them
      // would route task-list calls to the finish flow.
      PendingFragment_MembersInjector.injectMPresenter(
          instance, provideTaskMvpPresenter());
      PendingFragment_MembersInjector.injectMFinishPresenter(
          instance, createFinishPresenter());
      PendingFragment_MembersInjector.injectFormSettings(
          instance, (FormData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.formData(),
              "Cannot return null from a non-@Nullable component method"));
      PendingFragment_MembersInjector.injectPiwikTracker(
          instance, (PiwikTracker) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.piwikTracker(),
              "Cannot return null from a non-@Nullable component method"));
      // formData() is written into two fields, FormSettings and Form_settings. Both must be kept
      // if either name is still read by the fragment.
      PendingFragment_MembersInjector.injectForm_settings(
          instance, (FormData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.formData(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The presenter is set before prefs and data managers. Injection runs before the fragment is
     * used, so this order is not visible to the fragment's own code.
     */
    private MeetingsFragment injectMeetingsFragment(MeetingsFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.modifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      MeetingsFragment_MembersInjector.injectMPresenter(
          instance, createMeetingsPresenter());
      MeetingsFragment_MembersInjector.injectPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      MeetingsFragment_MembersInjector.injectDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Sets the upload and request clients, headers and form data on a presenter that already
     * exists. It must run before the presenter sends any request, or these fields are still unset.
     */
    private FinishPresenter injectFinishPresenter(FinishPresenter instance) {
      FinishPresenter_MembersInjector.injectRolesPermissions(
          instance, (RolesPermissions) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.rolesPermissions(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectMinioFileUploading(
          instance, (MinioFileUploading) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.minioFileUploading(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectAwsRequestApi(
          instance, (AwsRequestApi) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.awsRequestApi(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectAzureRequestApi(
          instance, (AzureRequestApi) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.azureRequestApi(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectUploadProfilePic(
          instance, (UploadProfilePic) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.uploadProfilePic(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectMApiHeaders(
          instance, (ApiHeaders) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.apiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectFormData(
          instance, (FormData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.formData(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This follows the same pattern as provideCallLogCreateFilterPresenter: the factory gets data,
     * prefs and network service, and then member injection runs.
     */
    private TaskListPresenter provideTaskListPresenter() {
      TaskListPresenter presenter = TaskListPresenterFactory.newInstance(
          (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"),
          (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          (NetworkService) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.networkService(),
              "Cannot return null from a non-@Nullable component method"));
      // Member injection happens only after construction. Anything the presenter needs in its
      // constructor must be among the three factory arguments above.
      injectTaskListPresenter(presenter);
      return presenter;
    }
  }
}
