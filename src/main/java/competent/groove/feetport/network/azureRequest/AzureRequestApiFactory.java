/*
 * Builds AzureRequestApi objects: get calls the constructor with the DataManager and Context, then
 * sets the PrefsDataManager and SyncProgressNotification fields through the members injector. That
 * order matters because getMPrefsDataManager throws until its field is set.
 */
package competent.groove.feetport.network.azureRequest;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.syncManager.SyncProgressNotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AzureRequestApiFactory implements Factory<AzureRequestApi> {
   private final Provider<DataManager> dataManagerProvider;
   private final Provider<Context> contextProvider;
   private final Provider<PrefsDataManager> prefsDataManagerProvider;
   private final Provider<SyncProgressNotification> syncProgressNotificationProvider;

   /**
    * Holds providers instead of values, so each dependency is fetched only when get runs.
    */
   public AzureRequestApiFactory(Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<SyncProgressNotification> syncProgressNotificationProvider) {
      this.dataManagerProvider = dataManagerProvider;
      this.contextProvider = contextProvider;
      this.prefsDataManagerProvider = prefsDataManagerProvider;
      this.syncProgressNotificationProvider = syncProgressNotificationProvider;
   }

   public static AzureRequestApiFactory create(Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<SyncProgressNotification> syncProgressNotificationProvider) {
      return new AzureRequestApiFactory(dataManagerProvider, contextProvider, prefsDataManagerProvider, syncProgressNotificationProvider);
   }

   @Override
   public AzureRequestApi get() {
      // Each call builds a new instance, and every injected field is set before it is returned.
      AzureRequestApi instance = new AzureRequestApi(dataManagerProvider.get(),contextProvider.get());
      AzureRequestApi_MembersInjector.injectMPrefsDataManager(instance, prefsDataManagerProvider.get());
      AzureRequestApi_MembersInjector.injectSyncProgressNotification(instance, syncProgressNotificationProvider.get());
      return instance;
   }
}
