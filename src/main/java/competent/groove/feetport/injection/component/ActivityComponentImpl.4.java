package competent.groove.feetport.injection.component;

import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.Quiz.QuizAnswersActivity;
import competent.groove.feetport.ui.Quiz.QuizAnswersActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.QuizLearningActivity;
import competent.groove.feetport.ui.Quiz.QuizLearningActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.TopicsPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.TopicsPresenterFactory;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerMeetingFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerMeetingFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.NewCustomerTaskFragment;
import competent.groove.feetport.ui.collection.fragments.NewCustomerTaskFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisPresenter;
import competent.groove.feetport.ui.dashboard.analysis.GraphsFragment;
import competent.groove.feetport.ui.dashboard.analysis.GraphsFragment_MembersInjector;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderDispatchPresenter;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderDispatchPresenterFactory;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity;
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.offers.OfferPresenter;
import competent.groove.feetport.ui.homeBuilder.offers.OfferPresenterFactory;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetings;
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetingsFactory;
import competent.groove.feetport.ui.newCallTracking.CallLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.CallLogFeedbackActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogFilterPresenter;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogFilterPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenterFactory;
import competent.groove.feetport.ui.signature.SignatureImage;
import competent.groove.feetport.ui.signature.SignatureImage_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity_MembersInjector;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Top-level component. It reads application-wide objects from appComponent and keeps providers for
 * presenters that are shared outside the activity subcomponent.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
  /**
   * Every app-wide dependency used below is fetched through this reference at each call. Nothing
   * fetched from it is cached in this class.
   */
  private ApplicationComponent appComponent;

  private Provider<DashboardPresenter> dashboardPresenterProvider;
  private Provider<AnalysisPresenter> analysisPresenterProvider;
  private Provider<KioskPresenter> kioskPresenterProvider;

  // Activity-scoped subcomponent: builds presenters and injects activities and fragments.
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    private ActivityModule activityModule;

    /**
     * Builds a new OfferPresenter on each call from the app component's context, database,
     * preferences and network service. It then applies member injection.
     */
    private OfferPresenter createOfferPresenter() {
      Context context = ActivityComponentImpl.this.appComponent.getContext();
      // checkNotNull throws NullPointerException with this message when the app component returns
      // null. A missing dependency therefore fails here, while the presenter is being built, not
      // later inside it. Every getter below is guarded the same way.
      Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      Context arg0 = (Context) context;
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      DataManager arg1 = (DataManager) dataManager;
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      PrefsDataManager arg2 = (PrefsDataManager) prefsDataManager;
      ApiService2 networkService = ActivityComponentImpl.this.appComponent.getNetworkService();
      Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
      OfferPresenter instance = OfferPresenterFactory.create(arg0, arg1, arg2,(ApiService2) networkService );
      // Members are injected after the factory has constructed the presenter and before it is
      // returned. Callers never see a presenter whose injected fields are still unset.
      injectOfferPresenter(instance);
      return instance;
    }

    /**
     * Same pattern as createOfferPresenter, but without PrefsDataManager. Arguments are passed in
     * the order TopicsPresenterFactory.create expects.
     */
    private TopicsPresenter createTopicsPresenter() {
      Context context = ActivityComponentImpl.this.appComponent.getContext();
      Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      Context arg0 = (Context) context;
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      DataManager arg1 = (DataManager) dataManager;
      ApiService2 networkService = ActivityComponentImpl.this.appComponent.getNetworkService();
      Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
      TopicsPresenter instance = TopicsPresenterFactory.create(arg0, arg1, (ApiService2 )networkService);
      injectTopicsPresenter(instance);
      return instance;
    }

    /**
     * Base-activity members are injected first, then the CallLogFeedbackActivity fields.
     * Base-class fields are therefore already set when subclass injection runs.
     */
    private CallLogFeedbackActivity injectCallLogFeedbackActivity(
            CallLogFeedbackActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      // DataManager is fetched a second time for the subclass field. Both fields hold whatever the
      // getter returns on each call, so they match only if the app component returns the same
      // object each time.
      DataManager dataManager2 = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager2, "Cannot return null from a non-@Nullable component method");
      CallLogFeedbackActivity_MembersInjector.injectDataManager(instance, (DataManager) dataManager2);
      // The feedback presenter is created fresh for this activity instance.
      CallLogFeedbackActivity_MembersInjector.injectMPresenter(instance, createFeedBackPresenter());
      return instance;
    }

    /**
     * Fragments get only networkError and theme colour from the base injector. DataManager and
     * PrefsDataManager are injected into the fragment's own fields below.
     */
    private CustomerMeetingFragment injectCustomerMeetingFragment(CustomerMeetingFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      CustomerMeetingFragment_MembersInjector.injectMPresenter(instance, createMeetingsPresenter());
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      CustomerMeetingFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager);
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      CustomerMeetingFragment_MembersInjector.injectDataManager(instance, (DataManager) dataManager);
      return instance;
    }

    /**
     * Only base-activity members plus a second PrefsDataManager reference are injected. The
     * activity gets no presenter from this method.
     */
    private GeoAttendanceActivity injectGeoAttendanceActivity(GeoAttendanceActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      // The subclass keeps its own PrefsDataManager field, separate from the base-class
      // mPrefsManager set above.
      PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager2, "Cannot return null from a non-@Nullable component method");
      GeoAttendanceActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager2);
      return instance;
    }

    /**
     * This activity gets the most dependencies here: two presenters, data and preference managers,
     * roles permissions and a config presenter. All are set after the base-activity members.
     */
    private NewCustomerDetailActivity injectNewCustomerDetailActivity(
            NewCustomerDetailActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      // The beat-action presenter is injected before mPresenter. Both are created per activity,
      // not shared.
      NewCustomerDetailActivity_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      NewCustomerDetailActivity_MembersInjector.injectMPresenter(instance, provideCustomerDetailPresenter());
      PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager2, "Cannot return null from a non-@Nullable component method");
      NewCustomerDetailActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager2);
      DataManager dataManager2 = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager2, "Cannot return null from a non-@Nullable component method");
      NewCustomerDetailActivity_MembersInjector.injectDataManager(instance, (DataManager) dataManager2);
      // RolesPermissions is required non-null, like the other app-wide objects. A null here stops
      // the injection.
      RolesPermissions rolesPermissions = ActivityComponentImpl.this.appComponent.getRolesPermissions();
      Preconditions.checkNotNull(rolesPermissions, "Cannot return null from a non-@Nullable component method");
      NewCustomerDetailActivity_MembersInjector.injectRolesPermissions(instance, (RolesPermissions) rolesPermissions);
      NewCustomerDetailActivity_MembersInjector.injectConfigPresenter(instance, provideModulesConfigPresenter());
      return instance;
    }

    /**
     * Base-activity members first, then the quiz answers presenter and a subclass PrefsDataManager
     * reference.
     */
    private QuizAnswersActivity injectQuizAnswersActivity(QuizAnswersActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      QuizAnswersActivity_MembersInjector.injectMPresenter(instance, createQuizAnswersPresenter());
      PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager2, "Cannot return null from a non-@Nullable component method");
      QuizAnswersActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager2);
      return instance;
    }

    /**
     * Only base-activity members and a new signature presenter are injected. This activity gets no
     * subclass data-manager fields.
     */
    private SignatureImage injectSignatureImage(SignatureImage instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      SignatureImage_MembersInjector.injectMPresenter(instance, createSignaturePresenter());
      return instance;
    }

    /**
     * The user list presenter is injected before the subclass DataManager field.
     */
    private UserProfileTeamDirectoryActivity injectUserProfileTeamDirectoryActivity(
            UserProfileTeamDirectoryActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      UserProfileTeamDirectoryActivity_MembersInjector.injectPresenter(instance, createUserListPresenter());

      DataManager dataManager2 = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager2, "Cannot return null from a non-@Nullable component method");
      UserProfileTeamDirectoryActivity_MembersInjector.injectDataManager(instance, (DataManager) dataManager2);

      return instance;
    }


    private CreateTaskFromContactPresenter createCreateTaskFromContactPresenter() {
      // This presenter takes its Context from activityModule through ContextFactory, not from the
      // app component as createOfferPresenter and createTopicsPresenter do. The three presenters
      // built this way depend on activityModule being set before they are created.
      Context context = ContextFactory.provideContext(activityModule);
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      DataManager arg1 = (DataManager) dataManager;
      ApiService2 networkService = ActivityComponentImpl.this.appComponent.getNetworkService();
      Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
      ApiService2 arg2 = (ApiService2) networkService;
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      CreateTaskFromContactPresenter instance = CreateTaskFromContactPresenterFactory.create(context, arg1, arg2, (PrefsDataManager) prefsDataManager);
      injectCreateTaskFromContactPresenter(instance);
      return instance;
    }

    /**
     * Argument order differs from the other factories: DataManager comes first and Context second.
     * The Context comes from activityModule.
     */
    private OrderDispatchPresenter createOrderDispatchPresenter() {
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      DataManager arg0 = (DataManager) dataManager;
      Context context = ContextFactory.provideContext(activityModule);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      OrderDispatchPresenter instance = OrderDispatchPresenterFactory.create(arg0, context, (PrefsDataManager) prefsDataManager);
      injectOrderDispatchPresenter(instance);
      return instance;
    }

    /**
     * UpcomingMeetingsFactory takes the Context last. Reordering these arguments to match the
     * other factories would not match its create signature.
     */
    private UpcomingMeetings createUpcomingMeetings() {
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      DataManager arg0 = (DataManager) dataManager;
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      // The Context comes from activityModule, so it follows the subcomponent's module and not the
      // app component.
      Context arg2 = ContextFactory.provideContext(activityModule);
      UpcomingMeetings instance = UpcomingMeetingsFactory.create(arg0, (PrefsDataManager) prefsDataManager, arg2);
      injectUpcomingMeetings(instance);
      return instance;
    }

    /**
     * The presenter gets only API headers and preferences. Unlike the activities and fragments, it
     * has no base-class injection step.
     */
    private CallLogFilterPresenter injectCallLogFilterPresenter(CallLogFilterPresenter instance) {
      ApiHeaders apiHeaders = ActivityComponentImpl.this.appComponent.getApiHeaders();
      Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
      CallLogFilterPresenter_MembersInjector.injectMApiHeaders(instance, (ApiHeaders) apiHeaders);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      CallLogFilterPresenter_MembersInjector.injectMPrefsDataManager(instance, (PrefsDataManager) prefsDataManager);
      return instance;
    }

    /**
     * Both the reminder presenter and the contacts presenter are produced per fragment instance.
     * They are set after the base-fragment members.
     */
    private CustomerReminderFragment injectCustomerReminderFragment(
            CustomerReminderFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      CustomerReminderFragment_MembersInjector.injectMPresenter(instance, provideCustomerReminderPresenter());
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      CustomerReminderFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager);
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      CustomerReminderFragment_MembersInjector.injectDataManager(instance, (DataManager) dataManager);
      // The contacts presenter is injected last. Code run during earlier injection steps cannot
      // rely on it being set.
      CustomerReminderFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
      return instance;
    }

    /**
     * GraphsFragment is the only injection target here that draws its presenter from an
     * outer-component provider.
     */
    private GraphsFragment injectGraphsFragment(GraphsFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      // The analysis presenter comes from the outer component's provider, not from a create method
      // here. Whether fragments share one instance depends on how that provider was built, not on
      // this method.
      GraphsFragment_MembersInjector.injectAnalysisPresenter(instance, ActivityComponentImpl.this.analysisPresenterProvider.get());
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      GraphsFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager);
      return instance;
    }

    /**
     * This fragment holds three presenters: task, contacts and task-from-contact. The last is
     * built with the activityModule Context, so injecting this fragment depends on activityModule
     * being set.
     */
    private NewCustomerTaskFragment injectNewCustomerTaskFragment(
            NewCustomerTaskFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      NewCustomerTaskFragment_MembersInjector.injectTaskPresenter(instance, newCustomerTaskPresenter());
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      NewCustomerTaskFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager);
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      NewCustomerTaskFragment_MembersInjector.injectDataManager(instance, (DataManager) dataManager);
      NewCustomerTaskFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
      // createCreateTaskFromContactPresenter runs its own member injection before the presenter is
      // handed to the fragment.
      NewCustomerTaskFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
      return instance;
    }

    /**
     * Base-activity members first, then the learning presenter and a separate subclass
     * PrefsDataManager reference.
     */
    private QuizLearningActivity injectQuizLearningActivity(QuizLearningActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      QuizLearningActivity_MembersInjector.injectMPresenter(instance, provideQuizLearningPresenter());
      PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager2, "Cannot return null from a non-@Nullable component method");
      QuizLearningActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager2);
      // The same instance is returned so callers can inject and use the object in one expression.
      return instance;
    }
  }
}
