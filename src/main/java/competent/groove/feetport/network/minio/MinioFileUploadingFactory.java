/*
 * Builds MinioFileUploading objects from a DataManager and a Context, then sets its
 * PrefsDataManager field through the members injector, fetching each dependency from its provider
 * only when get runs.
 */
package competent.groove.feetport.network.minio;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinioFileUploadingFactory implements Factory<MinioFileUploading> {
   private final Provider<DataManager> dataManagerProvider;
   private final Provider<Context> contextProvider;
   private final Provider<PrefsDataManager> prefsDataManagerProvider;

   public MinioFileUploadingFactory(Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {
      this.dataManagerProvider = dataManagerProvider;
      this.contextProvider = contextProvider;
      this.prefsDataManagerProvider = prefsDataManagerProvider;
   }

   public static MinioFileUploadingFactory create(Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {
      return new MinioFileUploadingFactory(dataManagerProvider, contextProvider, prefsDataManagerProvider);
   }

   /**
    * Runs only the constructor; the PrefsDataManager field is not set here, so a caller using this
    * method has to inject it separately.
    */
   public static MinioFileUploading newInstance(DataManager mDataManager, Context context) {
      return new MinioFileUploading(mDataManager, context);
   }

   @Override
   public MinioFileUploading get() {
      // Each call builds a new instance and injects the prefs manager before returning it.
      MinioFileUploading instance = new MinioFileUploading(dataManagerProvider.get(), contextProvider.get());
      MinioFileUploading_MembersInjector.injectMPrefsDataManager(instance, prefsDataManagerProvider.get());
      return instance;
   }
}
