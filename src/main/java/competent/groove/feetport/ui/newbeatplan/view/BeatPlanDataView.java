/*
 * View contract for screens that receive contacts either as parsed DataModel lists or as the raw
 * JSON array.
 */
package competent.groove.feetport.ui.newbeatplan.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;

import java.util.ArrayList;

import org.json.JSONArray;

public interface BeatPlanDataView extends MvpView {
  void showDataModels(ArrayList<DataModel> dataModels);
  void showJsonContacts(JSONArray contacts);

  /** ContactsPresenter's name for showDataModels. */
  default void showJsonRoutes(ArrayList<DataModel> dataModels) {
    // Forwards unchanged, so an implementer only needs to override showDataModels.
    showDataModels(dataModels);
  }

  /** ContactsPresenter's name for showJsonContacts. */
  default void showAssignedContacts(JSONArray contacts) {
    // Likewise forwards to showJsonContacts.
    showJsonContacts(contacts);
  }
}
