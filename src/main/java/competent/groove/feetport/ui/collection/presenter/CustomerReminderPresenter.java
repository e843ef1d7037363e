/*
 * Loads a customer's reminders through DataManager, splits them into past and upcoming by the
 * current time, and shows a single reminder by key. It also handles a delete request by telling
 * the view and queuing a delete action for sync. Each public method catches and prints any
 * exception, so a failure leaves the view without that call.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.collection.view.RemindersView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public final class CustomerReminderPresenter extends BasePresenter<RemindersView> {

    /**
     * Set by field injection after construction rather than by the constructor, so it must be
     * injected before any load or delete method runs.
     */
    @Inject
    public DataManager dataManager;

    @Inject
    public CustomerReminderPresenter(
            Context context
    ){
        super();
    }

    public void loadReminders(String customer_unq_id){
        try {
            ArrayList<Reminders> all_reminders = dataManager.getReminders(customer_unq_id);
            Date date = new Date();
            ArrayList<Reminders> past_reminders = new ArrayList<>();
            ArrayList<Reminders> upcoming_reminders = new ArrayList<>();

            // before() is strict, so a reminder dated exactly now counts as past; with now at
            // 10:00, a 10:00 reminder goes to past and a 10:01 one to upcoming.
            for (int i=0;i<all_reminders.size();i++){
                if (date.before(all_reminders.get(i).getDate())){
                    upcoming_reminders.add(all_reminders.get(i));
                }else{
                    past_reminders.add(all_reminders.get(i));
                }
            }
            getMvpView().showReminders(past_reminders, upcoming_reminders);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void loadReminder(String key){
        try {
            Reminders model = dataManager.getReminderByKey(key);
            getMvpView().showReminder(model);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Acts only when DataManager reports the key exists; then the view gets the message and the
     * empty-list callback, and a sync entry is saved.
     */
    public void deleteReminder(String key){
        try {
            if (dataManager.hasReminder(key)){
                getMvpView().showError("Reminder has deleted successfully");
                getMvpView().onRemindersEmpty();

                // The delete is queued for sync, as on the reminders list, so the server drops it too.
                SyncQueueManager syncQueueManager = new SyncQueueManager();
                // The key fills both the action id and the task id, and the timestamp records when
                // the entry was queued.
                syncQueueManager.setAction_name(AppConstants.INSTANCE.getDeleteReminderKey());
                syncQueueManager.setAction_unq_id(key);
                syncQueueManager.setTask_unq_id(key);
                syncQueueManager.setTimestamp(DateUtils.INSTANCE.currentMillis());
                dataManager.saveSyncQueue(syncQueueManager);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
