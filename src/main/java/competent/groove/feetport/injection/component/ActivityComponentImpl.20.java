package competent.groove.feetport.injection.component;

import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.beatPlan.BeatPlanActionActivity;
import competent.groove.feetport.ui.beatPlan.BeatPlanActionActivity_MembersInjector;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter_MembersInjector;
import competent.groove.feetport.ui.calender.fragments.PastFragment;
import competent.groove.feetport.ui.calender.fragments.PastFragment_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.CalendarDatePresenter;
import competent.groove.feetport.ui.collection.presenter.TimelinePresenter;
import competent.groove.feetport.ui.collection.presenter.TimelinePresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.geoattendance.selfie.SelfieFragment;
import competent.groove.feetport.ui.geoattendance.selfie.SelfieFragment_MembersInjector;
import competent.groove.feetport.ui.geoattendance.selfie.SelfiePresenter;
import competent.groove.feetport.ui.geoattendance.selfie.SelfiePresenter_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.ManualActivity;
import competent.groove.feetport.ui.manuals.ManualActivity_MembersInjector;
import competent.groove.feetport.ui.manuals.presenter.ManualPresenter;
import competent.groove.feetport.ui.meetings.PastMeetingsFragment;
import competent.groove.feetport.ui.meetings.PastMeetingsFragment_MembersInjector;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity_MembersInjector;
import competent.groove.feetport.ui.newMeeting.presenter.CreateMeetingPresenter;
import competent.groove.feetport.ui.newMeeting.presenter.CreateMeetingPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterCreateMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterCreateMvpPresenterFactory;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterMvpPresenterFactory;
import competent.groove.feetport.ui.newbeatplan.connected.ThisWeekFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ThisWeekFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.filters.FiltersFragment;
import competent.groove.feetport.ui.newbeatplan.filters.FiltersFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.FiltersPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.FiltersPresenter_MembersInjector;
import competent.groove.feetport.ui.routeplan.best.presenter.BestRoutePresenter;
import competent.groove.feetport.ui.routeplan.best.presenter.BestRoutePresenterFactory;
import competent.groove.feetport.ui.userlogin.LoginPresenter;
import competent.groove.feetport.ui.userlogin.LoginPresenter_Factory;
import competent.groove.feetport.ui.userlogin.LoginPresenter_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the parent ApplicationComponent that the activity subcomponent draws its shared
 * dependencies from.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
    private ApplicationComponent appComponent;

    private MinioFileUploadingProvider minioFileUploadingProvider;

    private ApiHeadersProvider apiHeadersProvider;

    private Provider<DashboardPresenter> dashboardPresenterProvider;

    private Provider<KioskPresenter> kioskPresenterProvider;

        /**
         * Non-static inner class, so it can only be made through an enclosing
         * ActivityComponentImpl, and it reads appComponent from that instance on every call.
         * Nothing here caches a presenter: each inject or create call builds its dependencies
         * again.
         */
        private final class ActivitySubcomponentImpl implements ActivityComponent {
            /**
             * Every presenter built through ContextFactory.provideContext reads this module, so
             * assign it before any create or provide method runs.
             */
            private ActivityModule activityModule;

            private CreateMeetingActivity injectCreateMeetingActivity(
                    CreateMeetingActivity instance) {
                // Base-class fields are set before this class's own fields. If any later
                // checkNotNull throws, the instance is left with only the earlier fields filled,
                // so a failure partway leaves a partly injected object.
                BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
                // The parent component's methods are treated as never returning null. A null
                // throws NullPointerException with this message here, at injection time, rather
                // than later when the field is first used.
                BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                CreateMeetingActivity_MembersInjector.injectPresenter(instance, provideCreateMeetingPresenter());
                // The base class and this class each get their own prefs field. Both are filled
                // from separate prefsDataManager() calls, and each result is null-checked on its
                // own.
                CreateMeetingActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private FiltersFragment injectFiltersFragment(FiltersFragment instance) {
                BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                FiltersFragment_MembersInjector.injectFiltersPresenter(instance, createFiltersPresenter());
                FiltersFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
                FiltersFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
                // Only the member-injected fields are set here. The api service and data manager
                // already reached the presenter through its constructor in createLoginPresenter.
                LoginPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
                LoginPresenter_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private PastFragment injectPastFragment(PastFragment instance) {
                BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                PastFragment_MembersInjector.injectMPresenter(instance, getPastPresenter());
                return instance;
            }

            private SelfieFragment injectSelfieFragment(SelfieFragment instance) {
                BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                SelfieFragment_MembersInjector.injectMPresenter(instance, createSelfiePresenter());
                SelfieFragment_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
                SelfieFragment_MembersInjector.injectMPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                SelfieFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
                // The tracker and the tap-target helper are also non-null requirements. If the
                // parent returns null for either, the fragment keeps the fields already set above
                // and misses the rest.
                SelfieFragment_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.piwikTracker(), "Cannot return null from a non-@Nullable component method"));
                SelfieFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.customTapTarget(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private ThisWeekFragment injectThisWeekFragment(ThisWeekFragment instance) {
                BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                ThisWeekFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
                // Calls createBeatActionPresenter() on its own. This fragment and
                // BeatPlanActionActivity each make that call separately rather than sharing one
                // result.
                ThisWeekFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
                ThisWeekFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
                ThisWeekFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
                ThisWeekFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.customTapTarget(), "Cannot return null from a non-@Nullable component method"));
                ThisWeekFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private BestRoutePresenter createBestRoutePresenter() {
                // Two-phase setup: the factory fills the constructor arguments, then
                // injectBestRoutePresenter sets the field-injected members on the same object. The
                // presenter is only complete once both steps have run.
                BestRoutePresenter presenter = BestRoutePresenterFactory.newInstance(ContextFactory.provideContext(activityModule),
                        Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.apiService2(), "Cannot return null from a non-@Nullable component method"));
                injectBestRoutePresenter(presenter);
                return presenter;
            }

            private LoginPresenter createLoginPresenter() {
                // Here the api service comes before the data manager, the reverse of the other
                // factories in this class. The order follows LoginPresenter_Factory.newInstance,
                // so keep it in step with that signature.
                LoginPresenter presenter = LoginPresenter_Factory.newInstance(ContextFactory.provideContext(activityModule),
                        Preconditions.checkNotNull(appComponent.apiService2(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
                injectLoginPresenter(presenter);
                return presenter;
            }

            private TaskFilterCreateMvpPresenter provideTaskFilterCreatePresenter() {
                TaskFilterCreateMvpPresenter presenter = TaskFilterCreateMvpPresenterFactory.newInstance(ContextFactory.provideContext(activityModule),
                        Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.apiService2(), "Cannot return null from a non-@Nullable component method"));
                // Field injection runs on the instance the factory just returned, before it is
                // handed to the caller.
                injectTaskFilterCreatePresenter(presenter);
                return presenter;
            }

            private BeatFragmentPresenter injectBeatFragmentPresenter(
                    BeatFragmentPresenter instance) {
                BeatFragmentPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private CreateMeetingPresenter injectCreateMeetingPresenter(CreateMeetingPresenter instance) {
                CreateMeetingPresenter_MembersInjector.injectApiHeaders(instance, Preconditions.checkNotNull(appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private FiltersPresenter injectFiltersPresenter(FiltersPresenter instance) {
                FiltersPresenter_MembersInjector.injectApiHeaders(instance, Preconditions.checkNotNull(appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private ManualActivity injectManualActivity(ManualActivity instance) {
                BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                ManualActivity_MembersInjector.injectMPresenter(instance, createManualPresenter());
                ManualActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private PastMeetingsFragment injectPastMeetingsFragment(PastMeetingsFragment instance) {
                BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                PastMeetingsFragment_MembersInjector.injectUpcomingMeetings(instance, createUpcomingMeetings());
                PastMeetingsFragment_MembersInjector.injectMPresenter(instance, provideTaskMvpPresenter());
                PastMeetingsFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.customTapTarget(), "Cannot return null from a non-@Nullable component method"));
                PastMeetingsFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
                PastMeetingsFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                // The parent's formData() fills the form-settings field.
                PastMeetingsFragment_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.formData(), "Cannot return null from a non-@Nullable component method"));
                PastMeetingsFragment_MembersInjector.injectTaskData(instance, Preconditions.checkNotNull(appComponent.taskData(), "Cannot return null from a non-@Nullable component method"));
                PastMeetingsFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
                return instance;
            }

            private SelfiePresenter injectSelfiePresenter(SelfiePresenter instance) {
                // All three upload clients and the profile-picture uploader are required together.
                // A null from any one of them aborts injection even if the presenter would only
                // use one.
                SelfiePresenter_MembersInjector.injectMinioFileUploading(instance, Preconditions.checkNotNull(appComponent.minioFileUploading(), "Cannot return null from a non-@Nullable component method"));
                SelfiePresenter_MembersInjector.injectAwsRequestApi(instance, Preconditions.checkNotNull(appComponent.awsRequestApi(), "Cannot return null from a non-@Nullable component method"));
                SelfiePresenter_MembersInjector.injectAzureRequestApi(instance, Preconditions.checkNotNull(appComponent.azureRequestApi(), "Cannot return null from a non-@Nullable component method"));
                SelfiePresenter_MembersInjector.injectUploadProfilePic(instance, Preconditions.checkNotNull(appComponent.uploadProfilePic(), "Cannot return null from a non-@Nullable component method"));
                SelfiePresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private TimelinePresenter injectTimelinePresenter(TimelinePresenter instance) {
                TimelinePresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
                // Besides the shared api headers, this presenter gets its own network-error
                // handler from the same createNetworkError() helper the views use.
                TimelinePresenter_MembersInjector.injectNetworkError(instance, createNetworkError());
                return instance;
            }

            private CalendarDatePresenter provideCalendarDatePresenter() {
                // Built with its constructor alone. There is no member-injection step for this
                // presenter, so any field it expects to be injected stays unset.
                return new CalendarDatePresenter(Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
            }

            private ManualPresenter createManualPresenter() {
                // Takes the context from the parent component, not from activityModule as the
                // factory-built presenters do. Switching it would change which context this
                // presenter holds.
                return new ManualPresenter(Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            }

            private TaskFilterMvpPresenter provideTaskFilterPresenter() {
                TaskFilterMvpPresenter presenter = TaskFilterMvpPresenterFactory.newInstance(ContextFactory.provideContext(activityModule),
                        Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.apiService2(), "Cannot return null from a non-@Nullable component method"));
                // Same two-phase pattern as the filter-create presenter: construct through the
                // factory, then inject members, then return.
                injectTaskFilterPresenter(presenter);
                return presenter;
            }

            private BeatPlanActionActivity injectBeatPlanActionActivity(BeatPlanActionActivity instance) {
                BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                // The activity's presenter comes from createBeatActionPresenter(), the same helper
                // ThisWeekFragment uses. Each injection invokes it anew.
                BeatPlanActionActivity_MembersInjector.injectMPresenter(instance, createBeatActionPresenter());
                BeatPlanActionActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }
        }

}
