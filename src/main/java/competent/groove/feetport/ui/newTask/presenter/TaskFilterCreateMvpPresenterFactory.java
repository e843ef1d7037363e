/*
 * Supplies TaskFilterCreateMvpPresenter objects to the injection component; only the static create
 * method builds one, and get always throws UnsupportedOperationException.
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class TaskFilterCreateMvpPresenterFactory implements Factory<TaskFilterCreateMvpPresenter> {
    /**
     * Builds a new presenter on every call from the context, local data manager and REST service,
     * in that order.
     */
    public static TaskFilterCreateMvpPresenter create(Context context, DataManager dataManager, ApiService2 restService) {
        return new TaskFilterCreateMvpPresenter(context, dataManager, restService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public TaskFilterCreateMvpPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds TaskFilterCreateMvpPresenter through TaskFilterCreateMvpPresenterFactory.create");
    }
}
