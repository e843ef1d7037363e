/*
 * Represents one saved filter in the user's filter list: its id, owner, creation details,
 * favourite and public flags, and a nested FilterData body. TeamDirectoryFilterPresenter builds
 * each instance by hand through the setters from one entry of the USER array. The list screens
 * read it back through getters, some of which are aliases under the names those screens use.
 */
package competent.groove.feetport.ui.teamDirectory.filter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserFilterListData {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("cannonical_name")
    private String cannonicalName;

    @Expose
    @SerializedName("created_by")
    private String createdBy;

    @Expose
    @SerializedName("created_date")
    private String createdDate;

    @Expose
    @SerializedName("data")
    private FilterData data;

    @Expose
    @SerializedName("filter_name")
    private String filterName;

    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * is_fav and is_public are Integers here, unlike FilterData's Boolean is_public. The presenter
     * fills them with optInt, so a missing key becomes 0.
     */
    @Expose
    @SerializedName("is_fav")
    private Integer isFav;

    @Expose
    @SerializedName("is_public")
    private Integer isPublic;

    @Expose
    @SerializedName("module")
    private String module;

    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * Returns the same field as getFilterData. It is null when the list entry had no "data"
     * object.
     */
    public final FilterData getData() {
        return this.data;
    }

    public final String getFilterName() {
        return this.filterName;
    }

    /** The call-log filter screens' name for the filter id. */
    public final Integer getAutoId() {
        return getId();
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setAction(String str) {
        this.action = str;
    }

    public final void setCannonicalName(String str) {
        this.cannonicalName = str;
    }

    public final void setCreatedBy(String str) {
        this.createdBy = str;
    }

    public final void setCreatedDate(String str) {
        this.createdDate = str;
    }

    public final void setData(FilterData filterData) {
        this.data = filterData;
    }

    public final void setIsFav(Integer num) {
        this.isFav = num;
    }

    public final void setFilterName(String str) {
        this.filterName = str;
    }

    public final void setId(Integer num) {
        this.id = num;
    }

    public final void setModule(String str) {
        this.module = str;
    }

    public final void setIsPublic(Integer num) {
        this.isPublic = num;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }

    public final FilterData getFilterData() {
        return data;
    }

    /**
     * Another name for the filter name, so it is null until setFilterName runs.
     */
    public final String getTitle() {
        return filterName;
    }
}
