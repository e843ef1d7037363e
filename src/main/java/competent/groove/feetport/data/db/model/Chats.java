/*
 * Holds a JSON reply that Gson fills by the @SerializedName keys: a status code, a message and a
 * data array whose elements become Datum objects. Callers reach the array through getData and read
 * each Datum's title, platform, assignees and closing time; the other keys are stored but have no
 * getter here.
 */
package competent.groove.feetport.data.db.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Chats {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public final List<Datum> getData() {
        return data;
    }

    /**
     * Maps one element of the data array; the keys no_of_media and no_of_nedia land in two
     * separate fields.
     */
    public final class Datum {

        @SerializedName("_id")
        @Expose
        private String id;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("collection")
        @Expose
        private String collection;
        @SerializedName("platform")
        @Expose
        private String platform;
        @SerializedName("thread_id")
        @Expose
        private String threadId;
        @SerializedName("col_id")
        @Expose
        private Integer colId;
        @SerializedName("chat_id")
        @Expose
        private String chatId;
        @SerializedName("no_of_chats")
        @Expose
        private Integer noOfChats;
        @SerializedName("no_of_media")
        @Expose
        private Integer noOfMedia;
        @SerializedName("no_of_nedia")
        @Expose
        private Integer noOfNedia;
        @SerializedName("tags")
        @Expose
        private List<String> tags = null;
        @SerializedName("first_reply")
        @Expose
        private String firstReply;
        @SerializedName("closed_at")
        @Expose
        private String closedAt;
        @SerializedName("time_taken")
        @Expose
        private Integer timeTaken;
        @SerializedName("assigned_to")
        @Expose
        private List<String> assignedTo = null;
        @SerializedName("created_date")
        @Expose
        private String createdDate;

        public final String getTitle() {
            return title;
        }

        public final String getPlatform() {
            return platform;
        }

        public final List<String> getAssignedTo() {
            return assignedTo;
        }

        public final String getClosedAt() {
            return closedAt;
        }

    }
}
