/*
 * Holds the body of one saved team-directory filter. Gson reads it through the annotated JSON
 * keys, and TeamDirectoryFilterPresenter fills it from the "data" object of each list entry. The
 * filter rows stay raw JSON text and are not parsed, so readers get them through getFilterList or
 * its alias getMeta.
 */
package competent.groove.feetport.ui.teamDirectory.filter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FilterData {

    /**
     * The JSON key is spelled cannonical_name, which matches the key the presenter reads, so the
     * annotation must keep that spelling.
     */
    @Expose
    @SerializedName("cannonical_name")
    private String cannonicalName;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("filter_list")
    private String filterList;

    @Expose
    @SerializedName("icon_name")
    private String iconName;

    /**
     * Boxed, so a key missing from Gson input leaves it null. The presenter sets it with
     * optBoolean instead, which gives false when the key is missing.
     */
    @Expose
    @SerializedName("is_public")
    private Boolean isPublic;

    @Expose
    @SerializedName("module")
    private String module;

    @Expose
    @SerializedName("name")
    private String name;

    public final String getDescription() {
        return this.description;
    }

    /** The filter rows (a JSON array as text), as the call-log filter screens name them. */
    public final String getMeta() {
        return getFilterList();
    }

    public final String getFilterList() {
        return this.filterList;
    }

    public final String getIconName() {
        return this.iconName;
    }

    public final void setCannonicalName(String str) {
        this.cannonicalName = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setFilterList(String str) {
        this.filterList = str;
    }

    public final void setIconName(String str) {
        this.iconName = str;
    }

    public final void setModule(String str) {
        this.module = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setIsPublic(Boolean bool) {
        this.isPublic = bool;
    }
}
