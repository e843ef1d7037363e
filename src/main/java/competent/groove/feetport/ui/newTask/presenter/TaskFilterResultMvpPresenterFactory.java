/*
 * Supplies TaskFilterResultMvpPresenter objects to the injection component; only the static create
 * method builds one, and get always throws UnsupportedOperationException.
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class TaskFilterResultMvpPresenterFactory implements Factory<TaskFilterResultMvpPresenter> {
    /**
     * Builds a new presenter on every call from the context, local data manager and REST service,
     * in that order.
     */
    public static TaskFilterResultMvpPresenter create(Context context, DataManager dataManager, ApiService2 restService) {
        return new TaskFilterResultMvpPresenter(context, dataManager, restService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public TaskFilterResultMvpPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds TaskFilterResultMvpPresenter through TaskFilterResultMvpPresenterFactory.create");
    }
}
