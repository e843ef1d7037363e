/*
 * Holds one schedule as a Gson-mapped bean with plain getters and setters and no other logic.
 * Every field is a String or a list of Strings except isSchedule. Most carry a @SerializedName
 * equal to their own name, and the two that don't (end_time, isSchedule) are mapped by Gson under
 * the field name itself. The class keeps the implicit no-argument constructor, so Gson runs the
 * field initializers. As a result, repeat, frequency, every and is_stop keep their defaults when
 * the JSON lacks those keys.
 */
package competent.groove.feetport.ui.scheduler.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SchedulerModel {

    @SerializedName("type")
    private String type;
    @SerializedName("field")
    private String field;
    @SerializedName("value")
    private String value;
    @SerializedName("custom_type")
    private String custom_type;
    @SerializedName("sub_type")
    private List<String> sub_type;



    @SerializedName("repeat")
    private String repeat="never";

    @SerializedName("start_date")
    private String start_date;

    @SerializedName("frequency")
    private String frequency="daily";

    @SerializedName("every")
    private String every="1";

    @SerializedName("day")
    private List<String> day;

    @SerializedName("days")
    private List<String> days;


    @SerializedName("date")
    private String date;

    @SerializedName("time")
    private String time;

    @SerializedName("start_time")
    private String start_time;

    /**
     * No annotation here, but Gson's default naming still reads and writes this field as
     * "end_time".
     */
    private String end_time;



    @SerializedName("next_timestamp")
    private String next_timestamp;

    @SerializedName("task_state_name")
    private String task_state_name;


    @SerializedName("is_terminate")
    private String is_terminate;

    @SerializedName("is_stop")
    private String is_stop="false";


    @SerializedName("occurrence_day")
    private String occurrence_day;

    @SerializedName("operation")
    private String operation;

    @SerializedName("occurrence_for")
    private String occurrence_for;

    /**
     * A real boolean, unlike the text flags above; it starts false, and Gson maps it under the key
     * isSchedule.
     */
    private boolean isSchedule=false;

    public final boolean isSchedule() {
        return isSchedule;
    }


    public final void setField(String field) {
        this.field = field;
    }

    public final void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public final void setNextTimestamp(String next_timestamp) {
        this.next_timestamp = next_timestamp;
    }

    public final void setOccurrenceDay(String occurrence_day) {
        this.occurrence_day = occurrence_day;
    }

    public final void setOccurrenceFor(String occurrence_for) {
        this.occurrence_for = occurrence_for;
    }

    public final void setOperation(String operation) {
        this.operation = operation;
    }

    public final void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public final void setSchedule(boolean schedule) {
        this.isSchedule = schedule;
    }

    public final void setStartDate(String start_date) {
        this.start_date = start_date;
    }

    public final void setStartTime(String start_time) {
        this.start_time = start_time;
    }

    public final void setTaskStateName(String task_state_name) {
        this.task_state_name = task_state_name;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getCustomType() {
        return custom_type;
    }

    public final String getDate() {
        return date;
    }

    public final List<String> getDay() {
        return day;
    }

    public final List<String> getDays() {
        return days;
    }

    public final String getEndTime() {
        return end_time;
    }

    public final String getEvery() {
        return every;
    }

    public final String getField() {
        return field;
    }

    public final String getFrequency() {
        return frequency;
    }

    public final String getNextTimestamp() {
        return next_timestamp;
    }

    public final String getOccurrenceDay() {
        return occurrence_day;
    }

    public final String getOccurrenceFor() {
        return occurrence_for;
    }

    public final String getOperation() {
        return operation;
    }

    public final String getRepeat() {
        return repeat;
    }

    public final String getStartDate() {
        return start_date;
    }

    public final String getStartTime() {
        return start_time;
    }

    public final String getTaskStateName() {
        return task_state_name;
    }

    public final String getTime() {
        return time;
    }

    public final String getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    public final void setCustomType(String custom_type) {
        this.custom_type = custom_type;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDay(List<String> day) {
        this.day = day;
    }

    public final void setDays(List<String> days) {
        this.days = days;
    }

    public final void setEndTime(String end_time) {
        this.end_time = end_time;
    }

    public final void setEvery(String every) {
        this.every = every;
    }


    public final void setIsStop(String is_stop) {
        this.is_stop = is_stop;
    }


}
