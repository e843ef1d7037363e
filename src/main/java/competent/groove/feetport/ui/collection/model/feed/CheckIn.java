/*
 * Gson-mapped record of one check-in: an activity name, check, start, finish and check-in
 * timestamps kept as strings, a score and a territory as strings, and a form id. Each JSON key
 * named in @SerializedName fills the field below it. A field whose key is absent stays null, and
 * formId is a boxed Integer, so a missing id stays distinct from zero.
 */
package competent.groove.feetport.ui.collection.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CheckIn {
    @Expose
    @SerializedName("finish_date")
    private String finishDate;

    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("check_date")
    private String checkDate;

    @Expose
    @SerializedName("activity_name")
    private String activityName;

    @Expose
    @SerializedName("checkin_at")
    private String checkinAt;

    /**
     * Kept as a string, not a number, exactly as the JSON gives it, so callers that need
     * arithmetic must parse it and handle null or non-numeric text themselves.
     */
    @Expose
    @SerializedName("score")
    private String score;

    @Expose
    @SerializedName("territory")
    private String territory;

    @Expose
    @SerializedName("form_id")
    private Integer formId;

    /**
     * Gson and the feed presenter both build instances empty and then fill them field by field, so
     * every field starts as null.
     */
    public CheckIn() {
    }

    public final String getActivityName() {
        return this.activityName;
    }

    public final String getCheckDate() {
        return this.checkDate;
    }

    public final String getCheckinAt() {
        return this.checkinAt;
    }

    public final String getFinishDate() {
        return this.finishDate;
    }

    public final Integer getFormId() {
        return this.formId;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final void setActivityName(String str) {
        this.activityName = str;
    }

    public final void setCheckDate(String str) {
        this.checkDate = str;
    }

    public final void setCheckinAt(String str) {
        this.checkinAt = str;
    }

    public final void setFinishDate(String str) {
        this.finishDate = str;
    }

    public final void setFormId(Integer num) {
        this.formId = num;
    }


    public final void setScore(String str) {
        this.score = str;
    }

    public final void setStartDate(String str) {
        this.startDate = str;
    }

    public final void setTerritory(String str) {
        this.territory = str;
    }

    // Getters for the fields the feed presenter sets as properties.
    public final String getScore() {
        return this.score;
    }

    public final String getTerritory() {
        return this.territory;
    }
}
