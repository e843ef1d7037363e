/*
 * View contract for reminders: delivers pending and completed lists separately, signals when there
 * are none, or shows a single reminder.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface RemindersView extends MvpView
{
    void showReminders(ArrayList<Reminders> pendingReminders, ArrayList<Reminders> completedReminders);
    void onRemindersEmpty();
    void showReminder(Reminders reminder);

}
