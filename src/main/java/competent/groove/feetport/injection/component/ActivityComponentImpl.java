package competent.groove.feetport.injection.component;

import competent.groove.feetport.injection.module.ActivityFactory;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ActivityModuleFactory;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.MyTopicsFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.MyTopicsFragment_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.calender.CalendarActivity_MembersInjector;
import competent.groove.feetport.ui.calender.fragments.CalendarDateFragment;
import competent.groove.feetport.ui.calender.fragments.CalendarDateFragment_MembersInjector;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenter;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenterFactory;
import competent.groove.feetport.ui.collection.fragments.CustomerFeedFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerFeedFragment_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.NewCustomerTaskPresenter;
import competent.groove.feetport.ui.collection.presenter.NewCustomerTaskPresenterFactory;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.DashboardPresenter_Factory;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisPresenter;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisPresenterFactory;
import competent.groove.feetport.ui.dashboard.formListNew.FormsNewPresenter;
import competent.groove.feetport.ui.dashboard.formListNew.FormsNewPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.formslist.FormsPresenter;
import competent.groove.feetport.ui.dashboard.formslist.FormsPresenterFactory;
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenter;
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.collection_search.presenter.CollectionSearchPresenter;
import competent.groove.feetport.ui.dynamicform.collection_search.presenter.CollectionSearchPresenter_Factory;
import competent.groove.feetport.ui.dynamicform.followup.presenter.PreviousPresenter;
import competent.groove.feetport.ui.dynamicform.followup.presenter.PreviousPresenter_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenterFactory;
import competent.groove.feetport.ui.manuals.customer.presenter.TemplatesPresenter;
import competent.groove.feetport.ui.manuals.customer.presenter.TemplatesPresenterFactory;
import competent.groove.feetport.ui.meetings.UpcomingMeetingsFragment;
import competent.groove.feetport.ui.meetings.UpcomingMeetingsFragment_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.ChooseContactController;
import competent.groove.feetport.ui.meetings.controller.ChooseContactFactory;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenterFactory;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedFragment;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.NewFiltersPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.NewFiltersPresenterFactory;
import competent.groove.feetport.ui.scheduler.presenter.TerminatePresenter;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.ui.tasklist.FormsTaskList_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that builds the activity-level object graph on top of an ApplicationComponent and
 * hands out ActivityComponent subcomponents through createActivitySubcomponent.
 */
public final class ActivityComponentImpl implements ParentComponent {

    /**
     * Read directly by every ActivitySubcomponentImpl getter call. It must be non-null, or each of
     * those calls throws before its null check is reached.
     */
    private ApplicationComponent appComponent;
    private ContextProvider contextProvider;
    private DataManagerProvider dataManagerProvider;
    private PrefsDataManagerProvider prefsDataManagerProvider;
    private NetworkServiceProvider networkProvider;
    private RolesPermissionsProvider rolesPermissionsProvider;
    private MinioFileUploadingProvider minioFileUploadingProvider;
    private AwsRequestApiProvider awsRequestApiProvider;
    private AzureRequestApiProvider azureRequestApiProvider;
    private UploadProfilePicProvider uploadProfilePicProvider;
    private ApiHeadersProvider apiHeadersProvider;
    private FormDataProvider formDataProvider;
    /**
     * Each Provider<...Presenter> field below is wrapped in DoubleCheck, so it yields at most one
     * presenter per ActivityComponentImpl. Every subcomponent created from this instance shares
     * that presenter.
     */
    private Provider<DashboardPresenter> dashboardPresenterProvider;
    private TaskDataProvider taskDataProvider;
    private Provider<FormsPresenter> formsPresenterProvider;
    private Provider<AnalysisPresenter> analysisPresenterProvider;
    private Provider<CollectionSearchPresenter> collectionSearchPresenterProvider;
    private Provider<KioskPresenter> kioskPresenterProvider;
    private Provider<MeetingListPresenter> meetingListPresenterProvider;

    /**
     * Private, so instances come only from a Builder. All state is set in initialize before the
     * constructor returns.
     */
    private ActivityComponentImpl(Builder builder) {

        this.initialize(builder);
    }

    /**
     * Entry point for construction. The Builder's component must be set before the component is
     * built, since initialize passes it to every provider.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. A provider field must be assigned before any factory call that takes it;
     * a factory given a still-unassigned field receives null. Every provider below wraps the same
     * builder.component.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.component;
        this.contextProvider = new ContextProvider(builder.component);
        this.dataManagerProvider = new DataManagerProvider(builder.component);
        this.prefsDataManagerProvider = new PrefsDataManagerProvider(builder.component);
        this.networkProvider = new NetworkServiceProvider(builder.component);
        this.rolesPermissionsProvider = new RolesPermissionsProvider(builder.component);
        this.minioFileUploadingProvider = new MinioFileUploadingProvider(builder.component);
        this.awsRequestApiProvider = new AwsRequestApiProvider(builder.component);
        this.azureRequestApiProvider = new AzureRequestApiProvider(builder.component);
        this.uploadProfilePicProvider = new UploadProfilePicProvider(builder.component);
        this.apiHeadersProvider = new ApiHeadersProvider(builder.component);
        this.formDataProvider = new FormDataProvider(builder.component);
        // DoubleCheck.provider memoises the factory's result, so the presenter is created lazily
        // on first get() and returned unchanged after that, including across threads. Passing the
        // bare factory instead would build a new presenter on every get().
        this.dashboardPresenterProvider =
                DoubleCheck.provider(
                        DashboardPresenter_Factory.newInstance(
                                contextProvider,
                                dataManagerProvider,
                                prefsDataManagerProvider,
                                networkProvider,
                                rolesPermissionsProvider,
                                minioFileUploadingProvider,
                                awsRequestApiProvider,
                                azureRequestApiProvider,
                                uploadProfilePicProvider,
                                apiHeadersProvider,
                                formDataProvider));
        this.taskDataProvider = new TaskDataProvider(builder.component);
        this.formsPresenterProvider =
                DoubleCheck.provider(
                        FormsPresenterFactory.create(
                                dataManagerProvider,
                                networkProvider,
                                taskDataProvider,
                                apiHeadersProvider));
        // Same single-instance rule as above: one AnalysisPresenter per component, shared by all
        // subcomponents.
        this.analysisPresenterProvider = DoubleCheck.provider(
                AnalysisPresenterFactory.create(contextProvider, dataManagerProvider, prefsDataManagerProvider,
                        networkProvider, apiHeadersProvider));
        this.collectionSearchPresenterProvider =
                DoubleCheck.provider(
                        CollectionSearchPresenter_Factory.create(
                                networkProvider, dataManagerProvider, apiHeadersProvider));
        this.kioskPresenterProvider =
                DoubleCheck.provider(
                        KioskPresenterFactory.create(
                                dataManagerProvider, prefsDataManagerProvider, contextProvider));
        this.meetingListPresenterProvider = DoubleCheck.provider(
                MeetingListPresenterFactory.create(contextProvider, dataManagerProvider,
                        prefsDataManagerProvider, networkProvider, apiHeadersProvider));
    }

    /**
     * Returns a new subcomponent on every call. Presenters built inside it are new for each
     * request, while the DoubleCheck-wrapped presenters above stay shared.
     */
    @Override
    public ActivityComponent createActivitySubcomponent(ActivityModule activityModule) {
        return new ActivitySubcomponentImpl(activityModule);
    }

    /**
     * Non-static inner class, so it reaches the outer appComponent directly. Every dependency it
     * pulls from appComponent goes through Preconditions.checkNotNull. A null from any of those
     * getters fails fast with a NullPointerException carrying the given message, instead of
     * leaving a null field in the target.
     */
    private final class ActivitySubcomponentImpl implements ActivityComponent {
        private ActivityModule activityModule;

        /**
         * Builds the controller from four app-level dependencies, then runs member injection.
         * Injected fields are set only after the constructor returns, so the constructor cannot
         * rely on them.
         */
        private ChooseContactController chooseContactController() {
            ChooseContactController chooseContactController =
                    ChooseContactFactory.create(
                            Preconditions.checkNotNull(appComponent.getContext(),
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
            // Must run after create and before the controller is returned. Callers otherwise get
            // an object whose injected members are still unset.
            injectChooseContactController(chooseContactController);
            return chooseContactController;
        }

        /**
         * The only presenter here built with ActivityFactory.provideActivity(activityModule), so
         * it depends on the ActivityModule given to this subcomponent. Argument order follows the
         * factory's parameter list: data manager, prefs, activity, network service.
         */
        private NewCustomerTaskPresenter newCustomerTaskPresenter() {
            NewCustomerTaskPresenter newCustomerTaskPresenter =
                    NewCustomerTaskPresenterFactory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            ActivityFactory.provideActivity(activityModule),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(),
                                    "Cannot return null from a non-@Nullable component method"));
            // Member injection happens after construction, as in chooseContactController.
            injectNewCustomerTaskPresenter(newCustomerTaskPresenter);
            return newCustomerTaskPresenter;
        }

        /**
         * Not cached: every call builds and injects a fresh TemplatesPresenter.
         */
        private TemplatesPresenter templatesPresenter() {
            TemplatesPresenter templatesPresenter =
                    TemplatesPresenterFactory.create(
                            Preconditions.checkNotNull(
                                    appComponent.getContext(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(),
                                    "Cannot return null from a non-@Nullable component method"));
            injectTemplatesPresenter(templatesPresenter);
            return templatesPresenter;
        }

        /**
         * Shared members from BaseFragment_MembersInjector are set first, then the
         * CalendarActivity-specific ones. Returns the same instance passed in.
         */
        private CalendarActivity injectCalendarActivity(CalendarActivity activity) {
            BaseFragment_MembersInjector.injectNetworkError(activity, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(activity,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            CalendarActivity_MembersInjector.injectPrefsDataManager(activity,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            CalendarActivity_MembersInjector.injectCustomTapTarget(activity,
                    Preconditions.checkNotNull(appComponent.getCustomTapTarget(),
                            "Cannot return null from a non-@Nullable component method"));
            // A fresh presenter is created for each injection rather than reused.
            CalendarActivity_MembersInjector.injectMPresenter(activity, createCalendarPresenter());
            CalendarActivity_MembersInjector.injectMDataManager(activity,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            CalendarActivity_MembersInjector.injectLocationUtils(activity,
                    Preconditions.checkNotNull(appComponent.getLocationUtils(),
                            "Cannot return null from a non-@Nullable component method"));
            return activity;
        }

        /**
         * Only the API headers are field-injected here. The presenter's construction happens
         * elsewhere.
         */
        private CustomerDetailPresenter injectCustomerDetailPresenter(CustomerDetailPresenter presenter) {
            CustomerDetailPresenter_MembersInjector.injectMApiHeaders(presenter,
                    Preconditions.checkNotNull(appComponent.getApiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            return presenter;
        }

        /**
         * Two fields are filled, both from appComponent. Each getter is checked for null
         * separately.
         */
        private FormsNewPresenter injectFormsNewPresenter(FormsNewPresenter presenter) {
            FormsNewPresenter_MembersInjector.injectDataSettings(presenter,
                    Preconditions.checkNotNull(appComponent.getTaskData(),
                            "Cannot return null from a non-@Nullable component method"));
            FormsNewPresenter_MembersInjector.injectMApiHeaders(presenter,
                    Preconditions.checkNotNull(appComponent.getApiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            return presenter;
        }

        /**
         * Base members first, then the fragment's own. MyCompletedFragment receives three newly
         * created presenters per injection, while the remaining fields come straight from
         * appComponent.
         */
        private MyCompletedFragment injectMyCompletedFragment(MyCompletedFragment fragment) {
            BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(fragment,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectMPresenter(fragment, createMyCompletedPresenter());
            MyCompletedFragment_MembersInjector.injectMFinishPresenter(fragment, createFinishPresenter());
            MyCompletedFragment_MembersInjector.injectTaskFullDetailPresenter(fragment,
                    createTaskFullDetailPresenter());
            MyCompletedFragment_MembersInjector.injectPiwikTracker(fragment,
                    Preconditions.checkNotNull(appComponent.getPiwikTracker(),
                            "Cannot return null from a non-@Nullable component method"));
            // Both this field and injectDataManager further down are filled from
            // appComponent.getDataManager(). Each is a separate getter call.
            MyCompletedFragment_MembersInjector.injectMDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectCustomTapTarget(fragment,
                    Preconditions.checkNotNull(appComponent.getCustomTapTarget(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectMPrefsDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectFormSettings(fragment,
                    Preconditions.checkNotNull(appComponent.getFormData(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectRolesPermissions(fragment,
                    Preconditions.checkNotNull(appComponent.getRolesPermissions(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

        private PreviousPresenter injectPreviousPresenter(PreviousPresenter presenter) {
            PreviousPresenter_MembersInjector.injectTaskSettings(presenter,
                    Preconditions.checkNotNull(appComponent.getTaskData(),
                            "Cannot return null from a non-@Nullable component method"));
            return presenter;
        }

        /**
         * The only member set here is a newly created config presenter, so each injection gets its
         * own.
         */
        private ShortcutPresenter injectShortcutPresenter(ShortcutPresenter presenter) {
            ShortcutPresenter_MembersInjector.injectConfigPresenter(presenter, createConfigPresenter());
            return presenter;
        }

        private UpcomingMeetingsFragment injectUpcomingMeetingsFragment(UpcomingMeetingsFragment fragment) {
            BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(fragment,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            UpcomingMeetingsFragment_MembersInjector.injectUpcomingMeetings(fragment, createUpcomingMeetings());
            UpcomingMeetingsFragment_MembersInjector.injectTaskData(fragment,
                    Preconditions.checkNotNull(appComponent.getTaskData(),
                            "Cannot return null from a non-@Nullable component method"));
            UpcomingMeetingsFragment_MembersInjector.injectCustomTapTarget(fragment,
                    Preconditions.checkNotNull(appComponent.getCustomTapTarget(),
                            "Cannot return null from a non-@Nullable component method"));
            UpcomingMeetingsFragment_MembersInjector.injectDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            UpcomingMeetingsFragment_MembersInjector.injectPrefsDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            UpcomingMeetingsFragment_MembersInjector.injectFormSettings(fragment,
                    Preconditions.checkNotNull(appComponent.getFormData(),
                            "Cannot return null from a non-@Nullable component method"));
            // Fetched again through createFinishPresenter, so this fragment's finish presenter is
            // separate from the one given to MyCompletedFragment.
            UpcomingMeetingsFragment_MembersInjector.injectMFinishPresenter(fragment, createFinishPresenter());
            return fragment;
        }

        /**
         * The last argument comes from ActivityModuleFactory.provide(activityModule), the only
         * other activityModule-dependent binding besides newCustomerTaskPresenter.
         */
        private ClaimFormPresenter claimFormPresenter() {
            ClaimFormPresenter claimFormPresenter =
                    ClaimFormPresenterFactory.create(
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            ActivityModuleFactory.provide(activityModule));
            injectClaimFormPresenter(claimFormPresenter);
            return claimFormPresenter;
        }

        private NewFiltersPresenter newFiltersPresenter() {
            NewFiltersPresenter newFiltersPresenter =
                    NewFiltersPresenterFactory.create(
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
            injectNewFiltersPresenter(newFiltersPresenter);
            return newFiltersPresenter;
        }

        /**
         * Built with its constructor directly, and no member-injection step follows, so only its
         * two constructor arguments are set.
         */
        private TerminatePresenter terminatePresenter() {
            return new TerminatePresenter(
                    Preconditions.checkNotNull(
                            appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Base members first, then a new date presenter for each injected fragment.
         */
        private CalendarDateFragment injectCalendarDateFragment(CalendarDateFragment fragment) {
            BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(fragment,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            CalendarDateFragment_MembersInjector.injectMPresenter(fragment, createCalendarDatePresenter());
            return fragment;
        }

        /**
         * The feed presenter is created per injection. The prefs and data manager fields come from
         * appComponent.
         */
        private CustomerFeedFragment injectCustomerFeedFragment(CustomerFeedFragment fragment) {
            BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(fragment,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            CustomerFeedFragment_MembersInjector.injectFeedPresenter(fragment, createCustomerFeedPresenter());
            CustomerFeedFragment_MembersInjector.injectPrefsDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            CustomerFeedFragment_MembersInjector.injectDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

        /**
         * Uses BaseActivity_MembersInjector for the shared members, then FormsTaskList's own. The
         * prefs data manager is fetched twice, once for each injector's field.
         */
        private FormsTaskList injectFormsTaskList(FormsTaskList list) {
            BaseActivity_MembersInjector.injectNetworkError(list, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(list,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(list,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(list,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            FormsTaskList_MembersInjector.injectPrefsDataManager(list,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            FormsTaskList_MembersInjector.injectMPresenter(list, createTaskListPresenter());
            FormsTaskList_MembersInjector.injectPiwikTracker(list,
                    Preconditions.checkNotNull(appComponent.getPiwikTracker(),
                            "Cannot return null from a non-@Nullable component method"));
            return list;
        }

        /**
         * Base members first, then a new topics presenter and the app-level data manager. Returns
         * the same fragment instance for chaining.
         */
        private MyTopicsFragment injectMyTopicsFragment(MyTopicsFragment fragment) {
            BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(fragment,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            MyTopicsFragment_MembersInjector.injectMPresenter(fragment, createMyTopicsPresenter());
            MyTopicsFragment_MembersInjector.injectDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }
    }
}
