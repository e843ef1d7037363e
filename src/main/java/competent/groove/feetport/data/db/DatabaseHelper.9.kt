package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedQuiz
import competent.groove.feetport.data.db.model.BeatPlanData
import competent.groove.feetport.data.db.model.BeatPlanMeta
import competent.groove.feetport.data.db.model.CadreInfo
import competent.groove.feetport.data.db.model.CheckVersionData
import competent.groove.feetport.data.db.model.ClaimTrips
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.LoginUser
import competent.groove.feetport.data.db.model.MyGeoFencingArea
import competent.groove.feetport.data.db.model.NotificationData
import competent.groove.feetport.data.db.model.QuizAnalytics
import competent.groove.feetport.data.db.model.RoutePlanData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WeatherData
import competent.groove.feetport.data.db.model.WfPermission
import competent.groove.feetport.data.db.model.dynamicContact.DynamicContactDataResponse
import competent.groove.feetport.data.db.model.offers.OffersBean
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.ValueKeys
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import javax.inject.Provider
import org.json.JSONArray
import org.json.JSONObject
import s.a.a

/**
 * Each method takes its own Realm from the provider. Methods that return RealmResults or managed
 * objects leave that Realm open, because those results read through it and stop working once it is
 * closed.
 */
class DatabaseHelper(private val realmProvider: Provider<Realm>) {
        fun findBeatPlansByCollection(collectionName: String?, beatPlanId: String): RealmResults<BeatPlanData>{
            var results: RealmResults<BeatPlanData>
            realmProvider.get().let {realm ->
                results = realm.where(BeatPlanData::class.java)
                    .equalTo("collection_canonical_name", collectionName)
                    .equalTo("beat_plan_id", ""+beatPlanId).findAll()
                // The Realm is not closed here because the returned results read through it.
                // beatPlanId is matched as a String.
                return results
            }

        }

        fun getFormsMetaList(): ArrayList<FormsMetaData> {
            return realmProvider.get().let{realm ->
                val orgHeirarchy=realm.where(FormsMetaData::class.java).sort("org_heirarchy").findAll()
                // Sorted ascending by org_heirarchy. The ArrayList is a fixed snapshot of the
                // query, but its elements are still the managed objects.
                ArrayList<FormsMetaData>(orgHeirarchy)
            }
        }

        /**
         * Only trips at stage 2 are returned. No matches gives an empty list, while an error gives
         * null.
         */
        fun getStagedClaimTrips(): ArrayList<ClaimTrips>? {
            try {
                realmProvider.get().let{realm ->
                    val trips=realm.where(ClaimTrips::class.java).equalTo("stage",2).findAll()
                    return ArrayList<ClaimTrips>(trips)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Returns the first LoginUser row, or null when the table is empty.
         */
        fun getLoginUser():LoginUser?{
             realmProvider.get().let{realm ->
                return realm.where(LoginUser::class.java).findFirst()
            }
        }

        fun insertJsonObjectAsync(jsonObject: JSONObject?):Boolean{
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransactionAsync(InsertManualTaskTransaction(jsonObject))
                    realm.close()
                    // True only means the async transaction was handed off; its writes may not be
                    // committed yet.
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
        fun insertJsonArray(dataArray: JSONArray):Boolean{
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction (DeleteSyncActionsFromJsonTransaction(dataArray))
                    // The transaction runs synchronously. If it throws, executeTransaction rolls
                    // it back and this method returns false.
                    return true
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return false
        }

        fun updateNotificationDate(date: Date?, id: String?) {
            var realm: Realm? = null
            try {
                realm = realmProvider.get()
                // Errors are logged rather than rethrown, and the finally block closes the Realm
                // either way.
                realm.executeTransaction(SetNotificationDate(id,date))
            } catch (e: Exception) {
                a.c(e, "There was an error while updateNotificationDate QuizMetaAnalytics.")
            } finally {
                realm?.close()
            }
        }

        fun getBeatPlanMetaById(id: String?): BeatPlanMeta? {
            return realmProvider.get().let{realm ->
                realm.where(BeatPlanMeta::class.java).equalTo("auto_id", id).findFirst()
            }
        }

        /**
         * Sort runs before distinct. The result has one row per date_for, with the newest date
         * first.
         */
        fun getDistinctAttendanceDates(): RealmResults<GeoAttendanceMarked>{
            var attendanceDatesList: RealmResults<GeoAttendanceMarked>

            realmProvider.get().let{realm ->
                attendanceDatesList =  realm.where(GeoAttendanceMarked::class.java)
                            .sort("date_for",Sort.DESCENDING)
                            .distinct("date_for").findAll()
            }
            return attendanceDatesList
        }

        fun getAssignedQuizById(id: String?): AssignedQuiz? {
            try {
                return realmProvider.get().let{realm ->
                    realm.where(AssignedQuiz::class.java).equalTo("auto_id", id).findFirst()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return null
        }

        /**
         * Both filters are exact matches. Results come newest first by datetime.
         */
        fun getNotificationMessages(purpose:String?,title:String?): RealmResults<NotificationData> {
            var messagesList: RealmResults<NotificationData>
            realmProvider.get().let{realm ->
                messagesList = realm.where(NotificationData::class.java)
                    .equalTo("purpose", purpose)
                    .equalTo("title", title)
                    .sort("datetime", Sort.DESCENDING)
                    .findAll()
            }
            a.d("getUserMessagesList messagesList size "+messagesList.size)
            return messagesList
        }

        fun insertGeoFencingAreas(array: JSONArray?) {
            try {
              // The old areas are cleared in a separate step before the insert. If the insert then
              // fails, the table is left empty.
              deleteTable(MyGeoFencingArea::class.java)
                realmProvider.get().let{realm ->
                    realm.beginTransaction()
                    realm.createAllFromJson(MyGeoFencingArea::class.java, array)
                    realm.commitTransaction()
                    a.d("fencingArea data inserted successfully")
                    realm.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns true even when the transaction throws, so the result cannot signal failure.
         */
        fun revokeTaskPriorities(id: String?):Boolean{
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction(RevokeTaskPriorityTransaction(id))
                    a.d("revokeAllTaskPriority")
                    realm.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        fun updateOcrCounts(libraryId: String?, hits: String?) {
            val realm = realmProvider.get()
            try {
                // Hits come first in these arguments, the reverse of this method's parameter
                // order.
                realm.executeTransaction(SetOcrLibraryHits(hits,libraryId))
                a.d("updateOCRCounts")
                realm.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                realm?.close()
            }
        }

        /**
         * Returns metas that have an activity, started before now, and whose activity matches a
         * canonical_name in FormsMetaData. For example, with forms A and B and metas with
         * activities A and C, only the A meta is returned. Returns null on any error.
         */
        fun getActiveBeatPlanMetas(): ArrayList<BeatPlanMeta>? {
            try {
                var results: RealmResults<BeatPlanMeta>
                realmProvider.get().let{realm ->
                    results = realm.where(BeatPlanMeta::class.java).isNotNull("activity").lessThan("start_date",
                            Date()).findAll()
                    a.d("getBeatPlanMeta  " + results)
                }
                val formCanonicalNameList = ArrayList<String>()
              var formsMetaList=getFormsMetaList()
                for (formsmeta in formsMetaList) {
                    formCanonicalNameList.add(formsmeta!!.canonical_name)
                }
                val activeBeatPlan=ArrayList<BeatPlanMeta>()
                    // contains() scans the whole name list for each meta, so the cost grows with
                    // metas times forms.
                    for (i in 0 until results.size) {
                        val bplan = results.get(i)
                        if (formCanonicalNameList.contains(bplan!!.activity)) {
                            activeBeatPlan.add(results.get(i))
                        }
                    }

                return activeBeatPlan
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun getAttendanceById(id: String?): GeoAttendanceMarked? {
           return realmProvider.get().let{realm ->
                realm.where(GeoAttendanceMarked::class.java).equalTo("id", id).findFirst()
            }
        }

        fun getQuizAnalyticsByQuestionId(id: String?): QuizAnalytics? {
            try {
                return realmProvider.get().let{realm ->
                    return realm.where(QuizAnalytics::class.java)
                        .equalTo("quiz_qus_id", id)
                        .findFirst()
                }

            } catch (e: Exception) {
                // Logs the error and returns null instead of throwing.
                a.c(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
                return null
            }
        }

        fun getCheckVersionData(): CheckVersionData? {
            try {
                return realmProvider.get().let{realm ->
                    val checkVersionData = realm.where(CheckVersionData::class.java).findFirst()
                    return checkVersionData
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Old meetings are deleted before the new ones are inserted. Always returns true, even if
         * the insert failed.
         */
        fun insertScheduleMeetings(jsonArrayMeetingSchedules: JSONArray?): Boolean {
            var realm: Realm? = null
            try {
                deleteTable(NewMeetingSchedule::class.java)
                realm = realmProvider.get()
                // A transaction left open on this instance is cancelled first, since Realm cannot
                // start a transaction while another is open. Its uncommitted writes are discarded.
                if (realm.isInTransaction)
                    realm.cancelTransaction()
                realm.executeTransaction(InsertScheduleMeetingsTransaction(jsonArrayMeetingSchedules))
            } catch (e: Exception) {
                a.c(e, "There was an error while adding ScheduleMeetings data.")
            } finally {
                realm?.close()
            }
            return true
        }

        /**
         * Always returns true, whatever the transaction did.
         */
        fun assignTaskPriority(id: String?): Boolean{
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction(ClearTaskPriorityTransaction(id))
                    a.d("assignPriority")
                    realm.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        fun updateRecordPair(key: String?, value: String?): Boolean {
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction(UpdateSyncQueueActionName(key,value))
                    realm.close()
                    // True only when the transaction completes. Any exception gives false.
                    return true
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        fun addTaskToToday(taskUnqId: String, date: Date?): Boolean {
            val realm = realmProvider.get()
            try {
                a.d("addToToday  unq_id  " + taskUnqId)
                // Any transaction still open on this instance is cancelled before a new one
                // starts. Returns false if the update throws.
                if (realm.isInTransaction)
                    realm.cancelTransaction()
                realm.executeTransaction(SetTodayRouteTransaction( taskUnqId,date))
                realm.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            } finally {
                realm?.close()
            }
            return true
        }

        /**
         * Returns the first task for this beat item and territory whose stage is not 5, or null.
         */
        fun getBeatPlanTask(beatId: String, territory: String): TaskMetaData? {
            try {
                a.d("getBeatPlanTaskCreated beat_id $beatId")
                a.d("getBeatPlanTaskCreated  territory $territory")
                return realmProvider.get().let{realm ->
                    realm.where(TaskMetaData::class.java)
                        .equalTo("beat_item_unq_id", "" + beatId)
                        .notEqualTo("stage", 5)
                        .equalTo("territory", territory)
                        .findFirst().also {
                            a.d("getBeatPlanTaskCreated  $it")
                        }
                }
                
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Considers only tasks that have a priority and are neither closed nor rejected. It takes
         * the highest priority value.
         */
        fun getHighestPriorityTask(): TaskMetaData? {
            var results: RealmResults<TaskMetaData>
            try {
                realmProvider.get().let{realm ->
                    results = realm.where(TaskMetaData::class.java)
                        .isNotNull("priority")
                        .notEqualTo("stage", AppConstants.closedTaskStage).and()
                        .notEqualTo("stage", AppConstants.rejectedTaskStage)
                        .sort("priority", Sort.DESCENDING)
                        .findAll()
                }

                // Indexing an empty result would throw, so no candidate yields null.
                if (results.size != 0) {
                    return results[0].also {
                        a.d("getHighestPrioirtyTask  $it")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * An empty list means no analytics exist for the quiz, while null means the query failed.
         */
        fun getQuizAnalyticsList(quizId: String?): ArrayList<QuizAnalytics>? {
            try {
                return realmProvider.get().let{realm ->
                    val quizAnalyticList=realm.where(QuizAnalytics::class.java).equalTo("quiz_id",
                        quizId).findAll()
                    ArrayList<QuizAnalytics>(quizAnalyticList)
                }

            } catch (e: Exception) {
                a.c(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
            }
            return null
        }

        fun getWfPermissionById(id: String?): WfPermission? {
            try {
                return realmProvider.get().let{realm ->
                    val wfPermission = realm.where(WfPermission::class.java).equalTo("w_id", id).findFirst()
                    wfPermission
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun insertNotificationData(data: NotificationData?) {
            var realm: Realm? = null
            try {
                realm = realmProvider.get()
                realm.executeTransaction ( InsertNotificationTransaction(data))
            } catch (e: Exception) {
                a.c(e, "There was an error while insertNotificationData s in Realm.")
            } finally {
                realm?.close()
            }
        }

        fun insertTrackingDetails(jsonObject:JSONObject?){
            realmProvider.get().let{realm->
                try {
                    realm.executeTransaction (ImportCallSmsLogTransaction(jsonObject))
                    a.d("Tracking Details Inserted Successfully")
                    realm.close()
                }catch (e:Exception){
                    e.printStackTrace()
                }finally {
                    realm.close()
                }

            }
        }

        fun processRecordByKey(key: String?) {
            realmProvider.get().let{realm ->
                try {
                    if(realm.isInTransaction)realm.cancelTransaction()
                    realm.executeTransaction(SetLoginUserProfilePic(key))
                    realm.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    realm.close()
                }
            }
        }

        fun markTaskPriority(id: String?): Boolean {
            realmProvider.get().let{realm ->
                try {

                    realm.executeTransaction(SetTaskPriorityTransaction(id))
                    a.d("assignPriority")
                    realm.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    realm.close()
                }
            }
            return true
        }

        /**
         * The Realm stays open because the returned object is managed.
         */
        fun getCadreInfoByName(name:String?):CadreInfo?{
            val realm = realmProvider.get()
            try {
                return realm.where(CadreInfo::class.java).equalTo("name",name).findFirst()
            }catch (e:Exception){
                e.printStackTrace()
            }
            return null
        }

        /**
         * The interface_type comparison ignores case. Any error returns the count reached so far,
         * which is 0 if the query itself failed.
         */
        fun countInterfaceTypeMedia():Int{
            var mediaCount: Int = 0
            try {
                var taskMediaList = getUnuploadedTaskMedia()
                for(media in taskMediaList){
                    if(media.interface_type.equals(ValueKeys.countedInterfaceType,true)){
                        mediaCount += 1
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return mediaCount
        }

        /**
         * Unsynced means synced_status is 0. With fewer than 5 unsynced quizzes, only the
         * "ongoing" ones are returned, matched case-insensitively. With 5 or more, all are
         * returned. For example, 3 unsynced with 1 ongoing returns 1, while 6 unsynced returns all
         * 6.
         */
        fun getUnsyncedOngoingQuizzes(): ArrayList<QuizAnalytics>? {
            try {

                return realmProvider.get().let{realm ->
                    val quizList = ArrayList<QuizAnalytics>(realm.where(QuizAnalytics::class.java).equalTo("synced_status", 0).findAll())
                    a.d("updateStatus quizID syncQuizList ${quizList.size}")
                    if (quizList.size < 5) {
                        val recurringQuizzesList = ArrayList<QuizAnalytics>()
                        for (syncQuiz_ in quizList) {
                            a.d("updateStatus quizID syncQuizList ${syncQuiz_.quiz_type}")
                            if (syncQuiz_.quiz_type.equals("ongoing", true)) {
                                recurringQuizzesList.add(syncQuiz_)
                            }
                        }
                        a.d("updateStatus quizID recurringQuizList ${recurringQuizzesList.size}")
                        return recurringQuizzesList
                    }
                    quizList
                }
            } catch (e: Exception) {
                a.c(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
            }
            return null
        }

        fun getWeatherData():ArrayList<WeatherData>{
            val weatherData=ArrayList<WeatherData>()
            realmProvider.get().let{realm->
                if(realm.isInTransaction)realm.cancelTransaction()
                // Unlike most methods here, a failure inside this transaction is not caught and
                // reaches the caller.
                realm.executeTransaction {
                    loadAllWeatherData(weatherData,it)
                }
                try {
                    realm.close()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            return weatherData
        }

        fun insertOffer(offersBean: OffersBean?){
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction (CopyOffersToRealmTransaction(offersBean))
                    a.d("Accordian save succesfully Inserted Successfully")
                    realm.close()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        fun insertDynamicContact(responseData: DynamicContactDataResponse?){
            try {
                realmProvider.get().let{realm ->
                    realm.executeTransaction (InsertDynamicContactTransaction(responseData))
                    a.d("Dynamic Contact save succesfully Inserted Successfully")
                    realm.close()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        /**
         * quizId is passed before qIndex, the reverse of this method's parameter order. Errors are
         * logged and the Realm is always closed.
         */
        fun updateQuizMetaAnalytics(qIndex: Int, quizId: String?) {
            var realm: Realm? = null
            try {
                realm = realmProvider.get()
                realm.executeTransaction(SetQuizQIndex(quizId,qIndex))
            } catch (e: Exception) {
                a.c(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
            } finally {
                realm?.close()
            }
        }

        /**
         * Always returns true. Failures in the delete, the update or the close are only printed.
         */
        fun resetRoutePlanData():Boolean{
            realmProvider.get().let{realm ->
                try {
                    try {
                        deleteTable(RoutePlanData::class.java)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    // This step still runs if the delete failed, clearing is_today on any
                    // RoutePlanData rows that remain.
                    realm.executeTransaction {
                        it.where(RoutePlanData::class.java)
                            .equalTo("is_today",true)
                            .findAll().also {data->
                                data.forEach {
                                    it.is_today=false
                                }
                            }
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }
                try {
                    realm.close()
                }catch (e:Exception){
                    e.printStackTrace()
                }
                return true
            }
        }

    }
