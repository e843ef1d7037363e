package competent.groove.feetport.injection.component;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.ui.Quiz.leaderboards.OverViewDetailsActivity;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.OverviewFragment;
import competent.groove.feetport.ui.Quiz.leaderboards.fragments.OverviewFragment_MembersInjector;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.OverviewPresenter;
import competent.groove.feetport.ui.Quiz.leaderboards.presenter.OverviewPresenter_MembersInjector;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.LevelsPresenter;
import competent.groove.feetport.ui.Quiz.newlearningmodule.presenter.LevelsPresenterFactory;
import competent.groove.feetport.ui.audio.AudioActivity;
import competent.groove.feetport.ui.audio.AudioActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenter;
import competent.groove.feetport.ui.calender.presenter.AttendanceDetailPresenterFactory;
import competent.groove.feetport.ui.customErrorHandling.LocationError;
import competent.groove.feetport.ui.customErrorHandling.LocationError_MembersInjector;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.locationAnalysis.LocationAnalysisPresenter;
import competent.groove.feetport.ui.dashboard.locationAnalysis.LocationAnalysisPresenter_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.kiosk.presenter.KioskTerritoriesPresenter;
import competent.groove.feetport.ui.manuals.presenter.LinksPresenter;
import competent.groove.feetport.ui.manuals.presenter.LinksPresenter_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.filter.FilterCallLogFragment;
import competent.groove.feetport.ui.newCallTracking.filter.FilterCallLogFragment_MembersInjector;
import competent.groove.feetport.ui.newGeoAttendance.AttendanceInfoActivity;
import competent.groove.feetport.ui.newGeoAttendance.AttendanceInfoActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.filter.FilterNewTaskFragment;
import competent.groove.feetport.ui.newTask.filter.FilterNewTaskFragment_MembersInjector;
import competent.groove.feetport.ui.newTask.team.TeamFragment;
import competent.groove.feetport.ui.newTask.team.TeamFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.connected.ConnectedFragment;
import competent.groove.feetport.ui.newbeatplan.connected.ConnectedFragment_MembersInjector;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter_MembersInjector;
import competent.groove.feetport.ui.search.SearchViewActivity;
import competent.groove.feetport.ui.search.SearchViewActivity_MembersInjector;
import competent.groove.feetport.ui.settings.SecurityActivity;
import competent.groove.feetport.ui.settings.SecurityActivity_MembersInjector;
import competent.groove.feetport.ui.settings.presenter.SecurityPresenter;
import competent.groove.feetport.ui.signature.presenter.SignaturePresenter;
import competent.groove.feetport.ui.signup.presenter.SignUpPresenter;
import competent.groove.feetport.ui.signup.presenter.SignUpPresenter_Factory;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMePresenter;
import competent.groove.feetport.ui.tasklist.assigntome.AssignMePresenterFactory;
import competent.groove.feetport.ui.teamDirectory.team.TeamListFragment;
import competent.groove.feetport.ui.teamDirectory.team.TeamListFragment_MembersInjector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Outer component that implements ActivityComponent2. Its appComponent is the only source the
 * nested subcomponent reads dependencies from. If appComponent is unset, any inject or create call
 * below fails with a NullPointerException before the null check runs.
 */
public final class ActivityComponentImpl implements ActivityComponent2 {
  private Provider<DashboardPresenter> dashboardPresenterProvider;

  private Provider<KioskPresenter> kioskPresenterProvider;

  /**
   * Must be assigned before any method of the nested subcomponent runs, because each of them
   * dereferences it directly.
   */
  private ApplicationComponent appComponent;

  private MinioFileUploadingProvider minioFileUploadingProvider;

  // Activity-scoped subcomponent that injects activities, fragments and presenters.
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    private ActivityModule activityModule;

    private LinksPresenter injectLinksPresenter(LinksPresenter instance) {
      // checkNotNull throws a NullPointerException with the given message when the application
      // component returns null. Fields set earlier in the same method stay set, so a failure here
      // leaves the object partly injected.
      LinksPresenter_MembersInjector.injectApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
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
              appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private SearchViewActivity injectSearchViewActivity(SearchViewActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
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
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TeamFragment_MembersInjector.injectTaskPresenter(
          instance, provideTaskStageMvpPresenter());
      TeamFragment_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      TeamFragment_MembersInjector.injectFormData(
          instance,
          Preconditions.checkNotNull(
              appComponent.formData(), "Cannot return null from a non-@Nullable component method"));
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
                  appComponent.context(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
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
              appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.context(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Takes apiService2, not apiService. Swapping the two would give this presenter the other API
     * client.
     */
    private SignUpPresenter createSignUpPresenter() {
      SignUpPresenter instance =
          SignUpPresenter_Factory.newInstance(
              Preconditions.checkNotNull(
                  appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.apiService2(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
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
              appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      AttendanceInfoActivity_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      AttendanceInfoActivity_MembersInjector.injectMPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      // Both presenters are injected last, after every manager field has been set.
      AttendanceInfoActivity_MembersInjector.injectMPresenter(
          instance, newInfoPresenter());
      AttendanceInfoActivity_MembersInjector.injectConfigPresenter(
          instance, provideModulesConfigPresenter());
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
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      ConnectedFragment_MembersInjector.injectContactsPresenter(
          instance, provideContactsPresenter());
      return instance;
    }

    private FilterCallLogFragment injectFilterCallLogFragment(FilterCallLogFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      FilterCallLogFragment_MembersInjector.injectMPresenter(
          instance, provideCallLogFilterPresenter());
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
              appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private OverviewFragment injectOverviewFragment(OverviewFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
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
              appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      SecurityActivity_MembersInjector.injectMPresenter(
          instance, new SecurityPresenter());
      SecurityActivity_MembersInjector.injectAwsRequestApi(
          instance,
          Preconditions.checkNotNull(
              appComponent.awsRequestApi(), "Cannot return null from a non-@Nullable component method"));
      SecurityActivity_MembersInjector.injectAzureRequestApi(
          instance,
          Preconditions.checkNotNull(
              appComponent.azureRequestApi(), "Cannot return null from a non-@Nullable component method"));
      SecurityActivity_MembersInjector.injectMinioFileUploading(
          instance,
          Preconditions.checkNotNull(
              appComponent.minioFileUploading(), "Cannot return null from a non-@Nullable component method"));
      SecurityActivity_MembersInjector.injectApiRecoverDatabase(
          instance,
          Preconditions.checkNotNull(
              appComponent.apiRecoverDatabase(), "Cannot return null from a non-@Nullable component method"));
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
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TeamListFragment_MembersInjector.injectPresenter(
          instance, createUserListPresenter());
      TeamListFragment_MembersInjector.injectDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Here the API service comes before the data manager, the reverse of the order in
     * createLevelsPresenter. The factory's parameter order decides which is correct.
     */
    private AttendanceDetailPresenter createAttendanceDetailPresenter() {
      AttendanceDetailPresenter instance =
          AttendanceDetailPresenterFactory.newInstance(
              Preconditions.checkNotNull(
                  appComponent.apiService(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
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
                  appComponent.context(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"),
              Preconditions.checkNotNull(
                  appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      injectLevelsPresenter(instance);
      return instance;
    }

    /**
     * Built with new from the context and data manager only, and not member-injected afterwards.
     */
    private SignaturePresenter createSignaturePresenter() {
      return new SignaturePresenter(
          Preconditions.checkNotNull(
              appComponent.context(), "Cannot return null from a non-@Nullable component method"),
          Preconditions.checkNotNull(
              appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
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
              appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      AudioActivity_MembersInjector.injectMPresenter(
          instance, createAudioPresenter());
      AudioActivity_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Fills only the header field of a presenter built elsewhere and returns the same instance.
     */
    private ContactsPresenter injectContactsPresenter(ContactsPresenter instance) {
      ContactsPresenter_MembersInjector.injectApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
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
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      FilterNewTaskFragment_MembersInjector.injectMPresenter(
          instance, provideTaskFilterPresenter());
      FilterNewTaskFragment_MembersInjector.injectFormData(
          instance,
          Preconditions.checkNotNull(
              appComponent.formData(), "Cannot return null from a non-@Nullable component method"));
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
              appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(
          instance,
          Preconditions.checkNotNull(
              appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      LocationError_MembersInjector.injectPrefsDataManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Fills only the header field of an existing presenter and returns it unchanged otherwise.
     */
    private OverviewPresenter injectOverviewPresenter(OverviewPresenter instance) {
      OverviewPresenter_MembersInjector.injectApiHeaders(
          instance,
          Preconditions.checkNotNull(
              appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }
}
