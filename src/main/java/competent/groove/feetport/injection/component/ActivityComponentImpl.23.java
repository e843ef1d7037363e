package competent.groove.feetport.injection.component;

import android.content.Context;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresentser;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresentser_MembersInjector;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenter;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenter_MembersInjector;
import competent.groove.feetport.ui.Quiz.fragments.PendingQuiz;
import competent.groove.feetport.ui.Quiz.fragments.PendingQuiz_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerCalendarFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerCalendarFragment_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerChatsPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerChatsPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenter;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter_Factory;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpActivity;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpActivity_MembersInjector;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpFragment;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpFragment_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogFilterPresenter;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogFilterPresenterFactory;
import competent.groove.feetport.ui.newCallTracking.presenter.CallLogPresenter;
import competent.groove.feetport.ui.newCallTracking.presenter.CallLogPresenterFactory;
import competent.groove.feetport.ui.newMeeting.fragment.BeatPlanMeetingListFragment;
import competent.groove.feetport.ui.newMeeting.fragment.BeatPlanMeetingListFragment_MembersInjector;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenter;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenterFactory;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts_MembersInjector;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesDetailedActivity;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesDetailedActivity_MembersInjector;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.MessagesPresenter;
import competent.groove.feetport.ui.routeplan.today.presenter.TodayRoutePresenter;
import competent.groove.feetport.ui.routeplan.today.presenter.TodayRoutePresenter_MembersInjector;
import competent.groove.feetport.ui.settings.SettingsActivity;
import competent.groove.feetport.ui.settings.SettingsActivity_MembersInjector;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenterFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * <p>
 * ActivityComponent implementation.
 * </p>
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
  /**
   * Every inject and create method below reads appComponent without checking it first, so it must
   * be assigned before the subcomponent serves any request.
   */
  private ApplicationComponent appComponent;

  private MinioFileUploadingProvider minioFileUploadingProvider;

  private Provider<DashboardPresenter> dashboardPresenterProvider;

  private Provider<KioskPresenter> kioskPresenterProvider;

  private Provider<MeetingListPresenter> meetingListPresenterProvider;

  /**
   * This is an inner class, so its methods reach the enclosing appComponent directly. Each inject
   * method fills fields on an object built elsewhere and returns that same object. Each create
   * method asks its factory or constructor again on every call, and nothing is cached here, so two
   * targets never share a presenter through this class.
   */
  private final class ActivitySubcomponentImpl implements ActivitySubcomponent {
    /**
     * Only createCallLogPresenter reads activityModule, so it must be set before that method runs.
     */
    private ActivityModule activityModule;

    /**
     * Base-class fields are set first, then PendingQuiz's own, the same order every inject method
     * here keeps. Each checkNotNull throws NullPointerException with the given message when the
     * component returns null. Injection then stops at that step, and the fields before it stay
     * assigned while those after it stay unset.
     */
    private PendingQuiz injectPendingQuiz(PendingQuiz quiz) {
      // createNetworkError is called again for each target rather than kept in a field.
      BaseFragment_MembersInjector.injectNetworkError(quiz, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(quiz, Preconditions.checkNotNull(
          appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      PendingQuiz_MembersInjector.injectMPresenter(quiz, createPendingQuizPresentser());
      PendingQuiz_MembersInjector.injectSentQuizPresenter(quiz, createSentQuizPresenter());
      // dataManager and prefsDataManager are requested from appComponent at each use. Whether
      // repeated calls give back one instance is decided by appComponent, not here.
      PendingQuiz_MembersInjector.injectDataManager(quiz, Preconditions.checkNotNull(
          appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      PendingQuiz_MembersInjector.injectPrefsDataManager(quiz, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return quiz;
    }

    private SentQuizPresenter injectSentQuizPresenter(SentQuizPresenter presenter) {
      SentQuizPresenter_MembersInjector.injectMApiHeaders(presenter, Preconditions.checkNotNull(
          appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

    private TodayRoutePresenter injectTodayRoutePresenter(TodayRoutePresenter presenter) {
      TodayRoutePresenter_MembersInjector.injectMDataManager(presenter, Preconditions.checkNotNull(
          appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      TodayRoutePresenter_MembersInjector.injectPrefsDataManager(presenter, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

    /**
     * The context here comes from appComponent. Only createCallLogPresenter takes the activity
     * module's context instead.
     */
    private CallLogFilterPresenter createCallLogFilterPresenter() {
      CallLogFilterPresenter presenter = CallLogFilterPresenterFactory.newInstance(
          Preconditions.checkNotNull(appComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.apiService2(),
              "Cannot return null from a non-@Nullable component method"));
      // Member injection runs before the return, so no caller ever gets a presenter that holds
      // only its constructor arguments.
      injectCallLogFilterPresenter(presenter);
      return presenter;
    }

    /**
     * This is the only presenter built with a plain constructor and no member-injection step, so
     * anything it needs has to arrive through the constructor.
     */
    private MessagesPresenter createMessagesPresenter() {
      return new MessagesPresenter(Preconditions.checkNotNull(appComponent.dataManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    private TaskMvpPresenter createTaskMvpPresenter() {
      TaskMvpPresenter presenter = TaskMvpPresenterFactory.newInstance(
          Preconditions.checkNotNull(appComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.apiService2(),
              "Cannot return null from a non-@Nullable component method"));
      injectTaskMvpPresenter(presenter);
      return presenter;
    }

    /**
     * prefsDataManager is requested twice here: once for BaseActivity's mPrefsManager and once for
     * BeatPlanContacts' own field. These are separate fields, and dropping either call leaves that
     * one null.
     */
    private BeatPlanContacts injectBeatPlanContacts(BeatPlanContacts contacts) {
      BaseActivity_MembersInjector.injectNetworkError(contacts, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(contacts, Preconditions.checkNotNull(
          appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(contacts, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(contacts, Preconditions.checkNotNull(
          appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanContacts_MembersInjector.injectCustomTapTarget(contacts, Preconditions.checkNotNull(
          appComponent.customTapTarget(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanContacts_MembersInjector.injectPrefsDataManager(contacts, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      // mPresenter and contactsPresenter come from separate create calls. Changing one leaves the
      // other as it is.
      BeatPlanContacts_MembersInjector.injectMPresenter(contacts, createAddContactPresenter());
      BeatPlanContacts_MembersInjector.injectFormSettings(contacts, Preconditions.checkNotNull(
          appComponent.formData(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanContacts_MembersInjector.injectContactsPresenter(contacts, createContactsPresenter());
      return contacts;
    }

    private CustomerCalendarFragment injectCustomerCalendarFragment(CustomerCalendarFragment fragment) {
      BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(fragment, Preconditions.checkNotNull(
          appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      CustomerCalendarFragment_MembersInjector.injectDataManager(fragment, Preconditions.checkNotNull(
          appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      // createModulesConfigPresenter runs once per fragment injected, so each
      // CustomerCalendarFragment gets its own ModulesConfigPresenter.
      CustomerCalendarFragment_MembersInjector.injectConfigPresenter(fragment, createModulesConfigPresenter());
      return fragment;
    }

    private FollowUpActivity injectFollowUpActivity(FollowUpActivity activity) {
      BaseActivity_MembersInjector.injectNetworkError(activity, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(activity, Preconditions.checkNotNull(
          appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(activity, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(activity, Preconditions.checkNotNull(
          appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // FollowUpActivity and FollowUpFragment each call createFollowUpPresenter separately, so an
      // activity and a fragment injected here get presenters from separate calls.
      FollowUpActivity_MembersInjector.injectMPresenter(activity, createFollowUpPresenter());
      FollowUpActivity_MembersInjector.injectFormSettings(activity, Preconditions.checkNotNull(
          appComponent.formData(), "Cannot return null from a non-@Nullable component method"));
      FollowUpActivity_MembersInjector.injectPrefsDataManager(activity, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return activity;
    }

    private MeetingsPresenter injectMeetingsPresenter(MeetingsPresenter presenter) {
      MeetingsPresenter_MembersInjector.injectMApiHeaders(presenter, Preconditions.checkNotNull(
          appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

    private PendingQuizPresentser injectPendingQuizPresentser(PendingQuizPresentser presentser) {
      PendingQuizPresentser_MembersInjector.injectApiHeaders(presentser, Preconditions.checkNotNull(
          appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return presentser;
    }

    /**
     * SettingsActivity pulls the most application-level dependencies of any target here. A null
     * from any of them stops injection at that step, with the earlier fields already set. As in
     * BeatPlanContacts, prefsDataManager fills two distinct fields.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity activity) {
      BaseActivity_MembersInjector.injectNetworkError(activity, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(activity, Preconditions.checkNotNull(
          appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(activity, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(activity, Preconditions.checkNotNull(
          appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectPrefsDataManager(activity, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectMPresenter(activity, createSettingsPresenter());
      SettingsActivity_MembersInjector.injectCustomTapTarget(activity, Preconditions.checkNotNull(
          appComponent.customTapTarget(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectAwsRequestApi(activity, Preconditions.checkNotNull(
          appComponent.awsRequestApi(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectMinioFileUploading(activity, Preconditions.checkNotNull(
          appComponent.minioFileUploading(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectApiRecoverDatabase(activity, Preconditions.checkNotNull(
          appComponent.apiRecoverDatabase(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectStickyNotification(activity, Preconditions.checkNotNull(
          appComponent.stickyNotification(), "Cannot return null from a non-@Nullable component method"));
      return activity;
    }

    /**
     * TodayTaskPresenter receives both apiHeaders and prefsDataManager. The other presenter inject
     * methods here set apiHeaders alone, or dataManager with prefsDataManager.
     */
    private TodayTaskPresenter injectTodayTaskPresenter(TodayTaskPresenter presenter) {
      TodayTaskPresenter_MembersInjector.injectMApiHeaders(presenter, Preconditions.checkNotNull(
          appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
      TodayTaskPresenter_MembersInjector.injectMPrefsDataManager(presenter, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

    private CallLogPresenter createCallLogPresenter() {
      // The context comes from the activity module, not from the application component
      Context context = ContextFactory.provideContext(activityModule);
      // Only the context differs from the other factory-built presenters. dataManager and
      // apiService2 still come from appComponent.
      CallLogPresenter presenter = CallLogPresenterFactory.newInstance(context,
          Preconditions.checkNotNull(appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.apiService2(),
              "Cannot return null from a non-@Nullable component method"));
      // Member injection runs before the presenter is returned, as in the other create methods.
      injectCallLogPresenter(presenter);
      return presenter;
    }

    /**
     * This factory takes prefsDataManager where the other factory-built presenters take
     * apiService2.
     */
    private ModulesConfigPresenter createModulesConfigPresenter() {
      ModulesConfigPresenter presenter = ModulesConfigPresenter_Factory.newInstance(
          Preconditions.checkNotNull(appComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.prefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // The presenter is returned only after injectModulesConfigPresenter has run on it.
      injectModulesConfigPresenter(presenter);
      return presenter;
    }

    private TaskStageMvpPresenter createTaskStageMvpPresenter() {
      TaskStageMvpPresenter presenter = TaskStageMvpPresenterFactory.newInstance(
          Preconditions.checkNotNull(appComponent.context(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.dataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.apiService2(),
              "Cannot return null from a non-@Nullable component method"));
      // Member injection must stay before the return. A caller that receives the presenter earlier
      // would see only its constructor fields.
      injectTaskStageMvpPresenter(presenter);
      return presenter;
    }

    private BeatPlanMeetingListFragment injectBeatPlanMeetingListFragment(
        BeatPlanMeetingListFragment fragment) {
      // Fragments get only networkError and modifyThemeColour from the base injector. Data
      // managers are set by each fragment's own injector, where that fragment takes them.
      BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(fragment, Preconditions.checkNotNull(
          appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanMeetingListFragment_MembersInjector.injectPrefsDataManager(fragment, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanMeetingListFragment_MembersInjector.injectBeatActionPresenter(fragment, createBeatActionPresenter());
      // BeatPlanContacts also calls createContactsPresenter. The two targets each get the result
      // of their own call.
      BeatPlanMeetingListFragment_MembersInjector.injectContactsPresenter(fragment, createContactsPresenter());
      return fragment;
    }

    private CustomerChatsPresenter injectCustomerChatsPresenter(CustomerChatsPresenter presenter) {
      CustomerChatsPresenter_MembersInjector.injectMApiHeaders(presenter, Preconditions.checkNotNull(
          appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

    /**
     * FollowUpFragment takes dataManager but no prefsDataManager, unlike FollowUpActivity.
     */
    private FollowUpFragment injectFollowUpFragment(FollowUpFragment fragment) {
      BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(fragment, Preconditions.checkNotNull(
          appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      FollowUpFragment_MembersInjector.injectMPresenter(fragment, createFollowUpPresenter());
      FollowUpFragment_MembersInjector.injectDataManager(fragment, Preconditions.checkNotNull(
          appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
    }

    private MessagesDetailedActivity injectMessagesDetailedActivity(MessagesDetailedActivity activity) {
      BaseActivity_MembersInjector.injectNetworkError(activity, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(activity, Preconditions.checkNotNull(
          appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(activity, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(activity, Preconditions.checkNotNull(
          appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // The presenter is injected between the base fields and prefsDataManager. All base fields
      // are already set when the presenter is assigned.
      MessagesDetailedActivity_MembersInjector.injectMPresenter(activity, createMessagesDetailedPresenter());
      MessagesDetailedActivity_MembersInjector.injectPrefsDataManager(activity, Preconditions.checkNotNull(
          appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return activity;
    }
  }
}
