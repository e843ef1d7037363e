/*
 * Fills the fields of ten service and helper objects with shared objects taken from a parent
 * ApplicationComponent, and builds a few helper objects itself. Each public inject method passes
 * its argument to a private injectX method, which calls the matching X_MembersInjector setter once
 * per field. Every value from the parent goes through Preconditions.checkNotNull, so a getter that
 * returns null throws a NullPointerException with the message shown. Helpers the parent does not
 * supply (TrackingApi, NetworkError, CustomAlerts, DialogPresenter, ModulesConfigPresenter) come
 * from createX methods that construct the object and then run its own injectX, so these calls
 * nest. The parent reference is the only stored state, and no created helper is cached.
 */
package competent.groove.feetport.injection.component;

import competent.groove.feetport.fcm.MyFirebaseMessagingService;
import competent.groove.feetport.fcm.MyFirebaseMessagingService_MembersInjector;
import competent.groove.feetport.fcm.service.NotificationActions;
import competent.groove.feetport.fcm.service.NotificationActions_MembersInjector;
import competent.groove.feetport.geocoder.DistanceMatrix;
import competent.groove.feetport.geocoder.DistanceMatrix_MembersInjector;
import competent.groove.feetport.network.awsrequest.SyncDataService;
import competent.groove.feetport.network.awsrequest.SyncDataService_MembersInjector;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.network.utils.NetworkErrorFactory;
import competent.groove.feetport.network.utils.NetworkError_MembersInjector;
import competent.groove.feetport.smartlocation.api.TrackingApi;
import competent.groove.feetport.smartlocation.api.TrackingApiFactory;
import competent.groove.feetport.smartlocation.api.TrackingApi_MembersInjector;
import competent.groove.feetport.smartlocation.service.LocationService;
import competent.groove.feetport.smartlocation.service.LocationService_MembersInjector;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.syncManager.service.SyncQueueManagerService_MembersInjector;
import competent.groove.feetport.trackingCall.service.CallTrackingService;
import competent.groove.feetport.trackingCall.service.CallTrackingService_MembersInjector;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter_Factory;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter_MembersInjector;
import competent.groove.feetport.ui.manuals.DownloadCatalogues;
import competent.groove.feetport.ui.manuals.DownloadCatalogues_MembersInjector;
import competent.groove.feetport.ui.routeplan.ShortestRouteDistance;
import competent.groove.feetport.ui.routeplan.ShortestRouteDistance_MembersInjector;
import competent.groove.feetport.utils.dialogs.CustomAlerts;
import competent.groove.feetport.utils.dialogs.CustomAlertsFactory;
import competent.groove.feetport.utils.dialogs.CustomAlerts_MembersInjector;
import competent.groove.feetport.utils.dialogs.DialogPresenter;
import competent.groove.feetport.utils.dialogs.DialogPresenterFactory;
import competent.groove.feetport.utils.dialogs.DialogPresenter_MembersInjector;
import competent.groove.feetport.weather.service.WeatherService;
import competent.groove.feetport.weather.service.WeatherService_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Implements ServiceComponent and can only be obtained through builder(), because the constructor
 * is private. An instance keeps nothing between injections, so one instance can inject many
 * objects, and each call works independently of earlier ones.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  /**
   * Parent that supplies every shared dependency. It is assigned once in initialize and never
   * reassigned, and Builder.build refuses to run while it is null, so it is non-null once
   * construction finishes.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Sets four fields, all taken straight from the parent, and creates no helper objects. The same
   * instance comes back so that callers can chain the call.
   */
  private NotificationActions injectNotificationActions(NotificationActions instance) {
    // Setters run in source order. If a later getter returns null, checkNotNull throws after the
    // earlier fields have already been written, so the instance is left partly injected. The same
    // holds in every injectX method below.
    NotificationActions_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    NotificationActions_MembersInjector.injectMPrefsManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getPrefsDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    NotificationActions_MembersInjector.injectNotificationActionsPresenter(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getNotificationActionsPresenter(),
            "Cannot return null from a non-@Nullable component method"));
    NotificationActions_MembersInjector.injectFormData(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getFormData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the data manager and then the prefs manager, both from the parent, with no created
   * helpers.
   */
  private ShortestRouteDistance injectShortestRouteDistance(ShortestRouteDistance instance) {
    ShortestRouteDistance_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    ShortestRouteDistance_MembersInjector.injectMPrefsDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getPrefsDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Builds a NetworkError through its factory with three constructor arguments, then runs field
   * injection on it. That step creates one CustomAlerts, which creates one DialogPresenter, so
   * each call makes three new objects.
   */
  private NetworkError createNetworkError() {
    NetworkError networkError = NetworkErrorFactory.newInstance(
      Preconditions.checkNotNull(
          applicationComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method"),
      Preconditions.checkNotNull(
          applicationComponent.getPrefsDataManager(),
          "Cannot return null from a non-@Nullable component method"),
      Preconditions.checkNotNull(
          applicationComponent.getNetworkService(),
          "Cannot return null from a non-@Nullable component method")
    );
    // Field injection has to come after construction because it writes into the new object.
    // Without this call the members set by injectNetworkError would stay unset.
    injectNetworkError(networkError);
    return networkError;
  }

  /**
   * Sets the data manager and the prefs manager from the parent. Nothing is created here.
   */
  private DownloadCatalogues injectDownloadCatalogues(DownloadCatalogues instance) {
    DownloadCatalogues_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    DownloadCatalogues_MembersInjector.injectPrefsDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getPrefsDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the data manager and the prefs manager from the parent, in that order. It builds no
   * helpers.
   */
  private DistanceMatrix injectDistanceMatrix(DistanceMatrix instance) {
    DistanceMatrix_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    DistanceMatrix_MembersInjector.injectMPrefsDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getPrefsDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the weather API first, then the data manager and the prefs manager, all three from the
   * parent.
   */
  private WeatherService injectWeatherService(WeatherService instance) {
    WeatherService_MembersInjector.injectWeatherInfo(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiWeatherInfo(),
            "Cannot return null from a non-@Nullable component method"));
    WeatherService_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    WeatherService_MembersInjector.injectMPrefsDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getPrefsDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Constructs a TrackingApi from four parent values, passed left to right, then injects its
   * members. Each call returns an independent TrackingApi with its own NetworkError, CustomAlerts
   * and DialogPresenter, so no two injected services ever share a tracking API built here.
   */
  private TrackingApi createTrackingApi() {
    TrackingApi trackingApi = TrackingApiFactory.create(
        Preconditions.checkNotNull(
            applicationComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getPrefsDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.getNetworkService(),
            "Cannot return null from a non-@Nullable component method")
    );
    injectTrackingApi(trackingApi);
    return trackingApi;
  }

  /**
   * Sets four fields. Only the tracking API is built locally. The other three (data manager, prefs
   * manager, sticky notification) come from the parent.
   */
  private LocationService injectLocationService(LocationService instance) {
    LocationService_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    // This builds a fresh TrackingApi, which nests NetworkError, CustomAlerts and DialogPresenter.
    // Injecting one LocationService therefore creates four helper objects, and injecting a second
    // one creates four more.
    LocationService_MembersInjector.injectMTrackingApi(instance, createTrackingApi());
    LocationService_MembersInjector.injectMPrefsDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getPrefsDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    LocationService_MembersInjector.injectNotification(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getStickyNotification(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adds the roles-permissions value after construction. It is called only from
   * createModulesConfigPresenter, which supplies the constructor arguments.
   */
  private ModulesConfigPresenter injectModulesConfigPresenter(ModulesConfigPresenter instance) {
    ModulesConfigPresenter_MembersInjector.injectRolesPermissions(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getRolesPermissions(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Completes a TrackingApi made by createTrackingApi. It sets the API headers, a newly built
   * NetworkError and the sticky notification, in that order.
   */
  private TrackingApi injectTrackingApi(TrackingApi instance) {
    TrackingApi_MembersInjector.injectMApiHeaders(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiHeaders(),
            "Cannot return null from a non-@Nullable component method"));
    // Every TrackingApi gets its own NetworkError, and that NetworkError gets its own CustomAlerts
    // and DialogPresenter.
    TrackingApi_MembersInjector.injectNetworkError(instance, createNetworkError());
    TrackingApi_MembersInjector.injectNotification(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getStickyNotification(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets eight fields. Seven come from the parent. The NetworkError is built here, so each
   * SyncDataService receives a separate one.
   */
  private SyncDataService injectSyncDataService(SyncDataService instance) {
    SyncDataService_MembersInjector.injectAwsRequestApi(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getAwsRequestApi(),
            "Cannot return null from a non-@Nullable component method"));
    SyncDataService_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    SyncDataService_MembersInjector.injectMPrefsDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getPrefsDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    SyncDataService_MembersInjector.injectMApiHeaders(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiHeaders(),
            "Cannot return null from a non-@Nullable component method"));
    SyncDataService_MembersInjector.injectMRestService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getNetworkService(),
            "Cannot return null from a non-@Nullable component method"));
    SyncDataService_MembersInjector.injectPiwikTracker(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getPiwikTracker(),
            "Cannot return null from a non-@Nullable component method"));
    SyncDataService_MembersInjector.injectNotification(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getStickyNotification(),
            "Cannot return null from a non-@Nullable component method"));
    // The NetworkError is set last. If building it fails, the seven parent-supplied fields above
    // are already written.
    SyncDataService_MembersInjector.injectNetworkError(instance, createNetworkError());
    return instance;
  }

  /**
   * Sets the two notification handlers from the parent, in the order shown.
   */
  private MyFirebaseMessagingService injectMyFirebaseMessagingService(
      MyFirebaseMessagingService instance) {
    MyFirebaseMessagingService_MembersInjector.injectMNotify(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getNotificationPurpose(),
            "Cannot return null from a non-@Nullable component method"));
    MyFirebaseMessagingService_MembersInjector.injectNewNotify(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getNewNotificationHandler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets four fields. The modules config presenter is built fresh, and the REST service, data
   * manager and API headers come from the parent.
   */
  private CallTrackingService injectCallTrackingService(CallTrackingService instance) {
    CallTrackingService_MembersInjector.injectMRestService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getNetworkService(),
            "Cannot return null from a non-@Nullable component method"));
    CallTrackingService_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Each injection builds a new ModulesConfigPresenter. That needs the context, data manager and
    // prefs manager for its constructor, plus the roles permissions, so any of these being null
    // aborts the injection here.
    CallTrackingService_MembersInjector.injectConfigPresenter(instance, createModulesConfigPresenter());
    CallTrackingService_MembersInjector.injectApiHeaders(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiHeaders(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gives a DialogPresenter its API headers after construction. It is called only from
   * createDialogPresenter.
   */
  private DialogPresenter injectDialogPresenter(DialogPresenter instance) {
    DialogPresenter_MembersInjector.injectMApiHeaders(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiHeaders(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the logout handler and the data manager from the parent, then a newly built
   * DialogPresenter. It is called only from createCustomAlerts.
   */
  private CustomAlerts injectCustomAlerts(CustomAlerts instance) {
    CustomAlerts_MembersInjector.injectMLogout(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getLogout(),
            "Cannot return null from a non-@Nullable component method"));
    CustomAlerts_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Builds a separate DialogPresenter for every CustomAlerts, so alerts objects never share a
    // presenter.
    CustomAlerts_MembersInjector.injectMDialogPresenter(instance, createDialogPresenter());
    return instance;
  }

  /**
   * Completes a NetworkError made by createNetworkError. It sets the API headers, a new
   * CustomAlerts and the logout handler, in that order.
   */
  private NetworkError injectNetworkError(NetworkError instance) {
    NetworkError_MembersInjector.injectMApiHeaders(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiHeaders(),
            "Cannot return null from a non-@Nullable component method"));
    // Creating CustomAlerts here runs createCustomAlerts, then injectCustomAlerts, then
    // createDialogPresenter. This is the deepest point of nesting in the NetworkError chain.
    NetworkError_MembersInjector.injectCustomAlerts(instance, createCustomAlerts());
    NetworkError_MembersInjector.injectLogout(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getLogout(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets ten fields. Nine come from the parent. The TrackingApi is built locally, so this
   * service's tracking API is separate from the one any LocationService receives.
   */
  private SyncQueueManagerService injectSyncQueueManagerService(
      SyncQueueManagerService instance) {
    SyncQueueManagerService_MembersInjector.injectSyncQueueApi(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getSyncQueueApi(),
            "Cannot return null from a non-@Nullable component method"));
    SyncQueueManagerService_MembersInjector.injectApiHeaders(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getApiHeaders(),
            "Cannot return null from a non-@Nullable component method"));
    SyncQueueManagerService_MembersInjector.injectMRestService(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getNetworkService(),
            "Cannot return null from a non-@Nullable component method"));
    SyncQueueManagerService_MembersInjector.injectMDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    SyncQueueManagerService_MembersInjector.injectMPrefsDataManager(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getPrefsDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    SyncQueueManagerService_MembersInjector.injectNotification(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getStickyNotification(),
            "Cannot return null from a non-@Nullable component method"));
    SyncQueueManagerService_MembersInjector.injectAcknowledgementApi(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getAcknowledgementApi(),
            "Cannot return null from a non-@Nullable component method"));
    // Building this TrackingApi also builds a NetworkError, a CustomAlerts and a DialogPresenter:
    // four new objects for each injection.
    SyncQueueManagerService_MembersInjector.injectTrackingApi(instance, createTrackingApi());
    SyncQueueManagerService_MembersInjector.injectLogout(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getLogout(),
            "Cannot return null from a non-@Nullable component method"));
    SyncQueueManagerService_MembersInjector.injectSyncQuizData(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getSyncQuizData(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  /**
   * Constructs CustomAlerts with only the prefs manager, then adds its other members through
   * injectCustomAlerts. Each call also produces one new DialogPresenter.
   */
  private CustomAlerts createCustomAlerts() {
    CustomAlerts customAlerts = CustomAlertsFactory.newInstance(
      Preconditions.checkNotNull(
          applicationComponent.getPrefsDataManager(),
          "Cannot return null from a non-@Nullable component method")
    );
    injectCustomAlerts(customAlerts);
    return customAlerts;
  }

  /**
   * Constructs the presenter from the context, data manager and prefs manager, evaluated in that
   * order, then sets its roles permissions. It is used only for CallTrackingService.
   */
  private ModulesConfigPresenter createModulesConfigPresenter() {
    ModulesConfigPresenter modulesConfigPresenter = ModulesConfigPresenter_Factory.create(
      Preconditions.checkNotNull(
          applicationComponent.getContext(),
          "Cannot return null from a non-@Nullable component method"),
      Preconditions.checkNotNull(
          applicationComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method"),
      Preconditions.checkNotNull(
          applicationComponent.getPrefsDataManager(),
          "Cannot return null from a non-@Nullable component method")
    );
    injectModulesConfigPresenter(modulesConfigPresenter);
    return modulesConfigPresenter;
  }

  /**
   * Constructs a DialogPresenter from the data manager, prefs manager and network service, then
   * sets its API headers. It is used only from injectCustomAlerts.
   */
  private DialogPresenter createDialogPresenter() {
    DialogPresenter dialogPresenter = DialogPresenterFactory.newInstance(
      Preconditions.checkNotNull(
          applicationComponent.getDataManager(),
          "Cannot return null from a non-@Nullable component method"),
      Preconditions.checkNotNull(
          applicationComponent.getPrefsDataManager(),
          "Cannot return null from a non-@Nullable component method"),
      Preconditions.checkNotNull(
          applicationComponent.getNetworkService(),
          "Cannot return null from a non-@Nullable component method")
    );
    injectDialogPresenter(dialogPresenter);
    return dialogPresenter;
  }

  /**
   * Copies the parent reference out of the builder. Every injection method reads
   * applicationComponent, so this must run before any of them is called, and the constructor
   * ensures it does.
   */
  private void initialize(final Builder builder) {
    this.applicationComponent = builder.component;
  }

  /**
   * The only way to get a Builder, because the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public inject overload just forwards to its private counterpart. The argument is changed
   * in place and nothing is returned.
   */
  @Override
  public void inject(SyncDataService service) {
    injectSyncDataService(service);
  }

  @Override
  public void inject(LocationService service) {
    injectLocationService(service);
  }

  @Override
  public void inject(DistanceMatrix service) {
    injectDistanceMatrix(service);
  }

  @Override
  public void inject(WeatherService service) {
    injectWeatherService(service);
  }

  /**
   * Each call builds a new ModulesConfigPresenter, so injecting the same service twice replaces
   * its presenter with a different object.
   */
  @Override
  public void inject(CallTrackingService service) {
    injectCallTrackingService(service);
  }

  @Override
  public void inject(MyFirebaseMessagingService service) {
    injectMyFirebaseMessagingService(service);
  }

  @Override
  public void inject(ShortestRouteDistance service) {
    injectShortestRouteDistance(service);
  }
  @Override
  public void inject(DownloadCatalogues service) {
    injectDownloadCatalogues(service);
  }

  /**
   * Each call builds a new TrackingApi chain and writes all ten fields again.
   */
  @Override
  public void inject(SyncQueueManagerService service) {
    injectSyncQueueManagerService(service);
  }

  @Override
  public void inject(NotificationActions service) {
    injectNotificationActions(service);
  }

  /**
   * Private, so instances only come from Builder.build, which has already checked that the parent
   * is set.
   */
  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Collects the parent component before the component is created. The parent is the only setting,
   * and build requires it.
   */
  public static final class Builder {
    private ApplicationComponent component;

    /**
     * Rejects null at once with a NullPointerException, not later in build. Calling it again
     * replaces the earlier parent, and it returns this for chaining.
     */
    public Builder setComponent(ApplicationComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException naming ApplicationComponent if setComponent was never called.
     * Each call returns a new component that uses the same parent.
     */
    public ServiceComponent build() {
      if (component == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    /**
     * Private, so that builder() is the only entry point.
     */
    private Builder() {
    }
  }
}
