package competent.groove.feetport.injection.component;

import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.network.utils.NetworkErrorFactory;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.TopicsFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.TopicsFragment_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.MyTopicsPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.TopicsPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.TopicsPresenter_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.beatPlan.presenter.BeatPresenter;
import competent.groove.feetport.ui.beatPlan.presenter.BeatPresenter_MembersInjector;
import competent.groove.feetport.ui.camera.presenter.CameraPresenter;
import competent.groove.feetport.ui.collection.fragments.CustomerConnectFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerConnectFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenter;
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.FormDataActivity;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphsPresenter;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphsPresenterFactory;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskTimelineMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskTimelineMvpPresenterFactory;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesFragment;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesFragment_MembersInjector;
import competent.groove.feetport.ui.phoneUsage.PhoneAnalyticsActivity;
import competent.groove.feetport.ui.routeplan.best.BestRouteActivity;
import competent.groove.feetport.ui.routeplan.best.BestRouteActivity_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.fragments.PendingTodayRoute;
import competent.groove.feetport.ui.routeplan.today.fragments.PendingTodayRoute_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenter;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenter_MembersInjector;
import competent.groove.feetport.ui.settings.presenter.SettingsPresenter;
import competent.groove.feetport.ui.settings.presenter.SettingsPresenter_MembersInjector;
import competent.groove.feetport.ui.tasklist.CustomerCollectionActivity;
import competent.groove.feetport.ui.tasklist.CustomerCollectionActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryCreateFilterPresenter;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryCreateFilterPresenterFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component wiring for activities, fragments and presenters.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {

  private MinioFileUploadingProvider minioFileUploadingProvider;
  private ApplicationComponent appComponent;
  private Provider<DashboardPresenter> dashboardPresenterProvider;
  private Provider<KioskPresenter> kioskPresenterProvider;

  /**
   * Non-static inner class, so every method here reads the enclosing instance's appComponent at
   * call time; appComponent must be set before any injection runs, or the first call fails with a
   * plain NullPointerException instead of the component-method message.
   */
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    private ActivityModule activityModule;

    private PendingTodayRoute injectPendingTodayRoute2(PendingTodayRoute instance) {
      // Base-class members are assigned before the fragment's own fields. If a later getter
      // returns null, checkNotNull throws a NullPointerException carrying the given message, and
      // the fragment is left partly injected with only the earlier fields set.
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // Presenter fields are set before the settings and data managers, so a null from getFormData
      // or a later getter aborts after the presenter is already attached.
      PendingTodayRoute_MembersInjector.injectMPresenter(instance, providePendingTodayRoutePresenter());
      PendingTodayRoute_MembersInjector.injectFormSettings(
          instance,
          Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      PendingTodayRoute_MembersInjector.injectTaskData(
          instance,
          Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      PendingTodayRoute_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      PendingTodayRoute_MembersInjector.injectMPrefsDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      PendingTodayRoute_MembersInjector.injectCustomTapTarget(
          instance,
          Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      PendingTodayRoute_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Presenters take only field injection here. Each inject method returns the same instance it
     * received, so a caller can create, inject and use the presenter in one expression.
     */
    private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
      SettingsPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      SettingsPresenter_MembersInjector.injectFormData(
          instance,
          Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      SettingsPresenter_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Base members come first, then a freshly created TopicsPresenter. Each injection of the
     * fragment therefore gets a new presenter rather than a shared one.
     */
    private TopicsFragment injectTopicsFragment(TopicsFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TopicsFragment_MembersInjector.injectMPresenter(instance, createTopicsPresenter());
      TopicsFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This creates a new presenter on every call, with no member-injection step, so everything it
     * needs must come in through the constructor. It uses the application-level context from
     * appComponent.
     */
    private CameraPresenter createCameraPresenter() {
      return new CameraPresenter(
          Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), 
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * This is a new instance per call and has constructor-only dependencies, like
     * createCameraPresenter.
     */
    private MyTopicsPresenter createMyTopicsPresenter() {
      return new MyTopicsPresenter(
          Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), 
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private TaskTimelineMvpPresenter createTaskTimelineMvpPresenter() {
      // The context comes from activityModule rather than appComponent, unlike the other
      // presenters here, so activityModule must be set before this runs; it is passed on without a
      // null check. Constructor arguments are supplied first and field members afterwards, so the
      // presenter's constructor cannot rely on anything set by injectTaskTimelinePresenter.
      TaskTimelineMvpPresenter instance = TaskTimelineMvpPresenterFactory.create(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectTaskTimelinePresenter(instance);
      return instance;
    }

    private BeatPresenter injectBeatPresenter(BeatPresenter instance) {
      BeatPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CustomerCollectionActivity injectCustomerCollectionActivity(
        CustomerCollectionActivity instance) {
      // The base fields are filled first, so the subclass steps below run on an instance whose
      // base members are already in place.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      CustomerCollectionActivity_MembersInjector.injectMPresenter(
          instance, provideCustomerCollectionPresenter());
      CustomerCollectionActivity_MembersInjector.injectBeatFragmentPresenter(
          instance, provideBeatFragmentPresenter());
      // This fills a second field from the same getPrefsDataManager call used for the base
      // mPrefsManager above. If one source is changed, the other must be changed with it, or the
      // two fields may diverge.
      CustomerCollectionActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      CustomerCollectionActivity_MembersInjector.injectCustomTapTarget(
          instance,
          Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private FollowUpPresenter injectFollowUpPresenter(FollowUpPresenter instance) {
      FollowUpPresenter_MembersInjector.injectTaskSettings(
          instance,
          Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      FollowUpPresenter_MembersInjector.injectFormSettings(
          instance,
          Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the base-fragment members and the presenter are set; unlike the other fragments, no
     * data manager is injected.
     */
    private MessagesFragment injectMessagesFragment2(MessagesFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      MessagesFragment_MembersInjector.injectMPresenter(instance, provideMessagesPresenter());
      return instance;
    }

    private PendingTodayRoutePresenter injectPendingTodayRoutePresenter(
        PendingTodayRoutePresenter instance) {
      PendingTodayRoutePresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private ShareCustomer injectShareCustomer(ShareCustomer instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // The subclass prefsDataManager and the base mPrefsManager are both filled from
      // getPrefsDataManager; change them together.
      ShareCustomer_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private TopicsPresenter injectTopicsPresenter(TopicsPresenter instance) {
      TopicsPresenter_MembersInjector.injectApiHeaders(
          instance,
          Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Four dependencies go through the constructor, and injectCardGraphsPresenter then sets
     * fields. A null from any of the four getters throws before the presenter exists.
     */
    private CardGraphsPresenter createCardGraphsPresenter() {
      CardGraphsPresenter instance =
          CardGraphsPresenterFactory.newInstance(
              Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), 
              Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), 
              Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"), 
              Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      injectCardGraphsPresenter(instance);
      return instance;
    }

    /**
     * Builds a new NetworkError on every call, so each activity or fragment gets its own instance,
     * and the three component getters are queried each time. Factory arguments go in first, then
     * member injection, so the instance is fully populated before it is handed to a screen.
     */
    private NetworkError createNetworkError() {
      NetworkError instance = NetworkErrorFactory.create(
              Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), 
              Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), 
              Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectNetworkError(instance);
      return instance;
    }

    /**
     * This uses the same pattern of construction followed by member injection. A null from a
     * getter aborts the call before the instance is created, so injection never runs on a
     * half-built presenter.
     */
    private TeamDirectoryCreateFilterPresenter createTeamDirectoryCreateFilterPresenter() {
      TeamDirectoryCreateFilterPresenter instance = TeamDirectoryCreateFilterPresenterFactory.create(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectTeamDirectoryCreateFilterPresenter(instance);
      return instance;
    }

    private BestRouteActivity injectBestRouteActivity(BestRouteActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // The presenter and finish presenter are resolved before the tracker and the settings
      // fields. A failure in a later getter leaves these two already assigned.
      BestRouteActivity_MembersInjector.injectMPresenter(instance, provideBestRoutePresenter());
      BestRouteActivity_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      BestRouteActivity_MembersInjector.injectPiwikTracker(
          instance,
          Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
      // This is the same source as the base mPrefsManager set earlier in this method, so both
      // fields must be updated together.
      BestRouteActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BestRouteActivity_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The config presenter is injected last. If any earlier non-null check fails, the fragment
     * keeps its network error and theme colour but gets no data manager, roles, or presenter.
     */
    private CustomerConnectFragment injectCustomerConnectFragment(
        CustomerConnectFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      CustomerConnectFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      CustomerConnectFragment_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      CustomerConnectFragment_MembersInjector.injectConfigPresenter(
          instance, provideModulesConfigPresenter());
      return instance;
    }

    /**
     * Only the base-activity members are injected. This activity has no subclass fields in this
     * graph, so a field added to FormDataActivity needs its own step here.
     */
    private FormDataActivity injectFormDataActivity(FormDataActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only rolesPermissions is set here, and it must be non-null.
     */
    private ModulesConfigPresenter injectModulesConfigPresenter(ModulesConfigPresenter instance) {
      ModulesConfigPresenter_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * As with FormDataActivity, only the four base-activity members are set; subclass fields would
     * need explicit steps.
     */
    private PhoneAnalyticsActivity injectPhoneAnalyticsActivity(PhoneAnalyticsActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }
}
