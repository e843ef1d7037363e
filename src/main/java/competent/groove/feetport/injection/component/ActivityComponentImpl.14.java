package competent.groove.feetport.injection.component;

import competent.groove.feetport.icici.DynamicFragment;
import competent.groove.feetport.icici.DynamicFragment_MembersInjector;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.fragments.AreaMappingFragment;
import competent.groove.feetport.ui.calender.fragments.AreaMappingFragment_MembersInjector;
import competent.groove.feetport.ui.collection.LinkedCollectionActivity;
import competent.groove.feetport.ui.collection.LinkedCollectionActivity_MembersInjector;
import competent.groove.feetport.ui.comments.CommentsActivity;
import competent.groove.feetport.ui.comments.CommentsActivity_MembersInjector;
import competent.groove.feetport.ui.comments.presenter.CommentsPresenter;
import competent.groove.feetport.ui.comments.presenter.CommentsPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dynamicform.activity.presenter.ActivityPresenter;
import competent.groove.feetport.ui.dynamicform.activity.presenter.ActivityPresenterFactory;
import competent.groove.feetport.ui.dynamicform.order.OrderFragment;
import competent.groove.feetport.ui.dynamicform.order.OrderFragment_MembersInjector;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenter;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenter_MembersInjector;
import competent.groove.feetport.ui.geoattendance.selfie.SelfiePresenter;
import competent.groove.feetport.ui.geoattendance.selfie.SelfiePresenter_Factory;
import competent.groove.feetport.ui.homeBuilder.HomeBuilderPresenter;
import competent.groove.feetport.ui.homeBuilder.HomeBuilderPresenter_Factory;
import competent.groove.feetport.ui.homeBuilder.fragments.DynamicHomeScreenFragment;
import competent.groove.feetport.ui.homeBuilder.fragments.DynamicHomeScreenFragment_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.fragments.LinkPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.LinkPickerFragment_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.ActivitySelectionController;
import competent.groove.feetport.ui.meetings.controller.ActivitySelectionFactory;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserMvpPresenter;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserMvpPresenterFactory;
import competent.groove.feetport.ui.newTask.presenter.TaskTimelineMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskTimelineMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.team.TeamDataFragment;
import competent.groove.feetport.ui.newTask.team.TeamDataFragment_MembersInjector;
import competent.groove.feetport.ui.scheduler.fragments.SchedulerFragment;
import competent.groove.feetport.ui.scheduler.fragments.SchedulerFragment_MembersInjector;
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenter;
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenter_MembersInjector;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMeActivity;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMeActivity_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component implementation. The nested subcomponent creates presenters and injects
 * the members of activities, fragments and presenters from the application component.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {

    /**
     * Every application-level dependency below is read through this field when an injection runs,
     * not when the subcomponent is built. It must be set before any subcomponent method is called;
     * if it is null, the first accessor call throws a NullPointerException.
     */
    private ApplicationComponent appComponent;
    private MinioFileUploadingProvider minioFileUploadingProvider;
    private Provider<DashboardPresenter> dashboardPresenterProvider;
    private Provider<KioskPresenter> kioskPresenterProvider;

    /**
     * Non-static inner class, so each instance reads appComponent from its enclosing
     * ActivityComponentImpl and cannot exist without one. The only state it keeps is
     * activityModule. Every create method builds a new object on each call and nothing is cached,
     * so two injections never share a presenter through these methods.
     */
    private final class ActivitySubcomponentImpl implements ActivityComponent {
        /**
         * Supplies the context for presenters built through ContextFactory.provideContext. It must
         * be set before createAssignUserPresenter or createActivityPresenter runs.
         */
        private ActivityModule activityModule;

        /**
         * Builds the presenter in two phases: constructor arguments first, then member injection.
         * Fields filled by injectSelectAssignUserMvpPresenter are still unset while the
         * constructor runs, so the constructor can rely only on its three arguments.
         */
        private SelectAssignUserMvpPresenter createAssignUserPresenter() {
            // The context here comes from activityModule, while HomeBuilderPresenter,
            // SelfiePresenter and ActivitySelectionController take appComponent.context().
            // Switching the source changes which context the presenter holds. Each checkNotNull
            // throws a NullPointerException with the given message as soon as an accessor returns
            // null, so a missing binding fails here rather than later inside the presenter.
            SelectAssignUserMvpPresenter instance =
                    SelectAssignUserMvpPresenterFactory.newInstance(
                            ContextFactory.provideContext(activityModule),
                            Preconditions.checkNotNull(
                                    appComponent.dataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.apiService(),
                                    "Cannot return null from a non-@Nullable component method"));
            // Runs after construction and before the instance is returned, so callers never
            // receive a presenter with its injected fields still unset.
            injectSelectAssignUserMvpPresenter(instance);
            return instance;
        }

        /**
         * Fields are set in base-first order: the BaseFragment fields, then the fragment's own.
         * The same instance is returned so the call can be chained. If an accessor returns null
         * partway through, the exception leaves the earlier fields set and the later ones unset.
         */
        private AreaMappingFragment injectAreaMappingFragment(AreaMappingFragment instance) {
            // createNetworkError is called once per injection, so each fragment gets the result of
            // its own call.
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.modifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            // A fresh presenter is built for every injection of this fragment.
            AreaMappingFragment_MembersInjector.injectMPresenter(
                    instance, createAreaMappingDialogPresenter());
            AreaMappingFragment_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private CommentsActivity injectCommentsActivity(CommentsActivity instance) {
            // Activities get four BaseActivity fields before their own. Every activity injector
            // below repeats this block, so a new BaseActivity dependency must be added to each of
            // them.
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.prefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.modifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            // The presenter is created before the form settings are injected. Any dependency the
            // presenter itself needs must therefore come from its own construction, not from this
            // activity's fields.
            CommentsActivity_MembersInjector.injectMPresenter(
                    instance, createCommentsPresenter());
            CommentsActivity_MembersInjector.injectFormSettings(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.formData(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private DynamicFragment injectDynamicFragment(DynamicFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.modifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            DynamicFragment_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private LinkPickerFragment injectLinkPickerFragment(LinkPickerFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.modifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            LinkPickerFragment_MembersInjector.injectMPresenter(
                    instance, createLinksPresenter());
            LinkPickerFragment_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            LinkPickerFragment_MembersInjector.injectPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.prefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * This fragment takes the most application-level dependencies. Any of its five checked
         * accessors returning null aborts injection with the fragment only partly filled.
         */
        private OrderFragment injectOrderFragment(OrderFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.modifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            OrderFragment_MembersInjector.injectMPresenter(
                    instance, createOrderPresenter());
            OrderFragment_MembersInjector.injectMPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.prefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            OrderFragment_MembersInjector.injectPiwikTracker(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.piwikTracker(),
                            "Cannot return null from a non-@Nullable component method"));
            OrderFragment_MembersInjector.injectTaskSettings(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.taskData(),
                            "Cannot return null from a non-@Nullable component method"));
            OrderFragment_MembersInjector.injectCustomTapTarget(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.customTapTarget(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private SchedulerFragment injectSchedulerFragment(SchedulerFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.modifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            // A new SchedulerFragmentPresenter is built for each fragment. The form settings on
            // the fragment and on its presenter come from separate calls to
            // appComponent.formData().
            SchedulerFragment_MembersInjector.injectMPresenter(
                    instance, createSchedulerFragmentPresenter());
            SchedulerFragment_MembersInjector.injectFormSettings(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.formData(),
                            "Cannot return null from a non-@Nullable component method"));
            SchedulerFragment_MembersInjector.injectPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.prefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            SchedulerFragment_MembersInjector.injectCustomTapTarget(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.customTapTarget(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Member injection only; the presenter is constructed elsewhere and passed in. Fields are
         * set in place and the same instance is returned.
         */
        private TaskTimelineMvpPresenter injectTaskTimelinePresenter(
                TaskTimelineMvpPresenter instance) {
            TaskTimelineMvpPresenter_MembersInjector.injectMApiHeaders(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.apiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            TaskTimelineMvpPresenter_MembersInjector.injectMPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.prefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            TaskTimelineMvpPresenter_MembersInjector.injectRolesPermissions(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.rolesPermissions(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Arguments follow this factory's parameter order (data manager, prefs, context, API
         * service), which differs from the other factories. Keep each argument list aligned with
         * its own factory.
         */
        private ActivityPresenter createActivityPresenter() {
            ActivityPresenter instance =
                    ActivityPresenterFactory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.dataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.prefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            ContextFactory.provideContext(activityModule),
                            Preconditions.checkNotNull(
                                    appComponent.apiService(),
                                    "Cannot return null from a non-@Nullable component method"));
            // Runs after the constructor, as in createAssignUserPresenter, so injected fields are
            // unavailable during construction.
            injectActivityPresenter(instance);
            return instance;
        }

        /**
         * Uses appComponent.context() rather than activityModule, so this presenter can be built
         * even before activityModule is set.
         */
        private HomeBuilderPresenter createHomeBuilderPresenter() {
            HomeBuilderPresenter instance =
                    HomeBuilderPresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.context(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.dataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.prefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.apiService(),
                                    "Cannot return null from a non-@Nullable component method"));
            injectHomeBuilderPresenter(instance);
            return instance;
        }

        /**
         * Argument order here is context, API service, data manager, prefs, unlike
         * createHomeBuilderPresenter, which passes the data managers before the API service.
         */
        private SelfiePresenter createSelfiePresenter() {
            SelfiePresenter instance =
                    SelfiePresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.context(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.apiService(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.dataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.prefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"));
            injectSelfiePresenter(instance);
            return instance;
        }

        /**
         * The four BaseActivity fields are set first, then the presenter and this activity's own
         * prefs field.
         */
        private AssignMeActivity injectAssignMeActivity(AssignMeActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.prefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.modifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            AssignMeActivity_MembersInjector.injectAssignMePresenter(
                    instance, createAssignMePresenter());
            // A second field receives prefsDataManager alongside the BaseActivity one. It comes
            // from a separate accessor call, so both fields hold the same object only if
            // appComponent returns the same one each time.
            AssignMeActivity_MembersInjector.injectMPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.prefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * All three upload clients are injected unconditionally, along with the API headers. A
         * null from any one of them fails the whole injection.
         */
        private CommentsPresenter injectCommentsPresenter(CommentsPresenter instance) {
            CommentsPresenter_MembersInjector.injectMApiHeaders(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.apiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            CommentsPresenter_MembersInjector.injectMinioFileUploading(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.minioFileUploading(),
                            "Cannot return null from a non-@Nullable component method"));
            CommentsPresenter_MembersInjector.injectAwsRequestApi(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.awsRequestApi(),
                            "Cannot return null from a non-@Nullable component method"));
            CommentsPresenter_MembersInjector.injectAzureRequestApi(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.azureRequestApi(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * This fragment receives two presenters, each built fresh per injection. The home builder
         * presenter is created before the prefs field is set and the config presenter after it.
         * Neither presenter reads the fragment's fields, so this order carries no dependency.
         */
        private DynamicHomeScreenFragment injectDynamicHomeScreenFragment(
                DynamicHomeScreenFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.modifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            DynamicHomeScreenFragment_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            DynamicHomeScreenFragment_MembersInjector.injectMPresenter(
                    instance, createHomeBuilderPresenter());
            DynamicHomeScreenFragment_MembersInjector.injectPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.prefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            DynamicHomeScreenFragment_MembersInjector.injectConfigPresenter(
                    instance, createModulesConfigPresenter());
            return instance;
        }

        private LinkedCollectionActivity injectLinkedCollectionActivity(
                LinkedCollectionActivity instance) {
            // Same base-first block as the other activity injectors. The presenter is the only
            // field specific to this activity.
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.dataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.prefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.modifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            LinkedCollectionActivity_MembersInjector.injectMPresenter(
                    instance, createLinkedCollectionPresenter());
            return instance;
        }

        /**
         * Sets form data and API headers on an already constructed presenter. Both are checked for
         * null before either is used.
         */
        private OrderPresenter injectOrderPresenter(OrderPresenter instance) {
            OrderPresenter_MembersInjector.injectFormData(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.formData(),
                            "Cannot return null from a non-@Nullable component method"));
            OrderPresenter_MembersInjector.injectMApiHeaders(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.apiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Only the form settings are injected. Any other dependency this presenter needs must come
         * through its constructor.
         */
        private SchedulerFragmentPresenter injectSchedulerFragmentPresenter(
                SchedulerFragmentPresenter instance) {
            SchedulerFragmentPresenter_MembersInjector.injectFormSettings(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.formData(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Roles and permissions are the only field specific to this fragment, injected after the
         * two BaseFragment fields.
         */
        private TeamDataFragment injectTeamDataFragment(TeamDataFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.modifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            TeamDataFragment_MembersInjector.injectRolesPermissions(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.rolesPermissions(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Built from appComponent.context() rather than activityModule, so it does not depend on
         * activityModule being set. As with the presenters, member injection follows construction
         * and finishes before the instance is returned.
         */
        private ActivitySelectionController createActivitySelectionController() {
            ActivitySelectionController instance =
                    ActivitySelectionFactory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.context(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.dataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.prefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"));
            injectActivitySelectionController(instance);
            return instance;
        }
    }
}
