/*
 * Supplies TaskFullDetailPresenter objects to the injection component; only the static create
 * method builds one, and get always throws UnsupportedOperationException.
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.app.Activity;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class TaskFullDetailPresenterFactory implements Factory<TaskFullDetailPresenter> {
    /**
     * The order differs from the sibling factories: data manager, preferences manager, activity,
     * then REST service. A new presenter is built on every call.
     */
    public static TaskFullDetailPresenter create(DataManager dataManager, PrefsDataManager prefsDataManager, Activity activity, ApiService2 restService) {
        return new TaskFullDetailPresenter(dataManager, prefsDataManager, activity, restService);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public TaskFullDetailPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds TaskFullDetailPresenter through TaskFullDetailPresenterFactory.create");
    }
}
