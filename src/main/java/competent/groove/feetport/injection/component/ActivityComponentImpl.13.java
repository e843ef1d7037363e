package competent.groove.feetport.injection.component;

import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.Quiz.leaderboards.LeaderBoardActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.LeaderBoardActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.LeaderBoardFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.LeaderBoardFragment_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.routeplan.RoutePlanFragment;
import competent.groove.feetport.ui.calender.routeplan.RoutePlanFragment_MembersInjector;
import competent.groove.feetport.ui.calender.routeplan.RoutePlanPresenter;
import competent.groove.feetport.ui.calender.routeplan.RoutePlanPresenterFactory;
import competent.groove.feetport.ui.calender.routeplan.RoutePlanPresenter_MembersInjector;
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity;
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity_MembersInjector;
import competent.groove.feetport.ui.collection.CollectionDetailActivity;
import competent.groove.feetport.ui.collection.CollectionDetailActivity_MembersInjector;
import competent.groove.feetport.ui.collection.OrderDetailActivity;
import competent.groove.feetport.ui.collection.fragments.OrderDetailFragment;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter.AllUserListPresenter;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter.AllUserListPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenterFactory;
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenter;
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenterFactory;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.dynamicform.qrCode.DisplayQrCodeData;
import competent.groove.feetport.ui.dynamicform.qrCode.DisplayQrCodeData_MembersInjector;
import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenter;
import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenterFactory;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.fragments.DocFragment;
import competent.groove.feetport.ui.manuals.fragments.DocFragment_MembersInjector;
import competent.groove.feetport.ui.newRoutePlan.TaskReorderRouteActivity;
import competent.groove.feetport.ui.newRoutePlan.TaskReorderRouteActivity_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.fragments.AllTaskFragment;
import competent.groove.feetport.ui.routeplan.today.fragments.AllTaskFragment_MembersInjector;
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenter;
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenterFactory;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter_MembersInjector;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import dagger.internal.Preconditions;

import javax.inject.Provider;

// Component implementation; its inner subcomponent builds presenters and injects
// members into activities and fragments from the application component.
public final class ActivityComponentImpl implements ActivityComponent2 {
    /**
     * Every dependency below is read from this component at the moment of injection, not at
     * construction. It must be set before any inject or create method runs, or the first getter
     * call throws a NullPointerException.
     */
    private ApplicationComponent appComponent;

    private MinioFileUploadingProvider minioFileUploadingProvider;
    private Provider<DashboardPresenter> dashboardPresenterProvider;
    private Provider<KioskPresenter> kioskPresenterProvider;

    /**
     * Builds presenters and fills injected fields on activities and fragments. Each method reads
     * its dependencies from appComponent. Any null result stops injection with a
     * NullPointerException carrying the message shown.
     */
    private final class ActivitySubcomponentImpl implements ActivityComponent {
        /**
         * Source of the Context given to RoutePlanPresenter. It must be set before
         * createRoutePlanPresenter or injectRoutePlanFragment2 is called.
         */
        private ActivityModule activityModule;

        /**
         * Member injection for an already constructed RoutePlanPresenter. Only the API headers are
         * set here. Everything else arrives through its constructor.
         */
        private RoutePlanPresenter injectRoutePlanPresenter(RoutePlanPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");

            RoutePlanPresenter_MembersInjector.injectApiHeaders(instance, apiHeaders);
            return instance;
        }

        /**
         * Builds a new RoutePlanPresenter on every call; no instance is kept here. The constructor
         * gets the context, both data managers and the network service. The API headers are set
         * afterwards, so the presenter's constructor cannot rely on them yet.
         */
        private RoutePlanPresenter createRoutePlanPresenter() {
            // This context comes from activityModule, not from appComponent, unlike
            // createFinishPresenter.
            Context context = ContextFactory.provideContext(activityModule);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            RoutePlanPresenter routePlanPresenter = RoutePlanPresenterFactory.newInstance(context, dataManager, prefsDataManager, networkService);

            // Runs after construction so field injection sees a fully built object. The return
            // value is ignored because the same instance is modified in place.
            injectRoutePlanPresenter(routePlanPresenter);
            return routePlanPresenter;
        }

        /**
         * Sets five fields on an existing TaskMvpPresenter in a fixed order. If a later getter
         * returns null, the earlier fields are already set when the exception is thrown.
         */
        private TaskMvpPresenter injectTaskMvpPresenter(TaskMvpPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            TaskMvpPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            TaskMvpPresenter_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
            FormData formData = appComponent.getFormData();
            Preconditions.checkNotNull(formData, "Cannot return null from a non-@Nullable component method");
            TaskMvpPresenter_MembersInjector.injectFormSettings(instance, formData);
            TaskData taskData = appComponent.getTaskData();
            Preconditions.checkNotNull(taskData, "Cannot return null from a non-@Nullable component method");
            TaskMvpPresenter_MembersInjector.injectTaskSettings(instance, taskData);
            RolesPermissions rolesPermissions = appComponent.getRolesPermissions();
            Preconditions.checkNotNull(rolesPermissions, "Cannot return null from a non-@Nullable component method");
            TaskMvpPresenter_MembersInjector.injectRolesPermissions(instance, rolesPermissions);
            return instance;
        }

        /**
         * Only the API headers are injected into AllUserListPresenter here.
         */
        private AllUserListPresenter injectAllUserListPresenter(AllUserListPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            AllUserListPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            return instance;
        }

        /**
         * Base-class fields (network error, data manager, prefs, theme colour) are set before the
         * TaskReorderRouteActivity fields. Any field both levels share therefore ends with the
         * subclass value.
         */
        private TaskReorderRouteActivity injectTaskReorderRouteActivity(TaskReorderRouteActivity instance) {
            // A fresh value from createNetworkError is passed to each injected object.
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            // The data manager is read a second time for the subclass field. Whether it is the
            // same object as the base-class one depends on appComponent.
            DataManager dataManager1 = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager1, "Cannot return null from a non-@Nullable component method");
            TaskReorderRouteActivity_MembersInjector.injectDataManager(instance, dataManager1);
            PrefsDataManager prefsDataManager1 = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager1, "Cannot return null from a non-@Nullable component method");
            TaskReorderRouteActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager1);
            // The route plan presenter field is filled from provideTodayTaskPresenter.
            TaskReorderRouteActivity_MembersInjector.injectRoutePlanPresenter(instance, provideTodayTaskPresenter());
            return instance;
        }

        /**
         * Fragments get only the network error and theme colour from the base class. Unlike
         * activities, the data manager and prefs are not set at that level.
         */
        private RoutePlanFragment injectRoutePlanFragment2(RoutePlanFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            // Each injection gives the fragment a newly built RoutePlanPresenter. Re-injecting the
            // same fragment replaces the previous presenter.
            RoutePlanFragment_MembersInjector.injectMPresenter(instance, createRoutePlanPresenter());
            return instance;
        }

        /**
         * Takes an OrderDetailFragment and sets only the base-fragment fields. No presenter or
         * data manager is injected.
         */
        private OrderDetailFragment injectCollectionListFragment(OrderDetailFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            return instance;
        }

        /**
         * Sets only the base-activity fields on OrderDetailActivity. No presenter is injected.
         */
        private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            return instance;
        }

        /**
         * After the base-activity fields, this sets the presenter, a second prefs reference and
         * the tap target. A null from any getter leaves the activity partly injected.
         */
        private ClaimManagementActivity injectClaimManagementActivity(ClaimManagementActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            // The presenter field is filled from createClaimManagementPresenter, once per
            // injection.
            ClaimManagementActivity_MembersInjector.injectMPresneter(instance, createClaimManagementPresenter());
            PrefsDataManager prefsDataManager1 = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager1, "Cannot return null from a non-@Nullable component method");
            ClaimManagementActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager1);
            CustomTapTarget tapTarget = appComponent.getCustomTapTarget();
            Preconditions.checkNotNull(tapTarget, "Cannot return null from a non-@Nullable component method");
            ClaimManagementActivity_MembersInjector.injectTapTarget(instance, tapTarget);
            return instance;
        }

        /**
         * Builds a new RevisitPresenter from the data manager, then runs its member injection on
         * the same instance.
         */
        private RevisitPresenter createRevisitPresenter() {
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            RevisitPresenter revisitPresenter = RevisitPresenterFactory.newInstance(dataManager);
            // The constructor has already run here; any fields set by injectRevisitPresenter are
            // not available inside it.
            injectRevisitPresenter(revisitPresenter);
            return revisitPresenter;
        }

        /**
         * The presenter is set before the prefs and data manager fields. A null from a later
         * getter leaves the presenter in place without those fields.
         */
        private DocFragment injectDocFragment(DocFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            DocFragment_MembersInjector.injectMPresenter(instance, createDocsPresenter());
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            DocFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DocFragment_MembersInjector.injectDataManager(instance, dataManager);
            return instance;
        }

        /**
         * Fills the base-fragment fields, then two presenters, form and task settings, prefs, tap
         * target and data manager. The order matches the checks, so a failure stops at the first
         * null dependency.
         */
        private AllTaskFragment injectAllTaskFragment(AllTaskFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);

            // The main presenter field is filled from providePendingTodayRoutePresenter.
            AllTaskFragment_MembersInjector.injectMPresenter(instance, providePendingTodayRoutePresenter());
            FormData formData = appComponent.getFormData();
            Preconditions.checkNotNull(formData, "Cannot return null from a non-@Nullable component method");
            AllTaskFragment_MembersInjector.injectFormSettings(instance, formData);
            TaskData taskData = appComponent.getTaskData();
            Preconditions.checkNotNull(taskData, "Cannot return null from a non-@Nullable component method");
            AllTaskFragment_MembersInjector.injectTaskData(instance, taskData);
            // Each injection builds a separate FinishPresenter. It is never shared with other
            // fragments or with earlier injections of this one.
            AllTaskFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
            PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
            AllTaskFragment_MembersInjector.injectMPrefsDataManager(instance, mPrefsDataManager);
            CustomTapTarget customTapTarget = appComponent.getCustomTapTarget();
            Preconditions.checkNotNull(customTapTarget, "Cannot return null from a non-@Nullable component method");
            AllTaskFragment_MembersInjector.injectCustomTapTarget(instance, customTapTarget);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            AllTaskFragment_MembersInjector.injectMDataManager(instance, dataManager);
            return instance;
        }

        /**
         * The prefs manager is read twice: once for the base-activity field and once for the
         * LeaderBoardActivity field. Both reads must return non-null.
         */
        private LeaderBoardActivity injectLeaderBoardActivity(LeaderBoardActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager mDataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
            PrefsDataManager mPrefsManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(mPrefsManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManager);
            ModifyThemeColour mModifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(mModifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, mModifyThemeColour);
            // This second read fills the subclass's own prefs field after the base-class one is
            // set.
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            LeaderBoardActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            return instance;
        }

        /**
         * Base-activity fields come first, then a new presenter from
         * createCollectionDetailPresenter, then the subclass prefs field.
         */
        private CollectionDetailActivity injectCollectionDetailActivity(CollectionDetailActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager mDataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
            PrefsDataManager mPrefsManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(mPrefsManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManager);
            ModifyThemeColour mModifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(mModifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, mModifyThemeColour);
            CollectionDetailActivity_MembersInjector.injectMPresenter(instance, createCollectionDetailPresenter());
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            CollectionDetailActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            return instance;
        }

        /**
         * Same sequence as CollectionDetailActivity: base fields, then a new presenter from
         * createDisplayQRCodePresenter, then prefs.
         */
        private DisplayQrCodeData injectDisplayQrCodeData(DisplayQrCodeData instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager mDataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
            PrefsDataManager mPrefsManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(mPrefsManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManager);
            ModifyThemeColour mModifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(mModifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, mModifyThemeColour);
            DisplayQrCodeData_MembersInjector.injectMPresenter(instance, createDisplayQRCodePresenter());
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            DisplayQrCodeData_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            return instance;
        }

        /**
         * LeaderBoardFragment gets prefs and a data manager on top of the base-fragment fields,
         * but no presenter.
         */
        private LeaderBoardFragment injectLeaderBoardFragment(LeaderBoardFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour mModifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(mModifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, mModifyThemeColour);
            PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
            LeaderBoardFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
            DataManager mDataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
            LeaderBoardFragment_MembersInjector.injectMDataManager(instance, mDataManager);
            return instance;
        }

        /**
         * Builds a new FollowUpPresenter with the data manager. Its member injection then runs on
         * the same instance.
         */
        private FollowUpPresenter createFollowUpPresenter() {
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            FollowUpPresenter followUpPresenter = FollowUpPresenterFactory.create(dataManager);
            injectFollowUpPresenter(followUpPresenter);
            return followUpPresenter;
        }

        /**
         * The context here comes from appComponent, not from activityModule. The constructor
         * argument order is context, network service, data manager, prefs.
         */
        private FinishPresenter createFinishPresenter() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            FinishPresenter finishPresenter = FinishPresenterFactory.newInstance(context, networkService, dataManager, prefsDataManager);
            // Member injection runs only after all four constructor dependencies passed their null
            // checks.
            injectFinishPresenter(finishPresenter);
            return finishPresenter;
        }

        /**
         * Builds a new SchedulerFragmentPresenter from the data manager and prefs, then injects
         * its members in place.
         */
        private SchedulerFragmentPresenter createSchedulerFragmentPresenter() {
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            SchedulerFragmentPresenter schedulerFragmentPresenter = SchedulerFragmentPresenterFactory.newInstance(dataManager, prefsDataManager);
            injectSchedulerFragmentPresenter(schedulerFragmentPresenter);
            return schedulerFragmentPresenter;
        }

    }
}
