package competent.groove.feetport.injection.component;
import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ActivityModule_ProvideContextFactory;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService;
import competent.groove.feetport.ui.OCR.presenter.ProcessOCRPresenter;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.base.BaseSlideActivity_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerTaskPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerTaskPresenterFactory;
import competent.groove.feetport.ui.customErrorHandling.InternetError;
import competent.groove.feetport.ui.customErrorHandling.InternetError_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphs;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphs_MembersInjector;
import competent.groove.feetport.ui.dashboard.formListNew.ActivitiesNewFragment;
import competent.groove.feetport.ui.dashboard.formListNew.ActivitiesNewFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.formslist.ActivitiesFragment;
import competent.groove.feetport.ui.dashboard.formslist.ActivitiesFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.formslist.FormsPresenter;
import competent.groove.feetport.ui.dynamicform.followup.presenter.PreviousPresenter;
import competent.groove.feetport.ui.dynamicform.followup.presenter.PreviousPresenterFactory;
import competent.groove.feetport.ui.homeBuilder.YoutubePlayerActivity;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphsPresenter;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphsPresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardSummaryFragment;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardSummaryFragment_MembersInjector;
import competent.groove.feetport.ui.intro_permissions.IntroActivity;
import competent.groove.feetport.ui.intro_permissions.IntroActivity_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.WebViewActivity;
import competent.groove.feetport.ui.manuals.WebViewActivity_MembersInjector;
import competent.groove.feetport.ui.manuals.customer.presenter.CustomersPresenter;
import competent.groove.feetport.ui.meetings.NewMeetingsDetailActivity;
import competent.groove.feetport.ui.meetings.NewMeetingsDetailActivity_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.newTab.NewTabFragment;
import competent.groove.feetport.ui.newbeatplan.newTab.NewTabFragment_MembersInjector;
import competent.groove.feetport.ui.reminders.ReminderListFragment;
import competent.groove.feetport.ui.reminders.ReminderListFragment_MembersInjector;
import competent.groove.feetport.ui.reminders.RemindersFragment;
import competent.groove.feetport.ui.reminders.RemindersFragment_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberProfileActivity;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberProfileActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenter;
import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenter_MembersInjector;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated component that wires application-level dependencies into
 * activities, fragments and presenters.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {

	/**
	 * Every inject and create method below dereferences appComponent, so it must be set before any
	 * subcomponent method runs.
	 */
	private ApplicationComponent appComponent;
	private Provider <DashboardPresenter> dashboardPresenterProvider;
	private Provider <FormsPresenter> formsPresenterProvider;
	private Provider <KioskPresenter> kioskPresenterProvider;

	/**
	 * Holds Activity Subcomponent Implementation
	 */
	private final class ActivitySubcomponentImpl implements
			ActivityComponent {

		/**
		 * Read by createCustomerTaskPresenter and createProcessOCRPresenter to obtain the activity
		 * Context. It must be assigned before either is called.
		 */
		private ActivityModule activityModule;

		/**
		 * Fills the base-activity fields, then InternetError's own prefs field. The same instance
		 * is returned so callers can chain.
		 */
		private InternetError injectInternetError(InternetError instance) {
			// Base-class members are injected before the subclass's own members. A subclass field
			// may therefore rely on base fields being filled, but not the other way round.
			BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
			DataManager mDataManager = appComponent.dataManager();
			// A null from a non-@Nullable component method throws NullPointerException with this
			// message. Injection then stops partway: fields set before this point stay set and
			// later ones stay unset.
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			// The value is fetched from appComponent a second time for InternetError's own field.
			// Whether this matches the base-class instance depends on how appComponent scopes
			// prefsDataManager.
			PrefsDataManager prefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
			InternetError_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
			return instance;
		}

		/**
		 * Besides the base-activity fields, this sets a presenter obtained from
		 * provideNewMeetingsDetailsController() on every injection.
		 */
		private NewMeetingsDetailActivity injectNewMeetingsDetailActivity(NewMeetingsDetailActivity instance) {
			BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			NewMeetingsDetailActivity_MembersInjector.injectMPresenter(instance,
				provideNewMeetingsDetailsController());
			return instance;
		}

		/**
		 * Fragment injection: the network error and theme colour go to BaseFragment fields. The
		 * presenter, both data managers and the tap target go to ReminderListFragment's own
		 * fields.
		 */
		private ReminderListFragment injectReminderListFragment(ReminderListFragment instance) {
			BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			ReminderListFragment_MembersInjector.injectMPresenter(instance, createRemindersListPresenter());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			ReminderListFragment_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			ReminderListFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
			CustomTapTarget instance3 = appComponent.customTapTarget();
			Preconditions.checkNotNull(instance3, "Cannot return null from a non-@Nullable component method");
			ReminderListFragment_MembersInjector.injectTapTarget(instance, instance3);
			return instance;
		}

		/**
		 * Member injection only. The presenter must already be constructed, and after this call it
		 * holds the ApiHeaders from appComponent.
		 */
		private SubscriberPresenter injectSubscriberPresenter(SubscriberPresenter instance) {
			ApiHeaders apiHeaders = appComponent.apiHeaders();
			Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
			SubscriberPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
			return instance;
		}

		/**
		 * Base-activity fields first, then a second prefsDataManager lookup for WebViewActivity's
		 * own field.
		 */
		private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
			BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			PrefsDataManager prefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
			WebViewActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
			return instance;
		}

		/**
		 * Builds the presenter through its factory with context, data manager, prefs and API
		 * service, then runs member injection on it before returning.
		 */
		private CustomerTaskPresenter createCustomerTaskPresenter() {
			// This context comes from the activity module, while createCustomersPresenter takes
			// appComponent.context(). Swapping the two changes which component supplies the
			// Context the presenter holds.
			Context context = ActivityModule_ProvideContextFactory.provideContext(activityModule);
			DataManager dataManager = appComponent.dataManager();
			Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
			PrefsDataManager prefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
			ApiService apiService = appComponent.apiService();
			Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
			CustomerTaskPresenter instance = CustomerTaskPresenterFactory.newInstance(context, (DataManager) dataManager, (PrefsDataManager) prefsDataManager, (ApiService) apiService);
			// Members are injected only after the constructor has run, so the
			// CustomerTaskPresenter constructor must not read any member-injected field; it would
			// still be null there.
			injectCustomerTaskPresenter(instance);
			return instance;
		}

		/**
		 * Constructor takes only the data manager. Any further fields are set by
		 * injectPreviousPresenter after construction.
		 */
		private PreviousPresenter createPreviousPresenter() {
			DataManager dataManager = appComponent.dataManager();
			Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
			PreviousPresenter instance = PreviousPresenterFactory.newInstance((DataManager) dataManager);
			injectPreviousPresenter(instance);
			return instance;
		}

		/**
		 * After the BaseFragment fields, the order is prefs, presenter, tap target, data manager.
		 * A null from any appComponent call stops the remaining assignments.
		 */
		private ActivitiesFragment injectActivitiesFragment(ActivitiesFragment instance) {
			BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			ActivitiesFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
			// Each call asks the outer formsPresenterProvider, so formsPresenterProvider must be
			// assigned before any ActivitiesFragment is injected. Whether fragments share one
			// presenter depends on the provider's binding.
			ActivitiesFragment_MembersInjector.injectMPresenter(instance, formsPresenterProvider.get());
			CustomTapTarget instance3 = appComponent.customTapTarget();
			Preconditions.checkNotNull(instance3, "Cannot return null from a non-@Nullable component method");
			ActivitiesFragment_MembersInjector.injectCustomTapTarget(instance, instance3);
			DataManager dataManager = appComponent.dataManager();
			Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
			ActivitiesFragment_MembersInjector.injectDataManager(instance, dataManager);
			return instance;
		}

		/**
		 * Member injection only. It sets ApiHeaders on a CardGraphsPresenter that was already
		 * constructed elsewhere.
		 */
		private CardGraphsPresenter injectCardGraphsPresenter(CardGraphsPresenter instance) {
			ApiHeaders apiHeaders = appComponent.apiHeaders();
			Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
			CardGraphsPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
			return instance;
		}

		/**
		 * Same base-activity sequence as the other activities, plus a second prefsDataManager
		 * lookup for the dashboard's own field.
		 */
		private DashBoardStaticModulesActivity injectDashBoardStaticModulesActivity(DashBoardStaticModulesActivity instance) {
			BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			PrefsDataManager prefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
			DashBoardStaticModulesActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
			return instance;
		}

		private IntroActivity injectIntroActivity(IntroActivity instance) {
			// IntroActivity extends the slide base, so only the network error and data manager go
			// through BaseSlideActivity_MembersInjector. Prefs and theme colour are set by
			// IntroActivity's own injector.
			BaseSlideActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseSlideActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			IntroActivity_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			IntroActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			return instance;
		}

		/**
		 * Three presenters are created and injected before the data manager, tap target and prefs
		 * fields. A presenter must not expect those fragment fields during its own creation.
		 */
		private NewTabFragment injectNewTabFragment(NewTabFragment instance) {
			BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			NewTabFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
			NewTabFragment_MembersInjector.injectBeatActionPresenter(instance,
				createBeatActionPresenter());
			NewTabFragment_MembersInjector.injectTaskFromContactPresenter(instance,
				createCreateTaskFromContactPresenter());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			NewTabFragment_MembersInjector.injectDataManager(instance, mDataManager);
			CustomTapTarget instance3 = appComponent.customTapTarget();
			Preconditions.checkNotNull(instance3, "Cannot return null from a non-@Nullable component method");
			NewTabFragment_MembersInjector.injectCustomTapTarget(instance, instance3);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			NewTabFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
			return instance;
		}

		/**
		 * Only appComponent-provided values are injected here; no presenter is created for this
		 * fragment.
		 */
		private RemindersFragment injectRemindersFragment(RemindersFragment instance) {
			BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			RemindersFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			RemindersFragment_MembersInjector.injectDataManager(instance, mDataManager);
			CustomTapTarget instance3 = appComponent.customTapTarget();
			Preconditions.checkNotNull(instance3, "Cannot return null from a non-@Nullable component method");
			RemindersFragment_MembersInjector.injectCustomTapTarget(instance, instance3);
			return instance;
		}

		/**
		 * The data manager is looked up twice: once for the base-activity field and once for
		 * SubscriberProfileActivity's own field. The subscriber presenter is created in between.
		 */
		private SubscriberProfileActivity injectSubscriberProfileActivity(SubscriberProfileActivity instance) {
			BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			SubscriberProfileActivity_MembersInjector.injectPresenter(instance, createSubscriberPresenter());
			DataManager dataManager2 = appComponent.dataManager();
			Preconditions.checkNotNull(dataManager2, "Cannot return null from a non-@Nullable component method");
			SubscriberProfileActivity_MembersInjector.injectDataManager(instance, (DataManager) dataManager2);
			return instance;
		}

		/**
		 * Receives only the base-activity fields; YoutubePlayerActivity declares no injected
		 * members of its own here.
		 */
		private YoutubePlayerActivity injectYoutubePlayerActivity(YoutubePlayerActivity instance) {
			BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			return instance;
		}

		private CustomersPresenter createCustomersPresenter() {
			// Unlike createCustomerTaskPresenter and createProcessOCRPresenter, this presenter
			// gets its context from the application component, not from activityModule.
			Context context = appComponent.context();
			Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
			DataManager dataManager = appComponent.dataManager();
			Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
			// A new CustomersPresenter is built on each call, so callers never share one through
			// this method.
			return new CustomersPresenter((Context) context, (DataManager) dataManager);
		}

		/**
		 * A new ProcessOCRPresenter is built on each call. Note that the constructor takes the
		 * context last, after both data managers.
		 */
		private ProcessOCRPresenter createProcessOCRPresenter() {
			DataManager dataManager = appComponent.dataManager();
			Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
			PrefsDataManager prefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
			Context context = ActivityModule_ProvideContextFactory.provideContext(activityModule);
			return new ProcessOCRPresenter((DataManager) dataManager, (PrefsDataManager) prefsDataManager,
				(Context) context);
		}

		/**
		 * The presenter from provideFormsNewPresenter() is set before the data manager and prefs
		 * fields.
		 */
		private ActivitiesNewFragment injectActivitiesNewFragment(ActivitiesNewFragment instance) {
			BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			ActivitiesNewFragment_MembersInjector.injectPresenter(instance, provideFormsNewPresenter());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			ActivitiesNewFragment_MembersInjector.injectDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.prefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			ActivitiesNewFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
			return instance;
		}

		/**
		 * A CardGraphsPresenter is created for each fragment injection, then the data manager
		 * field is set.
		 */
		private CardSummaryFragment injectCardSummaryFragment(CardSummaryFragment instance) {
			BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			CardSummaryFragment_MembersInjector.injectMPresenter(instance, createCardGraphsPresenter());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			CardSummaryFragment_MembersInjector.injectDataManager(instance, mDataManager);
			return instance;
		}

		/**
		 * A dashboard graphs presenter is created for each injection, after the BaseFragment
		 * fields and before the data manager field.
		 */
		private DashboardGraphs injectDashboardGraphs(DashboardGraphs instance) {
			BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
			ModifyThemeColour instance2 = appComponent.modifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			DashboardGraphs_MembersInjector.injectMPresenter(instance, createDashboardGraphsPresenter());
			DataManager mDataManager = appComponent.dataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			DashboardGraphs_MembersInjector.injectDataManager(instance, mDataManager);
			return instance;
		}

	}
}
