/*
 * Gson-mapped holder of the records array; getRecords returns null, not an empty list, when the
 * key is absent.
 */
package competent.groove.feetport.ui.newCallTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RecordList {
    @SerializedName("records")
    @Expose
    private List<CallRecord> records;

    public final List<CallRecord> getRecords() {
        return records;
    }
}
