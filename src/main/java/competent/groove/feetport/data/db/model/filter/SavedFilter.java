package competent.groove.feetport.data.db.model.filter;

import com.google.gson.annotations.SerializedName;

/**
 * SavedFilter as the app reads it from a server reply or builds it; Gson fills the fields by name.
 */
public class SavedFilter {

    private String id;
    private String filterName;
    private String fav;
    @SerializedName("public")
    private String _public;
    private String filterData;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public final void setFav(String fav) {
        this.fav = fav;
    }

    public final void setPublic(String value) {
        this._public = value;
    }

    public final void setFilterData(String filterData) {
        this.filterData = filterData;
    }
}
