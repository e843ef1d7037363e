/*
 * Gson-mapped details of one call or SMS event. Most JSON keys carry a "comm_" prefix that the
 * Java field names drop. Every field is a plain string that is stored as given, with no checking
 * or conversion. ThreadAdapter reads messageState and messageBody from here, and the setters let
 * code fill an instance by hand. Any field whose key is missing from the JSON stays null.
 */
package competent.groove.feetport.ui.newCallTracking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CallDetails {
    @SerializedName("outcome")
    @Expose
    private String outcome;
    /**
     * Filled only by Gson; the class has no getter or setter for it.
     */
    @SerializedName("operation")
    @Expose
    private String operation;
    /**
     * Kept as a string, so any caller doing arithmetic with the duration has to parse it first.
     */
    @SerializedName("comm_call_duration")
    @Expose
    private String callDuration;
    @SerializedName("comm_call_status")
    @Expose
    private String callStatus;
    @SerializedName("comm_call_state")
    @Expose
    private String callState;
    @SerializedName("comm_number")
    @Expose
    private String number;
    /**
     * ThreadAdapter compares this with the exact string "Incoming" to choose the bubble side.
     */
    @SerializedName("comm_message_state")
    @Expose
    private String messageState;
    @SerializedName("comm_message_body")
    @Expose
    private String messageBody;
    /**
     * Separate from CallRecord's own timestamp, which is the one the thread rows display.
     */
    @SerializedName("comm_timestamp")
    @Expose
    private String timestamp;
    @SerializedName("comm_call_reason")
    @Expose
    private String callReason;
    @SerializedName("comm_remarks")
    @Expose
    private String remarks;
    @SerializedName("comm_reaction")
    @Expose
    private String reaction;
    @SerializedName("customer_name")
    @Expose
    private String customerName;

    public final String getCallDuration() {
        return this.callDuration;
    }

    public final String getCallState() {
        return this.callState;
    }

    public final String getCallStatus() {
        return this.callStatus;
    }

    public final String getMessageBody() {
        return this.messageBody;
    }

    public final String getMessageState() {
        return this.messageState;
    }

    /**
     * Returns the same value as getNumber, under a second name.
     */
    public final String number() {
        return getNumber();
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public final void setCallReason(String callReason) {
        this.callReason = callReason;
    }

    public final void setCallState(String callState) {
        this.callState = callState;
    }

    public final void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public final void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public final void setMessageState(String messageState) {
        this.messageState = messageState;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setReaction(String reaction) {
        this.reaction = reaction;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public final void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    // Getters for the fields the feed presenter sets as properties.
    public final String getOutcome() {
        return this.outcome;
    }

    public final String getCallReason() {
        return this.callReason;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final String getReaction() {
        return this.reaction;
    }
}
