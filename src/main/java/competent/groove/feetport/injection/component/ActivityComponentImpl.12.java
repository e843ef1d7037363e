package competent.groove.feetport.injection.component;

import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.OCR.DisplayOCRTextData;
import competent.groove.feetport.ui.OCR.DisplayOCRTextData_MembersInjector;
import competent.groove.feetport.ui.Quiz.OnGoingQuizNextQuestion;
import competent.groove.feetport.ui.Quiz.OnGoingQuizNextQuestion_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.ResultPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.ResultPresenterFactory;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.claimManagment.ClaimFormActivity;
import competent.groove.feetport.ui.claimManagment.ClaimFormActivity_MembersInjector;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenter;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dynamicform.OpenPDFActivity;
import competent.groove.feetport.ui.dynamicform.OpenPDFActivity_MembersInjector;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.dynamicform.qrCode.presenter.DisplayQRCodeDataPresenter;
import competent.groove.feetport.ui.dynamicform.qrCode.presenter.DisplayQRCodeDataPresenter_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.customer.presenter.FinalizePresenter;
import competent.groove.feetport.ui.manuals.customer.presenter.FinalizePresenterFactory;
import competent.groove.feetport.ui.newTask.all.AllNewTaskFragment;
import competent.groove.feetport.ui.newTask.all.AllNewTaskFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenter_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.connected.LastMonthFragment;
import competent.groove.feetport.ui.newbeatplan.connected.LastMonthFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.connected.LastWeekFragment;
import competent.groove.feetport.ui.newbeatplan.connected.LastWeekFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.FiltersPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.FiltersPresenterFactory;
import competent.groove.feetport.ui.newbeatplan.routeplan.RouteDataFragment;
import competent.groove.feetport.ui.newbeatplan.routeplan.RouteDataFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.routeplan.RoutePlanFragment;
import competent.groove.feetport.ui.newbeatplan.routeplan.RoutePlanFragment_MembersInjector;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenter;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenterFactory;
import competent.groove.feetport.ui.routeplan.today.fragments.AllPendingTask;
import competent.groove.feetport.ui.routeplan.today.fragments.AllPendingTask_MembersInjector;
import competent.groove.feetport.ui.tasklist.presenter.TaskListPresenter;
import competent.groove.feetport.ui.tasklist.presenter.TaskListPresenter_MembersInjector;
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter;
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter_Factory;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import javax.inject.Provider;

/**
 * Activity-scoped injector: builds presenters and fills fields of activities and fragments from
 * the dependencies that appComponent exposes.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
  private Provider<KioskPresenter> kioskPresenterProvider;

  private Provider<DashboardPresenter> dashboardPresenterProvider;

  /**
   * Source of every app-wide dependency used below. Each accessor on it is null-checked at the
   * call site, so one null return fails the whole injection instead of leaving a field unset.
   */
  private ApplicationComponent appComponent;

  private MinioFileUploadingProvider minioFileUploadingProvider;

  /**
   * Inner (non-static) class, so every method reads the enclosing appComponent; it needs an
   * enclosing instance whose appComponent is already set before any method here runs.
   */
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    private ActivityModule activityModule;

    /**
     * Builds the presenter through its constructor with four app-wide dependencies, then sets its
     * injected fields. Fields are therefore not yet set while the constructor runs.
     */
    private FiltersPresenter createFiltersPresenter() {
      Context context1 = appComponent.getContext();
      // The component accessor is not marked @Nullable, so a null here breaks that contract;
      // throwing now names the cause at injection time instead of crashing later in the presenter.
      if (context1 == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      Context context2 = context1;
      competent.groove.feetport.data.db.DataManager 
          dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      competent.groove.feetport.data.db.DataManager dataManager2 = dataManager;
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      PrefsDataManager prefsDataManager2 = prefsDataManager;
      ApiService2 apiService = appComponent.getNetworkService();
      if (apiService == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      ApiService2 apiService2 = apiService;
      FiltersPresenter filtersPresenter = FiltersPresenterFactory.newInstance(context2, dataManager2, prefsDataManager2, apiService2);
      // Field injection runs after construction, on the same instance that is returned.
      injectFiltersPresenter(filtersPresenter);
      return filtersPresenter;
    }

    /**
     * Order is fixed: members declared by the base activity (network error, data manager, prefs,
     * theme colours) first, then the ones ClaimFormActivity declares. Keep this order when adding
     * fields.
     */
    private ClaimFormActivity injectClaimFormActivity(ClaimFormActivity instance) {
      // A new network-error object is asked for on every injection, unlike the component-wide
      // values read below.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
      ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
      if (modifyThemeColour == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
      // Both presenters are built fresh for this activity instance, not taken from appComponent.
      ClaimFormActivity_MembersInjector.injectMPresenter(instance, claimFormPresenter());
      ClaimFormActivity_MembersInjector.injectOcrPresenter(instance, createProcessOCRPresenter());
      CustomTapTarget customTapTarget = appComponent.getCustomTapTarget();
      if (customTapTarget == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      ClaimFormActivity_MembersInjector.injectTapTarget(instance, customTapTarget);
      return instance;
    }

    /**
     * Only the API headers are set here; the presenter's constructor arguments come from whoever
     * created it.
     */
    private ClaimFormPresenter injectClaimFormPresenter(ClaimFormPresenter instance) {
      ApiHeaders apiHeaders = appComponent.getApiHeaders();
      if (apiHeaders == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      ClaimFormPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
      return instance;
    }

    /**
     * Base-activity members first, then OpenPDFActivity's own data manager field.
     */
    private OpenPDFActivity injectOpenPDFActivity(OpenPDFActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
      ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
      if (modifyThemeColour == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
      // The data manager is read from the component a second time and checked again instead of
      // reusing the earlier local; each field gets whatever that call returns.
      DataManager dataManager2 = appComponent.getDataManager();
      if (dataManager2 == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      OpenPDFActivity_MembersInjector.injectDataManager(instance, dataManager2);
      return instance;
    }

    /**
     * Sets the form data on an already built presenter and returns the same object.
     */
    private DisplayQRCodeDataPresenter injectDisplayQRCodeDataPresenter(DisplayQRCodeDataPresenter instance) {
      FormData formData = appComponent.getFormData();
      if (formData == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      DisplayQRCodeDataPresenter_MembersInjector.injectFormData(instance, formData);
      return instance;
    }

    /**
     * Base-activity members first, then the quiz screen's own data manager and prefs fields, each
     * read and checked separately.
     */
    private OnGoingQuizNextQuestion injectOnGoingQuizNextQuestion(OnGoingQuizNextQuestion instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
      ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
      if (modifyThemeColour == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
      // Second read for the subclass field; if the component hands out one shared instance both
      // fields point to it, otherwise they may differ.
      DataManager dataManager2 = appComponent.getDataManager();
      if (dataManager2 == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      OnGoingQuizNextQuestion_MembersInjector.injectDataManager(instance, dataManager2);
      PrefsDataManager prefsDataManager2 = appComponent.getPrefsDataManager();
      if (prefsDataManager2 == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      OnGoingQuizNextQuestion_MembersInjector.injectPrefsDataManager(instance, prefsDataManager2);
      return instance;
    }

    /**
     * Base-activity members, then the OCR presenter and suggestions dialog, then prefs. Any null
     * accessor result stops injection partway, leaving later fields unset.
     */
    private DisplayOCRTextData injectDisplayOCRTextData(DisplayOCRTextData instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
      ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
      if (modifyThemeColour == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
      DisplayOCRTextData_MembersInjector.injectMPresenter(instance, provideDisplayOCRDataPresenter());
      DisplayOCRTextData_MembersInjector.injectOcrSuggestionsDialog(instance, provideOCRSuggestionsDialog());
      // Prefs are read again for this screen's own field, separate from the base-activity prefs
      // set earlier.
      PrefsDataManager prefsDataManager2 = appComponent.getPrefsDataManager();
      if (prefsDataManager2 == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      DisplayOCRTextData_MembersInjector.injectPrefsDataManager(instance, prefsDataManager2);
      return instance;
    }

    /**
     * Constructed with the context only; all other dependencies come through field injection after
     * construction.
     */
    private RemindersListPresenter createRemindersListPresenter() {
      Context context = appComponent.getContext();
      if (context == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      Context context2 = context;
      RemindersListPresenter remindersListPresenter = RemindersListPresenterFactory.newInstance(context2);
      injectRemindersListPresenter(remindersListPresenter);
      return remindersListPresenter;
    }

    /**
     * Fragment variant: base-fragment members (network error, theme colours) first, then this
     * fragment's presenters and services.
     */
    private RouteDataFragment injectRouteDataFragment(RouteDataFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
      if (modifyThemeColour == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
      // Three presenters are built per fragment instance; LastMonthFragment and LastWeekFragment
      // take the same set in the same order, so keep the three methods in step.
      RouteDataFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
      RouteDataFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      RouteDataFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
      DataManager dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      RouteDataFragment_MembersInjector.injectDataManager(instance, dataManager);
      CustomTapTarget customTapTarget = appComponent.getCustomTapTarget();
      if (customTapTarget == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      RouteDataFragment_MembersInjector.injectCustomTapTarget(instance, customTapTarget);
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      RouteDataFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
      return instance;
    }

    /**
     * Route plan fragment needs prefs and the contacts presenter only; unlike the route data
     * fragment it gets no data manager or tap-target helper.
     */
    private RoutePlanFragment injectRoutePlanFragment(RoutePlanFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
      if (modifyThemeColour == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      RoutePlanFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
      // A separate contacts presenter call per fragment; whether fragments share one depends on
      // what that method returns.
      RoutePlanFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
      return instance;
    }

    /**
     * Field-only injection: API headers first, then form data, which goes into the field the
     * injector calls form settings.
     */
    private TaskFullDetailPresenter injectTaskFullDetailPresenter(TaskFullDetailPresenter instance) {
      ApiHeaders apiHeaders = appComponent.getApiHeaders();
      if (apiHeaders == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      TaskFullDetailPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
      FormData formData = appComponent.getFormData();
      if (formData == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      TaskFullDetailPresenter_MembersInjector.injectFormSettings(instance, formData);
      return instance;
    }

    /**
     * Built with context, data manager and network service in that constructor order, then
     * field-injected.
     */
    private FinalizePresenter createFinalizePresenter() {
      Context context = appComponent.getContext();
      if (context == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      Context context2 = context;
      DataManager dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      DataManager dataManager2 = dataManager;
      // The network service is exposed on appComponent as getNetworkService and typed ApiService2.
      ApiService2 apiService = appComponent.getNetworkService();
      if (apiService == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      ApiService2 apiService2 = apiService;
      // This presenter comes from its factory's create method rather than newInstance; the
      // arguments must match that method's parameter order.
      FinalizePresenter finalizePresenter = FinalizePresenterFactory.create(context2, dataManager2, apiService2);
      injectFinalizePresenter(finalizePresenter);
      return finalizePresenter;
    }

    /**
     * Context is checked before the network service, so when both are null the exception comes
     * from the context check.
     */
    private FeedBackPresenter createFeedBackPresenter() {
      Context context = appComponent.getContext();
      if (context == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      Context context2 = context;
      ApiService2 apiService = appComponent.getNetworkService();
      if (apiService == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      // Argument order is context, then service.
      FeedBackPresenter feedBackPresenter = FeedBackPresenter_Factory.newInstance(context2, apiService);
      injectFeedBackPresenter(feedBackPresenter);
      return feedBackPresenter;
    }

    /**
     * Base-fragment members, then the task-stage presenter, form data and prefs.
     */
    private AllNewTaskFragment injectAllNewTaskFragment(AllNewTaskFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
      if (modifyThemeColour == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
      AllNewTaskFragment_MembersInjector.injectTaskPresenter(instance, provideTaskStageMvpPresenter());
      FormData formData = appComponent.getFormData();
      if (formData == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      AllNewTaskFragment_MembersInjector.injectFormData(instance, formData);
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      AllNewTaskFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
      return instance;
    }

    /**
     * Same sequence as injectLastWeekFragment and injectRouteDataFragment, only the injector
     * classes differ.
     */
    private LastMonthFragment injectLastMonthFragment(LastMonthFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
      if (modifyThemeColour == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
      LastMonthFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
      LastMonthFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      LastMonthFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
      DataManager dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      LastMonthFragment_MembersInjector.injectDataManager(instance, dataManager);
      CustomTapTarget customTapTarget = appComponent.getCustomTapTarget();
      if (customTapTarget == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      LastMonthFragment_MembersInjector.injectCustomTapTarget(instance, customTapTarget);
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      LastMonthFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
      return instance;
    }

    /**
     * Constructor order here is context, network service, data manager, which differs from the
     * presenters above; match the factory's parameter order, not the order used elsewhere.
     */
    private ResultPresenter createResultPresenter() {
      Context context = appComponent.getContext();
      if (context == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      Context context2 = context;
      ApiService2 apiService = appComponent.getNetworkService();
      if (apiService == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      ApiService2 apiService2 = apiService;
      DataManager dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      ResultPresenter resultPresenter = ResultPresenterFactory.newInstance(context2, apiService2, dataManager);
      injectResultPresenter(resultPresenter);
      return resultPresenter;
    }

    /**
     * Longest chain in this class: base-fragment members, the pending-route presenter, form
     * settings, task data, a new finish presenter, prefs, tap-target helper, then data manager. A
     * null from any accessor leaves every field after it unset.
     */
    private AllPendingTask injectAllPendingTask(AllPendingTask instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
      if (modifyThemeColour == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
      AllPendingTask_MembersInjector.injectMPresenter(instance, providePendingTodayRoutePresenter());
      FormData formData = appComponent.getFormData();
      if (formData == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      // Form data goes into the field the injector calls form settings, as in
      // TaskFullDetailPresenter.
      AllPendingTask_MembersInjector.injectFormSettings(instance, formData);
      TaskData taskData = appComponent.getTaskData();
      if (taskData == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      AllPendingTask_MembersInjector.injectTaskData(instance, taskData);
      // The finish presenter is built here per fragment instance, between the component-wide
      // values.
      AllPendingTask_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      AllPendingTask_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
      CustomTapTarget customTapTarget = appComponent.getCustomTapTarget();
      if (customTapTarget == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      AllPendingTask_MembersInjector.injectCustomTapTarget(instance, customTapTarget);
      DataManager dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      AllPendingTask_MembersInjector.injectMDataManager(instance, dataManager);
      return instance;
    }

    /**
     * Mirrors injectLastMonthFragment step for step.
     */
    private LastWeekFragment injectLastWeekFragment(LastWeekFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
      if (modifyThemeColour == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
      LastWeekFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
      LastWeekFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      LastWeekFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
      DataManager dataManager = appComponent.getDataManager();
      if (dataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      LastWeekFragment_MembersInjector.injectDataManager(instance, dataManager);
      CustomTapTarget customTapTarget = appComponent.getCustomTapTarget();
      if (customTapTarget == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      LastWeekFragment_MembersInjector.injectCustomTapTarget(instance, customTapTarget);
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      if (prefsDataManager == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      LastWeekFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
      return instance;
    }

    /**
     * Only the API headers are set; the presenter itself is constructed elsewhere.
     */
    private TaskListPresenter injectTaskListPresenter(TaskListPresenter instance) {
      ApiHeaders apiHeaders = appComponent.getApiHeaders();
      if (apiHeaders == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      TaskListPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
      return instance;
    }
  }
}
