/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation,
 * resolves each relative path against its base URL, and converts JSON request and response bodies
 * to JsonObject or the typed models named in each signature. Every method takes a header map built
 * by the caller, plus whatever path values, query values or JsonObject body the endpoint needs.
 * Each call returns an RxJava 1 Observable, so no request goes out until it is subscribed, and
 * each new subscription sends the request again. Methods typed Response<...> emit the status and
 * headers even for 4xx and 5xx replies, while methods typed with the bare body signal a non-2xx
 * status through onError.
 */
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
import competent.groove.feetport.ui.newCallTracking.model.ApiResponse;
import competent.groove.feetport.ui.newGeoAttendance.response.GeoAttendanceModuleCountsResponse;
import competent.groove.feetport.ui.newMeeting.model.CreateMeetingResponse;
import competent.groove.feetport.ui.newMeeting.model.MeetingListResponse;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberDetailResponse;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberListResponse;
import competent.groove.feetport.ui.teamDirectory.users.model.UserListResponse;
import competent.groove.feetport.ui.teamDirectory.users.model.userDetail.UserDetailResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService2 {

    /**
     * A null body makes Retrofit throw before sending. This path is beat-plan/get-data, which is a
     * different URL from get-beat-plan-data used by fetchBeatPlanData, so the two calls cannot be
     * swapped.
     */
    @POST("api/v2.0/a/beat-plan/get-data")
    rx.Observable<Response<JsonObject>> getBeatPlanData(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * Retrofit URL-encodes the code value as one segment, so a '/' inside it is escaped and does
     * not add a path level. A null code throws IllegalArgumentException.
     */
    @GET("3.2/tasks/{code}/filters")
    rx.Observable<Response<JsonObject>> getTaskFilters(@HeaderMap Map<String, String> headerMap, @Path("code") String code);

    /**
     * This is the POST counterpart of updateGlobalFilter, which sends a PUT to
     * 3.2/global/filter/{id}, and of getGlobalFilter, which reads 3.2/global/filter/{module}.
     * Because the result is the bare JsonObject, a rejected save arrives through onError rather
     * than as a Response.
     */
    @POST("3.2/global/filter")
    rx.Observable<JsonObject> saveGlobalFilter(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/task/retrieve")
    rx.Observable<Response<JsonObject>> retrieveTask(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * "3.2/meeting/item/{id}" is shared by deleteMeetingItem, getMeetingItem and updateMeetingItem. Only
     * the method annotation and the response type tell them apart, so a change to this path has to
     * be made in all three.
     */
    @retrofit2.http.DELETE("3.2/meeting/item/{id}")
    rx.Observable<JsonObject> deleteMeetingItem(@HeaderMap Map<String, String> headerMap, @Path("id") String id);

    /**
     * This path is separate from createMeeting, which posts to 3.2/meeting and is read as
     * CreateMeetingResponse. Here the reply is kept as a raw JsonObject wrapped in Response.
     */
    @POST("api/v2.0/a/schedule-meeting")
    rx.Observable<Response<JsonObject>> scheduleMeeting(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * The JSON array reply maps directly into a list. The type is not wrapped in Response, so a
     * non-2xx status surfaces only as an error.
     */
    @GET("api/v2.0/a/assigned-collections-meta")
    rx.Observable<List<ColllectionMetaData>> getAssignedCollectionsMeta(@HeaderMap Map<String, String> headerMap);

    /**
     * The two segments are filled in declaration order, code and then id, and each is encoded
     * separately.
     */
    @GET("3.2/collections/view/{code}/{id}/tasks")
    rx.Observable<Response<TaskResponse>> getCollectionTasks(@HeaderMap Map<String, String> headerMap, @Path("code") String code,
            @Path("id") String id);

    /**
     * The Java names differ from the wire names: formCode is sent as col_code and formId as
     * item_id. Retrofit leaves out a query parameter whose value is null, so a null argument drops
     * that key from the URL.
     */
    @GET("api/v2.0/a/beat-plan/get-item-data")
    rx.Observable<CustomerDetailResponse> getBeatPlanItemData(@HeaderMap Map<String, String> headerMap, @Query("col_code") String formCode, @Query("item_id") String formId);

    /**
     * The forms argument fills the last segment. The header-only overload below routes through
     * this method.
     */
    @GET("api/v2.0/a/assigned-forms-meta/{forms}")
    rx.Observable<List<FormsMetaData>> getAssignedFormsMeta(@HeaderMap Map<String, String> headerMap, @Path("forms") String forms);

    /** The metadata of every form assigned to the user. */
    default rx.Observable<List<FormsMetaData>> getAssignedFormsMeta(Map<String, String> headerMap) {
        // Delegates to the annotated overload, so this default method adds no request of its own
        // and shares that method's headers, URL building and error handling.
        return getAssignedFormsMeta(headerMap, "");
    }

    @POST("api/v2.0/a/customer/tasks")
    rx.Observable<Response<JsonObject>> getCustomerTasks(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * This is a GET with headers only. getDynamicHomeData is a POST to a different path and
     * carries a body.
     */
    @GET("api/v2.0/a/dynamic-home-screens")
    rx.Observable<JsonObject> getDynamicHomeScreens(@HeaderMap Map<String, String> headerMap);

    /**
     * The taskId argument is bound to the {id} placeholder. The difference in name matters only in
     * Java; its value becomes the segment after logs.
     */
    @GET("3.2/tasks/{code}/logs/{id}")
    rx.Observable<JsonObject> getTaskLogs(@HeaderMap Map<String, String> headerMap, @Path("code") String code, @Path("id") String taskId);

    /**
     * The closure-code flow uses three separate paths: send-task-closure-otp,
     * match-task-closure-otp and task-closure/send/totp. Changing one path does not move the
     * others.
     */
    @POST("api/v2.0/a/match-task-closure-otp")
    rx.Observable<JsonObject> matchTaskClosureOtp(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * Both query keys are optional at the HTTP level because a null type or formId is omitted
     * rather than sent empty.
     */
    @GET("api/v2.0/a/templates")
    rx.Observable<Response<JsonObject>> getTemplates(@HeaderMap Map<String, String> headerMap, @Query("type") String type, @Query("form_id") String formId);

    @POST("api/v2.0/a/templates/send-message")
    rx.Observable<Response<JsonObject>> sendTemplateMessage(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * The reply is parsed into MeetingListResponse and still wrapped in Response, so callers must
     * check isSuccessful() and expect body() to be null on failure.
     */
    @POST("3.2/meeting/list")
    rx.Observable<Response<MeetingListResponse>> getMeetingList(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/send-task-closure-otp")
    rx.Observable<JsonObject> sendClosureOtp(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/delete-task")
    rx.Observable<JsonObject> deleteTask(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/get-tap-targets")
    rx.Observable<Response<JsonObject>> getTapTargets(@HeaderMap Map<String, String> headerMap);

    /**
     * Each map entry becomes one query parameter. A null map, key or value makes Retrofit throw
     * IllegalArgumentException.
     */
    @GET("3.2/users/me/list-module-counts")
    rx.Observable<GeoAttendanceModuleCountsResponse> getModuleCounts(@HeaderMap Map<String, String> headerMap, @QueryMap Map<String, String> queryMap);

    /**
     * Retrofit does not care about parameter order, but callers must pass id before body here,
     * unlike the task PUTs further down.
     */
    @PUT("3.2/global/filter/{id}")
    rx.Observable<JsonObject> updateGlobalFilter(@HeaderMap Map<String, String> headerMap, @Path("id") String id, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/view/me")
    rx.Observable<JsonObject> getMyProfile(@HeaderMap Map<String, String> headerMap);

    /**
     * The read uses the v2.1 path while submitQuizAttempt posts to the v2.0 path. These are two
     * distinct URLs, not a GET and POST on one resource.
     */
    @GET("api/v2.1/a/quiz/attempt")
    rx.Observable<Response<JsonObject>> getQuizAttempt(@HeaderMap Map<String, String> headerMap);

    @POST("api/v2.0/a/collection/search")
    rx.Observable<Response<JsonObject>> searchCollections(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("3.2/tasks?istaskmeta=false")
    rx.Observable<Response<JsonObject>> queryTasks(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/save-location-error-logs")
    rx.Observable<JsonObject> saveLocationErrorLogs(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/my-line-dashboard")
    rx.Observable<List<DashBoardLineGraphsMetaData>> getMyLineDashboard(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/req-update-geo-attendance")
    rx.Observable<JsonObject> requestGeoAttendanceUpdate(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/collection/package-search")
    rx.Observable<Response<JsonObject>> searchCollectionPackages(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * getSmsCollectionLogs uses the same POST path and the same body shape; only the declared
     * result differs (JsonObject here, ApiResponse there). A change to the path or the request
     * must be made in both.
     */
    @POST("3.2/collections/logs")
    rx.Observable<Response<JsonObject>> getCollectionLogs(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/file-manager/modules")
    rx.Observable<Response<JsonObject>> getFileManagerModules(@HeaderMap Map<String, String> headerMap);

    /**
     * The result is typed CommentsData, the same type saveTaskComments returns, so both can feed
     * one parser or adapter.
     */
    @POST("api/v2.0/a/task/get-comments")
    rx.Observable<CommentsData> getTaskComments(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/quiz/get-user-data")
    rx.Observable<Response<JsonObject>> getQuizUserData(@HeaderMap Map<String, String> headerMap);

    @POST("api/v2.0/a/cash-payment-initiated")
    rx.Observable<JsonObject> initiateCashPayment(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * The id argument is sent as topic_id. getQuizLevelResults narrows the same kind of request
     * with an extra level_id.
     */
    @GET("api/v2.0/a/quiz/results")
    rx.Observable<Response<JsonObject>> getQuizResults(@HeaderMap Map<String, String> headerMap, @Query("topic_id") String id);

    /**
     * Java requires the body before the code path argument here. Retrofit binds by annotation, not
     * position, but callers must pass the arguments in this order; the same holds for
     * assignTaskUsers, moveTask and updateCollectionStage.
     */
    @PUT("3.2/tasks/{code}/priority")
    rx.Observable<JsonObject> updateTaskPriority(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body, @Path("code") String code);

    @GET("api/v2.0/a/assigned-beat-plan")
    rx.Observable<Response<JsonObject>> getAssignedBeatPlan(@HeaderMap Map<String, String> headerMap);

    @POST("api/v2.0/a/claim/request")
    rx.Observable<JsonObject> requestClaim(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/get-auto-complete-data")
    rx.Observable<Response<JsonObject>> postSearch(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * The ids travel as one query string built by the caller, and Retrofit URL-encodes that whole
     * value. This DELETE carries no body.
     */
    @retrofit2.http.DELETE("3.2/tasks/{code}")
    rx.Observable<JsonObject> deleteTasks(@HeaderMap Map<String, String> headerMap, @Path("code") String code, @Query("ids") String ids);

    @POST("api/v2.0/a/accept-terms-of-use")
    rx.Observable<Response<JsonObject>> acceptTermsOfUse(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/get-routes")
    rx.Observable<Response<JsonObject>> getRoutes(@HeaderMap Map<String, String> headerMap);

    @GET("api/v2.0/a/claim/cadre-info")
    rx.Observable<Response<JsonObject>> getClaimCadreInfo(@HeaderMap Map<String, String> headerMap);

    /**
     * getTrackingData uses the same path with GET, so the two methods differ only by HTTP method
     * and by whether a body is sent.
     */
    @POST("api/v2.0/a/tracking-data")
    rx.Observable<JsonObject> postTrackingData(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/access-api")
    rx.Observable<JsonObject> postApiUsage(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/conveyance")
    rx.Observable<Response<JsonObject>> getConveyance(@HeaderMap Map<String, String> headerMap);

    @GET("3.2/meeting/item/{id}")
    rx.Observable<Response<JsonObject>> getMeetingItem(@HeaderMap Map<String, String> headerMap, @Path("id") String id);

    @POST("api/v2.0/a/request-external-api")
    rx.Observable<Response<JsonObject>> requestExternalApi(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/get-unassigned-tasks")
    rx.Observable<Response<JsonObject>> getUnassignedTasks(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/collection/item/update-media-url")
    rx.Observable<JsonObject> postCollectionMedia(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/update-app-version")
    rx.Observable<Response<JsonObject>> updateAppVersion(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * update-task-stage is v2.1 and update-task-state is v2.2. These are separate endpoints, and
     * moving one to another version segment does not affect the other.
     */
    @POST("api/v2.1/a/update-task-stage")
    rx.Observable<JsonObject> updateTaskStage(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    // Posts to a full URL supplied by the caller
    @POST
    rx.Observable<JsonObject> postDynamicUrl(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body, @Url String url);

    @POST("api/v2.0/a/assign-routes")
    rx.Observable<Response<JsonObject>> assignRoutes(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * Body first and path second, like updateTaskPriority. A null code throws before any request
     * is sent.
     */
    @PUT("3.2/tasks/{code}/assign-users")
    rx.Observable<JsonObject> assignTaskUsers(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body, @Path("code") String code);

    @POST("api/v2.0/a/check-nearby-customers")
    rx.Observable<JsonObject> checkNearbyCustomers(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * The v2.1 path takes a topic segment, while getAssignedQuiz reads the unsegmented v2.0 list.
     * Changing one URL leaves the other as it is.
     */
    @GET("api/v2.1/a/assigned-quiz-list/{topic_id}")
    rx.Observable<Response<JsonObject>> getAssignedQuizListByTopic(@HeaderMap Map<String, String> headerMap, @Path("topic_id") String topicId);

    @POST("api/v2.0/a/schedule-task")
    rx.Observable<JsonObject> scheduleTask(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.2/a/update-task-state")
    rx.Observable<JsonObject> updateTaskState(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/collection/get-data")
    rx.Observable<Response<JsonObject>> getCollectionData(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/tax")
    rx.Observable<List<TaxDetails>> getTaxDetails(@HeaderMap Map<String, String> headerMap);

    @GET("api/v2.0/a/assigned-collection-meta")
    rx.Observable<List<FormsMetaData>> getAssignedCollectionMeta(@HeaderMap Map<String, String> headerMap);

    @POST("api/v2.0/a/apply-leave")
    rx.Observable<JsonObject> applyLeave(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/dashboards")
    rx.Observable<Response<JsonObject>> getDashboards(@HeaderMap Map<String, String> headerMap);

    /**
     * dateFor is sent as given, with no formatting here, so the caller must supply the format the
     * server expects. A null value omits date_for.
     */
    @GET("api/v2.0/a/list-my-routes")
    rx.Observable<Response<JsonObject>> getMyRoutes(@HeaderMap Map<String, String> headerMap, @Query("date_for") String dateFor);

    @POST("api/v2.0/a/return-task")
    rx.Observable<JsonObject> returnTask(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/get-assigned-routes")
    rx.Observable<Response<JsonObject>> getAssignedRoutes(@HeaderMap Map<String, String> headerMap, @Query("collection") String collection);

    @GET("api/v2.0/a/assigned-target/list")
    rx.Observable<Response<JsonObject>> getAssignedTargets(@HeaderMap Map<String, String> headerMap);

    @POST("api/v2.0/a/analytics/is-contact-exists")
    rx.Observable<Response<JsonObject>> getContactExistence(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * getSmsThreadsForItem posts to the same path with code and id segments appended, and both
     * calls parse the reply into ApiResponse.
     */
    @POST("3.2/collections/list/sms-threads")
    rx.Observable<Response<ApiResponse>> getSmsThreads(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/get-my-meetings")
    rx.Observable<Response<JsonObject>> getMyMeetings(@HeaderMap Map<String, String> headerMap);

    /**
     * The reply is the bare SubscriberDetailResponse, so a missing subscriber or any non-2xx
     * status reaches the subscriber through onError, not as a Response.
     */
    @GET("3.2/subscribers/{id}")
    rx.Observable<SubscriberDetailResponse> getSubscriberDetail(@HeaderMap Map<String, String> headerMap, @Path("id") String id);

    @GET("3.2/users/{id}")
    rx.Observable<UserDetailResponse> getUserDetail(@HeaderMap Map<String, String> headerMap, @Path("id") String id);

    @GET("3.2/reminder/view/{id}")
    rx.Observable<Response<JsonObject>> getReminderView(@HeaderMap Map<String, String> headerMap, @Path("id") String id);

    /**
     * Body first, then the two path values in code and id order.
     */
    @POST("3.2/collections/list/sms-threads/{code}/{id}")
    rx.Observable<Response<ApiResponse>> getSmsThreadsForItem(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body,
            @Path("code") String code, @Path("id") String id);

    @POST("api/v2.0/a/quiz/is-show-answers")
    rx.Observable<Response<JsonObject>> checkShowAnswers(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * Placeholder r_id is filled from the id argument. Unlike deleteTask, which posts a body, this
     * uses DELETE and keeps the reply wrapped in Response.
     */
    @retrofit2.http.DELETE("api/v2.0/a/delete-reminder/{r_id}")
    rx.Observable<Response<JsonObject>> deleteReminder(@HeaderMap Map<String, String> headerMap, @Path("r_id") String id);

    @POST("api/v2.1/a/assigned-workflow-list")
    rx.Observable<Response<JsonObject>> getAssignedWorkflows(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/get-archived-geo-attendance-data")
    rx.Observable<JsonObject> getArchivedGeoAttendance(@HeaderMap Map<String, String> headerMap);

    /**
     * The request carries only the header map; it has no path, query or body value.
     */
    @retrofit2.http.DELETE("api/v2.0/a/mobile-user")
    rx.Observable<Response<JsonObject>> deleteMobileUser(@HeaderMap Map<String, String> headerMap);

    /**
     * getClaimList uses the same GET path. Since Retrofit omits a null query value, calling this
     * with a null id sends the same request as getClaimList.
     */
    @GET("api/v2.0/a/claim/list")
    rx.Observable<Response<JsonObject>> getSubmittedClaims(@HeaderMap Map<String, String> headerMap, @Query("trip_id") String id);

    @POST("api/v2.0/a/get-beat-plan-data")
    rx.Observable<Response<JsonObject>> fetchBeatPlanData(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * The type value selects the final segment and the body is posted alongside it. A null type or
     * body throws before any request is sent.
     */
    @POST("api/v2.0/a/get-dynamic-dashboard-data/{type}")
    rx.Observable<JsonObject> getDynamicDashboardData(@HeaderMap Map<String, String> headerMap, @Path("type") String type, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/tracking-data")
    rx.Observable<JsonObject> getTrackingData(@HeaderMap Map<String, String> headerMap);

    /**
     * Returns the same CreateMeetingResponse type as updateMeetingItem, which lets one handler
     * process both create and update replies.
     */
    @POST("3.2/meeting")
    rx.Observable<CreateMeetingResponse> createMeeting(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/file-manager/open-folder")
    rx.Observable<Response<JsonObject>> openFileManagerFolder(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/update-profile-data")
    rx.Observable<Response<JsonObject>> updateProfileData(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("3.2/subscribers/list")
    rx.Observable<SubscriberListResponse> getSubscriberList(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * The search text goes in the query string URL-encoded. getMerchants uses the same pattern on
     * claim/merchants.
     */
    @GET("api/v2.0/a/claim/tags")
    rx.Observable<JsonObject> getTags(@HeaderMap Map<String, String> headerMap, @Query("search") String search);

    @GET("api/v2.0/a/quiz/level-results")
    rx.Observable<Response<JsonObject>> getQuizLevelResults(@HeaderMap Map<String, String> headerMap, @Query("topic_id") String id, @Query("level_id") String levelId);

    @POST("api/v2.0/a/re-request-external-api")
    rx.Observable<Response<JsonObject>> reRequestExternalApi(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @PUT("3.2/tasks/{code}/move")
    rx.Observable<JsonObject> moveTask(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body, @Path("code") String code);

    @POST("api/v2.0/a/task/save-comments")
    rx.Observable<CommentsData> saveTaskComments(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * Each of the three query values is dropped independently when null. For example, only state
     * and territory are sent when formCanonicalName is null.
     */
    @GET("api/v2.0/a/get-state-users")
    rx.Observable<StateUsersResponse> getStateUsers(@HeaderMap Map<String, String> headerMap, @Query("state") String state,
            @Query("form_canonical_name") String formCanonicalName, @Query("territory") String territory);

    /**
     * Body, then code, then id; the two segments are encoded separately and filled in that order.
     */
    @PUT("3.2/collections/stage/{code}/{id}")
    rx.Observable<JsonObject> updateCollectionStage(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body, @Path("code") String code, @Path("id") String id);

    @GET("api/v2.0/a/quiz/overall-rank")
    rx.Observable<Response<JsonObject>> getQuizOverallRank(@HeaderMap Map<String, String> headerMap);

    @POST("api/v2.0/a/collection/item/get-logs")
    rx.Observable<Response<JsonObject>> getCollectionItemLogs(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * The id argument is sent as col_id. The reply is parsed directly into Chats without a
     * Response wrapper.
     */
    @GET("api/v2.0/a/contact/converge-threads")
    rx.Observable<Chats> getConvergedContactThreads(@HeaderMap Map<String, String> headerMap, @Query("collection") String collection, @Query("col_id") String id);

    @PUT("3.2/meeting/item/{id}")
    rx.Observable<CreateMeetingResponse> updateMeetingItem(@HeaderMap Map<String, String> headerMap, @Path("id") String id, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/assigned-to-me")
    rx.Observable<Response<JsonObject>> getAssignedToMe(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/upload-profile-pic")
    rx.Observable<Response<JsonObject>> uploadProfilePic(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * locationId fills {id} and date is sent as a query value; a null date omits the key.
     */
    @GET("3.2/location-analytics/view/{id}")
    rx.Observable<LocationAnalysisResponse2> getLocationAnalytics(@HeaderMap Map<String, String> headerMap, @Path("id") String locationId, @Query("date") String date);

    @POST("api/v2.0/a/task-closure/send/totp")
    rx.Observable<JsonObject> sendTaskClosureTotp(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/claim/merchants")
    rx.Observable<JsonObject> getMerchants(@HeaderMap Map<String, String> headerMap, @Query("search") String merchant);

    @POST("api/v2.0/a/get-dynamic-home-data")
    rx.Observable<JsonObject> getDynamicHomeData(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/beat-plan/update-filter")
    rx.Observable<Response<JsonObject>> updateBeatPlanFilter(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * The bare JsonObject result means a rejected submission surfaces only through onError.
     */
    @POST("api/v2.0/a/quiz/attempt")
    rx.Observable<JsonObject> submitQuizAttempt(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/assigned-topic-list")
    rx.Observable<List<AssignedQuizTopics>> getAssignedQuizTopics(@HeaderMap Map<String, String> headerMap);

    /**
     * This posts to collection/item; postCollectionMedia targets the item/update-media-url path
     * under the same prefix.
     */
    @POST("api/v2.0/a/collection/item")
    rx.Observable<JsonObject> postTaskState(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/beat-plan/get-filters")
    rx.Observable<Response<JsonObject>> getBeatPlanFilters(@HeaderMap Map<String, String> headerMap, @Query("canonical_name") String name);

    /**
     * The reply is read as ApiResponse instead of JsonObject; the request is the same as
     * getCollectionLogs.
     */
    @POST("3.2/collections/logs")
    rx.Observable<Response<ApiResponse>> getSmsCollectionLogs(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/customer/linked-data")
    rx.Observable<Response<JsonObject>> getCustomerLinkedData(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * This is a headers-only GET, and the reply maps straight into BirdEyeViewResponse.
     */
    @GET("3.2/location-analytics/birdeyeview")
    rx.Observable<BirdEyeViewResponse> getBirdEyeView(@HeaderMap Map<String, String> headerMap);

    @POST("api/v2.0/a/save-geo-attendance")
    rx.Observable<JsonObject> saveGeoAttendance(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/assigned-quiz-list")
    rx.Observable<Response<JsonObject>> getAssignedQuiz(@HeaderMap Map<String, String> headerMap);

    @POST("api/v2.0/a/quiz/file-analytics")
    rx.Observable<JsonObject> postQuizFileAnalytics(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/get-tasks")
    rx.Observable<Response<JsonObject>> getTasks(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.0/a/check-attendance-status")
    rx.Observable<Response<JsonObject>> getAttendanceStatus(@HeaderMap Map<String, String> headerMap);

    @GET("api/v2.0/a/get-role")
    rx.Observable<Response<JsonObject>> getRole(@HeaderMap Map<String, String> headerMap);

    /**
     * The module value fills the final segment, the same position that updateGlobalFilter fills
     * with an id.
     */
    @GET("3.2/global/filter/{module}")
    rx.Observable<Response<JsonObject>> getGlobalFilter(@HeaderMap Map<String, String> headerMap, @Path("module") String module);

    @POST("api/v2.0/a/beat-plan/save-filter")
    rx.Observable<Response<JsonObject>> saveBeatPlanFilter(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/quiz/assign-to-me")
    rx.Observable<Response<JsonObject>> assignQuizToMe(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * This sends the same URL as getSubmittedClaims with its trip_id left out.
     */
    @GET("api/v2.0/a/claim/list")
    rx.Observable<Response<JsonObject>> getClaimList(@HeaderMap Map<String, String> headerMap);

    /**
     * The reply is the bare UserListResponse; getUserDetail fetches a single user by id segment.
     */
    @POST("3.2/users/list")
    rx.Observable<UserListResponse> getUserList(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/mark-task-as-complete")
    rx.Observable<JsonObject> markTaskComplete(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * The {code} and {id} placeholders sit in the path before the fixed istaskmeta=false query,
     * which is the only place Retrofit allows them.
     */
    @GET("3.2/tasks/{code}/view/{id}?istaskmeta=false")
    rx.Observable<JsonObject> getTaskView(@HeaderMap Map<String, String> headerMap, @Path("code") String code, @Path("id") String id);

    @POST("api/v2.0/a/my-dashboard")
    rx.Observable<Response<JsonObject>> getMyDashboard(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @GET("api/v2.1/a/list-my-area")
    rx.Observable<Response<JsonObject>> getMyArea(@HeaderMap Map<String, String> headerMap);

    @GET("api/v2.0/a/reminder")
    rx.Observable<Response<JsonObject>> getReminders(@HeaderMap Map<String, String> headerMap);

    /**
     * The path takes code and id as segments with order fixed at the end. A null in either throws
     * IllegalArgumentException.
     */
    @GET("3.2/tasks/{code}/{id}/order")
    rx.Observable<Response<JsonObject>> getTaskOrder(@HeaderMap Map<String, String> headerMap, @Path("code") String code, @Path("id") String id);

    @POST("api/v2.0/a/analytics/save-communication")
    rx.Observable<Response<JsonObject>> saveCommunication(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/create-manual-task")
    rx.Observable<JsonObject> createManualTask(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    @POST("api/v2.0/a/file-manager/open-link-folder")
    rx.Observable<Response<JsonObject>> openLinkFolder(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);

    /**
     * getReminders reads the same path with GET. Deletion goes to delete-reminder/{r_id} instead
     * of this URL.
     */
    @POST("api/v2.0/a/reminder")
    rx.Observable<JsonObject> createReminder(@HeaderMap Map<String, String> headerMap, @retrofit2.http.Body JsonObject body);
}
