package competent.groove.feetport.ui.userlogin;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.log.AuditLogs;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.smartlocation.utils.LocationUtils;
import competent.groove.feetport.ui.base.BaseActivity_MembersInjector;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets LoginActivity's injected fields from providers. The BaseActivity fields are set first, then
 * the activity's own.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<NetworkError> networkErrorProvider;

  /**
   * This one provider feeds two fields: BaseActivity's mDataManager and LoginActivity's
   * dataManager.
   */
  private final Provider<DataManager> dataManagerAndMDataManagerProvider;

  /**
   * This one provider feeds two fields: BaseActivity's mPrefsManager and LoginActivity's
   * prefsDataManager.
   */
  private final Provider<PrefsDataManager> mPrefsManagerAndPrefsDataManagerProvider;

  private final Provider<ModifyThemeColour> modifyThemeColourProvider;

  private final Provider<AuditLogs> mAuditLogsProvider;

  private final Provider<ApiService2> mRestServiceProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  private final Provider<LocationUtils> locationUtilsProvider;

  public LoginActivity_MembersInjector(Provider<NetworkError> networkErrorProvider,
      Provider<DataManager> dataManagerAndMDataManagerProvider,
      Provider<PrefsDataManager> mPrefsManagerAndPrefsDataManagerProvider,
      Provider<ModifyThemeColour> modifyThemeColourProvider,
      Provider<AuditLogs> mAuditLogsProvider, Provider<ApiService2> mRestServiceProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<LocationUtils> locationUtilsProvider) {
    this.networkErrorProvider = networkErrorProvider;
    this.dataManagerAndMDataManagerProvider = dataManagerAndMDataManagerProvider;
    this.mPrefsManagerAndPrefsDataManagerProvider = mPrefsManagerAndPrefsDataManagerProvider;
    this.modifyThemeColourProvider = modifyThemeColourProvider;
    this.mAuditLogsProvider = mAuditLogsProvider;
    this.mRestServiceProvider = mRestServiceProvider;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    this.locationUtilsProvider = locationUtilsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<NetworkError> networkErrorProvider,
      Provider<DataManager> dataManagerAndMDataManagerProvider,
      Provider<PrefsDataManager> mPrefsManagerAndPrefsDataManagerProvider,
      Provider<ModifyThemeColour> modifyThemeColourProvider,
      Provider<AuditLogs> mAuditLogsProvider, Provider<ApiService2> mRestServiceProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<LocationUtils> locationUtilsProvider) {
    return new LoginActivity_MembersInjector(networkErrorProvider, dataManagerAndMDataManagerProvider, mPrefsManagerAndPrefsDataManagerProvider, modifyThemeColourProvider, mAuditLogsProvider, mRestServiceProvider, mLoginPresenterProvider, locationUtilsProvider);}

  /**
   * Each inject method writes one field directly, so the target field cannot be private.
   */
  public static void injectDataManager(LoginActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectLocationUtils(LoginActivity instance, LocationUtils locationUtils) {
    instance.locationUtils = locationUtils;
  }

  public static void injectMAuditLogs(LoginActivity instance, AuditLogs mAuditLogs) {
    instance.mAuditLogs = mAuditLogs;
  }

  public static void injectMLoginPresenter(LoginActivity instance, LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }

  public static void injectMRestService(LoginActivity instance, ApiService2 mRestService) {
    instance.mRestService = mRestService;
  }

  public static void injectPrefsDataManager(LoginActivity instance,
      PrefsDataManager prefsDataManager) {
    instance.prefsDataManager = prefsDataManager;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Base-class fields come first, following the class hierarchy.
    BaseActivity_MembersInjector.injectNetworkError(instance, networkErrorProvider.get());
    BaseActivity_MembersInjector.injectMDataManager(instance, dataManagerAndMDataManagerProvider.get());
    BaseActivity_MembersInjector.injectMPrefsManager(instance, mPrefsManagerAndPrefsDataManagerProvider.get());
    BaseActivity_MembersInjector.injectModifyThemeColour(instance, modifyThemeColourProvider.get());
    injectMAuditLogs(instance, mAuditLogsProvider.get());
    injectMRestService(instance, mRestServiceProvider.get());
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    // This is a second get() on the same provider as the base-class field. The two fields hold one
    // instance only if that provider is scoped.
    injectPrefsDataManager(instance, mPrefsManagerAndPrefsDataManagerProvider.get());
    // Same rule as above: the shared provider yields one instance only when scoped.
    injectDataManager(instance, dataManagerAndMDataManagerProvider.get());
    injectLocationUtils(instance, locationUtilsProvider.get());
  }
}
