package competent.groove.feetport.injection.component;

import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.AttendanceDetailFragment;
import competent.groove.feetport.ui.calender.AttendanceDetailFragment_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.AreaMappingDialogPresenter;
import competent.groove.feetport.ui.calender.presenter.AreaMappingDialogPresenterFactory;
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenter;
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.OtherFragment;
import competent.groove.feetport.ui.collection.fragments.OtherFragment_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.OtherLinkedCollectionsController;
import competent.groove.feetport.ui.collection.presenter.OtherLinkedCollectionsController_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter.AllUserListPresenter;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter.AllUserListPresenterFactory;
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenter;
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenterFactory;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.intro_permissions.IntroSlidePresenter;
import competent.groove.feetport.ui.intro_permissions.IntroSlidePresenterFactory;
import competent.groove.feetport.ui.kiosk.presenter.KiosKSettingsPresenter;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.FilePickerActivity;
import competent.groove.feetport.ui.manuals.FilePickerActivity_MembersInjector;
import competent.groove.feetport.ui.manuals.fragments.LinksFragment;
import competent.groove.feetport.ui.manuals.fragments.LinksFragment_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.fragments.ConnectFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.ConnectFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.search.SearchAllDataFragment;
import competent.groove.feetport.ui.newTask.search.SearchAllDataFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.fragments.CompletedTodayRoute;
import competent.groove.feetport.ui.routeplan.today.fragments.CompletedTodayRoute_MembersInjector;
import competent.groove.feetport.ui.settings.presenter.SettingsPresenter;
import competent.groove.feetport.ui.settings.presenter.SettingsPresenter_Factory;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryCreateFilterPresenter;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryCreateFilterPresenter_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryFilterPresenter;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryFilterPresenter_MembersInjector;
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter;
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter_MembersInjector;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Dagger component that builds activity-scoped presenters and injects screens with
// dependencies taken from the application component.
public final class ActivityComponentImpl implements ActivityComponent2 {

  /**
   * Source of every app-wide dependency used below. Each getter result is checked for null before
   * it is stored into a target.
   */
  private ApplicationComponent appComponent;
  private MinioFileUploadingProvider minioFileUploadingProvider;
  private Provider<DashboardPresenter> dashboardPresenterProvider;
  private Provider<KioskPresenter> kioskPresenterProvider;

    /**
     * Fills in screens and presenters for one activity. Every app-wide object comes from
     * appComponent; only the activity Context comes from activityModule.
     */
    private final class ActivitySubcomponentImpl implements ActivitySubcomponent {
        private OtherFragment injectOtherFragment(OtherFragment instance) {
            // Base fragment fields are set before the OtherFragment-specific ones, superclass
            // first. The fragment is returned only after every field is filled, so a failed null
            // check leaves it partly injected and never returned.
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            // Component getters are declared non-null, so a null here means the application
            // component broke that contract. checkNotNull throws a NullPointerException with this
            // message during injection, so the fragment never gets as far as using a missing
            // field. The same check guards every appComponent getter in this class.
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            OtherFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            OtherFragment_MembersInjector.injectDataManager(instance, dataManager);
            // The controller is built and given its own headers and network error by
            // createOtherLinkedCollectionsController before the fragment receives it.
            OtherFragment_MembersInjector.injectMPresenter(instance, createOtherLinkedCollectionsController());
            RolesPermissions rolesPermissions = appComponent.getRolesPermissions();
            Preconditions.checkNotNull(rolesPermissions, "Cannot return null from a non-@Nullable component method");
            OtherFragment_MembersInjector.injectRolesPermissions(instance, rolesPermissions);
            OtherFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
            OtherFragment_MembersInjector.injectConfigPresenter(instance, provideModulesConfigPresenter());
            OtherFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
            OtherFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
            return instance;
        }
        /**
         * The search fragment needs form data and the analytics tracker as well as the base
         * fragment fields. Every one of them must be non-null or injection stops at that point.
         */
        private SearchAllDataFragment injectSearchAllDataFragment(SearchAllDataFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            RolesPermissions rolesPermissions = appComponent.getRolesPermissions();
            Preconditions.checkNotNull(rolesPermissions, "Cannot return null from a non-@Nullable component method");
            SearchAllDataFragment_MembersInjector.injectRolesPermissions(instance, rolesPermissions);
            SearchAllDataFragment_MembersInjector.injectMPresenter(instance, createTaskFilterResultPresenter());
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            SearchAllDataFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            FormData formData = appComponent.getFormData();
            Preconditions.checkNotNull(formData, "Cannot return null from a non-@Nullable component method");
            SearchAllDataFragment_MembersInjector.injectFormSettings(instance, formData);
            PiwikTracker piwikTracker = appComponent.getPiwikTracker();
            Preconditions.checkNotNull(piwikTracker, "Cannot return null from a non-@Nullable component method");
            SearchAllDataFragment_MembersInjector.injectPiwikTracker(instance, piwikTracker);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            SearchAllDataFragment_MembersInjector.injectDataManager(instance, dataManager);
            return instance;
        }
        /**
         * This presenter receives only headers and prefs. It gets no network error or theme
         * colours, since it does not go through the base fragment or activity injectors.
         */
        private TeamDirectoryCreateFilterPresenter injectTeamDirectoryCreateFilterPresenter(TeamDirectoryCreateFilterPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            TeamDirectoryCreateFilterPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            TeamDirectoryCreateFilterPresenter_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
            return instance;
        }
        /**
         * Built with context, data manager and network service; this presenter gets no prefs
         * manager.
         */
        private AllUserListPresenter createAllUserListPresenter() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            // context2 is just another name for the checked value; the null check above is the
            // step that matters.
            Context context2 = context;
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            AllUserListPresenter allUserListPresenter = AllUserListPresenterFactory.newInstance(context2, dataManager2, networkService);
            // Fields are injected after construction, so they are still unset inside the
            // presenter's constructor. Callers only ever see the presenter after both steps have
            // run.
            injectAllUserListPresenter(allUserListPresenter);
            return allUserListPresenter;
        }
        /**
         * Takes the application Context, not the activity one. The presenter is built with
         * context, data manager, prefs and network service, then member-injected.
         */
        private IntroSlidePresenter createIntroSlidePresenter() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            Context context2 = context;
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            IntroSlidePresenter introSlidePresenter = IntroSlidePresenterFactory.newInstance(context2, dataManager2, prefsDataManager2, networkService);
            injectIntroSlidePresenter(introSlidePresenter);
            return introSlidePresenter;
        }
        /**
         * Same four constructor dependencies as the intro slide presenter, in the same order,
         * followed by member injection.
         */
        private SettingsPresenter createSettingsPresenter() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            Context context2 = context;
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            SettingsPresenter settingsPresenter = SettingsPresenter_Factory.newInstance(context2, dataManager2, prefsDataManager2, networkService);
            injectSettingsPresenter(settingsPresenter);
            return settingsPresenter;
        }
        /**
         * The presenter is created through createAttendanceDetailPresenter before the prefs and
         * data managers are fetched. A failure while building the presenter therefore leaves both
         * of those fields unset.
         */
        private AttendanceDetailFragment injectAttendanceDetailFragment(AttendanceDetailFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            AttendanceDetailFragment_MembersInjector.injectMPresenter(instance, createAttendanceDetailPresenter());
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            AttendanceDetailFragment_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            AttendanceDetailFragment_MembersInjector.injectMDataManager(instance, dataManager);
            return instance;
        }
        /**
         * Two presenters are injected here: the finish presenter and the pending-route presenter
         * as mPresenter. Each is built by its own call at injection time.
         */
        private CompletedTodayRoute injectCompletedTodayRoute(CompletedTodayRoute instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            CompletedTodayRoute_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            CompletedTodayRoute_MembersInjector.injectMDataManager(instance, dataManager);
            CustomTapTarget customTapTarget = appComponent.getCustomTapTarget();
            Preconditions.checkNotNull(customTapTarget, "Cannot return null from a non-@Nullable component method");
            CompletedTodayRoute_MembersInjector.injectCustomTapTarget(instance, customTapTarget);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            CompletedTodayRoute_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
            CompletedTodayRoute_MembersInjector.injectMPresenter(instance, providePendingTodayRoutePresenter());
            FormData formData = appComponent.getFormData();
            Preconditions.checkNotNull(formData, "Cannot return null from a non-@Nullable component method");
            CompletedTodayRoute_MembersInjector.injectFormSettings(instance, formData);
            return instance;
        }
        /**
         * The headers and data manager are set after the instance exists. A null from either
         * getter stops injection before the data manager is set.
         */
        private FeedBackPresenter injectFeedBackPresenter(FeedBackPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            FeedBackPresenter_MembersInjector.injectApiHeaders(instance, apiHeaders);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            FeedBackPresenter_MembersInjector.injectMDataManager(instance, dataManager);
            return instance;
        }
        /**
         * Base fragment fields come first, then the links presenter, then the data and prefs
         * managers.
         */
        private LinksFragment injectLinksFragment(LinksFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            LinksFragment_MembersInjector.injectMPresenter(instance, createLinksPresenter());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            LinksFragment_MembersInjector.injectDataManager(instance, dataManager);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            LinksFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            return instance;
        }
        private OtherLinkedCollectionsController injectOtherLinkedCollectionsController(OtherLinkedCollectionsController instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            OtherLinkedCollectionsController_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            // Headers are injected first, then the network error. createNetworkError() is called
            // once per injection target, so each target receives whatever that call returns at
            // that moment.
            OtherLinkedCollectionsController_MembersInjector.injectNetworkError(instance, createNetworkError());
            return instance;
        }
        /**
         * Base activity fields are set first: network error, data manager, prefs, theme. The
         * search-specific presenter and prefs come after them.
         */
        private SearchTaskActivity injectSearchTaskActivity(SearchTaskActivity instance) {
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
            SearchTaskActivity_MembersInjector.injectTaskPresenter(instance, provideTaskStageMvpPresenter());
            // The prefs manager is fetched and checked a second time for the activity's own field.
            // It is the same object as the base-class field only if appComponent returns the same
            // instance on every call.
            PrefsDataManager prefsDataManager2 = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager2, "Cannot return null from a non-@Nullable component method");
            SearchTaskActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager2);
            return instance;
        }
        /**
         * Same two dependencies as the create-filter presenter, in the same order: headers, then
         * prefs.
         */
        private TeamDirectoryFilterPresenter injectTeamDirectoryFilterPresenter(TeamDirectoryFilterPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            TeamDirectoryFilterPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            TeamDirectoryFilterPresenter_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
            return instance;
        }
        private AreaMappingDialogPresenter createAreaMappingDialogPresenter() {
            // Unlike the other presenters here, this one takes its Context from the activity
            // module instead of appComponent.getContext(), so it holds the activity this
            // subcomponent was built for. Swapping in the application context changes which
            // Context the dialog presenter keeps.
            Context context = ContextFactory.provideContext(this.activityModule);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            AreaMappingDialogPresenter areaMappingDialogPresenter = AreaMappingDialogPresenterFactory.newInstance(context, dataManager2, prefsDataManager2, networkService);
            injectAreaMappingDialogPresenter(areaMappingDialogPresenter);
            return areaMappingDialogPresenter;
        }
        private KiosKSettingsPresenter createKioskSettingsPresenter() {
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            // Built with a direct constructor call and returned with no member-injection step. Any
            // field this presenter expects to have injected stays unset. The arguments run data
            // manager, prefs, then context, which is not the order the factory-built presenters
            // use.
            KiosKSettingsPresenter kiosKSettingsPresenter = new KiosKSettingsPresenter(dataManager2, prefsDataManager2, context);
            return kiosKSettingsPresenter;
        }
        private ShortcutPresenter createShortcutPresenter() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            Context context2 = context;
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            // Unlike the other factory-built presenters, this one receives no network service.
            ShortcutPresenter shortcutPresenter = ShortcutPresenterFactory.newInstance(context2, dataManager2, prefsDataManager2);
            injectShortcutPresenter(shortcutPresenter);
            return shortcutPresenter;
        }
        /**
         * Only the headers are injected here. Whatever else this presenter needs must arrive
         * through its constructor.
         */
        private AttendanceDetailPresenter injectAttendanceDetailPresenter(AttendanceDetailPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            AttendanceDetailPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            return instance;
        }
        /**
         * This fragment gets no presenter, only the data manager and roles permissions besides the
         * base fields.
         */
        private ConnectFragment injectConnectFragment(ConnectFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            ConnectFragment_MembersInjector.injectDataManager(instance, dataManager);
            RolesPermissions rolesPermissions = appComponent.getRolesPermissions();
            Preconditions.checkNotNull(rolesPermissions, "Cannot return null from a non-@Nullable component method");
            ConnectFragment_MembersInjector.injectRolesPermissions(instance, rolesPermissions);
            return instance;
        }
        /**
         * Same base-activity order as the search activity, followed by the manual presenter and a
         * second data manager field.
         */
        private FilePickerActivity injectFilePickerActivity(FilePickerActivity instance) {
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
            FilePickerActivity_MembersInjector.injectMPresenter(instance, provideManualPresenter());
            // The data manager is fetched again for the activity's own field. It matches the
            // base-class field only if appComponent hands back the same instance each time.
            DataManager dataManager2 = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager2, "Cannot return null from a non-@Nullable component method");
            FilePickerActivity_MembersInjector.injectDataManager(instance, dataManager2);
            return instance;
        }

      /**
       * Supplies the activity-level Context through ContextFactory. It must be set before
       * createAreaMappingDialogPresenter runs, because that method reads it with no null check of
       * its own.
       */
      private ActivityModule activityModule;

    }
}
