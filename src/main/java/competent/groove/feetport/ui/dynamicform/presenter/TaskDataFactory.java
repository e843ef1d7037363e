/*
 * Supplies TaskData instances for dependency injection, pulling a DataManager and a
 * PrefsDataManager from their providers each time one is requested.
 */
package competent.groove.feetport.ui.dynamicform.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskDataFactory implements Factory<TaskData> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;

    /**
     * Only the two providers are stored, so neither manager is resolved until get runs.
     */
    public TaskDataFactory(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {

        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
    }

    public static TaskDataFactory create(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {
        return new TaskDataFactory(dataManagerProvider, prefsDataManagerProvider);
    }

    @Override
    public TaskData get() {
        // Each call creates a fresh TaskData, passing the database manager before the preferences
        // manager as its constructor expects.
        return new TaskData(dataManagerProvider.get(), prefsDataManagerProvider.get());
    }
}
