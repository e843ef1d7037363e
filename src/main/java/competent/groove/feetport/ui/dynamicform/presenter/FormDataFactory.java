/*
 * Dagger factory producing FormData from three providers: each get builds a new FormData from the
 * current DataManager and PrefsDataManager, then sets its TaskData through the members injector.
 */
package competent.groove.feetport.ui.dynamicform.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormDataFactory implements Factory<FormData> {
   private final Provider<DataManager> dataManagerProvider;
   private final Provider<PrefsDataManager> prefsDataManagerProvider;
   private final Provider<TaskData> taskDataProvider;

   public FormDataFactory(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<TaskData> taskDataProvider) {
      this.dataManagerProvider = dataManagerProvider;
      this.prefsDataManagerProvider = prefsDataManagerProvider;
      this.taskDataProvider = taskDataProvider;
   }

   /**
    * Same as the constructor; the providers are only stored here and are asked for values only
    * inside get.
    */
   public static FormDataFactory newInstance(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<TaskData> taskDataProvider) {
      return new FormDataFactory(dataManagerProvider, prefsDataManagerProvider, taskDataProvider);
   }

   @Override
   public FormData get() {
      // Construction comes first and field injection second, so taskData is still unset while the
      // FormData constructor runs; a provider that throws makes get throw.
      FormData fData = new FormData((DataManager) this.dataManagerProvider.get(), (PrefsDataManager) this.prefsDataManagerProvider.get());
      FormData_MembersInjector.injectTaskData(fData, (TaskData) this.taskDataProvider.get());
      return fData;
   }
}
