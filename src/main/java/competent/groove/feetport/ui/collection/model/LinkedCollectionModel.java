package competent.groove.feetport.ui.collection.model;

/**
 * One record of a linked collection: its table, its first two priority columns and the other priority
 * values. The list row shows them as title, subtitle and description.
 */
public class LinkedCollectionModel {
    private String tableName;
    private String primaryText = "";
    private String secondaryText = "";
    private String extraText = "";

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getTitle() {
        return primaryText;
    }

    public String getSubtitle() {
        return secondaryText;
    }

    public String getDescription() {
        return extraText;
    }
}
