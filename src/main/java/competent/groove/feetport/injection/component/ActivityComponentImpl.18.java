package competent.groove.feetport.injection.component;

import competent.groove.feetport.injection.module.ActivityFactory;
import competent.groove.feetport.injection.module.ActivityModule;
import competent.groove.feetport.injection.module.ContextFactory;
import competent.groove.feetport.ui.audio.presenter.AudioPresenter;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.ui.base.BaseFragment_MembersInjector;
import competent.groove.feetport.ui.beatPlan.fragments.BeatActionFragment;
import competent.groove.feetport.ui.beatPlan.fragments.BeatActionFragment_MembersInjector;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenterFactory;
import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenter;
import competent.groove.feetport.ui.collection.presenter.LinkedCollectionPresenterFactory;
import competent.groove.feetport.ui.dashboard.DashboardPresenter;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageBreakFragment;
import competent.groove.feetport.ui.dynamicform.pagebreak.PageBreakFragment_MembersInjector;
import competent.groove.feetport.ui.geoattendance.location.LocationFragment;
import competent.groove.feetport.ui.geoattendance.location.LocationFragment_MembersInjector;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;
import competent.groove.feetport.ui.manuals.customer.fragments.TemplatesFragment;
import competent.groove.feetport.ui.manuals.customer.fragments.TemplatesFragment_MembersInjector;
import competent.groove.feetport.ui.manuals.customer.presenter.TemplatesPresenter;
import competent.groove.feetport.ui.manuals.customer.presenter.TemplatesPresenter_MembersInjector;
import competent.groove.feetport.ui.manuals.presenter.LinksPresenter;
import competent.groove.feetport.ui.manuals.presenter.LinksPresenterFactory;
import competent.groove.feetport.ui.newCallTracking.FilterResultCallLogActivity;
import competent.groove.feetport.ui.newCallTracking.filter.CreateFilterCallLogActivity;
import competent.groove.feetport.ui.newCallTracking.filter.CreateFilterCallLogActivity_MembersInjector;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenter;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenterFactory;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryStateActivity_MembersInjector;
import competent.groove.feetport.ui.newTask.filter.CreateFilterTaskActivity;
import competent.groove.feetport.ui.newTask.filter.CreateFilterTaskActivity_MembersInjector;
import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenter;
import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenterFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent2 {
  private Provider<DashboardPresenter> dashboardPresenterProvider;

  private Provider<KioskPresenter> kioskPresenterProvider;

  /**
   * The subcomponent reads this on every injection instead of caching the values. It must be
   * assigned before any inject or create method in ActivitySubcomponentImpl is called.
   */
  private ApplicationComponent appComponent;

  private MinioFileUploadingProvider minioFileUploadingProvider;

  private final class ActivitySubcomponentImpl implements ActivityComponent {
    /**
     * Read without a null check by ContextFactory and ActivityFactory in the create methods. It
     * must be set before any of them runs.
     */
    private ActivityModule activityModule;

    private SelectActivityTerritoryActivity injectSelectActivityTerritoryActivity(
        SelectActivityTerritoryActivity instance) {
      // Base-class members are injected before subclass members, so subclass fields are never set
      // while the BaseActivity fields are still empty. Keep this order when adding fields.
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      // checkNotNull throws a NullPointerException with this message when the component returns
      // null, so injection stops before any field is left null. The same guard wraps every
      // appComponent call below.
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryActivity_MembersInjector.injectMPresenter(instance, provideTaskMvpPresenter());
      SelectActivityTerritoryActivity_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.formData(), "Cannot return null from a non-@Nullable component method"));
      // prefsDataManager() is called again here rather than reused from the base injection above.
      // The two fields hold one object only if the component returns the same instance on each
      // call. The same applies to dataManager() on the last line.
      SelectActivityTerritoryActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryActivity_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      SelectActivityTerritoryActivity_MembersInjector.injectTaskData(instance, Preconditions.checkNotNull(appComponent.taskData(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryActivity_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.piwikTracker(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      // Returns the instance it was given, so callers can inject and use the object in one
      // expression.
      return instance;
    }

    private TemplatesFragment injectTemplatesFragment(TemplatesFragment instance) {
      // Fragments get only the network error and theme colour from the base injector. Data and
      // prefs managers, where needed, come from each fragment's own injector.
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      TemplatesFragment_MembersInjector.injectMPresenter(instance, templatesPresenter());
      return instance;
    }

    private AudioPresenter createAudioPresenter() {
      // This is the only presenter built with a direct constructor call. Unlike the other create
      // methods, no member-injection step follows.
      AudioPresenter instance = new AudioPresenter(Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"), ContextFactory.provideContext(activityModule));
      return instance;
    }

    private LinkedCollectionPresenter createLinkedCollectionPresenter() {
      LinkedCollectionPresenter instance = LinkedCollectionPresenterFactory.newInstance(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method")
      );
      // Member injection runs after the factory constructor returns, so the presenter's
      // constructor cannot use anything injectLinkedCollectionPresenter sets.
      injectLinkedCollectionPresenter(instance);
      return instance;
    }

    private SmsLogPresenter createSmsLogPresenter() {
      // No prefs manager is passed here, unlike the linked-collection and beat-action presenters.
      SmsLogPresenter instance = SmsLogPresenterFactory.newInstance(ContextFactory.provideContext(activityModule), Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      injectSmsLogPresenter(instance);
      return instance;
    }

    /**
     * Injects only the members declared on BaseActivity. Each subclass method below repeats these
     * four lines before its own fields.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private CreateFilterCallLogActivity injectCreateFilterCallLogActivity(
        CreateFilterCallLogActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      CreateFilterCallLogActivity_MembersInjector.injectMPresenter(instance, provideCallLogCreateFilterPresenter());
      CreateFilterCallLogActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private LocationFragment injectLocationFragment(LocationFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // LocationFragment receives both prefs and data managers through its own injector because
      // BaseFragment injects neither.
      LocationFragment_MembersInjector.injectMPresenter(instance, provideLocationPresenter());
      LocationFragment_MembersInjector.injectMPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      LocationFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      LocationFragment_MembersInjector.injectCustomTapTarget(instance, Preconditions.checkNotNull(appComponent.customTapTarget(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private PageBreakFragment injectPageBreakFragment(PageBreakFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // PageBreakFragment receives task data plus both managers through its own injector, since
      // the base fragment injection does not supply them.
      PageBreakFragment_MembersInjector.injectMPresenter(instance, providePageBreakPresenter());
      PageBreakFragment_MembersInjector.injectTaskData(instance, Preconditions.checkNotNull(appComponent.taskData(), "Cannot return null from a non-@Nullable component method"));
      PageBreakFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      PageBreakFragment_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private SelectActivityTerritoryStateActivity injectSelectActivityTerritoryStateActivity(
        SelectActivityTerritoryStateActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // Same field set and order as injectSelectActivityTerritoryActivity. A change to one usually
      // needs the same change here.
      SelectActivityTerritoryStateActivity_MembersInjector.injectMPresenter(instance, provideTaskMvpPresenter());
      SelectActivityTerritoryStateActivity_MembersInjector.injectFormSettings(instance, Preconditions.checkNotNull(appComponent.formData(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryStateActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryStateActivity_MembersInjector.injectMFinishPresenter(instance, createFinishPresenter());
      SelectActivityTerritoryStateActivity_MembersInjector.injectTaskData(instance, Preconditions.checkNotNull(appComponent.taskData(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryStateActivity_MembersInjector.injectPiwikTracker(instance, Preconditions.checkNotNull(appComponent.piwikTracker(), "Cannot return null from a non-@Nullable component method"));
      SelectActivityTerritoryStateActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private TemplatesPresenter injectTemplatesPresenter(TemplatesPresenter instance) {
      // mApiHeaders is the only member set after construction. Constructor arguments are supplied
      // wherever the presenter is built.
      TemplatesPresenter_MembersInjector.injectMApiHeaders(instance, Preconditions.checkNotNull(appComponent.apiHeaders(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private BeatActionPresenter createBeatActionPresenter() {
      // Receives the activity from ActivityFactory, not a context from ContextFactory like the
      // other activity-bound presenters.
      BeatActionPresenter instance = BeatActionPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"), ActivityFactory.provideActivity(activityModule), Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method")
      );
      injectBeatActionPresenter(instance);
      return instance;
    }

    private LinksPresenter createLinksPresenter() {
      // Takes its context from appComponent, not from activityModule, so this presenter does not
      // depend on activityModule being set. createSubscriberPresenter does the same.
      LinksPresenter instance = LinksPresenterFactory.create(Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method")
      );
      injectLinksPresenter(instance);
      return instance;
    }

    private SubscriberPresenter createSubscriberPresenter() {
      // Takes three dependencies, with no prefs manager, then gets its remaining members from
      // injectSubscriberPresenter.
      SubscriberPresenter instance = SubscriberPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method")
      );
      injectSubscriberPresenter(instance);
      return instance;
    }

    private BeatActionFragment injectBeatActionFragment(BeatActionFragment instance) {
      BaseFragment_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseFragment_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // createBeatActionPresenter runs on every call, so each injected fragment gets a presenter
      // from its own factory call, not a shared field.
      BeatActionFragment_MembersInjector.injectMPresenter(instance, createBeatActionPresenter());
      return instance;
    }

    private CreateFilterTaskActivity injectCreateFilterTaskActivity(
        CreateFilterTaskActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      // Like CreateFilterCallLogActivity, this activity also gets prefsDataManager under its own
      // field, alongside the base mPrefsManager.
      CreateFilterTaskActivity_MembersInjector.injectMPresenter(instance, provideTaskFilterCreatePresenter());
      CreateFilterTaskActivity_MembersInjector.injectPrefsDataManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    /**
     * Receives only the BaseActivity members. The body matches injectBaseActivity line for line.
     */
    private FilterResultCallLogActivity injectFilterResultCallLogActivity(
        FilterResultCallLogActivity instance) {
      BaseActivity_MembersInjector.injectNetworkError(instance, createNetworkError());
      BaseActivity_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(appComponent.dataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectMPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsDataManager(), "Cannot return null from a non-@Nullable component method"));
      BaseActivity_MembersInjector.injectModifyThemeColour(instance, Preconditions.checkNotNull(appComponent.modifyThemeColour(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }
}
