package competent.groove.feetport.ui.beatPlan.model;

/**
 * Which list a beat plan tab shows: "collection" tabs index the forms, others the beat plans.
 */
public class ViewPagerSelectedTabModel {
    private String selected_tab_type;
    private int index;

    public String getSelected_tab_type() {
        return selected_tab_type;
    }

    public void setSelected_tab_type(String selected_tab_type) {
        this.selected_tab_type = selected_tab_type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
