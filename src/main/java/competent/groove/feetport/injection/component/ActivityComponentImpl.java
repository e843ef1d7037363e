package competent.groove.feetport.injection.component;

import android.app.Activity;
import android.content.Context;
import competent.groove.feetport.SplashActivity;
import competent.groove.feetport.SplashActivity_MembersInjector;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.exifInfo.ExifInfo;
import competent.groove.feetport.exifInfo.ExifInfo_MembersInjector;
import competent.groove.feetport.exifInfo.WriteExifData;
import competent.groove.feetport.facerecognition.FaceRecognitionPreview;
import competent.groove.feetport.facerecognition.FaceRecognitionPreview_MembersInjector;
import competent.groove.feetport.fcm.NotificationAction;
import competent.groove.feetport.fcm.NotificationIntent;
import competent.groove.feetport.fcm.NotificationIntentActivity;
import competent.groove.feetport.fcm.NotificationIntentActivity_MembersInjector;
import competent.groove.feetport.fcm.NotificationIntent_MembersInjector;
import competent.groove.feetport.icici.DynamicFragment;
import competent.groove.feetport.icici.DynamicFragment_MembersInjector;
import competent.groove.feetport.injection.module.ActivityFactory;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.log.AuditLogs;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.ApiService;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.network.utils.NetworkErrorFactory;
import competent.groove.feetport.network.utils.NetworkError_MembersInjector;
import competent.groove.feetport.smartlocation.utils.LocationUtils;
import competent.groove.feetport.syncManager.SyncProgressNotification;
import competent.groove.feetport.ui.OCR.DisplayOCRTextData;
import competent.groove.feetport.ui.OCR.DisplayOCRTextData_MembersInjector;
import competent.groove.feetport.ui.OCR.ProcessOCRImage;
import competent.groove.feetport.ui.OCR.ProcessOCRImage_MembersInjector;
import competent.groove.feetport.ui.OCR.dialog.OCRSuggestionsDialog;
import competent.groove.feetport.ui.OCR.dialog.OCRSuggestionsDialogFactory;
import competent.groove.feetport.ui.OCR.dialog.OCRSuggestionsDialog_MembersInjector;
import competent.groove.feetport.ui.OCR.presenter.DisplayOCRDataPresenter;
import competent.groove.feetport.ui.OCR.presenter.DisplayOCRDataPresenterFactory;
import competent.groove.feetport.ui.OCR.presenter.DisplayOCRDataPresenter_MembersInjector;
import competent.groove.feetport.ui.OCR.presenter.ProcessOCRPresenter;
import competent.groove.feetport.ui.Quiz.OnGoingQuizNextQuestion;
import competent.groove.feetport.ui.Quiz.OnGoingQuizNextQuestion_MembersInjector;
import competent.groove.feetport.ui.Quiz.QuizActivity;
import competent.groove.feetport.ui.Quiz.QuizActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.QuizAnswersActivity;
import competent.groove.feetport.ui.Quiz.QuizAnswersActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.QuizLearningActivity;
import competent.groove.feetport.ui.Quiz.QuizLearningActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.QuizPDFActivity;
import competent.groove.feetport.ui.Quiz.QuizPDFActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.QuizQuestionActivity;
import competent.groove.feetport.ui.Quiz.QuizQuestionActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.QuizSubmissionActivity;
import competent.groove.feetport.ui.Quiz.QuizSubmissionActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.QuizWebViewActivity;
import competent.groove.feetport.ui.Quiz.QuizWebViewActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresenterFactory;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresentser;
import competent.groove.feetport.ui.Quiz.controller.PendingQuizPresentser_MembersInjector;
import competent.groove.feetport.ui.Quiz.controller.QuizAnswersPresneter;
import competent.groove.feetport.ui.Quiz.controller.QuizLearningPresenter;
import competent.groove.feetport.ui.Quiz.controller.QuizPresenter;
import competent.groove.feetport.ui.Quiz.controller.QuizQuestionPresenter;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenter;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenterFactory;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenter_MembersInjector;
import competent.groove.feetport.ui.Quiz.fragments.PendingQuiz;
import competent.groove.feetport.ui.Quiz.fragments.PendingQuiz_MembersInjector;
import competent.groove.feetport.ui.Quiz.fragments.SentQuiz;
import competent.groove.feetport.ui.Quiz.fragments.SentQuiz_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.LeaderBoardActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.LeaderBoardActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.OverViewDetailsActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.LeaderBoardFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.LeaderBoardFragment_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.OverviewFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.OverviewFragment_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.QuizAnswersFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.RankingFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.RankingFragment_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.ResultFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.ResultFragment_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.OverviewPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.OverviewPresenterFactory;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.OverviewPresenter_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.RankingPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.RankingPresenterFactory;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.RankingPresenter_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.ResultPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.ResultPresenterFactory;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.ResultPresenter_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.MyTopicsFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.MyTopicsFragment_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.TopicsFragment;
import competent.groove.feetport.ui.Quiz.newlearningmodule.fragments.TopicsFragment_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.LevelsPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.LevelsPresenterFactory;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.LevelsPresenter_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.MyTopicsPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.NewLearningPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.TopicsPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.TopicsPresenterFactory;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.TopicsPresenter_MembersInjector;
import competent.groove.feetport.ui.about.About;
import competent.groove.feetport.ui.about.About_MembersInjector;
import competent.groove.feetport.ui.about.presenter.AboutPresenter;
import competent.groove.feetport.ui.audio.AudioActivity;
import competent.groove.feetport.ui.audio.AudioActivity_MembersInjector;
import competent.groove.feetport.ui.audio.presenter.AudioPresenter;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.base.BaseSlideActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseSlideFragment_MembersInjector;
import competent.groove.feetport.ui.beatPlan.BeatPlanActionActivity;
import competent.groove.feetport.ui.beatPlan.BeatPlanActionActivity_MembersInjector;
import competent.groove.feetport.ui.beatPlan.BeatPlanActivity;
import competent.groove.feetport.ui.beatPlan.BeatPlanActivity_MembersInjector;
import competent.groove.feetport.ui.beatPlan.fragments.BeatActionFragment;
import competent.groove.feetport.ui.beatPlan.fragments.BeatActionFragment_MembersInjector;
import competent.groove.feetport.ui.beatPlan.fragments.BeatFragment;
import competent.groove.feetport.ui.beatPlan.fragments.BeatFragment_MembersInjector;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenterFactory;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter_MembersInjector;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenterFactory;
import competent.groove.feetport.ui.beatPlan.presenter.BeatFragmentPresenter_MembersInjector;
import competent.groove.feetport.ui.beatPlan.presenter.BeatPresenter;
import competent.groove.feetport.ui.beatPlan.presenter.BeatPresenterFactory;
import competent.groove.feetport.ui.beatPlan.presenter.BeatPresenter_MembersInjector;
import competent.groove.feetport.ui.calender.AttendanceDetail;
import competent.groove.feetport.ui.calender.AttendanceDetailFragment;
import competent.groove.feetport.ui.calender.AttendanceDetailFragment_MembersInjector;
import competent.groove.feetport.ui.calender.AttendanceDetail_MembersInjector;
import competent.groove.feetport.ui.calender.CalendarActivity;
import competent.groove.feetport.ui.calender.CalendarActivity_MembersInjector;
import competent.groove.feetport.ui.calender.fragments.AreaMappingFragment;
import competent.groove.feetport.ui.calender.fragments.AreaMappingFragment_MembersInjector;
import competent.groove.feetport.ui.calender.fragments.CalendarDateFragment;
import competent.groove.feetport.ui.calender.fragments.CalendarDateFragment_MembersInjector;
import competent.groove.feetport.ui.calender.fragments.CalendarPurposeFragment;
import competent.groove.feetport.ui.calender.fragments.CalendarPurposeFragment_MembersInjector;
import competent.groove.feetport.ui.calender.fragments.PastFragment;
import competent.groove.feetport.ui.calender.fragments.PastFragment_MembersInjector;
import competent.groove.feetport.ui.calender.fragments.UpComingFragment;
import competent.groove.feetport.ui.calender.fragments.UpComingFragment_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.AreaMappingDialogPresenter;
import competent.groove.feetport.ui.calender.presenter.AreaMappingDialogPresenterFactory;
import competent.groove.feetport.ui.calender.presenter.AreaMappingDialogPresenter_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenter;
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenterFactory;
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenter_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.CalendarDatePresenter;
import competent.groove.feetport.ui.calender.presenter.CalendarPresenter;
import competent.groove.feetport.ui.calender.presenter.CalendarPresenterFactory;
import competent.groove.feetport.ui.calender.presenter.CalendarPresenter_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.CalendarPurposePresenter;
import competent.groove.feetport.ui.calender.presenter.CalendarPurposePresenterFactory;
import competent.groove.feetport.ui.calender.presenter.CalendarPurposePresenter_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.PastPresenter;
import competent.groove.feetport.ui.calender.presenter.PastPresenterFactory;
import competent.groove.feetport.ui.calender.presenter.PastPresenter_MembersInjector;
import competent.groove.feetport.ui.calender.routeplan.RoutePlanPresenter;
import competent.groove.feetport.ui.calender.routeplan.RoutePlanPresenterFactory;
import competent.groove.feetport.ui.calender.routeplan.RoutePlanPresenter_MembersInjector;
import competent.groove.feetport.ui.camera.CameraLandscapeActivity;
import competent.groove.feetport.ui.camera.CameraLandscapeActivity_MembersInjector;
import competent.groove.feetport.ui.camera.CameraPortraitActivity;
import competent.groove.feetport.ui.camera.CameraPortraitActivity_MembersInjector;
import competent.groove.feetport.ui.camera.ImageView;
import competent.groove.feetport.ui.camera.ImageView_MembersInjector;
import competent.groove.feetport.ui.camera.presenter.CameraPresenter;
import competent.groove.feetport.ui.claimManagment.ClaimFormActivity;
import competent.groove.feetport.ui.claimManagment.ClaimFormActivity_MembersInjector;
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity;
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity_MembersInjector;
import competent.groove.feetport.ui.claimManagment.NewClaimActivity;
import competent.groove.feetport.ui.claimManagment.NewClaimActivity_MembersInjector;
import competent.groove.feetport.ui.claimManagment.PendingClaims;
import competent.groove.feetport.ui.claimManagment.PendingClaims_MembersInjector;
import competent.groove.feetport.ui.claimManagment.SentClaims;
import competent.groove.feetport.ui.claimManagment.SentClaims_MembersInjector;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenter;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenterFactory;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimFormPresenter_MembersInjector;
import competent.groove.feetport.ui.claimManagment.presenter.ClaimManagementPresenter;
import competent.groove.feetport.ui.claimManagment.presenter.NewClaimPresenter;
import competent.groove.feetport.ui.claimManagment.presenter.PendingClaimPresenter;
import competent.groove.feetport.ui.claimManagment.presenter.SentClaimPresenter;
import competent.groove.feetport.ui.claimManagment.presenter.SentClaimPresenterFactory;
import competent.groove.feetport.ui.claimManagment.presenter.SentClaimPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.CollectionDetailActivity;
import competent.groove.feetport.ui.collection.CollectionDetailActivity_MembersInjector;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.CustomerDetailActivity_MembersInjector;
import competent.groove.feetport.ui.collection.CustomerMeetingActivity;
import competent.groove.feetport.ui.collection.CustomerMeetingActivity_MembersInjector;
import competent.groove.feetport.ui.collection.LinkedCollectionActivity;
import competent.groove.feetport.ui.collection.LinkedCollectionActivity_MembersInjector;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity_MembersInjector;
import competent.groove.feetport.ui.collection.OrderDetailActivity;
import competent.groove.feetport.ui.collection.OrderDetailViewActivity;
import competent.groove.feetport.ui.collection.OrderDetailViewActivity_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.ChatsFragment;
import competent.groove.feetport.ui.collection.fragments.ChatsFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerAboutFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerAboutFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerCalendarFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerCalendarFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerConnectFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerConnectFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerFeedFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerFeedFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerInfoFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerInfoFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerMeetingFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerMeetingFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerReminderFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerSalesFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerSalesFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerTaskFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerTaskFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerTimelineFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerTimelineFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.LinkedCollectionFragment;
import competent.groove.feetport.ui.collection.fragments.LinkedCollectionFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.MeetingsFragment;
import competent.groove.feetport.ui.collection.fragments.MeetingsFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.NewCustomerTaskFragment;
import competent.groove.feetport.ui.collection.fragments.NewCustomerTaskFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.OrderDetailFragment;
import competent.groove.feetport.ui.collection.fragments.OtherFragment;
import competent.groove.feetport.ui.collection.fragments.OtherFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.VisitsFragment;
import competent.groove.feetport.ui.collection.fragments.VisitsFragment_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CollectionDetailPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerChatsPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerChatsPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.CustomerChatsPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerOrderDetailPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerReminderPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerReminderPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.CustomerReminderPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerSalesPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerSalesPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.CustomerSalesPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerTaskPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerTaskPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.CustomerTaskPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenter;
import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenter;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.MeetingsPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.NewCustomerTaskPresenter;
import competent.groove.feetport.ui.collection.presenter.NewCustomerTaskPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.NewCustomerTaskPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.OtherLinkedCollectionsController;
import competent.groove.feetport.ui.collection.presenter.OtherLinkedCollectionsControllerFactory;
import competent.groove.feetport.ui.collection.presenter.OtherLinkedCollectionsController_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.TimelinePresenter;
import competent.groove.feetport.ui.collection.presenter.TimelinePresenterFactory;
import competent.groove.feetport.ui.collection.presenter.TimelinePresenter_MembersInjector;
import competent.groove.feetport.ui.comments.CommentsActivity;
import competent.groove.feetport.ui.comments.CommentsActivity_MembersInjector;
import competent.groove.feetport.ui.comments.presenter.CommentsPresenter;
import competent.groove.feetport.ui.comments.presenter.CommentsPresenterFactory;
import competent.groove.feetport.ui.comments.presenter.CommentsPresenter_MembersInjector;
import competent.groove.feetport.ui.customErrorHandling.InternetError;
import competent.groove.feetport.ui.customErrorHandling.InternetError_MembersInjector;
import competent.groove.feetport.ui.customErrorHandling.LocationError;
import competent.groove.feetport.ui.customErrorHandling.LocationError_MembersInjector;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashBoardActivity;
import competent.groove.feetport.ui.dashboard.DashBoardActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity;
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.DashboardPresenter_Factory;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter_Factory;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisFragment;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisPresenter;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisPresenterFactory;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphs;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphsPresenter;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphsPresenterFactory;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphsPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.analysis.DashboardGraphs_MembersInjector;
import competent.groove.feetport.ui.dashboard.analysis.GraphsFragment;
import competent.groove.feetport.ui.dashboard.analysis.GraphsFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.customer.CustomerFragment;
import competent.groove.feetport.ui.dashboard.customer.CustomerFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.formListNew.ActivitiesNewFragment;
import competent.groove.feetport.ui.dashboard.formListNew.ActivitiesNewFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.formListNew.FormsNewPresenter;
import competent.groove.feetport.ui.dashboard.formListNew.FormsNewPresenter_Factory;
import competent.groove.feetport.ui.dashboard.formListNew.FormsNewPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.formslist.ActivitiesFragment;
import competent.groove.feetport.ui.dashboard.formslist.ActivitiesFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.formslist.FormsFragment;
import competent.groove.feetport.ui.dashboard.formslist.FormsFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.formslist.FormsPresenter;
import competent.groove.feetport.ui.dashboard.formslist.FormsPresenterFactory;
import competent.groove.feetport.ui.dashboard.locationAnalysis.LocationAnalysisPresenter;
import competent.groove.feetport.ui.dashboard.locationAnalysis.LocationAnalysisPresenterFactory;
import competent.groove.feetport.ui.dashboard.locationAnalysis.LocationAnalysisPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.locationAnalysis.ShowLocationTrackingPointsActivity;
import competent.groove.feetport.ui.dashboard.locationAnalysis.ShowLocationTrackingPointsActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.ShowLocationTrackingNewActivity;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.ShowLocationTrackingNewActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter.AllUserListPresenter;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter.AllUserListPresenterFactory;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.presenter.AllUserListPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutFragment;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutIntentActivity;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutIntentActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenter;
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenterFactory;
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.OpenPDFActivity;
import competent.groove.feetport.ui.dynamicform.OpenPDFActivity_MembersInjector;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm_MembersInjector;
import competent.groove.feetport.ui.dynamicform.activity.presenter.ActivityPresenter;
import competent.groove.feetport.ui.dynamicform.activity.presenter.ActivityPresenterFactory;
import competent.groove.feetport.ui.dynamicform.activity.presenter.ActivityPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch;
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch_MembersInjector;
import competent.groove.feetport.ui.dynamicform.collection_search.presenter.CollectionSearchPresenter;
import competent.groove.feetport.ui.dynamicform.collection_search.presenter.CollectionSearchPresenter_Factory;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment;
import competent.groove.feetport.ui.dynamicform.finish_fragment.FinishFragment_MembersInjector;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenterFactory;
import competent.groove.feetport.ui.dynamicform.finish_fragment.presenter.FinishPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpActivity;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpActivity_MembersInjector;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpFragment;
import competent.groove.feetport.ui.dynamicform.followup.FollowUpFragment_MembersInjector;
import competent.groove.feetport.ui.dynamicform.followup.FragmentPreviousFollowUp;
import competent.groove.feetport.ui.dynamicform.followup.FragmentPreviousFollowUp_MembersInjector;
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenter;
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenterFactory;
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.followup.presenter.PreviousPresenter;
import competent.groove.feetport.ui.dynamicform.followup.presenter.PreviousPresenterFactory;
import competent.groove.feetport.ui.dynamicform.followup.presenter.PreviousPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.order.DispatchFragment;
import competent.groove.feetport.ui.dynamicform.order.DispatchFragment_MembersInjector;
import competent.groove.feetport.ui.dynamicform.order.OrderFragment;
import competent.groove.feetport.ui.dynamicform.order.OrderFragment_MembersInjector;
import competent.groove.feetport.ui.dynamicform.order.OrderSearchFragment;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderDispatchPresenter;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderDispatchPresenterFactory;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderDispatchPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenter;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenterFactory;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageBreakFragment;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageBreakFragment_MembersInjector;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageFormActivity;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageFormActivity_MembersInjector;
import competent.groove.feetport.ui.dynamicform.pagebreak.presenter.PageBreakPresenter;
import competent.groove.feetport.ui.dynamicform.pagebreak.presenter.PageBreakPresenterFactory;
import competent.groove.feetport.ui.dynamicform.pagebreak.presenter.PageBreakPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.dynamicform.qrCode.DisplayQrCodeData;
import competent.groove.feetport.ui.dynamicform.qrCode.DisplayQrCodeData_MembersInjector;
import competent.groove.feetport.ui.dynamicform.qrCode.presenter.DisplayQRCodeDataPresenter;
import competent.groove.feetport.ui.dynamicform.qrCode.presenter.DisplayQRCodeDataPresenterFactory;
import competent.groove.feetport.ui.dynamicform.qrCode.presenter.DisplayQRCodeDataPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment1;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment1_MembersInjector;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment2;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment2_MembersInjector;
import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenter;
import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenterFactory;
import competent.groove.feetport.ui.dynamicform.revisit.presneter.RevisitPresenter_MembersInjector;
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity;
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity_MembersInjector;
import competent.groove.feetport.ui.geoattendance.info.InfoFragmnet;
import competent.groove.feetport.ui.geoattendance.info.InfoFragmnet_MembersInjector;
import competent.groove.feetport.ui.geoattendance.info.InfoPresenter;
import competent.groove.feetport.ui.geoattendance.info.InfoPresenter_Factory;
import competent.groove.feetport.ui.geoattendance.info.InfoPresenter_MembersInjector;
import competent.groove.feetport.ui.geoattendance.location.LocationFragment;
import competent.groove.feetport.ui.geoattendance.location.LocationFragment_MembersInjector;
import competent.groove.feetport.ui.geoattendance.location.LocationPresenter;
import competent.groove.feetport.ui.geoattendance.location.LocationPresenter_Factory;
import competent.groove.feetport.ui.geoattendance.location.LocationPresenter_MembersInjector;
import competent.groove.feetport.ui.geoattendance.selfie.SelfieFragment;
import competent.groove.feetport.ui.geoattendance.selfie.SelfieFragment_MembersInjector;
import competent.groove.feetport.ui.geoattendance.selfie.SelfiePresenter;
import competent.groove.feetport.ui.geoattendance.selfie.SelfiePresenter_Factory;
import competent.groove.feetport.ui.geoattendance.selfie.SelfiePresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.FormDataActivity;
import competent.groove.feetport.ui.homeBuilder.HomeBuilderPresenter;
import competent.groove.feetport.ui.homeBuilder.HomeBuilderPresenter_Factory;
import competent.groove.feetport.ui.homeBuilder.HomeBuilderPresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.YoutubePlayerActivity;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardDetailedFragment;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardDetailedFragment_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphsPresenter;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphsPresenterFactory;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphsPresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardSummaryFragment;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardSummaryFragment_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardView2Activity;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardViewPresenter;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardViewPresenterFactory;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardViewPresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.fragments.DynamicHomeScreenFragment;
import competent.groove.feetport.ui.homeBuilder.fragments.DynamicHomeScreenFragment_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.fragments.IcLeadFragment;
import competent.groove.feetport.ui.homeBuilder.fragments.IcLeadFragment_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.offers.OfferPresenter;
import competent.groove.feetport.ui.homeBuilder.offers.OfferPresenterFactory;
import competent.groove.feetport.ui.homeBuilder.offers.OfferPresenter_MembersInjector;
import competent.groove.feetport.ui.homeBuilder.offers.OffersActivity;
import competent.groove.feetport.ui.homeBuilder.offers.OffersActivity_MembersInjector;
import competent.groove.feetport.ui.intro_permissions.IntroActivity;
import competent.groove.feetport.ui.intro_permissions.IntroActivity_MembersInjector;
import competent.groove.feetport.ui.intro_permissions.IntroSetUp;
import competent.groove.feetport.ui.intro_permissions.IntroSetUp_MembersInjector;
import competent.groove.feetport.ui.intro_permissions.IntroSlidePresenter;
import competent.groove.feetport.ui.intro_permissions.IntroSlidePresenterFactory;
import competent.groove.feetport.ui.intro_permissions.IntroSlidePresenter_MembersInjector;
import competent.groove.feetport.ui.intro_permissions.IntroTermsConditions;
import competent.groove.feetport.ui.intro_permissions.IntroTermsConditions_MembersInjector;
import competent.groove.feetport.ui.kiosk.KioskActivity;
import competent.groove.feetport.ui.kiosk.KioskActivity_MembersInjector;
import competent.groove.feetport.ui.kiosk.KioskSettingsActivity;
import competent.groove.feetport.ui.kiosk.KioskSettingsActivity_MembersInjector;
import competent.groove.feetport.ui.kiosk.KioskTerritoryActivity;
import competent.groove.feetport.ui.kiosk.KioskTerritoryActivity_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KiosKSettingsPresenter;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenterFactory;
import competent.groove.feetport.ui.kiosk.presenter.KioskTerritoriesPresenter;
import competent.groove.feetport.ui.manuals.FilePickerActivity;
import competent.groove.feetport.ui.manuals.FilePickerActivity_MembersInjector;
import competent.groove.feetport.ui.manuals.ManualActivity;
import competent.groove.feetport.ui.manuals.ManualActivity_MembersInjector;
import competent.groove.feetport.ui.manuals.WebViewActivity;
import competent.groove.feetport.ui.manuals.WebViewActivity_MembersInjector;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer_MembersInjector;
import competent.groove.feetport.ui.manuals.customer.fragments.CustomersFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.CustomersFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.customer.fragments.FinalizeFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.FinalizeFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.customer.fragments.TemplatesFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.TemplatesFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.customer.presenter.CustomersPresenter;
import competent.groove.feetport.ui.manuals.customer.presenter.FinalizePresenter;
import competent.groove.feetport.ui.manuals.customer.presenter.FinalizePresenterFactory;
import competent.groove.feetport.ui.manuals.customer.presenter.FinalizePresenter_MembersInjector;
import competent.groove.feetport.ui.manuals.customer.presenter.TemplatesPresenter;
import competent.groove.feetport.ui.manuals.customer.presenter.TemplatesPresenterFactory;
import competent.groove.feetport.ui.manuals.customer.presenter.TemplatesPresenter_MembersInjector;
import competent.groove.feetport.ui.manuals.fragments.DocFragment;
import competent.groove.feetport.ui.manuals.fragments.DocFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.fragments.DocPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.DocPickerFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.fragments.GalleryFragment;
import competent.groove.feetport.ui.manuals.fragments.GalleryFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.fragments.GalleryPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.GalleryPickerFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.fragments.LinkPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.LinkPickerFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.fragments.LinksFragment;
import competent.groove.feetport.ui.manuals.fragments.LinksFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.fragments.VideosFragment;
import competent.groove.feetport.ui.manuals.fragments.VideosFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.fragments.VideosPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.VideosPickerFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.presenter.DocsPresenter;
import competent.groove.feetport.ui.manuals.presenter.DocsPresenterFactory;
import competent.groove.feetport.ui.manuals.presenter.DocsPresenter_MembersInjector;
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenter;
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenterFactory;
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenter_MembersInjector;
import competent.groove.feetport.ui.manuals.presenter.LinksPresenter;
import competent.groove.feetport.ui.manuals.presenter.LinksPresenterFactory;
import competent.groove.feetport.ui.manuals.presenter.LinksPresenter_MembersInjector;
import competent.groove.feetport.ui.manuals.presenter.ManualPresenter;
import competent.groove.feetport.ui.manuals.presenter.VideosPresenter;
import competent.groove.feetport.ui.manuals.presenter.VideosPresenterFactory;
import competent.groove.feetport.ui.manuals.presenter.VideosPresenter_MembersInjector;
import competent.groove.feetport.ui.meetings.ActivityMeetings;
import competent.groove.feetport.ui.meetings.ActivityMeetings_MembersInjector;
import competent.groove.feetport.ui.meetings.ChooseActivityForNewMeeting;
import competent.groove.feetport.ui.meetings.ChooseActivityForNewMeeting_MembersInjector;
import competent.groove.feetport.ui.meetings.ChooseContactForMeetingActivity;
import competent.groove.feetport.ui.meetings.ChooseContactForMeetingActivity_MembersInjector;
import competent.groove.feetport.ui.meetings.MeetingsActivitySelection;
import competent.groove.feetport.ui.meetings.MeetingsActivitySelection_MembersInjector;
import competent.groove.feetport.ui.meetings.NewMeetingsActivity;
import competent.groove.feetport.ui.meetings.NewMeetingsActivity_MembersInjector;
import competent.groove.feetport.ui.meetings.NewMeetingsDetailActivity;
import competent.groove.feetport.ui.meetings.NewMeetingsDetailActivity_MembersInjector;
import competent.groove.feetport.ui.meetings.PastMeetingsFragment;
import competent.groove.feetport.ui.meetings.PastMeetingsFragment_MembersInjector;
import competent.groove.feetport.ui.meetings.UpcomingMeetingsFragment;
import competent.groove.feetport.ui.meetings.UpcomingMeetingsFragment_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.ActivitySelectionController;
import competent.groove.feetport.ui.meetings.controller.ActivitySelectionController_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.ActivitySelectionFactory;
import competent.groove.feetport.ui.meetings.controller.ChooseContactController;
import competent.groove.feetport.ui.meetings.controller.ChooseContactController_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.ChooseContactFactory;
import competent.groove.feetport.ui.meetings.controller.MeetingsController;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsController;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsController_Factory;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsController_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsDetailsController;
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetings;
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetingsFactory;
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetings_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.CallLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.CallLogFeedbackActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.CallLogListActivity;
import competent.groove.feetport.ui.newCallTracking.CallLogListActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.CallTrackingPopupActivity;
import competent.groove.feetport.ui.newCallTracking.CallTrackingPopupActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.FilterResultCallLogActivity;
import competent.groove.feetport.ui.newCallTracking.SmsThreadListActivity;
import competent.groove.feetport.ui.newCallTracking.SmsThreadListActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.filter.CreateFilterCallLogActivity;
import competent.groove.feetport.ui.newCallTracking.filter.CreateFilterCallLogActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.filter.FilterCallLogFragment;
import competent.groove.feetport.ui.newCallTracking.filter.FilterCallLogFragment_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogCreateFilterPresenter;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogCreateFilterPresenterFactory;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogCreateFilterPresenter_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogFilterPresenter;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogFilterPresenterFactory;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogFilterPresenter_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.fragments.CallLogFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.CallLogFragment_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.fragments.ConnectFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.ConnectFragment_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsLogFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsLogFragment_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsThreadListFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsThreadListFragment_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.presenter.CallLogPresenter;
import competent.groove.feetport.ui.newCallTracking.presenter.CallLogPresenterFactory;
import competent.groove.feetport.ui.newCallTracking.presenter.CallLogPresenter_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenter;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenterFactory;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenter_MembersInjector;
import competent.groove.feetport.ui.newGeoAttendance.AttendanceInfoActivity;
import competent.groove.feetport.ui.newGeoAttendance.AttendanceInfoActivity_MembersInjector;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity_MembersInjector;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity_MembersInjector;
import competent.groove.feetport.ui.newMeeting.fragment.BeatPlanMeetingListFragment;
import competent.groove.feetport.ui.newMeeting.fragment.BeatPlanMeetingListFragment_MembersInjector;
import competent.groove.feetport.ui.newMeeting.fragment.NewMeetingListFragment;
import competent.groove.feetport.ui.newMeeting.fragment.NewMeetingListFragment_MembersInjector;
import competent.groove.feetport.ui.newMeeting.presenter.CreateMeetingPresenter;
import competent.groove.feetport.ui.newMeeting.presenter.CreateMeetingPresenterFactory;
import competent.groove.feetport.ui.newMeeting.presenter.CreateMeetingPresenter_MembersInjector;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenterFactory;
import competent.groove.feetport.ui.newRoutePlan.TaskReorderRouteActivity;
import competent.groove.feetport.ui.newRoutePlan.TaskReorderRouteActivity_MembersInjector;
import competent.groove.feetport.ui.newRoutePlan.fragments.TodayNewFragment;
import competent.groove.feetport.ui.newRoutePlan.fragments.TodayNewFragment_MembersInjector;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenter;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenterFactory;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import competent.groove.feetport.ui.newTask.TaskStageListActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.all.AllNewTaskDataFragment;
import competent.groove.feetport.ui.newTask.all.AllNewTaskDataFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.all.AllNewTaskFragment;
import competent.groove.feetport.ui.newTask.all.AllNewTaskFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserActivity;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserMvpPresenter;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserMvpPresenterFactory;
import competent.groove.feetport.ui.newTask.assignUser.SelectAssignUserMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.filter.CreateFilterTaskActivity;
import competent.groove.feetport.ui.newTask.filter.CreateFilterTaskActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.filter.FilterNewTaskFragment;
import competent.groove.feetport.ui.newTask.filter.FilterNewTaskFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment;
import competent.groove.feetport.ui.newTask.form.ActivityNewFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.form.ViewFormDataFragment;
import competent.groove.feetport.ui.newTask.form.ViewFormDataFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.me.MeDataFragment;
import competent.groove.feetport.ui.newTask.me.MeDataFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.me.MeFragment;
import competent.groove.feetport.ui.newTask.me.MeFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedActivity;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedFragment;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenterFactory;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterCreateMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterCreateMvpPresenterFactory;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterCreateMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterMvpPresenterFactory;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenterFactory;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterResultMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenterFactory;
import competent.groove.feetport.ui.newTask.presenter.TaskFullDetailPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenterFactory;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskTimelineMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskTimelineMvpPresenterFactory;
import competent.groove.feetport.ui.newTask.presenter.TaskTimelineMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.newTask.search.SearchAllDataFragment;
import competent.groove.feetport.ui.newTask.search.SearchAllDataFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity;
import competent.groove.feetport.ui.newTask.search.SearchTaskActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.summary.CreateSummaryFragment;
import competent.groove.feetport.ui.newTask.summary.CreateSummaryFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.summary.SummaryFragment;
import competent.groove.feetport.ui.newTask.summary.SummaryFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.team.TeamDataFragment;
import competent.groove.feetport.ui.newTask.team.TeamDataFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.team.TeamFragment;
import competent.groove.feetport.ui.newTask.team.TeamFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactFilterListActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactFilterListActivity_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactSelectionActivity;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactSelectionActivity_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.all.AllFragment;
import competent.groove.feetport.ui.newbeatplan.all.AllFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.connected.ConnectedFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ConnectedFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.connected.LastMonthFragment;
import competent.groove.feetport.ui.newbeatplan.connected.LastMonthFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.connected.LastWeekFragment;
import competent.groove.feetport.ui.newbeatplan.connected.LastWeekFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.connected.ThisMonthFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ThisMonthFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.connected.ThisWeekFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ThisWeekFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.filters.FiltersFragment;
import competent.groove.feetport.ui.newbeatplan.filters.FiltersFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.filters.NewCreateContactFilterActivity;
import competent.groove.feetport.ui.newbeatplan.filters.NewCreateContactFilterActivity_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.newTab.NewTabFragment;
import competent.groove.feetport.ui.newbeatplan.newTab.NewTabFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.AddContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenterFactory;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.FiltersPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.FiltersPresenterFactory;
import competent.groove.feetport.ui.newbeatplan.presenter.FiltersPresenter_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenterFactory;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.NewFiltersPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.NewFiltersPresenterFactory;
import competent.groove.feetport.ui.newbeatplan.presenter.NewFiltersPresenter_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.routeplan.CompletedRouteDataActivity;
import competent.groove.feetport.ui.newbeatplan.routeplan.CompletedRouteDataActivity_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.routeplan.RouteDataFragment;
import competent.groove.feetport.ui.newbeatplan.routeplan.RouteDataFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.routeplan.RoutePlanFragment;
import competent.groove.feetport.ui.newbeatplan.routeplan.RoutePlanFragment_MembersInjector;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesDetailedActivity;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesDetailedActivity_MembersInjector;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesFragment;
import competent.groove.feetport.ui.notificationCenter.fragments.MessagesFragment_MembersInjector;
import competent.groove.feetport.ui.notificationCenter.fragments.UpdatesFragment;
import competent.groove.feetport.ui.notificationCenter.fragments.UpdatesFragment_MembersInjector;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.MessagesDetailedPresenter;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.MessagesPresenter;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.UpdatesPresenter;
import competent.groove.feetport.ui.phoneUsage.NotificationCountActivity;
import competent.groove.feetport.ui.phoneUsage.NotificationCountActivity_MembersInjector;
import competent.groove.feetport.ui.phoneUsage.PhoneAnalyticsActivity;
import competent.groove.feetport.ui.phoneUsage.PhoneUsageActivity;
import competent.groove.feetport.ui.productView.ProductDetailActivity;
import competent.groove.feetport.ui.productView.ProductDetailActivity_MembersInjector;
import competent.groove.feetport.ui.productView.ProductFragment;
import competent.groove.feetport.ui.productView.ProductFragment_MembersInjector;
import competent.groove.feetport.ui.productView.presenter.ProductPresenter;
import competent.groove.feetport.ui.productView.presenter.ProductPresenter_Factory;
import competent.groove.feetport.ui.productView.presenter.ProductPresenter_MembersInjector;
import competent.groove.feetport.ui.reminders.ReminderActivity;
import competent.groove.feetport.ui.reminders.ReminderActivity_MembersInjector;
import competent.groove.feetport.ui.reminders.ReminderListFragment;
import competent.groove.feetport.ui.reminders.ReminderListFragment_MembersInjector;
import competent.groove.feetport.ui.reminders.RemindersFragment;
import competent.groove.feetport.ui.reminders.RemindersFragment_MembersInjector;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.ui.reminders.RemindersListActivity_MembersInjector;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenter;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenterFactory;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenter_MembersInjector;
import competent.groove.feetport.ui.routeplan.best.BestRouteActivity;
import competent.groove.feetport.ui.routeplan.best.BestRouteActivity_MembersInjector;
import competent.groove.feetport.ui.routeplan.best.presenter.BestRoutePresenter;
import competent.groove.feetport.ui.routeplan.best.presenter.BestRoutePresenterFactory;
import competent.groove.feetport.ui.routeplan.best.presenter.BestRoutePresenter_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity;
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.fragments.AllPendingTask;
import competent.groove.feetport.ui.routeplan.today.fragments.AllPendingTask_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.fragments.AllTaskFragment;
import competent.groove.feetport.ui.routeplan.today.fragments.AllTaskFragment_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.fragments.CompletedTodayRoute;
import competent.groove.feetport.ui.routeplan.today.fragments.CompletedTodayRoute_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.fragments.PendingTodayRoute;
import competent.groove.feetport.ui.routeplan.today.fragments.PendingTodayRoute_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenter;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenterFactory;
import competent.groove.feetport.ui.routeplan.today.presenter.PendingTodayRoutePresenter_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.presenter.TodayRoutePresenter;
import competent.groove.feetport.ui.routeplan.today.presenter.TodayRoutePresenterFactory;
import competent.groove.feetport.ui.routeplan.today.presenter.TodayRoutePresenter_MembersInjector;
import competent.groove.feetport.ui.routeplan.today_configuration.TodayConfigurationActivity;
import competent.groove.feetport.ui.routeplan.today_configuration.TodayConfigurationActivity_MembersInjector;
import competent.groove.feetport.ui.routeplan.today_configuration.presenter.TodayConfigurationPresenter;
import competent.groove.feetport.ui.scheduler.SchedulerActivity;
import competent.groove.feetport.ui.scheduler.SchedulerActivity_MembersInjector;
import competent.groove.feetport.ui.scheduler.fragments.SchedulerFragment;
import competent.groove.feetport.ui.scheduler.fragments.SchedulerFragment_MembersInjector;
import competent.groove.feetport.ui.scheduler.fragments.TerminateFragment;
import competent.groove.feetport.ui.scheduler.fragments.TerminateFragment_MembersInjector;
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenter;
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenterFactory;
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenter_MembersInjector;
import competent.groove.feetport.ui.scheduler.presenter.TerminatePresenter;
import competent.groove.feetport.ui.search.SearchActivity;
import competent.groove.feetport.ui.search.SearchActivity_MembersInjector;
import competent.groove.feetport.ui.search.SearchViewActivity;
import competent.groove.feetport.ui.search.SearchViewActivity_MembersInjector;
import competent.groove.feetport.ui.search.presenter.SearchViewPresenter;
import competent.groove.feetport.ui.settings.LanguageActivity;
import competent.groove.feetport.ui.settings.LanguageActivity_MembersInjector;
import competent.groove.feetport.ui.settings.SecurityActivity;
import competent.groove.feetport.ui.settings.SecurityActivity_MembersInjector;
import competent.groove.feetport.ui.settings.SettingsActivity;
import competent.groove.feetport.ui.settings.SettingsActivity_MembersInjector;
import competent.groove.feetport.ui.settings.downloadDrivers.DeviceDriversActivity;
import competent.groove.feetport.ui.settings.downloadDrivers.DeviceDriversActivity_MembersInjector;
import competent.groove.feetport.ui.settings.downloadDrivers.presenter.DeviceDriversPresenter;
import competent.groove.feetport.ui.settings.presenter.SecurityPresenter;
import competent.groove.feetport.ui.settings.presenter.SettingsPresenter;
import competent.groove.feetport.ui.settings.presenter.SettingsPresenter_Factory;
import competent.groove.feetport.ui.settings.presenter.SettingsPresenter_MembersInjector;
import competent.groove.feetport.ui.signature.SignatureAcknowledgement;
import competent.groove.feetport.ui.signature.SignatureAcknowledgement_MembersInjector;
import competent.groove.feetport.ui.signature.SignatureImage;
import competent.groove.feetport.ui.signature.SignatureImage_MembersInjector;
import competent.groove.feetport.ui.signature.SignatureLandscape;
import competent.groove.feetport.ui.signature.SignatureLandscape_MembersInjector;
import competent.groove.feetport.ui.signature.SignaturePortrait;
import competent.groove.feetport.ui.signature.SignaturePortrait_MembersInjector;
import competent.groove.feetport.ui.signature.presenter.SignaturePresenter;
import competent.groove.feetport.ui.signup.SignUp;
import competent.groove.feetport.ui.signup.SignUp_MembersInjector;
import competent.groove.feetport.ui.signup.presenter.SignUpPresenter;
import competent.groove.feetport.ui.signup.presenter.SignUpPresenter_Factory;
import competent.groove.feetport.ui.signup.presenter.SignUpPresenter_MembersInjector;
import competent.groove.feetport.ui.tapTargets.TapTargetsActivity;
import competent.groove.feetport.ui.tapTargets.TapTargetsActivity_MembersInjector;
import competent.groove.feetport.ui.tapTargets.presenter.TapTargetsPresenter;
import competent.groove.feetport.ui.tasklist.CustomerCollectionActivity;
import competent.groove.feetport.ui.tasklist.CustomerCollectionActivity_MembersInjector;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.ui.tasklist.FormsTaskList_MembersInjector;
import competent.groove.feetport.ui.tasklist.action_sheet.ActionMenuFragment;
import competent.groove.feetport.ui.tasklist.action_sheet.ActionMenuFragment_MembersInjector;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMeActivity;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMeActivity_MembersInjector;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMePresenter;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMePresenterFactory;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMePresenter_MembersInjector;
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment;
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment_MembersInjector;
import competent.groove.feetport.ui.tasklist.pending.PendingFragment;
import competent.groove.feetport.ui.tasklist.pending.PendingFragment_MembersInjector;
import competent.groove.feetport.ui.tasklist.presenter.ActionMvpPresenter;
import competent.groove.feetport.ui.tasklist.presenter.CustomerCollectionPresenter;
import competent.groove.feetport.ui.tasklist.presenter.TaskListPresenter;
import competent.groove.feetport.ui.tasklist.presenter.TaskListPresenterFactory;
import competent.groove.feetport.ui.tasklist.presenter.TaskListPresenter_MembersInjector;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenterFactory;
import competent.groove.feetport.ui.tasklist.presenter.TaskMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.tasklist.scheduled.ScheduledFragment;
import competent.groove.feetport.ui.tasklist.scheduled.ScheduledFragment_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.FilterResultTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.FilterResultTeamDirectoryActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.TeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.TeamDirectoryActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.filter.CreateFilterTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.filter.CreateFilterTeamDirectoryActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.filter.FilterTeamDirectoryFragment;
import competent.groove.feetport.ui.teamDirectory.filter.FilterTeamDirectoryFragment_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryCreateFilterPresenter;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryCreateFilterPresenterFactory;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryCreateFilterPresenter_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryFilterPresenter;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryFilterPresenterFactory;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryFilterPresenter_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberFragment;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberFragment_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberProfileActivity;
import competent.groove.feetport.ui.teamDirectory.subcriber.SubscriberProfileActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenter;
import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenterFactory;
import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenter_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.team.TeamListFragment;
import competent.groove.feetport.ui.teamDirectory.team.TeamListFragment_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.users.UserListFragment;
import competent.groove.feetport.ui.teamDirectory.users.UserListFragment_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.users.UserSelectionActivity;
import competent.groove.feetport.ui.teamDirectory.users.UserSelectionActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenterFactory;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter_MembersInjector;
import competent.groove.feetport.ui.tour.TakeTour;
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter;
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter_Factory;
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter_MembersInjector;
import competent.groove.feetport.ui.userlogin.LoginActivity;
import competent.groove.feetport.ui.userlogin.LoginActivity_MembersInjector;
import competent.groove.feetport.ui.userlogin.LoginPresenter;
import competent.groove.feetport.ui.userlogin.LoginPresenter_Factory;
import competent.groove.feetport.ui.userlogin.LoginPresenter_MembersInjector;
import competent.groove.feetport.ui.userprofile.UserProfileActivity;
import competent.groove.feetport.ui.userprofile.UserProfileActivity_MembersInjector;
import competent.groove.feetport.ui.userprofile.UserProfilePresenter;
import competent.groove.feetport.ui.userprofile.UserProfilePresenterFactory;
import competent.groove.feetport.ui.userprofile.UserProfilePresenter_MembersInjector;
import competent.groove.feetport.ui.video.player.VideoPlayerActivity;
import competent.groove.feetport.ui.voiceText.VoiceTextActivity;
import competent.groove.feetport.ui.voiceText.VoiceTextActivity_MembersInjector;
import competent.groove.feetport.utils.Logout;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.CustomAlertsFactory;
import competent.groove.feetport.utils.dialogs.CustomAlerts_MembersInjector;
import competent.groove.feetport.utils.dialogs.DialogPresenter;
import competent.groove.feetport.utils.dialogs.DialogPresenterFactory;
import competent.groove.feetport.utils.dialogs.DialogPresenter_MembersInjector;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component that builds the activity-level object graph on top of an ApplicationComponent and
 * hands out ActivityComponent subcomponents through createActivitySubcomponent.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {

    /**
     * Read directly by every ActivitySubcomponentImpl getter call. It must be non-null, or each of
     * those calls throws before its null check is reached.
     */
    private ApplicationComponent appComponent;
    private ContextProvider contextProvider;
    private DataManagerProvider dataManagerProvider;
    private PrefsDataManagerProvider prefsDataManagerProvider;
    private NetworkServiceProvider networkProvider;
    private RolesPermissionsProvider rolesPermissionsProvider;
    private MinioFileUploadingProvider minioFileUploadingProvider;
    private AwsRequestApiProvider awsRequestApiProvider;
    private AzureRequestApiProvider azureRequestApiProvider;
    private UploadProfilePicProvider uploadProfilePicProvider;
    private ApiHeadersProvider apiHeadersProvider;
    private FormDataProvider formDataProvider;
    /**
     * Each Provider<...Presenter> field below is wrapped in DoubleCheck, so it yields at most one
     * presenter per ActivityComponentImpl. Every subcomponent created from this instance shares
     * that presenter.
     */
    private Provider<DashboardPresenter> dashboardPresenterProvider;
    private TaskDataProvider taskDataProvider;
    private Provider<FormsPresenter> formsPresenterProvider;
    private Provider<AnalysisPresenter> analysisPresenterProvider;
    private Provider<CollectionSearchPresenter> collectionSearchPresenterProvider;
    private Provider<KioskPresenter> kioskPresenterProvider;
    private Provider<MeetingListPresenter> meetingListPresenterProvider;

    /**
     * Private, so instances come only from a Builder. All state is set in initialize before the
     * constructor returns.
     */
    private ActivityComponentImpl(Builder builder) {

        this.initialize(builder);
    }

    /**
     * Entry point for construction. The Builder's component must be set before the component is
     * built, since initialize passes it to every provider.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. A provider field must be assigned before any factory call that takes it;
     * a factory given a still-unassigned field receives null. Every provider below wraps the same
     * builder.component.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.component;
        this.contextProvider = new ContextProvider(builder.component);
        this.dataManagerProvider = new DataManagerProvider(builder.component);
        this.prefsDataManagerProvider = new PrefsDataManagerProvider(builder.component);
        this.networkProvider = new NetworkServiceProvider(builder.component);
        this.rolesPermissionsProvider = new RolesPermissionsProvider(builder.component);
        this.minioFileUploadingProvider = new MinioFileUploadingProvider(builder.component);
        this.awsRequestApiProvider = new AwsRequestApiProvider(builder.component);
        this.azureRequestApiProvider = new AzureRequestApiProvider(builder.component);
        this.uploadProfilePicProvider = new UploadProfilePicProvider(builder.component);
        this.apiHeadersProvider = new ApiHeadersProvider(builder.component);
        this.formDataProvider = new FormDataProvider(builder.component);
        // DoubleCheck.provider memoises the factory's result, so the presenter is created lazily
        // on first get() and returned unchanged after that, including across threads. Passing the
        // bare factory instead would build a new presenter on every get().
        this.dashboardPresenterProvider =
                DoubleCheck.provider(
                        DashboardPresenter_Factory.newInstance(
                                contextProvider,
                                dataManagerProvider,
                                prefsDataManagerProvider,
                                networkProvider,
                                rolesPermissionsProvider,
                                minioFileUploadingProvider,
                                awsRequestApiProvider,
                                azureRequestApiProvider,
                                uploadProfilePicProvider,
                                apiHeadersProvider,
                                formDataProvider));
        this.taskDataProvider = new TaskDataProvider(builder.component);
        this.formsPresenterProvider =
                DoubleCheck.provider(
                        FormsPresenterFactory.create(
                                dataManagerProvider,
                                networkProvider,
                                taskDataProvider,
                                apiHeadersProvider));
        // Same single-instance rule as above: one AnalysisPresenter per component, shared by all
        // subcomponents.
        this.analysisPresenterProvider = DoubleCheck.provider(
                AnalysisPresenterFactory.create(contextProvider, dataManagerProvider, prefsDataManagerProvider,
                        networkProvider, apiHeadersProvider));
        this.collectionSearchPresenterProvider =
                DoubleCheck.provider(
                        CollectionSearchPresenter_Factory.create(
                                networkProvider, dataManagerProvider, apiHeadersProvider));
        this.kioskPresenterProvider =
                DoubleCheck.provider(
                        KioskPresenterFactory.create(
                                dataManagerProvider, prefsDataManagerProvider, contextProvider));
        this.meetingListPresenterProvider = DoubleCheck.provider(
                MeetingListPresenterFactory.create(contextProvider, dataManagerProvider,
                        prefsDataManagerProvider, networkProvider, apiHeadersProvider));
    }

    /**
     * Returns a new subcomponent on every call. Presenters built inside it are new for each
     * request, while the DoubleCheck-wrapped presenters above stay shared.
     */
    @Override
    public ActivityComponent createActivitySubcomponent(ActivityModule activityModule) {
        return new ActivitySubcomponentImpl(activityModule);
    }

    /**
     * Non-static inner class, so it reaches the outer appComponent directly. Every dependency it
     * pulls from appComponent goes through Preconditions.checkNotNull. A null from any of those
     * getters fails fast with a NullPointerException carrying the given message, instead of
     * leaving a null field in the target.
     */
    private final class ActivitySubcomponentImpl implements ActivityComponent {
        private ActivityModule activityModule;

        /**
         * Builds the controller from four app-level dependencies, then runs member injection.
         * Injected fields are set only after the constructor returns, so the constructor cannot
         * rely on them.
         */
        private ChooseContactController chooseContactController() {
            ChooseContactController chooseContactController =
                    ChooseContactFactory.create(
                            Preconditions.checkNotNull(appComponent.getContext(),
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
            // Must run after create and before the controller is returned. Callers otherwise get
            // an object whose injected members are still unset.
            injectChooseContactController(chooseContactController);
            return chooseContactController;
        }

        /**
         * The only presenter here built with ActivityFactory.provideActivity(activityModule), so
         * it depends on the ActivityModule given to this subcomponent. Argument order follows the
         * factory's parameter list: data manager, prefs, activity, network service.
         */
        private NewCustomerTaskPresenter newCustomerTaskPresenter() {
            NewCustomerTaskPresenter newCustomerTaskPresenter =
                    NewCustomerTaskPresenterFactory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            ActivityFactory.provideActivity(activityModule),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(),
                                    "Cannot return null from a non-@Nullable component method"));
            // Member injection happens after construction, as in chooseContactController.
            injectNewCustomerTaskPresenter(newCustomerTaskPresenter);
            return newCustomerTaskPresenter;
        }

        /**
         * Not cached: every call builds and injects a fresh TemplatesPresenter.
         */
        private TemplatesPresenter templatesPresenter() {
            TemplatesPresenter templatesPresenter =
                    TemplatesPresenterFactory.create(
                            Preconditions.checkNotNull(
                                    appComponent.getContext(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(),
                                    "Cannot return null from a non-@Nullable component method"));
            injectTemplatesPresenter(templatesPresenter);
            return templatesPresenter;
        }

        /**
         * Shared members from BaseFragment_MembersInjector are set first, then the
         * CalendarActivity-specific ones. Returns the same instance passed in.
         */
        private CalendarActivity injectCalendarActivity(CalendarActivity activity) {
            BaseFragment_MembersInjector.injectNetworkError(activity, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(activity,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            CalendarActivity_MembersInjector.injectPrefsDataManager(activity,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            CalendarActivity_MembersInjector.injectCustomTapTarget(activity,
                    Preconditions.checkNotNull(appComponent.getCustomTapTarget(),
                            "Cannot return null from a non-@Nullable component method"));
            // A fresh presenter is created for each injection rather than reused.
            CalendarActivity_MembersInjector.injectMPresenter(activity, createCalendarPresenter());
            CalendarActivity_MembersInjector.injectMDataManager(activity,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            CalendarActivity_MembersInjector.injectLocationUtils(activity,
                    Preconditions.checkNotNull(appComponent.getLocationUtils(),
                            "Cannot return null from a non-@Nullable component method"));
            return activity;
        }

        /**
         * Only the API headers are field-injected here. The presenter's construction happens
         * elsewhere.
         */
        private CustomerDetailPresenter injectCustomerDetailPresenter(CustomerDetailPresenter presenter) {
            CustomerDetailPresenter_MembersInjector.injectMApiHeaders(presenter,
                    Preconditions.checkNotNull(appComponent.getApiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            return presenter;
        }

        /**
         * Two fields are filled, both from appComponent. Each getter is checked for null
         * separately.
         */
        private FormsNewPresenter injectFormsNewPresenter(FormsNewPresenter presenter) {
            FormsNewPresenter_MembersInjector.injectDataSettings(presenter,
                    Preconditions.checkNotNull(appComponent.getTaskData(),
                            "Cannot return null from a non-@Nullable component method"));
            FormsNewPresenter_MembersInjector.injectMApiHeaders(presenter,
                    Preconditions.checkNotNull(appComponent.getApiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            return presenter;
        }

        /**
         * Base members first, then the fragment's own. MyCompletedFragment receives three newly
         * created presenters per injection, while the remaining fields come straight from
         * appComponent.
         */
        private MyCompletedFragment injectMyCompletedFragment(MyCompletedFragment fragment) {
            BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(fragment,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectMPresenter(fragment, createTaskMvpPresenter());
            MyCompletedFragment_MembersInjector.injectMFinishPresenter(fragment, createFinishPresenter());
            MyCompletedFragment_MembersInjector.injectTaskFullDetailPresenter(fragment,
                    createTaskFullDetailPresenter());
            MyCompletedFragment_MembersInjector.injectPiwikTracker(fragment,
                    Preconditions.checkNotNull(appComponent.getPiwikTracker(),
                            "Cannot return null from a non-@Nullable component method"));
            // Both this field and injectDataManager further down are filled from
            // appComponent.getDataManager(). Each is a separate getter call.
            MyCompletedFragment_MembersInjector.injectMDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectCustomTapTarget(fragment,
                    Preconditions.checkNotNull(appComponent.getCustomTapTarget(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectMPrefsDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectFormSettings(fragment,
                    Preconditions.checkNotNull(appComponent.getFormData(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectRolesPermissions(fragment,
                    Preconditions.checkNotNull(appComponent.getRolesPermissions(),
                            "Cannot return null from a non-@Nullable component method"));
            MyCompletedFragment_MembersInjector.injectDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

        private PreviousPresenter injectPreviousPresenter(PreviousPresenter presenter) {
            PreviousPresenter_MembersInjector.injectTaskSettings(presenter,
                    Preconditions.checkNotNull(appComponent.getTaskData(),
                            "Cannot return null from a non-@Nullable component method"));
            return presenter;
        }

        /**
         * The only member set here is a newly created config presenter, so each injection gets its
         * own.
         */
        private ShortcutPresenter injectShortcutPresenter(ShortcutPresenter presenter) {
            ShortcutPresenter_MembersInjector.injectConfigPresenter(presenter, createModulesConfigPresenter());
            return presenter;
        }

        private UpcomingMeetingsFragment injectUpcomingMeetingsFragment(UpcomingMeetingsFragment fragment) {
            BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(fragment,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            UpcomingMeetingsFragment_MembersInjector.injectUpcomingMeetings(fragment, createUpcomingMeetings());
            UpcomingMeetingsFragment_MembersInjector.injectTaskData(fragment,
                    Preconditions.checkNotNull(appComponent.getTaskData(),
                            "Cannot return null from a non-@Nullable component method"));
            UpcomingMeetingsFragment_MembersInjector.injectCustomTapTarget(fragment,
                    Preconditions.checkNotNull(appComponent.getCustomTapTarget(),
                            "Cannot return null from a non-@Nullable component method"));
            UpcomingMeetingsFragment_MembersInjector.injectDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            UpcomingMeetingsFragment_MembersInjector.injectPrefsDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            UpcomingMeetingsFragment_MembersInjector.injectFormSettings(fragment,
                    Preconditions.checkNotNull(appComponent.getFormData(),
                            "Cannot return null from a non-@Nullable component method"));
            // Fetched again through createFinishPresenter, so this fragment's finish presenter is
            // separate from the one given to MyCompletedFragment.
            UpcomingMeetingsFragment_MembersInjector.injectMFinishPresenter(fragment, createFinishPresenter());
            return fragment;
        }

        /**
         * The last argument comes from ContextFactory.provideContext(activityModule), the only
         * other activityModule-dependent binding besides newCustomerTaskPresenter.
         */
        private ClaimFormPresenter claimFormPresenter() {
            ClaimFormPresenter claimFormPresenter =
                    ClaimFormPresenterFactory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            ContextFactory.provideContext(activityModule));
            injectClaimFormPresenter(claimFormPresenter);
            return claimFormPresenter;
        }

        private NewFiltersPresenter newFiltersPresenter() {
            NewFiltersPresenter newFiltersPresenter =
                    NewFiltersPresenterFactory.newInstance(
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
            injectNewFiltersPresenter(newFiltersPresenter);
            return newFiltersPresenter;
        }

        /**
         * Built with its constructor directly, and no member-injection step follows, so only its
         * two constructor arguments are set.
         */
        private TerminatePresenter terminatePresenter() {
            return new TerminatePresenter(
                    Preconditions.checkNotNull(
                            appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Base members first, then a new date presenter for each injected fragment.
         */
        private CalendarDateFragment injectCalendarDateFragment(CalendarDateFragment fragment) {
            BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(fragment,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            CalendarDateFragment_MembersInjector.injectMPresenter(fragment, provideCalendarDatePresenter());
            return fragment;
        }

        /**
         * The feed presenter is created per injection. The prefs and data manager fields come from
         * appComponent.
         */
        private CustomerFeedFragment injectCustomerFeedFragment(CustomerFeedFragment fragment) {
            BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(fragment,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            CustomerFeedFragment_MembersInjector.injectFeedPresenter(fragment, createCustomerFeedPresenter());
            CustomerFeedFragment_MembersInjector.injectPrefsDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            CustomerFeedFragment_MembersInjector.injectDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

        /**
         * Uses BaseActivity_MembersInjector for the shared members, then FormsTaskList's own. The
         * prefs data manager is fetched twice, once for each injector's field.
         */
        private FormsTaskList injectFormsTaskList(FormsTaskList list) {
            BaseActivity_MembersInjector.injectNetworkError(list, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(list,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(list,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(list,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            FormsTaskList_MembersInjector.injectPrefsDataManager(list,
                    Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            FormsTaskList_MembersInjector.injectMPresenter(list, provideTaskListPresenter());
            FormsTaskList_MembersInjector.injectPiwikTracker(list,
                    Preconditions.checkNotNull(appComponent.getPiwikTracker(),
                            "Cannot return null from a non-@Nullable component method"));
            return list;
        }

        /**
         * Base members first, then a new topics presenter and the app-level data manager. Returns
         * the same fragment instance for chaining.
         */
        private MyTopicsFragment injectMyTopicsFragment(MyTopicsFragment fragment) {
            BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(fragment,
                    Preconditions.checkNotNull(appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            MyTopicsFragment_MembersInjector.injectMPresenter(fragment, createMyTopicsPresenter());
            MyTopicsFragment_MembersInjector.injectDataManager(fragment,
                    Preconditions.checkNotNull(appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return fragment;
        }

    /**
     * Takes its context from activityModule through ContextFactory, not from
     * appComponent.getContext(). This presenter receives the activity-level context, while the
     * learning, collection-detail, meetings and timeline builders use the application-level one.
     */
    private ClaimManagementPresenter createClaimManagementPresenter() {
      return new ClaimManagementPresenter(
          ContextFactory.provideContext(activityModule),
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs only the application context. A null context from appComponent throws before the
     * presenter is built.
     */
    private NewLearningPresenter createNewLearningPresenter() {
      return new NewLearningPresenter(
          Preconditions.checkNotNull(
              appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Unlike the claim presenter, no context is passed here; only the data and prefs managers are
     * needed.
     */
    private CollectionDetailPresenter createCollectionDetailPresenter() {
      return new CollectionDetailPresenter(
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the controller from four application-level dependencies, then fills its injectable
     * fields. Any of the four getters returning null fails here with a NullPointerException
     * carrying the message below, before construction starts.
     */
    private NewMeetingsController createNewMeetingsController() {
      NewMeetingsController provided =
          NewMeetingsController_Factory.newInstance(
              Preconditions.checkNotNull(
                  appComponent.getContext(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getDataManager(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getNetworkService(),
                  "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getPrefsDataManager(),
                  "Cannot return null from a non-@Nullable component method"));
      // Members are injected only after the constructor returns, so fields filled here are still
      // null while the NewMeetingsController constructor runs. Keep this call before the return so
      // callers never see a half-injected controller.
      injectNewMeetingsController(provided);
      return provided;
    }

    /**
     * Same wiring as the claim presenter: activity-level context from activityModule, plus the
     * data and prefs managers from the application component.
     */
    private TodayConfigurationPresenter createTodayConfigurationPresenter() {
      return new TodayConfigurationPresenter(
          ContextFactory.provideContext(activityModule),
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The presenter is injected last, after all base-class members are in place.
     */
    private NewClaimActivity injectNewClaimActivity(NewClaimActivity instance) {
      // Base-class members are injected first, then the subclass's own fields. Every BaseActivity
      // subclass below repeats this fixed sequence: network error, data manager, prefs manager,
      // theme colour.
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
      NewClaimActivity_MembersInjector.injectMPresenter(instance, createNewClaimPresenter());
      return instance;
    }

    /**
     * Note the argument order (context, data manager, prefs, network service) differs from the
     * meetings controller's. It must match the TimelinePresenterFactory.newInstance signature.
     */
    private TimelinePresenter createTimelinePresenter() {
      TimelinePresenter provided =
          TimelinePresenterFactory.newInstance(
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
      // As with the meetings controller, the constructor runs before field injection.
      // TimelinePresenter must not read its injected fields from its constructor.
      injectTimelinePresenter(provided);
      return provided;
    }

    /**
     * Injects fields into a CalendarPresenter that was already constructed elsewhere. Only the API
     * headers are set, and the same instance is returned so the call can be chained.
     */
    private CalendarPresenter injectCalendarPresenter(CalendarPresenter instance) {
      CalendarPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Like the calendar presenter, only the API headers are injected. The passed-in instance is
     * returned unchanged otherwise.
     */
    private CustomerFeedPresenter injectCustomerFeedPresenter(CustomerFeedPresenter instance) {
      CustomerFeedPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private FragmentPreviousFollowUp injectFragmentPreviousFollowUp(
        FragmentPreviousFollowUp instance) {
      // BaseFragment subclasses receive only the network error and theme colour from the base
      // injector. Any data or prefs manager a fragment needs comes from its own members injector
      // afterwards.
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      FragmentPreviousFollowUp_MembersInjector.injectMPresenter(instance, createPreviousPresenter());
      return instance;
    }

    /**
     * The presenter is set before the fragment's own data manager, after the base-class members.
     */
    private UserListFragment injectUserListFragment(UserListFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // The presenter comes from this subcomponent rather than from appComponent, so it is not
      // null-checked here.
      UserListFragment_MembersInjector.injectPresenter(instance, createUserListPresenter());
      UserListFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Receives managers directly and no presenter.
     */
    private CustomerFragment injectCustomerFragment(CustomerFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      CustomerFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      CustomerFragment_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private ProductFragment injectProductFragment(ProductFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      ProductFragment_MembersInjector.injectMPresenter(instance, createProductPresenter());
      ProductFragment_MembersInjector.injectMDatamanager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      ProductFragment_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // The tap-target helper must also be non-null. A null from getCustomTapTarget() fails
      // injection of the whole fragment.
      ProductFragment_MembersInjector.injectCustomTapTarget(
          instance,
          Preconditions.checkNotNull(
              appComponent.getCustomTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Presenter first, then the data manager, after the base-class members.
     */
    private UpdatesFragment injectUpdatesFragment(UpdatesFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      UpdatesFragment_MembersInjector.injectMPresenter(instance, createUpdatesPresenter());
      UpdatesFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // The gallery presenter is obtained through a provide method rather than a create method,
      // unlike the other presenters here.
      GalleryFragment_MembersInjector.injectMPresenter(instance, provideGalleryPresenter());
      GalleryFragment_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      GalleryFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Standard base-activity sequence, then the sign-up presenter.
     */
    private SignUp injectSignUp(SignUp instance) {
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
      SignUp_MembersInjector.injectMPresenter(instance, createSignUpPresenter());
      return instance;
    }

    /**
     * The subclass fields are set in a fixed order: data manager, presenter, prefs manager.
     */
    private CalendarPurposeFragment injectCalendarPurposeFragment(CalendarPurposeFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      CalendarPurposeFragment_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      CalendarPurposeFragment_MembersInjector.injectMPresenter(instance, createCalendarPurposePresenter());
      CalendarPurposeFragment_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Base-activity members first, then a presenter from provideLocationAnalysisPresenter().
     */
    private ShowLocationTrackingPointsActivity injectShowLocationTrackingPointsActivity(
        ShowLocationTrackingPointsActivity instance) {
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
      ShowLocationTrackingPointsActivity_MembersInjector.injectMPresenter(
          instance, provideLocationAnalysisPresenter());
      return instance;
    }

    /**
     * The newer tracking screen uses the all-users list presenter and also requires non-null role
     * permissions.
     */
    private ShowLocationTrackingNewActivity injectShowLocationTrackingNewActivity(
        ShowLocationTrackingNewActivity instance) {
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
      ShowLocationTrackingNewActivity_MembersInjector.injectMPresenter(
          instance, createAllUserListPresenter());
      // A null from getRolesPermissions() throws here, after the presenter has already been
      // assigned.
      ShowLocationTrackingNewActivity_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(
              appComponent.getRolesPermissions(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Fills a NetworkError with API headers, alerts and the logout handler. The headers and logout
     * handler must be non-null or injection stops with a NullPointerException. The alerts come
     * from this subcomponent.
     */
    private NetworkError injectNetworkError(NetworkError instance) {
      NetworkError_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      NetworkError_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
      NetworkError_MembersInjector.injectLogout(
          instance,
          Preconditions.checkNotNull(
              appComponent.getLogout(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Standard base-activity sequence, then the OCR presenter from this subcomponent.
     */
    private ProcessOCRImage injectProcessOCRImage(ProcessOCRImage instance) {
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
      ProcessOCRImage_MembersInjector.injectMPresenter(instance, createProcessOCRPresenter());
      return instance;
    }

    /**
     * Base-activity members are injected first, then the screen's own prefs field.
     */
    private ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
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
      // Besides the base class's mPrefsManager, ProductDetailActivity has its own prefs field.
      // Both are filled from separate calls to getPrefsDataManager(), so dropping either leaves
      // that field null.
      ProductDetailActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

        /**
         * Member injection only: the caller constructs the presenter, and this fills in the API
         * headers and hands back the same instance.
         */
        private UserListPresenter injectUserListPresenter(UserListPresenter userListPresenter) {
            // Preconditions.checkNotNull throws NullPointerException with the given message when
            // getApiHeaders() returns null, so a presenter is never left holding null headers.
            UserListPresenter_MembersInjector.injectMApiHeaders(userListPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return userListPresenter;
        }

        /**
         * Constructor arguments are checked for null before the factory runs, so a null dependency
         * fails before any presenter exists.
         */
        private CommentsPresenter createCommentsPresenter() {
            CommentsPresenter commentsPresenter = CommentsPresenterFactory.newInstance(
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            // Field injection has to follow construction, because it needs the instance that the
            // factory returned.
            injectCommentsPresenter(commentsPresenter);
            return commentsPresenter;
        }

        /**
         * No member-injection step follows here, unlike the presenters. Everything this controller
         * receives comes through its constructor.
         */
        private NewMeetingsDetailsController createNewMeetingsDetailsController() {
            return new NewMeetingsDetailsController(
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * The factory takes no arguments, so every dependency of this presenter arrives through
         * injectTodayRoutePresenter after construction.
         */
        private TodayRoutePresenter createTodayRoutePresenter() {
            TodayRoutePresenter todayRoutePresenter = TodayRoutePresenterFactory.newInstance();
            injectTodayRoutePresenter(todayRoutePresenter);
            return todayRoutePresenter;
        }

        /**
         * Same single-field pattern as the other presenters: only API headers are set, and the
         * instance passed in is returned.
         */
        private CalendarPurposePresenter injectCalendarPurposePresenter(CalendarPurposePresenter calendarPurposePresenter) {
            CalendarPurposePresenter_MembersInjector.injectMApiHeaders(calendarPurposePresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return calendarPurposePresenter;
        }

        /**
         * Base-fragment fields are set before the subclass's own fields. That keeps the shared
         * fragment state in place whatever order the subclass injector uses.
         */
        private CustomerInfoFragment injectCustomerInfoFragment(CustomerInfoFragment customerInfoFragment) {
            // createNetworkError() is called on every injection and is not stored, so each
            // injected target gets whatever that call returns at that moment.
            BaseFragment_MembersInjector.injectNetworkError(customerInfoFragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(customerInfoFragment, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The presenter is built here through createCollectionDetailPresenter(), not looked
            // up. Re-injecting the same fragment replaces its presenter.
            CustomerInfoFragment_MembersInjector.injectMPresenter(customerInfoFragment, createCollectionDetailPresenter());
            CustomerInfoFragment_MembersInjector.injectPrefsDataManager(customerInfoFragment, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return customerInfoFragment;
        }

        /**
         * Like the customer-info fragment, but this one also receives the data manager directly.
         * Without it, the fragment's own data manager field stays unset.
         */
        private GalleryPickerFragment injectGalleryPickerFragment(GalleryPickerFragment galleryPickerFragment) {
            BaseFragment_MembersInjector.injectNetworkError(galleryPickerFragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(galleryPickerFragment, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // provideGalleryPresenter() is called once per injection, so each fragment injection
            // gets whatever that call returns then.
            GalleryPickerFragment_MembersInjector.injectMPresenter(galleryPickerFragment, provideGalleryPresenter());
            GalleryPickerFragment_MembersInjector.injectPrefsDataManager(galleryPickerFragment, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            GalleryPickerFragment_MembersInjector.injectDataManager(galleryPickerFragment, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return galleryPickerFragment;
        }

        /**
         * Base-activity fields (network error, data manager, prefs, theme colour) go first, then
         * this activity's presenter and prefs.
         */
        private NewCreateContactFilterActivity injectNewCreateContactFilterActivity(NewCreateContactFilterActivity newCreateContactFilterActivity) {
            // These four base-activity lines repeat in every activity injector below. Adding a
            // base field means updating each of them.
            BaseActivity_MembersInjector.injectNetworkError(newCreateContactFilterActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(newCreateContactFilterActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(newCreateContactFilterActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(newCreateContactFilterActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The presenter comes from newFiltersPresenter(), which is called once for each
            // injection.
            NewCreateContactFilterActivity_MembersInjector.injectMPresenter(newCreateContactFilterActivity, newFiltersPresenter());
            // The prefs data manager is requested again here, separately from the base-activity
            // injection above. Each field gets its own non-null check.
            NewCreateContactFilterActivity_MembersInjector.injectPrefsDataManager(newCreateContactFilterActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return newCreateContactFilterActivity;
        }

        /**
         * This presenter only needs API headers from this component.
         */
        private ProductPresenter injectProductPresenter(ProductPresenter productPresenter) {
            ProductPresenter_MembersInjector.injectMApiHeaders(productPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return productPresenter;
        }

        private SignUpPresenter injectSignUpPresenter(SignUpPresenter signUpPresenter) {
            SignUpPresenter_MembersInjector.injectMApiHeaders(signUpPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return signUpPresenter;
        }

        /**
         * Base fields are set first, then the presenter from provideUserProfilePresenter(). This
         * activity takes no extra prefs field of its own.
         */
        private UserProfileActivity injectUserProfileActivity(UserProfileActivity userProfileActivity) {
            BaseActivity_MembersInjector.injectNetworkError(userProfileActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(userProfileActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(userProfileActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(userProfileActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            UserProfileActivity_MembersInjector.injectMPresenter(userProfileActivity, provideUserProfilePresenter());
            return userProfileActivity;
        }

        /**
         * Four constructor dependencies, each checked before the factory runs. Member injection
         * then runs on the returned instance.
         */
        private ContactsPresenter createContactsPresenter() {
            ContactsPresenter contactsPresenter = ContactsPresenterFactory.newInstance(
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectContactsPresenter(contactsPresenter);
            return contactsPresenter;
        }

        /**
         * The dialog is constructed with the data and prefs managers. injectOCRSuggestionsDialog
         * then completes it before it is returned.
         */
        private OCRSuggestionsDialog createOCRSuggestionsDialog() {
            OCRSuggestionsDialog ocrSuggestionsDialog = OCRSuggestionsDialogFactory.create(
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            injectOCRSuggestionsDialog(ocrSuggestionsDialog);
            return ocrSuggestionsDialog;
        }

        /**
         * The context comes from the activity module, not the application component, so this
         * presenter is tied to the activity that owns this subcomponent.
         */
        private TodayTaskPresenter createTodayTaskPresenter() {
            TodayTaskPresenter todayTaskPresenter = TodayTaskPresenterFactory.create(
                    ContextFactory.provideContext(activityModule),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectTodayTaskPresenter(todayTaskPresenter);
            return todayTaskPresenter;
        }

        /**
         * Two fields are set: API headers, then prefs. Both are checked for null first.
         */
        private CallLogCreateFilterPresenter injectCallLogCreateFilterPresenter(CallLogCreateFilterPresenter callLogCreateFilterPresenter) {
            CallLogCreateFilterPresenter_MembersInjector.injectMApiHeaders(callLogCreateFilterPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            CallLogCreateFilterPresenter_MembersInjector.injectMPrefsDataManager(callLogCreateFilterPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return callLogCreateFilterPresenter;
        }

        /**
         * This injector sets the most fields. A new meetings controller and a new meetings
         * presenter are created for each call, not shared.
         */
        private CustomerMeetingActivity injectCustomerMeetingActivity(CustomerMeetingActivity customerMeetingActivity) {
            BaseActivity_MembersInjector.injectNetworkError(customerMeetingActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(customerMeetingActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(customerMeetingActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(customerMeetingActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            CustomerMeetingActivity_MembersInjector.injectMeetingsController(customerMeetingActivity, createMeetingsController());
            CustomerMeetingActivity_MembersInjector.injectMPresenter(customerMeetingActivity, createMeetingsPresenter());
            CustomerMeetingActivity_MembersInjector.injectPrefsDataManager(customerMeetingActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            // The tap target comes from the application component and has to be non-null like
            // every other lookup here.
            CustomerMeetingActivity_MembersInjector.injectTapTarget(customerMeetingActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            return customerMeetingActivity;
        }

        /**
         * The field name differs from the other presenters (injectApiHeaders, not
         * injectMApiHeaders), but the value has the same source.
         */
        private GalleryPresenter injectGalleryPresenter(GalleryPresenter galleryPresenter) {
            GalleryPresenter_MembersInjector.injectApiHeaders(galleryPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return galleryPresenter;
        }

        /**
         * After the base fields, five task-specific dependencies follow: prefs, form settings,
         * task settings, tracker and role permissions. Any one returning null aborts the injection
         * part-way, leaving the fields before it already set.
         */
        private NewCreateTaskActivity injectNewCreateTaskActivity(NewCreateTaskActivity newCreateTaskActivity) {
            BaseActivity_MembersInjector.injectNetworkError(newCreateTaskActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(newCreateTaskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(newCreateTaskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(newCreateTaskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            NewCreateTaskActivity_MembersInjector.injectPrefsDataManager(newCreateTaskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            NewCreateTaskActivity_MembersInjector.injectFormSettings(newCreateTaskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            NewCreateTaskActivity_MembersInjector.injectTaskSettings(newCreateTaskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            NewCreateTaskActivity_MembersInjector.injectPiwikTracker(newCreateTaskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
            NewCreateTaskActivity_MembersInjector.injectRolesPermissions(newCreateTaskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            return newCreateTaskActivity;
        }

        /**
         * Base fields, then a presenter from provideQuizPresenter() and the prefs data manager.
         */
        private QuizActivity injectQuizActivity(QuizActivity quizActivity) {
            BaseActivity_MembersInjector.injectNetworkError(quizActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(quizActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(quizActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(quizActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            QuizActivity_MembersInjector.injectMPresenter(quizActivity, provideQuizPresenter());
            QuizActivity_MembersInjector.injectPrefsDataManager(quizActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return quizActivity;
        }

        /**
         * No presenter is injected for this activity, only base fields and prefs.
         */
        private SignatureAcknowledgement injectSignatureAcknowledgement(SignatureAcknowledgement signatureAcknowledgement) {
            BaseActivity_MembersInjector.injectNetworkError(signatureAcknowledgement, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(signatureAcknowledgement, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(signatureAcknowledgement, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(signatureAcknowledgement, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            SignatureAcknowledgement_MembersInjector.injectPrefsDataManager(signatureAcknowledgement, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return signatureAcknowledgement;
        }

        /**
         * Member injection of API headers only, and the same instance is returned.
         */
        private UserProfilePresenter injectUserProfilePresenter(UserProfilePresenter userProfilePresenter) {
            UserProfilePresenter_MembersInjector.injectMApiHeaders(userProfilePresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return userProfilePresenter;
        }

        /**
         * The context comes from the activity module, like the today-task presenter. The other
         * three arguments come from the application component and are checked for null.
         */
        private CreateMeetingPresenter createCreateMeetingPresenter() {
            CreateMeetingPresenter createMeetingPresenter = CreateMeetingPresenterFactory.newInstance(
                    ContextFactory.provideContext(activityModule),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            // Runs after construction, so any dependency the factory needs must be a constructor
            // argument, not an injected field.
            injectCreateMeetingPresenter(createMeetingPresenter);
            return createMeetingPresenter;
        }

    /**
     * Builds a new OfferPresenter on each call from the app component's context, database,
     * preferences and network service. It then applies member injection.
     */
    private OfferPresenter createOfferPresenter() {
      Context context = ActivityComponentImpl.this.appComponent.getContext();
      // checkNotNull throws NullPointerException with this message when the app component returns
      // null. A missing dependency therefore fails here, while the presenter is being built, not
      // later inside it. Every getter below is guarded the same way.
      Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      Context arg0 = (Context) context;
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      DataManager arg1 = (DataManager) dataManager;
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      PrefsDataManager arg2 = (PrefsDataManager) prefsDataManager;
      ApiService2 networkService = ActivityComponentImpl.this.appComponent.getNetworkService();
      Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
      OfferPresenter instance = OfferPresenterFactory.create(arg0, arg1, arg2,(ApiService2) networkService );
      // Members are injected after the factory has constructed the presenter and before it is
      // returned. Callers never see a presenter whose injected fields are still unset.
      injectOfferPresenter(instance);
      return instance;
    }

    /**
     * Same pattern as createOfferPresenter, but without PrefsDataManager. Arguments are passed in
     * the order TopicsPresenterFactory.create expects.
     */
    private TopicsPresenter createTopicsPresenter() {
      Context context = ActivityComponentImpl.this.appComponent.getContext();
      Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      Context arg0 = (Context) context;
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      DataManager arg1 = (DataManager) dataManager;
      ApiService2 networkService = ActivityComponentImpl.this.appComponent.getNetworkService();
      Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
      TopicsPresenter instance = TopicsPresenterFactory.newInstance(arg0, arg1, (ApiService2 )networkService);
      injectTopicsPresenter(instance);
      return instance;
    }

    /**
     * Base-activity members are injected first, then the CallLogFeedbackActivity fields.
     * Base-class fields are therefore already set when subclass injection runs.
     */
    private CallLogFeedbackActivity injectCallLogFeedbackActivity(
            CallLogFeedbackActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      // DataManager is fetched a second time for the subclass field. Both fields hold whatever the
      // getter returns on each call, so they match only if the app component returns the same
      // object each time.
      DataManager dataManager2 = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager2, "Cannot return null from a non-@Nullable component method");
      CallLogFeedbackActivity_MembersInjector.injectDataManager(instance, (DataManager) dataManager2);
      // The feedback presenter is created fresh for this activity instance.
      CallLogFeedbackActivity_MembersInjector.injectMPresenter(instance, createFeedBackPresenter());
      return instance;
    }

    /**
     * Fragments get only networkError and theme colour from the base injector. DataManager and
     * PrefsDataManager are injected into the fragment's own fields below.
     */
    private CustomerMeetingFragment injectCustomerMeetingFragment(CustomerMeetingFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      CustomerMeetingFragment_MembersInjector.injectMPresenter(instance, createMeetingsPresenter());
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      CustomerMeetingFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager);
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      CustomerMeetingFragment_MembersInjector.injectDataManager(instance, (DataManager) dataManager);
      return instance;
    }

    /**
     * Only base-activity members plus a second PrefsDataManager reference are injected. The
     * activity gets no presenter from this method.
     */
    private GeoAttendanceActivity injectGeoAttendanceActivity(GeoAttendanceActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      // The subclass keeps its own PrefsDataManager field, separate from the base-class
      // mPrefsManager set above.
      PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager2, "Cannot return null from a non-@Nullable component method");
      GeoAttendanceActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager2);
      return instance;
    }

    /**
     * This activity gets the most dependencies here: two presenters, data and preference managers,
     * roles permissions and a config presenter. All are set after the base-activity members.
     */
    private NewCustomerDetailActivity injectNewCustomerDetailActivity(
            NewCustomerDetailActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      // The beat-action presenter is injected before mPresenter. Both are created per activity,
      // not shared.
      NewCustomerDetailActivity_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      NewCustomerDetailActivity_MembersInjector.injectMPresenter(instance, provideCustomerDetailPresenter());
      PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager2, "Cannot return null from a non-@Nullable component method");
      NewCustomerDetailActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager2);
      DataManager dataManager2 = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager2, "Cannot return null from a non-@Nullable component method");
      NewCustomerDetailActivity_MembersInjector.injectDataManager(instance, (DataManager) dataManager2);
      // RolesPermissions is required non-null, like the other app-wide objects. A null here stops
      // the injection.
      RolesPermissions rolesPermissions = ActivityComponentImpl.this.appComponent.getRolesPermissions();
      Preconditions.checkNotNull(rolesPermissions, "Cannot return null from a non-@Nullable component method");
      NewCustomerDetailActivity_MembersInjector.injectRolesPermissions(instance, (RolesPermissions) rolesPermissions);
      NewCustomerDetailActivity_MembersInjector.injectConfigPresenter(instance, createModulesConfigPresenter());
      return instance;
    }

    /**
     * Base-activity members first, then the quiz answers presenter and a subclass PrefsDataManager
     * reference.
     */
    private QuizAnswersActivity injectQuizAnswersActivity(QuizAnswersActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      QuizAnswersActivity_MembersInjector.injectMPresenter(instance, createQuizAnswersPresenter());
      PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager2, "Cannot return null from a non-@Nullable component method");
      QuizAnswersActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager2);
      return instance;
    }

    /**
     * Only base-activity members and a new signature presenter are injected. This activity gets no
     * subclass data-manager fields.
     */
    private SignatureImage injectSignatureImage(SignatureImage instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      SignatureImage_MembersInjector.injectMPresenter(instance, createSignaturePresenter());
      return instance;
    }

    /**
     * The user list presenter is injected before the subclass DataManager field.
     */
    private UserProfileTeamDirectoryActivity injectUserProfileTeamDirectoryActivity(
            UserProfileTeamDirectoryActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      UserProfileTeamDirectoryActivity_MembersInjector.injectPresenter(instance, createUserListPresenter());

      DataManager dataManager2 = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager2, "Cannot return null from a non-@Nullable component method");
      UserProfileTeamDirectoryActivity_MembersInjector.injectDataManager(instance, (DataManager) dataManager2);

      return instance;
    }


    private CreateTaskFromContactPresenter createCreateTaskFromContactPresenter() {
      // This presenter takes its Context from activityModule through ContextFactory, not from the
      // app component as createOfferPresenter and createTopicsPresenter do. The three presenters
      // built this way depend on activityModule being set before they are created.
      Context context = ContextFactory.provideContext(activityModule);
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      DataManager arg1 = (DataManager) dataManager;
      ApiService2 networkService = ActivityComponentImpl.this.appComponent.getNetworkService();
      Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
      ApiService2 arg2 = (ApiService2) networkService;
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      CreateTaskFromContactPresenter instance = CreateTaskFromContactPresenterFactory.create(context, arg1, arg2, (PrefsDataManager) prefsDataManager);
      injectCreateTaskFromContactPresenter(instance);
      return instance;
    }

    /**
     * Argument order differs from the other factories: DataManager comes first and Context second.
     * The Context comes from activityModule.
     */
    private OrderDispatchPresenter createOrderDispatchPresenter() {
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      DataManager arg0 = (DataManager) dataManager;
      Context context = ContextFactory.provideContext(activityModule);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      OrderDispatchPresenter instance = OrderDispatchPresenterFactory.create(arg0, context, (PrefsDataManager) prefsDataManager);
      injectOrderDispatchPresenter(instance);
      return instance;
    }

    /**
     * UpcomingMeetingsFactory takes the Context last. Reordering these arguments to match the
     * other factories would not match its create signature.
     */
    private UpcomingMeetings createUpcomingMeetings() {
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      DataManager arg0 = (DataManager) dataManager;
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      // The Context comes from activityModule, so it follows the subcomponent's module and not the
      // app component.
      Context arg2 = ContextFactory.provideContext(activityModule);
      UpcomingMeetings instance = UpcomingMeetingsFactory.create(arg0, (PrefsDataManager) prefsDataManager, arg2);
      injectUpcomingMeetings(instance);
      return instance;
    }

    /**
     * The presenter gets only API headers and preferences. Unlike the activities and fragments, it
     * has no base-class injection step.
     */
    private CallLogFilterPresenter injectCallLogFilterPresenter(CallLogFilterPresenter instance) {
      ApiHeaders apiHeaders = ActivityComponentImpl.this.appComponent.getApiHeaders();
      Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
      CallLogFilterPresenter_MembersInjector.injectMApiHeaders(instance, (ApiHeaders) apiHeaders);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      CallLogFilterPresenter_MembersInjector.injectMPrefsDataManager(instance, (PrefsDataManager) prefsDataManager);
      return instance;
    }

    /**
     * Both the reminder presenter and the contacts presenter are produced per fragment instance.
     * They are set after the base-fragment members.
     */
    private CustomerReminderFragment injectCustomerReminderFragment(
            CustomerReminderFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      CustomerReminderFragment_MembersInjector.injectMPresenter(instance, provideCustomerReminderPresenter());
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      CustomerReminderFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager);
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      CustomerReminderFragment_MembersInjector.injectDataManager(instance, (DataManager) dataManager);
      // The contacts presenter is injected last. Code run during earlier injection steps cannot
      // rely on it being set.
      CustomerReminderFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
      return instance;
    }

    /**
     * GraphsFragment is the only injection target here that draws its presenter from an
     * outer-component provider.
     */
    private GraphsFragment injectGraphsFragment(GraphsFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      // The analysis presenter comes from the outer component's provider, not from a create method
      // here. Whether fragments share one instance depends on how that provider was built, not on
      // this method.
      GraphsFragment_MembersInjector.injectAnalysisPresenter(instance, ActivityComponentImpl.this.analysisPresenterProvider.get());
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      GraphsFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager);
      return instance;
    }

    /**
     * This fragment holds three presenters: task, contacts and task-from-contact. The last is
     * built with the activityModule Context, so injecting this fragment depends on activityModule
     * being set.
     */
    private NewCustomerTaskFragment injectNewCustomerTaskFragment(
            NewCustomerTaskFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      NewCustomerTaskFragment_MembersInjector.injectTaskPresenter(instance, newCustomerTaskPresenter());
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      NewCustomerTaskFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager);
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      NewCustomerTaskFragment_MembersInjector.injectDataManager(instance, (DataManager) dataManager);
      NewCustomerTaskFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
      // createCreateTaskFromContactPresenter runs its own member injection before the presenter is
      // handed to the fragment.
      NewCustomerTaskFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
      return instance;
    }

    /**
     * Base-activity members first, then the learning presenter and a separate subclass
     * PrefsDataManager reference.
     */
    private QuizLearningActivity injectQuizLearningActivity(QuizLearningActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) dataManager);
      PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) prefsDataManager);
      ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) modifyThemeColour);
      QuizLearningActivity_MembersInjector.injectMPresenter(instance, provideQuizLearningPresenter());
      PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager2, "Cannot return null from a non-@Nullable component method");
      QuizLearningActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) prefsDataManager2);
      // The same instance is returned so callers can inject and use the object in one expression.
      return instance;
    }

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
            OrderPresenter presenter = OrderPresenterFactory.create(Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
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
            CallLogFragment_MembersInjector.injectCallLogPresenter(instance, createCallLogPresenter());
            CallLogFragment_MembersInjector.injectIntentFilterPresenter(instance, newIntentFilterPresenter());
            CallLogFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            CallLogFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            CallLogFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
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
            IcLeadFragment_MembersInjector.injectConfigPresenter(instance, createModulesConfigPresenter());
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

        /**
         * Sets the fields declared on the base activity first, then the fields declared on
         * QuizSubmissionActivity itself. Each dependency goes through Preconditions.checkNotNull,
         * so a null from the application component throws NullPointerException at once instead of
         * surfacing later in the activity. If a check throws partway, the fields set before it
         * stay set and the rest stay unset.
         */
        private QuizSubmissionActivity injectQuizSubmissionActivity(QuizSubmissionActivity quizSubmissionActivity) {
            BaseActivity_MembersInjector.injectNetworkError(quizSubmissionActivity, createNetworkError());
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(quizSubmissionActivity, dataManager);
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(quizSubmissionActivity, prefsDataManager);
            ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
            Preconditions.checkNotNull((Object) modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(quizSubmissionActivity, modifyThemeColour);
            // Fetched again rather than reusing dataManager. The base field and this field hold
            // the same object only if getDataManager returns the same instance on every call.
            DataManager dataManager2 = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager2, "Cannot return null from a non-@Nullable component method");
            QuizSubmissionActivity_MembersInjector.injectDataManager(quizSubmissionActivity, dataManager2);
            PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager2, "Cannot return null from a non-@Nullable component method");
            QuizSubmissionActivity_MembersInjector.injectPrefsDataManager(quizSubmissionActivity, prefsDataManager2);
            return quizSubmissionActivity;
        }

        /**
         * Unlike the quiz activity, this one gets no extra DataManager or PrefsDataManager field
         * of its own, only the base-activity fields and a presenter.
         */
        private NewLearningActivity injectNewLearningActivity(NewLearningActivity newLearningActivity) {
            BaseActivity_MembersInjector.injectNetworkError(newLearningActivity, createNetworkError());
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(newLearningActivity, dataManager);
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(newLearningActivity, prefsDataManager);
            ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
            Preconditions.checkNotNull((Object) modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(newLearningActivity, modifyThemeColour);
            NewLearningActivity_MembersInjector.injectMPresenter(newLearningActivity, createNewLearningPresenter());
            return newLearningActivity;
        }

        /**
         * Fragments go through BaseFragment_MembersInjector, which sets only the network error and
         * theme colour. The prefs and data managers are set by the fragment's own injector
         * instead.
         */
        private CustomerTaskFragment injectCustomerTaskFragment(CustomerTaskFragment customerTaskFragment) {
            BaseFragment_MembersInjector.injectNetworkError(customerTaskFragment, createNetworkError());
            ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
            Preconditions.checkNotNull((Object) modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(customerTaskFragment, modifyThemeColour);
            // Three separate presenters are set on this fragment. Each one comes from its own
            // create or provide call during this injection.
            CustomerTaskFragment_MembersInjector.injectMPresenter(customerTaskFragment, createCustomerTaskPresenter());
            CustomerTaskFragment_MembersInjector.injectTaskFromContactPresenter(customerTaskFragment, createCreateTaskFromContactPresenter());
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            CustomerTaskFragment_MembersInjector.injectMPrefsDataManager(customerTaskFragment, prefsDataManager);
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            CustomerTaskFragment_MembersInjector.injectDataManager(customerTaskFragment, dataManager);
            CustomerTaskFragment_MembersInjector.injectContactsPresenter(customerTaskFragment, createContactsPresenter());
            return customerTaskFragment;
        }

        /**
         * VideosFragment and VideosPickerFragment each call provideVideosPresenter separately. The
         * factory and the presenter's member injection run again for each fragment rather than
         * being shared through this component.
         */
        private VideosFragment injectVideosFragment(VideosFragment videosFragment) {
            BaseFragment_MembersInjector.injectNetworkError(videosFragment, createNetworkError());
            ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
            Preconditions.checkNotNull((Object) modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(videosFragment, modifyThemeColour);
            VideosFragment_MembersInjector.injectMPresenter(videosFragment, provideVideosPresenter());
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            VideosFragment_MembersInjector.injectPrefsDataManager(videosFragment, prefsDataManager);
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            VideosFragment_MembersInjector.injectDataManager(videosFragment, dataManager);
            return videosFragment;
        }

        private VideosPickerFragment injectVideosPickerFragment(VideosPickerFragment videosPickerFragment) {
            BaseFragment_MembersInjector.injectNetworkError(videosPickerFragment, createNetworkError());
            ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
            Preconditions.checkNotNull((Object) modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(videosPickerFragment, modifyThemeColour);
            VideosPickerFragment_MembersInjector.injectMPresenter(videosPickerFragment, provideVideosPresenter());
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            VideosPickerFragment_MembersInjector.injectPrefsDataManager(videosPickerFragment, prefsDataManager);
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            VideosPickerFragment_MembersInjector.injectDataManager(videosPickerFragment, dataManager);
            return videosPickerFragment;
        }

        /**
         * Also needs a CustomTapTarget from the application component, which the other fragments
         * here do not receive.
         */
        private InfoFragmnet injectInfoFragment(InfoFragmnet infoFragmnet) {
            BaseFragment_MembersInjector.injectNetworkError(infoFragmnet, createNetworkError());
            ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
            Preconditions.checkNotNull((Object) modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(infoFragmnet, modifyThemeColour);
            InfoFragmnet_MembersInjector.injectMPresenter(infoFragmnet, newInfoPresenter());
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            InfoFragmnet_MembersInjector.injectMPrefsDataManager(infoFragmnet, prefsDataManager);
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            InfoFragmnet_MembersInjector.injectMDataManager(infoFragmnet, dataManager);
            CustomTapTarget customTapTarget = ActivityComponentImpl.this.appComponent.getCustomTapTarget();
            Preconditions.checkNotNull((Object) customTapTarget, "Cannot return null from a non-@Nullable component method");
            InfoFragmnet_MembersInjector.injectCustomTapTarget(infoFragmnet, customTapTarget);
            return infoFragmnet;
        }

        /**
         * Only member fields are set here, so the caller constructs the presenter and passes it
         * in. Nothing from the activity module is used, and the presenter gets only the API
         * headers and prefs.
         */
        private CallLogPresenter injectCallLogPresenter(CallLogPresenter callLogPresenter) {
            ApiHeaders apiHeaders = ActivityComponentImpl.this.appComponent.getApiHeaders();
            Preconditions.checkNotNull((Object) apiHeaders, "Cannot return null from a non-@Nullable component method");
            CallLogPresenter_MembersInjector.injectMApiHeaders(callLogPresenter, apiHeaders);
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            CallLogPresenter_MembersInjector.injectMPrefsDataManager(callLogPresenter, prefsDataManager);
            return callLogPresenter;
        }

        /**
         * Same shape as the call log presenter: API headers first, then prefs. No Activity or
         * DataManager is supplied.
         */
        private SmsLogPresenter injectSmsLogPresenter(SmsLogPresenter smsLogPresenter) {
            ApiHeaders apiHeaders = ActivityComponentImpl.this.appComponent.getApiHeaders();
            Preconditions.checkNotNull((Object) apiHeaders, "Cannot return null from a non-@Nullable component method");
            SmsLogPresenter_MembersInjector.injectMApiHeaders(smsLogPresenter, apiHeaders);
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            SmsLogPresenter_MembersInjector.injectMPrefsDataManager(smsLogPresenter, prefsDataManager);
            return smsLogPresenter;
        }

        /**
         * Base-activity fields come first, then the subclass DataManager and the feedback
         * presenter.
         */
        private CallNotDetectLogFeedbackActivity injectCallNotDetectLogFeedbackActivity(CallNotDetectLogFeedbackActivity callNotDetectLogFeedbackActivity) {
            BaseActivity_MembersInjector.injectNetworkError(callNotDetectLogFeedbackActivity, createNetworkError());
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(callNotDetectLogFeedbackActivity, dataManager);
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(callNotDetectLogFeedbackActivity, prefsDataManager);
            ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
            Preconditions.checkNotNull((Object) modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(callNotDetectLogFeedbackActivity, modifyThemeColour);
            DataManager dataManager2 = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager2, "Cannot return null from a non-@Nullable component method");
            CallNotDetectLogFeedbackActivity_MembersInjector.injectDataManager(callNotDetectLogFeedbackActivity, dataManager2);
            CallNotDetectLogFeedbackActivity_MembersInjector.injectMPresenter(callNotDetectLogFeedbackActivity, createFeedBackPresenter());
            return callNotDetectLogFeedbackActivity;
        }

        /**
         * Receives the most dependencies of the activities here: the base fields, a DataManager
         * and PrefsDataManager of its own, and three presenters.
         */
        private NewMeetingDetail2Activity injectNewMeetingDetail2Activity(NewMeetingDetail2Activity newMeetingDetail2Activity) {
            BaseActivity_MembersInjector.injectNetworkError(newMeetingDetail2Activity, createNetworkError());
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(newMeetingDetail2Activity, dataManager);
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(newMeetingDetail2Activity, prefsDataManager);
            ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
            Preconditions.checkNotNull((Object) modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(newMeetingDetail2Activity, modifyThemeColour);
            DataManager dataManager2 = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager2, "Cannot return null from a non-@Nullable component method");
            NewMeetingDetail2Activity_MembersInjector.injectDataManager(newMeetingDetail2Activity, dataManager2);
            NewMeetingDetail2Activity_MembersInjector.injectTaskFromContactPresenter(newMeetingDetail2Activity, createCreateTaskFromContactPresenter());
            PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager2, "Cannot return null from a non-@Nullable component method");
            NewMeetingDetail2Activity_MembersInjector.injectPrefsDataManager(newMeetingDetail2Activity, prefsDataManager2);
            // Unlike the other presenters in this method, this one comes from the outer
            // component's provider rather than being built here. Whether each get() returns a new
            // object depends on how that provider was set up.
            NewMeetingDetail2Activity_MembersInjector.injectMPresenter(newMeetingDetail2Activity, (MeetingListPresenter) ActivityComponentImpl.this.meetingListPresenterProvider.get());
            NewMeetingDetail2Activity_MembersInjector.injectIntentFilterPresenter(newMeetingDetail2Activity, newIntentFilterPresenter());
            return newMeetingDetail2Activity;
        }

        /**
         * Presenter member injection: API headers, then a network error, then the form data, which
         * is stored through injectFormSettings.
         */
        private CustomerSalesPresenter injectCustomerSalesPresenter(CustomerSalesPresenter customerSalesPresenter) {
            ApiHeaders apiHeaders = ActivityComponentImpl.this.appComponent.getApiHeaders();
            Preconditions.checkNotNull((Object) apiHeaders, "Cannot return null from a non-@Nullable component method");
            CustomerSalesPresenter_MembersInjector.injectMApiHeaders(customerSalesPresenter, apiHeaders);
            CustomerSalesPresenter_MembersInjector.injectNetworkError(customerSalesPresenter, createNetworkError());
            FormData formData = ActivityComponentImpl.this.appComponent.getFormData();
            Preconditions.checkNotNull((Object) formData, "Cannot return null from a non-@Nullable component method");
            CustomerSalesPresenter_MembersInjector.injectFormSettings(customerSalesPresenter, formData);
            return customerSalesPresenter;
        }

        /**
         * ImageView is injected through BaseActivity_MembersInjector, so it is handled as an
         * activity and receives the base-activity fields.
         */
        private ImageView injectImageView(ImageView imageView) {
            BaseActivity_MembersInjector.injectNetworkError(imageView, createNetworkError());
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(imageView, dataManager);
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(imageView, prefsDataManager);
            ModifyThemeColour modifyThemeColour = ActivityComponentImpl.this.appComponent.getModifyThemeColour();
            Preconditions.checkNotNull((Object) modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(imageView, modifyThemeColour);
            // A second PrefsDataManager lookup for the ImageView's own field. It is the same
            // object as the base field only if the application component returns one instance.
            PrefsDataManager prefsDataManager2 = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager2, "Cannot return null from a non-@Nullable component method");
            ImageView_MembersInjector.injectPrefsDataManager(imageView, prefsDataManager2);
            return imageView;
        }

        /**
         * Built directly with its constructor, and no member injection step runs afterward.
         * Everything this presenter needs must therefore come through these three arguments.
         */
        private CustomerCollectionPresenter provideCustomerCollectionPresenter() {
            Context context = ActivityComponentImpl.this.appComponent.getContext();
            Preconditions.checkNotNull((Object) context, "Cannot return null from a non-@Nullable component method");
            Context context2 = context;
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            // Argument order must match the CustomerCollectionPresenter constructor: Context,
            // DataManager, PrefsDataManager.
            return new CustomerCollectionPresenter(context2, dataManager2, prefsDataManager);
        }

        /**
         * The presenter is built through its factory first, and its member fields are filled
         * afterward. Code in its constructor cannot rely on any member-injected field, because
         * those are still unset at that point.
         */
        private UserProfilePresenter provideUserProfilePresenter() {
            Context context = ActivityComponentImpl.this.appComponent.getContext();
            Preconditions.checkNotNull((Object) context, "Cannot return null from a non-@Nullable component method");
            Context context2 = context;
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            ApiService2 networkService = ActivityComponentImpl.this.appComponent.getNetworkService();
            Preconditions.checkNotNull((Object) networkService, "Cannot return null from a non-@Nullable component method");
            // Argument order follows the factory: context, prefs, data, network service. This
            // differs from the order the values are fetched in the other provide methods.
            UserProfilePresenter create = UserProfilePresenterFactory.create(context2, prefsDataManager2, dataManager2, networkService);
            injectUserProfilePresenter(create);
            return create;
        }

        /**
         * Same two-step build: factory first, then member injection on the returned instance. A
         * null from either getter stops the build before the presenter exists.
         */
        private PageBreakPresenter providePageBreakPresenter() {
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            // newInstance receives only the data and prefs managers. Anything else the presenter
            // needs arrives through injectPageBreakPresenter.
            PageBreakPresenter create = PageBreakPresenterFactory.newInstance(dataManager2, prefsDataManager);
            injectPageBreakPresenter(create);
            return create;
        }

        /**
         * Needs the network service but no PrefsDataManager. The leaderboard overview gets its
         * prefs, if any, only through member injection.
         */
        private OverviewPresenter provideOverviewPresenter() {
            Context context = ActivityComponentImpl.this.appComponent.getContext();
            Preconditions.checkNotNull((Object) context, "Cannot return null from a non-@Nullable component method");
            Context context2 = context;
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            ApiService2 networkService = ActivityComponentImpl.this.appComponent.getNetworkService();
            Preconditions.checkNotNull((Object) networkService, "Cannot return null from a non-@Nullable component method");
            OverviewPresenter create = OverviewPresenterFactory.create(context2, dataManager2, networkService);
            injectOverviewPresenter(create);
            return create;
        }

        /**
         * Each call builds a new presenter through the factory and runs its member injection, so
         * callers do not share one instance through this method.
         */
        private VideosPresenter provideVideosPresenter() {
            Context context = ActivityComponentImpl.this.appComponent.getContext();
            Preconditions.checkNotNull((Object) context, "Cannot return null from a non-@Nullable component method");
            Context context2 = context;
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            ApiService2 networkService = ActivityComponentImpl.this.appComponent.getNetworkService();
            Preconditions.checkNotNull((Object) networkService, "Cannot return null from a non-@Nullable component method");
            // Argument order must match VideosPresenterFactory.create: Context, DataManager,
            // PrefsDataManager, ApiService2.
            VideosPresenter create = VideosPresenterFactory.create(context2, dataManager2, prefsDataManager2, networkService);
            injectVideosPresenter(create);
            return create;
        }

        /**
         * This is the only provider here that uses the activity module. It must be set on this
         * subcomponent before this runs, because the Activity comes from it.
         */
        private CustomerDetailPresenter provideCustomerDetailPresenter() {
            DataManager dataManager = ActivityComponentImpl.this.appComponent.getDataManager();
            Preconditions.checkNotNull((Object) dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = ActivityComponentImpl.this.appComponent.getPrefsDataManager();
            Preconditions.checkNotNull((Object) prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            // The Activity from the module is not passed through checkNotNull like the
            // application-component values, so a null from it reaches the presenter unchecked.
            Activity provideActivity = ActivityFactory.provideActivity(this.activityModule);
            ApiService2 networkService = ActivityComponentImpl.this.appComponent.getNetworkService();
            Preconditions.checkNotNull((Object) networkService, "Cannot return null from a non-@Nullable component method");
            CustomerDetailPresenter newInstance = CustomerDetailPresenterFactory.newInstance(dataManager2, prefsDataManager2, provideActivity, networkService);
            // Member injection runs after newInstance returns. The Activity and network service
            // are usable in the constructor, but injected fields are not.
            injectCustomerDetailPresenter(newInstance);
            return newInstance;
        }

        private QuizWebViewActivity injectQuizWebViewActivity(QuizWebViewActivity instance) {
            // Base-class fields are injected first, then the fields declared by the subclass. Keep
            // that order when adding a new activity so the subclass step never sees unset base
            // fields.
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            // Each component accessor is checked at the point of use. A null from the application
            // component fails fast with a NullPointerException carrying this message, instead of
            // leaving a null field on the activity. The same check guards every appComponent call
            // in this class.
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // This activity gets PrefsDataManager twice, once through the base field and once
            // through its own field. Both come from the same accessor, so they match only if the
            // application component returns the same object each time.
            QuizWebViewActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            // The same instance is returned after its fields are set, so callers may chain on the
            // argument they passed in.
            return instance;
        }

        private SmsThreadListActivity injectSmsThreadListActivity(SmsThreadListActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // Same double delivery as with the base fields: the base mDataManager and this class's
            // dataManager are filled by separate calls to getDataManager().
            SmsThreadListActivity_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            SmsThreadListActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private VideosPresenter injectVideosPresenter(VideosPresenter instance) {
            // Only ApiHeaders is supplied here, so VideosPresenter's other state must come from
            // its constructor or its caller.
            VideosPresenter_MembersInjector.injectApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private CustomerFeedPresenter createCustomerFeedPresenter() {
            DataManager dataManager = (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager = (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method");
            // The argument order must match the factory's parameter order. Its final argument is
            // the network service, checked for null like the other application-level dependencies.
            CustomerFeedPresenter presenter = CustomerFeedPresenterFactory.newInstance(dataManager, prefsDataManager,
                    ActivityFactory.provideActivity(activityModule),
                    (ApiService2) Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            // Members are set only after the factory has returned, so the presenter's constructor
            // cannot use any field filled in here. Construction and injection must stay in this
            // order.
            injectCustomerFeedPresenter(presenter);
            return presenter;
        }

        private PastPresenter createPastPresenter() {
            DataManager dataManager = (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
            PastPresenter presenter = PastPresenterFactory.get(dataManager,
                    (ApiService2) Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectPastPresenter(presenter);
            return presenter;
        }

        private WriteExifData getWriteExifData() {
            // Uses the application Context, not the activity one, together with the shared
            // DataManager. A new WriteExifData is built on every call.
            return new WriteExifData(
                    Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                    (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private CallTrackingPopupActivity injectCallTrackingPopupActivity(CallTrackingPopupActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            CallTrackingPopupActivity_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            // The feedback presenter is built for this activity and is not taken from
            // appComponent.
            CallTrackingPopupActivity_MembersInjector.injectMPresenter(instance, createFeedBackPresenter());
            return instance;
        }

        private CustomerTaskPresenter injectCustomerTaskPresenter(CustomerTaskPresenter instance) {
            CustomerTaskPresenter_MembersInjector.injectMApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            CustomerTaskPresenter_MembersInjector.injectNetworkError(instance, createNetworkError());
            CustomerTaskPresenter_MembersInjector.injectFormSettings(instance, (FormData) Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private InfoPresenter injectInfoPresenter(InfoPresenter instance) {
            InfoPresenter_MembersInjector.injectMApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            // The config presenter is built here on the subcomponent rather than fetched from the
            // application component.
            InfoPresenter_MembersInjector.injectConfigPresenter(instance, createModulesConfigPresenter());
            InfoPresenter_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private NewMeetingListFragment injectNewMeetingListFragment(NewMeetingListFragment instance) {
            // Fragments get only the network error and theme colour from their base class.
            // DataManager and prefs are injected only where the fragment declares its own fields.
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // Goes through the provider instead of building the presenter directly. Whether each
            // fragment gets its own presenter or a shared one depends on how that provider was
            // bound.
            NewMeetingListFragment_MembersInjector.injectMPresenter(instance, meetingListPresenterProvider.get());
            return instance;
        }

        private RankingFragment injectRankingFragment(RankingFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            RankingFragment_MembersInjector.injectMPresenter(instance, createRankingPresenter());
            RankingFragment_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private SmsThreadListFragment injectSmsThreadListFragment(SmsThreadListFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            SmsThreadListFragment_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            SmsThreadListFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            // The SMS log presenter is built for this fragment. RolesPermissions is taken from the
            // application component.
            SmsThreadListFragment_MembersInjector.injectSmsLogPresenter(instance, createSmsLogPresenter());
            SmsThreadListFragment_MembersInjector.injectRolesPermissions(instance, (RolesPermissions) Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private ViewFormDataFragment injectViewFormDataFragment(ViewFormDataFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // Several collaborators of this fragment are built per injection: the activity
            // presenter, WriteExifData and the audio presenter. The others come from the
            // application component.
            ViewFormDataFragment_MembersInjector.injectActivityPresenter(instance, createActivityPresenter());
            ViewFormDataFragment_MembersInjector.injectFormData(instance, (FormData) Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            ViewFormDataFragment_MembersInjector.injectCustomTapTarget(instance, (CustomTapTarget) Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            ViewFormDataFragment_MembersInjector.injectTaskData(instance, (TaskData) Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            ViewFormDataFragment_MembersInjector.injectExifData(instance, getWriteExifData());
            ViewFormDataFragment_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            ViewFormDataFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            ViewFormDataFragment_MembersInjector.injectAudioPresenter(instance, createAudioPresenter());
            return instance;
        }

        private CustomerOrderDetailPresenter createCustomerOrderDetailPresenter() {
            // The Context comes from the activity module, so the presenter is tied to that
            // activity. The constructor takes the context first, unlike PendingClaimPresenter
            // below, which takes it last.
            return new CustomerOrderDetailPresenter(ContextFactory.provideContext(activityModule),
                    (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        private PendingClaimPresenter createPendingClaimPresenter() {
            // A new presenter is built on each call and nothing is cached here. The argument order
            // follows this constructor: data manager, prefs, then context.
            return new PendingClaimPresenter(
                    (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"),
                    ContextFactory.provideContext(activityModule));
        }

        /**
         * Stores the module that supplies the Activity and Context for presenters built here. It
         * must run before any create method that reads activityModule, which the two presenter
         * builders below and createCustomerFeedPresenter do. A null module is rejected here with a
         * NullPointerException, so it is never stored.
         */
        private void initialize(ActivityModule module) {
            Preconditions.checkNotNull(module);
            activityModule = module;
        }

        private CameraLandscapeActivity injectCameraLandscapeActivity(CameraLandscapeActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The camera presenter is the only member this activity adds beyond the base-class
            // fields.
            CameraLandscapeActivity_MembersInjector.injectMPresenter(instance, createCameraPresenter());
            return instance;
        }

        private CustomerTimelineFragment injectCustomerTimelineFragment(CustomerTimelineFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The timeline presenter and mPresenter are filled by two separate create calls, not
            // by reusing one result.
            CustomerTimelineFragment_MembersInjector.injectTimelinePresenter(instance, createTimelinePresenter());
            CustomerTimelineFragment_MembersInjector.injectMPresenter(instance, createTimelinePresenter());
            CustomerTimelineFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            CustomerTimelineFragment_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private IntentFilterActivity injectIntentFilterActivity(IntentFilterActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            IntentFilterActivity_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            IntentFilterActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            // Two presenters are built for this activity, one for the intent filter and one for
            // creating a task from a contact.
            IntentFilterActivity_MembersInjector.injectIntentFilterPresenter(instance, newIntentFilterPresenter());
            IntentFilterActivity_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
            return instance;
        }

        private NewMeetingsActivity injectNewMeetingsActivity(NewMeetingsActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The NewMeetingsController result is injected into the field named mPresenter.
            NewMeetingsActivity_MembersInjector.injectMPresenter(instance, createNewMeetingsController());
            NewMeetingsActivity_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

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
            SplashActivity_MembersInjector.injectMLoginPresenter(instance, createLoginPresenter());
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
            DashBoardActivity_MembersInjector.injectConfigPresenter(instance, createModulesConfigPresenter());
            DashBoardActivity_MembersInjector.injectAzureRequestApi(instance, Preconditions.checkNotNull(appComponent.getAzureRequestApi(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

		/**
		 * Fills the base-activity fields, then InternetError's own prefs field. The same instance
		 * is returned so callers can chain.
		 */
		private InternetError injectInternetError(InternetError instance) {
			// Base-class members are injected before the subclass's own members. A subclass field
			// may therefore rely on base fields being filled, but not the other way round.
			BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
			DataManager mDataManager = appComponent.getDataManager();
			// A null from a non-@Nullable component method throws NullPointerException with this
			// message. Injection then stops partway: fields set before this point stay set and
			// later ones stay unset.
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			// The value is fetched from appComponent a second time for InternetError's own field.
			// Whether this matches the base-class instance depends on how appComponent scopes
			// prefsDataManager.
			PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
			InternetError_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
			return instance;
		}

		/**
		 * Besides the base-activity fields, this sets a presenter obtained from
		 * createNewMeetingsDetailsController() on every injection.
		 */
		private NewMeetingsDetailActivity injectNewMeetingsDetailActivity(NewMeetingsDetailActivity instance) {
			BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			NewMeetingsDetailActivity_MembersInjector.injectMPresenter(instance,
				createNewMeetingsDetailsController());
			return instance;
		}

		/**
		 * Fragment injection: the network error and theme colour go to BaseFragment fields. The
		 * presenter, both data managers and the tap target go to ReminderListFragment's own
		 * fields.
		 */
		private ReminderListFragment injectReminderListFragment(ReminderListFragment instance) {
			BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			ReminderListFragment_MembersInjector.injectMPresenter(instance, createRemindersListPresenter());
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			ReminderListFragment_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			ReminderListFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
			CustomTapTarget instance3 = appComponent.getCustomTapTarget();
			Preconditions.checkNotNull(instance3, "Cannot return null from a non-@Nullable component method");
			ReminderListFragment_MembersInjector.injectTapTarget(instance, instance3);
			return instance;
		}

		/**
		 * Member injection only. The presenter must already be constructed, and after this call it
		 * holds the ApiHeaders from appComponent.
		 */
		private SubscriberPresenter injectSubscriberPresenter(SubscriberPresenter instance) {
			ApiHeaders apiHeaders = appComponent.getApiHeaders();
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
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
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
			// appComponent.getContext(). Swapping the two changes which component supplies the
			// Context the presenter holds.
			Context context = ContextFactory.provideContext(activityModule);
			DataManager dataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
			PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
			ApiService2 apiService = appComponent.getNetworkService();
			Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
			CustomerTaskPresenter instance = CustomerTaskPresenterFactory.newInstance(context, (DataManager) dataManager, (PrefsDataManager) prefsDataManager, (ApiService2) apiService);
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
			DataManager dataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
			PreviousPresenter instance = PreviousPresenterFactory.create((DataManager) dataManager);
			injectPreviousPresenter(instance);
			return instance;
		}

		/**
		 * After the BaseFragment fields, the order is prefs, presenter, tap target, data manager.
		 * A null from any appComponent call stops the remaining assignments.
		 */
		private ActivitiesFragment injectActivitiesFragment(ActivitiesFragment instance) {
			BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			ActivitiesFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
			// Each call asks the outer formsPresenterProvider, so formsPresenterProvider must be
			// assigned before any ActivitiesFragment is injected. Whether fragments share one
			// presenter depends on the provider's binding.
			ActivitiesFragment_MembersInjector.injectMPresenter(instance, formsPresenterProvider.get());
			CustomTapTarget instance3 = appComponent.getCustomTapTarget();
			Preconditions.checkNotNull(instance3, "Cannot return null from a non-@Nullable component method");
			ActivitiesFragment_MembersInjector.injectCustomTapTarget(instance, instance3);
			DataManager dataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
			ActivitiesFragment_MembersInjector.injectDataManager(instance, dataManager);
			return instance;
		}

		/**
		 * Member injection only. It sets ApiHeaders on a CardGraphsPresenter that was already
		 * constructed elsewhere.
		 */
		private CardGraphsPresenter injectCardGraphsPresenter(CardGraphsPresenter instance) {
			ApiHeaders apiHeaders = appComponent.getApiHeaders();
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
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
			DashBoardStaticModulesActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
			return instance;
		}

		private IntroActivity injectIntroActivity(IntroActivity instance) {
			// IntroActivity extends the slide base, so only the network error and data manager go
			// through BaseSlideActivity_MembersInjector. Prefs and theme colour are set by
			// IntroActivity's own injector.
			BaseSlideActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseSlideActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			IntroActivity_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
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
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			NewTabFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
			NewTabFragment_MembersInjector.injectBeatActionPresenter(instance,
				createBeatActionPresenter());
			NewTabFragment_MembersInjector.injectTaskFromContactPresenter(instance,
				createCreateTaskFromContactPresenter());
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			NewTabFragment_MembersInjector.injectDataManager(instance, mDataManager);
			CustomTapTarget instance3 = appComponent.getCustomTapTarget();
			Preconditions.checkNotNull(instance3, "Cannot return null from a non-@Nullable component method");
			NewTabFragment_MembersInjector.injectCustomTapTarget(instance, instance3);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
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
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			RemindersFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			RemindersFragment_MembersInjector.injectDataManager(instance, mDataManager);
			CustomTapTarget instance3 = appComponent.getCustomTapTarget();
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
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			SubscriberProfileActivity_MembersInjector.injectPresenter(instance, createSubscriberPresenter());
			DataManager dataManager2 = appComponent.getDataManager();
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
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsDataManager);
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseActivity_MembersInjector.injectModifyThemeColour(instance, instance2);
			return instance;
		}

		private CustomersPresenter createCustomersPresenter() {
			// Unlike createCustomerTaskPresenter and createProcessOCRPresenter, this presenter
			// gets its context from the application component, not from activityModule.
			Context context = appComponent.getContext();
			Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
			DataManager dataManager = appComponent.getDataManager();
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
			DataManager dataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
			PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
			Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
			Context context = ContextFactory.provideContext(activityModule);
			return new ProcessOCRPresenter((DataManager) dataManager, (PrefsDataManager) prefsDataManager,
				(Context) context);
		}

		/**
		 * The presenter from provideFormsNewPresenter() is set before the data manager and prefs
		 * fields.
		 */
		private ActivitiesNewFragment injectActivitiesNewFragment(ActivitiesNewFragment instance) {
			BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			ActivitiesNewFragment_MembersInjector.injectPresenter(instance, provideFormsNewPresenter());
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			ActivitiesNewFragment_MembersInjector.injectDataManager(instance, mDataManager);
			PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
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
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			CardSummaryFragment_MembersInjector.injectMPresenter(instance, createCardGraphsPresenter());
			DataManager mDataManager = appComponent.getDataManager();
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
			ModifyThemeColour instance2 = appComponent.getModifyThemeColour();
			Preconditions.checkNotNull(instance2, "Cannot return null from a non-@Nullable component method");
			BaseFragment_MembersInjector.injectModifyThemeColour(instance, instance2);
			DashboardGraphs_MembersInjector.injectMPresenter(instance, createDashboardGraphsPresenter());
			DataManager mDataManager = appComponent.getDataManager();
			Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
			DashboardGraphs_MembersInjector.injectDataManager(instance, mDataManager);
			return instance;
		}

        /**
         * Slide fragments get only the network error from their base injector. No data, prefs or
         * theme fields are set on this path, unlike activities and plain fragments.
         */
        private IntroSetUp injectIntroSetUp(IntroSetUp instance) {
            BaseSlideFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            IntroSetUp_MembersInjector.injectIntroSlidePresenter(instance, createIntroSlidePresenter());
            return instance;
        }

        /**
         * A throw from any check leaves the instance partly filled, because the earlier fields are
         * already set. Keep the base-activity calls first so those fields are present before any
         * subclass field.
         */
        private NotificationAction injectNotificationAction(NotificationAction instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            // checkNotNull returns its argument unchanged or throws NullPointerException with the
            // given text. Every getter uses the same text, so only the stack trace shows which
            // binding was null.
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * getPrefsDataManager is called twice here, once for the base field and once for the
         * activity's own field. Whether both fields hold one object depends on how appComponent
         * scopes that binding, not on anything in this method.
         */
        private RemindersListActivity injectRemindersListActivity(RemindersListActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The presenter is requested from createRemindersListPresenter on every injection;
            // nothing here holds it between calls.
            RemindersListActivity_MembersInjector.injectMPresenter(instance, createRemindersListPresenter());
            RemindersListActivity_MembersInjector.injectPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            RemindersListActivity_MembersInjector.injectTapTarget(
                    instance, Preconditions.checkNotNull(
                            appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Twelve fields in all. Network error, finish presenter, timeline presenter and custom
         * alerts come from this subcomponent's create methods; the other eight are read from
         * appComponent.
         */
        private SummaryFragment injectSummaryFragment(SummaryFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectRolesPermissions(
                    instance, Preconditions.checkNotNull(
                            appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectMPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectFormData(
                    instance, Preconditions.checkNotNull(
                            appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            // The task settings field is filled from getTaskData, the same getter that
            // ActivityNewFragment uses for its task data field.
            SummaryFragment_MembersInjector.injectTaskSettings(
                    instance, Preconditions.checkNotNull(
                            appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectCustomTapTarget(
                    instance, Preconditions.checkNotNull(
                            appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
            SummaryFragment_MembersInjector.injectTaskTimelinePresenter(
                    instance, createTaskTimelineMvpPresenter());
            SummaryFragment_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
            SummaryFragment_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            SummaryFragment_MembersInjector.injectPiwikTracker(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The four constructor arguments are passed in this order: context, data manager, API
         * service, prefs. The API headers are set only afterwards by
         * injectDashboardGraphsPresenter, so they are still unset while the constructor runs.
         */
        private DashboardGraphsPresenter createDashboardGraphsPresenter() {
            return injectDashboardGraphsPresenter(
                    DashboardGraphsPresenterFactory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method")));
        }

        /**
         * Same four dependencies as the graphs presenter, but in a different order: data manager,
         * prefs, API service, context. If the factory's parameter list changes, this order must
         * follow it. Fields are injected only after construction.
         */
        private ProductPresenter createProductPresenter() {
            return injectProductPresenter(
                    ProductPresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getContext(),
                                    "Cannot return null from a non-@Nullable component method")));
        }

        private ActivityMeetings injectActivityMeetings(ActivityMeetings instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ActivityMeetings_MembersInjector.injectMeetingsController(
                    instance, createMeetingsController());
            ActivityMeetings_MembersInjector.injectPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Receives only the four base-activity fields; no members of its own are set here.
         */
        private CardView2Activity injectCardView2Activity(CardView2Activity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Only the API headers arrive as a field here; the rest comes through the constructor in
         * createDashboardGraphsPresenter.
         */
        private DashboardGraphsPresenter injectDashboardGraphsPresenter(
                DashboardGraphsPresenter instance) {
            DashboardGraphsPresenter_MembersInjector.injectMApiHeaders(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getApiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Sets headers and form data after construction. Each call reads both from appComponent
         * again rather than reusing earlier values.
         */
        private IntroSlidePresenter injectIntroSlidePresenter(IntroSlidePresenter instance) {
            IntroSlidePresenter_MembersInjector.injectMApiHeaders(
                    instance, Preconditions.checkNotNull(
                            appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            IntroSlidePresenter_MembersInjector.injectFormData(
                    instance, Preconditions.checkNotNull(
                            appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private NotificationCountActivity injectNotificationCountActivity(
                NotificationCountActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            NotificationCountActivity_MembersInjector.injectPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Only the data manager is set after construction.
         */
        private RemindersListPresenter injectRemindersListPresenter(RemindersListPresenter instance) {
            RemindersListPresenter_MembersInjector.injectDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Receives only the four base-activity fields.
         */
        private TakeTour injectTakeTour(TakeTour instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The context comes from ContextFactory.provideContext(activityModule), not from
         * appComponent.getContext() as it does for the graphs and product presenters.
         */
        private DeviceDriversPresenter createDeviceDriversPresenter() {
            return new DeviceDriversPresenter(
                    ContextFactory.provideContext(activityModule),
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Built by direct construction; unlike the graphs and product presenters, no fields are
         * injected after construction.
         */
        private QuizAnswersPresneter createQuizAnswersPresenter() {
            return new QuizAnswersPresneter(
                    Preconditions.checkNotNull(
                            appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Twelve fields. Network error, activity presenter, custom alerts and audio presenter come
         * from create methods, the exif writer from getWriteExifData, and the rest from
         * appComponent.
         */
        private ActivityNewFragment injectActivityNewFragment(ActivityNewFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectActivityPresenter(
                    instance, createActivityPresenter());
            ActivityNewFragment_MembersInjector.injectFormData(
                    instance, Preconditions.checkNotNull(
                            appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectCustomTapTarget(
                    instance, Preconditions.checkNotNull(
                            appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectTaskData(
                    instance, Preconditions.checkNotNull(
                            appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectExifData(instance, getWriteExifData());
            ActivityNewFragment_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectRolesPermissions(
                    instance, Preconditions.checkNotNull(
                            appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            ActivityNewFragment_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
            ActivityNewFragment_MembersInjector.injectAudioPresenter(instance, createAudioPresenter());
            return instance;
        }

        private CardViewPresenter injectCardViewPresenter(CardViewPresenter instance) {
            CardViewPresenter_MembersInjector.injectMApiHeaders(
                    instance, Preconditions.checkNotNull(
                            appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Only the two base-fragment fields are set; this fragment gets no fields of its own here.
         */
        private QuizAnswersFragment injectQuizLeaderboardFragment(QuizAnswersFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Same two steps as IntroSetUp, and each of the two fragments gets its own
         * createIntroSlidePresenter call.
         */
        private IntroTermsConditions injectIntroTermsConditions(IntroTermsConditions instance) {
            BaseSlideFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            IntroTermsConditions_MembersInjector.injectIntroSlidePresenter(
                    instance, createIntroSlidePresenter());
            return instance;
        }

        /**
         * Injection of this activity also fails if appComponent returns null for the sticky
         * notification, on top of the four base-activity bindings.
         */
        private NotificationIntent injectNotificationIntent(NotificationIntent instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(
                    instance, Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            NotificationIntent_MembersInjector.injectPrefsDataManager(
                    instance, Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            NotificationIntent_MembersInjector.injectStickyNotification(
                    instance, Preconditions.checkNotNull(
                            appComponent.getStickyNotification(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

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
      AllFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
      AllFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      AllFragment_MembersInjector.injectTaskFromContactPresenter(
          instance, createCreateTaskFromContactPresenter());
      AllFragment_MembersInjector.injectFormSettings(
          instance,
          Preconditions.checkNotNull(
              appComponent.getFormData(),
              "Cannot return null from a non-@Nullable component method"));
      AllFragment_MembersInjector.injectTaskData(
          instance,
          Preconditions.checkNotNull(
              appComponent.getTaskData(),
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
          DocsPresenterFactory.create(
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
          RankingPresenterFactory.create(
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
              appComponent.getFormData(),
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
      DisplayOCRDataPresenter_MembersInjector.injectFormData(
          instance,
          Preconditions.checkNotNull(
              appComponent.getFormData(),
              "Cannot return null from a non-@Nullable component method"));
      DisplayOCRDataPresenter_MembersInjector.injectTaskData(
          instance,
          Preconditions.checkNotNull(
              appComponent.getTaskData(),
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
              appComponent.getTaskData(),
              "Cannot return null from a non-@Nullable component method"));
      RevisitPresenter_MembersInjector.injectFormSettings(
          instance,
          Preconditions.checkNotNull(
              appComponent.getFormData(),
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
      DisplayOCRTextData_MembersInjector.injectOcrSuggestionsDialog(instance, createOCRSuggestionsDialog());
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
      RouteDataFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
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
      RoutePlanFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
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
      AllNewTaskFragment_MembersInjector.injectTaskPresenter(instance, createTaskStageMvpPresenter());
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
      LastMonthFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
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
      ResultPresenter resultPresenter = ResultPresenterFactory.create(context2, apiService2, dataManager);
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
      LastWeekFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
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

        /**
         * Member injection for an already constructed RoutePlanPresenter. Only the API headers are
         * set here. Everything else arrives through its constructor.
         */
        private RoutePlanPresenter injectRoutePlanPresenter(RoutePlanPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");

            RoutePlanPresenter_MembersInjector.injectApiHeaders(instance, apiHeaders);
            return instance;
        }

        /**
         * Builds a new RoutePlanPresenter on every call; no instance is kept here. The constructor
         * gets the context, both data managers and the network service. The API headers are set
         * afterwards, so the presenter's constructor cannot rely on them yet.
         */
        private RoutePlanPresenter createRoutePlanPresenter() {
            // This context comes from activityModule, not from appComponent, unlike
            // createFinishPresenter.
            Context context = ContextFactory.provideContext(activityModule);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            RoutePlanPresenter routePlanPresenter = RoutePlanPresenterFactory.create(context, dataManager, prefsDataManager, networkService);

            // Runs after construction so field injection sees a fully built object. The return
            // value is ignored because the same instance is modified in place.
            injectRoutePlanPresenter(routePlanPresenter);
            return routePlanPresenter;
        }

        /**
         * Sets five fields on an existing TaskMvpPresenter in a fixed order. If a later getter
         * returns null, the earlier fields are already set when the exception is thrown.
         */
        private TaskMvpPresenter injectTaskMvpPresenter(TaskMvpPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            TaskMvpPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            TaskMvpPresenter_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
            FormData formData = appComponent.getFormData();
            Preconditions.checkNotNull(formData, "Cannot return null from a non-@Nullable component method");
            TaskMvpPresenter_MembersInjector.injectFormSettings(instance, formData);
            TaskData taskData = appComponent.getTaskData();
            Preconditions.checkNotNull(taskData, "Cannot return null from a non-@Nullable component method");
            TaskMvpPresenter_MembersInjector.injectTaskSettings(instance, taskData);
            RolesPermissions rolesPermissions = appComponent.getRolesPermissions();
            Preconditions.checkNotNull(rolesPermissions, "Cannot return null from a non-@Nullable component method");
            TaskMvpPresenter_MembersInjector.injectRolesPermissions(instance, rolesPermissions);
            return instance;
        }

        /**
         * Only the API headers are injected into AllUserListPresenter here.
         */
        private AllUserListPresenter injectAllUserListPresenter(AllUserListPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            AllUserListPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            return instance;
        }

        /**
         * Base-class fields (network error, data manager, prefs, theme colour) are set before the
         * TaskReorderRouteActivity fields. Any field both levels share therefore ends with the
         * subclass value.
         */
        private TaskReorderRouteActivity injectTaskReorderRouteActivity(TaskReorderRouteActivity instance) {
            // A fresh value from createNetworkError is passed to each injected object.
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            // The data manager is read a second time for the subclass field. Whether it is the
            // same object as the base-class one depends on appComponent.
            DataManager dataManager1 = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager1, "Cannot return null from a non-@Nullable component method");
            TaskReorderRouteActivity_MembersInjector.injectDataManager(instance, dataManager1);
            PrefsDataManager prefsDataManager1 = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager1, "Cannot return null from a non-@Nullable component method");
            TaskReorderRouteActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager1);
            // The route plan presenter field is filled from provideTodayTaskPresenter.
            TaskReorderRouteActivity_MembersInjector.injectRoutePlanPresenter(instance, createTodayTaskPresenter());
            return instance;
        }

        /**
         * Fragments get only the network error and theme colour from the base class. Unlike
         * activities, the data manager and prefs are not set at that level.
         */
        private competent.groove.feetport.ui.calender.routeplan.RoutePlanFragment injectRoutePlanFragment2(competent.groove.feetport.ui.calender.routeplan.RoutePlanFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            // Each injection gives the fragment a newly built RoutePlanPresenter. Re-injecting the
            // same fragment replaces the previous presenter.
            competent.groove.feetport.ui.calender.routeplan.RoutePlanFragment_MembersInjector.injectMPresenter(instance, createRoutePlanPresenter());
            return instance;
        }

        /**
         * Takes an OrderDetailFragment and sets only the base-fragment fields. No presenter or
         * data manager is injected.
         */
        private OrderDetailFragment injectCollectionListFragment(OrderDetailFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            return instance;
        }

        /**
         * Sets only the base-activity fields on OrderDetailActivity. No presenter is injected.
         */
        private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            return instance;
        }

        /**
         * After the base-activity fields, this sets the presenter, a second prefs reference and
         * the tap target. A null from any getter leaves the activity partly injected.
         */
        private ClaimManagementActivity injectClaimManagementActivity(ClaimManagementActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            // The presenter field is filled from createClaimManagementPresenter, once per
            // injection.
            ClaimManagementActivity_MembersInjector.injectMPresneter(instance, createClaimManagementPresenter());
            PrefsDataManager prefsDataManager1 = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager1, "Cannot return null from a non-@Nullable component method");
            ClaimManagementActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager1);
            CustomTapTarget tapTarget = appComponent.getCustomTapTarget();
            Preconditions.checkNotNull(tapTarget, "Cannot return null from a non-@Nullable component method");
            ClaimManagementActivity_MembersInjector.injectTapTarget(instance, tapTarget);
            return instance;
        }

        /**
         * Builds a new RevisitPresenter from the data manager, then runs its member injection on
         * the same instance.
         */
        private RevisitPresenter createRevisitPresenter() {
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            RevisitPresenter revisitPresenter = RevisitPresenterFactory.newInstance(dataManager);
            // The constructor has already run here; any fields set by injectRevisitPresenter are
            // not available inside it.
            injectRevisitPresenter(revisitPresenter);
            return revisitPresenter;
        }

        /**
         * The presenter is set before the prefs and data manager fields. A null from a later
         * getter leaves the presenter in place without those fields.
         */
        private DocFragment injectDocFragment(DocFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            DocFragment_MembersInjector.injectMPresenter(instance, createDocsPresenter());
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            DocFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DocFragment_MembersInjector.injectDataManager(instance, dataManager);
            return instance;
        }

        /**
         * Fills the base-fragment fields, then two presenters, form and task settings, prefs, tap
         * target and data manager. The order matches the checks, so a failure stops at the first
         * null dependency.
         */
        private AllTaskFragment injectAllTaskFragment(AllTaskFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);

            // The main presenter field is filled from providePendingTodayRoutePresenter.
            AllTaskFragment_MembersInjector.injectMPresenter(instance, providePendingTodayRoutePresenter());
            FormData formData = appComponent.getFormData();
            Preconditions.checkNotNull(formData, "Cannot return null from a non-@Nullable component method");
            AllTaskFragment_MembersInjector.injectFormSettings(instance, formData);
            TaskData taskData = appComponent.getTaskData();
            Preconditions.checkNotNull(taskData, "Cannot return null from a non-@Nullable component method");
            AllTaskFragment_MembersInjector.injectTaskData(instance, taskData);
            // Each injection builds a separate FinishPresenter. It is never shared with other
            // fragments or with earlier injections of this one.
            AllTaskFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
            PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
            AllTaskFragment_MembersInjector.injectMPrefsDataManager(instance, mPrefsDataManager);
            CustomTapTarget customTapTarget = appComponent.getCustomTapTarget();
            Preconditions.checkNotNull(customTapTarget, "Cannot return null from a non-@Nullable component method");
            AllTaskFragment_MembersInjector.injectCustomTapTarget(instance, customTapTarget);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            AllTaskFragment_MembersInjector.injectMDataManager(instance, dataManager);
            return instance;
        }

        /**
         * The prefs manager is read twice: once for the base-activity field and once for the
         * LeaderBoardActivity field. Both reads must return non-null.
         */
        private LeaderBoardActivity injectLeaderBoardActivity(LeaderBoardActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager mDataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
            PrefsDataManager mPrefsManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(mPrefsManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManager);
            ModifyThemeColour mModifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(mModifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, mModifyThemeColour);
            // This second read fills the subclass's own prefs field after the base-class one is
            // set.
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            LeaderBoardActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            return instance;
        }

        /**
         * Base-activity fields come first, then a new presenter from
         * createCollectionDetailPresenter, then the subclass prefs field.
         */
        private CollectionDetailActivity injectCollectionDetailActivity(CollectionDetailActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager mDataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
            PrefsDataManager mPrefsManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(mPrefsManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManager);
            ModifyThemeColour mModifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(mModifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, mModifyThemeColour);
            CollectionDetailActivity_MembersInjector.injectMPresenter(instance, createCollectionDetailPresenter());
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            CollectionDetailActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            return instance;
        }

        /**
         * Same sequence as CollectionDetailActivity: base fields, then a new presenter from
         * createDisplayQRCodePresenter, then prefs.
         */
        private DisplayQrCodeData injectDisplayQrCodeData(DisplayQrCodeData instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager mDataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, mDataManager);
            PrefsDataManager mPrefsManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(mPrefsManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManager);
            ModifyThemeColour mModifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(mModifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, mModifyThemeColour);
            DisplayQrCodeData_MembersInjector.injectMPresenter(instance, createDisplayQRCodeDataPresenter());
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            DisplayQrCodeData_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            return instance;
        }

        /**
         * LeaderBoardFragment gets prefs and a data manager on top of the base-fragment fields,
         * but no presenter.
         */
        private LeaderBoardFragment injectLeaderBoardFragment(LeaderBoardFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour mModifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(mModifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, mModifyThemeColour);
            PrefsDataManager mPrefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(mPrefsDataManager, "Cannot return null from a non-@Nullable component method");
            LeaderBoardFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManager);
            DataManager mDataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(mDataManager, "Cannot return null from a non-@Nullable component method");
            LeaderBoardFragment_MembersInjector.injectMDataManager(instance, mDataManager);
            return instance;
        }

        /**
         * Builds a new FollowUpPresenter with the data manager. Its member injection then runs on
         * the same instance.
         */
        private FollowUpPresenter createFollowUpPresenter() {
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            FollowUpPresenter followUpPresenter = FollowUpPresenterFactory.create(dataManager);
            injectFollowUpPresenter(followUpPresenter);
            return followUpPresenter;
        }

        /**
         * The context here comes from appComponent, not from activityModule. The constructor
         * argument order is context, network service, data manager, prefs.
         */
        private FinishPresenter createFinishPresenter() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            FinishPresenter finishPresenter = FinishPresenterFactory.newInstance(context, networkService, dataManager, prefsDataManager);
            // Member injection runs only after all four constructor dependencies passed their null
            // checks.
            injectFinishPresenter(finishPresenter);
            return finishPresenter;
        }

        /**
         * Builds a new SchedulerFragmentPresenter from the data manager and prefs, then injects
         * its members in place.
         */
        private SchedulerFragmentPresenter createSchedulerFragmentPresenter() {
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            SchedulerFragmentPresenter schedulerFragmentPresenter = SchedulerFragmentPresenterFactory.newInstance(dataManager, prefsDataManager);
            injectSchedulerFragmentPresenter(schedulerFragmentPresenter);
            return schedulerFragmentPresenter;
        }

        /**
         * Builds the presenter in two phases: constructor arguments first, then member injection.
         * Fields filled by injectSelectAssignUserMvpPresenter are still unset while the
         * constructor runs, so the constructor can rely only on its three arguments.
         */
        private SelectAssignUserMvpPresenter createAssignUserPresenter() {
            // The context here comes from activityModule, while HomeBuilderPresenter,
            // SelfiePresenter and ActivitySelectionController take appComponent.getContext().
            // Switching the source changes which context the presenter holds. Each checkNotNull
            // throws a NullPointerException with the given message as soon as an accessor returns
            // null, so a missing binding fails here rather than later inside the presenter.
            SelectAssignUserMvpPresenter instance =
                    SelectAssignUserMvpPresenterFactory.newInstance(
                            ContextFactory.provideContext(activityModule),
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(),
                                    "Cannot return null from a non-@Nullable component method"));
            // Runs after construction and before the instance is returned, so callers never
            // receive a presenter with its injected fields still unset.
            injectSelectAssignUserMvpPresenter(instance);
            return instance;
        }

        /**
         * Fields are set in base-first order: the BaseFragment fields, then the fragment's own.
         * The same instance is returned so the call can be chained. If an accessor returns null
         * partway through, the exception leaves the earlier fields set and the later ones unset.
         */
        private AreaMappingFragment injectAreaMappingFragment(AreaMappingFragment instance) {
            // createNetworkError is called once per injection, so each fragment gets the result of
            // its own call.
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            // A fresh presenter is built for every injection of this fragment.
            AreaMappingFragment_MembersInjector.injectMPresenter(
                    instance, createAreaMappingDialogPresenter());
            AreaMappingFragment_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private CommentsActivity injectCommentsActivity(CommentsActivity instance) {
            // Activities get four BaseActivity fields before their own. Every activity injector
            // below repeats this block, so a new BaseActivity dependency must be added to each of
            // them.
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
            // The presenter is created before the form settings are injected. Any dependency the
            // presenter itself needs must therefore come from its own construction, not from this
            // activity's fields.
            CommentsActivity_MembersInjector.injectMPresenter(
                    instance, createCommentsPresenter());
            CommentsActivity_MembersInjector.injectFormSettings(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getFormData(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private DynamicFragment injectDynamicFragment(DynamicFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            DynamicFragment_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private LinkPickerFragment injectLinkPickerFragment(LinkPickerFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            LinkPickerFragment_MembersInjector.injectMPresenter(
                    instance, createLinksPresenter());
            LinkPickerFragment_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            LinkPickerFragment_MembersInjector.injectPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * This fragment takes the most application-level dependencies. Any of its five checked
         * accessors returning null aborts injection with the fragment only partly filled.
         */
        private OrderFragment injectOrderFragment(OrderFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            OrderFragment_MembersInjector.injectMPresenter(
                    instance, createOrderPresenter());
            OrderFragment_MembersInjector.injectMPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            OrderFragment_MembersInjector.injectPiwikTracker(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getPiwikTracker(),
                            "Cannot return null from a non-@Nullable component method"));
            OrderFragment_MembersInjector.injectTaskSettings(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getTaskData(),
                            "Cannot return null from a non-@Nullable component method"));
            OrderFragment_MembersInjector.injectCustomTapTarget(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getCustomTapTarget(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        private SchedulerFragment injectSchedulerFragment(SchedulerFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            // A new SchedulerFragmentPresenter is built for each fragment. The form settings on
            // the fragment and on its presenter come from separate calls to
            // appComponent.getFormData().
            SchedulerFragment_MembersInjector.injectMPresenter(
                    instance, createSchedulerFragmentPresenter());
            SchedulerFragment_MembersInjector.injectFormSettings(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getFormData(),
                            "Cannot return null from a non-@Nullable component method"));
            SchedulerFragment_MembersInjector.injectPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            SchedulerFragment_MembersInjector.injectCustomTapTarget(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getCustomTapTarget(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Member injection only; the presenter is constructed elsewhere and passed in. Fields are
         * set in place and the same instance is returned.
         */
        private TaskTimelineMvpPresenter injectTaskTimelinePresenter(
                TaskTimelineMvpPresenter instance) {
            TaskTimelineMvpPresenter_MembersInjector.injectMApiHeaders(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getApiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            TaskTimelineMvpPresenter_MembersInjector.injectMPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            TaskTimelineMvpPresenter_MembersInjector.injectRolesPermissions(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getRolesPermissions(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Arguments follow this factory's parameter order (data manager, prefs, context, API
         * service), which differs from the other factories. Keep each argument list aligned with
         * its own factory.
         */
        private ActivityPresenter createActivityPresenter() {
            ActivityPresenter instance =
                    ActivityPresenterFactory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            ContextFactory.provideContext(activityModule),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(),
                                    "Cannot return null from a non-@Nullable component method"));
            // Runs after the constructor, as in createAssignUserPresenter, so injected fields are
            // unavailable during construction.
            injectActivityPresenter(instance);
            return instance;
        }

        /**
         * Uses appComponent.getContext() rather than activityModule, so this presenter can be built
         * even before activityModule is set.
         */
        private HomeBuilderPresenter createHomeBuilderPresenter() {
            HomeBuilderPresenter instance =
                    HomeBuilderPresenter_Factory.newInstance(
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
            injectHomeBuilderPresenter(instance);
            return instance;
        }

        /**
         * Argument order here is context, API service, data manager, prefs, unlike
         * createHomeBuilderPresenter, which passes the data managers before the API service.
         */
        private SelfiePresenter createSelfiePresenter() {
            SelfiePresenter instance =
                    SelfiePresenter_Factory.newInstance(
                            Preconditions.checkNotNull(
                                    appComponent.getContext(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getNetworkService(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"));
            injectSelfiePresenter(instance);
            return instance;
        }

        /**
         * The four BaseActivity fields are set first, then the presenter and this activity's own
         * prefs field.
         */
        private AssignMeActivity injectAssignMeActivity(AssignMeActivity instance) {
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
            AssignMeActivity_MembersInjector.injectAssignMePresenter(
                    instance, createAssignMePresenter());
            // A second field receives prefsDataManager alongside the BaseActivity one. It comes
            // from a separate accessor call, so both fields hold the same object only if
            // appComponent returns the same one each time.
            AssignMeActivity_MembersInjector.injectMPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * All three upload clients are injected unconditionally, along with the API headers. A
         * null from any one of them fails the whole injection.
         */
        private CommentsPresenter injectCommentsPresenter(CommentsPresenter instance) {
            CommentsPresenter_MembersInjector.injectMApiHeaders(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getApiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            CommentsPresenter_MembersInjector.injectMinioFileUploading(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getMinioFileUploading(),
                            "Cannot return null from a non-@Nullable component method"));
            CommentsPresenter_MembersInjector.injectAwsRequestApi(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getAwsRequestApi(),
                            "Cannot return null from a non-@Nullable component method"));
            CommentsPresenter_MembersInjector.injectAzureRequestApi(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getAzureRequestApi(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * This fragment receives two presenters, each built fresh per injection. The home builder
         * presenter is created before the prefs field is set and the config presenter after it.
         * Neither presenter reads the fragment's fields, so this order carries no dependency.
         */
        private DynamicHomeScreenFragment injectDynamicHomeScreenFragment(
                DynamicHomeScreenFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            DynamicHomeScreenFragment_MembersInjector.injectDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            DynamicHomeScreenFragment_MembersInjector.injectMPresenter(
                    instance, createHomeBuilderPresenter());
            DynamicHomeScreenFragment_MembersInjector.injectPrefsDataManager(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getPrefsDataManager(),
                            "Cannot return null from a non-@Nullable component method"));
            DynamicHomeScreenFragment_MembersInjector.injectConfigPresenter(
                    instance, createModulesConfigPresenter());
            return instance;
        }

        private LinkedCollectionActivity injectLinkedCollectionActivity(
                LinkedCollectionActivity instance) {
            // Same base-first block as the other activity injectors. The presenter is the only
            // field specific to this activity.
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
            LinkedCollectionActivity_MembersInjector.injectMPresenter(
                    instance, createLinkedCollectionPresenter());
            return instance;
        }

        /**
         * Sets form data and API headers on an already constructed presenter. Both are checked for
         * null before either is used.
         */
        private OrderPresenter injectOrderPresenter(OrderPresenter instance) {
            OrderPresenter_MembersInjector.injectFormData(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getFormData(),
                            "Cannot return null from a non-@Nullable component method"));
            OrderPresenter_MembersInjector.injectMApiHeaders(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getApiHeaders(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Only the form settings are injected. Any other dependency this presenter needs must come
         * through its constructor.
         */
        private SchedulerFragmentPresenter injectSchedulerFragmentPresenter(
                SchedulerFragmentPresenter instance) {
            SchedulerFragmentPresenter_MembersInjector.injectFormSettings(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getFormData(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Roles and permissions are the only field specific to this fragment, injected after the
         * two BaseFragment fields.
         */
        private TeamDataFragment injectTeamDataFragment(TeamDataFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getModifyThemeColour(),
                            "Cannot return null from a non-@Nullable component method"));
            TeamDataFragment_MembersInjector.injectRolesPermissions(
                    instance,
                    Preconditions.checkNotNull(
                            appComponent.getRolesPermissions(),
                            "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Built from appComponent.getContext() rather than activityModule, so it does not depend on
         * activityModule being set. As with the presenters, member injection follows construction
         * and finishes before the instance is returned.
         */
        private ActivitySelectionController createActivitySelectionController() {
            ActivitySelectionController instance =
                    ActivitySelectionFactory.create(
                            Preconditions.checkNotNull(
                                    appComponent.getContext(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getDataManager(),
                                    "Cannot return null from a non-@Nullable component method"),
                            Preconditions.checkNotNull(
                                    appComponent.getPrefsDataManager(),
                                    "Cannot return null from a non-@Nullable component method"));
            injectActivitySelectionController(instance);
            return instance;
        }

    /**
     * Constructs the presenter first, then fills its injected fields. Those fields are still unset
     * while the constructor runs.
     */
    private InfoPresenter newInfoPresenter() {
      // The context comes from activityModule, not appComponent.getContext(). Arguments are
      // positional: context, network service, data manager, prefs manager.
      InfoPresenter infoPresenter = InfoPresenter_Factory.newInstance(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      injectInfoPresenter(infoPresenter);
      return infoPresenter;
    }

    /**
     * Same two steps as newInfoPresenter: construct, then member-inject.
     */
    private SentClaimPresenter newSentClaimPresenter() {
      // Same dependencies as the info presenter, in a different order, with the context last. Keep
      // this order in step with SentClaimPresenterFactory.newInstance.
      SentClaimPresenter sentClaimPresenter = SentClaimPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"), ContextFactory.provideContext(activityModule));
      injectSentClaimPresenter(sentClaimPresenter);
      return sentClaimPresenter;
    }

    /**
     * Only sets fields on an instance it is given; it never constructs one. Returns the same
     * instance, so calls can be chained.
     */
    private AssignMePresenter injectAssignMePresenter(AssignMePresenter instance) {
      AssignMePresenter_MembersInjector.injectApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      AssignMePresenter_MembersInjector.injectDataSettings(instance, Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Base-fragment fields are set before the subclass fields, so the subclass setters run on an
     * object whose base part is already filled.
     */
    private CompletedFragment injectCompletedFragment(CompletedFragment instance) {
      // createNetworkError() is called again for each injected object, not shared through a field
      // here.
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // Each injection builds its own task and finish presenters through these helper calls.
      CompletedFragment_MembersInjector.injectMPresenter(instance, createTaskMvpPresenter());
      CompletedFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      CompletedFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      CompletedFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      CompletedFragment_MembersInjector.injectMPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      CompletedFragment_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
      CompletedFragment_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Activity pattern used throughout: network error, data manager, prefs manager and theme
     * colour from the base, then subclass fields.
     */
    private ExifInfo injectExifInfo(ExifInfo instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // Prefs manager is requested again for the subclass field. Whether this is the same object
      // as the base field's depends on how appComponent provides it.
      ExifInfo_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only base fields plus a presenter built for this fragment by
     * createLinkedCollectionPresenter().
     */
    private LinkedCollectionFragment injectLinkedCollectionFragment(LinkedCollectionFragment instance
        ) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      LinkedCollectionFragment_MembersInjector.injectMPresenter(instance, createLinkedCollectionPresenter());
      return instance;
    }

    /**
     * Sets only the base-fragment fields. Any field the fragment adds is not filled by this
     * method.
     */
    private OrderSearchFragment injectOrderSearchFragment(OrderSearchFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Base fields first, then prefs manager and tracker for the subclass.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      SearchActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      SearchActivity_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Data and prefs managers are requested a second time for the subclass's own fields, after the
     * base ones.
     */
    private TeamDirectoryActivity injectTeamDirectoryActivity(TeamDirectoryActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TeamDirectoryActivity_MembersInjector.injectRolesPermissions(instance, Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      TeamDirectoryActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      TeamDirectoryActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Built by direct constructor call with the application-level context from appComponent. No
     * member injection follows, so any injected fields it declares stay unset.
     */
    private AddContactPresenter newAddContactPresenter() {
      return new AddContactPresenter(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Unlike the others, this presenter receives the activity itself from activityModule, placed
     * third among its arguments.
     */
    private IntentFilterPresenter newIntentFilterPresenter() {
      IntentFilterPresenter intentFilterPresenter = IntentFilterPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityFactory.provideActivity(activityModule), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectIntentFilterPresenter(intentFilterPresenter);
      return intentFilterPresenter;
    }

    /**
     * Uses appComponent.getContext(), while InfoPresenter and SentClaimPresenter take the context
     * from activityModule.
     */
    private SentQuizPresenter newSentQuizPresenter() {
      SentQuizPresenter sentQuizPresenter = SentQuizPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectSentQuizPresenter(sentQuizPresenter);
      return sentQuizPresenter;
    }

    /**
     * Presenter is created through createAttendanceDetailPresenter() on each injection and set
     * after the base fields.
     */
    private AttendanceDetail injectAttendanceDetail(AttendanceDetail instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      AttendanceDetail_MembersInjector.injectMPresenter(instance, createAttendanceDetailPresenter());
      AttendanceDetail_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      AttendanceDetail_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Injects four presenters, each obtained by a fresh call during this injection. Contact-adding
     * uses newAddContactPresenter, so it has no injected fields.
     */
    private CompletedRouteDataActivity injectCompletedRouteDataActivity(
        CompletedRouteDataActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      CompletedRouteDataActivity_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      CompletedRouteDataActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      CompletedRouteDataActivity_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
      CompletedRouteDataActivity_MembersInjector.injectAddContactPresenter(instance, newAddContactPresenter());
      CompletedRouteDataActivity_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      CompletedRouteDataActivity_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
      return instance;
    }

    /**
     * Prefs manager is requested three times, once for the base field and twice for subclass
     * fields. Each request passes its own null check.
     */
    private FaceRecognitionPreview injectFaceRecognitionPreview(FaceRecognitionPreview instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      FaceRecognitionPreview_MembersInjector.injectMPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      FaceRecognitionPreview_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      FaceRecognitionPreview_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Headers are set before the network error. Both are plain field writes, so neither reads the
     * other.
     */
    private LinkedCollectionPresenter injectLinkedCollectionPresenter(LinkedCollectionPresenter instance
        ) {
      LinkedCollectionPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      LinkedCollectionPresenter_MembersInjector.injectNetworkError(instance, createNetworkError());
      return instance;
    }
        private OtherFragment injectOtherFragment(OtherFragment instance) {
            // Base fragment fields are set before the OtherFragment-specific ones, superclass
            // first. The fragment is returned only after every field is filled, so a failed null
            // check leaves it partly injected and never returned.
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            // Component getters are declared non-null, so a null here means the application
            // component broke that contract. checkNotNull throws a NullPointerException with this
            // message during injection, so the fragment never gets as far as using a missing
            // field. The same check guards every appComponent getter in this class.
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            OtherFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            OtherFragment_MembersInjector.injectDataManager(instance, dataManager);
            // The controller is built and given its own headers and network error by
            // createOtherLinkedCollectionsController before the fragment receives it.
            OtherFragment_MembersInjector.injectMPresenter(instance, createOtherLinkedCollectionsController());
            RolesPermissions rolesPermissions = appComponent.getRolesPermissions();
            Preconditions.checkNotNull(rolesPermissions, "Cannot return null from a non-@Nullable component method");
            OtherFragment_MembersInjector.injectRolesPermissions(instance, rolesPermissions);
            OtherFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
            OtherFragment_MembersInjector.injectConfigPresenter(instance, createModulesConfigPresenter());
            OtherFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
            OtherFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
            return instance;
        }
        /**
         * The search fragment needs form data and the analytics tracker as well as the base
         * fragment fields. Every one of them must be non-null or injection stops at that point.
         */
        private SearchAllDataFragment injectSearchAllDataFragment(SearchAllDataFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            RolesPermissions rolesPermissions = appComponent.getRolesPermissions();
            Preconditions.checkNotNull(rolesPermissions, "Cannot return null from a non-@Nullable component method");
            SearchAllDataFragment_MembersInjector.injectRolesPermissions(instance, rolesPermissions);
            SearchAllDataFragment_MembersInjector.injectMPresenter(instance, createTaskFilterResultPresenter());
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            SearchAllDataFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            FormData formData = appComponent.getFormData();
            Preconditions.checkNotNull(formData, "Cannot return null from a non-@Nullable component method");
            SearchAllDataFragment_MembersInjector.injectFormSettings(instance, formData);
            PiwikTracker piwikTracker = appComponent.getPiwikTracker();
            Preconditions.checkNotNull(piwikTracker, "Cannot return null from a non-@Nullable component method");
            SearchAllDataFragment_MembersInjector.injectPiwikTracker(instance, piwikTracker);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            SearchAllDataFragment_MembersInjector.injectDataManager(instance, dataManager);
            return instance;
        }
        /**
         * This presenter receives only headers and prefs. It gets no network error or theme
         * colours, since it does not go through the base fragment or activity injectors.
         */
        private TeamDirectoryCreateFilterPresenter injectTeamDirectoryCreateFilterPresenter(TeamDirectoryCreateFilterPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            TeamDirectoryCreateFilterPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            TeamDirectoryCreateFilterPresenter_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
            return instance;
        }
        /**
         * Built with context, data manager and network service; this presenter gets no prefs
         * manager.
         */
        private AllUserListPresenter createAllUserListPresenter() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            // context2 is just another name for the checked value; the null check above is the
            // step that matters.
            Context context2 = context;
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            AllUserListPresenter allUserListPresenter = AllUserListPresenterFactory.newInstance(context2, dataManager2, networkService);
            // Fields are injected after construction, so they are still unset inside the
            // presenter's constructor. Callers only ever see the presenter after both steps have
            // run.
            injectAllUserListPresenter(allUserListPresenter);
            return allUserListPresenter;
        }
        /**
         * Takes the application Context, not the activity one. The presenter is built with
         * context, data manager, prefs and network service, then member-injected.
         */
        private IntroSlidePresenter createIntroSlidePresenter() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            Context context2 = context;
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            IntroSlidePresenter introSlidePresenter = IntroSlidePresenterFactory.create(context2, dataManager2, prefsDataManager2, networkService);
            injectIntroSlidePresenter(introSlidePresenter);
            return introSlidePresenter;
        }
        /**
         * Same four constructor dependencies as the intro slide presenter, in the same order,
         * followed by member injection.
         */
        private SettingsPresenter createSettingsPresenter() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            Context context2 = context;
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            SettingsPresenter settingsPresenter = SettingsPresenter_Factory.newInstance(context2, dataManager2, prefsDataManager2, networkService);
            injectSettingsPresenter(settingsPresenter);
            return settingsPresenter;
        }
        /**
         * The presenter is created through createAttendanceDetailPresenter before the prefs and
         * data managers are fetched. A failure while building the presenter therefore leaves both
         * of those fields unset.
         */
        private AttendanceDetailFragment injectAttendanceDetailFragment(AttendanceDetailFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            AttendanceDetailFragment_MembersInjector.injectMPresenter(instance, createAttendanceDetailPresenter());
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            AttendanceDetailFragment_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            AttendanceDetailFragment_MembersInjector.injectMDataManager(instance, dataManager);
            return instance;
        }
        /**
         * Two presenters are injected here: the finish presenter and the pending-route presenter
         * as mPresenter. Each is built by its own call at injection time.
         */
        private CompletedTodayRoute injectCompletedTodayRoute(CompletedTodayRoute instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            CompletedTodayRoute_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            CompletedTodayRoute_MembersInjector.injectMDataManager(instance, dataManager);
            CustomTapTarget customTapTarget = appComponent.getCustomTapTarget();
            Preconditions.checkNotNull(customTapTarget, "Cannot return null from a non-@Nullable component method");
            CompletedTodayRoute_MembersInjector.injectCustomTapTarget(instance, customTapTarget);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            CompletedTodayRoute_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
            CompletedTodayRoute_MembersInjector.injectMPresenter(instance, providePendingTodayRoutePresenter());
            FormData formData = appComponent.getFormData();
            Preconditions.checkNotNull(formData, "Cannot return null from a non-@Nullable component method");
            CompletedTodayRoute_MembersInjector.injectFormSettings(instance, formData);
            return instance;
        }
        /**
         * The headers and data manager are set after the instance exists. A null from either
         * getter stops injection before the data manager is set.
         */
        private FeedBackPresenter injectFeedBackPresenter(FeedBackPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            FeedBackPresenter_MembersInjector.injectApiHeaders(instance, apiHeaders);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            FeedBackPresenter_MembersInjector.injectMDataManager(instance, dataManager);
            return instance;
        }
        /**
         * Base fragment fields come first, then the links presenter, then the data and prefs
         * managers.
         */
        private LinksFragment injectLinksFragment(LinksFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            LinksFragment_MembersInjector.injectMPresenter(instance, createLinksPresenter());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            LinksFragment_MembersInjector.injectDataManager(instance, dataManager);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            LinksFragment_MembersInjector.injectPrefsDataManager(instance, prefsDataManager);
            return instance;
        }
        private OtherLinkedCollectionsController injectOtherLinkedCollectionsController(OtherLinkedCollectionsController instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            OtherLinkedCollectionsController_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            // Headers are injected first, then the network error. createNetworkError() is called
            // once per injection target, so each target receives whatever that call returns at
            // that moment.
            OtherLinkedCollectionsController_MembersInjector.injectNetworkError(instance, createNetworkError());
            return instance;
        }
        /**
         * Base activity fields are set first: network error, data manager, prefs, theme. The
         * search-specific presenter and prefs come after them.
         */
        private SearchTaskActivity injectSearchTaskActivity(SearchTaskActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            SearchTaskActivity_MembersInjector.injectTaskPresenter(instance, createTaskStageMvpPresenter());
            // The prefs manager is fetched and checked a second time for the activity's own field.
            // It is the same object as the base-class field only if appComponent returns the same
            // instance on every call.
            PrefsDataManager prefsDataManager2 = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager2, "Cannot return null from a non-@Nullable component method");
            SearchTaskActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManager2);
            return instance;
        }
        /**
         * Same two dependencies as the create-filter presenter, in the same order: headers, then
         * prefs.
         */
        private TeamDirectoryFilterPresenter injectTeamDirectoryFilterPresenter(TeamDirectoryFilterPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            TeamDirectoryFilterPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            TeamDirectoryFilterPresenter_MembersInjector.injectMPrefsDataManager(instance, prefsDataManager);
            return instance;
        }
        private AreaMappingDialogPresenter createAreaMappingDialogPresenter() {
            // Unlike the other presenters here, this one takes its Context from the activity
            // module instead of appComponent.getContext(), so it holds the activity this
            // subcomponent was built for. Swapping in the application context changes which
            // Context the dialog presenter keeps.
            Context context = ContextFactory.provideContext(this.activityModule);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            ApiService2 networkService = appComponent.getNetworkService();
            Preconditions.checkNotNull(networkService, "Cannot return null from a non-@Nullable component method");
            AreaMappingDialogPresenter areaMappingDialogPresenter = AreaMappingDialogPresenterFactory.get(context, dataManager2, prefsDataManager2, networkService);
            injectAreaMappingDialogPresenter(areaMappingDialogPresenter);
            return areaMappingDialogPresenter;
        }
        private KiosKSettingsPresenter createKioskSettingsPresenter() {
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            // Built with a direct constructor call and returned with no member-injection step. Any
            // field this presenter expects to have injected stays unset. The arguments run data
            // manager, prefs, then context, which is not the order the factory-built presenters
            // use.
            KiosKSettingsPresenter kiosKSettingsPresenter = new KiosKSettingsPresenter(dataManager2, prefsDataManager2, context);
            return kiosKSettingsPresenter;
        }
        private ShortcutPresenter createShortcutPresenter() {
            Context context = appComponent.getContext();
            Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
            Context context2 = context;
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            DataManager dataManager2 = dataManager;
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            PrefsDataManager prefsDataManager2 = prefsDataManager;
            // Unlike the other factory-built presenters, this one receives no network service.
            ShortcutPresenter shortcutPresenter = ShortcutPresenterFactory.newInstance(context2, dataManager2, prefsDataManager2);
            injectShortcutPresenter(shortcutPresenter);
            return shortcutPresenter;
        }
        /**
         * Only the headers are injected here. Whatever else this presenter needs must arrive
         * through its constructor.
         */
        private AttendanceDetailPresenter injectAttendanceDetailPresenter(AttendanceDetailPresenter instance) {
            ApiHeaders apiHeaders = appComponent.getApiHeaders();
            Preconditions.checkNotNull(apiHeaders, "Cannot return null from a non-@Nullable component method");
            AttendanceDetailPresenter_MembersInjector.injectMApiHeaders(instance, apiHeaders);
            return instance;
        }
        /**
         * This fragment gets no presenter, only the data manager and roles permissions besides the
         * base fields.
         */
        private ConnectFragment injectConnectFragment(ConnectFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            ConnectFragment_MembersInjector.injectDataManager(instance, dataManager);
            RolesPermissions rolesPermissions = appComponent.getRolesPermissions();
            Preconditions.checkNotNull(rolesPermissions, "Cannot return null from a non-@Nullable component method");
            ConnectFragment_MembersInjector.injectRolesPermissions(instance, rolesPermissions);
            return instance;
        }
        /**
         * Same base-activity order as the search activity, followed by the manual presenter and a
         * second data manager field.
         */
        private FilePickerActivity injectFilePickerActivity(FilePickerActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            DataManager dataManager = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMDataManager(instance, dataManager);
            PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
            Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectMPrefsManager(instance, prefsDataManager);
            ModifyThemeColour modifyThemeColour = appComponent.getModifyThemeColour();
            Preconditions.checkNotNull(modifyThemeColour, "Cannot return null from a non-@Nullable component method");
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColour);
            FilePickerActivity_MembersInjector.injectMPresenter(instance, createManualPresenter());
            // The data manager is fetched again for the activity's own field. It matches the
            // base-class field only if appComponent hands back the same instance each time.
            DataManager dataManager2 = appComponent.getDataManager();
            Preconditions.checkNotNull(dataManager2, "Cannot return null from a non-@Nullable component method");
            FilePickerActivity_MembersInjector.injectDataManager(instance, dataManager2);
            return instance;
        }

    private LinksPresenter injectLinksPresenter(LinksPresenter instance) {
      // checkNotNull throws a NullPointerException with the given message when the application
      // component returns null. Fields set earlier in the same method stay set, so a failure here
      // leaves the object partly injected.
      LinksPresenter_MembersInjector.injectApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Every activity method keeps the same order. The four base-activity fields come first:
     * network error, data manager, prefs manager, theme colour. Fields declared by the concrete
     * activity come after them. A new base field has to be added to each activity method.
     */
    private OverViewDetailsActivity injectOverViewDetailsActivity(
        OverViewDetailsActivity instance) {
      // createNetworkError is called once for each injected object, so each target gets its own
      // call.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private SearchViewActivity injectSearchViewActivity(SearchViewActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // The concrete presenter is set only after all base fields are in place.
      SearchViewActivity_MembersInjector.injectMPresenter(
          instance, provideSearchViewPresenter());
      return instance;
    }

    /**
     * The base fragment injector sets only the network error and theme colour. A fragment receives
     * the prefs manager, data manager or form data only where its own injector sets them, as here.
     */
    private TeamFragment injectTeamFragment(TeamFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TeamFragment_MembersInjector.injectTaskPresenter(
          instance, createTaskStageMvpPresenter());
      TeamFragment_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      TeamFragment_MembersInjector.injectFormData(
          instance,
          Preconditions.checkNotNull(
              appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The arguments go to the factory in the order context, data manager, prefs manager, API
     * service, and that order must match its parameter list. Member fields are injected only after
     * construction, so the constructor cannot use them.
     */
    private AssignMePresenter createAssignMePresenter() {
      AssignMePresenter instance =
          AssignMePresenterFactory.newInstance(
              Preconditions.checkNotNull(
                  appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      // The fields are filled before the instance is returned. Callers never see a presenter
      // without them.
      injectAssignMePresenter(instance);
      return instance;
    }

    /**
     * Built with new and not member-injected afterwards. Here the context comes last, unlike
     * AssignMePresenter where it comes first.
     */
    private KioskTerritoriesPresenter createKioskTerritoriesPresenter() {
      return new KioskTerritoriesPresenter(
          Preconditions.checkNotNull(
              appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Takes apiService2, not apiService. Swapping the two would give this presenter the other API
     * client.
     */
    private SignUpPresenter createSignUpPresenter() {
      SignUpPresenter instance =
          SignUpPresenter_Factory.newInstance(
              Preconditions.checkNotNull(
                  appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      injectSignUpPresenter(instance);
      return instance;
    }

    /**
     * The data manager and prefs manager are each requested twice. One pair goes into the
     * base-activity fields and one into this activity's own fields, each through a separate
     * appComponent call.
     */
    private AttendanceInfoActivity injectAttendanceInfoActivity(
        AttendanceInfoActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      AttendanceInfoActivity_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      AttendanceInfoActivity_MembersInjector.injectMPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      // Both presenters are injected last, after every manager field has been set.
      AttendanceInfoActivity_MembersInjector.injectMPresenter(
          instance, newInfoPresenter());
      AttendanceInfoActivity_MembersInjector.injectConfigPresenter(
          instance, createModulesConfigPresenter());
      return instance;
    }

    /**
     * Only the base fragment fields and the contacts presenter are set here. This fragment gets no
     * data or prefs manager.
     */
    private ConnectedFragment injectConnectedFragment(ConnectedFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      ConnectedFragment_MembersInjector.injectContactsPresenter(
          instance, createContactsPresenter());
      return instance;
    }

    private FilterCallLogFragment injectFilterCallLogFragment(FilterCallLogFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      FilterCallLogFragment_MembersInjector.injectMPresenter(
          instance, createCallLogFilterPresenter());
      return instance;
    }

    /**
     * Only the header field is filled here, because the presenter arrives already constructed.
     */
    private LocationAnalysisPresenter injectLocationAnalysisPresenter(
        LocationAnalysisPresenter instance) {
      LocationAnalysisPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private OverviewFragment injectOverviewFragment(OverviewFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      OverviewFragment_MembersInjector.injectMPresenter(
          instance, provideOverviewPresenter());
      return instance;
    }

    /**
     * SecurityPresenter is created with new and no arguments, so it receives nothing from the
     * component. The four storage and recovery clients after it are each checked separately. A
     * null from any of them stops injection with the earlier fields already assigned.
     */
    private SecurityActivity injectSecurityActivity(SecurityActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      SecurityActivity_MembersInjector.injectMPresenter(
          instance, new SecurityPresenter());
      SecurityActivity_MembersInjector.injectAwsRequestApi(
          instance,
          Preconditions.checkNotNull(
              appComponent.getAwsRequestApi(), "Cannot return null from a non-@Nullable component method"));
      SecurityActivity_MembersInjector.injectAzureRequestApi(
          instance,
          Preconditions.checkNotNull(
              appComponent.getAzureRequestApi(), "Cannot return null from a non-@Nullable component method"));
      SecurityActivity_MembersInjector.injectMinioFileUploading(
          instance,
          Preconditions.checkNotNull(
              appComponent.getMinioFileUploading(), "Cannot return null from a non-@Nullable component method"));
      SecurityActivity_MembersInjector.injectApiRecoverDatabase(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiRecoverDatabase(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The presenter is set before the data manager. Both come after the base fragment fields.
     */
    private TeamListFragment injectTeamListFragment(TeamListFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TeamListFragment_MembersInjector.injectPresenter(
          instance, createUserListPresenter());
      TeamListFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Here the API service comes before the data manager, the reverse of the order in
     * createLevelsPresenter. The factory's parameter order decides which is correct.
     */
    private AttendanceDetailPresenter createAttendanceDetailPresenter() {
      AttendanceDetailPresenter instance =
          AttendanceDetailPresenterFactory.get(
              Preconditions.checkNotNull(
                  appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      injectAttendanceDetailPresenter(instance);
      return instance;
    }

    /**
     * Arguments go in the order context, data manager, API service, and member injection follows
     * construction.
     */
    private LevelsPresenter createLevelsPresenter() {
      LevelsPresenter instance =
          LevelsPresenterFactory.newInstance(
              Preconditions.checkNotNull(
                  appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectLevelsPresenter(instance);
      return instance;
    }

    /**
     * Built with new from the context and data manager only, and not member-injected afterwards.
     */
    private SignaturePresenter createSignaturePresenter() {
      return new SignaturePresenter(
          Preconditions.checkNotNull(
              appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The prefs manager is requested twice: once for the base-activity field and once for this
     * activity's own field.
     */
    private AudioActivity injectAudioActivity(AudioActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      AudioActivity_MembersInjector.injectMPresenter(
          instance, createAudioPresenter());
      AudioActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Fills only the header field of a presenter built elsewhere and returns the same instance.
     */
    private ContactsPresenter injectContactsPresenter(ContactsPresenter instance) {
      ContactsPresenter_MembersInjector.injectApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Form data is set after the presenter, and both come after the base fragment fields.
     */
    private FilterNewTaskFragment injectFilterNewTaskFragment(FilterNewTaskFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      FilterNewTaskFragment_MembersInjector.injectMPresenter(
          instance, provideTaskFilterPresenter());
      FilterNewTaskFragment_MembersInjector.injectFormData(
          instance,
          Preconditions.checkNotNull(
              appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The prefs manager reaches this activity twice, through the base field and through its own
     * field. Each path makes a separate appComponent call.
     */
    private LocationError injectLocationError(LocationError instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      LocationError_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Fills only the header field of an existing presenter and returns it unchanged otherwise.
     */
    private OverviewPresenter injectOverviewPresenter(OverviewPresenter instance) {
      OverviewPresenter_MembersInjector.injectApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private SelectActivityTerritoryActivity injectSelectActivityTerritoryActivity(
        SelectActivityTerritoryActivity instance) {
      // Base-class members are injected before subclass members, so subclass fields are never set
      // while the BaseActivity fields are still empty. Keep this order when adding fields.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      // checkNotNull throws a NullPointerException with this message when the component returns
      // null, so injection stops before any field is left null. The same guard wraps every
      // appComponent call below.
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryActivity_MembersInjector.injectMPresenter(instance, createTaskMvpPresenter());
      SelectActivityTerritoryActivity_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      // prefsDataManager() is called again here rather than reused from the base injection above.
      // The two fields hold one object only if the component returns the same instance on each
      // call. The same applies to dataManager() on the last line.
      SelectActivityTerritoryActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryActivity_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      SelectActivityTerritoryActivity_MembersInjector.injectTaskData(instance, Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryActivity_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      // Returns the instance it was given, so callers can inject and use the object in one
      // expression.
      return instance;
    }

    private TemplatesFragment injectTemplatesFragment(TemplatesFragment instance) {
      // Fragments get only the network error and theme colour from the base injector. Data and
      // prefs managers, where needed, come from each fragment's own injector.
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TemplatesFragment_MembersInjector.injectMPresenter(instance, templatesPresenter());
      return instance;
    }

    private AudioPresenter createAudioPresenter() {
      // This is the only presenter built with a direct constructor call. Unlike the other create
      // methods, no member-injection step follows.
      AudioPresenter instance = new AudioPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), ContextFactory.provideContext(activityModule));
      return instance;
    }

    private LinkedCollectionPresenter createLinkedCollectionPresenter() {
      LinkedCollectionPresenter instance = LinkedCollectionPresenterFactory.newInstance(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method")
      );
      // Member injection runs after the factory constructor returns, so the presenter's
      // constructor cannot use anything injectLinkedCollectionPresenter sets.
      injectLinkedCollectionPresenter(instance);
      return instance;
    }

    private SmsLogPresenter createSmsLogPresenter() {
      // No prefs manager is passed here, unlike the linked-collection and beat-action presenters.
      SmsLogPresenter instance = SmsLogPresenterFactory.newInstance(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectSmsLogPresenter(instance);
      return instance;
    }

    /**
     * Injects only the members declared on BaseActivity. Each subclass method below repeats these
     * four lines before its own fields.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CreateFilterCallLogActivity injectCreateFilterCallLogActivity(
        CreateFilterCallLogActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      CreateFilterCallLogActivity_MembersInjector.injectMPresenter(instance, provideCallLogCreateFilterPresenter());
      CreateFilterCallLogActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private LocationFragment injectLocationFragment(LocationFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // LocationFragment receives both prefs and data managers through its own injector because
      // BaseFragment injects neither.
      LocationFragment_MembersInjector.injectMPresenter(instance, provideLocationPresenter());
      LocationFragment_MembersInjector.injectMPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      LocationFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      LocationFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private PageBreakFragment injectPageBreakFragment(PageBreakFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // PageBreakFragment receives task data plus both managers through its own injector, since
      // the base fragment injection does not supply them.
      PageBreakFragment_MembersInjector.injectMPresenter(instance, providePageBreakPresenter());
      PageBreakFragment_MembersInjector.injectTaskData(instance, Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      PageBreakFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      PageBreakFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private SelectActivityTerritoryStateActivity injectSelectActivityTerritoryStateActivity(
        SelectActivityTerritoryStateActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // Same field set and order as injectSelectActivityTerritoryActivity. A change to one usually
      // needs the same change here.
      SelectActivityTerritoryStateActivity_MembersInjector.injectMPresenter(instance, createTaskMvpPresenter());
      SelectActivityTerritoryStateActivity_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryStateActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryStateActivity_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      SelectActivityTerritoryStateActivity_MembersInjector.injectTaskData(instance, Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryStateActivity_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryStateActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private TemplatesPresenter injectTemplatesPresenter(TemplatesPresenter instance) {
      // mApiHeaders is the only member set after construction. Constructor arguments are supplied
      // wherever the presenter is built.
      TemplatesPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private BeatActionPresenter createBeatActionPresenter() {
      // Receives the activity from ActivityFactory, not a context from ContextFactory like the
      // other activity-bound presenters.
      BeatActionPresenter instance = BeatActionPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityFactory.provideActivity(activityModule), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method")
      );
      injectBeatActionPresenter(instance);
      return instance;
    }

    private LinksPresenter createLinksPresenter() {
      // Takes its context from appComponent, not from activityModule, so this presenter does not
      // depend on activityModule being set. createSubscriberPresenter does the same.
      LinksPresenter instance = LinksPresenterFactory.create(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method")
      );
      injectLinksPresenter(instance);
      return instance;
    }

    private SubscriberPresenter createSubscriberPresenter() {
      // Takes three dependencies, with no prefs manager, then gets its remaining members from
      // injectSubscriberPresenter.
      SubscriberPresenter instance = SubscriberPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method")
      );
      injectSubscriberPresenter(instance);
      return instance;
    }

    private BeatActionFragment injectBeatActionFragment(BeatActionFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // createBeatActionPresenter runs on every call, so each injected fragment gets a presenter
      // from its own factory call, not a shared field.
      BeatActionFragment_MembersInjector.injectMPresenter(instance, createBeatActionPresenter());
      return instance;
    }

    private CreateFilterTaskActivity injectCreateFilterTaskActivity(
        CreateFilterTaskActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // Like CreateFilterCallLogActivity, this activity also gets prefsDataManager under its own
      // field, alongside the base mPrefsManager.
      CreateFilterTaskActivity_MembersInjector.injectMPresenter(instance, provideTaskFilterCreatePresenter());
      CreateFilterTaskActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Receives only the BaseActivity members. The body matches injectBaseActivity line for line.
     */
    private FilterResultCallLogActivity injectFilterResultCallLogActivity(
        FilterResultCallLogActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This injects the filter-result screen with base activity members, role permissions, a second
     * data manager reference and a new presenter.
     */
    private FilterResultTeamDirectoryActivity injectFilterResultTeamDirectoryActivity(FilterResultTeamDirectoryActivity instance) {
      // Base activity members are injected before the subclass's own members. Code in the subclass
      // setters can therefore rely on the base fields already being set.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager mDataManagerProvider =  appComponent.getDataManager();
      // A null from the application component throws NullPointerException here with this message.
      // Members injected above stay set, so the activity is left half-injected, and the exception
      // propagates to whoever asked for the injection.
      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");

      BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider);
      PrefsDataManager mPrefsManagerProvider =  appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(mPrefsManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerProvider);
      ModifyThemeColour modifyThemeColourProvider =  appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      RolesPermissions rolesPermissionsProvider =  appComponent.getRolesPermissions();
      Preconditions.checkNotNull(rolesPermissionsProvider, "Cannot return null from a non-@Nullable component method");
      FilterResultTeamDirectoryActivity_MembersInjector.injectRolesPermissions(instance, rolesPermissionsProvider);
      // The data manager is fetched a second time for the subclass field. Both fields hold the
      // same object only if the application component hands back one shared instance.
      DataManager dataManagerProvider =  appComponent.getDataManager();
      Preconditions.checkNotNull(dataManagerProvider, "Cannot return null from a non-@Nullable component method");
      FilterResultTeamDirectoryActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
      // A new presenter is created for every activity injected, so nothing is shared between
      // instances of this screen.
      FilterResultTeamDirectoryActivity_MembersInjector.injectPresenter(instance, createUserListPresenter());
      return instance;
    }

    /**
     * This fills only the API headers. The constructor arguments are supplied by
     * provideLocationPresenter before this is called.
     */
    private LocationPresenter injectLocationPresenter(LocationPresenter instance) {
      ApiHeaders options =  appComponent.getApiHeaders();
      Preconditions.checkNotNull(options, "Cannot return null from a non-@Nullable component method");
      LocationPresenter_MembersInjector.injectMApiHeaders(instance, options);
      return instance;
    }

    /**
     * Only the form data is supplied here; any constructor arguments come from the caller that
     * built the instance.
     */
    private PageBreakPresenter injectPageBreakPresenter(PageBreakPresenter instance) {
      FormData mFormSettingsProvider =  appComponent.getFormData();
      Preconditions.checkNotNull(mFormSettingsProvider, "Cannot return null from a non-@Nullable component method");
      PageBreakPresenter_MembersInjector.injectFormData(instance, mFormSettingsProvider);
      return instance;
    }

    /**
     * This injects the assign-user screen with base activity members, a new presenter, and the
     * subclass prefs field.
     */
    private SelectAssignUserActivity injectSelectAssignUserActivity(SelectAssignUserActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());

      DataManager mDataManagerProvider =  appComponent.getDataManager();

      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");

      BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider);

      PrefsDataManager mPrefsManagerProvider =  appComponent.getPrefsDataManager();

      Preconditions.checkNotNull(mPrefsManagerProvider, "Cannot return null from a non-@Nullable component method");

      BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerProvider);

      ModifyThemeColour modifyThemeColourProvider =  appComponent.getModifyThemeColour();

      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");

      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);

      // The presenter is created and set before the subclass's own prefs field is assigned. Setup
      // that runs during presenter creation cannot see that field on the activity.
      SelectAssignUserActivity_MembersInjector.injectMPresenter(instance, createAssignUserPresenter());

      // This is fetched separately from the base prefs manager above, and it fills the subclass's
      // own field.
      PrefsDataManager prefsDataManagerProvider =  appComponent.getPrefsDataManager();

      Preconditions.checkNotNull(prefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");

      SelectAssignUserActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManagerProvider);

      return instance;
    }

    /**
     * Fragments receive only the network error and theme colour from the base class. Data and
     * prefs managers are not injected at this level.
     */
    private TerminateFragment injectTerminateFragment(TerminateFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColourProvider =  appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      TerminateFragment_MembersInjector.injectMPresenter(instance, terminatePresenter());
      return instance;
    }

    private BeatFragmentPresenter provideBeatFragmentPresenter() {
      // The context comes from the activity module, so this presenter holds the activity's
      // context, not the application context.
      Context context = ContextFactory.provideContext(activityModule);
      DataManager dataManager = appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      ApiService2 apiService = appComponent.getNetworkService();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      // The presenter is built through its constructor first, and its fields are filled only
      // afterwards. The constructor must therefore not read any field-injected member.
      BeatFragmentPresenter instance = BeatFragmentPresenterFactory.newInstance(context, dataManager, prefsDataManager, apiService);
      injectBeatFragmentPresenter(instance);
      return instance;
    }

    /**
     * The API service is the only constructor argument. Any further members are filled by
     * injectLocationAnalysisPresenter after construction.
     */
    private LocationAnalysisPresenter provideLocationAnalysisPresenter() {
      ApiService2 apiService = appComponent.getNetworkService();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      LocationAnalysisPresenter instance = LocationAnalysisPresenterFactory.newInstance(apiService);
      injectLocationAnalysisPresenter(instance);
      return instance;
    }

    private SyncProgressNotification provideSyncProgressNotification() {
      // Unlike the beat presenters, this uses the application component's context. The
      // notification is then not tied to the activity's context.
      Context context = appComponent.getContext();
      Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      DataManager dataManager = appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      // The notification receives all three dependencies through its constructor, and no member
      // injection follows.
      return new SyncProgressNotification(context, dataManager, prefsDataManager);
    }

    /**
     * The headers are injected before the form settings. If the form data check fails, the headers
     * are already set.
     */
    private BeatActionPresenter injectBeatActionPresenter(BeatActionPresenter instance) {

      ApiHeaders options =  appComponent.getApiHeaders();

      Preconditions.checkNotNull(options, "Cannot return null from a non-@Nullable component method");

      BeatActionPresenter_MembersInjector.injectMApiHeaders(instance, options);

      FormData mFormSettingsProvider =  appComponent.getFormData();

      Preconditions.checkNotNull(mFormSettingsProvider, "Cannot return null from a non-@Nullable component method");

      BeatActionPresenter_MembersInjector.injectFormSettings(instance, mFormSettingsProvider);

      return instance;
    }

    /**
     * This follows the same base-first order as the other activities. The presenter is set before
     * the subclass prefs field.
     */
    private CreateFilterTeamDirectoryActivity injectCreateFilterTeamDirectoryActivity2(CreateFilterTeamDirectoryActivity instance) {

      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager mDataManagerProvider =  appComponent.getDataManager();
      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider);
      PrefsDataManager mPrefsManagerProvider =  appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(mPrefsManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerProvider);
      ModifyThemeColour modifyThemeColourProvider =  appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      CreateFilterTeamDirectoryActivity_MembersInjector.injectMPresenter(instance, createTeamDirectoryCreateFilterPresenter());
      PrefsDataManager prefsDataManagerProvider =  appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      CreateFilterTeamDirectoryActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManagerProvider);
      return instance;
    }

    /**
     * Base fragment members come first, then a new filter presenter for each injection.
     */
    private FilterTeamDirectoryFragment injectFilterTeamDirectoryFragment(FilterTeamDirectoryFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColourProvider =  appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      FilterTeamDirectoryFragment_MembersInjector.injectMPresenter(instance, createTeamDirectoryFilterPresenter());
      return instance;
    }

    /**
     * This injects the login screen. The base activity members come first, followed by its own
     * services, presenter and location utilities.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {

      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager mDataManagerProvider = appComponent.getDataManager();
      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider);
      PrefsDataManager mPrefsManagerProvider =  appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(mPrefsManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerProvider);
      ModifyThemeColour modifyThemeColourProvider =  appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);

      AuditLogs mAuditLogsProvider =  appComponent.getAuditLogs();
      Preconditions.checkNotNull(mAuditLogsProvider, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectMAuditLogs(instance, mAuditLogsProvider);
      ApiService2 apiRestServiceProvider =  appComponent.getNetworkService();

      Preconditions.checkNotNull(apiRestServiceProvider, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectMRestService(instance, apiRestServiceProvider);
      // The login presenter is injected only after the audit logs and the REST service are in
      // place. Each injection builds a fresh presenter.
      LoginActivity_MembersInjector.injectMLoginPresenter(instance, createLoginPresenter());
      PrefsDataManager prefsDataManagerProvider =  appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManagerProvider);
      DataManager dataManagerProvider =  appComponent.getDataManager();
      Preconditions.checkNotNull(dataManagerProvider, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectDataManager(instance, dataManagerProvider);
      // Location utilities are the last member set. If this null check fails, every earlier login
      // dependency is already assigned.
      LocationUtils locationUtilsProvider =  appComponent.getLocationUtils();
      Preconditions.checkNotNull(locationUtilsProvider, "Cannot return null from a non-@Nullable component method");
      LoginActivity_MembersInjector.injectLocationUtils(instance, locationUtilsProvider);
      return instance;
    }

    /**
     * The form settings are set before the subclass prefs field. Both come straight from the
     * application component, and this activity gets no presenter.
     */
    private PageFormActivity injectPageFormActivity(PageFormActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      DataManager mDataManagerProvider =  appComponent.getDataManager();
      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider);
      PrefsDataManager mPrefsManagerProvider =  appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(mPrefsManagerProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerProvider);
      ModifyThemeColour modifyThemeColourProvider =  appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      FormData mFormSettingsProvider =  appComponent.getFormData();
      Preconditions.checkNotNull(mFormSettingsProvider, "Cannot return null from a non-@Nullable component method");
      PageFormActivity_MembersInjector.injectFormSettings(instance, mFormSettingsProvider);
      PrefsDataManager prefsDataManagerProvider =  appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      PageFormActivity_MembersInjector.injectPrefsDataManager(instance, prefsDataManagerProvider);
      return instance;
    }

    /**
     * The presenter's API headers and prefs manager are filled after it has been constructed
     * elsewhere.
     */
    private SelectAssignUserMvpPresenter injectSelectAssignUserMvpPresenter(SelectAssignUserMvpPresenter instance) {
      ApiHeaders mApiHeadersProvider =  appComponent.getApiHeaders();
      Preconditions.checkNotNull(mApiHeadersProvider, "Cannot return null from a non-@Nullable component method");
      SelectAssignUserMvpPresenter_MembersInjector.injectMApiHeaders(instance, mApiHeadersProvider);
      PrefsDataManager mPrefsDataManagerProvider =  appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(mPrefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      SelectAssignUserMvpPresenter_MembersInjector.injectMPrefsDataManager(instance, mPrefsDataManagerProvider);
      return instance;
    }

    /**
     * This injects a fragment in base-first order. The data and prefs managers are requested only
     * after all three presenters exist.
     */
    private ThisMonthFragment injectThisMonthFragment(ThisMonthFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColourProvider =  appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      // Three presenters are created fresh for each fragment injected, in this fixed order:
      // contacts, beat action, then task-from-contact.
      ThisMonthFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
      ThisMonthFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      ThisMonthFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
      DataManager mDataManagerProvider =  appComponent.getDataManager();
      Preconditions.checkNotNull(mDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      ThisMonthFragment_MembersInjector.injectDataManager(instance, mDataManagerProvider);
      PrefsDataManager mPrefsDataManagerProvider =  appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(mPrefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      ThisMonthFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManagerProvider);
      // The tap-target helper is requested after the presenters. A null here still leaves those
      // presenters attached to the fragment.
      CustomTapTarget mCustomTapTargetProvider =  appComponent.getCustomTapTarget();
      Preconditions.checkNotNull(mCustomTapTargetProvider, "Cannot return null from a non-@Nullable component method");
      ThisMonthFragment_MembersInjector.injectCustomTapTarget(instance, mCustomTapTargetProvider);
      return instance;
    }

    /**
     * This mirrors provideBeatFragmentPresenter. It uses the same activity context and the same
     * three application-level dependencies, then injects fields after construction.
     */
    private BeatPresenter provideBeatPresenter() {
      Context context = ContextFactory.provideContext(activityModule);
      DataManager dataManager = appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      ApiService2 apiService = appComponent.getNetworkService();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      BeatPresenter instance = BeatPresenterFactory.newInstance(context, dataManager, prefsDataManager, apiService);
      injectBeatPresenter(instance);
      return instance;
    }

    private LocationPresenter provideLocationPresenter() {
      ApiService2 apiService = appComponent.getNetworkService();
      Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable component method");
      DataManager dataManager = appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      // The API service and data manager go in through the constructor. The API headers arrive
      // later, through field injection in injectLocationPresenter.
      LocationPresenter instance = LocationPresenter_Factory.newInstance(apiService, dataManager);
      injectLocationPresenter(instance);
      return instance;
    }

    private TapTargetsPresenter provideTapTargetsPresenter() {
      DataManager dataManager = appComponent.getDataManager();
      Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
      PrefsDataManager prefsDataManager = appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(prefsDataManager, "Cannot return null from a non-@Nullable component method");
      // Only constructor injection is used here; the presenter has no field members to fill
      // afterwards.
      return new TapTargetsPresenter(dataManager, prefsDataManager);
    }

    /**
     * Base fragment members are set first, then the presenter, then the tap-target helper and
     * prefs manager.
     */
    private BeatFragment injectBeatFragment(BeatFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      ModifyThemeColour modifyThemeColourProvider =  appComponent.getModifyThemeColour();
      Preconditions.checkNotNull(modifyThemeColourProvider, "Cannot return null from a non-@Nullable component method");
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider);
      // The beat fragment presenter is built with the activity-module context, so it must be
      // provided while the activity module is set.
      BeatFragment_MembersInjector.injectMPresenter(instance, provideBeatFragmentPresenter());
      CustomTapTarget mCustomTapTargetProvider =  appComponent.getCustomTapTarget();
      Preconditions.checkNotNull(mCustomTapTargetProvider, "Cannot return null from a non-@Nullable component method");
      BeatFragment_MembersInjector.injectCustomTapTarget(instance, mCustomTapTargetProvider);
      PrefsDataManager mPrefsDataManagerProvider =  appComponent.getPrefsDataManager();
      Preconditions.checkNotNull(mPrefsDataManagerProvider, "Cannot return null from a non-@Nullable component method");
      BeatFragment_MembersInjector.injectPrefsDataManager(instance, mPrefsDataManagerProvider);
      return instance;
    }

            private CreateMeetingActivity injectCreateMeetingActivity(
                    CreateMeetingActivity instance) {
                // Base-class fields are set before this class's own fields. If any later
                // checkNotNull throws, the instance is left with only the earlier fields filled,
                // so a failure partway leaves a partly injected object.
                BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
                // The parent component's methods are treated as never returning null. A null
                // throws NullPointerException with this message here, at injection time, rather
                // than later when the field is first used.
                BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                CreateMeetingActivity_MembersInjector.injectPresenter(instance, createCreateMeetingPresenter());
                // The base class and this class each get their own prefs field. Both are filled
                // from separate prefsDataManager() calls, and each result is null-checked on its
                // own.
                CreateMeetingActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private FiltersFragment injectFiltersFragment(FiltersFragment instance) {
                BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                FiltersFragment_MembersInjector.injectFiltersPresenter(instance, createFiltersPresenter());
                FiltersFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
                FiltersFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
                // Only the member-injected fields are set here. The api service and data manager
                // already reached the presenter through its constructor in createLoginPresenter.
                LoginPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
                LoginPresenter_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private PastFragment injectPastFragment(PastFragment instance) {
                BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                PastFragment_MembersInjector.injectMPresenter(instance, createPastPresenter());
                return instance;
            }

            private SelfieFragment injectSelfieFragment(SelfieFragment instance) {
                BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                SelfieFragment_MembersInjector.injectMPresenter(instance, createSelfiePresenter());
                SelfieFragment_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
                SelfieFragment_MembersInjector.injectMPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                SelfieFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
                // The tracker and the tap-target helper are also non-null requirements. If the
                // parent returns null for either, the fragment keeps the fields already set above
                // and misses the rest.
                SelfieFragment_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
                SelfieFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private ThisWeekFragment injectThisWeekFragment(ThisWeekFragment instance) {
                BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                ThisWeekFragment_MembersInjector.injectContactsPresenter(instance, createContactsPresenter());
                // Calls createBeatActionPresenter() on its own. This fragment and
                // BeatPlanActionActivity each make that call separately rather than sharing one
                // result.
                ThisWeekFragment_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
                ThisWeekFragment_MembersInjector.injectTaskFromContactPresenter(instance, createCreateTaskFromContactPresenter());
                ThisWeekFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
                ThisWeekFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
                ThisWeekFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private BestRoutePresenter createBestRoutePresenter() {
                // Two-phase setup: the factory fills the constructor arguments, then
                // injectBestRoutePresenter sets the field-injected members on the same object. The
                // presenter is only complete once both steps have run.
                BestRoutePresenter presenter = BestRoutePresenterFactory.newInstance(ContextFactory.provideContext(activityModule),
                        Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
                injectBestRoutePresenter(presenter);
                return presenter;
            }

            private LoginPresenter createLoginPresenter() {
                // Here the api service comes before the data manager, the reverse of the other
                // factories in this class. The order follows LoginPresenter_Factory.newInstance,
                // so keep it in step with that signature.
                LoginPresenter presenter = LoginPresenter_Factory.newInstance(ContextFactory.provideContext(activityModule),
                        Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
                injectLoginPresenter(presenter);
                return presenter;
            }

            private TaskFilterCreateMvpPresenter provideTaskFilterCreatePresenter() {
                TaskFilterCreateMvpPresenter presenter = TaskFilterCreateMvpPresenterFactory.create(ContextFactory.provideContext(activityModule),
                        Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
                // Field injection runs on the instance the factory just returned, before it is
                // handed to the caller.
                injectTaskFilterCreateMvpPresenter(presenter);
                return presenter;
            }

            private BeatFragmentPresenter injectBeatFragmentPresenter(
                    BeatFragmentPresenter instance) {
                BeatFragmentPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private CreateMeetingPresenter injectCreateMeetingPresenter(CreateMeetingPresenter instance) {
                CreateMeetingPresenter_MembersInjector.injectApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private FiltersPresenter injectFiltersPresenter(FiltersPresenter instance) {
                FiltersPresenter_MembersInjector.injectApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private ManualActivity injectManualActivity(ManualActivity instance) {
                BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                ManualActivity_MembersInjector.injectMPresenter(instance, createManualPresenter());
                ManualActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private PastMeetingsFragment injectPastMeetingsFragment(PastMeetingsFragment instance) {
                BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                PastMeetingsFragment_MembersInjector.injectUpcomingMeetings(instance, createUpcomingMeetings());
                PastMeetingsFragment_MembersInjector.injectMPresenter(instance, createTaskMvpPresenter());
                PastMeetingsFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
                PastMeetingsFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
                PastMeetingsFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                // The parent's formData() fills the form-settings field.
                PastMeetingsFragment_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
                PastMeetingsFragment_MembersInjector.injectTaskData(instance, Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
                PastMeetingsFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
                return instance;
            }

            private SelfiePresenter injectSelfiePresenter(SelfiePresenter instance) {
                // All three upload clients and the profile-picture uploader are required together.
                // A null from any one of them aborts injection even if the presenter would only
                // use one.
                SelfiePresenter_MembersInjector.injectMinioFileUploading(instance, Preconditions.checkNotNull(appComponent.getMinioFileUploading(), "Cannot return null from a non-@Nullable component method"));
                SelfiePresenter_MembersInjector.injectAwsRequestApi(instance, Preconditions.checkNotNull(appComponent.getAwsRequestApi(), "Cannot return null from a non-@Nullable component method"));
                SelfiePresenter_MembersInjector.injectAzureRequestApi(instance, Preconditions.checkNotNull(appComponent.getAzureRequestApi(), "Cannot return null from a non-@Nullable component method"));
                SelfiePresenter_MembersInjector.injectUploadProfilePic(instance, Preconditions.checkNotNull(appComponent.getUploadProfilePic(), "Cannot return null from a non-@Nullable component method"));
                SelfiePresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

            private TimelinePresenter injectTimelinePresenter(TimelinePresenter instance) {
                TimelinePresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
                // Besides the shared api headers, this presenter gets its own network-error
                // handler from the same createNetworkError() helper the views use.
                TimelinePresenter_MembersInjector.injectNetworkError(instance, createNetworkError());
                return instance;
            }

            private CalendarDatePresenter provideCalendarDatePresenter() {
                // Built with its constructor alone. There is no member-injection step for this
                // presenter, so any field it expects to be injected stays unset.
                return new CalendarDatePresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            }

            private ManualPresenter createManualPresenter() {
                // Takes the context from the parent component, not from activityModule as the
                // factory-built presenters do. Switching it would change which context this
                // presenter holds.
                return new ManualPresenter(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            }

            private TaskFilterMvpPresenter provideTaskFilterPresenter() {
                TaskFilterMvpPresenter presenter = TaskFilterMvpPresenterFactory.create(ContextFactory.provideContext(activityModule),
                        Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
                // Same two-phase pattern as the filter-create presenter: construct through the
                // factory, then inject members, then return.
                injectTaskFilterMvpPresenter(presenter);
                return presenter;
            }

            private BeatPlanActionActivity injectBeatPlanActionActivity(BeatPlanActionActivity instance) {
                BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
                BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
                // The activity's presenter comes from createBeatActionPresenter(), the same helper
                // ThisWeekFragment uses. Each injection invokes it anew.
                BeatPlanActionActivity_MembersInjector.injectMPresenter(instance, createBeatActionPresenter());
                BeatPlanActionActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
                return instance;
            }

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
      MeDataFragment_MembersInjector.injectMPresenter(instance, createTaskMvpPresenter());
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
      CalendarPresenter presenter = CalendarPresenterFactory.get(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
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
      injectTaskFilterResultMvpPresenter(presenter);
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
      MeFragment_MembersInjector.injectTaskPresenter(instance, createTaskStageMvpPresenter());
      MeFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      MeFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private PendingClaims injectPendingClaims(PendingClaims instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // PendingClaims takes its presenter from getPendingClaimPresenter, while SentClaims below
      // uses newSentClaimPresenter.
      PendingClaims_MembersInjector.injectMPresenter(instance, createPendingClaimPresenter());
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
      TodayNewFragment_MembersInjector.injectRoutePlanPresenter(instance, createTodayTaskPresenter());
      TodayNewFragment_MembersInjector.injectRolesPermissions(instance, Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      // TodayNewFragment gets two presenters: routePlanPresenter from provideTodayTaskPresenter,
      // and mPresenter from provideTaskMvpPresenter.
      TodayNewFragment_MembersInjector.injectMPresenter(instance, createTaskMvpPresenter());
      TodayNewFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      TodayNewFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      TodayNewFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      TodayNewFragment_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CalendarPurposePresenter createCalendarPurposePresenter() {
      // Unlike CalendarPresenter, this presenter takes no context. It needs only the data manager
      // and the network service, so it does not depend on activityModule.
      CalendarPurposePresenter presenter = CalendarPurposePresenterFactory.get(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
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

    /**
     * Fills the dialog's fields in place and returns the same instance, so a caller can inject and
     * use it in one expression.
     */
    private CustomAlerts injectCustomAlerts(CustomAlerts instance) {
      CustomAlerts_MembersInjector.injectMLogout(
          instance, (Logout) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getLogout(),
              "Cannot return null from a non-@Nullable component method"));
      CustomAlerts_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // The dialog presenter comes from this subcomponent, not from appComponent, so it carries no
      // null check here.
      CustomAlerts_MembersInjector.injectMDialogPresenter(
          instance, provideDialogPresenter());
      return instance;
    }

    /**
     * Base-class fields are set before SentQuiz's own fields. Keep this order if fields are added,
     * so the subclass never sees unset base fields during injection.
     */
    private SentQuiz injectSentQuiz(SentQuiz instance) {
      BaseFragment_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      // SentQuiz gets two different presenters, and they must not be swapped: mPresenter comes
      // from providePendingQuizPresenter and sentQuizPresenter from newSentQuizPresenter.
      SentQuiz_MembersInjector.injectMPresenter(instance, providePendingQuizPresenter());
      SentQuiz_MembersInjector.injectSentQuizPresenter(instance, newSentQuizPresenter());
      SentQuiz_MembersInjector.injectPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The activity receives prefsDataManager twice, once into the base field mPrefsManager and
     * once into its own field. Both values come from the same component method, so the two fields
     * should always agree.
     */
    private TodayRouteActivity injectTodayRouteActivity(TodayRouteActivity instance) {
      // Every injector in this class starts with the network-error field, followed by the
      // base-class fields. Only after those come the type-specific fields.
      BaseActivity_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      TodayRouteActivity_MembersInjector.injectMPresenter(
          instance, createTodayRoutePresenter());
      TodayRouteActivity_MembersInjector.injectPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This injector is identical to injectBeatPlanContactSelectionActivity except for the final
     * DataManager field that one adds. Change them together when a shared dependency is added or
     * removed.
     */
    private BeatPlanContactFilterListActivity injectBeatPlanContactFilterListActivity(
        BeatPlanContactFilterListActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      BeatPlanContactFilterListActivity_MembersInjector.injectCustomTapTarget(
          instance, (CustomTapTarget) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getCustomTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      BeatPlanContactFilterListActivity_MembersInjector.injectPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // The activity gets four presenters, each from its own method. The contacts presenter must
      // go into ContactsPresenter and the add-contact presenter into AddContactPresenter, because
      // the types alone may not prevent a mix-up.
      BeatPlanContactFilterListActivity_MembersInjector.injectContactsPresenter(
          instance, createContactsPresenter());
      BeatPlanContactFilterListActivity_MembersInjector.injectAddContactPresenter(
          instance, newAddContactPresenter());
      BeatPlanContactFilterListActivity_MembersInjector.injectBeatActionPresenter(
          instance, createBeatActionPresenter());
      BeatPlanContactFilterListActivity_MembersInjector.injectTaskFromContactPresenter(
          instance, createCreateTaskFromContactPresenter());
      return instance;
    }

    /**
     * FinishFragment needs the most application state of any type here: data, prefs, task, form
     * and role settings, plus the tracker. A null from any of these component methods aborts
     * injection of the whole fragment.
     */
    private FinishFragment injectFinishFragment(FinishFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // The presenter is built and member-injected by createFinishPresenter before it is assigned.
      // The fragment therefore never holds a presenter whose upload clients are unset.
      FinishFragment_MembersInjector.injectMPresenter(
          instance, createFinishPresenter());
      FinishFragment_MembersInjector.injectMPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectTaskSettings(
          instance, (TaskData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getTaskData(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectPiwikTracker(
          instance, (PiwikTracker) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPiwikTracker(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectCustomTapTarget(
          instance, (CustomTapTarget) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getCustomTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectRolesPermissions(
          instance, (RolesPermissions) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getRolesPermissions(),
              "Cannot return null from a non-@Nullable component method"));
      FinishFragment_MembersInjector.injectFormSettings(
          instance, (FormData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getFormData(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the base fields and one presenter are set here. The activity reads data and prefs
     * through the base-class fields.
     */
    private MeetingsActivitySelection injectMeetingsActivitySelection(
        MeetingsActivitySelection instance) {
      BaseActivity_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      MeetingsActivitySelection_MembersInjector.injectMPresenter(
          instance, createActivitySelectionController());
      return instance;
    }

    /**
     * Fields are injected after the factory constructs the presenter, so its constructor can use
     * only the three arguments passed in. Java evaluates those arguments left to right, so a null
     * context aborts the call before getDataManager() or getNetworkService() is requested.
     */
    private CallLogCreateFilterPresenter provideCallLogCreateFilterPresenter() {
      // Pull the application's services and hand everything to the generated factory.
      CallLogCreateFilterPresenter presenter = CallLogCreateFilterPresenterFactory.newInstance(
          (Context) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getContext(),
              "Cannot return null from a non-@Nullable component method"),
          (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          (ApiService2) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getNetworkService(),
              "Cannot return null from a non-@Nullable component method"));
      // Without this call, any member-injected fields of the presenter would stay unset.
      injectCallLogCreateFilterPresenter(presenter);
      return presenter;
    }

    /**
     * This presenter is built through its constructor alone and is not member-injected. Adding an
     * injected field to it would also require a call like the one in
     * provideCallLogCreateFilterPresenter.
     */
    private MessagesDetailedPresenter provideMessagesDetailedPresenter() {
      return new MessagesDetailedPresenter((DataManager) Preconditions.checkNotNull(
          ActivityComponentImpl.this.appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Like the filter-list injector, but the DataManager is also injected into a subclass field.
     * The activity then holds it in two fields, both read from appComponent.getDataManager().
     */
    private BeatPlanContactSelectionActivity injectBeatPlanContactSelectionActivity(
        BeatPlanContactSelectionActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      BeatPlanContactSelectionActivity_MembersInjector.injectCustomTapTarget(
          instance, (CustomTapTarget) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getCustomTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      BeatPlanContactSelectionActivity_MembersInjector.injectPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      BeatPlanContactSelectionActivity_MembersInjector.injectContactsPresenter(
          instance, createContactsPresenter());
      BeatPlanContactSelectionActivity_MembersInjector.injectAddContactPresenter(
          instance, newAddContactPresenter());
      BeatPlanContactSelectionActivity_MembersInjector.injectBeatActionPresenter(
          instance, createBeatActionPresenter());
      BeatPlanContactSelectionActivity_MembersInjector.injectTaskFromContactPresenter(
          instance, createCreateTaskFromContactPresenter());
      // This DataManager goes into the activity's own field. The base-class copy was already set
      // above.
      BeatPlanContactSelectionActivity_MembersInjector.injectDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This is the smallest fragment injector: two base fields plus a DataManager.
     */
    private CustomerAboutFragment injectCustomerAboutFragment(CustomerAboutFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      CustomerAboutFragment_MembersInjector.injectDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Task, form and permission state and two presenters are injected here. The finish presenter
     * is the same kind that FinishFragment uses, built by the same method.
     */
    private PendingFragment injectPendingFragment(PendingFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      PendingFragment_MembersInjector.injectMDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      PendingFragment_MembersInjector.injectMPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      PendingFragment_MembersInjector.injectTaskData(
          instance, (TaskData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getTaskData(),
              "Cannot return null from a non-@Nullable component method"));
      PendingFragment_MembersInjector.injectCustomTapTarget(
          instance, (CustomTapTarget) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getCustomTapTarget(),
              "Cannot return null from a non-@Nullable component method"));
      // mPresenter and mFinishPresenter are separate objects from separate methods. Swapping them
      // would route task-list calls to the finish flow.
      PendingFragment_MembersInjector.injectMPresenter(
          instance, createTaskMvpPresenter());
      PendingFragment_MembersInjector.injectMFinishPresenter(
          instance, createFinishPresenter());
      PendingFragment_MembersInjector.injectFormSettings(
          instance, (FormData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getFormData(),
              "Cannot return null from a non-@Nullable component method"));
      PendingFragment_MembersInjector.injectPiwikTracker(
          instance, (PiwikTracker) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPiwikTracker(),
              "Cannot return null from a non-@Nullable component method"));
      // formData() is written into two fields, FormSettings and Form_settings. Both must be kept
      // if either name is still read by the fragment.
      PendingFragment_MembersInjector.injectForm_settings(
          instance, (FormData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getFormData(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The presenter is set before prefs and data managers. Injection runs before the fragment is
     * used, so this order is not visible to the fragment's own code.
     */
    private MeetingsFragment injectMeetingsFragment(MeetingsFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(
          instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance, (ModifyThemeColour) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getModifyThemeColour(),
              "Cannot return null from a non-@Nullable component method"));
      MeetingsFragment_MembersInjector.injectMPresenter(
          instance, createMeetingsPresenter());
      MeetingsFragment_MembersInjector.injectPrefsDataManager(
          instance, (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      MeetingsFragment_MembersInjector.injectDataManager(
          instance, (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Sets the upload and request clients, headers and form data on a presenter that already
     * exists. It must run before the presenter sends any request, or these fields are still unset.
     */
    private FinishPresenter injectFinishPresenter(FinishPresenter instance) {
      FinishPresenter_MembersInjector.injectRolesPermissions(
          instance, (RolesPermissions) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getRolesPermissions(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectMinioFileUploading(
          instance, (MinioFileUploading) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getMinioFileUploading(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectAwsRequestApi(
          instance, (AwsRequestApi) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getAwsRequestApi(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectAzureRequestApi(
          instance, (AzureRequestApi) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getAzureRequestApi(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectUploadProfilePic(
          instance, (UploadProfilePic) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getUploadProfilePic(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectMApiHeaders(
          instance, (ApiHeaders) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getApiHeaders(),
              "Cannot return null from a non-@Nullable component method"));
      FinishPresenter_MembersInjector.injectFormData(
          instance, (FormData) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getFormData(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This follows the same pattern as provideCallLogCreateFilterPresenter: the factory gets data,
     * prefs and network service, and then member injection runs.
     */
    private TaskListPresenter provideTaskListPresenter() {
      TaskListPresenter presenter = TaskListPresenterFactory.newInstance(
          (DataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          (PrefsDataManager) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          (ApiService2) Preconditions.checkNotNull(
              ActivityComponentImpl.this.appComponent.getNetworkService(),
              "Cannot return null from a non-@Nullable component method"));
      // Member injection happens only after construction. Anything the presenter needs in its
      // constructor must be among the three factory arguments above.
      injectTaskListPresenter(presenter);
      return presenter;
    }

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
          appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      PendingQuiz_MembersInjector.injectMPresenter(quiz, providePendingQuizPresenter());
      PendingQuiz_MembersInjector.injectSentQuizPresenter(quiz, newSentQuizPresenter());
      // dataManager and prefsDataManager are requested from appComponent at each use. Whether
      // repeated calls give back one instance is decided by appComponent, not here.
      PendingQuiz_MembersInjector.injectDataManager(quiz, Preconditions.checkNotNull(
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      PendingQuiz_MembersInjector.injectPrefsDataManager(quiz, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return quiz;
    }

    private SentQuizPresenter injectSentQuizPresenter(SentQuizPresenter presenter) {
      SentQuizPresenter_MembersInjector.injectMApiHeaders(presenter, Preconditions.checkNotNull(
          appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

    private TodayRoutePresenter injectTodayRoutePresenter(TodayRoutePresenter presenter) {
      TodayRoutePresenter_MembersInjector.injectMDataManager(presenter, Preconditions.checkNotNull(
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      TodayRoutePresenter_MembersInjector.injectPrefsDataManager(presenter, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

    /**
     * The context here comes from appComponent. Only createCallLogPresenter takes the activity
     * module's context instead.
     */
    private CallLogFilterPresenter createCallLogFilterPresenter() {
      CallLogFilterPresenter presenter = CallLogFilterPresenterFactory.newInstance(
          Preconditions.checkNotNull(appComponent.getContext(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getNetworkService(),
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
      return new MessagesPresenter(Preconditions.checkNotNull(appComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method"));
    }

    private TaskMvpPresenter createTaskMvpPresenter() {
      TaskMvpPresenter presenter = TaskMvpPresenterFactory.newInstance(
          Preconditions.checkNotNull(appComponent.getContext(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getNetworkService(),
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
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(contacts, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(contacts, Preconditions.checkNotNull(
          appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanContacts_MembersInjector.injectCustomTapTarget(contacts, Preconditions.checkNotNull(
          appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanContacts_MembersInjector.injectPrefsDataManager(contacts, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      // mPresenter and contactsPresenter come from separate create calls. Changing one leaves the
      // other as it is.
      BeatPlanContacts_MembersInjector.injectMPresenter(contacts, newAddContactPresenter());
      BeatPlanContacts_MembersInjector.injectFormSettings(contacts, Preconditions.checkNotNull(
          appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanContacts_MembersInjector.injectContactsPresenter(contacts, createContactsPresenter());
      return contacts;
    }

    private CustomerCalendarFragment injectCustomerCalendarFragment(CustomerCalendarFragment fragment) {
      BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(fragment, Preconditions.checkNotNull(
          appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      CustomerCalendarFragment_MembersInjector.injectDataManager(fragment, Preconditions.checkNotNull(
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      // createModulesConfigPresenter runs once per fragment injected, so each
      // CustomerCalendarFragment gets its own ModulesConfigPresenter.
      CustomerCalendarFragment_MembersInjector.injectConfigPresenter(fragment, createModulesConfigPresenter());
      return fragment;
    }

    private FollowUpActivity injectFollowUpActivity(FollowUpActivity activity) {
      BaseActivity_MembersInjector.injectNetworkError(activity, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(activity, Preconditions.checkNotNull(
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(activity, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(activity, Preconditions.checkNotNull(
          appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // FollowUpActivity and FollowUpFragment each call createFollowUpPresenter separately, so an
      // activity and a fragment injected here get presenters from separate calls.
      FollowUpActivity_MembersInjector.injectMPresenter(activity, createFollowUpPresenter());
      FollowUpActivity_MembersInjector.injectFormSettings(activity, Preconditions.checkNotNull(
          appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      FollowUpActivity_MembersInjector.injectPrefsDataManager(activity, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return activity;
    }

    private MeetingsPresenter injectMeetingsPresenter(MeetingsPresenter presenter) {
      MeetingsPresenter_MembersInjector.injectMApiHeaders(presenter, Preconditions.checkNotNull(
          appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

    private PendingQuizPresentser injectPendingQuizPresentser(PendingQuizPresentser presentser) {
      PendingQuizPresentser_MembersInjector.injectApiHeaders(presentser, Preconditions.checkNotNull(
          appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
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
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(activity, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(activity, Preconditions.checkNotNull(
          appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectPrefsDataManager(activity, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectMPresenter(activity, createSettingsPresenter());
      SettingsActivity_MembersInjector.injectCustomTapTarget(activity, Preconditions.checkNotNull(
          appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectAwsRequestApi(activity, Preconditions.checkNotNull(
          appComponent.getAwsRequestApi(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectMinioFileUploading(activity, Preconditions.checkNotNull(
          appComponent.getMinioFileUploading(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectApiRecoverDatabase(activity, Preconditions.checkNotNull(
          appComponent.getApiRecoverDatabase(), "Cannot return null from a non-@Nullable component method"));
      SettingsActivity_MembersInjector.injectStickyNotification(activity, Preconditions.checkNotNull(
          appComponent.getStickyNotification(), "Cannot return null from a non-@Nullable component method"));
      return activity;
    }

    /**
     * TodayTaskPresenter receives both apiHeaders and prefsDataManager. The other presenter inject
     * methods here set apiHeaders alone, or dataManager with prefsDataManager.
     */
    private TodayTaskPresenter injectTodayTaskPresenter(TodayTaskPresenter presenter) {
      TodayTaskPresenter_MembersInjector.injectMApiHeaders(presenter, Preconditions.checkNotNull(
          appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      TodayTaskPresenter_MembersInjector.injectMPrefsDataManager(presenter, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

    private CallLogPresenter createCallLogPresenter() {
      // The context comes from the activity module, not from the application component
      Context context = ContextFactory.provideContext(activityModule);
      // Only the context differs from the other factory-built presenters. dataManager and
      // apiService2 still come from appComponent.
      CallLogPresenter presenter = CallLogPresenterFactory.newInstance(context,
          Preconditions.checkNotNull(appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getNetworkService(),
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
          Preconditions.checkNotNull(appComponent.getContext(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(),
              "Cannot return null from a non-@Nullable component method"));
      // The presenter is returned only after injectModulesConfigPresenter has run on it.
      injectModulesConfigPresenter(presenter);
      return presenter;
    }

    private TaskStageMvpPresenter createTaskStageMvpPresenter() {
      TaskStageMvpPresenter presenter = TaskStageMvpPresenterFactory.create(
          Preconditions.checkNotNull(appComponent.getContext(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getDataManager(),
              "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(appComponent.getNetworkService(),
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
          appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanMeetingListFragment_MembersInjector.injectPrefsDataManager(fragment, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BeatPlanMeetingListFragment_MembersInjector.injectBeatActionPresenter(fragment, createBeatActionPresenter());
      // BeatPlanContacts also calls createContactsPresenter. The two targets each get the result
      // of their own call.
      BeatPlanMeetingListFragment_MembersInjector.injectContactsPresenter(fragment, createContactsPresenter());
      return fragment;
    }

    private CustomerChatsPresenter injectCustomerChatsPresenter(CustomerChatsPresenter presenter) {
      CustomerChatsPresenter_MembersInjector.injectMApiHeaders(presenter, Preconditions.checkNotNull(
          appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return presenter;
    }

    /**
     * FollowUpFragment takes dataManager but no prefsDataManager, unlike FollowUpActivity.
     */
    private FollowUpFragment injectFollowUpFragment(FollowUpFragment fragment) {
      BaseFragment_MembersInjector.injectNetworkError(fragment, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(fragment, Preconditions.checkNotNull(
          appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      FollowUpFragment_MembersInjector.injectMPresenter(fragment, createFollowUpPresenter());
      FollowUpFragment_MembersInjector.injectDataManager(fragment, Preconditions.checkNotNull(
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      return fragment;
    }

    private MessagesDetailedActivity injectMessagesDetailedActivity(MessagesDetailedActivity activity) {
      BaseActivity_MembersInjector.injectNetworkError(activity, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(activity, Preconditions.checkNotNull(
          appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(activity, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(activity, Preconditions.checkNotNull(
          appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // The presenter is injected between the base fields and prefsDataManager. All base fields
      // are already set when the presenter is assigned.
      MessagesDetailedActivity_MembersInjector.injectMPresenter(activity, provideMessagesDetailedPresenter());
      MessagesDetailedActivity_MembersInjector.injectPrefsDataManager(activity, Preconditions.checkNotNull(
          appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return activity;
    }

    private PendingTodayRoute injectPendingTodayRoute2(PendingTodayRoute instance) {
      // Base-class members are assigned before the fragment's own fields. If a later getter
      // returns null, checkNotNull throws a NullPointerException carrying the given message, and
      // the fragment is left partly injected with only the earlier fields set.
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // Presenter fields are set before the settings and data managers, so a null from getFormData
      // or a later getter aborts after the presenter is already attached.
      PendingTodayRoute_MembersInjector.injectMPresenter(instance, providePendingTodayRoutePresenter());
      PendingTodayRoute_MembersInjector.injectFormSettings(
          instance,
          Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      PendingTodayRoute_MembersInjector.injectTaskData(
          instance,
          Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      PendingTodayRoute_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      PendingTodayRoute_MembersInjector.injectMPrefsDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      PendingTodayRoute_MembersInjector.injectCustomTapTarget(
          instance,
          Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      PendingTodayRoute_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Presenters take only field injection here. Each inject method returns the same instance it
     * received, so a caller can create, inject and use the presenter in one expression.
     */
    private SettingsPresenter injectSettingsPresenter(SettingsPresenter instance) {
      SettingsPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      SettingsPresenter_MembersInjector.injectFormData(
          instance,
          Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      SettingsPresenter_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Base members come first, then a freshly created TopicsPresenter. Each injection of the
     * fragment therefore gets a new presenter rather than a shared one.
     */
    private TopicsFragment injectTopicsFragment(TopicsFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TopicsFragment_MembersInjector.injectMPresenter(instance, createTopicsPresenter());
      TopicsFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * This creates a new presenter on every call, with no member-injection step, so everything it
     * needs must come in through the constructor. It uses the application-level context from
     * appComponent.
     */
    private CameraPresenter createCameraPresenter() {
      return new CameraPresenter(
          Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), 
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * This is a new instance per call and has constructor-only dependencies, like
     * createCameraPresenter.
     */
    private MyTopicsPresenter createMyTopicsPresenter() {
      return new MyTopicsPresenter(
          Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), 
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private TaskTimelineMvpPresenter createTaskTimelineMvpPresenter() {
      // The context comes from activityModule rather than appComponent, unlike the other
      // presenters here, so activityModule must be set before this runs; it is passed on without a
      // null check. Constructor arguments are supplied first and field members afterwards, so the
      // presenter's constructor cannot rely on anything set by injectTaskTimelinePresenter.
      TaskTimelineMvpPresenter instance = TaskTimelineMvpPresenterFactory.create(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectTaskTimelinePresenter(instance);
      return instance;
    }

    private BeatPresenter injectBeatPresenter(BeatPresenter instance) {
      BeatPresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CustomerCollectionActivity injectCustomerCollectionActivity(
        CustomerCollectionActivity instance) {
      // The base fields are filled first, so the subclass steps below run on an instance whose
      // base members are already in place.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      CustomerCollectionActivity_MembersInjector.injectMPresenter(
          instance, provideCustomerCollectionPresenter());
      CustomerCollectionActivity_MembersInjector.injectBeatFragmentPresenter(
          instance, provideBeatFragmentPresenter());
      // This fills a second field from the same getPrefsDataManager call used for the base
      // mPrefsManager above. If one source is changed, the other must be changed with it, or the
      // two fields may diverge.
      CustomerCollectionActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      CustomerCollectionActivity_MembersInjector.injectCustomTapTarget(
          instance,
          Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private FollowUpPresenter injectFollowUpPresenter(FollowUpPresenter instance) {
      FollowUpPresenter_MembersInjector.injectTaskSettings(
          instance,
          Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      FollowUpPresenter_MembersInjector.injectFormSettings(
          instance,
          Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the base-fragment members and the presenter are set; unlike the other fragments, no
     * data manager is injected.
     */
    private MessagesFragment injectMessagesFragment2(MessagesFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      MessagesFragment_MembersInjector.injectMPresenter(instance, createMessagesPresenter());
      return instance;
    }

    private PendingTodayRoutePresenter injectPendingTodayRoutePresenter(
        PendingTodayRoutePresenter instance) {
      PendingTodayRoutePresenter_MembersInjector.injectMApiHeaders(
          instance,
          Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private ShareCustomer injectShareCustomer(ShareCustomer instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // The subclass prefsDataManager and the base mPrefsManager are both filled from
      // getPrefsDataManager; change them together.
      ShareCustomer_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private TopicsPresenter injectTopicsPresenter(TopicsPresenter instance) {
      TopicsPresenter_MembersInjector.injectApiHeaders(
          instance,
          Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Four dependencies go through the constructor, and injectCardGraphsPresenter then sets
     * fields. A null from any of the four getters throws before the presenter exists.
     */
    private CardGraphsPresenter createCardGraphsPresenter() {
      CardGraphsPresenter instance =
          CardGraphsPresenterFactory.newInstance(
              Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), 
              Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), 
              Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"), 
              Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      injectCardGraphsPresenter(instance);
      return instance;
    }

    /**
     * Builds a new NetworkError on every call, so each activity or fragment gets its own instance,
     * and the three component getters are queried each time. Factory arguments go in first, then
     * member injection, so the instance is fully populated before it is handed to a screen.
     */
    private NetworkError createNetworkError() {
      NetworkError instance = NetworkErrorFactory.newInstance(
              Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), 
              Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), 
              Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectNetworkError(instance);
      return instance;
    }

    /**
     * This uses the same pattern of construction followed by member injection. A null from a
     * getter aborts the call before the instance is created, so injection never runs on a
     * half-built presenter.
     */
    private TeamDirectoryCreateFilterPresenter createTeamDirectoryCreateFilterPresenter() {
      TeamDirectoryCreateFilterPresenter instance = TeamDirectoryCreateFilterPresenterFactory.create(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectTeamDirectoryCreateFilterPresenter(instance);
      return instance;
    }

    private BestRouteActivity injectBestRouteActivity(BestRouteActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // The presenter and finish presenter are resolved before the tracker and the settings
      // fields. A failure in a later getter leaves these two already assigned.
      BestRouteActivity_MembersInjector.injectMPresenter(instance, createBestRoutePresenter());
      BestRouteActivity_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      BestRouteActivity_MembersInjector.injectPiwikTracker(
          instance,
          Preconditions.checkNotNull(appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
      // This is the same source as the base mPrefsManager set earlier in this method, so both
      // fields must be updated together.
      BestRouteActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BestRouteActivity_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The config presenter is injected last. If any earlier non-null check fails, the fragment
     * keeps its network error and theme colour but gets no data manager, roles, or presenter.
     */
    private CustomerConnectFragment injectCustomerConnectFragment(
        CustomerConnectFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      CustomerConnectFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      CustomerConnectFragment_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      CustomerConnectFragment_MembersInjector.injectConfigPresenter(
          instance, createModulesConfigPresenter());
      return instance;
    }

    /**
     * Only the base-activity members are injected. This activity has no subclass fields in this
     * graph, so a field added to FormDataActivity needs its own step here.
     */
    private FormDataActivity injectFormDataActivity(FormDataActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only rolesPermissions is set here, and it must be non-null.
     */
    private ModulesConfigPresenter injectModulesConfigPresenter(ModulesConfigPresenter instance) {
      ModulesConfigPresenter_MembersInjector.injectRolesPermissions(
          instance,
          Preconditions.checkNotNull(appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * As with FormDataActivity, only the four base-activity members are set; subclass fields would
     * need explicit steps.
     */
    private PhoneAnalyticsActivity injectPhoneAnalyticsActivity(PhoneAnalyticsActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * For fragments, only two base fields are filled: network error and theme colour. The data and
     * prefs managers are set through ShortcutFragment's own members instead.
     */
    private ShortcutFragment injectShortcutFragment(ShortcutFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      // checkNotNull turns a null from a component getter into an immediate NullPointerException
      // with this message. A null is never stored in a field. Arguments are evaluated before each
      // call, so a failure midway leaves the earlier fields set and the later ones unset.
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      ShortcutFragment_MembersInjector.injectMDatamanager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      ShortcutFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      // This presenter is obtained by its own call for each injection, in the same way as for
      // ShortcutIntentActivity.
      ShortcutFragment_MembersInjector.injectMPresenter(instance, createShortcutPresenter());
      ShortcutFragment_MembersInjector.injectModulesConfigPresenter(instance, createModulesConfigPresenter());
      ShortcutFragment_MembersInjector.injectLocationUtils(instance, Preconditions.checkNotNull(appComponent.getLocationUtils(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private UpComingFragment injectUpComingFragment(UpComingFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // The presenter passed in is whatever getPastPresenter returns. No other member of this
      // fragment is set beyond the two base fields.
      UpComingFragment_MembersInjector.injectMPresenter(instance, createPastPresenter());
      return instance;
    }

    /**
     * Activities always get the four base fields first, in this order, and then their own fields.
     * Supertype members come before subtype members, so a subclass setter can rely on the base
     * fields already being set.
     */
    private MyCompletedActivity injectMyCompletedActivity(MyCompletedActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // Filled from getFormData. The same getter feeds the form-settings fields of
      // UpcomingMeetings and BestRoutePresenter.
      MyCompletedActivity_MembersInjector.injectFormData(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private ShortcutIntentActivity injectShortcutIntentActivity(ShortcutIntentActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      ShortcutIntentActivity_MembersInjector.injectMPresenter(instance, createShortcutPresenter());
      ShortcutIntentActivity_MembersInjector.injectConfigPresenter(instance, createModulesConfigPresenter());
      // Logout is filled only for this activity among those shown.
      ShortcutIntentActivity_MembersInjector.injectLogout(instance, Preconditions.checkNotNull(appComponent.getLogout(), "Cannot return null from a non-@Nullable component method"));
      ShortcutIntentActivity_MembersInjector.injectLocationUtils(instance, Preconditions.checkNotNull(appComponent.getLocationUtils(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the form settings field is set. No base-class injector runs here, so nothing else on
     * the instance is filled by this method.
     */
    private UpcomingMeetings injectUpcomingMeetings(UpcomingMeetings instance) {
      UpcomingMeetings_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Built through its factory with constructor arguments, then member-injected. The constructor
     * therefore runs before any injected field is set and must not read those fields.
     */
    private TeamDirectoryFilterPresenter createTeamDirectoryFilterPresenter() {
      // All three constructor arguments are null-checked before the factory runs. A null from any
      // getter means no presenter is created.
      TeamDirectoryFilterPresenter presenter = TeamDirectoryFilterPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectTeamDirectoryFilterPresenter(presenter);
      return presenter;
    }

    /**
     * Members only; the instance is not constructed here. All four values come straight from
     * appComponent with no per-activity state.
     */
    private BestRoutePresenter injectBestRoutePresenter(BestRoutePresenter instance) {
      BestRoutePresenter_MembersInjector.injectMPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BestRoutePresenter_MembersInjector.injectTaskData(instance, Preconditions.checkNotNull(appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
      BestRoutePresenter_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
      BestRoutePresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * The data and prefs managers are injected twice: once into the BaseActivity fields and once
     * into this class's own fields. Each is a separate getter call, so the two fields hold the
     * same object only if appComponent returns the same one.
     */
    private CustomerDetailActivity injectCustomerDetailActivity(CustomerDetailActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // This presenter and the beat action presenter are obtained by their own calls for each
      // injection of this activity.
      CustomerDetailActivity_MembersInjector.injectMPresenter(instance, provideCustomerDetailPresenter());
      CustomerDetailActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      CustomerDetailActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      CustomerDetailActivity_MembersInjector.injectBeatActionPresenter(instance, createBeatActionPresenter());
      return instance;
    }

    /**
     * Same order as the team-directory presenter: construct with four checked arguments, then
     * inject members.
     */
    private CardViewPresenter createCardViewPresenter() {
      CardViewPresenter presenter = CardViewPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
      injectCardViewPresenter(presenter);
      return presenter;
    }

    /**
     * Constructor injection only, with no member injection afterwards. This is the one dependency
     * here whose context comes from this subcomponent's activityModule rather than
     * appComponent.getContext(). It is therefore tied to the module this subcomponent was built
     * with.
     */
    private NewClaimPresenter createNewClaimPresenter() {
      return new NewClaimPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), ContextFactory.provideContext(activityModule));
    }

    /**
     * Beyond the two base fragment fields, this fills the prefs manager, data manager and
     * tap-target helper. The tap-target helper is filled only here among the methods shown.
     */
    private FormsFragment injectFormsFragment(FormsFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      FormsFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      FormsFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      FormsFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Only the four base activity fields are set. PhoneUsageActivity has no members of its own to
     * fill.
     */
    private PhoneUsageActivity injectPhoneUsageActivity(PhoneUsageActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Each overload is chosen by the static type of the argument. Passing a subclass resolves to
     * its declared type's overload, so only that type's members are injected.
     */
    @Override
    public void inject(ShortcutIntentActivity activity) {
      injectShortcutIntentActivity(activity);
    }

    @Override
    public void inject(CollectionSearch search) {
      injectCollectionSearch(search);
    }

    @Override
    public void inject(SummaryFragment fragment) {
      injectSummaryFragment(fragment);
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    @Override
    public void inject(GeoAttendanceActivity activity) {
      injectGeoAttendanceActivity(activity);
    }

    @Override
    public void inject(BeatPlanContactFilterListActivity activity) {
      injectBeatPlanContactFilterListActivity(activity);
    }

    @Override
    public void inject(FormsFragment fragment) {
      injectFormsFragment(fragment);
    }

    @Override
    public void inject(FilterCallLogFragment fragment) {
      injectFilterCallLogFragment(fragment);
    }

    @Override
    public void inject(ShowLocationTrackingNewActivity activity) {
      injectShowLocationTrackingNewActivity(activity);
    }

    @Override
    public void inject(OpenPDFActivity activity) {
      injectOpenPDFActivity(activity);
    }

    @Override
    public void inject(TapTargetsActivity activity) {
      injectTapTargetsActivity(activity);
    }

    @Override
    public void inject(OrderDetailViewActivity activity) {
      injectOrderDetailViewActivity(activity);
    }

    @Override
    public void inject(UserProfileActivity activity) {
      injectUserProfileActivity(activity);
    }

    /**
     * Fully qualified because a different RoutePlanFragment is imported from the newbeatplan
     * package. The two types have separate overloads and injector methods.
     */
    @Override
    public void inject(competent.groove.feetport.ui.calender.routeplan.RoutePlanFragment fragment) {
      injectRoutePlanFragment2(fragment);
    }

    @Override
    public void inject(SelectActivityTerritoryActivity activity) {
      injectSelectActivityTerritoryActivity(activity);
    }

    @Override
    public void inject(CustomersFragment fragment) {
      injectCustomersFragment(fragment);
    }

    @Override
    public void inject(FragmentPreviousFollowUp up) {
      injectFragmentPreviousFollowUp(up);
    }

    @Override
    public void inject(VisitsFragment fragment) {
      injectVisitsFragment(fragment);
    }

    @Override
    public void inject(TemplatesFragment fragment) {
      injectTemplatesFragment(fragment);
    }

    @Override
    public void inject(CustomerTimelineFragment fragment) {
      injectCustomerTimelineFragment(fragment);
    }

    /**
     * This is the imported newbeatplan RoutePlanFragment, distinct from the calender one above.
     */
    @Override
    public void inject(RoutePlanFragment fragment) {
      injectRoutePlanFragment(fragment);
    }

    @Override
    public void inject(MyCompletedActivity activity) {
      injectMyCompletedActivity(activity);
    }

    @Override
    public void inject(CallTrackingPopupActivity activity) {
      injectCallTrackingPopupActivity(activity);
    }

    @Override
    public void inject(DispatchFragment fragment) {
      injectDispatchFragment(fragment);
    }

    @Override
    public void inject(UpdatesFragment fragment) {
      injectUpdatesFragment(fragment);
    }

    @Override
    public void inject(QuizWebViewActivity activity) {
      injectQuizWebViewActivity(activity);
    }

    @Override
    public void inject(SecurityActivity activity) {
      injectSecurityActivity(activity);
    }

    @Override
    public void inject(SelfieFragment fragment) {
      injectSelfieFragment(fragment);
    }

    @Override
    public void inject(CollectionDetailActivity activity) {
      injectCollectionDetailActivity(activity);
    }

    @Override
    public void inject(CreateSummaryFragment fragment) {
      injectCreateSummaryFragment(fragment);
    }

    @Override
    public void inject(IntroSetUp up) {
      injectIntroSetUp(up);
    }

    @Override
    public void inject(MeDataFragment fragment) {
      injectMeDataFragment(fragment);
    }

    @Override
    public void inject(AllNewTaskFragment fragment) {
      injectAllNewTaskFragment(fragment);
    }

    @Override
    public void inject(RevisitFragment2 fragment) {
      injectRevisitFragment2(fragment);
    }

    @Override
    public void inject(PastFragment fragment) {
      injectPastFragment(fragment);
    }

    @Override
    public void inject(IcLeadFragment fragment) {
      injectIcLeadFragment(fragment);
    }

    @Override
    public void inject(NewCustomerDetailActivity activity) {
      injectNewCustomerDetailActivity(activity);
    }

    @Override
    public void inject(CallLogFeedbackActivity activity) {
      injectCallLogFeedbackActivity(activity);
    }

    @Override
    public void inject(QuizSubmissionActivity activity) {
      injectQuizSubmissionActivity(activity);
    }

    @Override
    public void inject(CallLogFragment fragment) {
      injectCallLogFragment(fragment);
    }

    @Override
    public void inject(About about) {
      injectAbout(about);
    }

    @Override
    public void inject(CameraLandscapeActivity activity) {
      injectCameraLandscapeActivity(activity);
    }

    @Override
    public void inject(RevisitFragment1 fragment) {
      injectRevisitFragment1(fragment);
    }

    @Override
    public void inject(ChatsFragment fragment) {
      injectChatsFragment(fragment);
    }

    @Override
    public void inject(SignatureAcknowledgement acknowledgement) {
      injectSignatureAcknowledgement(acknowledgement);
    }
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
      injectMessagesFragment2(messagesFragment);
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
      injectTodayConfigurationActivity2(todayConfigurationActivity);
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
      injectTodayNewFragment2(todayNewFragment);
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
      injectCreateFilterTeamDirectoryActivity2(createFilterTeamDirectoryActivity);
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

    /** The search screen's own fields: its presenter, signed through the app's headers, and prefs. */
    @Override
    public void inject(competent.groove.feetport.ui.collection.BeatCollectionSearch beatCollectionSearch) {
      BaseActivity_MembersInjector.injectNetworkError(beatCollectionSearch, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(beatCollectionSearch, appComponent.getDataManager());
      BaseActivity_MembersInjector.injectMPrefsManager(beatCollectionSearch, appComponent.getPrefsDataManager());
      BaseActivity_MembersInjector.injectModifyThemeColour(beatCollectionSearch, appComponent.getModifyThemeColour());
      competent.groove.feetport.ui.collection.presenter.BeatCollectionSearchPresenter presenter = new competent.groove.feetport.ui.collection.presenter.BeatCollectionSearchPresenter(
          appComponent.getPrefsDataManager(), appComponent.getDataManager(), appComponent.getNetworkService(), appComponent.getContext());
      presenter.mApiHeaders = appComponent.getApiHeaders();
      beatCollectionSearch.mPresenter = presenter;
      beatCollectionSearch.mPrefsDataManager = appComponent.getPrefsDataManager();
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
      injectPendingTodayRoute2(pendingTodayRoute);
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

        /**
         * Fills the fields of an existing DocPickerFragment and returns the same instance. The
         * base fragment's fields, the NetworkError and theme colour, are set before the fragment's
         * own.
         */
        private DocPickerFragment injectDocPickerFragment(DocPickerFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            // Every dependency taken from appComponent is wrapped in checkNotNull. A
            // component method that returns null therefore throws a NullPointerException with this
            // message here, during injection, instead of leaving a null field that fails later
            // inside the fragment.
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            DocPickerFragment_MembersInjector.injectMPresenter(instance, createDocsPresenter());
            DocPickerFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            DocPickerFragment_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Fills an activity the platform has already created, so only field injection is possible.
         * The base activity's fields are set before LevelsActivity's own, matching the order in
         * the other injectors. The DataManager is requested twice, once for the base field and
         * once for the subclass field, and each field gets its own getDataManager() call.
         */
        private LevelsActivity injectLevelsActivity(LevelsActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The presenter is built by createLevelsPresenter for this activity alone, not taken
            // from a shared provider.
            LevelsActivity_MembersInjector.injectMPresenter(instance, createLevelsPresenter());
            LevelsActivity_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * ScheduledFragment has two FormData fields, set by injectFormSettings and
         * injectForm_settings. Each is filled from a separate getFormData() call, so dropping
         * either call leaves that field null.
         */
        private ScheduledFragment injectScheduledFragment(ScheduledFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The task presenter and the finish presenter both come from creation methods called
            // once per injected fragment.
            ScheduledFragment_MembersInjector.injectMPresenter(instance, createTaskMvpPresenter());
            ScheduledFragment_MembersInjector.injectMPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            ScheduledFragment_MembersInjector.injectCustomTapTarget(instance, (CustomTapTarget) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            ScheduledFragment_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            ScheduledFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
            ScheduledFragment_MembersInjector.injectFormSettings(instance, (FormData) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            ScheduledFragment_MembersInjector.injectPiwikTracker(instance, (PiwikTracker) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
            ScheduledFragment_MembersInjector.injectForm_settings(instance, (FormData) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The base activity's fields come first. The activity then receives its own
         * PrefsDataManager, DataManager and FormData fields, each from a separate component call,
         * plus the role permissions.
         */
        private TaskStageListActivity injectTaskStageListActivity(TaskStageListActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            TaskStageListActivity_MembersInjector.injectRolesPermissions(instance, (RolesPermissions) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            TaskStageListActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            TaskStageListActivity_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            TaskStageListActivity_MembersInjector.injectFormSettings(instance, (FormData) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Base activity fields first, then the activity's own preferences field and its presenter.
         */
        private CollectionSearch injectCollectionSearch(CollectionSearch instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            CollectionSearch_MembersInjector.injectMPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            // The presenter comes from the outer component's provider, not from a constructor call
            // here. This activity gets whatever instance that provider hands out, under the
            // provider's own scoping.
            CollectionSearch_MembersInjector.injectMPresenter(instance, ActivityComponentImpl.this.collectionSearchPresenterProvider.get());
            return instance;
        }

        /**
         * Built fresh on each call with only the DataManager. Nothing is injected into its fields
         * afterwards.
         */
        private AboutPresenter provideAboutPresenter() {
            return new AboutPresenter((DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Constructor-only build. The DataManager and PrefsDataManager go in as arguments, in that
         * order.
         */
        private SearchViewPresenter provideSearchViewPresenter() {
            return new SearchViewPresenter((DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * The constructor gets its arguments first, and member fields are injected only after it
         * returns. The FormsNewPresenter constructor therefore must not rely on anything
         * injectFormsNewPresenter sets.
         */
        private FormsNewPresenter provideFormsNewPresenter() {
            FormsNewPresenter presenter = FormsNewPresenter_Factory.newInstance((DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), (ApiService2) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectFormsNewPresenter(presenter);
            return presenter;
        }

        /**
         * Constructor-only build with DataManager, PrefsDataManager and Context, in that order.
         * The Context comes from the application component, not from any activity.
         */
        private ActionMvpPresenter provideActionMvpPresenter() {
            return new ActionMvpPresenter((DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), (Context) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Sets only the ApiHeaders field on a DocsPresenter that has already been constructed. Any
         * constructor arguments are supplied elsewhere.
         */
        private DocsPresenter injectDocsPresenter(DocsPresenter instance) {
            DocsPresenter_MembersInjector.injectApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Field-only injection of ApiHeaders into an already built LevelsPresenter. It returns the
         * same instance so it can wrap a constructor call.
         */
        private LevelsPresenter injectLevelsPresenter(LevelsPresenter instance) {
            LevelsPresenter_MembersInjector.injectApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Same pattern as the other ApiHeaders injectors. The presenter must already exist, and
         * only its ApiHeaders field is set.
         */
        private AreaMappingDialogPresenter injectAreaMappingDialogPresenter(AreaMappingDialogPresenter instance) {
            AreaMappingDialogPresenter_MembersInjector.injectApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The base fragment's NetworkError and theme colour are set before the fragment's own
         * presenter and data managers.
         */
        private AnalysisFragment injectAnalysisFragment(AnalysisFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // Taken from the outer component's analysisPresenterProvider, like the
            // CollectionSearch presenter. Changing that provider's scoping changes which instance
            // this fragment receives.
            AnalysisFragment_MembersInjector.injectAnalysisPresenter(instance, ActivityComponentImpl.this.analysisPresenterProvider.get());
            AnalysisFragment_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            AnalysisFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Same two-step build as provideFormsNewPresenter. GalleryPresenterFactory.create receives
         * the constructor arguments, then injectGalleryPresenter sets the fields. Anything those
         * fields feed cannot be used during construction.
         */
        private GalleryPresenter provideGalleryPresenter() {
            GalleryPresenter presenter = GalleryPresenterFactory.create((Context) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method"), (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), (ApiService2) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectGalleryPresenter(presenter);
            return presenter;
        }

        /**
         * Base activity fields first. The presenter then comes from
         * getCustomerOrderDetailPresenter, a getter rather than a create method, unlike the other
         * activities here.
         */
        private OrderDetailViewActivity injectOrderDetailViewActivity(OrderDetailViewActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            OrderDetailViewActivity_MembersInjector.injectMPresenter(instance, createCustomerOrderDetailPresenter());
            return instance;
        }

        /**
         * The DataManager and PrefsDataManager are each injected twice: into the base activity
         * fields and into the activity's own fields. Each field gets its own component call.
         */
        private CollectionSelectionActivity injectCollectionSelectionActivity(CollectionSelectionActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            CollectionSelectionActivity_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            CollectionSelectionActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The base activity fields are set first. The activity's own PrefsDataManager field is
         * filled by a separate getPrefsDataManager() call.
         */
        private SchedulerActivity injectSchedulerActivity(SchedulerActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            SchedulerActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Sets the TaskData and FormData fields on an already constructed presenter. Both must be
         * non-null or injection stops at the first failing checkNotNull.
         */
        private OrderDispatchPresenter injectOrderDispatchPresenter(OrderDispatchPresenter instance) {
            OrderDispatchPresenter_MembersInjector.injectTaskData(instance, (TaskData) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            OrderDispatchPresenter_MembersInjector.injectFormData(instance, (FormData) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Four fields are set on an existing TaskStageMvpPresenter, in order: ApiHeaders,
         * PrefsDataManager, FormData, TaskData. A null from any of them aborts before the later
         * fields are set.
         */
        private TaskStageMvpPresenter injectTaskStageMvpPresenter(TaskStageMvpPresenter instance) {
            TaskStageMvpPresenter_MembersInjector.injectMApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            TaskStageMvpPresenter_MembersInjector.injectMPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            TaskStageMvpPresenter_MembersInjector.injectFormSettings(instance, (FormData) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            TaskStageMvpPresenter_MembersInjector.injectTaskSettings(instance, (TaskData) Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Sets the fragment's base-fragment members first, then its own presenter. Each
         * checkNotNull throws NullPointerException with the given message when appComponent
         * returns null. Fields set before the throw stay set, so a failure leaves the fragment
         * partly injected. Returns the same instance it was given.
         */
        private ResultFragment injectResultFragment(ResultFragment resultFragment) {
            BaseFragment_MembersInjector.injectNetworkError(resultFragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(resultFragment, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ResultFragment_MembersInjector.injectMPresenter(resultFragment, createResultPresenter());
            return resultFragment;
        }

        /**
         * Base-activity members (network error, data manager, prefs, theme colour) are set before
         * the subclass's own fields, the same order used by every activity injector here. Keeping
         * that order means the subclass fields are always written last.
         */
        private TapTargetsActivity injectTapTargetsActivity(TapTargetsActivity tapTargetsActivity) {
            BaseActivity_MembersInjector.injectNetworkError(tapTargetsActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(tapTargetsActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(tapTargetsActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(tapTargetsActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            TapTargetsActivity_MembersInjector.injectMPresenter(tapTargetsActivity, provideTapTargetsPresenter());
            TapTargetsActivity_MembersInjector.injectCustomTapTarget(tapTargetsActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            return tapTargetsActivity;
        }

        private DialogPresenter provideDialogPresenter() {
            // Constructor arguments are resolved first, and injectDialogPresenter sets the
            // ApiHeaders field only after newInstance returns. The constructor therefore cannot
            // rely on that field being set. If any getter returns null, checkNotNull throws before
            // the presenter is built.
            DialogPresenter injectDialogPresenter = DialogPresenterFactory.newInstance(
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectDialogPresenter(injectDialogPresenter);
            return injectDialogPresenter;
        }

        /**
         * Built by constructor alone, with the application Context. Nothing is injected
         * afterwards, so all it receives is these three arguments.
         */
        private QuizLearningPresenter provideQuizLearningPresenter() {
            return new QuizLearningPresenter(
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Fills eleven fields, each from appComponent except the network error and the
         * sync-progress notification, which come from this subcomponent. Any null from
         * appComponent stops injection at that field, and the fields after it stay unset.
         */
        private ActivityPresenter injectActivityPresenter(ActivityPresenter activityPresenter) {
            ActivityPresenter_MembersInjector.injectApiHeaders(activityPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectFormData(activityPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectTaskData(activityPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            // ApiHeaders is requested a second time for the mApiHeaders field. Each of the two
            // fields is filled from its own getApiHeaders call.
            ActivityPresenter_MembersInjector.injectMApiHeaders(activityPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectNetworkError(activityPresenter, createNetworkError());
            ActivityPresenter_MembersInjector.injectSyncProgressNotification(activityPresenter, provideSyncProgressNotification());
            ActivityPresenter_MembersInjector.injectNotification(activityPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getStickyNotification(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectMinioFileUploading(activityPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getMinioFileUploading(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectAwsRequestApi(activityPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getAwsRequestApi(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectAzureRequestApi(activityPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getAzureRequestApi(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectRolesPermissions(activityPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            return activityPresenter;
        }

        /**
         * Base-fragment members go first, then the presenter, prefs and data manager. Each of the
         * last two is a fresh getter call, separate from any base field.
         */
        private ChatsFragment injectChatsFragment(ChatsFragment chatsFragment) {
            BaseFragment_MembersInjector.injectNetworkError(chatsFragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(chatsFragment, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ChatsFragment_MembersInjector.injectMPresenter(chatsFragment, createCustomerChatsPresenter());
            ChatsFragment_MembersInjector.injectPrefsDataManager(chatsFragment, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            ChatsFragment_MembersInjector.injectDataManager(chatsFragment, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return chatsFragment;
        }

        /**
         * Base-activity members first, then the drivers presenter from this subcomponent. No other
         * subclass fields are set.
         */
        private DeviceDriversActivity injectDeviceDriversActivity(DeviceDriversActivity deviceDriversActivity) {
            BaseActivity_MembersInjector.injectNetworkError(deviceDriversActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(deviceDriversActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(deviceDriversActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(deviceDriversActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            DeviceDriversActivity_MembersInjector.injectMPresenter(deviceDriversActivity, createDeviceDriversPresenter());
            return deviceDriversActivity;
        }

        /**
         * Follows the common activity order. Only the presenter differs, coming from the outer
         * provider instead of a create method.
         */
        private KioskActivity injectKioskActivity(KioskActivity kioskActivity) {
            BaseActivity_MembersInjector.injectNetworkError(kioskActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(kioskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(kioskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(kioskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The presenter comes from the outer component's provider rather than a method on this
            // subcomponent. Whether each get() yields a new instance depends on how
            // kioskPresenterProvider was built, so it cannot be assumed to belong to this activity
            // alone.
            KioskActivity_MembersInjector.injectMPresenter(kioskActivity, ActivityComponentImpl.this.kioskPresenterProvider.get());
            // The prefs manager is fetched again for the subclass's own field, separately from the
            // base mPrefsManager set above.
            KioskActivity_MembersInjector.injectPrefsDataManager(kioskActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return kioskActivity;
        }

        /**
         * All four base members are set before the notification-specific fields. A null from any
         * appComponent getter aborts the injection at that point.
         */
        private NotificationIntentActivity injectNotificationIntentActivity(NotificationIntentActivity notificationIntentActivity) {
            BaseActivity_MembersInjector.injectNetworkError(notificationIntentActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(notificationIntentActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(notificationIntentActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(notificationIntentActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The two presenters come from separate factory methods on this subcomponent, one per
            // field, and are injected before the activity's own data and prefs managers.
            NotificationIntentActivity_MembersInjector.injectTaskPresenter(notificationIntentActivity, newIntentFilterPresenter());
            NotificationIntentActivity_MembersInjector.injectPresenter(notificationIntentActivity, createCustomerFeedPresenter());
            NotificationIntentActivity_MembersInjector.injectDataManager(notificationIntentActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            NotificationIntentActivity_MembersInjector.injectPrefsDataManager(notificationIntentActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return notificationIntentActivity;
        }

        /**
         * Only ApiHeaders is injected. The presenter must already exist, because this method does
         * not construct it.
         */
        private ResultPresenter injectResultPresenter(ResultPresenter resultPresenter) {
            ResultPresenter_MembersInjector.injectApiHeaders(resultPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return resultPresenter;
        }

        /**
         * Form and task settings come from getFormData and getTaskData, the same getters that feed
         * ActivityPresenter and OCRSuggestionsDialog. The prefs manager is read twice: once for
         * the base field and once for this class's own field.
         */
        private TaskDynamicForm injectTaskDynamicForm(TaskDynamicForm taskDynamicForm) {
            BaseActivity_MembersInjector.injectNetworkError(taskDynamicForm, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(taskDynamicForm, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(taskDynamicForm, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(taskDynamicForm, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            TaskDynamicForm_MembersInjector.injectPrefsDataManager(taskDynamicForm, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            TaskDynamicForm_MembersInjector.injectFormSettings(taskDynamicForm, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            TaskDynamicForm_MembersInjector.injectTaskSettings(taskDynamicForm, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            TaskDynamicForm_MembersInjector.injectPiwikTracker(taskDynamicForm, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
            TaskDynamicForm_MembersInjector.injectRolesPermissions(taskDynamicForm, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            return taskDynamicForm;
        }

        /**
         * Unlike the quiz presenters, which take the application Context from appComponent, this
         * presenter gets its Context from activityModule, so it is bound to the activity.
         * activityModule must be assigned before this method runs.
         */
        private DisplayOCRDataPresenter provideDisplayOCRDataPresenter() {
            DisplayOCRDataPresenter displayOCRDataPresenter = DisplayOCRDataPresenterFactory.create(
                    ContextFactory.provideContext(this.activityModule),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            // Field injection happens only after the constructor has returned, so fields set here
            // are not yet available inside the constructor.
            injectDisplayOCRDataPresenter(displayOCRDataPresenter);
            return displayOCRDataPresenter;
        }

        /**
         * Same construction as the learning presenter: application Context, data manager and prefs
         * manager, with no field injection afterwards.
         */
        private QuizPresenter provideQuizPresenter() {
            return new QuizPresenter(
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Only the form settings field is set. Any other state the controller needs must come from
         * wherever it is constructed.
         */
        private ActivitySelectionController injectActivitySelectionController(ActivitySelectionController activitySelectionController) {
            ActivitySelectionController_MembersInjector.injectFormSettings(activitySelectionController, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return activitySelectionController;
        }

        /**
         * The presenter field takes an ActivitySelectionController from this subcomponent's create
         * method. The prefs manager is set again after it for the subclass field.
         */
        private ChooseActivityForNewMeeting injectChooseActivityForNewMeeting(ChooseActivityForNewMeeting chooseActivityForNewMeeting) {
            BaseActivity_MembersInjector.injectNetworkError(chooseActivityForNewMeeting, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(chooseActivityForNewMeeting, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(chooseActivityForNewMeeting, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(chooseActivityForNewMeeting, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ChooseActivityForNewMeeting_MembersInjector.injectMPresenter(chooseActivityForNewMeeting, createActivitySelectionController());
            ChooseActivityForNewMeeting_MembersInjector.injectPrefsDataManager(chooseActivityForNewMeeting, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return chooseActivityForNewMeeting;
        }

        /**
         * Only ApiHeaders is set here. The data manager, prefs manager and network service arrive
         * through the constructor in provideDialogPresenter.
         */
        private DialogPresenter injectDialogPresenter(DialogPresenter dialogPresenter) {
            DialogPresenter_MembersInjector.injectMApiHeaders(dialogPresenter, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return dialogPresenter;
        }

        /**
         * Follows the common activity order. The settings presenter comes from this subcomponent,
         * and the prefs manager is fetched separately for the subclass field.
         */
        private KioskSettingsActivity injectKioskSettingsActivity(KioskSettingsActivity kioskSettingsActivity) {
            BaseActivity_MembersInjector.injectNetworkError(kioskSettingsActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(kioskSettingsActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(kioskSettingsActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(kioskSettingsActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            KioskSettingsActivity_MembersInjector.injectKiosKSettingsPresenter(kioskSettingsActivity, createKioskSettingsPresenter());
            KioskSettingsActivity_MembersInjector.injectPrefsDataManager(kioskSettingsActivity, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return kioskSettingsActivity;
        }

        /**
         * Receives only form and task data. No base-fragment members such as network error or
         * theme colour are set, unlike ResultFragment and ChatsFragment.
         */
        private OCRSuggestionsDialog injectOCRSuggestionsDialog(OCRSuggestionsDialog oCRSuggestionsDialog) {
            OCRSuggestionsDialog_MembersInjector.injectFormData(oCRSuggestionsDialog, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            OCRSuggestionsDialog_MembersInjector.injectTaskData(oCRSuggestionsDialog, Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            return oCRSuggestionsDialog;
        }

    @Override
    public void inject(VideosFragment fragment) {
      injectVideosFragment(fragment);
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
