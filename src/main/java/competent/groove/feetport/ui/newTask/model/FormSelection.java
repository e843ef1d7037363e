/*
 * Pairs a form's metadata with a list of TerritorySelection entries, each marking one territory as
 * selected or not. Both fields start null. getTerritorySelections and getTerritoryItems return the
 * same stored list, so a change made through one is seen through the other.
 */
package competent.groove.feetport.ui.newTask.model;

import competent.groove.feetport.data.db.model.FormsMetaData;

import java.util.ArrayList;

public final class FormSelection {
    private FormsMetaData formsMetaData;

    private ArrayList<TerritorySelection> territoryItems;

    public final FormsMetaData getFormsMetaData() {
        return this.formsMetaData;
    }

    public final ArrayList<TerritorySelection> getTerritoryItems() {
        return this.territoryItems;
    }

    public final void setFormsMetaData(FormsMetaData formsMetaData) {
        this.formsMetaData = formsMetaData;
    }

    public final void setTerritoryItems(ArrayList<TerritorySelection> arrayList) {
        this.territoryItems = arrayList;
    }

    public final ArrayList<TerritorySelection> getTerritorySelections() {
        return this.territoryItems;
    }
}
