/*
 * Callbacks the presenter drives: the full form list with sync counters, each timer tick's count
 * together with its timer, the sync prompt, and a successful task download.
 */
package competent.groove.feetport.ui.dashboard.formListNew;

import android.os.CountDownTimer;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dashboard.model.SyncDataModel;
import competent.groove.feetport.ui.newTask.model.FormSelection;

import java.util.ArrayList;

public interface FormsNewView extends MvpView {
    void showFormList(ArrayList<FormSelection> list,SyncDataModel syncDataModel);
    void updateTimer(int count, CountDownTimer timer);
    void showSyncPrompt();
    void onSyncSuccess();

}
