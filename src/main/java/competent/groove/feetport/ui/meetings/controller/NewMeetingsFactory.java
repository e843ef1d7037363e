/*
 * Supplies NewMeetingsController through the static create method. create passes context,
 * dataManager, apiService2 and prefsDataManager in that order to the constructor and returns a new
 * instance on each call. The get method of the Factory interface always throws, so an instance of
 * this class yields nothing.
 */
package competent.groove.feetport.ui.meetings.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class NewMeetingsFactory implements Factory<NewMeetingsController> {

    /**
     * The argument order differs from ChooseContactFactory.create, where prefsDataManager comes
     * before apiService2.
     */
    public static NewMeetingsController create(Context context, DataManager dataManager, ApiService2 apiService2, PrefsDataManager prefsDataManager) {
        return new NewMeetingsController(context, dataManager, apiService2, prefsDataManager);
    }

    /** No providers are held here; the component builds this presenter through NewMeetingsController_Factory.newInstance. */
    @Override
    public NewMeetingsController get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds NewMeetingsController through NewMeetingsController_Factory.newInstance");
    }
}
