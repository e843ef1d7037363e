package competent.groove.feetport.ui.beatPlan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One contact (a collection record) as the beat plan, contact and customer screens hand it on:
 * its identifiers, display columns, contact details, last call and visit, and its field values.
 * It travels between screens as a Parcelable, written as its JSON form.
 */
public class BeatPlanItem implements Parcelable {
    private String id;
    private String itemId;
    private String beatItemId;
    private String contactId;
    private String customerId;
    private String customerCode;
    private String customerType;
    private String customerStatus;
    private String customerEmail;
    private String customerPhone;
    private String col1;
    private String col2;
    private String col3;
    private String colId;
    private String name;
    private String title;
    private String subtitle;
    private String subTitle;
    private String description;
    private String primaryName;
    private String secondaryName;
    private String contactName;
    private String contactPerson;
    private String collection;
    private String collectionName;
    private String collectionId;
    private String collectionCanonicalName;
    private String canonicalName;
    private String code;
    private String formId;
    private String formKey;
    private String assignedActivity;
    private String activity;
    private String address;
    private String area;
    private String city;
    private String location;
    private String locationName;
    private String customLocText;
    private String latitude;
    private String longitude;
    private String distance;
    private String mapPin;
    private String phoneNumber;
    private String alternatePhone;
    private String mobile;
    private String email;
    private String website;
    private String whatsapp;
    private String additionalInfo;
    private String callState;
    private String callTimestamp;
    private String smsState;
    private String smsTimestamp;
    private String contactedDate;
    private String contactedDateText;
    private String createdDate;
    private String lastUsedAt;
    private String lastDate;
    private String lastMeetingDate;
    private String lastMetDate;
    private String date;
    private String stage;
    private String stageId;
    private String stageName;
    private String stageColor;
    private String color;
    private String branchId;
    private String category;
    private String categoryValue;
    private String callout;
    private String calloutValue;
    private String restrictType;
    private String status;
    private String taskStatus;
    private String taskType;
    private String taskId;
    private String taskLogId;
    private String beatId;
    private String beatPlanId;
    private String planId;
    private String beatType;
    private String userId;
    private String ownerId;
    private String storeId;
    private String storeName;
    private String clientId;
    private String clientCode;
    private String territoryId;
    private String unqId;
    private String type;
    private String actionType;
    private String alternateTheme;
    private String priority;
    private String priority1;
    private String priority2;
    private String priority3;
    private String visitCount;
    private String highlighted;
    private String searchText;
    private String remarks;
    private String comment;
    private String keyPrefix;
    private String keySuffix;
    private String selectedKey;
    private String jsonData;
    private ArrayList<String> assignedActivities = new ArrayList<>();
    private ArrayList<String> territories = new ArrayList<>();
    private ArrayList<String> contactNumbers = new ArrayList<>();
    private ArrayList<String> tagList = new ArrayList<>();
    private ArrayList<String> spinners = new ArrayList<>();
    private HashMap<String, String> selectedItems = new HashMap<>();
    private HashMap<String, String> valuesData = new HashMap<>();
    private HashMap<String, String> collectionValues = new HashMap<>();
    private HashMap<String, String> dataMap = new HashMap<>();
    private HashMap<String, String> extraFields = new HashMap<>();

    public BeatPlanItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // The record's id, which a task made for it names (col_unq_id) as the reminders tab does.
    public String getItemId() {
        return id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getBeatItemId() {
        return beatItemId;
    }

    public void setBeatItemId(String beatItemId) {
        this.beatItemId = beatItemId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCol1() {
        return col1;
    }

    public void setCol1(String col1) {
        this.col1 = col1;
    }

    public String getCol2() {
        return col2;
    }

    public void setCol2(String col2) {
        this.col2 = col2;
    }

    public String getCol3() {
        return col3;
    }

    public void setCol3(String col3) {
        this.col3 = col3;
    }

    public String getColId() {
        return colId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The list screens name the customer in col1; a title set on the item comes first. */
    public String getTitle() {
        return title != null ? title : col1;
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

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionCanonicalName() {
        return collectionCanonicalName;
    }

    public void setCollectionCanonicalName(String collectionCanonicalName) {
        this.collectionCanonicalName = collectionCanonicalName;
    }

    // The record's collection, which a task made for it binds: the contact lists hand it as
    // collection, the companion app's request as collectionName.
    public String getCanonicalName() {
        return collection != null ? collection : collectionName;
    }

    public void setCanonicalName(String canonicalName) {
        this.canonicalName = canonicalName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public String getAssignedActivity() {
        return assignedActivity;
    }

    public void setAssignedActivity(String assignedActivity) {
        this.assignedActivity = assignedActivity;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCustomLocText() {
        return customLocText;
    }

    public void setCustomLocText(String customLocText) {
        this.customLocText = customLocText;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMapPin() {
        return mapPin;
    }

    public void setMapPin(String mapPin) {
        this.mapPin = mapPin;
    }

    /** The phone number, as getPhoneNumber. */
    public String getPhone() {
        return phoneNumber;
    }

    public void setPhone(String phone) {
        this.phoneNumber = phone;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAlternatePhone() {
        return alternatePhone;
    }

    public void setAlternatePhone(String alternatePhone) {
        this.alternatePhone = alternatePhone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getCallState() {
        return callState;
    }

    public void setCallState(String callState) {
        this.callState = callState;
    }

    public String getCallTimestamp() {
        return callTimestamp;
    }

    public void setCallTimestamp(String callTimestamp) {
        this.callTimestamp = callTimestamp;
    }

    public String getSmsState() {
        return smsState;
    }

    public void setSmsState(String smsState) {
        this.smsState = smsState;
    }

    public String getSmsTimestamp() {
        return smsTimestamp;
    }

    public void setSmsTimestamp(String smsTimestamp) {
        this.smsTimestamp = smsTimestamp;
    }

    public String getContactedDate() {
        return contactedDate;
    }

    public void setContactedDate(String contactedDate) {
        this.contactedDate = contactedDate;
    }

    public String getContactedDateText() {
        return contactedDateText;
    }

    public void setContactedDateText(String contactedDateText) {
        this.contactedDateText = contactedDateText;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getLastUsedAt() {
        return lastUsedAt;
    }

    public void setLastUsedAt(String lastUsedAt) {
        this.lastUsedAt = lastUsedAt;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getLastMeetingDate() {
        return lastMeetingDate;
    }

    public void setLastMeetingDate(String lastMeetingDate) {
        this.lastMeetingDate = lastMeetingDate;
    }

    public String getLastMetDate() {
        return lastMetDate;
    }

    public void setLastMetDate(String lastMetDate) {
        this.lastMetDate = lastMetDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getStageColor() {
        return stageColor;
    }

    public void setStageColor(String stageColor) {
        this.stageColor = stageColor;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryValue() {
        return categoryValue;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    public String getCallout() {
        return callout;
    }

    public void setCallout(String callout) {
        this.callout = callout;
    }

    public String getCalloutValue() {
        return calloutValue;
    }

    public void setCalloutValue(String calloutValue) {
        this.calloutValue = calloutValue;
    }

    public String getRestrictType() {
        return restrictType;
    }

    public void setRestrictType(String restrictType) {
        this.restrictType = restrictType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskLogId() {
        return taskLogId;
    }

    public void setTaskLogId(String taskLogId) {
        this.taskLogId = taskLogId;
    }

    public String getBeatId() {
        return beatId;
    }

    public void setBeatId(String beatId) {
        this.beatId = beatId;
    }

    public String getBeatPlanId() {
        return beatPlanId;
    }

    public void setBeatPlanId(String beatPlanId) {
        this.beatPlanId = beatPlanId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getBeatType() {
        return beatType;
    }

    public void setBeatType(String beatType) {
        this.beatType = beatType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getTerritoryId() {
        return territoryId;
    }

    public void setTerritoryId(String territoryId) {
        this.territoryId = territoryId;
    }

    public String getUnqId() {
        return unqId;
    }

    public void setUnqId(String unqId) {
        this.unqId = unqId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getAlternateTheme() {
        return alternateTheme;
    }

    public void setAlternateTheme(String alternateTheme) {
        this.alternateTheme = alternateTheme;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPriority1() {
        return priority1;
    }

    public void setPriority1(String priority1) {
        this.priority1 = priority1;
    }

    public String getPriority2() {
        return priority2;
    }

    public void setPriority2(String priority2) {
        this.priority2 = priority2;
    }

    public String getPriority3() {
        return priority3;
    }

    public void setPriority3(String priority3) {
        this.priority3 = priority3;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    public String getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(String highlighted) {
        this.highlighted = highlighted;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public String getKeySuffix() {
        return keySuffix;
    }

    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix;
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public void setSelectedKey(String selectedKey) {
        this.selectedKey = selectedKey;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public ArrayList<String> getAssignedActivities() {
        return assignedActivities;
    }

    public void setAssignedActivities(ArrayList<String> assignedActivities) {
        this.assignedActivities = assignedActivities;
    }

    public ArrayList<String> getTerritories() {
        return territories;
    }

    public void setTerritories(ArrayList<String> territories) {
        this.territories = territories;
    }

    public ArrayList<String> getContactNumbers() {
        return contactNumbers;
    }

    public void setContactNumbers(ArrayList<String> contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    public ArrayList<String> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }

    public ArrayList<String> getSpinners() {
        return spinners;
    }

    public void setSpinners(ArrayList<String> spinners) {
        this.spinners = spinners;
    }

    public HashMap<String, String> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(HashMap<String, String> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public HashMap<String, String> getValuesData() {
        return valuesData;
    }

    /** The contact's field values by column name, as the reminder actions read them. */
    public HashMap<String, String> getFieldValues() {
        return valuesData;
    }

    public void setValuesData(HashMap<String, String> valuesData) {
        this.valuesData = valuesData;
    }

    public HashMap<String, String> getCollectionValues() {
        return valuesData;
    }

    public void setCollectionValues(HashMap<String, String> collectionValues) {
        this.collectionValues = collectionValues;
    }

    public HashMap<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(HashMap<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public HashMap<String, String> getExtraFields() {
        return extraFields;
    }

    public void setExtraFields(HashMap<String, String> extraFields) {
        this.extraFields = extraFields;
    }

    /** The values of the record's fields, as the task and order screens read them. */
    public HashMap<String, String> getValuesMap() {
        return valuesData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BeatPlanItem> CREATOR = new Creator<BeatPlanItem>() {
        @Override
        public BeatPlanItem createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), BeatPlanItem.class);
        }

        @Override
        public BeatPlanItem[] newArray(int size) {
            return new BeatPlanItem[size];
        }
    };

    // The beat action screen's fields: whether the contact was met last, its two tags and the
    // access id it reports when opened.
    private String lastMet;
    private String primaryTag;
    private String secondaryTag;
    private String accessId;

    public String getLastMet() {
        return lastMet;
    }

    public void setLastMet(String lastMet) {
        this.lastMet = lastMet;
    }

    public String getPrimaryTag() {
        return primaryTag;
    }

    public void setPrimaryTag(String primaryTag) {
        this.primaryTag = primaryTag;
    }

    public String getSecondaryTag() {
        return secondaryTag;
    }

    public void setSecondaryTag(String secondaryTag) {
        this.secondaryTag = secondaryTag;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    // The beat action screen reads the fields through these accessor names.
    public String title() {
        return title;
    }

    public String subtitle() {
        return subtitle;
    }

    public String description() {
        return description;
    }

    public String lastMetDate() {
        return lastMetDate;
    }

    public String lastMet() {
        return lastMet;
    }

    public String primaryTag() {
        return primaryTag;
    }

    public String secondaryTag() {
        return secondaryTag;
    }

    public String accessId() {
        return accessId;
    }

    public String phone() {
        return phoneNumber;
    }

    public String planId() {
        return planId;
    }

    public String restrictType() {
        return restrictType;
    }

    public String taskId() {
        return taskId;
    }

    public String territoryId() {
        return territoryId;
    }

    // The contact tabs' names: the task's notes are its remarks, and the formatted last-contact
    // date is the contacted-date text.
    public String getNotes() {
        return remarks;
    }

    public void setNotes(String notes) {
        this.remarks = notes;
    }

    public String getFormattedContactedDate() {
        return contactedDateText;
    }

    public void setFormattedContactedDate(String date) {
        this.contactedDateText = date;
    }

    /** The collection's key, as the collection detail presenter reads it. */
    public String getCollection_name() {
        return getCanonicalName();
    }

    /** The record id, as the customer meeting and linked collection tabs read it. */
    public String getsId() {
        return id;
    }
}
