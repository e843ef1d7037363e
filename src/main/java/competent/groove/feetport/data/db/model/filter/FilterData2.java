package competent.groove.feetport.data.db.model.filter;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * FilterData2 as the app reads it from a server reply or builds it; Gson fills the fields by name.
 */
public class FilterData2 {

    private String iconName;
    private String name;
    private String module;
    @SerializedName("cannonical_name")
    private String cannonicalName;
    @SerializedName("public")
    private boolean _public;
    // Goes out as the filter_list array the task listing reads, as a saved filter holds it.
    @SerializedName("filter_list")
    private JsonElement filterList;

    public final String getIconName() {
        return iconName;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setModule(String module) {
        this.module = module;
    }

    public final void setCannonicalName(String cannonicalName) {
        this.cannonicalName = cannonicalName;
    }

    public final void setPublic(boolean value) {
        this._public = value;
    }

    public final void setFilterList(String filterList) {
        this.filterList = JsonParser.parseString(filterList);
    }

    // The filter editor's description and rows: the filter's name and its filter list.
    public final String getDescription() {
        return name;
    }

    public final String getMeta() {
        return filterList == null ? null : filterList.toString();
    }
}
