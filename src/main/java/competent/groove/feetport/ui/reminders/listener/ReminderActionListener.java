/*
 * Callback through which a reminder item reports a tagged event to its listener.
 */
package competent.groove.feetport.ui.reminders.listener;

import competent.groove.feetport.data.db.model.Reminders;

public interface ReminderActionListener {

    void onReminderEvent(String tag, Reminders reminder);

}
