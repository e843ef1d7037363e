package competent.groove.feetport.ui.newbeatplan.model;

/**
 * One saved contact filter: its id, name, description, icon, the conditions (meta, as JSON text),
 * whether it is the selected one and whether it is a favourite (a bottom tab of the contacts).
 */
public class FiltersDataModel {
    private String id;
    private String name;
    private String description;
    private String iconName;
    private String meta;
    private boolean selected;
    private boolean favourite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public String getIcon() {
        return iconName;
    }

    public String getTitle() {
        return name;
    }

    /** The id the contact list asks the server with. */
    public String getAutoId() {
        return id;
    }
}
