/*
 * Supplies ChooseContactController through the static create method, which passes context,
 * dataManager, prefsDataManager and apiService2 in that order to the constructor and returns a new
 * instance on each call. The interface's get method always throws, so only create yields a
 * controller.
 */
package competent.groove.feetport.ui.meetings.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class ChooseContactFactory implements Factory<ChooseContactController> {

    public static ChooseContactController create(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 apiService2) {
        return new ChooseContactController(context, dataManager, prefsDataManager, apiService2);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public ChooseContactController get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds ChooseContactController through ChooseContactFactory.create");
    }
}
