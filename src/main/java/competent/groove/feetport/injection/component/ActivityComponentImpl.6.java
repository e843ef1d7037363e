package competent.groove.feetport.injection.component;

import android.app.Activity;
import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.module.ActivityFactory;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.Quiz.QuizSubmissionActivity;
import competent.groove.feetport.ui.Quiz.QuizSubmissionActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.OverviewPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.OverviewPresenterFactory;
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.camera.ImageView;
import competent.groove.feetport.ui.camera.ImageView_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerTaskFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerTaskFragment_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerDetailPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.CustomerSalesPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerSalesPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dynamicform.pagebreak.presenter.PageBreakPresenter;
import competent.groove.feetport.ui.dynamicform.pagebreak.presenter.PageBreakPresenterFactory;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.geoattendance.info.InfoFragmnet;
import competent.groove.feetport.ui.geoattendance.info.InfoFragmnet_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.fragments.VideosFragment;
import competent.groove.feetport.ui.manuals.fragments.VideosFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.fragments.VideosPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.VideosPickerFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.presenter.VideosPresenter;
import competent.groove.feetport.ui.manuals.presenter.VideosPresenterFactory;
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.CallNotDetectLogFeedbackActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.presenter.CallLogPresenter;
import competent.groove.feetport.ui.newCallTracking.presenter.CallLogPresenter_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenter;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenter_MembersInjector;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity_MembersInjector;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;
import competent.groove.feetport.ui.tasklist.presenter.CustomerCollectionPresenter;
import competent.groove.feetport.ui.userprofile.UserProfilePresenter;
import competent.groove.feetport.ui.userprofile.UserProfilePresenterFactory;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the application-level component and the presenter providers that the nested activity
 * subcomponent draws its dependencies from.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
    private ApplicationComponent appComponent;

    private MinioFileUploadingProvider minioFileUploadingProvider;

    private Provider<DashboardPresenter> dashboardPresenterProvider;

    private Provider<MeetingListPresenter> meetingListPresenterProvider;

    private Provider<KioskPresenter> kioskPresenterProvider;



    /**
     * Inner (non-static) class: every subcomponent keeps a reference to its enclosing
     * ActivityComponentImpl and reads appComponent and the providers through it, so it cannot be
     * used apart from that instance.
     */
    private final class ActivitySubcomponentImpl implements ActivityComponent {
        private ActivityModule activityModule;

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
            CustomerTaskFragment_MembersInjector.injectContactsPresenter(customerTaskFragment, provideContactsPresenter());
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
    }
}
