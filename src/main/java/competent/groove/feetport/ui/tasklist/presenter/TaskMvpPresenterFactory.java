/*
 * Supplies TaskMvpPresenter instances through a static factory method; the instance get() path
 * always throws.
 */
package competent.groove.feetport.ui.tasklist.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class TaskMvpPresenterFactory implements dagger.internal.Factory<TaskMvpPresenter> {
    /**
     * Arguments go to the TaskMvpPresenter constructor in the same order, context first, and each
     * call builds a new presenter.
     */
    public static final TaskMvpPresenter newInstance(Context context, DataManager dataManager, ApiService2 apiService) {
        return new TaskMvpPresenter(context, dataManager, apiService);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public TaskMvpPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds TaskMvpPresenter through TaskMvpPresenterFactory.newInstance");
    }
}
