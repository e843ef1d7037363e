package competent.groove.feetport.ui.beatPlan.model;

import java.util.ArrayList;

/**
 * What a customer list is about: a beat plan ("beat_plan", with its auto id and restriction) or a
 * collection ("collection"), with its form, the activities its records are worked with, and the
 * search that narrows it (text, filter, ids, paging offset).
 */
public class BeatPlanItem2 {
    private String type;
    private String title;
    private String subtitle;
    private String activity;
    private String activityId;
    private String activityName;
    private String collection;
    private String canonicalName;
    private String collectionCanonicalName;
    private String formName;
    private String formType;
    private String code;
    private String category;
    private String sourceId;
    private String autoId;
    private String beatPlanId;
    private String userId;
    private String collectionId;
    private String restrictType;
    private String filter;
    private String searchText;
    private String description;
    private String remarks;
    private int position;
    private int count;
    private int offset;
    private int status;
    private ArrayList<String> activities = new ArrayList<>();
    private ArrayList<String> activityNames = new ArrayList<>();
    private ArrayList<String> extras = new ArrayList<>();
    private ArrayList<String> idList = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public void setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;
    }

    public String getCollectionCanonicalName() {
        return collectionCanonicalName;
    }

    public void setCollectionCanonicalName(String collectionCanonicalName) {
        this.collectionCanonicalName = collectionCanonicalName;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getBeatPlanId() {
        return beatPlanId;
    }

    public void setBeatPlanId(String beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getRestrictType() {
        return restrictType;
    }

    public void setRestrictType(String restrictType) {
        this.restrictType = restrictType;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<String> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<String> activities) {
        this.activities = activities;
    }

    public ArrayList<String> getActivityNames() {
        return activityNames;
    }

    public void setActivityNames(ArrayList<String> activityNames) {
        this.activityNames = activityNames;
    }

    public ArrayList<String> getExtras() {
        return extras;
    }

    public void setExtras(ArrayList<String> extras) {
        this.extras = extras;
    }

    public ArrayList<String> getIdList() {
        return idList;
    }

    public void setIdList(ArrayList<String> idList) {
        this.idList = idList;
    }

    /** The beat plan's restriction: hidden, disabled, alert or none. */
    public String getRestrictStatus() {
        return restrictType;
    }
}
