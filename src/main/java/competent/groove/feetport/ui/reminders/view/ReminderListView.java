/*
 * Callbacks the reminder list presenter uses to hand its results to the screen.
 */
package competent.groove.feetport.ui.reminders.view;

import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface ReminderListView extends MvpView{

    void showReminderDetails(Reminders reminders);

    void showReminderLists( ArrayList<Reminders> pastReminders,  ArrayList<Reminders> upcomingReminders);

    /**
     * Called after a delete so the screen can reload its lists.
     */
    void refreshReminders();
}
