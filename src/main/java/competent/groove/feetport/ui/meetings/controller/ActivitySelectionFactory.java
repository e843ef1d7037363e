/*
 * Supplies ActivitySelectionController through the static create method, which passes its three
 * arguments unchanged to the constructor and returns a new instance on every call. The get method
 * of the Factory interface always throws, so an instance of this class never produces a
 * controller.
 */
package competent.groove.feetport.ui.meetings.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

public final class ActivitySelectionFactory implements Factory<ActivitySelectionController> {

    public static ActivitySelectionController create(Context context, DataManager dataManager, PrefsDataManager prefsDataManager) {
        return new ActivitySelectionController(context, dataManager, prefsDataManager);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public ActivitySelectionController get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds ActivitySelectionController through ActivitySelectionFactory.create");
    }
}
