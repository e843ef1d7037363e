package competent.groove.feetport.ui.tasklist.model;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.collection.model.order.OrderTaskData;

import java.util.ArrayList;

/**
 * One row of a task list: the task's display texts (section header, title, the three priority
 * columns, contact details, time), the labels and availability of its actions (hold, return,
 * finish, move, primary/secondary/tertiary) and its flags. The lists and presenters name the same
 * value in several ways (col1, column1, priorityCol1, priority1, taskName and getPrimaryInfo are the
 * first priority column, label() too, and subtitle() the second; stickyHeader, header and
 * sectionTitle the section; getTitle the form name; headerTime and description the row's time;
 * stateName and stateLabel the state's label; taskTime and assignTime the task's time);
 * each name reads and writes the one value.
 */
public class TaskListAdapterModel {

    public static final int B2B = 0;
    public static final int B2C = 1;
    public static final int C2C = 2;

    /** The row kind (B2B, B2C or C2C), the task shown, its index, the priority ids and sort key. */
    private int type;
    private TaskMetaData task;
    private int index;
    private ArrayList<String> priorityIds;
    private String sortKey;

    private String stickyHeader;
    private String title;
    private String subtitle;
    private String description;
    private String name;
    private String note;
    private String details;
    private String formName;
    private String canonicalName;
    private String category;
    private String categoryLabel;
    private String subCategory;
    private String taskCategory;
    private String taskKey;
    private String taskLabel;
    private String referenceId;
    private String number;
    private String territory;
    private String unqId;
    private String col1 = "";
    private String col2 = "";
    private String col3 = "";
    private String phone;
    private String email;
    private String address;
    private String addressCode;
    private String addressState;
    private String taskId;
    private String state;
    private String taskState;
    private String statusId;
    private String typeId;
    private String typeName;
    private String stateLabel;
    private String time;
    private String timeLabel;
    private String blankLabel;
    private String date;
    private String displayDate;
    private String completedTime;
    private int priority;
    private String holdLabel;
    private boolean holdAvailable;
    private String returnLabel;
    private boolean returnAvailable;
    private String finishLabel;
    private boolean finishAvailable;
    private String moveLabel;
    private boolean moveAvailable;
    private String primaryLabel;
    private String secondaryLabel;
    private String tertiaryLabel;
    private String extraValue;
    private boolean deleteAllowed;
    private boolean retrieveVisible;
    private boolean createdByMe;
    private OrderTaskData orderTask;
    private boolean primaryAvailable;
    private boolean secondaryAvailable;
    private boolean tertiaryAvailable;
    private boolean manual;
    private boolean autoAssigned;
    private boolean active;
    private boolean optionEnabled;
    private boolean flagged;
    private boolean urgent;

    public TaskListAdapterModel() {
    }

    public TaskListAdapterModel(int type, TaskMetaData task) {
        this.type = type;
        this.task = task;
    }

    public TaskListAdapterModel(int type, int index, ArrayList<String> priorityIds, TaskMetaData task) {
        this(type, task);
        this.index = index;
        this.priorityIds = priorityIds;
    }

    public TaskListAdapterModel(int type, TaskMetaData task, String sortKey) {
        this(type, task);
        this.sortKey = sortKey;
    }

    public int getType() {
        return type;
    }

    public TaskMetaData getTask() {
        return task;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<String> getPriorityIds() {
        return priorityIds;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getStickyHeader() {
        return stickyHeader;
    }

    public void setStickyHeader(String value) {
        stickyHeader = value;
    }

    public String getTitle() {
        return formName;
    }

    public void setTitle(String value) {
        formName = value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String value) {
        subtitle = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getTaskName() {
        return col1;
    }

    public void setTaskName(String value) {
        col1 = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String value) {
        note = value;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String value) {
        details = value;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String value) {
        formName = value;
    }

    public String getCanonicalName() {
        return canonicalName;
    }

    public void setCanonicalName(String value) {
        canonicalName = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        category = value;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String value) {
        categoryLabel = value;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String value) {
        subCategory = value;
    }

    public String getTaskCategory() {
        return taskCategory;
    }

    public void setTaskCategory(String value) {
        taskCategory = value;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String value) {
        taskKey = value;
    }

    public String getTaskLabel() {
        return taskLabel;
    }

    public void setTaskLabel(String value) {
        taskLabel = value;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String value) {
        referenceId = value;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        number = value;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String value) {
        territory = value;
    }

    public String getUnqId() {
        return unqId;
    }

    public void setUnqId(String value) {
        unqId = value;
    }

    public String getCol1() {
        return col1;
    }

    public void setCol1(String value) {
        col1 = value;
    }

    public String getCol2() {
        return col2;
    }

    public void setCol2(String value) {
        col2 = value;
    }

    public String getCol3() {
        return col3;
    }

    public void setCol3(String value) {
        col3 = value;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String value) {
        phone = value;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        email = value;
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

    public String getAddressState() {
        return addressState;
    }

    public void setAddressState(String value) {
        addressState = value;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String value) {
        taskId = value;
    }

    public String getState() {
        return state;
    }

    public void setState(String value) {
        state = value;
    }

    public String getStateName() {
        return stateLabel;
    }

    public void setStateName(String value) {
        stateLabel = value;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String value) {
        taskState = value;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String value) {
        statusId = value;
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

    public String getStateLabel() {
        return stateLabel;
    }

    public void setStateLabel(String value) {
        stateLabel = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String value) {
        time = value;
    }

    public String getHeaderTime() {
        return description;
    }

    public void setHeaderTime(String value) {
        description = value;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public void setTimeLabel(String value) {
        timeLabel = value;
    }

    public String getBlankLabel() {
        return blankLabel;
    }

    public void setBlankLabel(String value) {
        blankLabel = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        date = value;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String value) {
        displayDate = value;
    }

    public String getCompletedTime() {
        return completedTime;
    }

    public void setCompletedTime(String value) {
        completedTime = value;
    }

    public String getAssignTime() {
        return time;
    }

    public void setAssignTime(String value) {
        time = value;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int value) {
        priority = value;
    }

    public int getPriorityIndex() {
        return priority;
    }

    public void setPriorityIndex(int value) {
        priority = value;
    }

    public String getHoldLabel() {
        return holdLabel;
    }

    public void setHoldLabel(String value) {
        holdLabel = value;
    }

    public boolean getHoldAvailable() {
        return holdAvailable;
    }

    public void setHoldAvailable(boolean value) {
        holdAvailable = value;
    }

    public String getReturnLabel() {
        return returnLabel;
    }

    public void setReturnLabel(String value) {
        returnLabel = value;
    }

    public boolean getReturnAvailable() {
        return returnAvailable;
    }

    public void setReturnAvailable(boolean value) {
        returnAvailable = value;
    }

    public String getFinishLabel() {
        return finishLabel;
    }

    public void setFinishLabel(String value) {
        finishLabel = value;
    }

    public boolean getFinishAvailable() {
        return finishAvailable;
    }

    public void setFinishAvailable(boolean value) {
        finishAvailable = value;
    }

    public String getMoveLabel() {
        return moveLabel;
    }

    public void setMoveLabel(String value) {
        moveLabel = value;
    }

    public boolean getMoveAvailable() {
        return moveAvailable;
    }

    public void setMoveAvailable(boolean value) {
        moveAvailable = value;
    }

    public String getPrimaryLabel() {
        return primaryLabel;
    }

    public void setPrimaryLabel(String value) {
        primaryLabel = value;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    public void setSecondaryLabel(String value) {
        secondaryLabel = value;
    }

    public String getTertiaryLabel() {
        return tertiaryLabel;
    }

    public void setTertiaryLabel(String value) {
        tertiaryLabel = value;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String value) {
        extraValue = value;
    }

    public boolean getDeleteAllowed() {
        return deleteAllowed;
    }

    public void setDeleteAllowed(boolean value) {
        deleteAllowed = value;
    }

    public boolean getRetrieveVisible() {
        return retrieveVisible;
    }

    public void setRetrieveVisible(boolean value) {
        retrieveVisible = value;
    }

    public boolean getCreatedByMe() {
        return createdByMe;
    }

    public void setCreatedByMe(boolean value) {
        createdByMe = value;
    }

    public OrderTaskData getOrderTask() {
        return orderTask;
    }

    public void setOrderTask(OrderTaskData value) {
        orderTask = value;
    }

    public boolean isPrimaryAvailable() {
        return primaryAvailable;
    }

    public void setPrimaryAvailable(boolean value) {
        primaryAvailable = value;
    }

    public boolean isSecondaryAvailable() {
        return secondaryAvailable;
    }

    public void setSecondaryAvailable(boolean value) {
        secondaryAvailable = value;
    }

    public boolean isTertiaryAvailable() {
        return tertiaryAvailable;
    }

    public void setTertiaryAvailable(boolean value) {
        tertiaryAvailable = value;
    }

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean value) {
        manual = value;
    }

    public boolean isAutoAssigned() {
        return autoAssigned;
    }

    public void setAutoAssigned(boolean value) {
        autoAssigned = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        active = value;
    }

    public boolean isOptionEnabled() {
        return optionEnabled;
    }

    public void setOptionEnabled(boolean value) {
        optionEnabled = value;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean value) {
        flagged = value;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean value) {
        urgent = value;
    }

    public String getHeader() {
        return stickyHeader;
    }

    public void setHeader(String value) {
        stickyHeader = value;
    }

    public String getSectionLabel() {
        return stickyHeader;
    }

    public String sectionTitle() {
        return stickyHeader;
    }

    /** The section title, as the meeting list names it. */
    public String b() {
        return stickyHeader;
    }

    public String getSectionName() {
        return stickyHeader;
    }

    public String heading() {
        return formName;
    }

    public String subtitle() {
        return col2;
    }

    public String description() {
        return description;
    }

    public String getColumn1() {
        return col1;
    }

    public void setColumn1(String value) {
        col1 = value;
    }

    public String getColumn2() {
        return col2;
    }

    public void setColumn2(String value) {
        col2 = value;
    }

    public String getColumn3() {
        return col3;
    }

    public void setColumn3(String value) {
        col3 = value;
    }

    public String getPriorityCol1() {
        return col1;
    }

    public void setPriorityCol1(String value) {
        col1 = value;
    }

    public String getPriorityCol2() {
        return col2;
    }

    public void setPriorityCol2(String value) {
        col2 = value;
    }

    public String getPriorityCol3() {
        return col3;
    }

    public void setPriorityCol3(String value) {
        col3 = value;
    }

    public String getPriority1() {
        return col1;
    }

    public void setPriority1(String value) {
        col1 = value;
    }

    public String getPriority2() {
        return col2;
    }

    public void setPriority2(String value) {
        col2 = value;
    }

    public String getPriority3() {
        return col3;
    }

    public void setPriority3(String value) {
        col3 = value;
    }

    public String getPrimaryInfo() {
        return col1;
    }

    public String getSecondaryInfo() {
        return col2;
    }

    public String phone() {
        return phone;
    }

    public void setPhoneText(String value) {
        phone = value;
    }

    public String getMobileNumber() {
        return phone;
    }

    public void setEmailText(String value) {
        email = value;
    }

    public String getEmailId() {
        return email;
    }

    public String address() {
        return address;
    }

    public void setAddressText(String value) {
        address = value;
    }

    public String getAddressDetail() {
        return address;
    }

    public String addressCode() {
        return addressCode;
    }

    public String addressState() {
        return addressState;
    }

    public void setTaskIdText(String value) {
        taskId = value;
    }

    public void setTaskIdLabel(String value) {
        taskId = value;
    }

    public String label() {
        return col1;
    }

    public void setWorkflowLabel(String value) {
        stateLabel = value;
    }

    public String getFlowLabel() {
        return stateLabel;
    }

    public void setFlowLabel(String value) {
        stateLabel = value;
    }

    public String getDisplayTime() {
        return time;
    }

    public void setTimeText(String value) {
        time = value;
    }

    public void setDisplayTime(String value) {
        setTimeText(value);
    }

    public void setTaskTime(String value) {
        time = value;
    }

    public int getPriorityLevel() {
        return priority;
    }

    public void setHoldEnabled(boolean value) {
        holdAvailable = value;
    }

    public void setHoldVisible(boolean value) {
        holdAvailable = value;
    }

    public void setReturnEnabled(boolean value) {
        returnAvailable = value;
    }

    public void setReturnVisible(boolean value) {
        returnAvailable = value;
    }

    public void setFinishEnabled(boolean value) {
        finishAvailable = value;
    }

    public void setFinishVisible(boolean value) {
        finishAvailable = value;
    }

    public void setPrimaryEnabled(boolean value) {
        primaryAvailable = value;
    }

    public void setSecondaryEnabled(boolean value) {
        secondaryAvailable = value;
    }

    public void setTertiaryEnabled(boolean value) {
        tertiaryAvailable = value;
    }

    public boolean hasStartAction() {
        return primaryAvailable;
    }

    public String getStartActionLabel() {
        return primaryLabel;
    }

    public boolean hasSecondaryAction() {
        return secondaryAvailable;
    }

    public String getSecondaryActionLabel() {
        return secondaryLabel;
    }

    public boolean hasExtraValue() {
        return extraValue != null && !extraValue.isEmpty();
    }

    public void setCanDelete(boolean value) {
        deleteAllowed = value;
    }

    public void setDeletable(boolean value) {
        deleteAllowed = value;
    }

    public void setDeleteTask(boolean value) {
        deleteAllowed = value;
    }

    public boolean isDeletable() {
        return deleteAllowed;
    }

    public boolean isDeleteTaskAllowed() {
        return deleteAllowed;
    }

    public void setDeleteTaskAllowed(boolean value) {
        deleteAllowed = value;
    }

    public void setRetrievable(boolean value) {
        retrieveVisible = value;
    }

    public boolean isTaskRetrieval() {
        return retrieveVisible;
    }

    public void setOrderTaskData(OrderTaskData value) {
        orderTask = value;
    }

    // The new-task lists' names: the finish action, the manual flag from the task's is_manual,
    // and the three text lines (column1..3; the first two are also the group and model lines).
    public boolean isActionVisible() {
        return finishAvailable;
    }

    public String getActionLabel() {
        return finishLabel;
    }

    public void markAutoCreated() {
        manual = false;
    }

    public void markManualCreated() {
        manual = true;
    }

    public String getTaskGroup() {
        return col1;
    }

    public String getTaskModel() {
        return col2;
    }

    public String firstLineText() {
        return col1;
    }

    public String secondLineText() {
        return col2;
    }

    public String thirdLineText() {
        return col3;
    }

}
