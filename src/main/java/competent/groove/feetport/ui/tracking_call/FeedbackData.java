package competent.groove.feetport.ui.tracking_call;

/**
 * Holder for one call's feedback. resolved is a Boolean, so it is null until set.
 */
public final class FeedbackData {

    private String number;
    private String remarks;
    private Boolean resolved;


    public String getNumber() {
        return number;
    }

    public Boolean getResolved() {
        return resolved;
    }

    public String getRemarks() {
        return remarks;
    }


    public void setNumber(String number) {
        this.number = number;
    }

    public void setResolved(Boolean rgb_on) {
        this.resolved = rgb_on;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


}
