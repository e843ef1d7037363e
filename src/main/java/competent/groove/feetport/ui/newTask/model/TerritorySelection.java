/*
 * Wraps one form territory with a selected flag, a count and a position index, for use in
 * FormSelection's territory list. All fields are plain state with no checks: the flag starts false
 * and both numbers start at 0. getTerritory and getFormTerritories return the same field.
 */
package competent.groove.feetport.ui.newTask.model;

import competent.groove.feetport.data.db.model.FormTerritories;

public final class TerritorySelection {
    private boolean selected;

    private FormTerritories territory;

    private int count;

    private int index;

    public final FormTerritories getTerritory() {
        return this.territory;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setTerritory(FormTerritories formTerritories) {
        this.territory = formTerritories;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    /**
     * Stores the index exactly as given, with no range check, so a negative or stale position is
     * kept.
     */
    public final void updateIndex(int index) {
        this.index = index;
    }

    public final void setIndex(int i) {
    }

    /** The position index: the name the activities list presenter gives updateIndex. */
    public final void setPosition(int position) {
        updateIndex(position);
    }

    public final FormTerritories getFormTerritories() {
        return this.territory;
    }
}
