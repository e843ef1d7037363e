package competent.groove.feetport.ui.tasklist.model;

/**
 * What a task card hands to its action sheet or action dialog: the card's texts, the task's ids,
 * stage, queue state and today's-plan status, and which options the sheet offers.
 */
public class ActionDataModel {

    private String id;
    private String taskId;
    private String unqId;
    private String title;
    private String subtitle;
    private String heading;
    private String label;
    private String description;
    private String details;
    private String date;
    private String time;
    private String number;
    private String referenceId;
    private String category;
    private String subCategory;
    private String status;
    private String flag;
    private String priority;
    private String priority1;
    private String priority2;
    private String priority3;
    private String phone;
    private String address;
    private String addressCode;
    private String addressDetail;
    private String addressState;
    private String state;
    private String stateName;
    private String stateLabel;
    private String taskState;
    private String typeId;
    private String typeName;
    private String assignTime;
    private String holdLabel;
    private String extraValue;
    private String active;
    private String manualFlag;
    private String priorityFlag;
    private String statusFlag;
    private String code = "";
    private String todayRoute;
    private String deviceType;
    private String optionEnabled;
    private int stage;
    private int queueStatus;
    private int layoutMode;
    private int actionType;
    private int viewType;
    private int deletable;
    private int autoFlag;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String value) {
        taskId = value;
    }

    public String getUnqId() {
        return unqId;
    }

    public void setUnqId(String value) {
        unqId = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String value) {
        subtitle = value;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String value) {
        heading = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String value) {
        details = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        date = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String value) {
        time = value;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        number = value;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String value) {
        referenceId = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        category = value;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String value) {
        subCategory = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String value) {
        status = value;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String value) {
        flag = value;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String value) {
        priority = value;
    }

    public String getPriority1() {
        return priority1;
    }

    public void setPriority1(String value) {
        priority1 = value;
    }

    public String getPriority2() {
        return priority2;
    }

    public void setPriority2(String value) {
        priority2 = value;
    }

    public String getPriority3() {
        return priority3;
    }

    public void setPriority3(String value) {
        priority3 = value;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String value) {
        phone = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        address = value;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String value) {
        addressCode = value;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String value) {
        addressDetail = value;
    }

    public String getAddressState() {
        return addressState;
    }

    public void setAddressState(String value) {
        addressState = value;
    }

    public String getState() {
        return state;
    }

    public void setState(String value) {
        state = value;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String value) {
        stateName = value;
    }

    public String getStateLabel() {
        return stateLabel;
    }

    public void setStateLabel(String value) {
        stateLabel = value;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String value) {
        taskState = value;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String value) {
        typeId = value;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String value) {
        typeName = value;
    }

    public String getAssignTime() {
        return assignTime;
    }

    public void setAssignTime(String value) {
        assignTime = value;
    }

    public String getHoldLabel() {
        return holdLabel;
    }

    public void setHoldLabel(String value) {
        holdLabel = value;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String value) {
        extraValue = value;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String value) {
        active = value;
    }

    public String getManualFlag() {
        return manualFlag;
    }

    public void setManualFlag(String value) {
        manualFlag = value;
    }

    public String getPriorityFlag() {
        return priorityFlag;
    }

    public void setPriorityFlag(String value) {
        priorityFlag = value;
    }

    public String getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(String value) {
        statusFlag = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        code = value;
    }

    public void setTodayRoute(String value) {
        todayRoute = value;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String value) {
        deviceType = value;
    }

    public void setOptionEnabled(String value) {
        optionEnabled = value;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int value) {
        stage = value;
    }

    public int getQueueStatus() {
        return queueStatus;
    }

    public void setQueueStatus(int value) {
        queueStatus = value;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int value) {
        layoutMode = value;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int value) {
        actionType = value;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int value) {
        viewType = value;
    }

    public void setDeletable(int value) {
        deletable = value;
    }

    public int getAutoFlag() {
        return autoFlag;
    }

    public void setAutoFlag(int value) {
        autoFlag = value;
    }

    public String getUnq_id() {
        return unqId;
    }

    public void setUniqueId(String value) {
        unqId = value;
    }

    public void setPrimaryInfo(String value) {
        priority1 = value;
    }

    public void setSecondaryInfo(String value) {
        priority2 = value;
    }

    public void setPriorityCol1(String value) {
        priority1 = value;
    }

    public void setPriorityCol2(String value) {
        priority2 = value;
    }

    public void setPriorityCol3(String value) {
        priority3 = value;
    }

    public void setIsMobile(String value) {
        deviceType = value;
    }

    public void setMode(int value) {
        layoutMode = value;
    }

    public void setQueue(int value) {
        queueStatus = value;
    }

    public String getQueueText() {
        return queueStatus == 0 ? null : "" + queueStatus;
    }

    public String getPlanStatus() {
        return todayRoute;
    }

    public String getTodayStatus() {
        return todayRoute;
    }

    public String getTodayFlag() {
        return todayRoute == null || todayRoute.isEmpty() || "null".equalsIgnoreCase(todayRoute) ? "0" : "1";
    }

    public boolean isOptionEnabled() {
        return "1".equals(optionEnabled);
    }

    public boolean isDeletable() {
        return deletable == 1;
    }

    public int getDeleteFlag() {
        return deletable;
    }

}
