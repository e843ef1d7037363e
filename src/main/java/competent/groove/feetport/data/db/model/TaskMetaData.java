package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored TaskMetaData. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by unq_id.
 */
public class TaskMetaData extends RealmObject {

    private Date assign_date;
    private String action;
    private String lat_long;
    private double distance;
    private int next_state;
    private Date mark_complete_time;
    private Date finish_time;
    private String beat_item_unq_id;
    private Date f_scheduled_date;
    private String scheduler_data;
    private String created_by_type;
    private String ac_collection_data;
    private int total_fields;
    private int total_filled_fields;
    private RealmList<TaskPageInfo> taskPageInfo;
    private int task_status;
    private boolean send_quotation;
    private Date today_route;
    private int shortest_route;
    private String ocr_library_hits;
    private Date priority;
    private boolean is_task_viewed;
    private boolean is_task_saved;
    private boolean is_kiosk;
    private Date f_completed_date;
    private String state_name;
    private String version;
    private String finish_location;
    private long check_in_time;
    private boolean is_meeting;
    private Date meeting_end_time;
    private String title;
    private String tags;
    private Integer comments_count;
    private String field_id;
    private String created_by_full_name;
    private String modified_by_full_name;
    private String assigned_user_full_name;
    @PrimaryKey
    private String unq_id;
    private int state;
    private int stage;
    private String territory;
    private String form_id;
    private long id;
    private RealmList<TaskData> data;
    private int completed_stages;
    private String chatId;
    private long parent_id;
    private boolean is_m_here_enable;
    private String is_manual;
    private String form_settings;
    private String created_by;
    private int queue;
    private String callTracking;
    private String workflow;
    private String address_fields;
    private String start_time;
    private String process_time;
    private String location;
    private String is_completed;
    private String is_location_enable;
    private String form_canonical_name;
    private String form_code;
    private String f_initiate_date;
    private String latitude;
    private String longitude;
    private String col_unq_id;
    private String item;
    private String timeRange;
    private String summary;
    private String reminder;
    private String meeting;
    private String checkIn;
    private String customerId;
    private String customerCode;
    private String notes;
    private String ownerName;
    private String owner;
    private String subject;
    private String kind;
    private String status;
    private String source;
    private int is_task_locked;
    private long sync_time;

    public final String getUnq_id() {
        return unq_id;
    }

    public final int getState() {
        return state;
    }

    public final int getStage() {
        return stage;
    }

    public final String getTerritory() {
        return territory;
    }

    public final String getForm_id() {
        return form_id;
    }

    public final long getId() {
        return id;
    }

    public final Date getAssign_date() {
        return assign_date;
    }

    public final String getAssigned_user_full_name() {
        return assigned_user_full_name;
    }

    public final RealmList<TaskData> getData() {
        return data;
    }

    public final String getCreated_by_full_name() {
        return created_by_full_name;
    }

    public final int getCompleted_stages() {
        return completed_stages;
    }

    public final String getChatId() {
        return chatId;
    }

    public final Date getF_scheduled_date() {
        return f_scheduled_date;
    }

    public final Date getPriority() {
        return priority;
    }

    public final String getTags() {
        return tags;
    }

    public final long getParent_id() {
        return parent_id;
    }


    public final String getScheduler_data() {
        return scheduler_data;
    }


    public final Date getF_completed_date() {
        return f_completed_date;
    }

    public final String getForm_settings() {
        return form_settings;
    }

    public final String getCreated_by() {
        return created_by;
    }

    public final Integer getComments_count() {
        return comments_count;
    }

    public final int getQueue() {
        return queue;
    }

    public final String getCallTracking() {
        return callTracking;
    }

    public final String getAction() {
        return action;
    }

    public final double getDistance() {
        return distance;
    }

    public final String getWorkflow() {
        return workflow;
    }

    public final String getAddress_fields() {
        return address_fields;
    }

    public final String getTitle() {
        return title;
    }

    public final String getCreated_by_type() {
        return created_by_type;
    }

    public final String getStart_time() {
        return start_time;
    }

    public final String getProcess_time() {
        return process_time;
    }

    public final Date getMark_complete_time() {
        return mark_complete_time;
    }

    public final Date getFinish_time() {
        return finish_time;
    }

    public final String getLocation() {
        return location;
    }

    public final String getIs_completed() {
        return is_completed;
    }

    public final String getField_id() {
        return field_id;
    }

    public final String getModified_by_full_name() {
        return modified_by_full_name;
    }

    public final String getIs_location_enable() {
        return is_location_enable;
    }

    public final String getForm_canonical_name() {
        return form_canonical_name;
    }

    public final String getForm_code() {
        return form_code;
    }

    public final String getF_initiate_date() {
        return f_initiate_date;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getCol_unq_id() {
        return col_unq_id;
    }

    public final String getItem() {
        return item;
    }

    public final String getTimeRange() {
        return timeRange;
    }

    public final String getSummary() {
        return summary;
    }

    public final String getReminder() {
        return reminder;
    }

    public final String getMeeting() {
        return meeting;
    }

    public final String getCheckIn() {
        return checkIn;
    }

    public final Date getToday_route() {
        return today_route;
    }

    public final int getNext_state() {
        return next_state;
    }

    public final String getOcr_library_hits() {
        return ocr_library_hits;
    }

    public final String getVersion() {
        return version;
    }

    public final String getCustomerId() {
        return customerId;
    }

    public final String getCustomerCode() {
        return customerCode;
    }

    public final String getNotes() {
        return notes;
    }

    public final String getOwnerName() {
        return ownerName;
    }

    public final String getOwner() {
        return owner;
    }

    public final String getSubject() {
        return subject;
    }

    public final String getKind() {
        return kind;
    }

    public final String getStatus() {
        return status;
    }

    public final String getSource() {
        return source;
    }

    public final String getFinish_location() {
        return finish_location;
    }

    public final Date getMeeting_end_time() {
        return meeting_end_time;
    }

    public final RealmList<TaskPageInfo> getTaskPageInfo() {
        return taskPageInfo;
    }

    public final long getCheck_in_time() {
        return check_in_time;
    }

    public final boolean getSend_quotation() {
        return send_quotation;
    }

    public final int getTask_status() {
        return task_status;
    }

    public final int getTotal_fields() {
        return total_fields;
    }

    public final int getTotal_filled_fields() {
        return total_filled_fields;
    }

    public final boolean getIs_task_viewed() {
        return is_task_viewed;
    }

    public final int getIs_task_locked() {
        return is_task_locked;
    }

    public final long getSync_time() {
        return sync_time;
    }

    public final String getAc_collection_data() {
        return ac_collection_data;
    }

    public final String getLat_long() {
        return lat_long;
    }

    public final void setUnq_id(String unq_id) {
        this.unq_id = unq_id;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setStage(int stage) {
        this.stage = stage;
    }

    public final void setTerritory(String territory) {
        this.territory = territory;
    }

    public final void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setAssign_date(Date assign_date) {
        this.assign_date = assign_date;
    }

    public final void setAssigned_user_full_name(String assigned_user_full_name) {
        this.assigned_user_full_name = assigned_user_full_name;
    }

    public final void setData(RealmList<TaskData> data) {
        this.data = data;
    }

    public final void setCreated_by_full_name(String created_by_full_name) {
        this.created_by_full_name = created_by_full_name;
    }

    public final void setCompleted_stages(int completed_stages) {
        this.completed_stages = completed_stages;
    }

    public final void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public final void setPriority(Date priority) {
        this.priority = priority;
    }

    public final void setTags(String tags) {
        this.tags = tags;
    }

    public final void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public final void setIs_m_here_enable(boolean is_m_here_enable) {
        this.is_m_here_enable = is_m_here_enable;
    }

    public final void setScheduler_data(String scheduler_data) {
        this.scheduler_data = scheduler_data;
    }

    public final void setIs_manual(String is_manual) {
        this.is_manual = is_manual;
    }

    public final void setF_completed_date(Date f_completed_date) {
        this.f_completed_date = f_completed_date;
    }

    public final void setF_scheduled_date(Date f_scheduled_date) {
        this.f_scheduled_date = f_scheduled_date;
    }

    public final void setForm_settings(String form_settings) {
        this.form_settings = form_settings;
    }

    public final void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public final void setComments_count(Integer comments_count) {
        this.comments_count = comments_count;
    }

    public final void setQueue(int queue) {
        this.queue = queue;
    }

    public final void setCallTracking(String callTracking) {
        this.callTracking = callTracking;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public final void setAddress_fields(String address_fields) {
        this.address_fields = address_fields;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCreated_by_type(String created_by_type) {
        this.created_by_type = created_by_type;
    }

    public final void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public final void setProcess_time(String process_time) {
        this.process_time = process_time;
    }

    public final void setMark_complete_time(Date mark_complete_time) {
        this.mark_complete_time = mark_complete_time;
    }

    public final void setFinish_time(Date finish_time) {
        this.finish_time = finish_time;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setIs_completed(String is_completed) {
        this.is_completed = is_completed;
    }

    public final void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public final void setModified_by_full_name(String modified_by_full_name) {
        this.modified_by_full_name = modified_by_full_name;
    }

    public final void setIs_location_enable(String is_location_enable) {
        this.is_location_enable = is_location_enable;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setItem(String item) {
        this.item = item;
    }

    public final void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public final void setMeeting(String meeting) {
        this.meeting = meeting;
    }

    public final void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public final void setIs_meeting(boolean is_meeting) {
        this.is_meeting = is_meeting;
    }

    public final void setToday_route(Date today_route) {
        this.today_route = today_route;
    }

    public final void setNext_state(int next_state) {
        this.next_state = next_state;
    }

    public final void setOcr_library_hits(String ocr_library_hits) {
        this.ocr_library_hits = ocr_library_hits;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public final void setOwner(String owner) {
        this.owner = owner;
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setFinish_location(String finish_location) {
        this.finish_location = finish_location;
    }

    public final void setMeeting_end_time(Date meeting_end_time) {
        this.meeting_end_time = meeting_end_time;
    }

    public final void setTaskPageInfo(RealmList<TaskPageInfo> taskPageInfo) {
        this.taskPageInfo = taskPageInfo;
    }

    public final void setCheck_in_time(long check_in_time) {
        this.check_in_time = check_in_time;
    }

    public final void setSend_quotation(boolean send_quotation) {
        this.send_quotation = send_quotation;
    }

    public final void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public final void setTotal_fields(int total_fields) {
        this.total_fields = total_fields;
    }

    public final void setTotal_filled_fields(int total_filled_fields) {
        this.total_filled_fields = total_filled_fields;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setIs_task_viewed(boolean is_task_viewed) {
        this.is_task_viewed = is_task_viewed;
    }

    public final void setIs_task_locked(int is_task_locked) {
        this.is_task_locked = is_task_locked;
    }

    public final void setSync_time(long sync_time) {
        this.sync_time = sync_time;
    }

    public final void setAc_collection_data(String ac_collection_data) {
        this.ac_collection_data = ac_collection_data;
    }

    public final void setLat_long(String lat_long) {
        this.lat_long = lat_long;
    }

    public final void setIs_kiosk(boolean is_kiosk) {
        this.is_kiosk = is_kiosk;
    }

    public final boolean is_kiosk() {
        return is_kiosk;
    }

    public final boolean is_task_saved() {
        return is_task_saved;
    }

    public final boolean is_meeting() {
        return is_meeting;
    }

    public final boolean is_m_here_enable() {
        return is_m_here_enable;
    }

    public final String is_manual() {
        return is_manual;
    }

    public final void set_completed(String is_completed) {
        this.is_completed = is_completed;
    }

    public final int is_task_locked() {
        return is_task_locked;
    }

    public final boolean get_m_here_enable() {
        return is_m_here_enable;
    }

    public final void set_m_here_enable(boolean is_m_here_enable) {
        this.is_m_here_enable = is_m_here_enable;
    }

    public final String get_location_enable() {
        return is_location_enable;
    }

    public final void set_location_enable(String is_location_enable) {
        this.is_location_enable = is_location_enable;
    }

    public final boolean get_task_viewed() {
        return is_task_viewed;
    }

    public final void set_task_viewed(boolean is_task_viewed) {
        this.is_task_viewed = is_task_viewed;
    }

    public final void set_task_locked(int is_task_locked) {
        this.is_task_locked = is_task_locked;
    }

    public final boolean is_task_viewed() {
        return is_task_viewed;
    }

    public final boolean get_meeting() {
        return is_meeting;
    }

    public final void set_meeting(boolean is_meeting) {
        this.is_meeting = is_meeting;
    }
}
