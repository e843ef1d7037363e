package competent.groove.feetport.injection.component;
import competent.groove.feetport.fcm.NotificationAction;
import competent.groove.feetport.fcm.NotificationIntent;
import competent.groove.feetport.fcm.NotificationIntent_MembersInjector;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.Quiz.controller.QuizAnswersPresneter;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.QuizAnswersFragment;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.base.BaseSlideFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphsPresenter;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphsPresenterFactory;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphsPresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardView2Activity;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardViewPresenter;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardViewPresenter_MembersInjector;
import competent.groove.feetport.ui.intro_permissions.IntroSetUp;
import competent.groove.feetport.ui.intro_permissions.IntroSetUp_MembersInjector;
import competent.groove.feetport.ui.intro_permissions.IntroSlidePresenter;
import competent.groove.feetport.ui.intro_permissions.IntroSlidePresenter_MembersInjector;
import competent.groove.feetport.ui.intro_permissions.IntroTermsConditions;
import competent.groove.feetport.ui.intro_permissions.IntroTermsConditions_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.meetings.ActivityMeetings;
import competent.groove.feetport.ui.meetings.ActivityMeetings_MembersInjector;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment;
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.summary.SummaryFragment;
import competent.groove.feetport.ui.newTask.summary.SummaryFragment_MembersInjector;
import competent.groove.feetport.ui.phoneUsage.NotificationCountActivity;
import competent.groove.feetport.ui.phoneUsage.NotificationCountActivity_MembersInjector;
import competent.groove.feetport.ui.productView.presenter.ProductPresenter;
import competent.groove.feetport.ui.productView.presenter.ProductPresenter_Factory;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.ui.reminders.RemindersListActivity_MembersInjector;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenter;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenter_MembersInjector;
import competent.groove.feetport.ui.settings.downloadDrivers.presenter.DeviceDriversPresenter;
import competent.groove.feetport.ui.tour.TakeTour;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the app-wide component that every dependency below is read from. Each read goes through
 * Preconditions.checkNotNull, so a null binding fails at injection time instead of surfacing later
 * as a null field.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
    private AppComponent appComponent;

    private MinioFileUploadingProvider minioFileUploadingProvider;

    private Provider<DashboardPresenter> dashboardPresenterProvider;

    private Provider<KioskPresenter> kioskPresenterProvider;

    private Provider<MeetingListPresenter> meetingListPresenterProvider;

    /**
     * Non-static inner class, so its methods read the enclosing appComponent directly. The inject
     * methods fill fields on an instance made elsewhere and return that same instance. The create
     * methods shown build their object on each call and keep nothing in a field.
     */
    private final class ActivitySubcomponentImpl implements ActivityComponent {
        private ActivityModule activityModule;

        /**
         * Slide fragments get only the network error from their base injector. No data, prefs or
         * theme fields are set on this path, unlike activities and plain fragments.
         */
        private IntroSetUp injectIntroSetUp(IntroSetUp instance) {
            BaseSlideFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            IntroSetUp_MembersInjector.injectIntroSlidePresenter(instance, createIntroSlidePresenter());
            return instance;
        }

        /**
         * A throw from any check leaves the instance partly filled, because the earlier fields are
         * already set. Keep the base-activity calls first so those fields are present before any
         * subclass field.
         */
        private NotificationAction injectNotificationAction(NotificationAction instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            // checkNotNull returns its argument unchanged or throws NullPointerException with the
            // given text. Every getter uses the same text, so only the stack trace shows which
            // binding was null.
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * getPrefsDataManager is called twice here, once for the base field and once for the
         * activity's own field. Whether both fields hold one object depends on how appComponent
         * scopes that binding, not on anything in this method.
         */
        private RemindersListActivity injectRemindersListActivity(RemindersListActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The presenter is requested from createRemindersListPresenter on every injection;
            // nothing here holds it between calls.
            RemindersListActivity_MembersInjector.injectMPresenter(instance, createRemindersListPresenter());
            RemindersListActivity_MembersInjector.injectPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            RemindersListActivity_MembersInjector.injectTapTarget(
                    instance, Preconditions.checkNotNull(
                            appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Twelve fields in all. Network error, finish presenter, timeline presenter and custom
         * alerts come from this subcomponent's create methods; the other eight are read from
         * appComponent.
         */
        private SummaryFragment injectSummaryFragment(SummaryFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectRolesPermissions(
                    instance, Preconditions.checkNotNull(
                            appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectMPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectFormData(
                    instance, Preconditions.checkNotNull(
                            appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            // The task settings field is filled from getTaskData, the same getter that
            // ActivityNewFragment uses for its task data field.
            SummaryFragment_MembersInjector.injectTaskSettings(
                    instance, Preconditions.checkNotNull(
                            appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectCustomTapTarget(
                    instance, Preconditions.checkNotNull(
                            appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
            SummaryFragment_MembersInjector.injectTaskTimelinePresenter(
                    instance, createTaskTimelineMvpPresenter());
            SummaryFragment_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
            SummaryFragment_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectPiwikTracker(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The four constructor arguments are passed in this order: context, data manager, API
         * service, prefs. The API headers are set only afterwards by
         * injectDashboardGraphsPresenter, so they are still unset while the constructor runs.
         */
        private DashboardGraphsPresenter createDashboardGraphsPresenter() {
            return injectDashboardGraphsPresenter(
                    DashboardGraphsPresenterFactory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method")));
        }

        /**
         * Same four dependencies as the graphs presenter, but in a different order: data manager,
         * prefs, API service, context. If the factory's parameter list changes, this order must
         * follow it. Fields are injected only after construction.
         */
        private ProductPresenter createProductPresenter() {
            return injectProductPresenter(
                    ProductPresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getContext(),
                                    "Cannot return null from a non-@Nullable component method")));
        }

        private ActivityMeetings injectActivityMeetings(ActivityMeetings instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ActivityMeetings_MembersInjector.injectMeetingsController(
                    instance, createMeetingsController());
            ActivityMeetings_MembersInjector.injectPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Receives only the four base-activity fields; no members of its own are set here.
         */
        private CardView2Activity injectCardView2Activity(CardView2Activity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Only the API headers arrive as a field here; the rest comes through the constructor in
         * createDashboardGraphsPresenter.
         */
        private DashboardGraphsPresenter injectDashboardGraphsPresenter(
                DashboardGraphsPresenter instance) {
            DashboardGraphsPresenter_MembersInjector.injectMApiHeaders(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getApiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Sets headers and form data after construction. Each call reads both from appComponent
         * again rather than reusing earlier values.
         */
        private IntroSlidePresenter injectIntroSlidePresenter(IntroSlidePresenter instance) {
            IntroSlidePresenter_MembersInjector.injectMApiHeaders(
                    instance, Preconditions.checkNotNull(
                            appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            IntroSlidePresenter_MembersInjector.injectFormData(
                    instance, Preconditions.checkNotNull(
                            appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private NotificationCountActivity injectNotificationCountActivity(
                NotificationCountActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            NotificationCountActivity_MembersInjector.injectPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Only the data manager is set after construction.
         */
        private RemindersListPresenter injectRemindersListPresenter(RemindersListPresenter instance) {
            RemindersListPresenter_MembersInjector.injectDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Receives only the four base-activity fields.
         */
        private TakeTour injectTakeTour(TakeTour instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The context comes from ContextFactory.provideContext(activityModule), not from
         * appComponent.getContext() as it does for the graphs and product presenters.
         */
        private DeviceDriversPresenter createDeviceDriversPresenter() {
            return new DeviceDriversPresenter(
                    ContextFactory.provideContext(activityModule),
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Built by direct construction; unlike the graphs and product presenters, no fields are
         * injected after construction.
         */
        private QuizAnswersPresneter createQuizAnswersPresenter() {
            return new QuizAnswersPresneter(
                    Preconditions.checkNotNull(
                            appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Twelve fields. Network error, activity presenter, custom alerts and audio presenter come
         * from create methods, the exif writer from getWriteExifData, and the rest from
         * appComponent.
         */
        private ActivityNewFragment injectActivityNewFragment(ActivityNewFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectActivityPresenter(
                    instance, createActivityPresenter());
            ActivityNewFragment_MembersInjector.injectFormData(
                    instance, Preconditions.checkNotNull(
                            appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectCustomTapTarget(
                    instance, Preconditions.checkNotNull(
                            appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectTaskData(
                    instance, Preconditions.checkNotNull(
                            appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectExifData(instance, getWriteExifData());
            ActivityNewFragment_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectRolesPermissions(
                    instance, Preconditions.checkNotNull(
                            appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
            ActivityNewFragment_MembersInjector.injectAudioPresenter(instance, createAudioPresenter());
            return instance;
        }

        private CardViewPresenter injectCardViewPresenter(CardViewPresenter instance) {
            CardViewPresenter_MembersInjector.injectMApiHeaders(
                    instance, Preconditions.checkNotNull(
                            appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Only the two base-fragment fields are set; this fragment gets no fields of its own here.
         */
        private QuizAnswersFragment injectQuizLeaderboardFragment(QuizAnswersFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Same two steps as IntroSetUp, and each of the two fragments gets its own
         * createIntroSlidePresenter call.
         */
        private IntroTermsConditions injectIntroTermsConditions(IntroTermsConditions instance) {
            BaseSlideFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            IntroTermsConditions_MembersInjector.injectIntroSlidePresenter(
                    instance, createIntroSlidePresenter());
            return instance;
        }

        /**
         * Injection of this activity also fails if appComponent returns null for the sticky
         * notification, on top of the four base-activity bindings.
         */
        private NotificationIntent injectNotificationIntent(NotificationIntent instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            NotificationIntent_MembersInjector.injectPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            NotificationIntent_MembersInjector.injectStickyNotification(
                    instance, Preconditions.checkNotNull(
                            appComponent.getStickyNotification(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }
}
