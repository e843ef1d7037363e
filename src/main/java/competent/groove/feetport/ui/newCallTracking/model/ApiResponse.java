/*
 * Gson-mapped envelope of a server response, with status and message at the top and the call
 * records nested under data. Only data and status have getters.
 */
package competent.groove.feetport.ui.newCallTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private RecordList data;
    @SerializedName("status")
    @Expose
    private Integer status;

    public final RecordList getData() {
        return data;
    }

    public final Integer getStatus() {
        return status;
    }
}
