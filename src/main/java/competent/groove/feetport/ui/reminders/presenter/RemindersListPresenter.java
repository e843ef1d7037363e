/*
 * Feeds the reminder list screen from the injected DataManager. It splits all reminders into past
 * and upcoming by the current time, hands single reminders to the view, queues deletes as sync
 * records, and looks up a reminder's phone number or email. Every method reads dataManager through
 * getDataManager, so injection must have run before any call.
 */
package competent.groove.feetport.ui.reminders.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.reminders.view.ReminderListView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RemindersListPresenter extends BasePresenter<ReminderListView> {

  /**
   * Filled by field injection after construction, so it is not yet set inside the constructor.
   */
  @Inject
  public DataManager dataManager;

  @Inject
  public RemindersListPresenter(Context context) {
    super();
    // The context is only null-checked, never stored.
    Intrinsics.checkNotNullParameter(context, "context");
  }

  public final Unit loadReminders(){
    ArrayList<Reminders> remindersArrayList = getDataManager().getReminderList();
    Date currentDate = new Date();
    ArrayList<Reminders> upComingReminders = new ArrayList<>();
    ArrayList<Reminders> pastReminders = new ArrayList<>();

    // reminders dated after now are upcoming, all others are past
    for (int i = 0; i < remindersArrayList.size(); i++) {
      // A reminder dated exactly now is not before it, so it lands in pastReminders. One dated a
      // millisecond later is upcoming. A null date makes before throw.
      if (currentDate.before(remindersArrayList.get(i).getDate())) {
        upComingReminders.add(remindersArrayList.get(i));
      } else {
        pastReminders.add(remindersArrayList.get(i));
      }
    }
    // The past list goes first, then upcoming, as the view's parameters expect.
    getView().showReminderLists(pastReminders,upComingReminders);
    return Unit.INSTANCE;
  }

  public final void loadReminder(String reminder_id){
    try {
      Reminders reminders = getDataManager().getReminderByKey(reminder_id);
      // Exceptions from the lookup or the view are printed and swallowed.
      getView().showReminderDetails(reminders);
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  public final void deleteReminder(String reminder_id){
    try {
      // When the reminder is found, the view shows the success message and refreshes. A sync entry
      // is then saved with the delete action key, the reminder id as both action and task id, and
      // the current time.
      if (getDataManager().hasReminder(reminder_id)){
    getView().showError(R.string.reminder_has_deleted_successfully);
    getView().refreshReminders();

    SyncQueueManager syncQueueManager = new SyncQueueManager();
    syncQueueManager.setAction_name(AppConstants.INSTANCE.getDeleteReminderKey());
    syncQueueManager.setAction_unq_id(reminder_id);
    try {
      syncQueueManager.setTask_unq_id(reminder_id);
    } catch (Exception e) {
      e.printStackTrace();
    }
    syncQueueManager.setTimestamp(DateUtils.INSTANCE.currentMillis());
    getDataManager().saveSyncQueue(syncQueueManager);
      }
    }catch (Exception e){
      e.printStackTrace();
    }

  }

  public final String getContactNumber(String reminder_id){
   String mobile_no ="";
   try {
      // A null reminder makes this throw; the exception is printed and the empty default is
      // returned.
      mobile_no = getDataManager().getReminderByKey(reminder_id).getContact_number();
   }catch (Exception e){
     e.printStackTrace();
   }
        return mobile_no;

  }

  public final String getEmailId(String reminder_id){
    String email_id ="";
    try {
      // Same fallback as the phone lookup: any failure returns the empty string.
      email_id = getDataManager().getReminderByKey(reminder_id).getEmail_id();
    }catch (Exception e){
      e.printStackTrace();
    }
    return email_id;
  }

  /**
   * Never returns null. If injection has not run yet, it calls Intrinsics.throwUninitializedPropertyAccessException and then throws a
   * NullPointerException.
   */
  public final DataManager getDataManager() {
    DataManager dataManager = this.dataManager;
    if (dataManager != null) {
      return dataManager;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("dataManager");
      throw null;
    }
  }

}
