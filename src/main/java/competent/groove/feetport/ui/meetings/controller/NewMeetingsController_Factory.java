package competent.groove.feetport.ui.meetings.controller;

import android.content.Context;
import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

/**
 * Builds a NewMeetingsController from the values the component passes.
 */
public final class NewMeetingsController_Factory {
    public static NewMeetingsController newInstance(Context context, DataManager dataManager, ApiService2 restService, PrefsDataManager prefsDataManager) {
        return new NewMeetingsController(context, dataManager, restService, prefsDataManager);
    }
}
