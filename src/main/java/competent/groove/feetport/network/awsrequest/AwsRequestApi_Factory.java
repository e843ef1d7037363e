/*
 * Builds AwsRequestApi: get() calls the constructor with a DataManager and a Context, then sets
 * the PrefsDataManager and SyncProgressNotification fields through AwsRequestApi_MembersInjector.
 * Every get() makes a new instance and asks each provider afresh.
 */
package competent.groove.feetport.network.awsrequest;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.syncManager.SyncProgressNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AwsRequestApi_Factory implements Factory<AwsRequestApi> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PrefsDataManager> prefsDataManagerProvider;

  private final Provider<SyncProgressNotification> syncProgressNotificationProvider;

  public AwsRequestApi_Factory(Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider, Provider<PrefsDataManager> prefsDataManagerProvider,
      Provider<SyncProgressNotification> syncProgressNotificationProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
    this.prefsDataManagerProvider = prefsDataManagerProvider;
    this.syncProgressNotificationProvider = syncProgressNotificationProvider;
  }

  @Override
  public AwsRequestApi get() {
    // Field injection follows construction, so the constructor cannot use mPrefsDataManager;
    // upload reads the prefs manager and depends on this step having run.
    AwsRequestApi instance = new AwsRequestApi(dataManagerProvider.get(), contextProvider.get());
    AwsRequestApi_MembersInjector.injectMPrefsDataManager(instance, prefsDataManagerProvider.get());
    AwsRequestApi_MembersInjector.injectSyncProgressNotification(instance, syncProgressNotificationProvider.get());
    return instance;
  }

  public static AwsRequestApi_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider, Provider<PrefsDataManager> prefsDataManagerProvider,
      Provider<SyncProgressNotification> syncProgressNotificationProvider) {
    // Only stores the four providers; nothing is built until get() is called.
    return new AwsRequestApi_Factory(dataManagerProvider, contextProvider, prefsDataManagerProvider, syncProgressNotificationProvider);
  }
}
