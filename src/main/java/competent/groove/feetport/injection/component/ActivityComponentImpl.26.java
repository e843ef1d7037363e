package competent.groove.feetport.injection.component;

import competent.groove.feetport.SplashActivity;
import competent.groove.feetport.facerecognition.FaceRecognitionPreview;
import competent.groove.feetport.fcm.NotificationAction;
import competent.groove.feetport.fcm.NotificationIntentActivity;
import competent.groove.feetport.icici.DynamicFragment;
import competent.groove.feetport.ui.OCR.DisplayOCRTextData;
import competent.groove.feetport.ui.OCR.ProcessOCRImage;
import competent.groove.feetport.ui.Quiz.QuizActivity;
import competent.groove.feetport.ui.Quiz.QuizAnswersActivity;
import competent.groove.feetport.ui.Quiz.QuizLearningActivity;
import competent.groove.feetport.ui.Quiz.QuizQuestionActivity;
import competent.groove.feetport.ui.Quiz.fragments.PendingQuiz;
import competent.groove.feetport.ui.Quiz.fragments.SentQuiz;
import competent.groove.feetport.ui.Quiz.leaderboards.LeaderBoardActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.OverViewDetailsActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.QuizAnswersFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.ResultFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.MyTopicsFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.TopicsFragment;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.BeatPlanActionActivity;
import competent.groove.feetport.ui.beatPlan.BeatPlanActivity;
import competent.groove.feetport.ui.beatPlan.fragments.BeatActionFragment;
import competent.groove.feetport.ui.beatPlan.fragments.BeatFragment;
import competent.groove.feetport.ui.calender.fragments.CalendarPurposeFragment;
import competent.groove.feetport.ui.calender.fragments.UpComingFragment;
import competent.groove.feetport.ui.camera.CameraPortraitActivity;
import competent.groove.feetport.ui.camera.ImageView;
import competent.groove.feetport.ui.claimManagment.ClaimFormActivity;
import competent.groove.feetport.ui.claimManagment.PendingClaims;
import competent.groove.feetport.ui.claimManagment.SentClaims;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.LinkedCollectionActivity;
import competent.groove.feetport.ui.collection.OrderDetailActivity;
import competent.groove.feetport.ui.collection.fragments.CustomerAboutFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerConnectFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerFeedFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerInfoFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerMeetingFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerTaskFragment;
import competent.groove.feetport.ui.collection.fragments.LinkedCollectionFragment;
import competent.groove.feetport.ui.collection.fragments.NewCustomerTaskFragment;
import competent.groove.feetport.ui.collection.fragments.OrderDetailFragment;
import competent.groove.feetport.ui.collection.fragments.OtherFragment;
import competent.groove.feetport.ui.comments.CommentsActivity;
import competent.groove.feetport.ui.customErrorHandling.LocationError;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisFragment;
import competent.groove.feetport.ui.dashboard.analysis.GraphsFragment;
import competent.groove.feetport.ui.dashboard.formslist.ActivitiesFragment;
import competent.groove.feetport.ui.dashboard.locationAnalysis.ShowLocationTrackingPointsActivity;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutFragment;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageFormActivity;
import competent.groove.feetport.ui.geoattendance.info.InfoFragmnet;
import competent.groove.feetport.ui.geoattendance.location.LocationFragment;
import competent.groove.feetport.ui.homeBuilder.FormDataActivity;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardDetailedFragment;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardView2Activity;
import competent.groove.feetport.ui.homeBuilder.offers.OffersActivity;
import competent.groove.feetport.ui.intro_permissions.IntroTermsConditions;
import competent.groove.feetport.ui.kiosk.KioskActivity;
import competent.groove.feetport.ui.manuals.ManualActivity;
import competent.groove.feetport.ui.manuals.WebViewActivity;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.ui.manuals.customer.fragments.FinalizeFragment;
import competent.groove.feetport.ui.manuals.fragments.DocPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.GalleryPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.LinksFragment;
import competent.groove.feetport.ui.manuals.fragments.VideosFragment;
import competent.groove.feetport.ui.manuals.fragments.VideosPickerFragment;
import competent.groove.feetport.ui.meetings.ActivityMeetings;
import competent.groove.feetport.ui.meetings.ChooseActivityForNewMeeting;
import competent.groove.feetport.ui.meetings.NewMeetingsActivity;
import competent.groove.feetport.ui.meetings.NewMeetingsDetailActivity;
import competent.groove.feetport.ui.meetings.PastMeetingsFragment;
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.filter.CreateFilterCallLogActivity;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsThreadListFragment;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity;
import competent.groove.feetport.ui.newMeeting.fragment.BeatPlanMeetingListFragment;
import competent.groove.feetport.ui.newRoutePlan.TaskReorderRouteActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import competent.groove.feetport.ui.newTask.all.AllNewTaskDataFragment;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserActivity;
import competent.groove.feetport.ui.newTask.filter.CreateFilterTaskActivity;
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment;
import competent.groove.feetport.ui.newTask.form.ViewFormDataFragment;
import competent.groove.feetport.ui.newTask.me.MeFragment;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedFragment;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.ui.newTask.team.TeamDataFragment;
import competent.groove.feetport.ui.newTask.team.TeamFragment;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.connected.ConnectedFragment;
import competent.groove.feetport.ui.newbeatplan.connected.LastMonthFragment;
import competent.groove.feetport.ui.newbeatplan.connected.LastWeekFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ThisMonthFragment;
import competent.groove.feetport.ui.newbeatplan.filters.FiltersFragment;
import competent.groove.feetport.ui.newbeatplan.routeplan.CompletedRouteDataActivity;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesDetailedActivity;
import competent.groove.feetport.ui.phoneUsage.NotificationCountActivity;
import competent.groove.feetport.ui.phoneUsage.PhoneAnalyticsActivity;
import competent.groove.feetport.ui.phoneUsage.PhoneUsageActivity;
import competent.groove.feetport.ui.productView.ProductDetailActivity;
import competent.groove.feetport.ui.productView.ProductFragment;
import competent.groove.feetport.ui.reminders.ReminderActivity;
import competent.groove.feetport.ui.routeplan.best.BestRouteActivity;
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity;
import competent.groove.feetport.ui.routeplan.today.fragments.CompletedTodayRoute;
import competent.groove.feetport.ui.scheduler.SchedulerActivity;
import competent.groove.feetport.ui.scheduler.fragments.TerminateFragment;
import competent.groove.feetport.ui.settings.downloadDrivers.DeviceDriversActivity;
import competent.groove.feetport.ui.signature.SignaturePortrait;
import competent.groove.feetport.ui.tasklist.CustomerCollectionActivity;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMeActivity;
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment;
import competent.groove.feetport.ui.tasklist.pending.PendingFragment;
import competent.groove.feetport.ui.tasklist.scheduled.ScheduledFragment;
import competent.groove.feetport.ui.teamDirectory.TeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.filter.FilterTeamDirectoryFragment;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberFragment;
import competent.groove.feetport.ui.teamDirectory.team.TeamListFragment;
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.users.UserSelectionActivity;
import competent.groove.feetport.ui.userlogin.LoginActivity;
import competent.groove.feetport.ui.voiceText.VoiceTextActivity;

/**
 * Top-level component for ActivityComponent2. It holds the context, application and data-manager
 * providers that the per-screen injection helpers draw from. The screen-level injection lives in
 * the inner ActivitySubcomponentImpl.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
  /**
   * These provider fields are not final and are not assigned anywhere in this class body. Whatever
   * reads them relies on them having been set before any inject call runs.
   */
  private ContextProvider contextProvider;
  private ApplicationProvider applicationProvider;
  private DataManagerProvider dataManagerProvider;

  /**
   * This is a non-static inner class, so each instance keeps a reference to its enclosing
   * ActivityComponentImpl. Through that reference it reaches the provider fields above. It cannot
   * be created without an outer instance.
   */
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    @Override
    public void inject(BeatFragment beatFragment) {
      // Each overload does nothing beyond forwarding to one helper, so any ordering between
      // injected fields is decided inside that helper, not here.
      injectBeatFragment(beatFragment);
    }

    /**
     * If a class extends two parameter types of this set, for example a screen subclassing another
     * listed screen, the narrowest overload wins. A class that is a subtype of two unrelated
     * listed types makes the call ambiguous, and the call fails to compile until the caller casts.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
      // Java chooses an overload by the declared type of the argument at compile time. A caller
      // whose variable is typed BaseActivity lands here even when the object's class has its own
      // overload below. To reach the narrower overload, the caller's reference must carry the
      // narrower type.
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(PageFormActivity pageFormActivity) {
      injectPageFormActivity(pageFormActivity);
    }

    @Override
    public void inject(GalleryPickerFragment galleryPickerFragment) {
      injectGalleryPickerFragment(galleryPickerFragment);
    }

    @Override
    public void inject(OrderDetailFragment orderDetailFragment) {
      // The helper's name does not follow the parameter type. Java picks this overload by the
      // static type OrderDetailFragment, and it calls injectCollectionListFragment. If either name
      // is changed, this pairing has to be kept by hand.
      injectCollectionListFragment(orderDetailFragment);
    }

    @Override
    public void inject(PhoneAnalyticsActivity phoneAnalyticsActivity) {
      injectPhoneAnalyticsActivity(phoneAnalyticsActivity);
    }

    @Override
    public void inject(UserSelectionActivity userSelectionActivity) {
      injectUserSelectionActivity(userSelectionActivity);
    }

    @Override
    public void inject(ShareCustomer shareCustomer) {
      injectShareCustomer(shareCustomer);
    }

    @Override
    public void inject(PendingClaims pendingClaims) {
      injectPendingClaims(pendingClaims);
    }

    @Override
    public void inject(LastMonthFragment lastMonthFragment) {
      injectLastMonthFragment(lastMonthFragment);
    }

    @Override
    public void inject(IntroTermsConditions introTermsConditions) {
      injectIntroTermsConditions(introTermsConditions);
    }

    @Override
    public void inject(QuizActivity quizActivity) {
      injectQuizActivity(quizActivity);
    }

    @Override
    public void inject(LocationFragment locationFragment) {
      injectLocationFragment(locationFragment);
    }

    /**
     * TeamFragment, TeamDataFragment (both in ui.newTask.team) and TeamListFragment
     * (ui.teamDirectory.team) are three distinct types. Each maps to its own helper.
     */
    @Override
    public void inject(TeamFragment teamFragment) {
      injectTeamFragment(teamFragment);
    }

    @Override
    public void inject(MeFragment meFragment) {
      injectMeFragment(meFragment);
    }

    /**
     * PendingFragment comes from ui.tasklist.pending. It is separate from PendingClaims and
     * PendingQuiz, which have their own overloads with their own helpers.
     */
    @Override
    public void inject(PendingFragment pendingFragment) {
      injectPendingFragment(pendingFragment);
    }

    @Override
    public void inject(CreateFilterTaskActivity createFilterTaskActivity) {
      injectCreateFilterTaskActivity(createFilterTaskActivity);
    }

    @Override
    public void inject(KioskActivity kioskActivity) {
      injectKioskActivity(kioskActivity);
    }

    @Override
    public void inject(LinkedCollectionActivity linkedCollectionActivity) {
      injectLinkedCollectionActivity(linkedCollectionActivity);
    }

    @Override
    public void inject(DocPickerFragment docPickerFragment) {
      injectDocPickerFragment(docPickerFragment);
    }

    @Override
    public void inject(TeamListFragment teamListFragment) {
      injectTeamListFragment(teamListFragment);
    }

    @Override
    public void inject(VideosPickerFragment videosPickerFragment) {
      injectVideosPickerFragment(videosPickerFragment);
    }

    @Override
    public void inject(CustomerMeetingFragment customerMeetingFragment) {
      injectCustomerMeetingFragment(customerMeetingFragment);
    }

    /**
     * SplashActivity is the only screen imported from the root package. It gets no special
     * treatment here beyond its own helper.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(PastMeetingsFragment pastMeetingsFragment) {
      injectPastMeetingsFragment(pastMeetingsFragment);
    }

    @Override
    public void inject(GraphsFragment graphsFragment) {
      injectGraphsFragment(graphsFragment);
    }

    @Override
    public void inject(VoiceTextActivity voiceTextActivity) {
      injectVoiceTextActivity(voiceTextActivity);
    }

    @Override
    public void inject(BeatPlanActionActivity beatPlanActionActivity) {
      injectBeatPlanActionActivity(beatPlanActionActivity);
    }

    @Override
    public void inject(TeamDataFragment teamDataFragment) {
      injectTeamDataFragment(teamDataFragment);
    }

    @Override
    public void inject(SchedulerActivity schedulerActivity) {
      injectSchedulerActivity(schedulerActivity);
    }

    @Override
    public void inject(TopicsFragment topicsFragment) {
      injectTopicsFragment(topicsFragment);
    }

    /**
     * This ImageView is competent.groove.feetport.ui.camera.ImageView, taken from the import list,
     * not the platform widget of the same simple name. Adding an import of
     * android.widget.ImageView to this file would clash with it.
     */
    @Override
    public void inject(ImageView imageView) {
      injectImageView(imageView);
    }

    @Override
    public void inject(CustomerInfoFragment customerInfoFragment) {
      injectCustomerInfoFragment(customerInfoFragment);
    }

    @Override
    public void inject(BeatPlanContacts beatPlanContacts) {
      injectBeatPlanContacts(beatPlanContacts);
    }

    @Override
    public void inject(ClaimFormActivity claimFormActivity) {
      injectClaimFormActivity(claimFormActivity);
    }

    @Override
    public void inject(CustomerConnectFragment customerConnectFragment) {
      injectCustomerConnectFragment(customerConnectFragment);
    }

    @Override
    public void inject(ReminderActivity reminderActivity) {
      injectReminderActivity(reminderActivity);
    }

    @Override
    public void inject(NewMeetingsDetailActivity newMeetingsDetailActivity) {
      injectNewMeetingsDetailActivity(newMeetingsDetailActivity);
    }

    @Override
    public void inject(CameraPortraitActivity cameraPortraitActivity) {
      injectCameraPortraitActivity(cameraPortraitActivity);
    }

    @Override
    public void inject(LocationError locationError) {
      injectLocationError(locationError);
    }

    @Override
    public void inject(CallNotDetectLogFeedbackActivity callNotDetectLogFeedbackActivity) {
      injectCallNotDetectLogFeedbackActivity(callNotDetectLogFeedbackActivity);
    }

    /**
     * NotificationIntentActivity is another fcm-package type. Its overload follows the same
     * one-call forwarding as the ui screens.
     */
    @Override
    public void inject(NotificationIntentActivity notificationIntentActivity) {
      injectNotificationIntentActivity(notificationIntentActivity);
    }

    @Override
    public void inject(FinalizeFragment finalizeFragment) {
      injectFinalizeFragment(finalizeFragment);
    }

    @Override
    public void inject(DeviceDriversActivity deviceDriversActivity) {
      injectDeviceDriversActivity(deviceDriversActivity);
    }

    @Override
    public void inject(NewLearningActivity newLearningActivity) {
      injectNewLearningActivity(newLearningActivity);
    }

    @Override
    public void inject(SelectActivityTerritoryStateActivity selectActivityTerritoryStateActivity) {
      injectSelectActivityTerritoryStateActivity(selectActivityTerritoryStateActivity);
    }

    @Override
    public void inject(CustomerReminderFragment customerReminderFragment) {
      injectCustomerReminderFragment(customerReminderFragment);
    }

    @Override
    public void inject(ScheduledFragment scheduledFragment) {
      injectScheduledFragment(scheduledFragment);
    }

    @Override
    public void inject(CustomerAboutFragment customerAboutFragment) {
      injectCustomerAboutFragment(customerAboutFragment);
    }

    @Override
    public void inject(DisplayOCRTextData displayOCRTextData) {
      injectDisplayOCRTextData(displayOCRTextData);
    }

    @Override
    public void inject(DashBoardStaticModulesActivity dashBoardStaticModulesActivity) {
      injectDashBoardStaticModulesActivity(dashBoardStaticModulesActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(ThisMonthFragment thisMonthFragment) {
      injectThisMonthFragment(thisMonthFragment);
    }

    @Override
    public void inject(SubscriberFragment subscriberFragment) {
      injectSubscriberFragment(subscriberFragment);
    }

    @Override
    public void inject(TerminateFragment terminateFragment) {
      injectTerminateFragment(terminateFragment);
    }

    @Override
    public void inject(CreateFilterCallLogActivity createFilterCallLogActivity) {
      injectCreateFilterCallLogActivity(createFilterCallLogActivity);
    }

    /**
     * ConnectedFragment and the LastWeekFragment, ThisMonthFragment and LastMonthFragment
     * overloads all come from ui.newbeatplan.connected. Each is injected separately, and none goes
     * through another's helper.
     */
    @Override
    public void inject(ConnectedFragment connectedFragment) {
      injectConnectedFragment(connectedFragment);
    }

    @Override
    public void inject(WebViewActivity webViewActivity) {
      injectWebViewActivity(webViewActivity);
    }

    @Override
    public void inject(SignaturePortrait signaturePortrait) {
      injectSignaturePortrait(signaturePortrait);
    }

    @Override
    public void inject(CreateMeetingActivity createMeetingActivity) {
      injectCreateMeetingActivity(createMeetingActivity);
    }

    @Override
    public void inject(OtherFragment otherFragment) {
      injectOtherFragment(otherFragment);
    }

    @Override
    public void inject(ShortcutFragment shortcutFragment) {
      injectShortcutFragment(shortcutFragment);
    }

    @Override
    public void inject(CardView2Activity cardView2Activity) {
      injectCardView2Activity(cardView2Activity);
    }

    @Override
    public void inject(UserProfileTeamDirectoryActivity userProfileTeamDirectoryActivity) {
      injectUserProfileTeamDirectoryActivity(userProfileTeamDirectoryActivity);
    }

    @Override
    public void inject(LinkedCollectionFragment linkedCollectionFragment) {
      injectLinkedCollectionFragment(linkedCollectionFragment);
    }

    @Override
    public void inject(ActivityNewFragment activityNewFragment) {
      injectActivityNewFragment(activityNewFragment);
    }

    @Override
    public void inject(NewMeetingsActivity newMeetingsActivity) {
      injectNewMeetingsActivity(newMeetingsActivity);
    }

    @Override
    public void inject(FilterTeamDirectoryFragment filterTeamDirectoryFragment) {
      injectFilterTeamDirectoryFragment(filterTeamDirectoryFragment);
    }

    @Override
    public void inject(QuizLearningActivity quizLearningActivity) {
      injectQuizLearningActivity(quizLearningActivity);
    }

    @Override
    public void inject(TeamDirectoryActivity teamDirectoryActivity) {
      injectTeamDirectoryActivity(teamDirectoryActivity);
    }

    @Override
    public void inject(NewMeetingDetail2Activity newMeetingDetail2Activity) {
      injectNewMeetingDetail2Activity(newMeetingDetail2Activity);
    }

    @Override
    public void inject(CustomerFeedFragment customerFeedFragment) {
      injectCustomerFeedFragment(customerFeedFragment);
    }

    /**
     * NotificationAction comes from the fcm package. Like every other entry here, it is injected
     * by forwarding to a helper named after its type.
     */
    @Override
    public void inject(NotificationAction notificationAction) {
      injectNotificationAction(notificationAction);
    }

    @Override
    public void inject(BeatActionFragment beatActionFragment) {
      injectBeatActionFragment(beatActionFragment);
    }

    @Override
    public void inject(SentClaims sentClaims) {
      injectSentClaims(sentClaims);
    }

    @Override
    public void inject(CalendarPurposeFragment calendarPurposeFragment) {
      injectCalendarPurposeFragment(calendarPurposeFragment);
    }

    @Override
    public void inject(AssignMeActivity assignMeActivity) {
      injectAssignMeActivity(assignMeActivity);
    }

    @Override
    public void inject(BestRouteActivity bestRouteActivity) {
      injectBestRouteActivity(bestRouteActivity);
    }

    @Override
    public void inject(SentQuiz sentQuiz) {
      injectSentQuiz(sentQuiz);
    }

    @Override
    public void inject(LevelsActivity levelsActivity) {
      injectLevelsActivity(levelsActivity);
    }

    @Override
    public void inject(InfoFragmnet infoFragmnet) {
      // The parameter type keeps the spelling InfoFragmnet, while the helper it calls is spelled
      // injectInfoFragment. The pair is linked only by this call, so changing either spelling
      // means changing this line too.
      injectInfoFragment(infoFragmnet);
    }

    @Override
    public void inject(ProductDetailActivity productDetailActivity) {
      injectProductDetailActivity(productDetailActivity);
    }

    @Override
    public void inject(ActivityMeetings activityMeetings) {
      injectActivityMeetings(activityMeetings);
    }

    @Override
    public void inject(QuizAnswersActivity quizAnswersActivity) {
      injectQuizAnswersActivity(quizAnswersActivity);
    }

    @Override
    public void inject(NewCreateTaskActivity newCreateTaskActivity) {
      injectNewCreateTaskActivity(newCreateTaskActivity);
    }

    /**
     * SelectAssignUserActivity from ui.newTask.assignUser is distinct from UserSelectionActivity
     * in ui.teamDirectory.users. The two names are easy to confuse, but each has its own overload.
     */
    @Override
    public void inject(SelectAssignUserActivity selectAssignUserActivity) {
      injectSelectAssignUserActivity(selectAssignUserActivity);
    }

    /**
     * ProductFragment and ProductDetailActivity both come from ui.productView and are injected
     * through separate helpers.
     */
    @Override
    public void inject(ProductFragment productFragment) {
      injectProductFragment(productFragment);
    }

    @Override
    public void inject(MessagesDetailedActivity messagesDetailedActivity) {
      injectMessagesDetailedActivity(messagesDetailedActivity);
    }

    @Override
    public void inject(ActivitiesFragment activitiesFragment) {
      injectActivitiesFragment(activitiesFragment);
    }

    @Override
    public void inject(TodayRouteActivity todayRouteActivity) {
      injectTodayRouteActivity(todayRouteActivity);
    }

    @Override
    public void inject(ViewFormDataFragment viewFormDataFragment) {
      injectViewFormDataFragment(viewFormDataFragment);
    }

    /**
     * CompletedFragment comes from ui.tasklist.completed. It is not MyCompletedFragment from
     * ui.newTask.myCompleted, nor CompletedTodayRoute, both of which have their own overloads.
     */
    @Override
    public void inject(CompletedFragment completedFragment) {
      injectCompletedFragment(completedFragment);
    }

    @Override
    public void inject(FaceRecognitionPreview faceRecognitionPreview) {
      injectFaceRecognitionPreview(faceRecognitionPreview);
    }

    @Override
    public void inject(PhoneUsageActivity phoneUsageActivity) {
      injectPhoneUsageActivity(phoneUsageActivity);
    }

    @Override
    public void inject(NotificationCountActivity notificationCountActivity) {
      injectNotificationCountActivity(notificationCountActivity);
    }

    @Override
    public void inject(MyTopicsFragment myTopicsFragment) {
      injectMyTopicsFragment(myTopicsFragment);
    }

    @Override
    public void inject(ManualActivity manualActivity) {
      injectManualActivity(manualActivity);
    }

    @Override
    public void inject(LeaderBoardActivity leaderBoardActivity) {
      injectLeaderBoardActivity(leaderBoardActivity);
    }

    @Override
    public void inject(LastWeekFragment lastWeekFragment) {
      injectLastWeekFragment(lastWeekFragment);
    }

    @Override
    public void inject(BeatPlanMeetingListFragment beatPlanMeetingListFragment) {
      injectBeatPlanMeetingListFragment(beatPlanMeetingListFragment);
    }

    @Override
    public void inject(CompletedTodayRoute completedTodayRoute) {
      injectCompletedTodayRoute(completedTodayRoute);
    }

    @Override
    public void inject(FiltersFragment filtersFragment) {
      injectFiltersFragment(filtersFragment);
    }

    @Override
    public void inject(PendingQuiz pendingQuiz) {
      injectPendingQuiz(pendingQuiz);
    }

    @Override
    public void inject(OffersActivity offersActivity) {
      injectOffersActivity(offersActivity);
    }

    @Override
    public void inject(CustomerDetailActivity customerDetailActivity) {
      injectCustomerDetailActivity(customerDetailActivity);
    }

    @Override
    public void inject(QuizQuestionActivity quizQuestionActivity) {
      injectQuizQuestionActivity(quizQuestionActivity);
    }

    @Override
    public void inject(AllNewTaskDataFragment allNewTaskDataFragment) {
      injectAllNewTaskDataFragment(allNewTaskDataFragment);
    }

    @Override
    public void inject(CardDetailedFragment cardDetailedFragment) {
      injectCardDetailedFragment(cardDetailedFragment);
    }

    @Override
    public void inject(CustomerCollectionActivity customerCollectionActivity) {
      injectCustomerCollectionActivity(customerCollectionActivity);
    }

    @Override
    public void inject(CustomerTaskFragment customerTaskFragment) {
      injectCustomerTaskFragment(customerTaskFragment);
    }

    @Override
    public void inject(TaskStageListActivity taskStageListActivity) {
      injectTaskStageListActivity(taskStageListActivity);
    }

    @Override
    public void inject(QuizAnswersFragment quizAnswersFragment) {
      // This overload for QuizAnswersFragment routes to injectQuizLeaderboardFragment, not to a
      // helper named after its own type. Anyone searching for injectQuizAnswersFragment will not
      // find this path.
      injectQuizLeaderboardFragment(quizAnswersFragment);
    }

    @Override
    public void inject(OverViewDetailsActivity overViewDetailsActivity) {
      injectOverViewDetailsActivity(overViewDetailsActivity);
    }

    @Override
    public void inject(ChooseActivityForNewMeeting chooseActivityForNewMeeting) {
      injectChooseActivityForNewMeeting(chooseActivityForNewMeeting);
    }

    @Override
    public void inject(CompletedRouteDataActivity completedRouteDataActivity) {
      injectCompletedRouteDataActivity(completedRouteDataActivity);
    }

    @Override
    public void inject(ResultFragment resultFragment) {
      injectResultFragment(resultFragment);
    }

    @Override
    public void inject(FormDataActivity formDataActivity) {
      injectFormDataActivity(formDataActivity);
    }

    @Override
    public void inject(BeatPlanActivity beatPlanActivity) {
      injectBeatPlanActivity(beatPlanActivity);
    }

    @Override
    public void inject(MyCompletedFragment myCompletedFragment) {
      injectMyCompletedFragment(myCompletedFragment);
    }

    @Override
    public void inject(OrderDetailActivity orderDetailActivity) {
      injectOrderDetailActivity(orderDetailActivity);
    }

    @Override
    public void inject(ProcessOCRImage processOCRImage) {
      injectProcessOCRImage(processOCRImage);
    }

    @Override
    public void inject(NewCustomerTaskFragment newCustomerTaskFragment) {
      injectNewCustomerTaskFragment(newCustomerTaskFragment);
    }

    @Override
    public void inject(CommentsActivity commentsActivity) {
      injectCommentsActivity(commentsActivity);
    }

    @Override
    public void inject(UpComingFragment upComingFragment) {
      injectUpComingFragment(upComingFragment);
    }

    /**
     * DynamicFragment is imported from the icici package. It is the only type from that package
     * with an overload here.
     */
    @Override
    public void inject(DynamicFragment dynamicFragment) {
      injectDynamicFragment(dynamicFragment);
    }

    @Override
    public void inject(SmsThreadListFragment smsThreadListFragment) {
      injectSmsThreadListFragment(smsThreadListFragment);
    }

    @Override
    public void inject(ShowLocationTrackingPointsActivity showLocationTrackingPointsActivity) {
      injectShowLocationTrackingPointsActivity(showLocationTrackingPointsActivity);
    }

    @Override
    public void inject(TaskReorderRouteActivity taskReorderRouteActivity) {
      injectTaskReorderRouteActivity(taskReorderRouteActivity);
    }

    @Override
    public void inject(LinksFragment linksFragment) {
      injectLinksFragment(linksFragment);
    }

    /**
     * AnalysisFragment and GraphsFragment share the ui.dashboard.analysis package. Each keeps its
     * own overload and helper.
     */
    @Override
    public void inject(AnalysisFragment analysisFragment) {
      injectAnalysisFragment(analysisFragment);
    }
  }
}
