/*
 * Gson model of a comments response: a status, a count and a message, plus a list of Datum entries
 * with one per logged comment. Each field maps to the snake_case JSON key in its @SerializedName,
 * and @Expose marks it for Gson instances built to honour that annotation.
 */
package competent.groove.feetport.ui.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommentsData {

	@Expose
	@SerializedName("status")
	private Integer status;
	@Expose
	@SerializedName("count")
	private Integer count;
	@Expose
	@SerializedName("message")
	private String message;
	@Expose
	@SerializedName("data")
	private List<Datum> data;

	public final Integer getCount() {
		return count;
	}

	public final List<Datum> getData() {
		return data;
	}

	/**
	 * Datum is a non-static inner class, so each instance belongs to an enclosing CommentsData.
	 * Several getters are aliases: getBody and getMsg both return msg, and getTitle and
	 * getOperation both return operation.
	 */
	public final class Datum {

		@Expose
		@SerializedName("timestamp")
		private String timestamp;
		@Expose
		@SerializedName("username")
		private String username;
		/**
		 * Typed Object because the JSON value may be text or another shape; Gson fills an Object
		 * field with a String, Double, List or map, following the JSON it reads.
		 */
		@Expose
		@SerializedName("msg")
		private Object msg;
		@Expose
		@SerializedName("auto_id")
		private String autoId;
		@Expose
		@SerializedName("activity_code")
		private String activityCode;
		@Expose
		@SerializedName("type")
		private String type;
		@Expose
		@SerializedName("operation")
		private String operation;
		@Expose
		@SerializedName("task_unq_id")
		private String taskUnqId;
		/**
		 * Object for the same reason as msg, so callers must check the runtime type before using
		 * it.
		 */
		@Expose
		@SerializedName("col_unq_id")
		private Object colUnqId;
		@Expose
		@SerializedName("user_type")
		private String userType;
		@Expose
		@SerializedName("task_id")
		private String taskId;

		public final Object getMsg() {
			return msg;
		}

		public final String getOperation() {
			return operation;
		}

		public final String getTimestamp() {
			return timestamp;
		}

		public final String getUserType() {
			return userType;
		}

		public final String getUsername() {
			return username;
		}

		// Names the chat adapter reads: a comment's time, sender, body and heading (the log's
		// operation, such as "Comment").
		public final String getCreatedAt() {
			return timestamp;
		}

		public final String getUserName() {
			return username;
		}

		public final Object getBody() {
			return msg;
		}

		public final String getTitle() {
			return operation;
		}
	}
}
