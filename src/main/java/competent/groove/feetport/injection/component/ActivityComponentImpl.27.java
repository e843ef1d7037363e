package competent.groove.feetport.injection.component;

import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.exifInfo.ExifInfo;
import competent.groove.feetport.fcm.NotificationIntent;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic;
import competent.groove.feetport.ui.Quiz.OnGoingQuizNextQuestion;
import competent.groove.feetport.ui.Quiz.QuizPDFActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.LeaderBoardFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.OverviewFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.RankingFragment;
import competent.groove.feetport.ui.audio.AudioActivity;
import competent.groove.feetport.ui.calender.AttendanceDetail;
import competent.groove.feetport.ui.calender.AttendanceDetailFragment;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.calender.fragments.AreaMappingFragment;
import competent.groove.feetport.ui.calender.fragments.CalendarDateFragment;
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity;
import competent.groove.feetport.ui.claimManagment.NewClaimActivity;
import competent.groove.feetport.ui.collection.CustomerMeetingActivity;
import competent.groove.feetport.ui.collection.fragments.CustomerCalendarFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerSalesFragment;
import competent.groove.feetport.ui.collection.fragments.MeetingsFragment;
import competent.groove.feetport.ui.customErrorHandling.InternetError;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisPresenter;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphs;
import competent.groove.feetport.ui.dashboard.customer.CustomerFragment;
import competent.groove.feetport.ui.dashboard.formListNew.ActivitiesNewFragment;
import competent.groove.feetport.ui.dashboard.formslist.FormsPresenter;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.collection_search.presenter.CollectionSearchPresenter;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpActivity;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpFragment;
import competent.groove.feetport.ui.dynamicform.order.OrderFragment;
import competent.groove.feetport.ui.dynamicform.order.OrderSearchFragment;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageBreakFragment;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.dynamicform.qrCode.DisplayQrCodeData;
import competent.groove.feetport.ui.homeBuilder.YoutubePlayerActivity;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardSummaryFragment;
import competent.groove.feetport.ui.homeBuilder.fragments.DynamicHomeScreenFragment;
import competent.groove.feetport.ui.intro_permissions.IntroActivity;
import competent.groove.feetport.ui.kiosk.KioskSettingsActivity;
import competent.groove.feetport.ui.kiosk.KioskTerritoryActivity;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.FilePickerActivity;
import competent.groove.feetport.ui.manuals.fragments.DocFragment;
import competent.groove.feetport.ui.manuals.fragments.GalleryFragment;
import competent.groove.feetport.ui.manuals.fragments.LinkPickerFragment;
import competent.groove.feetport.ui.meetings.ChooseContactForMeetingActivity;
import competent.groove.feetport.ui.meetings.MeetingsActivitySelection;
import competent.groove.feetport.ui.meetings.UpcomingMeetingsFragment;
import competent.groove.feetport.ui.newCallTracking.CallLogListActivity;
import competent.groove.feetport.ui.newCallTracking.FilterResultCallLogActivity;
import competent.groove.feetport.ui.newCallTracking.SmsThreadListActivity;
import competent.groove.feetport.ui.newCallTracking.fragments.ConnectFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsLogFragment;
import competent.groove.feetport.ui.newGeoAttendance.AttendanceInfoActivity;
import competent.groove.feetport.ui.newMeeting.fragment.NewMeetingListFragment;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;
import competent.groove.feetport.ui.newRoutePlan.fragments.TodayNewFragment;
import competent.groove.feetport.ui.newTask.filter.FilterNewTaskFragment;
import competent.groove.feetport.ui.newTask.search.SearchAllDataFragment;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactSelectionActivity;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity;
import competent.groove.feetport.ui.newbeatplan.all.AllFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ThisWeekFragment;
import competent.groove.feetport.ui.newbeatplan.filters.NewCreateContactFilterActivity;
import competent.groove.feetport.ui.newbeatplan.newTab.NewTabFragment;
import competent.groove.feetport.ui.newbeatplan.routeplan.RouteDataFragment;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesFragment;
import competent.groove.feetport.ui.reminders.ReminderListFragment;
import competent.groove.feetport.ui.reminders.RemindersFragment;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.ui.routeplan.today.fragments.AllPendingTask;
import competent.groove.feetport.ui.routeplan.today.fragments.AllTaskFragment;
import competent.groove.feetport.ui.routeplan.today.fragments.PendingTodayRoute;
import competent.groove.feetport.ui.routeplan.today_configuration.TodayConfigurationActivity;
import competent.groove.feetport.ui.scheduler.fragments.SchedulerFragment;
import competent.groove.feetport.ui.search.SearchViewActivity;
import competent.groove.feetport.ui.settings.LanguageActivity;
import competent.groove.feetport.ui.settings.SettingsActivity;
import competent.groove.feetport.ui.signature.SignatureImage;
import competent.groove.feetport.ui.signature.SignatureLandscape;
import competent.groove.feetport.ui.signup.SignUp;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.ui.tasklist.action_sheet.ActionMenuFragment;
import competent.groove.feetport.ui.teamDirectory.FilterResultTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.filter.CreateFilterTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberProfileActivity;
import competent.groove.feetport.ui.teamDirectory.users.UserListFragment;
import competent.groove.feetport.ui.tour.TakeTour;
import competent.groove.feetport.ui.video.player.VideoPlayerActivity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Dagger component that creates activity sub-components on top of the application component.
public final class ActivityComponentImpl implements ActivityComponent2 {
  /**
   * Not final, so they can be assigned after construction. Each one stays null until it is set.
   */
  private Provider<DashboardPresenter> dashboardPresenterProvider;
  private Provider<FormsPresenter> formsPresenterProvider;
  private Provider<AnalysisPresenter> analysisPresenterProvider;
  private Provider<CollectionSearchPresenter> collectionSearchPresenterProvider;
  private Provider<KioskPresenter> kioskPresenterProvider;
  /**
   * These four fields use the concrete wrapper types declared at the bottom of the class. Each
   * get() on them reaches back into the application component instead of holding a value.
   */
  private UploadProfilePicProvider uploadProfilePicProvider;
  private ApiHeadersProvider apiHeadersProvider;
  private FormDataProvider formDataProvider;
  private TaskDataProvider taskDataProvider;
  private Provider<MeetingListPresenter> meetingListPresenterProvider;

  // Forwards each injection request to the component's inject helpers.
  private final class ActivitySubcomponentImpl implements ActivityComponent {

    /**
     * Every override only delegates to the matching inject helper. A new target type needs both an
     * inject method on ActivityComponent and a helper with the same parameter type.
     */
    @Override
    public void inject(QuizPDFActivity quizPDFActivity) {
      injectQuizPDFActivity(quizPDFActivity);
    }

    @Override
    public void inject(GalleryFragment galleryFragment) {
      injectGalleryFragment(galleryFragment);
    }

    @Override
    public void inject(MessagesFragment messagesFragment) {
      injectMessagesFragment(messagesFragment);
    }

    @Override
    public void inject(DocFragment docFragment) {
      injectDocFragment(docFragment);
    }

    @Override
    public void inject(AllPendingTask allPendingTask) {
      injectAllPendingTask(allPendingTask);
    }

    @Override
    public void inject(TodayConfigurationActivity todayConfigurationActivity) {
      injectTodayConfigurationActivity(todayConfigurationActivity);
    }

    @Override
    public void inject(MeetingsFragment meetingsFragment) {
      injectMeetingsFragment(meetingsFragment);
    }

    @Override
    public void inject(FilePickerActivity filePickerActivity) {
      injectFilePickerActivity(filePickerActivity);
    }

    @Override
    public void inject(ChooseContactForMeetingActivity chooseContactForMeetingActivity) {
      injectChooseContactForMeetingActivity(chooseContactForMeetingActivity);
    }

    @Override
    public void inject(ActivitiesNewFragment activitiesNewFragment) {
      injectActivitiesNewFragment(activitiesNewFragment);
    }

    @Override
    public void inject(YoutubePlayerActivity youtubePlayerActivity) {
      injectYoutubePlayerActivity(youtubePlayerActivity);
    }

    @Override
    public void inject(ConnectFragment connectFragment) {
      injectConnectFragment(connectFragment);
    }

    @Override
    public void inject(DashBoardActivity dashBoardActivity) {
      injectDashBoardActivity(dashBoardActivity);
    }

    @Override
    public void inject(AreaMappingFragment areaMappingFragment) {
      injectAreaMappingFragment(areaMappingFragment);
    }

    @Override
    public void inject(DashboardGraphs dashboardGraphs) {
      injectDashboardGraphs(dashboardGraphs);
    }

    @Override
    public void inject(SearchViewActivity searchViewActivity) {
      injectSearchViewActivity(searchViewActivity);
    }

    @Override
    public void inject(TaskDynamicForm taskDynamicForm) {
      injectTaskDynamicForm(taskDynamicForm);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(CollectionSelectionActivity collectionSelectionActivity) {
      injectCollectionSelectionActivity(collectionSelectionActivity);
    }

    @Override
    public void inject(SmsThreadListActivity smsThreadListActivity) {
      injectSmsThreadListActivity(smsThreadListActivity);
    }

    @Override
    public void inject(FollowUpFragment followUpFragment) {
      injectFollowUpFragment(followUpFragment);
    }

    @Override
    public void inject(RemindersFragment remindersFragment) {
      injectRemindersFragment(remindersFragment);
    }

    @Override
    public void inject(RankingFragment rankingFragment) {
      injectRankingFragment(rankingFragment);
    }

    @Override
    public void inject(TodayNewFragment todayNewFragment) {
      injectTodayNewFragment(todayNewFragment);
    }

    @Override
    public void inject(CallLogListActivity callLogListActivity) {
      injectCallLogListActivity(callLogListActivity);
    }

    @Override
    public void inject(NewMeetingListFragment newMeetingListFragment) {
      injectNewMeetingListFragment(newMeetingListFragment);
    }

    @Override
    public void inject(ExifInfo exifInfo) {
      injectExifInfo(exifInfo);
    }

    @Override
    public void inject(OnGoingQuizNextQuestion onGoingQuizNextQuestion) {
      injectOnGoingQuizNextQuestion(onGoingQuizNextQuestion);
    }

    @Override
    public void inject(NotificationIntent notificationIntent) {
      injectNotificationIntent(notificationIntent);
    }

    @Override
    public void inject(FilterResultCallLogActivity filterResultCallLogActivity) {
      injectFilterResultCallLogActivity(filterResultCallLogActivity);
    }

    @Override
    public void inject(CreateFilterTeamDirectoryActivity createFilterTeamDirectoryActivity) {
      injectCreateFilterTeamDirectoryActivity(createFilterTeamDirectoryActivity);
    }

    @Override
    public void inject(FinishFragment finishFragment) {
      injectFinishFragment(finishFragment);
    }

    @Override
    public void inject(NewTabFragment newTabFragment) {
      injectNewTabFragment(newTabFragment);
    }

    @Override
    public void inject(AttendanceInfoActivity attendanceInfoActivity) {
      injectAttendanceInfoActivity(attendanceInfoActivity);
    }

    @Override
    public void inject(SubscriberProfileActivity subscriberProfileActivity) {
      injectSubscriberProfileActivity(subscriberProfileActivity);
    }

    @Override
    public void inject(SearchAllDataFragment searchAllDataFragment) {
      injectSearchAllDataFragment(searchAllDataFragment);
    }

    @Override
    public void inject(SmsLogFragment smsLogFragment) {
      injectSmsLogFragment(smsLogFragment);
    }

    @Override
    public void inject(OverviewFragment overviewFragment) {
      injectOverviewFragment(overviewFragment);
    }

    @Override
    public void inject(AttendanceDetailFragment attendanceDetailFragment) {
      injectAttendanceDetailFragment(attendanceDetailFragment);
    }

    @Override
    public void inject(FilterResultTeamDirectoryActivity filterResultTeamDirectoryActivity) {
      injectFilterResultTeamDirectoryActivity(filterResultTeamDirectoryActivity);
    }

    @Override
    public void inject(RemindersListActivity remindersListActivity) {
      injectRemindersListActivity(remindersListActivity);
    }

    @Override
    public void inject(IntentFilterActivity intentFilterActivity) {
      injectIntentFilterActivity(intentFilterActivity);
    }

    @Override
    public void inject(ClaimManagementActivity claimManagementActivity) {
      injectClaimManagementActivity(claimManagementActivity);
    }

    @Override
    public void inject(ActionMenuFragment actionMenuFragment) {
      injectActionMenuFragment(actionMenuFragment);
    }

    @Override
    public void inject(CustomerMeetingActivity customerMeetingActivity) {
      injectCustomerMeetingActivity(customerMeetingActivity);
    }

    @Override
    public void inject(LeaderBoardFragment leaderBoardFragment) {
      injectLeaderBoardFragment(leaderBoardFragment);
    }

    @Override
    public void inject(UserListFragment userListFragment) {
      injectUserListFragment(userListFragment);
    }

    @Override
    public void inject(InternetError internetError) {
      injectInternetError(internetError);
    }

    @Override
    public void inject(LinkPickerFragment linkPickerFragment) {
      injectLinkPickerFragment(linkPickerFragment);
    }

    @Override
    public void inject(DisplayQrCodeData displayQrCodeData) {
      injectDisplayQrCodeData(displayQrCodeData);
    }

    @Override
    public void inject(NewCreateContactFilterActivity newCreateContactFilterActivity) {
      injectNewCreateContactFilterActivity(newCreateContactFilterActivity);
    }

    @Override
    public void inject(OrderFragment orderFragment) {
      injectOrderFragment(orderFragment);
    }

    @Override
    public void inject(CardSummaryFragment cardSummaryFragment) {
      injectCardSummaryFragment(cardSummaryFragment);
    }

    @Override
    public void inject(VideoPlayerActivity videoPlayerActivity) {
      injectVideoPlayerActivity(videoPlayerActivity);
    }

    @Override
    public void inject(FormsTaskList formsTaskList) {
      injectFormsTaskList(formsTaskList);
    }

    @Override
    public void inject(KioskSettingsActivity kioskSettingsActivity) {
      injectKioskSettingsActivity(kioskSettingsActivity);
    }

    @Override
    public void inject(AttendanceDetail attendanceDetail) {
      injectAttendanceDetail(attendanceDetail);
    }

    @Override
    public void inject(PageBreakFragment pageBreakFragment) {
      injectPageBreakFragment(pageBreakFragment);
    }

    @Override
    public void inject(AllFragment allFragment) {
      injectAllFragment(allFragment);
    }

    @Override
    public void inject(OrderSearchFragment orderSearchFragment) {
      injectOrderSearchFragment(orderSearchFragment);
    }

    @Override
    public void inject(SchedulerFragment schedulerFragment) {
      injectSchedulerFragment(schedulerFragment);
    }

    @Override
    public void inject(KioskTerritoryActivity kioskTerritoryActivity) {
      injectKioskTerritoryActivity(kioskTerritoryActivity);
    }

    @Override
    public void inject(CalendarActivity calendarActivity) {
      injectCalendarActivity(calendarActivity);
    }

    @Override
    public void inject(PendingTodayRoute pendingTodayRoute) {
      injectPendingTodayRoute(pendingTodayRoute);
    }

    @Override
    public void inject(CustomerFragment customerFragment) {
      injectCustomerFragment(customerFragment);
    }

    @Override
    public void inject(BeatPlanContactSelectionActivity beatPlanContactSelectionActivity) {
      injectBeatPlanContactSelectionActivity(beatPlanContactSelectionActivity);
    }

    @Override
    public void inject(SignatureImage signatureImage) {
      injectSignatureImage(signatureImage);
    }

    @Override
    public void inject(IntroActivity introActivity) {
      injectIntroActivity(introActivity);
    }

    @Override
    public void inject(CustomerSalesFragment customerSalesFragment) {
      injectCustomerSalesFragment(customerSalesFragment);
    }

    @Override
    public void inject(CalendarDateFragment calendarDateFragment) {
      injectCalendarDateFragment(calendarDateFragment);
    }

    /**
     * The parameter is named signUpActivity but its type is SignUp. The helper follows the type
     * name.
     */
    @Override
    public void inject(SignUp signUpActivity) {
      injectSignUp(signUpActivity);
    }

    @Override
    public void inject(NewClaimActivity newClaimActivity) {
      injectNewClaimActivity(newClaimActivity);
    }

    @Override
    public void inject(FilterNewTaskFragment filterNewTaskFragment) {
      injectFilterNewTaskFragment(filterNewTaskFragment);
    }

    @Override
    public void inject(SignatureLandscape signatureLandscape) {
      injectSignatureLandscape(signatureLandscape);
    }

    @Override
    public void inject(FollowUpActivity followUpActivity) {
      injectFollowUpActivity(followUpActivity);
    }

    @Override
    public void inject(AudioActivity audioActivity) {
      injectAudioActivity(audioActivity);
    }

    @Override
    public void inject(UpcomingMeetingsFragment upcomingMeetingsFragment) {
      injectUpcomingMeetingsFragment(upcomingMeetingsFragment);
    }

    @Override
    public void inject(LanguageActivity languageActivity) {
      injectLanguageActivity(languageActivity);
    }

    @Override
    public void inject(ReminderListFragment reminderListFragment) {
      injectReminderListFragment(reminderListFragment);
    }

    @Override
    public void inject(SearchTaskActivity searchTaskActivity) {
      injectSearchTaskActivity(searchTaskActivity);
    }

    @Override
    public void inject(MeetingsActivitySelection meetingsActivitySelection) {
      injectMeetingsActivitySelection(meetingsActivitySelection);
    }

    @Override
    public void inject(DynamicHomeScreenFragment dynamicHomeScreenFragment) {
      injectDynamicHomeScreenFragment(dynamicHomeScreenFragment);
    }

    @Override
    public void inject(RouteDataFragment routeDataFragment) {
      injectRouteDataFragment(routeDataFragment);
    }

    @Override
    public void inject(CustomerCalendarFragment customerCalendarFragment) {
      injectCustomerCalendarFragment(customerCalendarFragment);
    }

    @Override
    public void inject(ThisWeekFragment thisWeekFragment) {
      injectThisWeekFragment(thisWeekFragment);
    }

    @Override
    public void inject(TakeTour takeTour) {
      injectTakeTour(takeTour);
    }

    @Override
    public void inject(AllTaskFragment allTaskFragment) {
      injectAllTaskFragment(allTaskFragment);
    }

    /**
     * The constructor is private and calls initialize with the module before returning, so no
     * inject method can run on a partly built subcomponent. Anything the inject helpers read must
     * be in place by the end of initialize.
     */
    private ActivitySubcomponentImpl(ActivityModule activityModuleParam) {
      initialize(activityModuleParam);
    }
  }

  public static final class Builder {
    /**
     * Null until appComponent is called. build() depends on that null to detect a missing
     * dependency.
     */
    private ApplicationComponent component;

    public Builder appComponent(ApplicationComponent applicationComponent) {
      // Fails at once with a NullPointerException on a null argument, so a bad value is reported
      // here rather than later in build. Calling appComponent again replaces the earlier
      // component.
      this.component = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Returns the ActivityComponent2 interface type, so callers cannot reach the provider fields
     * or the inject helpers.
     */
    public ActivityComponent2 build() {
      // appComponent already rejects null, so this only catches the case where appComponent was
      // never called. The error names the missing type by its canonical class name.
      if (component == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Reached only after the null check above, so the new component is always built from a
      // builder whose application component is set.
      return new ActivityComponentImpl(this);
    }

    /**
     * Private, so a Builder can only be created from inside ActivityComponentImpl.
     */
    private Builder() {}
  }

  /**
   * Static nested class, so it holds only the application component and no reference to an
   * enclosing ActivityComponentImpl. get() asks the component again on every call and keeps
   * nothing. Whether callers see one shared Context or a new one each time depends on getContext
   * alone.
   */
  private static class ContextProvider implements Provider<Context> {
    /**
     * Fixed at construction and never reassigned. A provider always reads from the application
     * component it was created with.
     */
    private final ApplicationComponent component;

    ContextProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      Context provided = component.getContext();
      // A null from getContext throws a NullPointerException with this message at the moment of
      // the get() call. A null value therefore never reaches an injected field through this
      // provider; the failure shows up where the dependency is first requested.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Forwards to getDataManager on every get() and caches nothing. A null result throws with the
   * same message as ContextProvider.
   */
  private static class DataManagerProvider implements Provider<DataManager> {
    private final ApplicationComponent component;

    DataManagerProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public DataManager get() {
      DataManager provided = component.getDataManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Forwards to getPrefsDataManager on every call. A null result throws instead of being injected.
   */
  private static class PrefsDataManagerProvider implements Provider<PrefsDataManager> {
    private final ApplicationComponent component;

    PrefsDataManagerProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public PrefsDataManager get() {
      PrefsDataManager provided = component.getPrefsDataManager();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * The class name says NetworkService, but the provided type is ApiService2 from
   * getNetworkService. A null result throws on get().
   */
  private static class NetworkServiceProvider implements Provider<ApiService2> {
    private final ApplicationComponent component;

    NetworkServiceProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ApiService2 get() {
      ApiService2 provided = component.getNetworkService();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Forwards to getRolesPermissions on every get(), with the same null check and no caching.
   */
  private static class RolesPermissionsProvider implements Provider<RolesPermissions> {
    private final ApplicationComponent component;

    RolesPermissionsProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public RolesPermissions get() {
      RolesPermissions provided = component.getRolesPermissions();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Forwards to getFormData on every call. It is also the type of the formDataProvider field, so
   * that field's get() follows these rules.
   */
  private static class FormDataProvider implements Provider<FormData> {
    private final ApplicationComponent component;

    FormDataProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public FormData get() {
      FormData provided = component.getFormData();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Forwards to getMinioFileUploading on every get(). A null result throws instead of being
   * returned.
   */
  private static class MinioFileUploadingProvider implements Provider<MinioFileUploading> {
    private final ApplicationComponent component;

    MinioFileUploadingProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public MinioFileUploading get() {
      MinioFileUploading provided = component.getMinioFileUploading();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Forwards to getAwsRequestApi on every call, with the same non-null rule as the other wrappers.
   */
  private static class AwsRequestApiProvider implements Provider<AwsRequestApi> {
    private final ApplicationComponent component;

    AwsRequestApiProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public AwsRequestApi get() {
      AwsRequestApi provided = component.getAwsRequestApi();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Forwards to getAzureRequestApi on every get(). A null result throws with the shared message.
   */
  private static class AzureRequestApiProvider implements Provider<AzureRequestApi> {
    private final ApplicationComponent component;

    AzureRequestApiProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public AzureRequestApi get() {
      AzureRequestApi provided = component.getAzureRequestApi();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Field type of uploadProfilePicProvider. Each get() calls getUploadProfilePic and rejects null.
   */
  private static class UploadProfilePicProvider implements Provider<UploadProfilePic> {
    private final ApplicationComponent component;

    UploadProfilePicProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public UploadProfilePic get() {
      UploadProfilePic provided = component.getUploadProfilePic();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Field type of apiHeadersProvider. Each get() calls getApiHeaders afresh, so no header value is
   * kept in this class.
   */
  private static class ApiHeadersProvider implements Provider<ApiHeaders> {
    private final ApplicationComponent component;

    ApiHeadersProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public ApiHeaders get() {
      ApiHeaders provided = component.getApiHeaders();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Field type of taskDataProvider. Each get() calls getTaskData and throws if it returns null.
   */
  private static class TaskDataProvider implements Provider<TaskData> {
    private final ApplicationComponent component;

    TaskDataProvider(ApplicationComponent component) {
      this.component = component;
    }

    @Override
    public TaskData get() {
      TaskData provided = component.getTaskData();
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }
}
