package competent.groove.feetport.ui.dynamicform.followup.model;

/**
 * One earlier follow-up of the current task, as a row of the "Previous" tab.
 */
public class FollowUpModel {

    private String itemId;
    private String followUpId;
    private String category;
    private String postDate;
    private String requiredStartDate;
    private String requiredEndDate;

    public FollowUpModel(String itemId, String followUpId) {
        this.itemId = itemId;
        this.followUpId = followUpId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getFollowUpId() {
        return followUpId;
    }

    public String getCategory() {
        return category;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getRequiredStartDate() {
        return requiredStartDate;
    }

    public String getRequiredEndDate() {
        return requiredEndDate;
    }
}
