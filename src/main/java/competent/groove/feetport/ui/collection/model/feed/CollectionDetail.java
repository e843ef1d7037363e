/*
 * Groups the parts of one feed entry: a kind and a state string, a subject, an owner name and a
 * chat id, and nested records for a call, a collection item, a time range, a meeting, a summary, a
 * reminder and a check-in. It carries no Gson annotations and is written only through its setters,
 * each of which stores the value as given, so any part never set reads back null. Nothing here
 * checks that the filled parts agree with the kind.
 */
package competent.groove.feetport.ui.collection.model.feed;

import competent.groove.feetport.ui.newCallTracking.model.CallDetails;

public final class CollectionDetail {


    /**
     * Free-form string, and no set of allowed values is enforced here.
     */
    private String kind;
    /**
     * Its type comes from the call-tracking package, and this class only holds the reference.
     */
    private CallDetails callTracking;
    private CollectionItem item;
    private TimeRange timeRange;
    private MeetingDetail meeting;
    private String chatId;
    private Summary summary;
    private Reminder reminder;
    private String state;
    private CheckIn checkIn;
    private String subject;
    private String ownerName;



    public final void setKind(String str) {
        this.kind = str;
    }

    public final void setCallTracking(CallDetails callDetails) {
        this.callTracking = callDetails;
    }



    public final void setItem(CollectionItem collectionItem) {
        this.item = collectionItem;
    }


    public final void setTimeRange(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    public final void setMeeting(MeetingDetail meetingDetail) {
        this.meeting = meetingDetail;
    }

    public final void setChatId(String str) {
        this.chatId = str;
    }

    public final void setSummary(Summary summary) {
        this.summary = summary;
    }

    public final void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    public final void setState(String str) {
        this.state = str;
    }

    public final void setCheckIn(CheckIn checkIn) {
        this.checkIn = checkIn;
    }

    public final void setSubject(String str) {
        this.subject = str;
    }

    public final void setOwnerName(String str) {
        this.ownerName = str;
    }

    // The following setters accept a value but do not store it.
    public final void setIgnoredNote(String str) {}

    public final void setIgnoredRemark(String str) {}

    public final void setIgnoredCaption(String str) {}

    public final void setIgnoredHint(String str) {}

    public final String getKind() {
        return this.kind;
    }

    public final CallDetails getCallTracking() {
        return this.callTracking;
    }


    public final CollectionItem getItem() {
        return this.item;
    }

    public final TimeRange getTimeRange() {
        return this.timeRange;
    }

    public final MeetingDetail getMeeting() {
        return this.meeting;
    }

    public final String getChatId() {
        return this.chatId;
    }

    public final Summary getSummary() {
        return this.summary;
    }

    public final Reminder getReminder() {
        return this.reminder;
    }


    public final String getState() {
        return this.state;
    }

    public final CheckIn getCheckIn() {
        return this.checkIn;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    // The feed presenter sets the log's id, message, collection and item under these names; like
    // the setters above, they keep nothing.
    public final String getNotes() {
        // Always null, whatever an earlier setNotes call passed, because setNotes forwards to a
        // setter with an empty body. The same holds for getOwner, getStatus and getSource.
        return null;
    }

    public final void setNotes(String str) {
        setIgnoredNote(str);
    }

    public final String getOwner() {
        return null;
    }

    /**
     * Forwards to setIgnoredRemark, not to setOwnerName, so ownerName and getOwnerName are left
     * untouched by this call.
     */
    public final void setOwner(String str) {
        setIgnoredRemark(str);
    }

    public final String getStatus() {
        return null;
    }

    /**
     * Leaves the state field as it was, so getState still returns whatever setState last stored.
     */
    public final void setStatus(String str) {
        setIgnoredCaption(str);
    }

    public final String getSource() {
        return null;
    }

    public final void setSource(String str) {
        setIgnoredHint(str);
    }
}
