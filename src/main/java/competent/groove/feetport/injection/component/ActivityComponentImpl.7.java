package competent.groove.feetport.injection.component;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.exifInfo.WriteExifData;
import competent.groove.feetport.injection.module.ActivityFactory;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.Quiz.QuizWebViewActivity;
import competent.groove.feetport.ui.Quiz.QuizWebViewActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.RankingFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.RankingFragment_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.PastPresenter;
import competent.groove.feetport.ui.calender.presenter.PastPresenterFactory;
import competent.groove.feetport.ui.camera.CameraLandscapeActivity;
import competent.groove.feetport.ui.camera.CameraLandscapeActivity_MembersInjector;
import competent.groove.feetport.ui.claimManagment.presenter.PendingClaimPresenter;
import competent.groove.feetport.ui.collection.fragments.CustomerTimelineFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerTimelineFragment_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.CustomerOrderDetailPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerTaskPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerTaskPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.geoattendance.info.InfoPresenter;
import competent.groove.feetport.ui.geoattendance.info.InfoPresenter_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.presenter.VideosPresenter;
import competent.groove.feetport.ui.manuals.presenter.VideosPresenter_MembersInjector;
import competent.groove.feetport.ui.meetings.NewMeetingsActivity;
import competent.groove.feetport.ui.meetings.NewMeetingsActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.CallTrackingPopupActivity;
import competent.groove.feetport.ui.newCallTracking.CallTrackingPopupActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.SmsThreadListActivity;
import competent.groove.feetport.ui.newCallTracking.SmsThreadListActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsThreadListFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.SmsThreadListFragment_MembersInjector;
import competent.groove.feetport.ui.newMeeting.fragment.NewMeetingListFragment;
import competent.groove.feetport.ui.newMeeting.fragment.NewMeetingListFragment_MembersInjector;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;
import competent.groove.feetport.ui.newTask.form.ViewFormDataFragment;
import competent.groove.feetport.ui.newTask.form.ViewFormDataFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity_MembersInjector;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component implementation. Builds presenters and injects activities, fragments and
 * presenters with dependencies taken from the application component.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {

    /**
     * Source of all application-wide dependencies used by the subcomponent. It must be set before
     * any inject or create method runs.
     */
    private ApplicationComponent appComponent;
    private MinioFileUploadingProvider minioFileUploadingProvider;
    private Provider<DashboardPresenter> dashboardPresenterProvider;
    private Provider<KioskPresenter> kioskPresenterProvider;
    private Provider<MeetingListPresenter> meetingListPresenterProvider;

    /**
     * Inner, not static, so every method reads appComponent from the enclosing
     * ActivityComponentImpl. One instance holds one ActivityModule, and everything that needs the
     * Activity or Context is tied to that module.
     */
    private final class ActivitySubcomponentImpl implements ActivityComponent {
        private ActivityModule activityModule;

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
            PastPresenter presenter = PastPresenterFactory.newInstance(dataManager,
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
            IntentFilterActivity_MembersInjector.injectIntentFilterPresenter(instance, createIntentFilterPresenter());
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
    }
}
