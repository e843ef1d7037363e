/*
 * Supplies TaskStageMvpPresenter objects to the injection component; only the static create method
 * builds one, and get always throws UnsupportedOperationException.
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class TaskStageMvpPresenterFactory implements Factory<TaskStageMvpPresenter> {
    /**
     * Builds a new presenter on every call from the context, local data manager and API service,
     * in that order.
     */
    public static TaskStageMvpPresenter create(Context context, DataManager dataManager, ApiService2 apiService) {
        return new TaskStageMvpPresenter(context, dataManager, apiService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public TaskStageMvpPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds TaskStageMvpPresenter through TaskStageMvpPresenterFactory.create");
    }
}
