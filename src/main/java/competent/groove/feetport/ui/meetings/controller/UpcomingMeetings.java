/*
 * Presents meeting and task lists to a MeetingTaskView. loadMeetings picks tasks from the
 * DataManager, sorts them into upcoming or past by comparing now with each end time and stage, and
 * passes one list to buildTaskList. buildTaskList turns each TaskMetaData into a
 * TaskListAdapterModel: workflow buttons, a date header, priority columns, task id, retrieval
 * window, phone and address. loadScheduledMeetings does the same kind of split for
 * NewMeetingSchedule records and fills three groups for showMeetingGroups. loadMeetings writes
 * showTaskId and buildTaskList reads it, so loadMeetings must run first. Most steps catch and
 * print their own exceptions, so a failing lookup usually leaves a row partly filled rather than
 * stopping the load.
 */
package competent.groove.feetport.ui.meetings.controller;

import android.app.Activity;
import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.CollectionSearchedData;
import competent.groove.feetport.data.db.model.FormGeneralSettings;
import competent.groove.feetport.data.db.model.FormSettings;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.db.model.FormsFieldsPriority;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.TaskData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.meetings.listener.MeetingTaskView;
import competent.groove.feetport.ui.meetings.model.NewMeetingsModel;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.MediaCounter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Constructor injection supplies the data, prefs and context. The FormData field is filled by
 * field injection, so it is only usable after injection has finished.
 */
public final class UpcomingMeetings extends BasePresenter<MeetingTaskView> {

    /**
     * The only source of form metadata for the show-task-id check in loadMeetings. Inside that
     * method a local variable of the same name hides this field, which is why the code reaches it
     * through getFormSettings().
     */
    @Inject
    public FormData formSettings;
    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;
    private Context context;
    /**
     * Starts false and is only ever set to true, inside loadMeetings. Once one load sees the flag
     * enabled, later loads on the same presenter keep showing task ids even if the setting
     * changes.
     */
    private boolean showTaskId = false;

    @Inject
    public UpcomingMeetings(DataManager dataManager, PrefsDataManager prefsDataManager, Context context) {
        this.dataManager = dataManager;
        this.prefsDataManager = prefsDataManager;
        this.context =context;
    }


    public FormData getFormSettings() {
        return formSettings;
    }






    /**
     * type "upcoming" (any case) shows the upcoming list, and any other value shows the past list.
     * isDone only matters for the past list. filter "all_meetings" or "customer_collection" picks
     * the source; any other filter, including null, leaves the list empty, so the view gets an
     * empty list. A null type throws at the type check, the outer catch takes it, and the view
     * receives nothing.
     */
    public  void loadMeetings( String type,String filter,Activity activity,boolean isDone) {

        try {

            ArrayList<TaskMetaData> meetingsList = new ArrayList<>();



            if ("all_meetings".equalsIgnoreCase(filter)){

                // The list is replaced here rather than added to, and it may come back null, which
                // the check further down handles.
                meetingsList = dataManager.getRouteList();

            }else if ("customer_collection".equalsIgnoreCase(filter)){

                try {

                    // Keeps only the route tasks that belong to the collection of the beat plan
                    // item carried in the calling activity's intent. Matching is by task unique
                    // id.
                    ArrayList<TaskMetaData>  taskMetaDataArrayList = dataManager.getRouteList();

                    try {

                        // If the intent has no beat plan item, the first getter call throws. The
                        // inner catch absorbs it, so meetingsList stays empty and an empty list is
                        // shown.
                        BeatPlanItem beatPlanItem = (BeatPlanItem) activity.getIntent().getParcelableExtra(AppConstants.INSTANCE.getBeatPlanItemKey());

                        Timber.d("dataModel beat item id "+beatPlanItem.getBeatItemId());
                        Timber.d("dataModel get collection name "+beatPlanItem.getCollectionName());

                        ArrayList<CollectionSearchedData> collectionSearchedDataArrayList =
                                dataManager.getCollections(
                                        beatPlanItem.getCollectionName(),beatPlanItem.getBeatItemId());

                        Timber.d("dataModel get collectionSearchedDataArrayList "+collectionSearchedDataArrayList.size());

                        // Holds the task unique ids of the collection rows. contains is a linear
                        // search, so the filter costs route size times collection size.
                        ArrayList<String> uniqueIdten = new ArrayList<>();

                        for (int i=0; i<collectionSearchedDataArrayList.size(); i++) {
                            uniqueIdten.add(collectionSearchedDataArrayList.get(i).getTask_unq_id());

                        }
                        // The result follows route order, and each route task is added at most
                        // once even if its id repeats in the collection. Example: collection ids
                        // [A, B, A] and route tasks [C, B, A] give [B, A].
                        for (int i=0; i<taskMetaDataArrayList.size();i++) {
                            if (uniqueIdten.contains(taskMetaDataArrayList.get(i).getUnq_id())) {
                                meetingsList.add(taskMetaDataArrayList.get(i));
                            }
                        }


                        Timber.d("dataModel meetingsList "+meetingsList.size());

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            try {
                // The settings are read twice. The first read only checks that the flag is
                // non-null. The second compares it with "true" case-sensitively, unlike the
                // case-insensitive checks used elsewhere. An empty form_settings list or missing
                // metadata throws here, and the catch leaves showTaskId as it was.
                FormsMetaData formsMetaData = getFormSettings().loadFormsMetaData();
                FormSettings formSettings = formsMetaData.getForm_settings().get(0);
                FormGeneralSettings formGeneralSettings = formSettings.getGeneral();

                if (formGeneralSettings.is_show_task_id() != null) {
                    FormsMetaData formsMetaData1 = getFormSettings().loadFormsMetaData();
                    FormSettings formSettings1 = formsMetaData1.getForm_settings().get(0);
                    FormGeneralSettings formGeneralSettings1 = formSettings1.getGeneral();
                    if ("true".equals(formGeneralSettings1.is_show_task_id())) {
                        showTaskId = true;

                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }




            // meetingsList can only be null when getRouteList returned null. In that case no list
            // is sent to the view.
            if (meetingsList != null) {

                ArrayList<TaskMetaData> pastMeetingsList = new ArrayList<>();

                ArrayList<TaskMetaData> upcomingMeetingsList = new ArrayList<>();

                for (int i=0;i<meetingsList.size();i++) {

                    if (meetingsList.get(i) != null) {
                        // A fresh "now" is taken for each task, so a task whose end time falls
                        // during the loop is judged against the later instant.
                        Date date = new Date();

                        Timber.d("meetings date " + date + " end time " + meetingsList.get(i).getMeeting_end_time());

                        // Date.before throws on a null end time, and the outer catch then abandons
                        // the whole load, so no list is shown. For tasks that have not ended, only
                        // the listed stages become upcoming, COMPLETED_TASK_STAGE becomes past, and any other
                        // stage is dropped.
                        if (date.before(meetingsList.get(i).getMeeting_end_time())) {

                            int stage = meetingsList.get(i).getStage();

                            if (stage == AppConstants.INSTANCE.getPendingMeetingStage() || meetingsList.get(i).getStage() == AppConstants.INSTANCE.getScheduledMeetingStage() || meetingsList.get(i).getStage() == AppConstants.INSTANCE.getStartedMeetingStage()) {
                                upcomingMeetingsList.add(meetingsList.get(i));
                            }else if (meetingsList.get(i).getStage() == AppConstants.INSTANCE.getCompletedMeetingStage()){

                                pastMeetingsList.add(meetingsList.get(i));

                            }

                        } else {

                            // Tasks whose end time has passed go to past unless they are rejected
                            // or deleted, whatever their stage. Example: a pending task that ended
                            // an hour ago is shown as past, not upcoming.
                            if (meetingsList.get(i).getStage() == AppConstants.INSTANCE.getRejectedStage() || meetingsList.get(i).getStage() == AppConstants.INSTANCE.getDeletedMeetingStage()) {

                                // dont add
                            }else {

                                pastMeetingsList.add(meetingsList.get(i));

                            }

                        }

                    }





                }

                // This compares type with "upcoming"; a null type throws and ends the load without
                // a view call.
                if (type.equalsIgnoreCase("upcoming")) {


                    buildTaskList(upcomingMeetingsList);

                } else {

                    Timber.d("notDone  "+isDone);

                    // With isDone set, past tasks at stage COMPLETED_TASK_STAGE are removed before display.
                    if (isDone) {
                        // Example: past holds [completed, expired pending, expired started]. With
                        // isDone set, only the expired pending and expired started tasks are
                        // shown.
                        ArrayList<TaskMetaData> notDoneList = new ArrayList<>();

                        for (int i = 0; i < pastMeetingsList.size(); i++) {
                            if (pastMeetingsList.get(i).getStage() != AppConstants.INSTANCE.getCompletedMeetingStage()) {
                                notDoneList.add(pastMeetingsList.get(i));
                            }
                        }
                        Timber.d("notDone  list "+notDoneList.size());

                        buildTaskList(notDoneList);
                    }else {
                        Timber.d("notDone  pastMeetingsList "+pastMeetingsList.size());
                        buildTaskList(pastMeetingsList);
                    }

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * A non-empty filter loads schedules for that filter, and null or "" loads the route plan
     * meetings. A null list from either call throws at size(), outside any catch, so the exception
     * reaches the caller.
     */
    public void loadScheduledMeetings(String filter) {

        ArrayList<NewMeetingSchedule> meetingScheduleList = new ArrayList<>();



        if (filter != null && filter.length() !=0){


            meetingScheduleList = dataManager.getNewMeetingSchedules(filter);

        }else {

            meetingScheduleList = dataManager.getRoutePlanMeetings();

        }







        ArrayList<NewMeetingsModel> pastMeetings = new ArrayList<>();

        ArrayList<NewMeetingsModel> upcomingMeetingsList = new ArrayList<>();

        ArrayList<NewMeetingsModel> todayMeetings = new ArrayList<>();

        for (int i=0;i<meetingScheduleList.size();i++) {

            try {
                // One model is built per schedule entry. If any step throws, for example through
                // null meeting data or a null task, the model is added to none of the three
                // groups, because the add to the first group comes last in the try.
                NewMeetingsModel newMeetingsModel = new NewMeetingsModel();

                if (meetingScheduleList.get(i) != null) {
                    Date date = new Date();


                    Timber.d("meetings date " + date + " end time " + DateUtils.INSTANCE.parseIsoDateDefaultZone(meetingScheduleList.get(i).getmMeetingData().getTime_to()));


                    newMeetingsModel.setUnqId(meetingScheduleList.get(i).getmMeetingData().getUnq_id());
                    // Appending "" turns a null address or name into the text "null" instead of
                    // leaving it null.
                    newMeetingsModel.setAddress(meetingScheduleList.get(i).getmMeetingData().getAddress() +"");
                    newMeetingsModel.setName(meetingScheduleList.get(i).getmMeetingData().getName() +"");


                    // The displayed times come from the schedule's own start and to times, not
                    // from the meeting data's time_to used in the log line above. dateTime becomes
                    // "date • from • to".
                    String toTime = DateUtils.INSTANCE.formatIsoAsTime12hUtc(meetingScheduleList.get(i).getTo_time());

                    String fromTime = DateUtils.INSTANCE.formatIsoAsTime12hUtc(meetingScheduleList.get(i).getStart_time());
                    String _date = DateUtils.INSTANCE.formatIsoAsShortDate(meetingScheduleList.get(i).getStart_time());

                    newMeetingsModel.setDateTime(_date + " • " + fromTime + " • " + toTime +"");

                    // Both day and month are derived from the short date, but only the day is
                    // stored on the model.
                    String day = DateUtils.INSTANCE.extractDayFromShortDate(_date);
                    String month = DateUtils.INSTANCE.extractMonthName(_date);

                    newMeetingsModel.setDay(day);
                    newMeetingsModel.setActivity(meetingScheduleList.get(i).getmMeetingData().getActivity());
                    newMeetingsModel.setTitle(meetingScheduleList.get(i).getmMeetingData().getTitle());




                    // This compares now with the meeting's date field, not its end time. Future
                    // meetings at the listed stages go to the today group and COMPLETED_TASK_STAGE goes to past.
                    // A null stage leaves the model only in the first group.
                    if (date.before(DateUtils.INSTANCE.parseIsoDateDefaultZone(meetingScheduleList.get(i).getmMeetingData().getDate()))) {

                        Integer stage = meetingScheduleList.get(i).getTask().getStage();

                        if (stage != null && (stage == AppConstants.INSTANCE.getPendingMeetingStage() || stage == AppConstants.INSTANCE.getScheduledMeetingStage())) {
                            todayMeetings.add(newMeetingsModel);
                        }else if (stage != null && stage == AppConstants.INSTANCE.getStartedMeetingStage()){

                            todayMeetings.add(newMeetingsModel);
                        }else if (stage != null && stage == AppConstants.INSTANCE.getCompletedMeetingStage()){

                            pastMeetings.add(newMeetingsModel);

                        }

                    } else {

                        // In this branch a null stage is kept as past, because the drop condition
                        // needs a non-null rejected or deleted stage.
                        Integer stage = meetingScheduleList.get(i).getTask().getStage();

                        if (stage != null && (stage == AppConstants.INSTANCE.getRejectedStage() || stage == AppConstants.INSTANCE.getDeletedMeetingStage())) {

                            // dont add
                        }else {

                            pastMeetings.add(newMeetingsModel);

                        }

                    }

                }


                // Every model that built without an exception lands in the first group, whatever
                // its date or stage, so it also holds everything in the other two. A null schedule
                // entry skips all setters and still adds an empty model here.
                upcomingMeetingsList.add(newMeetingsModel);
            }catch (Exception e){
                e.printStackTrace();
            }



        }




        ((MeetingTaskView) getMvpView()).showMeetingGroups(upcomingMeetingsList,todayMeetings,pastMeetings);




    }


    /**
     * Produces one model per task, in the same order, so the view receives two index-aligned
     * lists. Each section has its own try, so a failed section leaves only its fields unset on
     * that row.
     */
    private void buildTaskList(ArrayList<TaskMetaData> taskMetaDataArrayList) {
        ArrayList<TaskListAdapterModel> modelList = new ArrayList<>();

        // Kept across iterations: a failed lookup leaves the previous task's values in place
        WorkFlow workflowdata = null;
        FormsMetaData formsMetaData = null;
        RealmList<FormsFieldsPriority> priorityFieldsList = null;

        for (         int i =0 ; i <taskMetaDataArrayList.size();i++){

            try {
                // Lookups for a task's priority fields, form metadata and workflow, with the
                // workflow keyed by the task state as text. They run in this order inside one try,
                // so if an earlier lookup throws, the later ones also keep the previous task's
                // values.
                priorityFieldsList = dataManager.getFormsFieldsPriority(taskMetaDataArrayList.get(i).getForm_id());
                formsMetaData = dataManager.getFormsMetaByForm(taskMetaDataArrayList.get(i).getForm_id());
                workflowdata = dataManager.getWorkFlow("" + taskMetaDataArrayList.get(i).getState());
            }catch (Exception e){
                e.printStackTrace();
            }

            // A new model per task, so labels and flags set for one task never carry over to the
            // next.
            TaskListAdapterModel model12 = new TaskListAdapterModel();




            try
            {
                Timber.i("getworkflowdata  "+workflowdata);
                if (workflowdata!=null){

                    // Scans the workflow's allowed moves for the finish, hold and return actions,
                    // matched case-insensitively. If an action appears more than once, the last
                    // entry wins. Availability is true only for an avail value of "true" in any
                    // case.
                    for (int k=0;k<workflowdata.getTask_movement_to().size();k++){



                        if(AppConstants.INSTANCE.getFinishStatus().equalsIgnoreCase(workflowdata.getTask_movement_to().get(k).getAction())){
                            model12.setFinishLabel(workflowdata.getTask_movement_to().get(k).getLabel());
                            model12.setFinishAvailable("true".equalsIgnoreCase(workflowdata.getTask_movement_to().get(k).getAvail()));


                        }else if (AppConstants.INSTANCE.getHoldStatus().equalsIgnoreCase(workflowdata.getTask_movement_to().get(k).getAction())) {

                            model12.setHoldLabel(workflowdata.getTask_movement_to().get(k).getLabel());
                            model12.setHoldAvailable("true".equalsIgnoreCase(workflowdata.getTask_movement_to().get(k).getAvail()));

                        }else if (AppConstants.INSTANCE.getReturnStatus().equalsIgnoreCase(workflowdata.getTask_movement_to().get(k).getAction())){


                            model12.setReturnLabel(workflowdata.getTask_movement_to().get(k).getLabel());
                            model12.setReturnAvailable("true".equalsIgnoreCase(workflowdata.getTask_movement_to().get(k).getAvail()));


                        }

                    }

                    model12.setWorkflowLabel(workflowdata.getLabel());


                    // A row becomes deletable only if some workflow action is "delete-task" and
                    // both form checks pass for the workflow's auto_id. Both checks return true
                    // when they throw, so with null form metadata a row with a delete action is
                    // deletable.
                    if (workflowdata.getAction() != null) {
                        for (int k = 0; k < workflowdata.getAction().size(); k++) {

                            if ("delete-task".equalsIgnoreCase(workflowdata.getAction().get(k).getAction())
                                    && isManualEntryAllowed(formsMetaData, workflowdata.getAuto_id())
                                    && isDeleteAllowed(formsMetaData, workflowdata.getAuto_id())) {
                                model12.setDeletable(true);
                                break;
                            }


                        }

                    }



                }



            }catch (Exception e){
                e.printStackTrace();
            }



            try {
                // The assign date is overwritten by the meeting end time straight away, so the
                // header and time always come from the end time. The assign date is used only if
                // that getter throws.
                Date assign_date = taskMetaDataArrayList.get(i).getAssign_date();

                try {
                    assign_date = taskMetaDataArrayList.get(i).getMeeting_end_time();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }


                // The header is chosen by text equality between formatted dates, so a match needs
                // the formatters to give the same pattern. Example: an end time that formats the
                // same as formatDateOffsetDays(1) gets the tomorrow label; anything other than
                // today, yesterday or tomorrow shows the formatted date itself.
                final String date_1 =DateUtils.INSTANCE.formatDayMonthYearShort(assign_date);

                final String current_date_1 =DateUtils.INSTANCE.currentDayMonthYear();
                final String yesterday_date_1 =DateUtils.INSTANCE.yesterdayShortString();
                final String tomorrow_date_1 =DateUtils.INSTANCE.formatDateOffsetDays(1);
                Timber.d("prepareModelData  date "+date_1+"  current_date  "+current_date_1);

                if(date_1.trim().equalsIgnoreCase(current_date_1.trim())){
                    model12.setStickyHeader(""+context.getResources().getString(R.string.sticky_header_for_today_task));



                }
                else {
                    if (date_1.trim().equalsIgnoreCase(yesterday_date_1.trim()))
                    {
                        model12.setStickyHeader(""+context.getResources().getString(R.string.sticky_header_for_yesterday_task));



                    }else if (date_1.trim().equalsIgnoreCase(tomorrow_date_1.trim())){
                        model12.setStickyHeader(""+context.getResources().getString(R.string.sticky_header_for_tomorrow_task));


                    }else {

                        model12.setStickyHeader(date_1);
                    }
                }
                String time = DateUtils.INSTANCE.formatTime12h(assign_date);
                model12.setTime(time);

            }catch (Exception e){
                e.printStackTrace();
            }

            RealmList<FormsFieldsPriority> priorityList;



            try
            {
                // A null priority list throws at size(). The catch then skips all three columns
                // and the default label, since they share this try.
                priorityList = priorityFieldsList;

                // Column 1 holds the value of the first priority field for this task, and column 2
                // the second; a null value becomes "".
                if(priorityList.size() != 0){

                    String field = dataManager.getTaskColumn(priorityList.get(0).getCol(),taskMetaDataArrayList.get(i).getUnq_id());

                    if (field == null) {
                        model12.setPriorityCol1("");
                    } else {
                        model12.setPriorityCol1( field);
                    }

                }

                if(priorityList.size() > 1){
                    String field = dataManager.getTaskColumn(priorityList.get(1).getCol(),taskMetaDataArrayList.get(i).getUnq_id());

                    if (field == null) {
                        model12.setPriorityCol2("");
                    } else {
                        model12.setPriorityCol2(field);

                    }

                }

                // Column 3 joins the non-empty values of the third and later priority fields, each
                // followed by formattedOutput, and then cuts the text at the last " • ". Example,
                // if formattedOutput is " • ": values X and Y give "X • Y • ", which becomes "X •
                // Y".
                if (priorityList.size() > 2) {

                    String formattedOutput = MediaCounter.instance.formatLarge(" • ");
                    String outputString = "";
                    for(int l = 2; l<priorityList.size();l++){
                        String priority_col = priorityList.get(l).getCol();

                        String field = dataManager.getTaskColumn(priority_col,taskMetaDataArrayList.get(i).getUnq_id());

                        if(field != null && !field.isEmpty())
                            outputString+=field+formattedOutput;

                    }

                    try {
                        if (outputString != null && !outputString.isEmpty()) {
                            outputString =
                                    outputString.substring(0, ((String) outputString).lastIndexOf(" • "));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    model12.setPriorityCol3(outputString);

                }


                Timber.d("Priortiy list col1 "+model12.getPriorityCol1());
                Timber.d("Priortiy list col2 "+model12.getPriorityCol2());
                Timber.d("Priortiy list col3  "+model12.getPriorityCol3());
                Timber.d("taskiddd id 111 "+taskMetaDataArrayList.get(i).getId());
                // When all three columns are empty, column 1 falls back to the default label
                // followed by the task id. Example: id 42 gives the label text ending in 42.
                if (model12.getPriorityCol1().length() == 0 &&
                        model12.getPriorityCol2().length() == 0 &&
                        model12.getPriorityCol3().length() ==0 ){
                    String default_label = context.getResources().getString(R.string.default_label);
                    model12.setPriorityCol1(default_label+taskMetaDataArrayList.get(i).getId());
                }




            }catch (Exception e){
                e.printStackTrace();
            }


            try {


                // With the flag on, a non-zero id becomes the form shortcode, an underscore and
                // the id, and id 0 shows "0". The manual flag is set only in this branch and is
                // true only when is_manual is "1". Null metadata throws, and the row keeps no task
                // id.
                if (!showTaskId) {
                    model12.setTaskId("");
                }
                else {

                    Timber.d("taskiddd id  "+taskMetaDataArrayList.get(i).getId());
                    if ( taskMetaDataArrayList.get(i).getId() != 0) {


                        model12.setTaskId(formsMetaData.getForm_shortcode()+ "_" + taskMetaDataArrayList.get(i).getId());

                    }else {
                        model12.setTaskId( "0" );
                    }

                    try {
                        model12.setManual("1".equals(taskMetaDataArrayList.get(i).is_manual()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            //check task retrieval
            try {
                // isRetrievable and getRetrievalTimeout both read the form named in prefs, not the
                // task's own form. The row is retrievable while the time since mark-complete is at
                // most the timeout in minutes. Example: a 15 minute timeout is 900000 ms, so a
                // task completed 10 minutes ago (600000 ms) is retrievable. A null completion time
                // leaves the flag unset.
                if(isRetrievable(taskMetaDataArrayList.get(i).getState())){
                    Date date_1 = new Date();
                    Date completed_time = taskMetaDataArrayList.get(i).getMark_complete_time();
                    Timber.d("difference  date "+date_1);
                    Timber.d("difference  completed_time "+completed_time);


                    if(completed_time != null) {
                        long difference_Time = date_1.getTime()-completed_time.getTime();

                        Timber.d("difference  "+difference_Time);

                        int task_retrieval_count = getRetrievalTimeout(taskMetaDataArrayList.get(i).getState());

                        Timber.d("difference  task_retrieval_count "+task_retrieval_count);

                        long retrieval_time_ms = TimeUnit.MINUTES.toMillis(
                                task_retrieval_count);

                        Timber.d("difference  retrieval_time_ms "+retrieval_time_ms);

                        // A timeout of 0, which is also the value returned when settings can't be
                        // read, passes only when the difference is zero or negative.
                        if(difference_Time <= retrieval_time_ms) {

                            model12.setRetrievable(true);
                            Timber.d("difference  if visible ");
                        }
                        else {
                            model12.setRetrievable(false);
                            Timber.d("difference  else not visible ");
                        }
                    }
                }
                else {
                    model12.setRetrievable(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }


            // These reads sit outside any try. A null formsMetaData throws here, leaves the loop
            // before showTasks, and is absorbed by loadMeetings' outer catch, so the view gets no
            // tasks at all. After a failed lookup these reads use the previous task's metadata.
            RealmList<RealmString>  address_fields = formsMetaData.getAddress_fields();
            RealmList<RealmString>  phone_fields = formsMetaData.getPhone_fields();



            try {
                // Maps task data keys to values. Phone values are joined with no separator, while
                // each address value gets a leading space. Example: address values "Main St" and
                // "Pune" give " Main St Pune". A null field value becomes the key "null" through
                // the "" prefix.
                HashMap<String,String> dataMap =  buildDataMap(taskMetaDataArrayList.get(i).getData());

                if(phone_fields.size()>0) {

                    String phone_value = "";

                    for (int l =0;l<phone_fields.size();l++) {
                        String phone_col = "" + phone_fields.get(l).getValue();

                        Timber.d("phone_col  " + phone_col);
                        String value = dataMap.get(phone_col);
                        Timber.d("phone_col  value " + value);

                        if (value != null)
                            phone_value += value;

                        Timber.d("phone_col  phone_value " + phone_value);

                    }
                    model12.setPhone(phone_value);

                }else{
                    model12.setPhone("");

                }

                if(address_fields.size()>0) {

                    String phone_value = "";

                    for (int l =0;l<address_fields.size();l++) {
                        String phone_col = "" + address_fields.get(l).getValue();



                        Timber.d("phone_col address_col "+phone_col);
                        String value = dataMap.get(phone_col);
                        Timber.d("phone_col address_col value  " + value);

                        if (value!=null)
                            phone_value += " "+ value ;

                        Timber.d("phone_col  address_col address_value  " + phone_value);

                    }
                    model12.setAddress(phone_value);

                }else{
                    model12.setAddress("");

                }

            }catch (Exception e){
                e.printStackTrace();
            }



            // The add is outside every try, so a row is added even when all of its sections
            // failed.
            modelList.add(model12);



        }

        ((MeetingTaskView) getMvpView()).showTasks(taskMetaDataArrayList,modelList);

    }

    /**
     * Takes the first state entry whose label matches state case-insensitively, with null matching
     * null. The flag is true only for "true" in any case, and no match gives false. Any exception,
     * such as null metadata or an empty form_settings list, returns true.
     */
    public boolean isManualEntryAllowed(FormsMetaData formsMetaData, String state) {

        try {
            FormSettings formSettings = formsMetaData.getForm_settings().get(0);

            RealmList<FormStateSettings> stateSettings = formSettings.getState();

            boolean is_allow_manual_task = false;


            for (int i = 0; i < stateSettings.size(); i++) {

                String state_label = stateSettings.get(i).getState();

                if (state_label == null ? state == null : state_label.equalsIgnoreCase(state)) {
                    is_allow_manual_task = "true".equalsIgnoreCase(stateSettings.get(i).is_allow_manual_task());
                    Timber.d("isManualEntry isStateManualAllowed " + stateSettings.get(i).is_allow_manual_task());

                    break;
                }

            }
            return is_allow_manual_task;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return true;

    }


    /**
     * Each state label is parsed as an integer and compared with state. There is no break, so the
     * last matching entry decides. A non-numeric label throws NumberFormatException, and the
     * method returns false even if another entry would have matched.
     */
    public boolean isRetrievable(int state) {

        try {

            FormsMetaData formsMetaData = dataManager.getFormsMetaByForm(
                    prefsDataManager.getFormId());
            FormSettings formSettings = formsMetaData.getForm_settings().get(0);
            RealmList<FormStateSettings> formStateSettings = formSettings.getState();

            boolean task_retrieve_to = false;

            for (int i = 0; i < formStateSettings.size(); i++) {

                String state_label = formStateSettings.get(i).getState();

                if(state_label != null && !state_label.isEmpty()) {

                    int state_code = Integer.parseInt(state_label);

                    if (state_code == state) {
                        task_retrieve_to =formStateSettings.get(i).is_allow_retrieve_task() != null &&
                                formStateSettings.get(i).is_allow_retrieve_task().equals("true");
                    }
                }
            }
            return task_retrieve_to;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Uses the same first-match rule as isManualEntryAllowed. A matching entry with a null flag
     * gives false, and no match gives false. An exception, for example from null metadata, returns
     * true.
     */
    public boolean isDeleteAllowed(FormsMetaData formsMetaData, String state){
        try {

        FormSettings formSettings = formsMetaData.getForm_settings().get(0);

        RealmList<FormStateSettings> stateSettings = formSettings.getState();

        for(int i = 0; i < stateSettings.size(); i++) {

            String state_label = stateSettings.get(i).getState();

            if(state_label == null ? state == null : state_label.equalsIgnoreCase(state)) {

                if (stateSettings.get(i).is_allow_delete_task() != null) {

                    boolean is_allow_delete_task = stateSettings.get(i).is_allow_delete_task().equalsIgnoreCase("true");

                    return is_allow_delete_task;
                }
                return false;
            }
        }

        return false;
        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    // Returns 0 when the form metadata can't be read
    public int getRetrievalTimeout(int state){

        // Follows the same matching as isRetrievable: labels are parsed as integers and the last
        // matching entry's timeout wins. A non-numeric label throws and makes the result 0.
        try {
            FormsMetaData formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
            Timber.d("closure meta "+formsMetaData);
            FormSettings formSettings = formsMetaData.getForm_settings().get(0);

            RealmList<FormStateSettings> formStateSettings = formSettings.getState();

            // Stays 0 when no state entry matches, which only a completion time that is not in the
            // past can pass.
            int task_retrieval_count = 0;

            for(int i = 0; i<formStateSettings.size(); i++){

                String state_label = formStateSettings.get(i).getState();

                if(state_label != null && !state_label.isEmpty()) {

                    int state_code = Integer.parseInt(state_label);


                    if (state_code == state) {
                        task_retrieval_count = formStateSettings.get(i).getTask_retrieve_timeout();
                    }
                }


            }

            return task_retrieval_count;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Later entries with the same key overwrite earlier ones. A null list throws at size(), and
     * the catch returns an empty map.
     */
    public HashMap<String,String> buildDataMap(RealmList<TaskData> hashMapRealmList){
        HashMap<String,String> hashMap= new HashMap<>();
        try {
            for (int i = 0; i < hashMapRealmList.size(); i++) {

                hashMap.put(hashMapRealmList.get(i).getKey(),hashMapRealmList.get(i).getValue());
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return hashMap;
    }


}
