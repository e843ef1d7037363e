package competent.groove.feetport.injection.component;

import competent.groove.feetport.SplashActivity;
import competent.groove.feetport.SplashActivity_MembersInjector;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresentser;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresenterFactory;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.RankingPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.RankingPresenter_MembersInjector;
import competent.groove.feetport.ui.about.About;
import competent.groove.feetport.ui.about.About_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.camera.CameraPortraitActivity;
import competent.groove.feetport.ui.camera.CameraPortraitActivity_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.VisitsFragment;
import competent.groove.feetport.ui.collection.fragments.VisitsFragment_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerReminderPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerReminderPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.CustomerSalesPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerSalesPresenterFactory;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardDetailedFragment;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardDetailedFragment_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.customer.fragments.CustomersFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.CustomersFragment_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsController;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsController_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter_MembersInjector;
import competent.groove.feetport.ui.reminders.ReminderActivity;
import competent.groove.feetport.ui.reminders.ReminderActivity_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenter;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenterFactory;
import competent.groove.feetport.ui.tasklist.action_sheet.ActionMenuFragment;
import competent.groove.feetport.ui.tasklist.action_sheet.ActionMenuFragment_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberFragment;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberFragment_MembersInjector;
import competent.groove.feetport.ui.voiceText.VoiceTextActivity;
import competent.groove.feetport.ui.voiceText.VoiceTextActivity_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Outer holder for the application component and the providers its nested subcomponent reads.
 * appComponent must be assigned before any inject or provide method runs, because every one of
 * them calls through it.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {

    private ApplicationComponent appComponent;

    /**
     * Held at component level so nested subcomponents can share it.
     */
    private MinioFileUploadingProvider minioFileUploadingProvider;

    /**
     * Shared providers, used where a value is fetched through get() rather than built inline. This
     * lets the binding, not each injection site, decide whether instances are reused.
     */
    private Provider<DashboardPresenter> dashboardPresenterProvider;

    private Provider<KioskPresenter> kioskPresenterProvider;

    // Injects activities, fragments and presenters with dependencies taken from the application component.
    private final class ActivitySubcomponentImpl implements ActivitySubcomponent {
        /**
         * Read only by providePendingTodayRoutePresenter. It must be set before that method is
         * called, or the activity context cannot be supplied.
         */
        private ActivityModule activityModule;

        /**
         * Base activity members are injected first, then the subclass's own. The prefs manager is
         * deliberately written to two fields, the base one and SplashActivity's own, both from the
         * same component method.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            // A null from the application component throws a NullPointerException with this
            // message. Injection stops there, so the activity is never left holding a silently
            // null field.
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            SplashActivity_MembersInjector.injectMPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            SplashActivity_MembersInjector.injectMLoginPresenter(instance, provideLoginPresenter());
            return instance;
        }

        /**
         * Fragments receive only the network error and theme colour from the base injector. Any
         * data manager they use is injected through their own injector.
         */
        private VisitsFragment injectVisitsFragment(VisitsFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            VisitsFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The presenter is constructed with the application context, then member-injected before
         * being returned. Callers only ever see a fully injected instance.
         */
        private CustomerReminderPresenter provideCustomerReminderPresenter() {
            CustomerReminderPresenter presenter = CustomerReminderPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
            injectCustomerReminderPresenter(presenter);
            return presenter;
        }

        /**
         * Constructor arguments are passed in the order the factory declares: context, data,
         * prefs, network. Swapping two of the same type would compile and misbehave.
         */
        private PendingQuizPresentser providePendingQuizPresenter() {
            PendingQuizPresentser presentser = PendingQuizPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectPendingQuizPresentser(presentser);
            return presentser;
        }

        /**
         * Field injection only: the instance is created elsewhere, and this method sets the API
         * headers on it. No base-class members are touched.
         */
        private RankingPresenter injectRankingPresenter(RankingPresenter instance) {
            RankingPresenter_MembersInjector.injectApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Besides the base activity members, About gets a presenter and a tracker. The presenter
         * comes from provideAboutPresenter on each injection.
         */
        private About injectAbout(About instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            About_MembersInjector.injectMPresenter(instance, provideAboutPresenter());
            About_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The camera presenter comes from createCameraPresenter each time this activity is
         * injected.
         */
        private CameraPortraitActivity injectCameraPortraitActivity(CameraPortraitActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            CameraPortraitActivity_MembersInjector.injectMPresenter(instance, createCameraPresenter());
            return instance;
        }

        /**
         * Two separate presenters are injected here: a beat presenter and the fragment's main
         * presenter. Each is obtained by its own call.
         */
        private CustomersFragment injectCustomersFragment(CustomersFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            CustomersFragment_MembersInjector.injectBeatFragmentPresenter(instance, provideBeatFragmentPresenter());
            CustomersFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            CustomersFragment_MembersInjector.injectMPresenter(instance, createCustomersPresenter());
            return instance;
        }

        /**
         * Field injection only. This presenter receives headers and form settings but no data
         * manager or context.
         */
        private IntentFilterPresenter injectIntentFilterPresenter(IntentFilterPresenter instance) {
            IntentFilterPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            IntentFilterPresenter_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Field injection only. Form and task data go to separate fields, formSettings and
         * dataSettings, from different component methods.
         */
        private NewMeetingsController injectNewMeetingsController(NewMeetingsController instance) {
            NewMeetingsController_MembersInjector.injectApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            NewMeetingsController_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            NewMeetingsController_MembersInjector.injectDataSettings(instance, Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The data manager and prefs manager are each injected twice, into the base fields and
         * into ReminderActivity's own. Both copies come from the same component call, so they
         * refer to whatever those calls return.
         */
        private ReminderActivity injectReminderActivity(ReminderActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ReminderActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            ReminderActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            ReminderActivity_MembersInjector.injectTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The subscriber presenter is obtained from createSubscriberPresenter for each injection.
         */
        private SubscriberFragment injectSubscriberFragment(SubscriberFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            SubscriberFragment_MembersInjector.injectPresenter(instance, createSubscriberPresenter());
            return instance;
        }

        /**
         * Like SplashActivity, the prefs manager goes into both the base field and this activity's
         * own field.
         */
        private VoiceTextActivity injectVoiceTextActivity(VoiceTextActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            VoiceTextActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Same argument order as providePendingQuizPresenter: context, data, prefs, network.
         * Member injection follows construction.
         */
        private CustomerSalesPresenter provideCustomerSalesPresenter() {
            CustomerSalesPresenter presenter = CustomerSalesPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectCustomerSalesPresenter(presenter);
            return presenter;
        }

        /**
         * Unlike the other presenter builders, the context here comes from activityModule rather
         * than the application component. The argument order also differs: context, data, network,
         * prefs, matching this factory's parameters.
         */
        private PendingTodayRoutePresenter providePendingTodayRoutePresenter() {
            PendingTodayRoutePresenter presenter = PendingTodayRoutePresenterFactory.newInstance(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            injectPendingTodayRoutePresenter(presenter);
            return presenter;
        }

        /**
         * Besides the base fragment members, ActionMenuFragment receives the data manager, prefs
         * manager and form data in its own fields, plus a presenter from
         * provideActionMvpPresenter.
         */
        private ActionMenuFragment injectActionMenuFragment(ActionMenuFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ActionMenuFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            ActionMenuFragment_MembersInjector.injectMPresenter(instance, provideActionMvpPresenter());
            ActionMenuFragment_MembersInjector.injectMPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            ActionMenuFragment_MembersInjector.injectFormData(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The presenter comes from createCardViewPresenter for each injection; the data manager is
         * set in the fragment's own field.
         */
        private CardDetailedFragment injectCardDetailedFragment(CardDetailedFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            CardDetailedFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            CardDetailedFragment_MembersInjector.injectMPresenter(instance, createCardViewPresenter());
            return instance;
        }

        /**
         * The widest injection in this component. Base members come first, then ten
         * activity-specific members, including two presenters obtained in different ways.
         */
        private DashBoardActivity injectDashBoardActivity(DashBoardActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            DashBoardActivity_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            // Taken from the shared provider rather than built here. Whether the dashboard
            // receives a new or a reused presenter depends on that provider's binding.
            DashBoardActivity_MembersInjector.injectMPresenter(instance, dashboardPresenterProvider.get());
            DashBoardActivity_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
            DashBoardActivity_MembersInjector.injectMLogout(instance, Preconditions.checkNotNull(appComponent.getLogout(), "Cannot return null from a non-@Nullable component method"));
            DashBoardActivity_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
            DashBoardActivity_MembersInjector.injectLocationUtils(instance, Preconditions.checkNotNull(appComponent.getLocationUtils(), "Cannot return null from a non-@Nullable component method"));
            // Built by provideModulesConfigPresenter on each injection, unlike the main presenter,
            // which goes through dashboardPresenterProvider.
            DashBoardActivity_MembersInjector.injectConfigPresenter(instance, provideModulesConfigPresenter());
            DashBoardActivity_MembersInjector.injectAzureRequestApi(instance, Preconditions.checkNotNull(appComponent.getAzureRequestApi(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }
}
