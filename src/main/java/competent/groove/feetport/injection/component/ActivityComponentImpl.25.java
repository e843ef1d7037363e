package competent.groove.feetport.injection.component;

import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ActivityModule_ProvideContextFactory;
import competent.groove.feetport.ui.Quiz.QuizSubmissionActivity;
import competent.groove.feetport.ui.Quiz.QuizWebViewActivity;
import competent.groove.feetport.ui.about.About;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.calender.fragments.PastFragment;
import competent.groove.feetport.ui.calender.fragments.UpComingFragment;
import competent.groove.feetport.ui.calender.fragments.UpComingFragment_MembersInjector;
import competent.groove.feetport.ui.camera.CameraLandscapeActivity;
import competent.groove.feetport.ui.claimManagment.presenter.NewClaimPresenter;
import competent.groove.feetport.ui.collection.CollectionDetailActivity;
import competent.groove.feetport.ui.collection.CustomerDetailActivity;
import competent.groove.feetport.ui.collection.CustomerDetailActivity_MembersInjector;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.collection.OrderDetailViewActivity;
import competent.groove.feetport.ui.collection.fragments.ChatsFragment;
import competent.groove.feetport.ui.collection.fragments.CustomerTimelineFragment;
import competent.groove.feetport.ui.collection.fragments.VisitsFragment;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dashboard.formslist.FormsFragment;
import competent.groove.feetport.ui.dashboard.formslist.FormsFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.ShowLocationTrackingNewActivity;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutFragment;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutFragment_MembersInjector;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutIntentActivity;
import competent.groove.feetport.ui.dashboard.shortcuts.ShortcutIntentActivity_MembersInjector;
import competent.groove.feetport.ui.dynamicform.OpenPDFActivity;
import competent.groove.feetport.ui.dynamicform.collection_search.CollectionSearch;
import competent.groove.feetport.ui.dynamicform.followup.FragmentPreviousFollowUp;
import competent.groove.feetport.ui.dynamicform.order.DispatchFragment;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment1;
import competent.groove.feetport.ui.dynamicform.revisit.RevisitFragment2;
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity;
import competent.groove.feetport.ui.geoattendance.selfie.SelfieFragment;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardViewPresenter;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardViewPresenterFactory;
import competent.groove.feetport.ui.homeBuilder.fragments.IcLeadFragment;
import competent.groove.feetport.ui.intro_permissions.IntroSetUp;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.customer.fragments.CustomersFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.TemplatesFragment;
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetings;
import competent.groove.feetport.ui.meetings.controller.UpcomingMeetings_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.CallLogFeedbackActivity;
import competent.groove.feetport.ui.newCallTracking.CallTrackingPopupActivity;
import competent.groove.feetport.ui.newCallTracking.filter.FilterCallLogFragment;
import competent.groove.feetport.ui.newCallTracking.fragments.CallLogFragment;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newTask.all.AllNewTaskFragment;
import competent.groove.feetport.ui.newTask.me.MeDataFragment;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedActivity;
import competent.groove.feetport.ui.newTask.myCompleted.MyCompletedActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.summary.CreateSummaryFragment;
import competent.groove.feetport.ui.newTask.summary.SummaryFragment;
import competent.groove.feetport.ui.newbeatplan.BeatPlanContactFilterListActivity;
import competent.groove.feetport.ui.newbeatplan.routeplan.RoutePlanFragment;
import competent.groove.feetport.ui.notificationCenter.fragments.UpdatesFragment;
import competent.groove.feetport.ui.phoneUsage.PhoneUsageActivity;
import competent.groove.feetport.ui.routeplan.best.presenter.BestRoutePresenter;
import competent.groove.feetport.ui.routeplan.best.presenter.BestRoutePresenter_MembersInjector;
import competent.groove.feetport.ui.search.SearchActivity;
import competent.groove.feetport.ui.settings.SecurityActivity;
import competent.groove.feetport.ui.signature.SignatureAcknowledgement;
import competent.groove.feetport.ui.tapTargets.TapTargetsActivity;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryFilterPresenter;
import competent.groove.feetport.ui.teamDirectory.filter.presenter.TeamDirectoryFilterPresenterFactory;
import competent.groove.feetport.ui.userprofile.UserProfileActivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

// Generated injector: fills activities, fragments and presenters with dependencies
// taken from the application component.
public final class ActivityComponentImpl implements ActivityComponent2 {
  /**
   * Read on every injection rather than copied into the subcomponent, so it must be set before any
   * inject call; a null here fails at the first getter with a NullPointerException.
   */
  private ApplicationComponent appComponent;
  private ComponentProvider componentProvider;
  private Provider<DashboardPresenter> dashboardPresenterProvider;
  private Provider<KioskPresenter> kioskPresenterProvider;

  /**
   * Non-static inner class, so every injection reads the enclosing appComponent field. The public
   * inject overloads only delegate to a private inject method, which fills the given instance in
   * place.
   */
  private final class ActivitySubcomponentImpl implements ActivityComponent {
    /**
     * Only createNewClaimPresenter reads this module. Every other dependency here comes from
     * appComponent.
     */
    private ActivityModule activityModule;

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
      ShortcutFragment_MembersInjector.injectModulesConfigPresenter(instance, provideModulesConfigPresenter());
      ShortcutFragment_MembersInjector.injectLocationUtils(instance, Preconditions.checkNotNull(appComponent.getLocationUtils(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private UpComingFragment injectUpComingFragment(UpComingFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.getModifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // The presenter passed in is whatever getPastPresenter returns. No other member of this
      // fragment is set beyond the two base fields.
      UpComingFragment_MembersInjector.injectMPresenter(instance, getPastPresenter());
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
      ShortcutIntentActivity_MembersInjector.injectConfigPresenter(instance, provideModulesConfigPresenter());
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
      return new NewClaimPresenter(Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getPrefsDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityModule_ProvideContextFactory.provideContext(activityModule));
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
      injectCalenderRoutePlanFragment(fragment);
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
  }
}
