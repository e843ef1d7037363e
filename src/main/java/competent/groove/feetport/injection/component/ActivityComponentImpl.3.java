package competent.groove.feetport.injection.component;

import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.OCR.dialog.OCRSuggestionsDialog;
import competent.groove.feetport.ui.OCR.dialog.OCRSuggestionsDialogFactory;
import competent.groove.feetport.ui.Quiz.QuizActivity;
import competent.groove.feetport.ui.Quiz.QuizActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.CalendarPurposePresenter;
import competent.groove.feetport.ui.calender.presenter.CalendarPurposePresenter_MembersInjector;
import competent.groove.feetport.ui.collection.CustomerMeetingActivity;
import competent.groove.feetport.ui.collection.CustomerMeetingActivity_MembersInjector;
import competent.groove.feetport.ui.collection.fragments.CustomerInfoFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerInfoFragment_MembersInjector;
import competent.groove.feetport.ui.comments.presenter.CommentsPresenter;
import competent.groove.feetport.ui.comments.presenter.CommentsPresenterFactory;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.fragments.GalleryPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.GalleryPickerFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenter;
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenter_MembersInjector;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsDetailsController;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogCreateFilterPresenter;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogCreateFilterPresenter_MembersInjector;
import competent.groove.feetport.ui.newMeeting.presenter.CreateMeetingPresenter;
import competent.groove.feetport.ui.newMeeting.presenter.CreateMeetingPresenterFactory;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenter;
import competent.groove.feetport.ui.newRoutePlan.presenter.TodayTaskPresenterFactory;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity;
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.filters.NewCreateContactFilterActivity;
import competent.groove.feetport.ui.newbeatplan.filters.NewCreateContactFilterActivity_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenterFactory;
import competent.groove.feetport.ui.productView.presenter.ProductPresenter;
import competent.groove.feetport.ui.productView.presenter.ProductPresenter_MembersInjector;
import competent.groove.feetport.ui.routeplan.today.presenter.TodayRoutePresenter;
import competent.groove.feetport.ui.routeplan.today.presenter.TodayRoutePresenterFactory;
import competent.groove.feetport.ui.signature.SignatureAcknowledgement;
import competent.groove.feetport.ui.signature.SignatureAcknowledgement_MembersInjector;
import competent.groove.feetport.ui.signup.presenter.SignUpPresenter;
import competent.groove.feetport.ui.signup.presenter.SignUpPresenter_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter;
import competent.groove.feetport.ui.teamDirectory.users.presenter.UserListPresenter_MembersInjector;
import competent.groove.feetport.ui.userprofile.UserProfileActivity;
import competent.groove.feetport.ui.userprofile.UserProfileActivity_MembersInjector;
import competent.groove.feetport.ui.userprofile.UserProfilePresenter;
import competent.groove.feetport.ui.userprofile.UserProfilePresenter_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires activity-level objects from the dependencies exposed by the application component. Every
 * object it asks that component for goes through a non-null check, so a missing binding fails at
 * injection time, not later when the field is used.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {

    private MinioFileUploadingProvider minioFileUploadingProvider;

    /**
     * Source of the data managers, API headers, theme colour and other shared objects used below.
     * It must be set before any inject or create method runs, or the first lookup will throw.
     */
    private ApplicationComponent appComponent;

    private Provider<KioskPresenter> kioskPresenterProvider;
    private Provider<DashboardPresenter> dashboardPresenterProvider;

    /**
     * Each create method here builds a new object on every call, and nothing in this class caches
     * it. Two activities injected through the same subcomponent therefore get separate presenters
     * and controllers.
     */
    private final class ActivitySubcomponentImpl implements ActivityComponent {
        /**
         * Only the today-task and create-meeting presenters take their context from this module.
         * The other presenters and controllers take the application component's context instead.
         */
        private ActivityModule activityModule;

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
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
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
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
            injectContactsPresenter(contactsPresenter);
            return contactsPresenter;
        }

        /**
         * The dialog is constructed with the data and prefs managers. injectOCRSuggestionsDialog
         * then completes it before it is returned.
         */
        private OCRSuggestionsDialog createOCRSuggestionsDialog() {
            OCRSuggestionsDialog ocrSuggestionsDialog = OCRSuggestionsDialogFactory.newInstance(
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
            TodayTaskPresenter todayTaskPresenter = TodayTaskPresenterFactory.newInstance(
                    ContextFactory.provideContext(activityModule),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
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
                    Preconditions.checkNotNull(ActivityComponentImpl.this.appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
            // Runs after construction, so any dependency the factory needs must be a constructor
            // argument, not an injected field.
            injectCreateMeetingPresenter(createMeetingPresenter);
            return createMeetingPresenter;
        }
    }

}
