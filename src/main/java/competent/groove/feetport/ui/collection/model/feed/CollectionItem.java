/*
 * Gson-mapped record of a chat thread in a collection: record, chat and thread ids, creation and
 * close times, platform, counts of chats and media, assignees, first reply, who closed it, the
 * collection name and id, and the time taken. Each field fills from the JSON key in its
 * @SerializedName and stays null when that key is absent. Counts are boxed Integers, so an absent
 * count is not read as zero. Setters store values as given, including the assignee list reference.
 */
package competent.groove.feetport.ui.collection.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CollectionItem {
    @Expose
    @SerializedName("_id")
    private String recordId;

    @Expose
    @SerializedName("chat_id")
    private String chatId;

    @Expose
    @SerializedName("thread_id")
    private String threadId;

    @Expose
    @SerializedName("created_date")
    private String createdDate;

    @Expose
    @SerializedName("closed_at")
    private String closedAt;

    @Expose
    @SerializedName("platform")
    private String platform;

    @Expose
    @SerializedName("no_of_chats")
    private Integer chatCount;

    /**
     * Bound to the key no_of_nedia, a different key from the no_of_media behind mediaCount. The
     * two fields fill independently, so one can be null while the other is set.
     */
    @Expose
    @SerializedName("no_of_nedia")
    private Integer mediaTally;

    /**
     * Holds the very list object it was given. A null or empty list is kept as it is, with no
     * filtering of blank or duplicate names.
     */
    @Expose
    @SerializedName("assigned_to")
    private List<String> assignedTo;

    @Expose
    @SerializedName("first_reply")
    private String firstReply;

    @Expose
    @SerializedName("no_of_media")
    private Integer mediaCount;

    @Expose
    @SerializedName("closed_by")
    private String closedBy;

    @Expose
    @SerializedName("collection")
    private String collection;

    @Expose
    @SerializedName("col_id")
    private Integer colId;

    /**
     * A boxed number with no unit stated here, stored exactly as received.
     */
    @Expose
    @SerializedName("time_taken")
    private Integer timeTaken;

    public CollectionItem() {
    }

    public final String getClosedAt() {
        return this.closedAt;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final Integer getChatCount() {
        return this.chatCount;
    }

    public final Integer getMediaCount() {
        return this.mediaCount;
    }

    public final void setAssignedTo(List<String> list) {
        this.assignedTo = list;
    }


    public final void setChatId(String str) {
        this.chatId = str;
    }

    public final void setClosedAt(String str) {
        this.closedAt = str;
    }

    public final void setClosedBy(String str) {
        this.closedBy = str;
    }

    public final void setColId(Integer num) {
        this.colId = num;
    }


    public final void setCollection(String str) {
        this.collection = str;
    }

    public final void setCreatedDate(String str) {
        this.createdDate = str;
    }

    public final void setFirstReply(String str) {
        this.firstReply = str;
    }


    public final void setRecordId(String str) {
        this.recordId = str;
    }


    public final void setChatCount(Integer num) {
        this.chatCount = num;
    }

    public final void setMediaCount(Integer num) {
        this.mediaCount = num;
    }

    public final void setMediaTally(Integer num) {
        this.mediaTally = num;
    }

    public final void setPlatform(String str) {
        this.platform = str;
    }

    public final void setThreadId(String str) {
        this.threadId = str;
    }

    public final void setTimeTaken(Integer num) {
        this.timeTaken = num;
    }

    // Getters for the fields the feed presenter sets as properties.
    public final String getRecordId() {
        return this.recordId;
    }

    public final String getChatId() {
        return this.chatId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final Integer getMediaTally() {
        return this.mediaTally;
    }

    public final String getFirstReply() {
        return this.firstReply;
    }

    public final String getClosedBy() {
        return this.closedBy;
    }

    public final String getCollection() {
        return this.collection;
    }

    public final Integer getColId() {
        return this.colId;
    }

    public final Integer getTimeTaken() {
        return this.timeTaken;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * item.
     */
    public final List<String> getAssignedTo() {
        return this.assignedTo;
    }
}
