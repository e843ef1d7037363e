/*
 * Gson-mapped span held as two strings: start comes from the JSON key from and end from the key
 * to, and both stay null if their keys are absent. Nothing checks the order of the two.
 */
package competent.groove.feetport.ui.collection.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TimeRange {
    @Expose
    @SerializedName("from")
    private String start;
    @Expose
    @SerializedName("to")
    private String end;

    public TimeRange() {
    }

    public final String getStart() {
        return this.start;
    }

    public final String getEnd() {
        return this.end;
    }

    public final void setStart(String str) {
        this.start = str;
    }

    public final void setEnd(String str) {
        this.end = str;
    }
}
