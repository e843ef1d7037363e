package competent.groove.feetport.utils.dialogList.model;

/**
 * One row of a list dialog: the label shown and the value it stands for.
 */
public class ListDialogModel {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** A row shows the label as its title and the value as its subtitle. */
    public String getTitle() {
        return name;
    }

    public String getSubtitle() {
        return value;
    }
}
