package competent.groove.feetport.injection.component;

import competent.groove.feetport.exifInfo.ExifInfo;
import competent.groove.feetport.exifInfo.ExifInfo_MembersInjector;
import competent.groove.feetport.facerecognition.FaceRecognitionPreview;
import competent.groove.feetport.facerecognition.FaceRecognitionPreview_MembersInjector;
import competent.groove.feetport.injection.module.ActivityFactory;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenter;
import competent.groove.feetport.ui.Quiz.controller.SentQuizPresenterFactory;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.AttendanceDetail;
import competent.groove.feetport.ui.calender.AttendanceDetail_MembersInjector;
import competent.groove.feetport.ui.claimManagment.presenter.SentClaimPresenter;
import competent.groove.feetport.ui.claimManagment.presenter.SentClaimPresenterFactory;
import competent.groove.feetport.ui.collection.fragments.LinkedCollectionFragment;
import competent.groove.feetport.ui.collection.fragments.LinkedCollectionFragment_MembersInjector;
import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenter;
import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenter_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dynamicform.order.OrderSearchFragment;
import competent.groove.feetport.ui.geoattendance.info.InfoPresenter;
import competent.groove.feetport.ui.geoattendance.info.InfoPresenter_Factory;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.AddContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenterFactory;
import competent.groove.feetport.ui.newbeatplan.routeplan.CompletedRouteDataActivity;
import competent.groove.feetport.ui.newbeatplan.routeplan.CompletedRouteDataActivity_MembersInjector;
import competent.groove.feetport.ui.search.SearchActivity;
import competent.groove.feetport.ui.search.SearchActivity_MembersInjector;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMePresenter;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMePresenter_MembersInjector;
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment;
import competent.groove.feetport.ui.tasklist.completed.CompletedFragment_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.TeamDirectoryActivity;
import competent.groove.feetport.ui.teamDirectory.TeamDirectoryActivity_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

// Component that builds activity-scoped objects from the dependencies the app component provides.
public final class ActivityComponentImpl implements ActivityComponent2 {
  /**
   * Source of every shared dependency below. Each getter result passes through
   * Preconditions.checkNotNull, so a null from the app component fails here with a
   * NullPointerException instead of later inside the injected class.
   */
  private AppComponent appComponent;
  private MinioFileUploadingProvider minioFileUploadingProvider;
  private Provider<DashboardPresenter> dashboardPresenterProvider;
  private Provider<KioskPresenter> kioskPresenterProvider;

  /**
   * Inner, non-static class, so every method reads the enclosing component's appComponent field
   * and needs it set before any injection runs.
   */
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    /**
     * Must be set before any method that resolves a context or activity from it, or those calls
     * receive a null module.
     */
    private ActivityModule activityModule;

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
      CompletedFragment_MembersInjector.injectMPresenter(instance, provideTaskMvpPresenter());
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
      CompletedRouteDataActivity_MembersInjector.injectContactsPresenter(instance, provideContactsPresenter());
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
  }
}
