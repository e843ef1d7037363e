package competent.groove.feetport.network;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.data.db.model.Chats;
import competent.groove.feetport.data.db.model.ColllectionMetaData;
import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaxDetails;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailResponse;
import competent.groove.feetport.data.db.model.response.StateUsersResponse;
import competent.groove.feetport.ui.collection.model.task.TaskResponse;
import competent.groove.feetport.ui.comments.model.CommentsData;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.response.BirdEyeViewResponse;
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.response.LocationAnalysisResponse2;
import competent.groove.feetport.ui.newCallTracking.response.ConversationsResponse;
import competent.groove.feetport.ui.newGeoAttendance.response.GeoAttendanceModuleCountsResponse;
import competent.groove.feetport.ui.newMeeting.model.CreateMeetingResponse;
import competent.groove.feetport.ui.newMeeting.model.MeetingListResponse;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberDetailResponse;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberListResponse;
import competent.groove.feetport.ui.teamDirectory.users.model.UserListResponse;
import competent.groove.feetport.ui.teamDirectory.users.model.userDetail.UserDetailResponse;

import java.util.List;
import java.util.Map;

import q.l_2;
import q.q.f;
import q.q.j_2;
import q.q.o_2;
import q.q.p_2;
import q.q.s_2;
import q.q.t_2;
import q.q.u;
import q.q.w;

/**
 * Declares the endpoints for two path families, "api/v2.x/a/..." and "3.2/...". All paths are
 * relative, with no leading slash. Every method takes the header map as its first argument, and no
 * method declares fixed headers of its own, so each caller passes the full header set on every
 * call.
 */
public interface ApiService2 {

    /**
     * This is not the same path as getPlotData's "get-beat-plan-data", although both post a
     * JsonObject body about beat plans.
     */
    @o_2("api/v2.0/a/beat-plan/get-data")
    r.b<l_2<JsonObject>> getBeatPlanData(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("3.2/tasks/{code}/filters")
    r.b<l_2<JsonObject>> getTaskFilters(@j_2 Map<String, String> headerMap, @s_2("code") String code);

    @o_2("3.2/global/filter")
    r.b<JsonObject> createGlobalFilter(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/task/retrieve")
    r.b<l_2<JsonObject>> retrieveTask(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * "3.2/meeting/item/{id}" is shared by deleteMeeting, getMeetingItem and updateMeeting. Only
     * the method annotation and the response type tell them apart, so a change to this path has to
     * be made in all three.
     */
    @q.q.b("3.2/meeting/item/{id}")
    r.b<JsonObject> deleteMeeting(@j_2 Map<String, String> headerMap, @s_2("id") String id);

    @o_2("api/v2.0/a/schedule-meeting")
    r.b<l_2<JsonObject>> scheduleMeeting(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * This path is the plural "assigned-collections-meta". getFormsMetaData uses the singular
     * "assigned-collection-meta", one letter apart, and returns FormsMetaData instead.
     */
    @f("api/v2.0/a/assigned-collections-meta")
    r.b<List<ColllectionMetaData>> getCollectionsMetaData(@j_2 Map<String, String> headerMap);

    /**
     * code and id are both String, so passing them in the wrong order compiles and requests the
     * wrong collection.
     */
    @f("3.2/collections/view/{code}/{id}/tasks")
    r.b<l_2<TaskResponse>> getCollectionDetailTaskList(@j_2 Map<String, String> headerMap, @s_2("code") String code,
            @s_2("id") String id);

    /**
     * The Java names formCode and formId are sent as the query keys col_code and item_id.
     */
    @f("api/v2.0/a/beat-plan/get-item-data")
    r.b<CustomerDetailResponse> getItemDataByKeyword(@j_2 Map<String, String> headerMap, @t_2("col_code") String formCode, @t_2("item_id") String formId);

    @f("api/v2.0/a/assigned-forms-meta/{forms}")
    r.b<List<FormsMetaData>> getAssignedFormsMetaData(@j_2 Map<String, String> headerMap, @s_2("forms") String forms);

    @o_2("api/v2.0/a/customer/tasks")
    r.b<l_2<JsonObject>> getCustomerTasks(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/dynamic-home-screens")
    r.b<JsonObject> getDynamicHomeScreens(@j_2 Map<String, String> headerMap);

    @f("3.2/tasks/{code}/logs/{id}")
    r.b<JsonObject> getTaskLogList(@j_2 Map<String, String> headerMap, @s_2("code") String code, @s_2("id") String taskId);

    @o_2("api/v2.0/a/match-task-closure-otp")
    r.b<JsonObject> matchTaskClosureOtp(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/templates")
    r.b<l_2<JsonObject>> getTemplates(@j_2 Map<String, String> headerMap, @t_2("type") String type, @t_2("form_id") String formId);

    @o_2("api/v2.0/a/templates/send-message")
    r.b<l_2<JsonObject>> sendMessageTemplate(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("3.2/meeting/list")
    r.b<l_2<MeetingListResponse>> getMeetingList(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/send-task-closure-otp")
    r.b<JsonObject> sendTaskClosureOtp(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/delete-task")
    r.b<JsonObject> deleteTask(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/get-tap-targets")
    r.b<l_2<JsonObject>> getTapTargets(@j_2 Map<String, String> headerMap);

    @f("3.2/users/me/list-module-counts")
    r.b<GeoAttendanceModuleCountsResponse> getModuleCounts(@j_2 Map<String, String> headerMap, @u Map<String, String> queryMap);

    @p_2("3.2/global/filter/{id}")
    r.b<JsonObject> updateGlobalFilter(@j_2 Map<String, String> headerMap, @s_2("id") String id, @q.q.a JsonObject body);

    @f("api/v2.0/a/view/me")
    r.b<JsonObject> getAboutMe(@j_2 Map<String, String> headerMap);

    /**
     * Reads go to the v2.1 "quiz/attempt" path. updateQuizAttempt writes to the v2.0 path, so
     * reading and writing use different API versions.
     */
    @f("api/v2.1/a/quiz/attempt")
    r.b<l_2<JsonObject>> getQuizAttemptData(@j_2 Map<String, String> headerMap);

    @o_2("api/v2.0/a/collection/search")
    r.b<l_2<JsonObject>> searchForms(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * istaskmeta=false is part of the path literal, so a caller cannot change it per request.
     * getTaskDetail fixes the same flag.
     */
    @o_2("3.2/tasks?istaskmeta=false")
    r.b<l_2<JsonObject>> getTaskList(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/save-location-error-logs")
    r.b<JsonObject> saveLocationErrorLogs(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/my-line-dashboard")
    r.b<List<DashBoardLineGraphsMetaData>> getLineGraphsMetaData(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/req-update-geo-attendance")
    r.b<JsonObject> requestAttendanceChange(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/collection/package-search")
    r.b<l_2<JsonObject>> getCollectionProductsSearchPackages(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * getSmsConversationsCollectionList posts to the same "3.2/collections/logs" path but parses
     * the reply into ConversationsResponse. This one keeps it as JsonObject.
     */
    @o_2("3.2/collections/logs")
    r.b<l_2<JsonObject>> getListOfCollectionLogs(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/file-manager/modules")
    r.b<l_2<JsonObject>> getFileManagerModules(@j_2 Map<String, String> headerMap);

    @o_2("api/v2.0/a/task/get-comments")
    r.b<CommentsData> getComments(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/quiz/get-user-data")
    r.b<l_2<JsonObject>> getUserData(@j_2 Map<String, String> headerMap);

    @o_2("api/v2.0/a/cash-payment-initiated")
    r.b<JsonObject> initCashPayments(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/quiz/results")
    r.b<l_2<JsonObject>> getOverAllQuizResult(@j_2 Map<String, String> headerMap, @t_2("topic_id") String id);

    /**
     * The body comes before code here, as in assignTaskUsers, moveTask and updateCollectionStage.
     * updateGlobalFilter and updateMeeting put the id before the body instead.
     */
    @p_2("3.2/tasks/{code}/priority")
    r.b<JsonObject> updateTaskPriority(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body, @s_2("code") String code);

    @f("api/v2.0/a/assigned-beat-plan")
    r.b<l_2<JsonObject>> getAssignedBeatPlanFormList(@j_2 Map<String, String> headerMap);

    @o_2("api/v2.0/a/claim/request")
    r.b<JsonObject> requestClaim(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * The path is "get-auto-complete-data"; the method name does not reflect it.
     */
    @o_2("api/v2.0/a/get-auto-complete-data")
    r.b<l_2<JsonObject>> getSmartWork(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * ids is a single String query value. Callers pass every id to delete as one string.
     */
    @q.q.b("3.2/tasks/{code}")
    r.b<JsonObject> deleteTasks(@j_2 Map<String, String> headerMap, @s_2("code") String code, @t_2("ids") String ids);

    @o_2("api/v2.0/a/accept-terms-of-use")
    r.b<l_2<JsonObject>> acceptTermsOfUse(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/get-routes")
    r.b<l_2<JsonObject>> getRouteList(@j_2 Map<String, String> headerMap);

    @f("api/v2.0/a/claim/cadre-info")
    r.b<l_2<JsonObject>> getClaimCadreInfo(@j_2 Map<String, String> headerMap);

    /**
     * getTrackingData reads from the same "tracking-data" path without a body.
     */
    @o_2("api/v2.0/a/tracking-data")
    r.b<JsonObject> saveTrackingData(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/access-api")
    r.b<l_2<JsonObject>> isAccessTo(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/conveyance")
    r.b<l_2<JsonObject>> getConveyanceList(@j_2 Map<String, String> headerMap);

    @f("3.2/meeting/item/{id}")
    r.b<l_2<JsonObject>> getMeetingItem(@j_2 Map<String, String> headerMap, @s_2("id") String id);

    @o_2("api/v2.0/a/request-external-api")
    r.b<l_2<JsonObject>> requestExternalApi(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/get-unassigned-tasks")
    r.b<l_2<JsonObject>> getUnassignedTasks(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/collection/item/update-media-url")
    r.b<JsonObject> updateMediaUrl(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/update-app-version")
    r.b<l_2<JsonObject>> checkUpdate(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * The path is the v2.1 "update-task-stage", whatever the method name says.
     */
    @o_2("api/v2.1/a/update-task-stage")
    r.b<JsonObject> updateTaskStatus(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    // Posts to a full URL supplied by the caller
    @o_2
    r.b<JsonObject> getDynamicDashboardData(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body, @w String url);

    @o_2("api/v2.0/a/assign-routes")
    r.b<l_2<JsonObject>> assignRoutesPlan(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @p_2("3.2/tasks/{code}/assign-users")
    r.b<JsonObject> assignTaskUsers(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body, @s_2("code") String code);

    @o_2("api/v2.0/a/check-nearby-customers")
    r.b<JsonObject> checkNearByCustomer(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * This is the v2.1 list filtered by a topic in the path. getAssignedQuizTopicList is the v2.0
     * path with no topic at all.
     */
    @f("api/v2.1/a/assigned-quiz-list/{topic_id}")
    r.b<l_2<JsonObject>> getAssignedQuizList(@j_2 Map<String, String> headerMap, @s_2("topic_id") String topicId);

    @o_2("api/v2.0/a/schedule-task")
    r.b<JsonObject> acceptRejectProjectTask(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * This targets the v2.2 "update-task-state", while acceptRejectProjectTask posts to the v2.0
     * "schedule-task".
     */
    @o_2("api/v2.2/a/update-task-state")
    r.b<JsonObject> acceptRejectProjectTaskNew(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/collection/get-data")
    r.b<l_2<JsonObject>> getCollectionsFieldsData(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/tax")
    r.b<List<TaxDetails>> getTaxDetails(@j_2 Map<String, String> headerMap);

    @f("api/v2.0/a/assigned-collection-meta")
    r.b<List<FormsMetaData>> getFormsMetaData(@j_2 Map<String, String> headerMap);

    @o_2("api/v2.0/a/apply-leave")
    r.b<JsonObject> applyForLeave(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/dashboards")
    r.b<l_2<JsonObject>> getDashboardModules(@j_2 Map<String, String> headerMap);

    @f("api/v2.0/a/list-my-routes")
    r.b<l_2<JsonObject>> getMyPlans(@j_2 Map<String, String> headerMap, @t_2("date_for") String dateFor);

    @o_2("api/v2.0/a/return-task")
    r.b<JsonObject> recallTask(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/get-assigned-routes")
    r.b<l_2<JsonObject>> getRoutePlans(@j_2 Map<String, String> headerMap, @t_2("collection") String collection);

    @f("api/v2.0/a/assigned-target/list")
    r.b<l_2<JsonObject>> getGoals(@j_2 Map<String, String> headerMap);

    @o_2("api/v2.0/a/analytics/is-contact-exists")
    r.b<l_2<JsonObject>> getContactExistence(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("3.2/collections/list/sms-threads")
    r.b<l_2<ConversationsResponse>> getSmsConversationsList(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/get-my-meetings")
    r.b<l_2<JsonObject>> getMyMeetings(@j_2 Map<String, String> headerMap);

    @f("3.2/subscribers/{id}")
    r.b<SubscriberDetailResponse> getSubscriberDetail(@j_2 Map<String, String> headerMap, @s_2("id") String id);

    @f("3.2/users/{id}")
    r.b<UserDetailResponse> getUserDetail(@j_2 Map<String, String> headerMap, @s_2("id") String id);

    @f("3.2/reminder/view/{id}")
    r.b<l_2<JsonObject>> getReminderItem(@j_2 Map<String, String> headerMap, @s_2("id") String id);

    @o_2("3.2/collections/list/sms-threads/{code}/{id}")
    r.b<l_2<ConversationsResponse>> getSmsConversationsListForCollection(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body,
            @s_2("code") String code, @s_2("id") String id);

    @o_2("api/v2.0/a/quiz/is-show-answers")
    r.b<l_2<JsonObject>> isShowAnswers(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @q.q.b("api/v2.0/a/delete-reminder/{r_id}")
    r.b<l_2<JsonObject>> deleteReminder(@j_2 Map<String, String> headerMap, @s_2("r_id") String id);

    @o_2("api/v2.1/a/assigned-workflow-list")
    r.b<l_2<JsonObject>> getProjectTimeLineList(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/get-archived-geo-attendance-data")
    r.b<JsonObject> getArchivedAttendance(@j_2 Map<String, String> headerMap);

    @q.q.b("api/v2.0/a/mobile-user")
    r.b<l_2<JsonObject>> deleteMobileUser(@j_2 Map<String, String> headerMap);

    /**
     * This shares "claim/list" with getClaimList and differs only by the trip_id query value.
     */
    @f("api/v2.0/a/claim/list")
    r.b<l_2<JsonObject>> getClaimTripList(@j_2 Map<String, String> headerMap, @t_2("trip_id") String id);

    @o_2("api/v2.0/a/get-beat-plan-data")
    r.b<l_2<JsonObject>> getPlotData(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/get-dynamic-dashboard-data/{type}")
    r.b<JsonObject> getDynamicDashboardTypeData(@j_2 Map<String, String> headerMap, @s_2("type") String type, @q.q.a JsonObject body);

    @f("api/v2.0/a/tracking-data")
    r.b<JsonObject> getTrackingData(@j_2 Map<String, String> headerMap);

    @o_2("3.2/meeting")
    r.b<CreateMeetingResponse> createMeeting(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/file-manager/open-folder")
    r.b<l_2<JsonObject>> getOpenFileManagerFolder(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/update-profile-data")
    r.b<l_2<JsonObject>> updateProfileData(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("3.2/subscribers/list")
    r.b<SubscriberListResponse> getSubscriberList(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/claim/tags")
    r.b<JsonObject> getClaimItems(@j_2 Map<String, String> headerMap, @t_2("search") String search);

    @f("api/v2.0/a/quiz/level-results")
    r.b<l_2<JsonObject>> getQuizResult(@j_2 Map<String, String> headerMap, @t_2("topic_id") String id, @t_2("level_id") String levelId);

    @o_2("api/v2.0/a/re-request-external-api")
    r.b<l_2<JsonObject>> reRequestExternalApi(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @p_2("3.2/tasks/{code}/move")
    r.b<JsonObject> moveTask(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body, @s_2("code") String code);

    @o_2("api/v2.0/a/task/save-comments")
    r.b<CommentsData> saveComments(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/get-state-users")
    r.b<StateUsersResponse> getUsersList(@j_2 Map<String, String> headerMap, @t_2("state") String state,
            @t_2("form_canonical_name") String formCanonicalName, @t_2("territory") String territory);

    /**
     * code and id are both String, so swapping them at a call site still compiles but builds a
     * different path.
     */
    @p_2("3.2/collections/stage/{code}/{id}")
    r.b<JsonObject> updateCollectionStage(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body, @s_2("code") String code, @s_2("id") String id);

    @f("api/v2.0/a/quiz/overall-rank")
    r.b<l_2<JsonObject>> getQuizRank(@j_2 Map<String, String> headerMap);

    @o_2("api/v2.0/a/collection/item/get-logs")
    r.b<l_2<JsonObject>> getAllTimeLineActivities(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/contact/converge-threads")
    r.b<Chats> getConvergeThreadsData(@j_2 Map<String, String> headerMap, @t_2("collection") String collection, @t_2("col_id") String id);

    @p_2("3.2/meeting/item/{id}")
    r.b<CreateMeetingResponse> updateMeeting(@j_2 Map<String, String> headerMap, @s_2("id") String id, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/assigned-to-me")
    r.b<l_2<JsonObject>> getAssignedToMe(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/upload-profile-pic")
    r.b<l_2<JsonObject>> uploadProfilePic(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("3.2/location-analytics/view/{id}")
    r.b<LocationAnalysisResponse2> getLocationAnalyticsDetails(@j_2 Map<String, String> headerMap, @s_2("id") String locationId, @t_2("date") String date);

    @o_2("api/v2.0/a/task-closure/send/totp")
    r.b<JsonObject> sendTaskClosureTotp(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/claim/merchants")
    r.b<JsonObject> getMerchantDetails(@j_2 Map<String, String> headerMap, @t_2("search") String merchant);

    @o_2("api/v2.0/a/get-dynamic-home-data")
    r.b<JsonObject> getDynamicHomeData(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/beat-plan/update-filter")
    r.b<l_2<JsonObject>> updateFilter(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/quiz/attempt")
    r.b<JsonObject> updateQuizAttempt(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/assigned-topic-list")
    r.b<List<AssignedQuizTopics>> getAssignedTopics(@j_2 Map<String, String> headerMap);

    @o_2("api/v2.0/a/collection/item")
    r.b<JsonObject> createForm(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/beat-plan/get-filters")
    r.b<l_2<JsonObject>> getFilter(@j_2 Map<String, String> headerMap, @t_2("canonical_name") String name);

    @o_2("3.2/collections/logs")
    r.b<l_2<ConversationsResponse>> getSmsConversationsCollectionList(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/customer/linked-data")
    r.b<l_2<JsonObject>> getCustomerDetailsLinkedData(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("3.2/location-analytics/birdeyeview")
    r.b<BirdEyeViewResponse> getBirdEyeViewDetails(@j_2 Map<String, String> headerMap);

    @o_2("api/v2.0/a/save-geo-attendance")
    r.b<JsonObject> saveGeoAttendance(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/assigned-quiz-list")
    r.b<l_2<JsonObject>> getAssignedQuizTopicList(@j_2 Map<String, String> headerMap);

    @o_2("api/v2.0/a/quiz/file-analytics")
    r.b<JsonObject> quizFileAnalytics(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/get-tasks")
    r.b<l_2<JsonObject>> getTasks(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/check-attendance-status")
    r.b<l_2<JsonObject>> getAttendanceStatus(@j_2 Map<String, String> headerMap);

    @f("api/v2.0/a/get-role")
    r.b<l_2<JsonObject>> getRole(@j_2 Map<String, String> headerMap);

    /**
     * The placeholder here is {module}, while updateGlobalFilter uses {id} on the same
     * "3.2/global/filter/" base. A module name and a filter id travel in the same path position.
     */
    @f("3.2/global/filter/{module}")
    r.b<l_2<JsonObject>> getGlobalFilter(@j_2 Map<String, String> headerMap, @s_2("module") String module);

    @o_2("api/v2.0/a/beat-plan/save-filter")
    r.b<l_2<JsonObject>> saveBeatPlanData(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/quiz/assign-to-me")
    r.b<l_2<JsonObject>> signUpForQuiz(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @f("api/v2.0/a/claim/list")
    r.b<l_2<JsonObject>> getClaimList(@j_2 Map<String, String> headerMap);

    @o_2("3.2/users/list")
    r.b<UserListResponse> getUserList(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/mark-task-as-complete")
    r.b<JsonObject> markTaskAsComplete(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * istaskmeta=false is fixed in the path literal, just as it is for getTaskList.
     */
    @f("3.2/tasks/{code}/view/{id}?istaskmeta=false")
    r.b<JsonObject> getTaskDetail(@j_2 Map<String, String> headerMap, @s_2("code") String code, @s_2("id") String id);

    @o_2("api/v2.0/a/my-dashboard")
    r.b<l_2<JsonObject>> getMyDashboard(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    /**
     * The path is "list-my-area"; the method name does not reflect it.
     */
    @f("api/v2.1/a/list-my-area")
    r.b<l_2<JsonObject>> getIncentive(@j_2 Map<String, String> headerMap);

    /**
     * createReminder uses this same "reminder" path with a body. Deletion goes to the separate
     * "delete-reminder/{r_id}".
     */
    @f("api/v2.0/a/reminder")
    r.b<l_2<JsonObject>> getReminderList(@j_2 Map<String, String> headerMap);

    @f("3.2/tasks/{code}/{id}/order")
    r.b<l_2<JsonObject>> getTaskOrder(@j_2 Map<String, String> headerMap, @s_2("code") String code, @s_2("id") String id);

    @o_2("api/v2.0/a/analytics/save-communication")
    r.b<l_2<JsonObject>> saveCommunication(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/create-manual-task")
    r.b<JsonObject> createNewTask(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/file-manager/open-link-folder")
    r.b<l_2<JsonObject>> getFileManagerOpenLinkFolder(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);

    @o_2("api/v2.0/a/reminder")
    r.b<JsonObject> createReminder(@j_2 Map<String, String> headerMap, @q.q.a JsonObject body);
}
