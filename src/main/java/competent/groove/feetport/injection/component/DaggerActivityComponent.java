package competent.groove.feetport.injection.component;

import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity;
import competent.groove.feetport.ui.Quiz.newlearningmodule.LevelsActivity_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.LevelsPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.LevelsPresenter_MembersInjector;
import competent.groove.feetport.ui.about.presenter.AboutPresenter;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.AreaMappingDialogPresenter;
import competent.groove.feetport.ui.calender.presenter.AreaMappingDialogPresenter_MembersInjector;
import competent.groove.feetport.ui.collection.OrderDetailViewActivity;
import competent.groove.feetport.ui.collection.OrderDetailViewActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisFragment;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.analysis.AnalysisPresenter;
import competent.groove.feetport.ui.dashboard.formListNew.FormsNewPresenter;
import competent.groove.feetport.ui.dashboard.formListNew.FormsNewPresenter_Factory;
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch;
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch_MembersInjector;
import competent.groove.feetport.ui.dynamicform.collection_search.presenter.CollectionSearchPresenter;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderDispatchPresenter;
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderDispatchPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.fragments.DocPickerFragment;
import competent.groove.feetport.ui.manuals.fragments.DocPickerFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.presenter.DocsPresenter;
import competent.groove.feetport.ui.manuals.presenter.DocsPresenter_MembersInjector;
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenter;
import competent.groove.feetport.ui.manuals.presenter.GalleryPresenterFactory;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import competent.groove.feetport.ui.newTask.TaskStageListActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter_MembersInjector;
import competent.groove.feetport.ui.scheduler.SchedulerActivity;
import competent.groove.feetport.ui.scheduler.SchedulerActivity_MembersInjector;
import competent.groove.feetport.ui.search.presenter.SearchViewPresenter;
import competent.groove.feetport.ui.tasklist.presenter.ActionMvpPresenter;
import competent.groove.feetport.ui.tasklist.scheduled.ScheduledFragment;
import competent.groove.feetport.ui.tasklist.scheduled.ScheduledFragment_MembersInjector;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import dagger.internal.Preconditions;

import javax.inject.Provider;

// This file is one piece of a larger generated component class. This piece holds the
// injection helpers for activity-scoped subcomponent members and the presenter factory methods.
// Members used here but declared in other pieces:
//   private FormsNewPresenter injectFormsNewPresenter(FormsNewPresenter presenter)
//   private GalleryPresenter injectGalleryPresenter(GalleryPresenter presenter)
//   private CustomerOrderDetailPresenter getCustomerOrderDetailPresenter()
//   private DocsPresenter createDocsPresenter()
//   private FinishPresenter createFinishPresenter()
//   private LevelsPresenter createLevelsPresenter()
//   private TaskMvpPresenter provideTaskMvpPresenter()
//   private NetworkError createNetworkError()
public final class DaggerActivityComponent implements PersistentComponent {
    /**
     * Source of every application-wide dependency below. It must be assigned before any method of
     * the inner component runs, or each lookup through it throws a NullPointerException.
     */
    private ApplicationComponent applicationComponent;
    private GetMinioFileUploading MinioFileUploadingProvider;
    /**
     * Presenter providers kept on the outer component so every inner component instance reads
     * presenters through the same Provider objects.
     */
    private Provider<DashboardPresenter> DashboardPresenterProvider;
    private Provider<AnalysisPresenter> AnalysisPresenterProvider;
    private Provider<CollectionSearchPresenter> CollectionSearchPresenterProvider;
    private Provider<KioskPresenter> KioskPresenterProvider;

    /**
     * Non-static inner class, so it reaches applicationComponent and the presenter providers
     * through DaggerActivityComponent.this. It cannot exist without an outer component.
     */
    private final class ActivityComponentImpl2 implements ActivityComponent {
        private ActivityModule activityModule;

        /**
         * Fills the fields of an existing DocPickerFragment and returns the same instance. The
         * base fragment's fields, the NetworkError and theme colour, are set before the fragment's
         * own.
         */
        private DocPickerFragment injectDocPickerFragment(DocPickerFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            // Every dependency taken from applicationComponent is wrapped in checkNotNull. A
            // component method that returns null therefore throws a NullPointerException with this
            // message here, during injection, instead of leaving a null field that fails later
            // inside the fragment.
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            DocPickerFragment_MembersInjector.injectMPresenter(instance, createDocsPresenter());
            DocPickerFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            DocPickerFragment_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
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
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The presenter is built by createLevelsPresenter for this activity alone, not taken
            // from a shared provider.
            LevelsActivity_MembersInjector.injectMPresenter(instance, createLevelsPresenter());
            LevelsActivity_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * ScheduledFragment has two FormData fields, set by injectFormSettings and
         * injectForm_settings. Each is filled from a separate getFormData() call, so dropping
         * either call leaves that field null.
         */
        private ScheduledFragment injectScheduledFragment(ScheduledFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // The task presenter and the finish presenter both come from creation methods called
            // once per injected fragment.
            ScheduledFragment_MembersInjector.injectMPresenter(instance, provideTaskMvpPresenter());
            ScheduledFragment_MembersInjector.injectMPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            ScheduledFragment_MembersInjector.injectCustomTapTarget(instance, (CustomTapTarget) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getCustomTapTarget(), "Cannot return null from a non-@Nullable component method"));
            ScheduledFragment_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            ScheduledFragment_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
            ScheduledFragment_MembersInjector.injectFormSettings(instance, (FormData) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            ScheduledFragment_MembersInjector.injectPiwikTracker(instance, (PiwikTracker) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPiwikTracker(), "Cannot return null from a non-@Nullable component method"));
            ScheduledFragment_MembersInjector.injectForm_settings(instance, (FormData) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The base activity's fields come first. The activity then receives its own
         * PrefsDataManager, DataManager and FormData fields, each from a separate component call,
         * plus the role permissions.
         */
        private TaskStageListActivity injectTaskStageListActivity(TaskStageListActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            TaskStageListActivity_MembersInjector.injectRolesPermissions(instance, (RolesPermissions) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getRolesPermissions(), "Cannot return null from a non-@Nullable component method"));
            TaskStageListActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            TaskStageListActivity_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            TaskStageListActivity_MembersInjector.injectFormSettings(instance, (FormData) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Base activity fields first, then the activity's own preferences field and its presenter.
         */
        private CollectionSearch injectCollectionSearch(CollectionSearch instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            CollectionSearch_MembersInjector.injectMPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            // The presenter comes from the outer component's provider, not from a constructor call
            // here. This activity gets whatever instance that provider hands out, under the
            // provider's own scoping.
            CollectionSearch_MembersInjector.injectMPresenter(instance, DaggerActivityComponent.this.CollectionSearchPresenterProvider.get());
            return instance;
        }

        /**
         * Built fresh on each call with only the DataManager. Nothing is injected into its fields
         * afterwards.
         */
        private AboutPresenter provideAboutPresenter() {
            return new AboutPresenter((DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Constructor-only build. The DataManager and PrefsDataManager go in as arguments, in that
         * order.
         */
        private SearchViewPresenter provideSearchViewPresenter() {
            return new SearchViewPresenter((DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * The constructor gets its arguments first, and member fields are injected only after it
         * returns. The FormsNewPresenter constructor therefore must not rely on anything
         * injectFormsNewPresenter sets.
         */
        private FormsNewPresenter provideFormsNewPresenter() {
            FormsNewPresenter presenter = FormsNewPresenter_Factory.newInstance((DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), (ApiService2) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
            injectFormsNewPresenter(presenter);
            return presenter;
        }

        /**
         * Constructor-only build with DataManager, PrefsDataManager and Context, in that order.
         * The Context comes from the application component, not from any activity.
         */
        private ActionMvpPresenter provideActionMvpPresenter() {
            return new ActionMvpPresenter((DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), (Context) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Sets only the ApiHeaders field on a DocsPresenter that has already been constructed. Any
         * constructor arguments are supplied elsewhere.
         */
        private DocsPresenter injectDocsPresenter(DocsPresenter instance) {
            DocsPresenter_MembersInjector.injectApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Field-only injection of ApiHeaders into an already built LevelsPresenter. It returns the
         * same instance so it can wrap a constructor call.
         */
        private LevelsPresenter injectLevelsPresenter(LevelsPresenter instance) {
            LevelsPresenter_MembersInjector.injectApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Same pattern as the other ApiHeaders injectors. The presenter must already exist, and
         * only its ApiHeaders field is set.
         */
        private AreaMappingDialogPresenter injectAreaMappingDialogPresenter(AreaMappingDialogPresenter instance) {
            AreaMappingDialogPresenter_MembersInjector.injectApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The base fragment's NetworkError and theme colour are set before the fragment's own
         * presenter and data managers.
         */
        private AnalysisFragment injectAnalysisFragment(AnalysisFragment instance) {
            BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseFragment_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            // Taken from the outer component's AnalysisPresenterProvider, like the
            // CollectionSearch presenter. Changing that provider's scoping changes which instance
            // this fragment receives.
            AnalysisFragment_MembersInjector.injectAnalysisPresenter(instance, DaggerActivityComponent.this.AnalysisPresenterProvider.get());
            AnalysisFragment_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            AnalysisFragment_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Same two-step build as provideFormsNewPresenter. GalleryPresenterFactory.create receives
         * the constructor arguments, then injectGalleryPresenter sets the fields. Anything those
         * fields feed cannot be used during construction.
         */
        private GalleryPresenter provideGalleryPresenter() {
            GalleryPresenter presenter = GalleryPresenterFactory.create((Context) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method"), (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), (ApiService2) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getNetworkService(), "Cannot return null from a non-@Nullable component method"));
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
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            OrderDetailViewActivity_MembersInjector.injectMPresenter(instance, getCustomerOrderDetailPresenter());
            return instance;
        }

        /**
         * The DataManager and PrefsDataManager are each injected twice: into the base activity
         * fields and into the activity's own fields. Each field gets its own component call.
         */
        private CollectionSelectionActivity injectCollectionSelectionActivity(CollectionSelectionActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            CollectionSelectionActivity_MembersInjector.injectDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            CollectionSelectionActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The base activity fields are set first. The activity's own PrefsDataManager field is
         * filled by a separate getPrefsDataManager() call.
         */
        private SchedulerActivity injectSchedulerActivity(SchedulerActivity instance) {
            BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
            BaseActivity_MembersInjector.injectMDataManager(instance, (DataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectMPrefsManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            BaseActivity_MembersInjector.injectModifyThemeColour(instance, (ModifyThemeColour) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
            SchedulerActivity_MembersInjector.injectPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Sets the TaskData and FormData fields on an already constructed presenter. Both must be
         * non-null or injection stops at the first failing checkNotNull.
         */
        private OrderDispatchPresenter injectOrderDispatchPresenter(OrderDispatchPresenter instance) {
            OrderDispatchPresenter_MembersInjector.injectTaskData(instance, (TaskData) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            OrderDispatchPresenter_MembersInjector.injectFormData(instance, (FormData) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Four fields are set on an existing TaskStageMvpPresenter, in order: ApiHeaders,
         * PrefsDataManager, FormData, TaskData. A null from any of them aborts before the later
         * fields are set.
         */
        private TaskStageMvpPresenter injectTaskStageMvpPresenter(TaskStageMvpPresenter instance) {
            TaskStageMvpPresenter_MembersInjector.injectMApiHeaders(instance, (ApiHeaders) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getApiHeaders(), "Cannot return null from a non-@Nullable component method"));
            TaskStageMvpPresenter_MembersInjector.injectMPrefsDataManager(instance, (PrefsDataManager) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"));
            TaskStageMvpPresenter_MembersInjector.injectFormSettings(instance, (FormData) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getFormData(), "Cannot return null from a non-@Nullable component method"));
            TaskStageMvpPresenter_MembersInjector.injectTaskSettings(instance, (TaskData) Preconditions.checkNotNull(DaggerActivityComponent.this.applicationComponent.getTaskData(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }
}
