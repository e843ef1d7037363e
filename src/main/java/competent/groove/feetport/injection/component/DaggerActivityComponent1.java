package competent.groove.feetport.injection.component;

import competent.groove.feetport.fcm.NotificationIntentActivity;
import competent.groove.feetport.fcm.NotificationIntentActivity_MembersInjector;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.OCR.dialog.OCRSuggestionsDialog;
import competent.groove.feetport.ui.OCR.dialog.OCRSuggestionsDialog_MembersInjector;
import competent.groove.feetport.ui.OCR.presenter.DisplayOCRDataPresenter;
import competent.groove.feetport.ui.OCR.presenter.DisplayOCRDataPresenterFactory;
import competent.groove.feetport.ui.Quiz.controller.QuizLearningPresenter;
import competent.groove.feetport.ui.Quiz.controller.QuizPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.ResultFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.ResultFragment_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.ResultPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.ResultPresenter_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.ChatsFragment;
import competent.groove.feetport.ui.collection.fragments.ChatsFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm_MembersInjector;
import competent.groove.feetport.ui.dynamicform.activity.presenter.ActivityPresenter;
import competent.groove.feetport.ui.dynamicform.activity.presenter.ActivityPresenter_MembersInjector;
import competent.groove.feetport.ui.kiosk.KioskActivity;
import competent.groove.feetport.ui.kiosk.KioskActivity_MembersInjector;
import competent.groove.feetport.ui.kiosk.KioskSettingsActivity;
import competent.groove.feetport.ui.kiosk.KioskSettingsActivity_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.meetings.ChooseActivityForNewMeeting;
import competent.groove.feetport.ui.meetings.ChooseActivityForNewMeeting_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.ActivitySelectionController;
import competent.groove.feetport.ui.meetings.controller.ActivitySelectionController_MembersInjector;
import competent.groove.feetport.ui.newMeeting.presenter.MeetingListPresenter;
import competent.groove.feetport.ui.settings.downloadDrivers.DeviceDriversActivity;
import competent.groove.feetport.ui.settings.downloadDrivers.DeviceDriversActivity_MembersInjector;
import competent.groove.feetport.ui.tapTargets.TapTargetsActivity;
import competent.groove.feetport.ui.tapTargets.TapTargetsActivity_MembersInjector;
import competent.groove.feetport.utils.dialogs.DialogPresenter;
import competent.groove.feetport.utils.dialogs.DialogPresenterFactory;
import competent.groove.feetport.utils.dialogs.DialogPresenter_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent1 implements ActivityComponent1 {
    /**
     * Source of every shared dependency used below, reached from the inner class through
     * DaggerActivityComponent1.this. It must be assigned before any inject or provide method runs,
     * or the first getter call throws NullPointerException.
     */
    private ApplicationComponent appComponent;

    private MinioFileUploadingProvider minioFileUploadingProvider;

    private Provider<DashboardPresenter> dashboardPresenterProvider;

    private Provider<KioskPresenter> kioskPresenterProvider;

    private Provider<MeetingListPresenter> meetingListPresenterProvider;

    // Injects activity-scoped dependencies, pulling shared ones from the application component.
    private final class ActivitySubcomponentImpl implements ActivitySubcomponent {
        /**
         * Supplies the activity-level Context for provideDisplayOCRDataPresenter. It is the only
         * member of this subcomponent that is read directly rather than through appComponent.
         */
        private ActivityModule activityModule;

        /**
         * Sets the fragment's base-fragment members first, then its own presenter. Each
         * checkNotNull throws NullPointerException with the given message when appComponent
         * returns null. Fields set before the throw stay set, so a failure leaves the fragment
         * partly injected. Returns the same instance it was given.
         */
        private ResultFragment injectResultFragment(ResultFragment resultFragment) {
            BaseFragment_MembersInjector.injectNetworkError(resultFragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(resultFragment, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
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
            BaseActivity_MembersInjector.injectMDataManager(tapTargetsActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(tapTargetsActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(tapTargetsActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            TapTargetsActivity_MembersInjector.injectMPresenter(tapTargetsActivity, provideTapTargetsPresenter());
            TapTargetsActivity_MembersInjector.injectCustomTapTarget(tapTargetsActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            return tapTargetsActivity;
        }

        private DialogPresenter provideDialogPresenter() {
            // Constructor arguments are resolved first, and injectDialogPresenter sets the
            // ApiHeaders field only after newInstance returns. The constructor therefore cannot
            // rely on that field being set. If any getter returns null, checkNotNull throws before
            // the presenter is built.
            DialogPresenter injectDialogPresenter = DialogPresenterFactory.newInstance(
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectDialogPresenter(injectDialogPresenter);
            return injectDialogPresenter;
        }

        /**
         * Built by constructor alone, with the application Context. Nothing is injected
         * afterwards, so all it receives is these three arguments.
         */
        private QuizLearningPresenter provideQuizLearningPresenter() {
            return new QuizLearningPresenter(
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Fills eleven fields, each from appComponent except the network error and the
         * sync-progress notification, which come from this subcomponent. Any null from
         * appComponent stops injection at that field, and the fields after it stay unset.
         */
        private ActivityPresenter injectActivityPresenter(ActivityPresenter activityPresenter) {
            ActivityPresenter_MembersInjector.injectApiHeaders(activityPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectFormData(activityPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectTaskData(activityPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            // ApiHeaders is requested a second time for the mApiHeaders field. Each of the two
            // fields is filled from its own getApiHeaders call.
            ActivityPresenter_MembersInjector.injectMApiHeaders(activityPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectNetworkError(activityPresenter, createNetworkError());
            ActivityPresenter_MembersInjector.injectSyncProgressNotification(activityPresenter, provideSyncProgressNotification());
            ActivityPresenter_MembersInjector.injectNotification(activityPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getStickyNotification(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectMinioFileUploading(activityPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getMinioFileUploading(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectAwsRequestApi(activityPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getAwsRequestApi(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectAzureRequestApi(activityPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getAzureRequestApi(), "Cannot return null from a non-@Nullable component method"));
            ActivityPresenter_MembersInjector.injectRolesPermissions(activityPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            return activityPresenter;
        }

        /**
         * Base-fragment members go first, then the presenter, prefs and data manager. Each of the
         * last two is a fresh getter call, separate from any base field.
         */
        private ChatsFragment injectChatsFragment(ChatsFragment chatsFragment) {
            BaseFragment_MembersInjector.injectNetworkError(chatsFragment, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(chatsFragment, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ChatsFragment_MembersInjector.injectMPresenter(chatsFragment, createCustomerChatsPresenter());
            ChatsFragment_MembersInjector.injectPrefsDataManager(chatsFragment, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            ChatsFragment_MembersInjector.injectDataManager(chatsFragment, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return chatsFragment;
        }

        /**
         * Base-activity members first, then the drivers presenter from this subcomponent. No other
         * subclass fields are set.
         */
        private DeviceDriversActivity injectDeviceDriversActivity(DeviceDriversActivity deviceDriversActivity) {
            BaseActivity_MembersInjector.injectNetworkError(deviceDriversActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(deviceDriversActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(deviceDriversActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(deviceDriversActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            DeviceDriversActivity_MembersInjector.injectMPresenter(deviceDriversActivity, createDeviceDriversPresenter());
            return deviceDriversActivity;
        }

        /**
         * Follows the common activity order. Only the presenter differs, coming from the outer
         * provider instead of a create method.
         */
        private KioskActivity injectKioskActivity(KioskActivity kioskActivity) {
            BaseActivity_MembersInjector.injectNetworkError(kioskActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(kioskActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(kioskActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(kioskActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The presenter comes from the outer component's provider rather than a method on this
            // subcomponent. Whether each get() yields a new instance depends on how
            // kioskPresenterProvider was built, so it cannot be assumed to belong to this activity
            // alone.
            KioskActivity_MembersInjector.injectMPresenter(kioskActivity, DaggerActivityComponent1.this.kioskPresenterProvider.get());
            // The prefs manager is fetched again for the subclass's own field, separately from the
            // base mPrefsManager set above.
            KioskActivity_MembersInjector.injectPrefsDataManager(kioskActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return kioskActivity;
        }

        /**
         * All four base members are set before the notification-specific fields. A null from any
         * appComponent getter aborts the injection at that point.
         */
        private NotificationIntentActivity injectNotificationIntentActivity(NotificationIntentActivity notificationIntentActivity) {
            BaseActivity_MembersInjector.injectNetworkError(notificationIntentActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(notificationIntentActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(notificationIntentActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(notificationIntentActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The two presenters come from separate factory methods on this subcomponent, one per
            // field, and are injected before the activity's own data and prefs managers.
            NotificationIntentActivity_MembersInjector.injectTaskPresenter(notificationIntentActivity, newIntentFilterPresenter());
            NotificationIntentActivity_MembersInjector.injectPresenter(notificationIntentActivity, getCustomerFeedPresenter());
            NotificationIntentActivity_MembersInjector.injectDataManager(notificationIntentActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            NotificationIntentActivity_MembersInjector.injectPrefsDataManager(notificationIntentActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return notificationIntentActivity;
        }

        /**
         * Only ApiHeaders is injected. The presenter must already exist, because this method does
         * not construct it.
         */
        private ResultPresenter injectResultPresenter(ResultPresenter resultPresenter) {
            ResultPresenter_MembersInjector.injectApiHeaders(resultPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return resultPresenter;
        }

        /**
         * Form and task settings come from getFormData and getTaskData, the same getters that feed
         * ActivityPresenter and OCRSuggestionsDialog. The prefs manager is read twice: once for
         * the base field and once for this class's own field.
         */
        private TaskDynamicForm injectTaskDynamicForm(TaskDynamicForm taskDynamicForm) {
            BaseActivity_MembersInjector.injectNetworkError(taskDynamicForm, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(taskDynamicForm, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(taskDynamicForm, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(taskDynamicForm, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            TaskDynamicForm_MembersInjector.injectPrefsDataManager(taskDynamicForm, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            TaskDynamicForm_MembersInjector.injectFormSettings(taskDynamicForm, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            TaskDynamicForm_MembersInjector.injectTaskSettings(taskDynamicForm, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            TaskDynamicForm_MembersInjector.injectPiwikTracker(taskDynamicForm, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
            TaskDynamicForm_MembersInjector.injectRolesPermissions(taskDynamicForm, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            return taskDynamicForm;
        }

        /**
         * Unlike the quiz presenters, which take the application Context from appComponent, this
         * presenter gets its Context from activityModule, so it is bound to the activity.
         * activityModule must be assigned before this method runs.
         */
        private DisplayOCRDataPresenter provideDisplayOCRDataPresenter() {
            DisplayOCRDataPresenter displayOCRDataPresenter = DisplayOCRDataPresenterFactory.newInstance(
                    ContextFactory.provideContext(this.activityModule),
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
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
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Only the form settings field is set. Any other state the controller needs must come from
         * wherever it is constructed.
         */
        private ActivitySelectionController injectActivitySelectionController(ActivitySelectionController activitySelectionController) {
            ActivitySelectionController_MembersInjector.injectFormSettings(activitySelectionController, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return activitySelectionController;
        }

        /**
         * The presenter field takes an ActivitySelectionController from this subcomponent's create
         * method. The prefs manager is set again after it for the subclass field.
         */
        private ChooseActivityForNewMeeting injectChooseActivityForNewMeeting(ChooseActivityForNewMeeting chooseActivityForNewMeeting) {
            BaseActivity_MembersInjector.injectNetworkError(chooseActivityForNewMeeting, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(chooseActivityForNewMeeting, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(chooseActivityForNewMeeting, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(chooseActivityForNewMeeting, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            ChooseActivityForNewMeeting_MembersInjector.injectMPresenter(chooseActivityForNewMeeting, createActivitySelectionController());
            ChooseActivityForNewMeeting_MembersInjector.injectPrefsDataManager(chooseActivityForNewMeeting, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return chooseActivityForNewMeeting;
        }

        /**
         * Only ApiHeaders is set here. The data manager, prefs manager and network service arrive
         * through the constructor in provideDialogPresenter.
         */
        private DialogPresenter injectDialogPresenter(DialogPresenter dialogPresenter) {
            DialogPresenter_MembersInjector.injectMApiHeaders(dialogPresenter, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return dialogPresenter;
        }

        /**
         * Follows the common activity order. The settings presenter comes from this subcomponent,
         * and the prefs manager is fetched separately for the subclass field.
         */
        private KioskSettingsActivity injectKioskSettingsActivity(KioskSettingsActivity kioskSettingsActivity) {
            BaseActivity_MembersInjector.injectNetworkError(kioskSettingsActivity, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(kioskSettingsActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(kioskSettingsActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(kioskSettingsActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            KioskSettingsActivity_MembersInjector.injectKiosKSettingsPresenter(kioskSettingsActivity, createKioskSettingsPresenter());
            KioskSettingsActivity_MembersInjector.injectPrefsDataManager(kioskSettingsActivity, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return kioskSettingsActivity;
        }

        /**
         * Receives only form and task data. No base-fragment members such as network error or
         * theme colour are set, unlike ResultFragment and ChatsFragment.
         */
        private OCRSuggestionsDialog injectOCRSuggestionsDialog(OCRSuggestionsDialog oCRSuggestionsDialog) {
            OCRSuggestionsDialog_MembersInjector.injectFormData(oCRSuggestionsDialog, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            OCRSuggestionsDialog_MembersInjector.injectTaskData(oCRSuggestionsDialog, Preconditions.checkNotNull(DaggerActivityComponent1.this.appComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            return oCRSuggestionsDialog;
        }
    }
}
