/*
 * Declares a Dagger subcomponent that performs member injection. Each inject overload takes one
 * object that already exists and fills its @Inject members from bindings in ActivityModule plus
 * those the subcomponent inherits from its parent component. Dagger generates the implementation
 * at build time and checks that every @Inject member of every listed type can be satisfied, so an
 * unresolvable dependency fails the build rather than the app. Java picks the overload from the
 * argument's static type, and that type decides which members get filled. The interface holds no
 * state between calls, and an object's injected fields stay unset by Dagger until its own inject
 * call has run.
 */
package competent.groove.feetport.injection.component;

import competent.groove.feetport.SplashActivity;
import competent.groove.feetport.exifInfo.ExifInfo;
import competent.groove.feetport.facerecognition.FaceRecognitionPreview;
import competent.groove.feetport.fcm.NotificationAction;
import competent.groove.feetport.fcm.NotificationIntent;
import competent.groove.feetport.fcm.NotificationIntentActivity;
import competent.groove.feetport.icici.DynamicFragment;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.ui.OCR.DisplayOCRTextData;
import competent.groove.feetport.ui.OCR.ProcessOCRImage;
import competent.groove.feetport.ui.Quiz.OnGoingQuizNextQuestion;
import competent.groove.feetport.ui.Quiz.QuizActivity;
import competent.groove.feetport.ui.Quiz.QuizAnswersActivity;
import competent.groove.feetport.ui.Quiz.QuizLearningActivity;
import competent.groove.feetport.ui.Quiz.QuizPDFActivity;
import competent.groove.feetport.ui.Quiz.QuizQuestionActivity;
import competent.groove.feetport.ui.Quiz.QuizSubmissionActivity;
import competent.groove.feetport.ui.Quiz.QuizWebViewActivity;
import competent.groove.feetport.ui.Quiz.fragments.PendingQuiz;
import competent.groove.feetport.ui.Quiz.fragments.SentQuiz;
import competent.groove.feetport.ui.Quiz.leaderboards.LeaderBoardActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.OverViewDetailsActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.LeaderBoardFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.OverviewFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.QuizAnswersFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.RankingFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.ResultFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.MyTopicsFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.TopicsFragment;
import competent.groove.feetport.ui.about.About;
import competent.groove.feetport.ui.audio.AudioActivity;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.BeatPlanActionActivity;
import competent.groove.feetport.ui.beatPlan.BeatPlanActivity;
import competent.groove.feetport.ui.beatPlan.fragments.BeatActionFragment;
import competent.groove.feetport.ui.beatPlan.fragments.BeatFragment;
import competent.groove.feetport.ui.calender.AttendanceDetail;
import competent.groove.feetport.ui.calender.AttendanceDetailFragment;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.calender.fragments.AreaMappingFragment;
import competent.groove.feetport.ui.calender.fragments.CalendarDateFragment;
import competent.groove.feetport.ui.calender.fragments.CalendarPurposeFragment;
import competent.groove.feetport.ui.calender.fragments.PastFragment;
import competent.groove.feetport.ui.calender.fragments.UpComingFragment;
import competent.groove.feetport.ui.calender.routeplan.RoutePlanFragment;
import competent.groove.feetport.ui.camera.CameraLandscapeActivity;
import competent.groove.feetport.ui.camera.CameraPortraitActivity;
import competent.groove.feetport.ui.camera.ImageView;
import competent.groove.feetport.ui.claimManagment.ClaimFormActivity;
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity;
import competent.groove.feetport.ui.claimManagment.NewClaimActivity;
import competent.groove.feetport.ui.claimManagment.PendingClaims;
import competent.groove.feetport.ui.claimManagment.SentClaims;
import competent.groove.feetport.ui.collection.CollectionDetailActivity;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.CustomerMeetingActivity;
import competent.groove.feetport.ui.collection.LinkedCollectionActivity;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.collection.OrderDetailActivity;
import competent.groove.feetport.ui.collection.OrderDetailViewActivity;
import competent.groove.feetport.ui.collection.fragments.ChatsFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerAboutFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerCalendarFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerConnectFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerFeedFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerInfoFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerMeetingFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerSalesFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerTaskFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerTimelineFragment;
import competent.groove.feetport.ui.collection.fragments.LinkedCollectionFragment;
import competent.groove.feetport.ui.collection.fragments.MeetingsFragment;
import competent.groove.feetport.ui.collection.fragments.NewCustomerTaskFragment;
import competent.groove.feetport.ui.collection.fragments.OtherFragment;
import competent.groove.feetport.ui.collection.fragments.VisitsFragment;
import competent.groove.feetport.ui.collection.fragments.OrderDetailFragment;
import competent.groove.feetport.ui.comments.CommentsActivity;
import competent.groove.feetport.ui.customErrorHandling.InternetError;
import competent.groove.feetport.ui.customErrorHandling.LocationError;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisFragment;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphs;
import competent.groove.feetport.ui.dashboard.analysis.GraphsFragment;
import competent.groove.feetport.ui.dashboard.customer.CustomerFragment;
import competent.groove.feetport.ui.dashboard.formListNew.ActivitiesNewFragment;
import competent.groove.feetport.ui.dashboard.formslist.ActivitiesFragment;
import competent.groove.feetport.ui.dashboard.formslist.FormsFragment;
import competent.groove.feetport.ui.dashboard.locationAnalysis.ShowLocationTrackingPointsActivity;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.ShowLocationTrackingNewActivity;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutFragment;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutIntentActivity;
import competent.groove.feetport.ui.dynamicform.OpenPDFActivity;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpActivity;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpFragment;
import competent.groove.feetport.ui.dynamicform.followup.FragmentPreviousFollowUp;
import competent.groove.feetport.ui.dynamicform.order.DispatchFragment;
import competent.groove.feetport.ui.dynamicform.order.OrderFragment;
import competent.groove.feetport.ui.dynamicform.order.OrderSearchFragment;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageBreakFragment;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageFormActivity;
import competent.groove.feetport.ui.dynamicform.qrCode.DisplayQrCodeData;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment1;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment2;
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity;
import competent.groove.feetport.ui.geoattendance.info.InfoFragmnet;
import competent.groove.feetport.ui.geoattendance.location.LocationFragment;
import competent.groove.feetport.ui.geoattendance.selfie.SelfieFragment;
import competent.groove.feetport.ui.homeBuilder.FormDataActivity;
import competent.groove.feetport.ui.homeBuilder.YoutubePlayerActivity;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardDetailedFragment;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardSummaryFragment;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardView2Activity;
import competent.groove.feetport.ui.homeBuilder.fragments.DynamicHomeScreenFragment;
import competent.groove.feetport.ui.homeBuilder.fragments.IcLeadFragment;
import competent.groove.feetport.ui.homeBuilder.offers.OffersActivity;
import competent.groove.feetport.ui.intro_permissions.IntroActivity;
import competent.groove.feetport.ui.intro_permissions.IntroSetUp;
import competent.groove.feetport.ui.intro_permissions.IntroTermsConditions;
import competent.groove.feetport.ui.kiosk.KioskActivity;
import competent.groove.feetport.ui.kiosk.KioskSettingsActivity;
import competent.groove.feetport.ui.kiosk.KioskTerritoryActivity;
import competent.groove.feetport.ui.manuals.FilePickerActivity;
import competent.groove.feetport.ui.manuals.ManualActivity;
import competent.groove.feetport.ui.manuals.WebViewActivity;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.ui.manuals.customer.fragments.CustomersFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.FinalizeFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.TemplatesFragment;
import competent.groove.feetport.ui.manuals.fragments.DocFragment;
import competent.groove.feetport.ui.manuals.fragments.DocPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.GalleryFragment;
import competent.groove.feetport.ui.manuals.fragments.GalleryPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.LinkPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.LinksFragment;
import competent.groove.feetport.ui.manuals.fragments.VideosFragment;
import competent.groove.feetport.ui.manuals.fragments.VideosPickerFragment;
import competent.groove.feetport.ui.meetings.ActivityMeetings;
import competent.groove.feetport.ui.meetings.ChooseActivityForNewMeeting;
import competent.groove.feetport.ui.meetings.ChooseContactForMeetingActivity;
import competent.groove.feetport.ui.meetings.MeetingsActivitySelection;
import competent.groove.feetport.ui.meetings.NewMeetingsActivity;
import competent.groove.feetport.ui.meetings.NewMeetingsDetailActivity;
import competent.groove.feetport.ui.meetings.PastMeetingsFragment;
import competent.groove.feetport.ui.meetings.UpcomingMeetingsFragment;
import competent.groove.feetport.ui.newCallTracking.CallLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.CallLogListActivity;
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.CallTrackingPopupActivity;
import competent.groove.feetport.ui.newCallTracking.FilterResultCallLogActivity;
import competent.groove.feetport.ui.newCallTracking.SmsThreadListActivity;
import competent.groove.feetport.ui.newCallTracking.filter.CreateFilterCallLogActivity;
import competent.groove.feetport.ui.newCallTracking.filter.FilterCallLogFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.CallLogFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.ConnectFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsLogFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsThreadListFragment;
import competent.groove.feetport.ui.newGeoAttendance.AttendanceInfoActivity;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity;
import competent.groove.feetport.ui.newMeeting.fragment.BeatPlanMeetingListFragment;
import competent.groove.feetport.ui.newMeeting.fragment.NewMeetingListFragment;
import competent.groove.feetport.ui.newRoutePlan.TaskReorderRouteActivity;
import competent.groove.feetport.ui.newRoutePlan.fragments.TodayNewFragment;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import competent.groove.feetport.ui.newTask.all.AllNewTaskDataFragment;
import competent.groove.feetport.ui.newTask.all.AllNewTaskFragment;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserActivity;
import competent.groove.feetport.ui.newTask.filter.CreateFilterTaskActivity;
import competent.groove.feetport.ui.newTask.filter.FilterNewTaskFragment;
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment;
import competent.groove.feetport.ui.newTask.form.ViewFormDataFragment;
import competent.groove.feetport.ui.newTask.me.MeDataFragment;
import competent.groove.feetport.ui.newTask.me.MeFragment;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedActivity;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedFragment;
import competent.groove.feetport.ui.newTask.search.SearchAllDataFragment;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity;
import competent.groove.feetport.ui.newTask.summary.CreateSummaryFragment;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.ui.newTask.summary.SummaryFragment;
import competent.groove.feetport.ui.newTask.team.TeamDataFragment;
import competent.groove.feetport.ui.newTask.team.TeamFragment;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactFilterListActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactSelectionActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity;
import competent.groove.feetport.ui.newbeatplan.all.AllFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ConnectedFragment;
import competent.groove.feetport.ui.newbeatplan.connected.LastMonthFragment;
import competent.groove.feetport.ui.newbeatplan.connected.LastWeekFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ThisMonthFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ThisWeekFragment;
import competent.groove.feetport.ui.newbeatplan.filters.FiltersFragment;
import competent.groove.feetport.ui.newbeatplan.filters.NewCreateContactFilterActivity;
import competent.groove.feetport.ui.newbeatplan.newTab.NewTabFragment;
import competent.groove.feetport.ui.newbeatplan.routeplan.CompletedRouteDataActivity;
import competent.groove.feetport.ui.newbeatplan.routeplan.RouteDataFragment;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesDetailedActivity;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesFragment;
import competent.groove.feetport.ui.notificationCenter.fragments.UpdatesFragment;
import competent.groove.feetport.ui.phoneUsage.NotificationCountActivity;
import competent.groove.feetport.ui.phoneUsage.PhoneAnalyticsActivity;
import competent.groove.feetport.ui.phoneUsage.PhoneUsageActivity;
import competent.groove.feetport.ui.productView.ProductDetailActivity;
import competent.groove.feetport.ui.productView.ProductFragment;
import competent.groove.feetport.ui.reminders.ReminderActivity;
import competent.groove.feetport.ui.reminders.ReminderListFragment;
import competent.groove.feetport.ui.reminders.RemindersFragment;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.ui.routeplan.best.BestRouteActivity;
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity;
import competent.groove.feetport.ui.routeplan.today.fragments.AllPendingTask;
import competent.groove.feetport.ui.routeplan.today.fragments.AllTaskFragment;
import competent.groove.feetport.ui.routeplan.today.fragments.CompletedTodayRoute;
import competent.groove.feetport.ui.routeplan.today.fragments.PendingTodayRoute;
import competent.groove.feetport.ui.routeplan.today_configuration.TodayConfigurationActivity;
import competent.groove.feetport.ui.scheduler.SchedulerActivity;
import competent.groove.feetport.ui.scheduler.fragments.SchedulerFragment;
import competent.groove.feetport.ui.scheduler.fragments.TerminateFragment;
import competent.groove.feetport.ui.search.SearchActivity;
import competent.groove.feetport.ui.search.SearchViewActivity;
import competent.groove.feetport.ui.settings.LanguageActivity;
import competent.groove.feetport.ui.settings.SecurityActivity;
import competent.groove.feetport.ui.settings.SettingsActivity;
import competent.groove.feetport.ui.settings.downloadDrivers.DeviceDriversActivity;
import competent.groove.feetport.ui.signature.SignatureAcknowledgement;
import competent.groove.feetport.ui.signature.SignatureImage;
import competent.groove.feetport.ui.signature.SignatureLandscape;
import competent.groove.feetport.ui.signature.SignaturePortrait;
import competent.groove.feetport.ui.signup.SignUp;
import competent.groove.feetport.ui.tapTargets.TapTargetsActivity;
import competent.groove.feetport.ui.tasklist.CustomerCollectionActivity;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.ui.tasklist.action_sheet.ActionMenuFragment;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMeActivity;
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment;
import competent.groove.feetport.ui.tasklist.pending.PendingFragment;
import competent.groove.feetport.ui.tasklist.scheduled.ScheduledFragment;
import competent.groove.feetport.ui.teamDirectory.FilterResultTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.TeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.filter.CreateFilterTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.filter.FilterTeamDirectoryFragment;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberFragment;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberProfileActivity;
import competent.groove.feetport.ui.teamDirectory.team.TeamListFragment;
import competent.groove.feetport.ui.teamDirectory.users.UserListFragment;
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.users.UserSelectionActivity;
import competent.groove.feetport.ui.tour.TakeTour;
import competent.groove.feetport.ui.userlogin.LoginActivity;
import competent.groove.feetport.ui.userprofile.UserProfileActivity;
import competent.groove.feetport.ui.video.player.VideoPlayerActivity;
import competent.groove.feetport.ui.voiceText.VoiceTextActivity;

import dagger.Subcomponent;

/**
 * This component injects dependencies into activities and fragments
 */
@Subcomponent(modules = {ActivityModule.class})
public interface ActivityComponent {

    // Dagger fills members declared on the parameter's type and on its superclasses, never those
    // declared only on a subclass. So every concrete class with @Inject fields of its own needs an
    // overload that names that exact class, as this one does.
    void inject(ShortcutIntentActivity shortcutIntentActivity);

    // A new class that needs injection needs an overload like this one, called with a reference of
    // that class. Without it, a call from that class either resolves to an overload for one of its
    // supertypes, if one is listed, or does not compile.
    void inject(CollectionSearch collectionSearch);

    // A reference typed SummaryFragment always selects this overload, whatever the runtime object
    // is. CreateSummaryFragment has its own overload and gets it only when the argument is
    // declared with that type.
    void inject(SummaryFragment summaryFragment);

    void inject(SearchActivity searchActivity);

    // The geoattendance activity and its selfie, location and info fragments are injected one by
    // one. Injecting the activity fills none of its fragments' fields, so each fragment must make
    // its own call.
    void inject(GeoAttendanceActivity geoAttendanceActivity);

    void inject(BeatPlanContactFilterListActivity beatPlanContactFilterListActivity);

    void inject(FormsFragment formsFragment);

    void inject(FilterCallLogFragment filterCallLogFragment);

    // Only the parameter type takes part in overload selection and decides what Dagger injects;
    // the parameter name has no effect. ShowLocationTrackingPointsActivity, further down, has its
    // own separate overload.
    void inject(ShowLocationTrackingNewActivity showLocationTrackingActivity);

    void inject(OpenPDFActivity openPDFActivity);

    void inject(TapTargetsActivity tapTargetsActivity);

    void inject(OrderDetailViewActivity orderDetailViewActivity);

    // The interface carries no scope annotation, so Dagger rejects scoped bindings declared in
    // ActivityModule. Bindings from that module are therefore built afresh for each request, and
    // an object shared across screens has to come from a scoped ancestor component.
    void inject(UserProfileActivity userProfileActivity);

    // This RoutePlanFragment is the one imported from the calender.routeplan package. The class
    // with the same name in newbeatplan.routeplan is written out in full further down, because two
    // imports of one simple name would not compile.
    void inject(RoutePlanFragment routePlanFragment);

    void inject(SelectActivityTerritoryActivity activityTerritoryActivity);

    // CustomersFragment from manuals.customer is a different class from CustomerFragment in
    // dashboard.customer, which is listed further down. Each call resolves by the exact declared
    // type of its argument.
    void inject(CustomersFragment customersFragment);

    void inject(FragmentPreviousFollowUp fragmentPreviousFollowUp);

    void inject(VisitsFragment visitsFragment);

    void inject(TemplatesFragment templatesFragment);

    void inject(CustomerTimelineFragment customerTimelineFragment);

    // This overload spells out the full package name so that it can sit beside the imported
    // calender.routeplan overload. The two are distinct parameter types, and a call picks between
    // them by the argument's declared class.
    void inject(competent.groove.feetport.ui.newbeatplan.routeplan.RoutePlanFragment routePlanFragment);

    void inject(MyCompletedActivity myCompletedActivity);

    void inject(CallTrackingPopupActivity callTrackingFeedbackActivity);

    void inject(DispatchFragment dispatchFragment);

    void inject(UpdatesFragment updatesFragment);

    void inject(QuizWebViewActivity quizWebViewActivity);

    void inject(SecurityActivity securityActivity);

    void inject(SelfieFragment selfieFragment);

    void inject(CollectionDetailActivity collectionDetailActivity);

    void inject(CreateSummaryFragment createSummaryFragment);

    void inject(IntroSetUp introSetUp);

    // MeDataFragment here and MeFragment below both use the parameter name meFragment. This is
    // legal because parameter names are not part of a method's signature; the two overloads differ
    // by type, and type is what both Java and Dagger use.
    void inject(MeDataFragment meFragment);

    void inject(AllNewTaskFragment allNewTaskFragment);

    // RevisitFragment2 is declared before RevisitFragment1. The order of declarations in this
    // interface has no effect on the code Dagger generates or on which overload a call selects.
    void inject(RevisitFragment2 revisitFragment2);

    void inject(PastFragment pastFragment);

    void inject(IcLeadFragment icLeadFragment);

    void inject(NewCustomerDetailActivity newCustomerDetailActivity);

    void inject(CallLogFeedbackActivity callLogFeedbackActivity);

    void inject(QuizSubmissionActivity quizSubmissionActivity);

    void inject(CallLogFragment callLogFragment);

    void inject(About about);

    void inject(CameraLandscapeActivity cameraLandscapeActivity);

    void inject(RevisitFragment1 revisitFragment1);

    void inject(ChatsFragment chatsFragment);

    void inject(SignatureAcknowledgement signatureAcknowledgement);

    void inject(BeatFragment beatFragment);

    // A call whose argument is typed BaseActivity binds to this overload even when the runtime
    // object is a subclass listed here. An example is inject(this) written inside BaseActivity
    // itself. Dagger then fills only fields declared in BaseActivity and its supertypes. By
    // contrast, if a listed activity extends BaseActivity and calls inject(this) from its own
    // code, the subclass type picks its own overload, and both its own fields and the inherited
    // ones are filled.
    void inject(BaseActivity baseActivity);

    void inject(PageFormActivity pageFormActivity);

    void inject(GalleryPickerFragment galleryPickerFragment);

    void inject(OrderDetailFragment orderDetailFragment);

    void inject(PhoneAnalyticsActivity phoneAnalyticsActivity);

    void inject(UserSelectionActivity userSelectionActivity);

    void inject(ShareCustomer shareCustomer);

    void inject(PendingClaims pendingClaims);

    void inject(LastMonthFragment lastMonthFragment);

    void inject(IntroTermsConditions introTermsConditions);

    void inject(QuizActivity quizActivity);

    void inject(LocationFragment locationFragment);

    void inject(TeamFragment teamFragment);

    void inject(MeFragment meFragment);

    void inject(PendingFragment pendingFragment);

    void inject(CreateFilterTaskActivity createFilterTaskActivity);

    void inject(KioskActivity kioskActivity);

    void inject(LinkedCollectionActivity linkedCollectionActivity);

    // The doc, gallery, video and link picker fragments of the manuals package each have their own
    // overload. Each one is injected independently of the others.
    void inject(DocPickerFragment docPickerFragment);

    void inject(TeamListFragment teamListFragment);

    void inject(VideosPickerFragment videosPickerFragment);

    void inject(CustomerMeetingFragment customerMeetingFragment);

    // The Android framework instantiates activities, not Dagger, so activities cannot use
    // constructor injection. Instead the finished instance is handed to a method like this one and
    // receives its @Inject fields afterwards.
    void inject(SplashActivity splashActivity);

    void inject(PastMeetingsFragment pastMeetingsFragment);

    void inject(GraphsFragment graphsFragment);

    void inject(VoiceTextActivity voiceTextActivity);

    void inject(BeatPlanActionActivity beatPlanActionActivity);

    void inject(TeamDataFragment teamDataFragment);

    void inject(SchedulerActivity schedulerActivity);

    void inject(TopicsFragment topicsFragment);

    // ImageView here is the class imported from the ui.camera package, not a platform view type
    // with the same simple name. An argument of any other ImageView type would not match this
    // overload.
    void inject(ImageView imageView);

    void inject(CustomerInfoFragment customerInfoFragment);

    void inject(BeatPlanContacts beatPlanContacts);

    void inject(ClaimFormActivity claimFormActivity);

    void inject(CustomerConnectFragment customerConnectFragment);

    void inject(ReminderActivity reminderActivity);

    void inject(NewMeetingsDetailActivity newMeetingsDetailActivity);

    void inject(CameraPortraitActivity cameraPortraitActivity);

    void inject(LocationError locationError);

    void inject(CallNotDetectLogFeedbackActivity callNotDetectLogFeedbackActivity);

    // NotificationIntentActivity, NotificationAction and NotificationIntent all come from the fcm
    // package, and each has its own overload. The component accepts any object type, not only
    // screens, as long as an instance exists to pass in.
    void inject(NotificationIntentActivity notificationIntentActivity);

    void inject(FinalizeFragment finalizeFragment);

    void inject(DeviceDriversActivity deviceDriversActivity);

    void inject(NewLearningActivity newLearningActivity);

    void inject(SelectActivityTerritoryStateActivity selectActivityTerritoryStateActivity);

    void inject(CustomerReminderFragment customerReminderFragment);

    void inject(ScheduledFragment scheduledFragment);

    void inject(CustomerAboutFragment customerAboutFragment);

    void inject(DisplayOCRTextData displayOCRTextData);

    void inject(DashBoardStaticModulesActivity dashBoardStaticModulesActivity);

    // Calling inject again on the same instance runs member injection again and reassigns every
    // @Inject field, with fresh objects for unscoped bindings. A second call during the object's
    // lifetime therefore replaces whatever it already held.
    void inject(LoginActivity loginActivity);

    void inject(ThisMonthFragment thisMonthFragment);

    void inject(SubscriberFragment subscriberFragment);

    void inject(TerminateFragment terminateFragment);

    void inject(CreateFilterCallLogActivity createFilterCallLogActivity);

    void inject(ConnectedFragment connectedFragment);

    // Dagger cannot write to private fields. Any @Inject field on this class or another listed
    // class must be at least package-visible; a private one is rejected when the component code is
    // generated.
    void inject(WebViewActivity webViewActivity);

    void inject(SignaturePortrait signaturePortrait);

    void inject(CreateMeetingActivity createMeetingActivity);

    void inject(OtherFragment otherFragment);

    void inject(ShortcutFragment shortcutFragment);

    void inject(CardView2Activity cardViewActivity);

    void inject(UserProfileTeamDirectoryActivity userProfileTeamDirectoryActivity);

    void inject(LinkedCollectionFragment linkedCollectionFragment);

    void inject(ActivityNewFragment activityNewFragment);

    void inject(NewMeetingsActivity newMeetingsActivity);

    void inject(FilterTeamDirectoryFragment filterTeamDirectoryFragment);

    void inject(QuizLearningActivity quizLearningActivity);

    void inject(TeamDirectoryActivity teamDirectoryActivity);

    void inject(NewMeetingDetail2Activity newMeetingDetail2Activity);

    void inject(CustomerFeedFragment customerFeedFragment);

    void inject(NotificationAction notificationAction);

    void inject(BeatActionFragment beatActionFragment);

    void inject(SentClaims sentClaims);

    void inject(CalendarPurposeFragment calendarPurposeFragment);

    void inject(AssignMeActivity assignMeActivity);

    void inject(BestRouteActivity bestRouteActivity);

    void inject(SentQuiz sentQuiz);

    void inject(LevelsActivity quizPagerActivity);

    // InfoFragmnet is spelled exactly as the imported class name. Renaming that class means
    // changing the import and this overload together, or the interface stops compiling.
    void inject(InfoFragmnet infoFragmnet);

    void inject(ProductDetailActivity productDetailActivity);

    void inject(ActivityMeetings activityMeetings);

    void inject(QuizAnswersActivity quizAnswersActivity);

    void inject(NewCreateTaskActivity newCreateTaskActivity);

    void inject(SelectAssignUserActivity selectAssignUserActivity);

    void inject(ProductFragment productFragment);

    void inject(MessagesDetailedActivity messagesDetailedActivity);

    void inject(ActivitiesFragment myFormsFragment);

    void inject(TodayRouteActivity todayRouteActivity);

    void inject(ViewFormDataFragment viewFormDataFragment);

    void inject(CompletedFragment completedFragment);

    void inject(FaceRecognitionPreview faceRecognitionPreview);

    void inject(PhoneUsageActivity phoneUsageActivity);

    void inject(NotificationCountActivity notificationCountActivity);

    void inject(MyTopicsFragment myTopicsFragment);

    void inject(ManualActivity manualActivity);

    void inject(LeaderBoardActivity leaderBoardActivity);

    // LastWeekFragment, ThisWeekFragment, LastMonthFragment and ThisMonthFragment are separate
    // classes with separate overloads. If they shared a superclass, an overload for that
    // superclass would still miss fields declared in each subclass.
    void inject(LastWeekFragment lastWeekFragment);

    void inject(BeatPlanMeetingListFragment beatPlanMeetingListFragment);

    void inject(CompletedTodayRoute completedTodayRoute);

    void inject(FiltersFragment customerTypeContactFragment);

    void inject(PendingQuiz pendingQuiz);

    void inject(VideosFragment videosFragment);

    void inject(OffersActivity offersActivity);

    void inject(CustomerDetailActivity customerDetailActivity);

    void inject(QuizQuestionActivity quizQuestionActivity);

    void inject(AllNewTaskDataFragment allNewTaskDataFragment);

    void inject(CardDetailedFragment cardDetailedFragment);

    void inject(CustomerCollectionActivity customerCollectionActivity);

    void inject(CustomerTaskFragment customerTaskFragment);

    void inject(TaskStageListActivity taskStageListActivity);

    void inject(QuizAnswersFragment quizAnswersFragment);

    void inject(OverViewDetailsActivity overViewDetailsActivity);

    void inject(ChooseActivityForNewMeeting chooseActivityForNewMeeting);

    void inject(CompletedRouteDataActivity completedRouteDataActivity);

    void inject(ResultFragment resultFragment);

    // If a listed class gains an @Inject field whose type neither ActivityModule nor an ancestor
    // component provides, Dagger's code generation fails for this whole component. The error then
    // shows at build time, not as an unset field at runtime.
    void inject(FormDataActivity formDataActivity);

    void inject(BeatPlanActivity beatPlanActivity);

    void inject(MyCompletedFragment myCompletedFragment);

    void inject(OrderDetailActivity orderDetailActivity);

    void inject(ProcessOCRImage processOCRImage);

    void inject(NewCustomerTaskFragment newCustomerTaskFragment);

    void inject(CommentsActivity commentsActivity);

    void inject(UpComingFragment upComingFragment);

    // DynamicFragment is imported from the icici package. The parameter name has no bearing on
    // which class is injected.
    void inject(DynamicFragment quizAnswer);

    void inject(SmsThreadListFragment smsThreadListFragment);

    void inject(ShowLocationTrackingPointsActivity showLocationTrackingPointsActivity);

    void inject(TaskReorderRouteActivity taskReorderRouteActivity);

    void inject(LinksFragment linksFragment);

    void inject(AnalysisFragment analysisFragment);

    void inject(QuizPDFActivity quizPDFActivity);

    void inject(GalleryFragment galleryFragment);

    void inject(MessagesFragment messagesFragment);

    void inject(DocFragment docFragment);

    void inject(AllPendingTask allPendingTask);

    void inject(TodayConfigurationActivity todayConfigurationActivity);

    void inject(MeetingsFragment meetingsFragment);

    void inject(FilePickerActivity filePickerActivity);

    void inject(ChooseContactForMeetingActivity filterActivity);

    void inject(ActivitiesNewFragment deckFragment);

    void inject(YoutubePlayerActivity youtubePlayerActivity);

    void inject(ConnectFragment connectFragment);

    // Dependencies supplied through this component are usable only after this call returns. Code
    // that reads an @Inject field before the call sees it still unset.
    void inject(DashBoardActivity dashBoardActivity );

    void inject(AreaMappingFragment areaMappingFragment);

    void inject(DashboardGraphs dashboardGraphs);

    void inject(SearchViewActivity searchViewActivity);

    void inject(TaskDynamicForm taskDynamicForm);

    void inject(SettingsActivity settingsActivity);

    void inject(CollectionSelectionActivity collectionSelectionActivity);

    void inject(SmsThreadListActivity smsThreadListActivity);

    void inject(FollowUpFragment followUpFragment);

    void inject(RemindersFragment remindersFragment);

    void inject(RankingFragment rankingFragment);

    void inject(TodayNewFragment todayNewFragment);

    void inject(CallLogListActivity callLogListActivity);

    void inject(NewMeetingListFragment newMeetingListFragment);

    // ExifInfo is injected in the same way as the screens. Dagger needs only a constructed
    // instance and non-private @Inject members, so classes outside the UI packages can be listed
    // too.
    void inject(ExifInfo exifInfo);

    void inject(OnGoingQuizNextQuestion onGoingQuizNextQuestion);

    void inject(NotificationIntent pushNotifyIntent);

    // The call-log filter flow spans FilterCallLogFragment, CreateFilterCallLogActivity and this
    // result screen, and each is injected by its own call. Because ActivityModule's bindings are
    // unscoped, each call receives its own instances of them.
    void inject(FilterResultCallLogActivity filterResultCallLogActivity);

    void inject(CreateFilterTeamDirectoryActivity createFilterTeamDirectoryActivity);

    // A listed class with no @Inject members still compiles here. Calling its overload then leaves
    // the instance unchanged.
    void inject(FinishFragment finishFragment);


    void inject(NewTabFragment newTabFragment);

    void inject(AttendanceInfoActivity attendanceInfoActivity);

    void inject(SubscriberProfileActivity subscriberProfileActivity);

    void inject(SearchAllDataFragment searchAllDataFragment);

    void inject(SmsLogFragment smsLogFragment);

    void inject(OverviewFragment overviewFragment);

    // AttendanceDetailFragment and AttendanceDetail, both from the calender package, have separate
    // overloads. Injecting AttendanceDetail does not reach the fragment's fields, which need their
    // own call.
    void inject(AttendanceDetailFragment attendanceDetailFragment);

    void inject(FilterResultTeamDirectoryActivity filterResultTeamDirectoryActivity);

    void inject(RemindersListActivity remindersListActivity);

    void inject(IntentFilterActivity intentFilterActivity);

    // The bindings reachable here combine ActivityModule with those of the parent component.
    // Declaring the same binding in both places is a duplicate-binding error that Dagger reports
    // at build time.
    void inject(ClaimManagementActivity claimManagementActivity);

    void inject(ActionMenuFragment actionMenuFragment);

    void inject(CustomerMeetingActivity customerMeetingActivity);

    // BeatCollectionSearch is named by its full path instead of through an import, with the same
    // effect. A reference typed BeatCollectionSearch selects this overload over any that take one
    // of its supertypes.
    void inject(competent.groove.feetport.ui.collection.BeatCollectionSearch beatCollectionSearch);

    void inject(LeaderBoardFragment leaderBoardFragment);

    void inject(UserListFragment userListFragment);

    void inject(InternetError internetError);

    void inject(LinkPickerFragment linkPickerFragment);

    void inject(DisplayQrCodeData displayQrCodeData);

    void inject(NewCreateContactFilterActivity newCreateContactFilterActivity);

    void inject(OrderFragment orderFragment);

    void inject(CardSummaryFragment cardSummaryFragment);

    void inject(VideoPlayerActivity videoPlayerActivity);

    void inject(FormsTaskList formsTaskList);

    void inject(KioskSettingsActivity kioskSettingsActivity);

    void inject(AttendanceDetail attendanceDetail);

    void inject(PageBreakFragment pageBreakFragment);

    void inject(AllFragment allFragment);

    void inject(OrderSearchFragment orderSearchFragment);

    void inject(SchedulerFragment schedulerFragment);

    void inject(KioskTerritoryActivity kioskTerritoryActivity);

    void inject(CalendarActivity calendarActivity);

    void inject(PendingTodayRoute pendingTodayRoute);

    void inject(CustomerFragment customerFragment);

    void inject(BeatPlanContactSelectionActivity beatPlanContactSelectionActivity);

    // Each of the four signature classes has its own overload. The component keeps no shared
    // state, so injecting one signature screen leaves the others untouched.
    void inject(SignatureImage signatureImage);

    void inject(IntroActivity introActivity);

    void inject(CustomerSalesFragment customerSalesFragment);

    void inject(CalendarDateFragment calendarDateFragment);

    void inject(SignUp signUp);

    void inject(NewClaimActivity newClaimActivity);

    void inject(FilterNewTaskFragment filterNewTaskFragment);

    void inject(SignatureLandscape signatureLandscape);

    void inject(FollowUpActivity followUpActivity);

    void inject(AudioActivity audioActivity);

    void inject(UpcomingMeetingsFragment upcomingMeetingsFragment);

    void inject(LanguageActivity languageActivity);

    void inject(ReminderListFragment reminderListFragment);

    void inject(SearchTaskActivity searchTaskActivity);

    void inject(MeetingsActivitySelection meetingsActivitySelection);

    void inject(DynamicHomeScreenFragment dynamicHomeScreenFragment);

    void inject(RouteDataFragment routeDataFragment);

    void inject(CustomerCalendarFragment customerCalendarFragment);

    void inject(ThisWeekFragment thisWeekFragment);

    void inject(TakeTour takeTour);

    // Every method in this interface is a single-argument void inject; none is a provision method.
    // Code can therefore reach these bindings only through the @Inject members of a listed class,
    // not by asking the component for an object directly.
    void inject(AllTaskFragment allTaskFragment);
}
