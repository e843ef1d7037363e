package competent.groove.feetport.injection.component;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.OCR.presenter.DisplayOCRDataPresenter;
import competent.groove.feetport.ui.OCR.presenter.DisplayOCRDataPresenter_MembersInjector;
import competent.groove.feetport.ui.Quiz.controller.QuizQuestionPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.RankingPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.RankingPresenterFactory;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dynamicform.order.DispatchFragment;
import competent.groove.feetport.ui.dynamicform.order.DispatchFragment_MembersInjector;
import competent.groove.feetport.ui.dynamicform.qrCode.presenter.DisplayQRCodeDataPresenter;
import competent.groove.feetport.ui.dynamicform.qrCode.presenter.DisplayQRCodeDataPresenterFactory;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment1;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment1_MembersInjector;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment2;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment2_MembersInjector;
import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenter;
import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.offers.OfferPresenter;
import competent.groove.feetport.ui.homeBuilder.offers.OfferPresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.offers.OffersActivity;
import competent.groove.feetport.ui.homeBuilder.offers.OffersActivity_MembersInjector;
import competent.groove.feetport.ui.kiosk.KioskTerritoryActivity;
import competent.groove.feetport.ui.kiosk.KioskTerritoryActivity_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.presenter.DocsPresenter;
import competent.groove.feetport.ui.manuals.presenter.DocsPresenterFactory;
import competent.groove.feetport.ui.meetings.ChooseContactForMeetingActivity;
import competent.groove.feetport.ui.meetings.ChooseContactForMeetingActivity_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.ChooseContactController;
import competent.groove.feetport.ui.meetings.controller.ChooseContactController_MembersInjector;
import competent.groove.feetport.ui.newTask.all.AllNewTaskDataFragment;
import competent.groove.feetport.ui.newTask.all.AllNewTaskDataFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterCreateMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterCreateMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.all.AllFragment;
import competent.groove.feetport.ui.newbeatplan.all.AllFragment_MembersInjector;
import competent.groove.feetport.ui.settings.LanguageActivity;
import competent.groove.feetport.ui.settings.LanguageActivity_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent2 {
  private ApplicationComponent appComponent;

  private MinioFileUploadingProvider minioFileUploadingProvider;

  private Provider<DashboardPresenter> dashboardPresenterProvider;

  private Provider<KioskPresenter> kioskPresenterProvider;

  /**
   * Non-static inner class, so every lookup reads the enclosing component's appComponent field.
   * That field must be set before any method here runs, and each subcomponent shares its enclosing
   * instance's application-level objects.
   */
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    private ActivityModule activityModule;

    private RevisitFragment1 injectRevisitFragment1(RevisitFragment1 instance) {
      // Superclass members are injected first and subclass members after. Every fragment and
      // activity injector in this class keeps that order.
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // RevisitFragment2 gets its presenter from a separate createRevisitPresenter() call. Each
      // fragment holds whatever its own call returned, and no shared reference is kept here.
      RevisitFragment1_MembersInjector.injectMPresenter(instance, createRevisitPresenter());
      RevisitFragment1_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // Returns the same instance it received, with its fields filled in place. The result and the
      // argument are the same object.
      return instance;
    }

    /**
     * Presenters get only their own members, API headers and prefs here. They have no base-class
     * injection step, unlike the fragments and activities.
     */
    private TaskFilterCreateMvpPresenter injectTaskFilterCreateMvpPresenter(
        TaskFilterCreateMvpPresenter instance) {
      TaskFilterCreateMvpPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      TaskFilterCreateMvpPresenter_MembersInjector.injectMPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private DisplayQRCodeDataPresenter createDisplayQRCodeDataPresenter() {
      // The context comes from activityModule through ContextFactory, while the quiz, docs and
      // ranking presenters take appComponent.getContext(). activityModule must therefore be
      // assigned before this runs. Arguments are evaluated left to right, so a null from
      // getDataManager() throws before getPrefsDataManager() is called.
      DisplayQRCodeDataPresenter presenter =
          DisplayQRCodeDataPresenterFactory.newInstance(
              ContextFactory.provideContext(activityModule),
              Preconditions.checkNotNull(
                  appComponent.getDataManager(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getPrefsDataManager(),
                  "Cannot return null from a non-@Nullable component method"));
      // Member injection happens only after the factory has built the object, so the presenter's
      // constructor cannot rely on anything this call sets.
      injectDisplayQRCodeDataPresenter(presenter);
      return presenter;
    }

    private QuizQuestionPresenter createQuizQuestionPresenter() {
      // Built with its constructor alone. Unlike the factory-made presenters, no member injection
      // step follows, so the three constructor arguments are all it receives here.
      return new QuizQuestionPresenter(
          Preconditions.checkNotNull(
              appComponent.getContext(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    private AllFragment injectAllFragment(AllFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // Three presenters are created for this fragment at injection time, one call each, before
      // the settings and managers are set.
      AllFragment_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
      AllFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      AllFragment_MembersInjector.injectTaskFromContactPresenter(
          instance, createCreateTaskFromContactPresenter());
      AllFragment_MembersInjector.injectFormSettings(
          instance,
          Preconditions.checkNotNull(
              appComponent.getFormSettings(),
              "Cannot return null from a non-@Nullable component method"));
      // The taskData field is filled from getTaskSettings(), not from a task-data getter.
      AllFragment_MembersInjector.injectTaskData(
          instance,
          Preconditions.checkNotNull(
              appComponent.getTaskSettings(),
              "Cannot return null from a non-@Nullable component method"));
      AllFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      AllFragment_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      AllFragment_MembersInjector.injectCustomTapTarget(
          instance,
          Preconditions.checkNotNull(
              appComponent.getCustomTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the API headers are set here; ChooseContactForMeetingActivity obtains its controller
     * through chooseContactController().
     */
    private ChooseContactController injectChooseContactController(
        ChooseContactController instance) {
      ChooseContactController_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private DispatchFragment injectDispatchFragment(DispatchFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // This fragment's only own member is the dispatch presenter, created during injection after
      // the two base members.
      DispatchFragment_MembersInjector.injectOrderDispatchPresenter(
          instance, createOrderDispatchPresenter());
      return instance;
    }

    private KioskTerritoryActivity injectKioskTerritoryActivity(KioskTerritoryActivity instance) {
      // Activities receive four base members (network error, data manager, prefs manager, theme
      // colour) before their own. Fragments receive only the first and last of these.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      KioskTerritoryActivity_MembersInjector.injectMPresenter(
          instance, createKioskTerritoriesPresenter());
      // The activity's own prefsDataManager is filled by a second getPrefsDataManager() call, in
      // addition to the base mPrefsManager set above. Whether both fields hold the same object
      // depends on how appComponent provides it.
      KioskTerritoryActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private OfferPresenter injectOfferPresenter(OfferPresenter instance) {
      OfferPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private RevisitFragment2 injectRevisitFragment2(RevisitFragment2 instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      RevisitFragment2_MembersInjector.injectMPresenter(instance, createRevisitPresenter());
      return instance;
    }

    private TaskFilterMvpPresenter injectTaskFilterMvpPresenter(TaskFilterMvpPresenter instance) {
      TaskFilterMvpPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      TaskFilterMvpPresenter_MembersInjector.injectMPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Four dependencies are null-checked left to right. The first null aborts construction before
     * the factory is reached, and injectDocsPresenter runs only on a fully constructed presenter.
     */
    private DocsPresenter createDocsPresenter() {
      DocsPresenter presenter =
          DocsPresenterFactory.newInstance(
              Preconditions.checkNotNull(
                  appComponent.getContext(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getDataManager(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getPrefsDataManager(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getNetworkService(),
                  "Cannot return null from a non-@Nullable component method"));
      injectDocsPresenter(presenter);
      return presenter;
    }

    /**
     * The argument order here (context, network service, data manager) differs from the docs
     * presenter and must match RankingPresenterFactory.newInstance's parameters.
     */
    private RankingPresenter createRankingPresenter() {
      RankingPresenter presenter =
          RankingPresenterFactory.newInstance(
              Preconditions.checkNotNull(
                  appComponent.getContext(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getNetworkService(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getDataManager(),
                  "Cannot return null from a non-@Nullable component method"));
      injectRankingPresenter(presenter);
      return presenter;
    }

    private AllNewTaskDataFragment injectAllNewTaskDataFragment(AllNewTaskDataFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      AllNewTaskDataFragment_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(
              appComponent.getRolesPermissions(),
              "Cannot return null from a non-@Nullable component method"));
      // The task list presenter and the full-detail presenter come from separate create calls made
      // during this injection, so each fragment instance gets its own pair of calls.
      AllNewTaskDataFragment_MembersInjector.injectMPresenter(
          instance, createTaskFilterResultPresenter());
      AllNewTaskDataFragment_MembersInjector.injectTaskFullDetailPresenter(
          instance, createTaskFullDetailPresenter());
      AllNewTaskDataFragment_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      AllNewTaskDataFragment_MembersInjector.injectFormSettings(
          instance,
          Preconditions.checkNotNull(
              appComponent.getFormSettings(),
              "Cannot return null from a non-@Nullable component method"));
      AllNewTaskDataFragment_MembersInjector.injectPiwikTracker(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPiwikTracker(),
              "Cannot return null from a non-@Nullable component method"));
      AllNewTaskDataFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private ChooseContactForMeetingActivity injectChooseContactForMeetingActivity(
        ChooseContactForMeetingActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      ChooseContactForMeetingActivity_MembersInjector.injectMPresenter(
          instance, chooseContactController());
      // A second prefs manager field besides the base mPrefsManager, filled by its own
      // getPrefsDataManager() call, as in injectKioskTerritoryActivity.
      ChooseContactForMeetingActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      ChooseContactForMeetingActivity_MembersInjector.injectCustomTapTarget(
          instance,
          Preconditions.checkNotNull(
              appComponent.getCustomTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private DisplayOCRDataPresenter injectDisplayOCRDataPresenter(DisplayOCRDataPresenter instance) {
      // The field named formData receives getFormSettings(), and the next one, named taskData,
      // receives getTaskSettings().
      DisplayOCRDataPresenter_MembersInjector.injectFormData(
          instance,
          Preconditions.checkNotNull(
              appComponent.getFormSettings(),
              "Cannot return null from a non-@Nullable component method"));
      DisplayOCRDataPresenter_MembersInjector.injectTaskData(
          instance,
          Preconditions.checkNotNull(
              appComponent.getTaskSettings(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // LanguageActivity likewise holds the prefs manager twice: once in the base field and once
      // in its own.
      LanguageActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private OffersActivity injectOffersActivity(OffersActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      OffersActivity_MembersInjector.injectMPresenter(instance, createOfferPresenter());
      return instance;
    }

    private RevisitPresenter injectRevisitPresenter(RevisitPresenter instance) {
      RevisitPresenter_MembersInjector.injectTaskSettings(
          instance,
          Preconditions.checkNotNull(
              appComponent.getTaskSettings(),
              "Cannot return null from a non-@Nullable component method"));
      RevisitPresenter_MembersInjector.injectFormSettings(
          instance,
          Preconditions.checkNotNull(
              appComponent.getFormSettings(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The result presenter also receives rolesPermissions, which the create and filter presenters
     * do not.
     */
    private TaskFilterResultMvpPresenter injectTaskFilterResultMvpPresenter(
        TaskFilterResultMvpPresenter instance) {
      TaskFilterResultMvpPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      TaskFilterResultMvpPresenter_MembersInjector.injectMPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      TaskFilterResultMvpPresenter_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(
              appComponent.getRolesPermissions(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }
}
