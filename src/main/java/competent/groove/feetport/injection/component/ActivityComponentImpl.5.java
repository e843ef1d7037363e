package competent.groove.feetport.injection.component;

import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.Quiz.QuizPDFActivity;
import competent.groove.feetport.ui.Quiz.QuizPDFActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.QuizQuestionActivity;
import competent.groove.feetport.ui.Quiz.QuizQuestionActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerSalesFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerSalesFragment_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerChatsPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerChatsPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.CustomerReminderPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerReminderPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.NewCustomerTaskPresenter;
import competent.groove.feetport.ui.collection.presenter.NewCustomerTaskPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.OtherLinkedCollectionsController;
import competent.groove.feetport.ui.collection.presenter.OtherLinkedCollectionsControllerFactory;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenter;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenterFactory;
import competent.groove.feetport.ui.homeBuilder.HomeBuilderPresenter;
import competent.groove.feetport.ui.homeBuilder.HomeBuilderPresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.fragments.IcLeadFragment;
import competent.groove.feetport.ui.homeBuilder.fragments.IcLeadFragment_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.newCallTracking.CallLogListActivity;
import competent.groove.feetport.ui.newCallTracking.CallLogListActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.fragments.CallLogFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.CallLogFragment_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsLogFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsLogFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.NewFiltersPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.NewFiltersPresenter_MembersInjector;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.UpdatesPresenter;
import competent.groove.feetport.ui.signature.SignatureLandscape;
import competent.groove.feetport.ui.signature.SignatureLandscape_MembersInjector;
import competent.groove.feetport.ui.signature.SignaturePortrait;
import competent.groove.feetport.ui.signature.SignaturePortrait_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.users.UserSelectionActivity;
import competent.groove.feetport.ui.teamDirectory.users.UserSelectionActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenterFactory;
import competent.groove.feetport.ui.video.player.VideoPlayerActivity;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.CustomAlertsFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

// Dagger component that wires the activity-level injections and presenter factories.
public final class ActivityComponentImpl implements ActivityComponent2 {
    private ApplicationComponent appComponent;

    private MinioFileUploadingProvider minioFileUploadingProvider;

    /**
     * This is a javax.inject.Provider, so each presenter is obtained by calling get() rather than
     * read from the field directly.
     */
    private Provider<DashboardPresenter> dashboardPresenterProvider;

    private Provider<KioskPresenter> kioskPresenterProvider;

    /**
     * This is a non-static inner class, so every method reads appComponent from the enclosing
     * ActivityComponentImpl. That field must be assigned before any inject or create method here
     * runs.
     */
    private final class ActivitySubcomponentImpl implements ActivityComponent {
        /**
         * This holds the per-activity module. Only createCustomerChatsPresenter reads it in the
         * methods shown, so it must be set before that method is called.
         */
        private ActivityModule activityModule;

        private SignatureLandscape injectSignatureLandscape(SignatureLandscape instance) {
            // Base-class fields are set before the fields this subclass declares. The instance is
            // returned only after all of them are set, so callers get a fully populated activity.
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            // Each Preconditions.checkNotNull here throws NullPointerException with the given
            // message if the app component returns null. Injection therefore stops at the first
            // missing dependency instead of leaving a null field on the activity. The same check
            // wraps every appComponent getter in this class.
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The prefs manager goes into two fields: mPrefsManager from the base class and this
            // subclass field. Each call asks the app component again, so both fields hold whatever
            // getPrefsDataManager returns at that moment.
            SignatureLandscape_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            SignatureLandscape_MembersInjector.injectMPresenter(instance, createSignaturePresenter());
            return instance;
        }

        private UserSelectionActivity injectUserSelectionActivity(UserSelectionActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            UserSelectionActivity_MembersInjector.injectPresenter(instance, createUserListPresenter());
            return instance;
        }

        private CustomAlerts createCustomAlerts() {
            // The constructor receives only the prefs manager. Member injection follows, so fields
            // filled by injectCustomAlerts are still unset while the constructor body runs.
            CustomAlerts alerts = CustomAlertsFactory.newInstance(Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            injectCustomAlerts(alerts);
            return alerts;
        }

        private OrderPresenter createOrderPresenter() {
            // Arguments are positional and must follow the factory's parameter order: network
            // service, data manager, then prefs manager. UserListPresenterFactory and
            // OtherLinkedCollectionsControllerFactory take their services in a different order, so
            // the argument lists cannot be copied between them.
            OrderPresenter presenter = OrderPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            injectOrderPresenter(presenter);
            return presenter;
        }

        private UpdatesPresenter createUpdatesPresenter() {
            // This is built with a plain constructor and gets no member injection. Only the
            // context and data manager passed here are set on it.
            return new UpdatesPresenter(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private CallLogFragment injectCallLogFragment(CallLogFragment instance) {
            // Fragments get only the network error and theme colour from their base class; there
            // is no base data manager or prefs manager. Any fragment that needs those gets them
            // through its own injector, as below.
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            CallLogFragment_MembersInjector.injectCallLogPresenter(instance, provideCallLogPresenter());
            CallLogFragment_MembersInjector.injectIntentFilterPresenter(instance, newIntentFilterPresenter());
            CallLogFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            CallLogFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            CallLogFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
            return instance;
        }

        /**
         * The presenter instance is created elsewhere; this only fills its data manager field.
         * Constructor arguments are not touched.
         */
        private CustomerReminderPresenter injectCustomerReminderPresenter(CustomerReminderPresenter instance) {
            CustomerReminderPresenter_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Only the API headers field is set; the passed instance is otherwise left as it was
         * built.
         */
        private HomeBuilderPresenter injectHomeBuilderPresenter(HomeBuilderPresenter instance) {
            HomeBuilderPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private NewCustomerTaskPresenter injectNewCustomerTaskPresenter(NewCustomerTaskPresenter instance) {
            NewCustomerTaskPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            // The form settings come from getFormData and are checked for null like every other
            // component value.
            NewCustomerTaskPresenter_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * This activity gets the base fields plus a prefs manager but no presenter, unlike
         * QuizQuestionActivity.
         */
        private QuizPDFActivity injectQuizPDFActivity(QuizPDFActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            QuizPDFActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private SignaturePortrait injectSignaturePortrait(SignaturePortrait instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            SignaturePortrait_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            SignaturePortrait_MembersInjector.injectMPresenter(instance, createSignaturePresenter());
            return instance;
        }

        /**
         * The video player needs only the four base-class fields; it declares no injected fields
         * of its own here.
         */
        private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private CustomerChatsPresenter createCustomerChatsPresenter() {
            // This is the only factory here that takes its context from activityModule instead of
            // appComponent.getContext(). activityModule must be assigned before this runs, and the
            // presenter receives the activity-level context, not the application one.
            CustomerChatsPresenter presenter = CustomerChatsPresenterFactory.newInstance(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            injectCustomerChatsPresenter(presenter);
            return presenter;
        }

        private OtherLinkedCollectionsController createOtherLinkedCollectionsController() {
            // This takes four arguments in the order context, data manager, prefs manager, network
            // service. All four are checked for null before the factory is called.
            OtherLinkedCollectionsController controller = OtherLinkedCollectionsControllerFactory.newInstance(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectOtherLinkedCollectionsController(controller);
            return controller;
        }

        private UserListPresenter createUserListPresenter() {
            // This is created through the factory and then member-injected, so any fields filled
            // by injectUserListPresenter are unavailable during construction.
            UserListPresenter presenter = UserListPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectUserListPresenter(presenter);
            return presenter;
        }

        private CallLogListActivity injectCallLogListActivity(CallLogListActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // Role permissions are resolved only for the call log list. A null from
            // getRolesPermissions throws here before the activity's own fields are filled.
            CallLogListActivity_MembersInjector.injectRolesPermissions(instance, Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            // As with prefs, the data manager is set twice, once through the base mDataManager and
            // once through this subclass field. Both come from separate getDataManager calls.
            CallLogListActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            CallLogListActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private CustomerSalesFragment injectCustomerSalesFragment(CustomerSalesFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The presenter comes from provideCustomerSalesPresenter, not a create method, so its
            // construction is decided there.
            CustomerSalesFragment_MembersInjector.injectMPresenter(instance, provideCustomerSalesPresenter());
            CustomerSalesFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private IcLeadFragment injectIcLeadFragment(IcLeadFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            IcLeadFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            // The config presenter comes from provideModulesConfigPresenter, alongside a data
            // manager taken straight from the app component.
            IcLeadFragment_MembersInjector.injectConfigPresenter(instance, provideModulesConfigPresenter());
            return instance;
        }

        private NewFiltersPresenter injectNewFiltersPresenter(NewFiltersPresenter instance) {
            NewFiltersPresenter_MembersInjector.injectApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private QuizQuestionActivity injectQuizQuestionActivity(QuizQuestionActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The presenter is set before the prefs manager, and both are in place before the
            // instance is returned.
            QuizQuestionActivity_MembersInjector.injectMPresenter(instance, createQuizQuestionPresenter());
            QuizQuestionActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private SmsLogFragment injectSmsLogFragment(SmsLogFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            SmsLogFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            SmsLogFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            // The SMS log fragment gets its own presenter plus a separate intent filter presenter
            // from newIntentFilterPresenter. CallLogFragment takes an intent filter presenter from
            // the same method.
            SmsLogFragment_MembersInjector.injectSmsLogPresenter(instance, createSmsLogPresenter());
            SmsLogFragment_MembersInjector.injectIntentFilterPresenter(instance, newIntentFilterPresenter());
            return instance;
        }
    }
}
