package competent.groove.feetport.injection.component;

import competent.groove.feetport.injection.module.ActivityFactory;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.beatPlan.BeatPlanActivity;
import competent.groove.feetport.ui.beatPlan.BeatPlanActivity_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.CalendarPresenter;
import competent.groove.feetport.ui.calender.presenter.CalendarPresenterFactory;
import competent.groove.feetport.ui.calender.presenter.CalendarPurposePresenter;
import competent.groove.feetport.ui.calender.presenter.CalendarPurposePresenterFactory;
import competent.groove.feetport.ui.calender.presenter.PastPresenter;
import competent.groove.feetport.ui.calender.presenter.PastPresenter_MembersInjector;
import competent.groove.feetport.ui.claimManagment.PendingClaims;
import competent.groove.feetport.ui.claimManagment.PendingClaims_MembersInjector;
import competent.groove.feetport.ui.claimManagment.SentClaims;
import competent.groove.feetport.ui.claimManagment.SentClaims_MembersInjector;
import competent.groove.feetport.ui.claimManagment.presenter.SentClaimPresenter;
import competent.groove.feetport.ui.claimManagment.presenter.SentClaimPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenter;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenterFactory;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.customer.fragments.FinalizeFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.FinalizeFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.customer.presenter.FinalizePresenter;
import competent.groove.feetport.ui.manuals.customer.presenter.FinalizePresenter_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.MeetingsController;
import competent.groove.feetport.ui.newRoutePlan.fragments.TodayNewFragment;
import competent.groove.feetport.ui.newRoutePlan.fragments.TodayNewFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.me.MeDataFragment;
import competent.groove.feetport.ui.newTask.me.MeDataFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.me.MeFragment;
import competent.groove.feetport.ui.newTask.me.MeFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenterFactory;
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenterFactory;
import competent.groove.feetport.ui.newTask.summary.CreateSummaryFragment;
import competent.groove.feetport.ui.newTask.summary.CreateSummaryFragment_MembersInjector;
import competent.groove.feetport.ui.routeplan.today_configuration.TodayConfigurationActivity;
import competent.groove.feetport.ui.routeplan.today_configuration.TodayConfigurationActivity_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-level component. Every dependency lookup in the nested subcomponent goes through
 * appComponent, so appComponent must be assigned before any injection runs.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
  private ApplicationComponent appComponent;

  private MinioFileUploadingProvider minioFileUploadingProvider;

  private Provider<DashboardPresenter> dashboardPresenterProvider;

  private Provider<KioskPresenter> kioskPresenterProvider;

  /**
   * This is an inner (non-static) class, so it reads the enclosing component's appComponent
   * directly. activityModule supplies the context and activity that some presenters need, so it
   * must be set before any create method that reads it.
   */
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    private ActivityModule activityModule;

    private CreateSummaryFragment injectCreateSummaryFragment(CreateSummaryFragment instance) {
      // Base-class fields are set before the fragment's own fields, and every field is set before
      // the instance is returned. A caller therefore never receives a partly injected fragment.
      // createNetworkError is called again for each injection.
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      // checkNotNull turns a null from the application component into a NullPointerException with
      // this message here, during injection. Without it, the fragment would hold a null field and
      // fail later. Every appComponent lookup in this class follows the same rule.
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      CreateSummaryFragment_MembersInjector.injectRolesPermissions(instance, Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      CreateSummaryFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      CreateSummaryFragment_MembersInjector.injectFormData(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      // The taskSettings field is filled from getTaskData. Keep this pairing if either the field
      // or the getter is renamed.
      CreateSummaryFragment_MembersInjector.injectTaskSettings(instance, Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      CreateSummaryFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      CreateSummaryFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      CreateSummaryFragment_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
      CreateSummaryFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      CreateSummaryFragment_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
      CreateSummaryFragment_MembersInjector.injectMPresenter(instance, createSchedulerFragmentPresenter());
      return instance;
    }

    private FinalizeFragment injectFinalizeFragment(FinalizeFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // FinalizeFragment gets only the base fields plus its presenter. Any other dependency it
      // needs has to reach it through that presenter.
      FinalizeFragment_MembersInjector.injectMPresenter(instance, createFinalizePresenter());
      return instance;
    }

    private MeDataFragment injectMeDataFragment(MeDataFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      MeDataFragment_MembersInjector.injectRolesPermissions(instance, Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      // MeDataFragment and TodayNewFragment both take their presenter from
      // provideTaskMvpPresenter. Whether they share one instance depends on that method, not on
      // this injector.
      MeDataFragment_MembersInjector.injectMPresenter(instance, provideTaskMvpPresenter());
      MeDataFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      MeDataFragment_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
      // formSettings is filled from getFormData, and taskData below from getTaskData. The field
      // names and getter names do not line up one to one.
      MeDataFragment_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      MeDataFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      MeDataFragment_MembersInjector.injectTaskData(instance, Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      MeDataFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private PastPresenter injectPastPresenter(PastPresenter instance) {
      // PastPresenter already exists when it arrives here, so only its API headers are set by
      // member injection. The same applies to SentClaimPresenter and FinalizePresenter below.
      PastPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private SentClaimPresenter injectSentClaimPresenter(SentClaimPresenter instance) {
      SentClaimPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private TodayConfigurationActivity injectTodayConfigurationActivity2(TodayConfigurationActivity instance) {
      // Base-activity members are set first, then the activity's presenter and prefs. The whole
      // sequence completes before the instance is returned.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      // BaseActivity's mPrefsManager and the activity's own prefsDataManager below come from
      // separate getPrefsDataManager calls. They refer to one object only if the application
      // component returns a shared instance.
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TodayConfigurationActivity_MembersInjector.injectMPresenter(instance, createTodayConfigurationPresenter());
      TodayConfigurationActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CalendarPresenter createCalendarPresenter() {
      // The factory builds the presenter from constructor arguments first, and member injection
      // follows. Any field set by injectCalendarPresenter is therefore still unset while the
      // constructor runs. Each call returns a new presenter.
      CalendarPresenter presenter = CalendarPresenterFactory.create(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectCalendarPresenter(presenter);
      return presenter;
    }

    private MeetingsController createMeetingsController() {
      // The context here comes from appComponent, not from activityModule as in
      // createCalendarPresenter. The controller receives whatever context the application
      // component exposes, not the module's.
      return new MeetingsController(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    private TaskFilterResultMvpPresenter createTaskFilterResultPresenter() {
      // Like CalendarPresenter, this presenter takes the module's context, so activityModule must
      // be set. Member injection runs only after the factory returns.
      TaskFilterResultMvpPresenter presenter = TaskFilterResultMvpPresenterFactory.create(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectTaskFilterResultPresenter(presenter);
      return presenter;
    }

    private BeatPlanActivity injectBeatPlanActivity(BeatPlanActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      // As in the configuration activity, the base and subclass prefs fields are filled by two
      // separate getPrefsDataManager lookups.
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanActivity_MembersInjector.injectMPresenter(instance, provideBeatPresenter());
      BeatPlanActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CreateTaskFromContactPresenter injectCreateTaskFromContactPresenter(CreateTaskFromContactPresenter instance) {
      // formSettings comes from getFormData, and dataSettings from getTaskData.
      CreateTaskFromContactPresenter_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      CreateTaskFromContactPresenter_MembersInjector.injectDataSettings(instance, Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private FinalizePresenter injectFinalizePresenter(FinalizePresenter instance) {
      FinalizePresenter_MembersInjector.injectApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private MeFragment injectMeFragment(MeFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      MeFragment_MembersInjector.injectFormData(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      // The task presenter is filled by provideTaskStageMvpPresenter, not by
      // provideTaskMvpPresenter as used in MeDataFragment.
      MeFragment_MembersInjector.injectTaskPresenter(instance, provideTaskStageMvpPresenter());
      MeFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      MeFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private PendingClaims injectPendingClaims(PendingClaims instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // PendingClaims takes its presenter from getPendingClaimPresenter, while SentClaims below
      // uses newSentClaimPresenter.
      PendingClaims_MembersInjector.injectMPresenter(instance, getPendingClaimPresenter());
      PendingClaims_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private SentClaims injectSentClaims(SentClaims instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      SentClaims_MembersInjector.injectMPresenter(instance, newSentClaimPresenter());
      SentClaims_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      // SentClaims is the only claims screen here that also receives the tap-target helper.
      // PendingClaims gets just its presenter and prefs.
      SentClaims_MembersInjector.injectTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private TodayNewFragment injectTodayNewFragment2(TodayNewFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TodayNewFragment_MembersInjector.injectRoutePlanPresenter(instance, provideTodayTaskPresenter());
      TodayNewFragment_MembersInjector.injectRolesPermissions(instance, Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      // TodayNewFragment gets two presenters: routePlanPresenter from provideTodayTaskPresenter,
      // and mPresenter from provideTaskMvpPresenter.
      TodayNewFragment_MembersInjector.injectMPresenter(instance, provideTaskMvpPresenter());
      TodayNewFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      TodayNewFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      TodayNewFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      TodayNewFragment_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CalendarPurposePresenter createCalendarPurposePresenter() {
      // Unlike CalendarPresenter, this presenter takes no context. It needs only the data manager
      // and the network service, so it does not depend on activityModule.
      CalendarPurposePresenter presenter = CalendarPurposePresenterFactory.create(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectCalendarPurposePresenter(presenter);
      return presenter;
    }

    private MeetingsPresenter createMeetingsPresenter() {
      // The activity comes from activityModule through ActivityFactory, so activityModule must be
      // set before this call. The arguments follow the factory's order: data manager, prefs,
      // activity, network service.
      MeetingsPresenter presenter = MeetingsPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityFactory.provideActivity(activityModule), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectMeetingsPresenter(presenter);
      return presenter;
    }

    private TaskFullDetailPresenter createTaskFullDetailPresenter() {
      // The argument order matches createMeetingsPresenter. Each call builds and member-injects a
      // new TaskFullDetailPresenter.
      TaskFullDetailPresenter presenter = TaskFullDetailPresenterFactory.create(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityFactory.provideActivity(activityModule), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectTaskFullDetailPresenter(presenter);
      return presenter;
    }
  }
}
