/*
 * Supplies UpcomingMeetings through the static create method, which passes dataManager,
 * prefsDataManager and context in that order to its constructor and returns a new object each
 * time. The interface's get method always throws.
 */
package competent.groove.feetport.ui.meetings.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

public final class UpcomingMeetingsFactory implements Factory<UpcomingMeetings> {

    public static UpcomingMeetings create(DataManager dataManager, PrefsDataManager prefsDataManager, Context context) {
        return new UpcomingMeetings(dataManager, prefsDataManager, context);
    }

    /** No providers are held here: the component calls create with its own arguments. */
    @Override
    public UpcomingMeetings get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds UpcomingMeetings through UpcomingMeetingsFactory.create");
    }
}
