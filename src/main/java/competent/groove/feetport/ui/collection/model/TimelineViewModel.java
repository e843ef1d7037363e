/*
 * Holds one timeline entry's display strings: type, icon, date, time, title and subtitle, plus a
 * task id. Every string but the task id starts as an empty string, and the setters that go with
 * the getters refuse null, so getDate, getTime, getTitle and getType never return null.
 */
package competent.groove.feetport.ui.collection.model;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineViewModel {

    /**
     * Unlike the other fields, this one starts as null, and its setter does no null check, so it
     * may hold null at any time.
     */
    private String task_unq_id;
    private String type = "";
    private String icon = "";
    private String date = "";
    private String time = "";
    private String title = "";
    private String sub_title = "";

    public final String getDate() {
        return date;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final void setDate(String str) {
        // Throws at once on a null argument, before the field is touched, so the field keeps its
        // last value.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        date = str;
    }

    public final void setTaskUnqId(String str) {
        task_unq_id = str;
    }

    public final void setTime(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        time = str;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    public final void setType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        type = str;
    }
}
