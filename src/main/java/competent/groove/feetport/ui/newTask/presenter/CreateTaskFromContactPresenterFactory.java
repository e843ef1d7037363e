/*
 * Supplies CreateTaskFromContactPresenter objects to the injection component; only the static
 * create method builds one, and get always throws UnsupportedOperationException.
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class CreateTaskFromContactPresenterFactory implements Factory<CreateTaskFromContactPresenter> {
    /**
     * Builds a new presenter on every call, passing the context, local data manager, REST service
     * and preferences manager in the order its constructor takes them.
     */
    public static CreateTaskFromContactPresenter create(Context context, DataManager dataManager, ApiService2 restService, PrefsDataManager prefsDataManager) {
        return new CreateTaskFromContactPresenter(context, dataManager, restService, prefsDataManager);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public CreateTaskFromContactPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds CreateTaskFromContactPresenter through CreateTaskFromContactPresenterFactory.create");
    }
}
