/*
 * Supplies TaskTimelineMvpPresenter objects to the injection component; only the static create
 * method builds one, and get always throws UnsupportedOperationException.
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class TaskTimelineMvpPresenterFactory implements Factory<TaskTimelineMvpPresenter> {
    /**
     * Builds a new presenter on every call. The context is passed on, but the presenter's
     * setContext keeps nothing.
     */
    public static TaskTimelineMvpPresenter create(Context context, DataManager dataManager, ApiService2 apiService) {
        return new TaskTimelineMvpPresenter(context, dataManager, apiService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public TaskTimelineMvpPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds TaskTimelineMvpPresenter through TaskTimelineMvpPresenterFactory.create");
    }
}
