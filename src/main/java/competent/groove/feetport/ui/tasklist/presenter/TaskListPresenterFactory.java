/*
 * Supplies TaskListPresenter instances to the dependency graph through a static factory method;
 * the instance get() path always throws.
 */
package competent.groove.feetport.ui.tasklist.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

public final class TaskListPresenterFactory implements dagger.internal.Factory<TaskListPresenter> {
    /**
     * Passes its arguments to the constructor in order and returns a new presenter on every call;
     * nothing is cached.
     */
    public static final TaskListPresenter newInstance(DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 apiService) {
        return new TaskListPresenter(dataManager, prefsDataManager, apiService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public TaskListPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds TaskListPresenter through TaskListPresenterFactory.newInstance");
    }
}
