package competent.groove.feetport.injection.component;

import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.network.utils.NetworkError_MembersInjector;
import competent.groove.feetport.ui.OCR.ProcessOCRImage;
import competent.groove.feetport.ui.OCR.ProcessOCRImage_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.NewLearningPresenter;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.fragments.CalendarPurposeFragment;
import competent.groove.feetport.ui.calender.fragments.CalendarPurposeFragment_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.CalendarPresenter;
import competent.groove.feetport.ui.calender.presenter.CalendarPresenter_MembersInjector;
import competent.groove.feetport.ui.claimManagment.NewClaimActivity;
import competent.groove.feetport.ui.claimManagment.NewClaimActivity_MembersInjector;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimManagementPresenter;
import competent.groove.feetport.ui.collection.presenter.CollectionDetailPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.TimelinePresenter;
import competent.groove.feetport.ui.collection.presenter.TimelinePresenter_Factory;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.customer.CustomerFragment;
import competent.groove.feetport.ui.dashboard.customer.CustomerFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.locationAnalysis.ShowLocationTrackingPointsActivity;
import competent.groove.feetport.ui.dashboard.locationAnalysis.ShowLocationTrackingPointsActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.ShowLocationTrackingNewActivity;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.ShowLocationTrackingNewActivity_MembersInjector;
import competent.groove.feetport.ui.dynamicform.followup.FragmentPreviousFollowUp;
import competent.groove.feetport.ui.dynamicform.followup.FragmentPreviousFollowUp_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.fragments.GalleryFragment;
import competent.groove.feetport.ui.manuals.fragments.GalleryFragment_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsController;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsController_Factory;
import competent.groove.feetport.ui.notificationCenter.fragments.UpdatesFragment;
import competent.groove.feetport.ui.notificationCenter.fragments.UpdatesFragment_MembersInjector;
import competent.groove.feetport.ui.productView.ProductDetailActivity;
import competent.groove.feetport.ui.productView.ProductDetailActivity_MembersInjector;
import competent.groove.feetport.ui.productView.ProductFragment;
import competent.groove.feetport.ui.productView.ProductFragment_MembersInjector;
import competent.groove.feetport.ui.routeplan.today_configuration.presenter.TodayConfigurationPresenter;
import competent.groove.feetport.ui.signup.SignUp;
import competent.groove.feetport.ui.signup.SignUp_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.users.UserListFragment;
import competent.groove.feetport.ui.teamDirectory.users.UserListFragment_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes activity-scoped objects backed by appComponent. Every dependency taken from appComponent
 * goes through checkNotNull, so a null provision fails immediately instead of leaking into a
 * screen.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
  private Provider<DashboardPresenter> dashboardPresenterProvider;

  private Provider<KioskPresenter> kioskPresenterProvider;

  private ApplicationComponent appComponent;

  /**
   * Holds the builders and member injectors for activities, fragments and presenters. Each inject
   * method mutates the given instance and returns that same instance.
   */
  private final class ActivitySubcomponentImpl implements ActivitySubcomponent {
    private ActivityModule activityModule;

    /**
     * Takes its context from activityModule through ContextFactory, not from
     * appComponent.getContext(). This presenter receives the activity-level context, while the
     * learning, collection-detail, meetings and timeline builders use the application-level one.
     */
    private ClaimManagementPresenter createClaimManagementPresenter() {
      return new ClaimManagementPresenter(
          ContextFactory.provideContext(activityModule),
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs only the application context. A null context from appComponent throws before the
     * presenter is built.
     */
    private NewLearningPresenter createNewLearningPresenter() {
      return new NewLearningPresenter(
          Preconditions.checkNotNull(
              appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Unlike the claim presenter, no context is passed here; only the data and prefs managers are
     * needed.
     */
    private CollectionDetailPresenter createCollectionDetailPresenter() {
      return new CollectionDetailPresenter(
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the controller from four application-level dependencies, then fills its injectable
     * fields. Any of the four getters returning null fails here with a NullPointerException
     * carrying the message below, before construction starts.
     */
    private NewMeetingsController createNewMeetingsController() {
      NewMeetingsController provided =
          NewMeetingsController_Factory.newInstance(
              Preconditions.checkNotNull(
                  appComponent.getContext(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getDataManager(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getNetworkService(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getPrefsDataManager(),
                  "Cannot return null from a non-@Nullable component method"));
      // Members are injected only after the constructor returns, so fields filled here are still
      // null while the NewMeetingsController constructor runs. Keep this call before the return so
      // callers never see a half-injected controller.
      injectNewMeetingsController(provided);
      return provided;
    }

    /**
     * Same wiring as the claim presenter: activity-level context from activityModule, plus the
     * data and prefs managers from the application component.
     */
    private TodayConfigurationPresenter createTodayConfigurationPresenter() {
      return new TodayConfigurationPresenter(
          ContextFactory.provideContext(activityModule),
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The presenter is injected last, after all base-class members are in place.
     */
    private NewClaimActivity injectNewClaimActivity(NewClaimActivity instance) {
      // Base-class members are injected first, then the subclass's own fields. Every BaseActivity
      // subclass below repeats this fixed sequence: network error, data manager, prefs manager,
      // theme colour.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      NewClaimActivity_MembersInjector.injectMPresenter(instance, createNewClaimPresenter());
      return instance;
    }

    /**
     * Note the argument order (context, data manager, prefs, network service) differs from the
     * meetings controller's. It must match the TimelinePresenter_Factory.newInstance signature.
     */
    private TimelinePresenter createTimelinePresenter() {
      TimelinePresenter provided =
          TimelinePresenter_Factory.newInstance(
              Preconditions.checkNotNull(
                  appComponent.getContext(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getDataManager(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getPrefsDataManager(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getNetworkService(),
                  "Cannot return null from a non-@Nullable component method"));
      // As with the meetings controller, the constructor runs before field injection.
      // TimelinePresenter must not read its injected fields from its constructor.
      injectTimelinePresenter(provided);
      return provided;
    }

    /**
     * Injects fields into a CalendarPresenter that was already constructed elsewhere. Only the API
     * headers are set, and the same instance is returned so the call can be chained.
     */
    private CalendarPresenter injectCalendarPresenter(CalendarPresenter instance) {
      CalendarPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Like the calendar presenter, only the API headers are injected. The passed-in instance is
     * returned unchanged otherwise.
     */
    private CustomerFeedPresenter injectCustomerFeedPresenter(CustomerFeedPresenter instance) {
      CustomerFeedPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private FragmentPreviousFollowUp injectFragmentPreviousFollowUp(
        FragmentPreviousFollowUp instance) {
      // BaseFragment subclasses receive only the network error and theme colour from the base
      // injector. Any data or prefs manager a fragment needs comes from its own members injector
      // afterwards.
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      FragmentPreviousFollowUp_MembersInjector.injectMPresenter(instance, createPreviousPresenter());
      return instance;
    }

    /**
     * The presenter is set before the fragment's own data manager, after the base-class members.
     */
    private UserListFragment injectUserListFragment(UserListFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // The presenter comes from this subcomponent rather than from appComponent, so it is not
      // null-checked here.
      UserListFragment_MembersInjector.injectPresenter(instance, createUserListPresenter());
      UserListFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Receives managers directly and no presenter.
     */
    private CustomerFragment injectCustomerFragment(CustomerFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      CustomerFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      CustomerFragment_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private ProductFragment injectProductFragment(ProductFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      ProductFragment_MembersInjector.injectMPresenter(instance, createProductPresenter());
      ProductFragment_MembersInjector.injectMDatamanager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      ProductFragment_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // The tap-target helper must also be non-null. A null from getCustomTapTarget() fails
      // injection of the whole fragment.
      ProductFragment_MembersInjector.injectCustomTapTarget(
          instance,
          Preconditions.checkNotNull(
              appComponent.getCustomTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Presenter first, then the data manager, after the base-class members.
     */
    private UpdatesFragment injectUpdatesFragment(UpdatesFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      UpdatesFragment_MembersInjector.injectMPresenter(instance, createUpdatesPresenter());
      UpdatesFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // The gallery presenter is obtained through a provide method rather than a create method,
      // unlike the other presenters here.
      GalleryFragment_MembersInjector.injectMPresenter(instance, provideGalleryPresenter());
      GalleryFragment_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      GalleryFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Standard base-activity sequence, then the sign-up presenter.
     */
    private SignUp injectSignUp(SignUp instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      SignUp_MembersInjector.injectMPresenter(instance, createSignUpPresenter());
      return instance;
    }

    /**
     * The subclass fields are set in a fixed order: data manager, presenter, prefs manager.
     */
    private CalendarPurposeFragment injectCalendarPurposeFragment(CalendarPurposeFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      CalendarPurposeFragment_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      CalendarPurposeFragment_MembersInjector.injectMPresenter(instance, createCalendarPurposePresenter());
      CalendarPurposeFragment_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Base-activity members first, then a presenter from provideLocationAnalysisPresenter().
     */
    private ShowLocationTrackingPointsActivity injectShowLocationTrackingPointsActivity(
        ShowLocationTrackingPointsActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      ShowLocationTrackingPointsActivity_MembersInjector.injectMPresenter(
          instance, provideLocationAnalysisPresenter());
      return instance;
    }

    /**
     * The newer tracking screen uses the all-users list presenter and also requires non-null role
     * permissions.
     */
    private ShowLocationTrackingNewActivity injectShowLocationTrackingNewActivity(
        ShowLocationTrackingNewActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      ShowLocationTrackingNewActivity_MembersInjector.injectMPresenter(
          instance, createAllUserListPresenter());
      // A null from getRolesPermissions() throws here, after the presenter has already been
      // assigned.
      ShowLocationTrackingNewActivity_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(
              appComponent.getRolesPermissions(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Fills a NetworkError with API headers, alerts and the logout handler. The headers and logout
     * handler must be non-null or injection stops with a NullPointerException. The alerts come
     * from this subcomponent.
     */
    private NetworkError injectNetworkError(NetworkError instance) {
      NetworkError_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      NetworkError_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
      NetworkError_MembersInjector.injectLogout(
          instance,
          Preconditions.checkNotNull(
              appComponent.getLogout(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Standard base-activity sequence, then the OCR presenter from this subcomponent.
     */
    private ProcessOCRImage injectProcessOCRImage(ProcessOCRImage instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      ProcessOCRImage_MembersInjector.injectMPresenter(instance, createProcessOCRPresenter());
      return instance;
    }

    /**
     * Base-activity members are injected first, then the screen's own prefs field.
     */
    private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // Besides the base class's mPrefsManager, ProductDetailActivity has its own prefs field.
      // Both are filled from separate calls to getPrefsDataManager(), so dropping either leaves
      // that field null.
      ProductDetailActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }
}
