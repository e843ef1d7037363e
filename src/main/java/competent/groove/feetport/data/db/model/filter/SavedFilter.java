package competent.groove.feetport.data.db.model.filter;

import com.google.gson.annotations.SerializedName;

/**
 * SavedFilter as the app reads it from a server reply or builds it; Gson fills the fields by name.
 */
public class SavedFilter {

    private int id;
    private String filterName;
    private int fav;
    @SerializedName("public")
    private int _public;
    private FilterData2 filterData;

    public final void setId(int id) {
        this.id = id;
    }

    public final void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public final void setFav(int fav) {
        this.fav = fav;
    }

    public final void setPublic(int value) {
        this._public = value;
    }

    public final void setFilterData(FilterData2 filterData) {
        this.filterData = filterData;
    }

    // The saved filters list reads the filter's id (auto_id), its name (shown as the title) and
    // its data.
    public final int getAutoId() {
        return id;
    }

    public final String getName() {
        return filterName;
    }

    public final String getTitle() {
        return filterName;
    }

    public final FilterData2 getFilterData() {
        return filterData;
    }
}
