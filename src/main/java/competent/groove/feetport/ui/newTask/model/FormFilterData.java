/*
 * Holds one form's metadata together with a list of workflows and a list of territories; it is the
 * element type that FormDataView.showWorkFlows receives. All three fields start null and are set
 * separately, and nothing here checks that they describe the same form. The getters return the
 * stored lists themselves, so changes made through them reach this object.
 */
package competent.groove.feetport.ui.newTask.model;

import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;

import java.util.ArrayList;

public final class FormFilterData {
    private FormsMetaData formsMetaData;

    private ArrayList<WorkFlow> workFlows;

    private ArrayList<FormTerritories> territories;

    public final FormsMetaData getFormsMetaData() {
        return this.formsMetaData;
    }

    public final ArrayList<WorkFlow> getWorkFlows() {
        return this.workFlows;
    }

    public final ArrayList<FormTerritories> getTerritories() {
        return this.territories;
    }

    public final void setFormsMetaData(FormsMetaData formsMetaData) {
        this.formsMetaData = formsMetaData;
    }

    public final void setWorkFlows(ArrayList<WorkFlow> arrayList) {
        this.workFlows = arrayList;
    }

    public final void setTerritories(ArrayList<FormTerritories> arrayList) {
        this.territories = arrayList;
    }
}
