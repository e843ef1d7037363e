/*
 * Implements ApplicationComponent by wiring Dagger factories into one object graph built from an
 * ApplicationModule and a RestModule. Builder.build checks the modules and calls the private
 * constructor, which runs initialize once to create every provider in dependency order. Providers
 * wrapped in DoubleCheck create their object on the first get() and return that same object
 * afterwards, so DataManager, PrefsDataManager, the OkHttp client and most API helpers are shared.
 * The interface getters either read those cached providers or construct a fresh object per call.
 * The inject methods set fields on receivers and on the application object, which the framework
 * itself instantiates.
 */
package competent.groove.feetport.injection.component;

import android.content.Context;

import com.google.gson.Gson;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.FPApplication_MembersInjector;
import competent.groove.feetport.check_version.CheckVersionReceiver;
import competent.groove.feetport.check_version.CheckVersionReceiver_MembersInjector;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.DataManagerFactory;
import competent.groove.feetport.data.db.RealmDataFactory;
import competent.groove.feetport.data.prefs.PrefsConfigFactory;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.data.prefs.PrefsDataManagerFactory;
import competent.groove.feetport.data.prefs.PrefsHelper;
import competent.groove.feetport.data.prefs.PrefsHelperFactory;
import competent.groove.feetport.fcm.NewNotificationHandler;
import competent.groove.feetport.fcm.NotificationPurpose;
import competent.groove.feetport.fcm.service.NotificationActionsPresenter;
import competent.groove.feetport.injection.module.ApplicationContextFactory;
import competent.groove.feetport.injection.module.ApplicationFactory;
import competent.groove.feetport.injection.module.ApplicationModule;
import competent.groove.feetport.injection.module.FixedUrlServiceFactory;
import competent.groove.feetport.injection.module.GsonFactory;
import competent.groove.feetport.injection.module.HttpCacheFactory;
import competent.groove.feetport.injection.module.OkHttpClientFactory;
import competent.groove.feetport.injection.module.RealmConfigurationFactory;
import competent.groove.feetport.injection.module.RealmFactory;
import competent.groove.feetport.injection.module.RestModule;
import competent.groove.feetport.injection.module.RestServiceFactory;
import competent.groove.feetport.log.AuditLogs;
import competent.groove.feetport.log.AuditLogsFactory;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiHeadersFactory;
import competent.groove.feetport.network.ApiService;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.ApiSyncing;
import competent.groove.feetport.network.ApiSyncingFactory;
import competent.groove.feetport.network.CheckVersion;
import competent.groove.feetport.network.CheckVersionFactory;
import competent.groove.feetport.network.awsrequest.AwsRequestApi;
import competent.groove.feetport.network.awsrequest.AwsRequestApi_Factory;
import competent.groove.feetport.network.azureRequest.AzureRequestApi;
import competent.groove.feetport.network.azureRequest.AzureRequestApiFactory;
import competent.groove.feetport.network.minio.MinioFileUploading;
import competent.groove.feetport.network.minio.MinioFileUploadingFactory;
import competent.groove.feetport.network.minio.MinioFileUploading_MembersInjector;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePicFactory;
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic_MembersInjector;
import competent.groove.feetport.network.utils.NetworkErrorFactory;
import competent.groove.feetport.network.utils.RxEventBus;
import competent.groove.feetport.network.utils.RxEventBusFactory;
import competent.groove.feetport.smartlocation.alarmManager.LocationDailyReceiver;
import competent.groove.feetport.smartlocation.alarmManager.LocationDailyReceiver_MembersInjector;
import competent.groove.feetport.smartlocation.utils.LocationUtils;
import competent.groove.feetport.stickyNotification.AcknowledgementApi;
import competent.groove.feetport.stickyNotification.AcknowledgementApiFactory;
import competent.groove.feetport.stickyNotification.StickyNotification;
import competent.groove.feetport.stickyNotification.StickyNotificationFactory;
import competent.groove.feetport.syncManager.SyncProgressNotificationFactory;
import competent.groove.feetport.syncManager.api.SyncQueueApi;
import competent.groove.feetport.syncManager.api.SyncQueueApiFactory;
import competent.groove.feetport.syncManager.api.SyncQuizData;
import competent.groove.feetport.syncManager.api.SyncQuizDataFactory;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.FormDataFactory;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissionsFactory;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskDataFactory;
import competent.groove.feetport.ui.geoattendance.alarmManager.AttendanceInReciever;
import competent.groove.feetport.ui.geoattendance.alarmManager.AttendanceInReciever_MembersInjector;
import competent.groove.feetport.ui.geoattendance.alarmManager.AttendanceOutReciever;
import competent.groove.feetport.ui.geoattendance.alarmManager.AttendanceOutReciever_MembersInjector;
import competent.groove.feetport.ui.settings.presenter.ApiRecoverDatabase;
import competent.groove.feetport.ui.settings.presenter.ApiRecoverDatabase_Factory;
import competent.groove.feetport.utils.dialogs.CustomAlertsFactory;
import competent.groove.feetport.utils.dialogs.DialogPresenterFactory;
import competent.groove.feetport.utils.Logout;
import competent.groove.feetport.utils.LogoutFactory;
import competent.groove.feetport.utils.PiwikTracker;
import competent.groove.feetport.utils.PiwikTrackerFactory;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;
import competent.groove.feetport.utils.taptargets.CustomTapTargetFactory;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;
import competent.groove.feetport.weather.ApiWeatherInfo;
import competent.groove.feetport.weather.ApiWeatherInfoFactory;
import competent.groove.feetport.fcm.NewNotificationHandlerFactory;
import competent.groove.feetport.fcm.NotificationPurposeFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Instances come only from Builder.build because the constructor is private.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept from the builder so that the per-call getters can ask ApplicationContextFactory for the
   * Context each time. The providers in initialize read builder.applicationModule directly
   * instead.
   */
  private ApplicationModule applicationModule;

  /**
   * Read only by getNetworkService, which builds a new ApiService2 from it on every call.
   */
  private RestModule restModule;

  /**
   * Context factory that most providers below take as a dependency; it is not wrapped in
   * DoubleCheck, so no caching is added here.
   */
  private ApplicationContextFactory appContextModule;

  /**
   * Cached so that the RealmConfiguration is built once and every Realm obtained through
   * realmModule uses that same configuration.
   */
  private Provider<RealmConfiguration> realmConfigurationProvider;

  private RealmFactory realmModule;

  /**
   * Not wrapped in DoubleCheck; dataManagerProvider reads it only when it first creates the
   * DataManager.
   */
  private RealmDataFactory realmDataFactory;

  /**
   * The single DataManager of this component. Almost every provider below takes it, so it is
   * assigned early in initialize.
   */
  private Provider<DataManager> dataManagerProvider;

  private Provider<PrefsHelper> prefsHelperProvider;

  private PrefsConfigFactory prefsConfigFactory;

  private Provider<PrefsDataManager> prefsDataManagerProvider;

  private Provider<Gson> gsonProvider;

  private ApplicationFactory apiContextModule;

  /**
   * Despite its name, it holds the cached okhttp3.Cache from HttpCacheFactory, which
   * OkHttpClientFactory reads.
   */
  private Provider<okhttp3.Cache> retrofitProvider;

  /**
   * One shared OkHttpClient. Both the cached ApiService and every ApiService2 built by
   * getNetworkService use it.
   */
  private Provider<OkHttpClient> okHttpProvider;

  private Provider<ApiService> networkClientProvider;

  private Provider<AuditLogs> auditLogsProvider;

  private Provider<RxEventBus> rxEventBusProvider;

  private Provider<ApiWeatherInfo> apiWeatherInfoProvider;

  /**
   * Unscoped, so no single instance is enforced here; it is passed to the AWS, Azure and
   * SyncQueueApi factories.
   */
  private SyncProgressNotificationFactory syncManager;

  private Provider<AwsRequestApi> awsRequestApiProvider;

  private Provider<AzureRequestApi> azureRequestApiProvider;

  private Provider<TaskData> taskDataProvider;

  private Provider<FormData> formDataProvider;

  private Provider<RolesPermissions> rolesPermissionsProvider;

  private Provider<Logout> logoutProvider;

  private Provider<PiwikTracker> piwikTrackerProvider;

  private Provider<CustomTapTarget> customTapTargetProvider;

  /**
   * Unscoped ApiService2 factory handed to several providers. getNetworkService does not read it
   * and calls RestServiceFactory.provideRestService directly.
   */
  private RestServiceFactory restServiceModule;

  private ApiHeadersFactory networkConfig;

  /**
   * Holds the cached ApiSyncing, which the sync queue and both notification handlers take as a
   * dependency.
   */
  private Provider<ApiSyncing> networkServiceProvider;

  private StickyNotificationFactory stickyNotificationFactory;

  /**
   * First link of a chain: dialogFactory feeds dialogPresenterFactory, which feeds requestHelper,
   * which the sync queue and acknowledgement API take.
   */
  private DialogPresenterFactory dialogFactory;

  private CustomAlertsFactory dialogPresenterFactory;

  private NetworkErrorFactory requestHelper;

  private MinioFileUploadingFactory minioFileFactory;

  private Provider<SyncQueueApi> syncQueueApiProvider;

  private Provider<SyncQuizData> syncQuizDataProvider;

  private Provider<NotificationPurpose> notificationPurposeProvider;

  private Provider<AcknowledgementApi> acknowledgementApiProvider;

  private Provider<CheckVersion> checkVersionProvider;

  private Provider<ApiRecoverDatabase> apiRecoverDatabaseProvider;

  private Provider<NewNotificationHandler> newNotificationHandlerProvider;

  /**
   * Private so that Builder.build, which checks the modules first, is the only way to create the
   * component.
   */
  private DaggerApplicationComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory keeps the provider references it receives when it is
   * created, so a field passed before its own assignment would be handed over as null.
   */
  private void initialize(final Builder builder) {  
    this.appContextModule = ApplicationContextFactory.create(builder.applicationModule);
    // Realm chain: the configuration is cached, realmModule uses it, and realmDataFactory wraps
    // realmModule for the DataManager.
    this.realmConfigurationProvider = DoubleCheck.provider(RealmConfigurationFactory.create(builder.applicationModule, appContextModule));
    this.realmModule = RealmFactory.create(builder.applicationModule, realmConfigurationProvider);
    this.realmDataFactory = RealmDataFactory.create(realmModule);
    // Worked trace: the first getDataManager() makes DoubleCheck call DataManagerFactory, which
    // pulls realmDataFactory, then realmModule, then the configuration built once. A second call
    // returns the same DataManager without running that chain.
    this.dataManagerProvider = DoubleCheck.provider(DataManagerFactory.create(realmDataFactory));
    this.prefsHelperProvider = DoubleCheck.provider(PrefsHelperFactory.create(appContextModule));
    this.prefsConfigFactory = PrefsConfigFactory.create(appContextModule);
    // The preferences manager combines the Context, the cached PrefsHelper and the unscoped
    // prefsConfigFactory, all assigned just above.
    this.prefsDataManagerProvider = DoubleCheck.provider(PrefsDataManagerFactory.create(appContextModule, prefsHelperProvider, prefsConfigFactory));
    // Stored here for the getters; the providers above already read builder.applicationModule
    // directly.
    this.applicationModule = builder.applicationModule;
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.restModule));
    this.apiContextModule = ApplicationFactory.create(builder.applicationModule);
    // The HTTP cache depends on apiContextModule from ApplicationFactory, a separate factory from
    // appContextModule.
    this.retrofitProvider = DoubleCheck.provider(HttpCacheFactory.create(builder.restModule, apiContextModule));
    this.okHttpProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.restModule, retrofitProvider));
    // ApiService is built from the cached Gson and OkHttpClient, so both must be assigned before
    // this line.
    this.networkClientProvider = DoubleCheck.provider(FixedUrlServiceFactory.create(builder.restModule, gsonProvider, okHttpProvider));
    this.auditLogsProvider = DoubleCheck.provider(AuditLogsFactory.create(dataManagerProvider));
    this.rxEventBusProvider = DoubleCheck.provider(RxEventBusFactory.create());
    this.apiWeatherInfoProvider = DoubleCheck.provider(ApiWeatherInfoFactory.create(dataManagerProvider, appContextModule));
    // Unscoped, so every dependent below receives whatever this factory returns on each get().
    this.syncManager = SyncProgressNotificationFactory.create(appContextModule, dataManagerProvider, prefsDataManagerProvider);
    this.awsRequestApiProvider = DoubleCheck.provider(AwsRequestApi_Factory.create(dataManagerProvider, appContextModule, prefsDataManagerProvider, syncManager));
    this.azureRequestApiProvider = DoubleCheck.provider(AzureRequestApiFactory.create(dataManagerProvider, appContextModule, prefsDataManagerProvider, syncManager));
    this.taskDataProvider = DoubleCheck.provider(TaskDataFactory.create(dataManagerProvider, prefsDataManagerProvider));
    // FormData takes taskDataProvider, so the TaskData provider has to be assigned first.
    this.formDataProvider = DoubleCheck.provider(FormDataFactory.newInstance(dataManagerProvider, prefsDataManagerProvider, taskDataProvider));
    this.rolesPermissionsProvider = DoubleCheck.provider(RolesPermissionsFactory.create(dataManagerProvider));
    this.logoutProvider = DoubleCheck.provider(LogoutFactory.create(prefsDataManagerProvider, dataManagerProvider, appContextModule));
    this.piwikTrackerProvider = DoubleCheck.provider(PiwikTrackerFactory.create(dataManagerProvider));
    // CustomTapTarget takes rolesPermissionsProvider and formDataProvider, and both are set above.
    this.customTapTargetProvider = DoubleCheck.provider(CustomTapTargetFactory.create(dataManagerProvider, rolesPermissionsProvider, prefsDataManagerProvider, formDataProvider));
    // Stored for getNetworkService; restServiceModule on the next line uses builder.restModule
    // directly.
    this.restModule = builder.restModule;
    this.restServiceModule = RestServiceFactory.create(builder.restModule, gsonProvider, okHttpProvider, appContextModule);
    this.networkConfig = ApiHeadersFactory.create(appContextModule, dataManagerProvider);
    // ApiSyncing needs restServiceModule, networkConfig, taskDataProvider and formDataProvider,
    // and all of them are assigned above it.
    this.networkServiceProvider = DoubleCheck.provider(ApiSyncingFactory.create(dataManagerProvider, prefsDataManagerProvider, restServiceModule, taskDataProvider, networkConfig, formDataProvider));
    this.stickyNotificationFactory = StickyNotificationFactory.create(dataManagerProvider, prefsDataManagerProvider);
    this.dialogFactory = DialogPresenterFactory.create(dataManagerProvider, prefsDataManagerProvider, restServiceModule, networkConfig);
    // Takes logoutProvider and dialogFactory, so it follows both.
    this.dialogPresenterFactory = CustomAlertsFactory.create(prefsDataManagerProvider, logoutProvider, dataManagerProvider, dialogFactory);
    // Takes dialogPresenterFactory and logoutProvider, completing the chain that SyncQueueApi and
    // AcknowledgementApi need.
    this.requestHelper = NetworkErrorFactory.create(dataManagerProvider, prefsDataManagerProvider, restServiceModule, networkConfig, dialogPresenterFactory, logoutProvider);
    this.minioFileFactory = MinioFileUploadingFactory.create(dataManagerProvider, appContextModule, prefsDataManagerProvider);
    // SyncQueueApi takes thirteen dependencies, including both cloud upload APIs, the
    // error-handling chain and minioFileFactory, so it is created after all of them.
    this.syncQueueApiProvider = DoubleCheck.provider(SyncQueueApiFactory.create(dataManagerProvider, prefsDataManagerProvider, restServiceModule, appContextModule, logoutProvider, networkConfig, networkServiceProvider, awsRequestApiProvider, azureRequestApiProvider, stickyNotificationFactory, requestHelper, minioFileFactory, syncManager));
    this.syncQuizDataProvider = DoubleCheck.provider(SyncQuizDataFactory.create(dataManagerProvider, prefsDataManagerProvider, restServiceModule, appContextModule, networkConfig, awsRequestApiProvider, azureRequestApiProvider));
    // NotificationPurpose and NewNotificationHandler take the same five dependencies but have
    // separate caches. They are therefore two distinct objects that share the DataManager, the
    // preferences manager, ApiSyncing and Logout.
    this.notificationPurposeProvider = DoubleCheck.provider(NotificationPurposeFactory.create(appContextModule, dataManagerProvider, prefsDataManagerProvider, networkServiceProvider, logoutProvider));
    this.acknowledgementApiProvider = DoubleCheck.provider(AcknowledgementApiFactory.create(appContextModule, dataManagerProvider, prefsDataManagerProvider, restServiceModule, networkConfig, requestHelper));
    this.checkVersionProvider = DoubleCheck.provider(CheckVersionFactory.create(dataManagerProvider, appContextModule));
    this.apiRecoverDatabaseProvider = DoubleCheck.provider(ApiRecoverDatabase_Factory.create(dataManagerProvider, appContextModule));
    this.newNotificationHandlerProvider = DoubleCheck.provider(NewNotificationHandlerFactory.create(appContextModule, dataManagerProvider, prefsDataManagerProvider, networkServiceProvider, logoutProvider));
  }

  /**
   * Every injection gets a new StickyNotification from getStickyNotification but the shared
   * DataManager.
   */
  private AttendanceInReciever injectAttendanceInReciever(AttendanceInReciever instance) {
    AttendanceInReciever_MembersInjector.injectStickyNotification(instance, getStickyNotification());
    AttendanceInReciever_MembersInjector.injectMDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  private AttendanceOutReciever injectAttendanceOutReciever(AttendanceOutReciever instance) {
    AttendanceOutReciever_MembersInjector.injectStickyNotification(instance, getStickyNotification());
    AttendanceOutReciever_MembersInjector.injectMDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * CheckVersion is cached, so every injected receiver gets the same instance.
   */
  private CheckVersionReceiver injectCheckVersionReceiverMembers(CheckVersionReceiver instance) {
    CheckVersionReceiver_MembersInjector.injectCheckVersion(instance, checkVersionProvider.get());
    return instance;
  }

  /**
   * Sets the application's fields from the cached providers, so the application holds the same
   * objects that getDataManager and getPrefsDataManager return.
   */
  private FPApplication injectFPApplicationMembers(FPApplication instance) {
    FPApplication_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    FPApplication_MembersInjector.injectPrefsDataManager(instance, prefsDataManagerProvider.get());
    return instance;
  }

  /**
   * Every injected receiver gets a new LocationUtils, because getLocationUtils constructs one per
   * call.
   */
  private LocationDailyReceiver injectLocationDailyReceiverMembers(LocationDailyReceiver instance) {
    LocationDailyReceiver_MembersInjector.injectMLocationUtils(instance, getLocationUtils());
    return instance;
  }

  /**
   * The preferences manager is set only after the constructor has returned, so constructor code in
   * MinioFileUploading cannot see it.
   */
  private MinioFileUploading injectMinioFileUploading(MinioFileUploading instance) {
    MinioFileUploading_MembersInjector.injectMPrefsDataManager(instance, prefsDataManagerProvider.get());
    return instance;
  }

  /**
   * Every UploadProfilePic receives its own new ApiHeaders from getApiHeaders.
   */
  private UploadProfilePic injectUploadProfilePic(UploadProfilePic instance) {
    UploadProfilePic_MembersInjector.injectMApiHeaders(instance, getApiHeaders());
    return instance;
  }

  @Override
  public void injectAttendanceInReceiver(AttendanceInReciever attendanceInReciever) {
    injectAttendanceInReciever(attendanceInReciever);
  }

  @Override
  public LocationUtils getLocationUtils() {
    // Builds a new LocationUtils on every call, but it is wired with the shared DataManager and
    // PrefsDataManager.
    return new LocationUtils(ApplicationContextFactory.provideContext(applicationModule), dataManagerProvider.get(), prefsDataManagerProvider.get());
  }

  @Override
  public RolesPermissions getRolesPermissions() {
    return rolesPermissionsProvider.get();
  }

  @Override
  public ApiService2 getNetworkService() {
    // Builds a new ApiService2 on every call. The Gson and OkHttpClient come from cached
    // providers, so all instances share one client and its cache.
    return RestServiceFactory.provideRestService(restModule, gsonProvider.get(), okHttpProvider.get(), ApplicationContextFactory.provideContext(applicationModule));
  }

  @Override
  public NotificationPurpose getNotificationPurpose() {
    return notificationPurposeProvider.get();
  }

  @Override
  public PiwikTracker getPiwikTracker() {
    return piwikTrackerProvider.get();
  }

  @Override
  public AwsRequestApi getAwsRequestApi() {
    return awsRequestApiProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    // Returns the same DataManager on every call after the first, as traced in initialize.
    return dataManagerProvider.get();
  }

  @Override
  public ApiHeaders getApiHeaders() {
    // Builds new ApiHeaders on every call from the module's Context and the shared DataManager.
    return new ApiHeaders(ApplicationContextFactory.provideContext(applicationModule), dataManagerProvider.get());
  }

  @Override
  public PrefsDataManager getPrefsDataManager() {
    return prefsDataManagerProvider.get();
  }

  @Override
  public Logout getLogout() {
    return logoutProvider.get();
  }

  @Override
  public SyncQuizData getSyncQuizData() {
    return syncQuizDataProvider.get();
  }

  @Override
  public MinioFileUploading getMinioFileUploading() {
    // Builds a new MinioFileUploading on every call from the DataManager and Context, then sets
    // its preferences field. It is a separate object from whatever minioFileFactory gives
    // SyncQueueApi.
    return injectMinioFileUploading(MinioFileUploadingFactory.newInstance(dataManagerProvider.get(), ApplicationContextFactory.provideContext(applicationModule)));
  }

  @Override
  public FormData getFormData() {
    return formDataProvider.get();
  }

  @Override
  public NewNotificationHandler getNewNotificationHandler() {
    return newNotificationHandlerProvider.get();
  }

  @Override
  public ApiWeatherInfo getApiWeatherInfo() {
    return apiWeatherInfoProvider.get();
  }

  @Override
  public NotificationActionsPresenter getNotificationActionsPresenter() {
    // Builds a new presenter on every call; only the DataManager and PrefsDataManager it receives
    // are shared.
    return new NotificationActionsPresenter(ApplicationContextFactory.provideContext(applicationModule), dataManagerProvider.get(), prefsDataManagerProvider.get());
  }

  @Override
  public UploadProfilePic getUploadProfilePic() {
    // Every call creates a new UploadProfilePic together with a new ApiService2 from
    // getNetworkService and, through injection, new ApiHeaders.
    return injectUploadProfilePic(UploadProfilePicFactory.newInstance(ApplicationContextFactory.provideContext(applicationModule), dataManagerProvider.get(), prefsDataManagerProvider.get(), getNetworkService()));
  }

  @Override
  public void injectAttendanceOutReceiver(AttendanceOutReciever attendanceOutReciever) {
    injectAttendanceOutReciever(attendanceOutReciever);
  }

  @Override
  public ModifyThemeColour getModifyThemeColour() {
    // Builds a new ModifyThemeColour on every call, wired with the shared data and preferences
    // managers.
    return new ModifyThemeColour(ApplicationContextFactory.provideContext(applicationModule), dataManagerProvider.get(), prefsDataManagerProvider.get());
  }

  @Override
  public void injectLocationDailyReceiver(LocationDailyReceiver locationDailyReceiver) {
    injectLocationDailyReceiverMembers(locationDailyReceiver);
  }

  @Override
  public void injectCheckVersionReceiver(CheckVersionReceiver checkVersionReceiver) {
    injectCheckVersionReceiverMembers(checkVersionReceiver);
  }

  @Override
  public AcknowledgementApi getAcknowledgementApi() {
    return acknowledgementApiProvider.get();
  }

  @Override
  public void injectFPApplication(FPApplication fpApplication) {
    injectFPApplicationMembers(fpApplication);
  }

  @Override
  public Context getContext() {
    // Asks the module for the Context on every call; nothing is cached in this class.
    return ApplicationContextFactory.provideContext(applicationModule);
  }

  @Override
  public StickyNotification getStickyNotification() {
    // Builds a new StickyNotification on every call. The attendance receivers get one this way as
    // well.
    return new StickyNotification(dataManagerProvider.get(), prefsDataManagerProvider.get());
  }

  @Override
  public TaskData getTaskData() {
    return taskDataProvider.get();
  }

  @Override
  public AuditLogs getAuditLogs() {
    return auditLogsProvider.get();
  }

  @Override
  public ApiService getNetworkClient() {
    return networkClientProvider.get();
  }

  @Override
  public ApiRecoverDatabase getApiRecoverDatabase() {
    return apiRecoverDatabaseProvider.get();
  }

  @Override
  public AzureRequestApi getAzureRequestApi() {
    return azureRequestApiProvider.get();
  }

  @Override
  public CustomTapTarget getCustomTapTarget() {
    return customTapTargetProvider.get();
  }

  @Override
  public SyncQueueApi getSyncQueueApi() {
    return syncQueueApiProvider.get();
  }

  /**
   * Collects the modules before the graph is built. Only applicationModule can be set, and
   * restModule receives a default in build.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private RestModule restModule;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException naming the module class when applicationModule was never set,
     * so a component cannot be built without a Context source.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Because the builder offers only an applicationModule setter, restModule is null here on
      // every build and a default RestModule is created.
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {  
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module fails at
      // this call. The check in build covers the case where this setter is never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
