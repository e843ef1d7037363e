package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedQuizLevels
import competent.groove.feetport.data.db.model.AssignedQuizTopics
import competent.groove.feetport.data.db.model.AssignedQuizTopicsDocs
import competent.groove.feetport.data.db.model.AssignedQuizTopicsFile
import competent.groove.feetport.data.db.model.AssignedQuizTopicsImages
import competent.groove.feetport.data.db.model.AssignedQuizTopicsVideos
import competent.groove.feetport.data.db.model.ClaimTrips
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.LeavePurpose
import competent.groove.feetport.data.db.model.QuizMetaAnalytics
import competent.groove.feetport.data.db.model.RoutePlanData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.UserRoles
import competent.groove.feetport.data.db.model.accodian.Accordian
import competent.groove.feetport.utils.AppConstants
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date
import javax.inject.Provider
import s.a.a

class DatabaseHelper(private val realmProvider: Provider<Realm>) {

    private var initialized = false

    val inProgress: Boolean
        get() = initialized

    /**
     * Case-insensitive substring search on data.value over the tasks of one form. With fromDate
     * set, assign_date must also fall between fromDate and toDate, both bounds included. Returns
     * an empty list when nothing matches, when stage is CODE2 and secondStage is none of the
     * handled values, or when a query throws.
     */
    fun searchTasksByFormInRange(formId:String?,value: String, stage: Int, secondStage: Int, fromDate: Date?, toDate: Date?): ArrayList<HashMap<String,String>> {
        var list = ArrayList<HashMap<String, String>>()
        try {
            val realm = realmProvider.get()
            var searchedList: RealmResults<TaskMetaData?>? = null
            try {
                if (fromDate != null) {
                    // For CODE2, tasks in CODE5 and CODE1b2 are dropped by default. secondStage
                    // CODE0b lets CODE5 tasks back in, and CODE1b2 lets CODE1b2 tasks back in.
                    if (stage == AppConstants.CODE2) {

                        if (secondStage == 0) {
                            searchedList = realm.where(TaskMetaData::class.java)
                                    .equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.CODE5)
                                    .notEqualTo("stage", AppConstants.CODE1b2)
                                    .between("assign_date", fromDate, toDate)
                                    .contains("data.value", "$value", Case.INSENSITIVE)
                                    .findAll()
                            a.d("searchedList $searchedList   size  ${searchedList.size}")
                            // searchTaskValues runs only for a non-empty result, so the returned
                            // list stays empty otherwise.
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }

                        } else if (secondStage == AppConstants.CODE0b) {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.CODE1b2)
                                    .between("assign_date", fromDate, toDate)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            a.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        } else if (secondStage == AppConstants.CODE1b2) {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.CODE5)
                                    .between("assign_date", fromDate, toDate)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            a.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        }
                    } else {
                        if (secondStage == 0) {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId).equalTo("stage", stage)
                                    .between("assign_date", fromDate, toDate)
                                    .contains("data.value", "$value", Case.INSENSITIVE)
                                    .findAll()
                            a.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        } else {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId).equalTo("stage", stage).equalTo("stage", secondStage)
                                    .between("assign_date", fromDate, toDate)
                                    .contains("data.value", "$value", Case.INSENSITIVE)
                                    .findAll()
                            a.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        }
                    }
                } else {
                    // Without a date range, secondStage CODE5 rather than CODE0b is the value that
                    // lets CODE5 tasks back in.
                    if (stage == AppConstants.CODE2) {
                        if (secondStage == 0) {
                            searchedList = realm.where(TaskMetaData::class.java)
                                    .equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.CODE5)
                                    .notEqualTo("stage", AppConstants.CODE1b2)
                                    .contains("data.value", "$value", Case.INSENSITIVE)
                                    .findAll()
                            a.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }

                        } else if (secondStage == AppConstants.CODE1b2) {

                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.CODE5)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            a.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        } else if (secondStage == AppConstants.CODE5) {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId)
                                    .notEqualTo("stage", AppConstants.CODE1b2)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            a.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        }
                    } else {
                        if (secondStage == 0) {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId).equalTo("stage", stage)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            a.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        } else {
                            searchedList = realm.where(TaskMetaData::class.java).equalTo("form_id",formId).equalTo("stage", stage).equalTo("stage", secondStage)
                                    .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                            a.d("searchedList $searchedList   size  ${searchedList.size}")
                            if (searchedList.size != 0) {
                                list = searchTaskValues(searchedList, value)
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    // For CODE2, tasks in stages CODE5 and CODE1b2 are left out unless secondStage asks for one of them
    fun searchTasksInRange(value: String, stage: Int, secondStage: Int, fromDate: Date?, toDate: Date?): java.util.ArrayList<java.util.HashMap<String, String>> {
        var list = ArrayList<HashMap<String, String>>()
        try {

            val realm = realmProvider.get()
            var searchedList: RealmResults<TaskMetaData?>? = null

            // Same filtering as searchTasksByFormInRange but across all forms; here secondStage
            // CODE5 lets CODE5 tasks back in, with or without a date range.
            if (fromDate!=null) {
                if (stage == AppConstants.CODE2) {

                    if (secondStage == 0) {
                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.CODE5)
                                .notEqualTo("stage", AppConstants.CODE1b2)
                                .between("assign_date", fromDate, toDate)
                                .contains("data.value", "$value", Case.INSENSITIVE)
                                .findAll()
                        a.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }

                    } else if (secondStage == AppConstants.CODE5) {
                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.CODE1b2)
                                .between("assign_date", fromDate, toDate)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        a.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    } else if (secondStage == AppConstants.CODE1b2) {
                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.CODE5)
                                .between("assign_date", fromDate, toDate)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        a.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    }
                }else{
                    if (secondStage == 0) {
                        searchedList = realm.where(TaskMetaData::class.java).equalTo("stage", stage)
                                .between("assign_date", fromDate, toDate)
                                .contains("data.value", "$value", Case.INSENSITIVE)
                                .findAll()
                        a.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    } else {
                        searchedList = realm.where(TaskMetaData::class.java).equalTo("stage", stage).equalTo("stage", secondStage)
                                .between("assign_date", fromDate, toDate)
                                .contains("data.value", "$value", Case.INSENSITIVE)
                                .findAll()
                        a.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    }
                }
            }else
            {
                if (stage == AppConstants.CODE2) {
                    if (secondStage == 0) {
                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.CODE5)
                                .notEqualTo("stage", AppConstants.CODE1b2)
                                .contains("data.value", "$value", Case.INSENSITIVE)
                                .findAll()
                        a.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }

                    } else if (secondStage == AppConstants.CODE5) {
                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.CODE1b2)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        a.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    } else if (secondStage == AppConstants.CODE1b2) {

                        searchedList = realm.where(TaskMetaData::class.java)
                                .notEqualTo("stage", AppConstants.CODE5)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        a.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    }
                }else{
                    if (secondStage == 0) {
                        searchedList = realm.where(TaskMetaData::class.java).equalTo("stage", stage)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        a.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    } else {
                        searchedList = realm.where(TaskMetaData::class.java).equalTo("stage", stage).equalTo("stage", secondStage)
                                .contains("data.value", "$value", Case.INSENSITIVE).findAll()
                        a.d("searchedList $searchedList   size  ${searchedList.size}")
                        if (searchedList.size != 0) {
                            list = searchTaskValues(searchedList, value)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }


    /**
     * Errors are logged and swallowed. Realm rolls the transaction back when it throws, and the
     * instance is closed whenever one was obtained.
     */
    fun updateQuizCompletedStatus(quizId: String?, status: String?) {


        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm!!.executeTransaction(UpdateQuizCompletedStatusTransaction(quizId,status))

        } catch (e: Exception) {
            a.c(e, "There was an error while updateQuizCompletedStatus QuizMetaAnalytics.")
        } finally {
            realm?.close()
        }


    }

    /**
     * Errors are logged and swallowed. The Realm is closed in finally whether or not the insert
     * succeeded.
     */
    fun addQuizMetaAnalytics(quizMetaAnalytics: QuizMetaAnalytics?) {


        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm!!.executeTransaction(InsertQuizMetaAnalyticsTransaction(quizMetaAnalytics))

        } catch (e: Exception) {
            a.c(e, "There was an error while adding QuizMetaAnalytics.")
        } finally {
            realm?.close()
        }


    }


    /**
     * Errors are logged and swallowed. The Realm is closed in finally whether or not the update
     * succeeded.
     */
    fun updateQuizMetaAnalytics(quizMetaAnalytics: String?, updated_at:Long,status:String?) {


        var realm: Realm? = null
        try {
            realm = realmProvider.get()
            realm!!.executeTransaction(UpdateQuizMetaAnalyticsTransaction(quizMetaAnalytics,status,updated_at))

        } catch (e: Exception) {
            a.c(e, "There was an error while updateQuizMetaAnalytics QuizMetaAnalytics.")
        } finally {
            realm?.close()
        }


    }

    /**
     * Replaces the stored quiz topics: the topic table and its five child tables are emptied
     * before the insert transaction runs, so the new list is never merged with old rows. Any
     * exception is logged and not rethrown.
     */
    fun saveQuizTopics(assignedQuizTopicsList: List<AssignedQuizTopics>?) {


        var realm: Realm? = null
        try {
            deleteTable(AssignedQuizTopics::class.java)
            deleteTable(AssignedQuizLevels::class.java)
            deleteTable(AssignedQuizTopicsImages::class.java)
            deleteTable(AssignedQuizTopicsDocs::class.java)
            deleteTable(AssignedQuizTopicsVideos::class.java)
            deleteTable(AssignedQuizTopicsFile::class.java)

            realm = realmProvider.get()
            realm!!.executeTransaction(InsertQuizTopicsTransaction(assignedQuizTopicsList))

        } catch (e: Exception) {
            a.c(e, "There was an error while adding QuizTopics.")
        } finally {
            realm?.close()
        }


    }

    /**
     * Returns true only when the transaction ran without throwing; a failure while closing the
     * Realm is printed and does not change the result.
     */
    fun deleteRecordByKey(clause_key: String?): Boolean {
        var valueDeleted = false
        val realm = realmProvider.get()
        try {
            realm!!.executeTransaction(DeleteClaimTripItemTransaction(clause_key))
            valueDeleted = true
        } catch (e: Exception) {

            e.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return valueDeleted
    }


    /**
     * Claim trips with stage 1, newest created_date first, copied into an ArrayList. Returns null,
     * not an empty list, when the query throws.
     */
    val pendingClaimTrips: ArrayList<ClaimTrips>?
        get() {
            try {
                val realm = realmProvider.get()
                val listQuery = realm.where(ClaimTrips::class.java)
                        .equalTo("stage", 1)
                        .sort("created_date", Sort.DESCENDING).findAll()

                return ArrayList(listQuery!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

    /**
     * Returns live RealmResults tied to this Realm instance, which is not closed here because
     * results of a closed Realm become unusable. Rows with attend_status "P" or "MISSING_OUT" are
     * included, newest created_at first.
     */
    val markedAttendance: RealmResults<GeoAttendanceMarked>
        get() {
            val realm = realmProvider.get()
            return realm.where(GeoAttendanceMarked::class.java)
                    .equalTo("attend_status", "P")
                    .or().equalTo("attend_status", "MISSING_OUT")
                    .sort("created_at", Sort.DESCENDING).findAll()

        }

    val leavePurposes: RealmResults<LeavePurpose>
        get() {
            val realm = realmProvider.get()
            return realm.where(LeavePurpose::class.java)
                    .findAll()

        }

    /**
     * First UserRoles whose name equals the argument; null when none matches or when the query
     * throws.
     */
    fun getUserRoleByName(name: String?): UserRoles? {
        try {
            val realm = realmProvider.get()
            return realm.where(UserRoles::class.java).equalTo("name", name).findFirst()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    // Reports true even when the transaction fails
    fun clearDatabase2(): Boolean {
        var successfullyDeleted = false
        val realm = realmProvider.get()
        try {
            realm!!.executeTransaction(ClearDatabaseTransaction())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                successfullyDeleted = true
                realm?.close()
            } catch (e: Exception) {
                successfullyDeleted = true
                e.printStackTrace()
            }
        }

        return successfullyDeleted
    }



    /**
     * Failures are only printed, so the caller gets no signal of whether anything was removed.
     */
    fun removeRecordByKey(clause: String?) {
        val realm = realmProvider.get()
        try {
            realm.executeTransaction(DeleteCollectionSearchedTransaction(clause))

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                realm?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


    }


    /**
     * Returns an empty string both when no row has this route_md5 and when the lookup throws, so
     * callers cannot tell a miss from a failure.
     */
    fun getDirectionsResponse(route_md5: String?): String {
        val realm = realmProvider.get()

        try {
            val routePlanData = realm.where(RoutePlanData::class.java)
                    .equalTo("route_md5", route_md5)
                    .findFirst()

            if (routePlanData == null) {
                return ""
            }
            // The response is read into a local while the Realm is still open; the finally block
            // then closes it, after which the managed RoutePlanData could no longer be read.
            val directionResponse = routePlanData.directions_response
            return directionResponse
        } catch (e: Exception) {
            return ""
        } finally {
            realm?.close()
        }

    }

    /**
     * Errors, including a failed transaction, are printed and not rethrown.
     */
    fun saveAccordian(accordian: Accordian?) {
        try {
            val realm = realmProvider.get()

            realm.executeTransaction(SaveAccordianTransaction(accordian))
            a.d("Accordian save succesfully Inserted Successfully")
            realm.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
