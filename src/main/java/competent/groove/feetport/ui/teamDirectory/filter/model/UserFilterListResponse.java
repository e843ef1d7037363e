/*
 * Gson shape of the filter-list reply: a status code, a message, and the USER list under data.
 * TeamDirectoryFilterPresenter reads these same keys by hand with org.json.
 */
package competent.groove.feetport.ui.teamDirectory.filter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserFilterListResponse {

    @Expose
    @SerializedName("data")
    private UserFilterListDataModel data;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Integer status;
}
