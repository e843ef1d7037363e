/*
 * Fetches the quizzes assigned to one topic from the remote service and stores a pending status
 * row for each quiz in local data through the DataManager. loadAssignedQuiz runs the request on an
 * IO thread and handles the result on the Android main thread. A 204 reply stores an empty list,
 * and other replies are parsed from their "data" array level by level and quiz by quiz. Request
 * and parse failures are handed to the attached TopicsView. getLevelAutoId reads a level's auto id
 * back from locally stored topics.
 */
package competent.groove.feetport.ui.Quiz.newlearningmodule.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.Quiz.newlearningmodule.views.TopicsView;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.JsonUtils;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class LevelsPresenter extends BasePresenter<TopicsView> {

    /**
     * Filled by field injection, not by the constructor; loadAssignedQuiz reads headers from it,
     * so it must be set before that call.
     */
    @Inject
    public ApiHeaders apiHeaders;

    /**
     * Holds the subscription of the latest request; each loadAssignedQuiz call replaces it.
     */
    private Subscription subscription;


    private DataManager dataManager;
    private ApiService2 restService;


    /**
     * The Context argument is not kept; only the data manager and service are stored.
     */
    @Inject
    public LevelsPresenter(Context context, DataManager dataManager, ApiService2 restService) {
        super();
        this.dataManager = dataManager;
        this.restService = restService;
    }

    public final ApiHeaders getApiHeaders() {
        return apiHeaders;
    }

    public final void loadAssignedQuiz(final String topic_id) {

        Timber.d("getAssignedQuiz v2");

        // The previous subscription is passed here before the field is overwritten, so its
        // reference is not lost when a new topic is loaded.
        SubscriptionUtils.unsubscribe(subscription);

        Map<String, String> header = getApiHeaders().getUserHeaders();


        // The "" + topic_id concatenation turns a null id into the text "null" rather than failing
        // here.
        subscription = restService.getAssignedQuizListByTopic(header, "" + topic_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {

                    @Override
                    public void onCompleted() {
                        Timber.d("getAssignedQuiz onCompleted ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and HTTP failures go to the view, as do parse failures in
                        // onNext.
                        Timber.d("getAssignedQuiz error " + e);
                        // With no view attached, for example after the screen has gone, the error
                        // is only logged.
                        if (getView() != null) {
                            ((TopicsView) getView()).handleRetrofitError(e);
                        }
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObject) {
                        Timber.d("getAssignedQuiz onNextinserted ");


                        try {

                            // HTTP 204 carries no body, so an empty array is saved and no status
                            // rows are written; saveFlag's result is ignored on this path.
                            if (jsonObject.code() == 204) {

                                JSONArray jsonArray = new JSONArray();
                                getDataManager().saveFlag(jsonArray);

                            } else {

                                JSONObject body = JsonUtils.INSTANCE.toJSONObject(jsonObject.body());
                                // A body without a "data" key, or whose value is not a JSON array,
                                // throws here and reaches the outer catch and the view.
                                JSONArray jsonArray = new JSONArray(body.getString("data"));


                                // Status rows are written only when saveFlag reports true for the
                                // received array.
                                if (getDataManager().saveFlag(jsonArray)) {


                                    // Failures in this block are only printed, not passed to the
                                    // view, and rows saved before the failure remain.
                                    try {

                                        int count = jsonArray.length();

                                        if (count > 0) {
                                            for (int i = 0; i < count; i++) {

                                                Timber.d("getAssignedQuiz data_array " + jsonArray.length());

                                                // Each level object must carry "level_id" and a
                                                // "quizes" array; a missing one throws into the
                                                // inner catch.
                                                JSONArray quiz_array = jsonArray.getJSONObject(i).getJSONArray("quizes");


                                                int quiz_array_count = quiz_array.length();

                                                if (quiz_array_count > 0) {
                                                    for (int j = 0; j < quiz_array_count; j++) {
                                                        // One row per quiz: two levels with three and two
                                                        // quizzes give five saveTopicStatus calls.
                                                        AssignedTopicsLevelsStatus assignedTopicsLevelsStatus = new AssignedTopicsLevelsStatus();

                                                        assignedTopicsLevelsStatus.setLevel_id("" + jsonArray.getJSONObject(i).getString("level_id"));
                                                        assignedTopicsLevelsStatus.setTopic_id(topic_id);
                                                        assignedTopicsLevelsStatus.setQuiz_id(quiz_array.getJSONObject(j).getString("auto_id"));
                                                        // The id joins topic and level with "_", then
                                                        // another "_" and the quiz id. For topic "7", level
                                                        // "2" and quiz "15", the id is "7_2_15".
                                                        assignedTopicsLevelsStatus.setId(assignedTopicsLevelsStatus.getTopic_id() + "_" + assignedTopicsLevelsStatus.getLevel_id() + "_" + assignedTopicsLevelsStatus.getQuiz_id());
                                                        // Every row built here starts as "Pending", whatever
                                                        // status the quiz had before.
                                                        assignedTopicsLevelsStatus.setQuiz_status("Pending");

                                                        Timber.d("getAssignedQuiz setQuiz_id " + assignedTopicsLevelsStatus.getQuiz_id());

                                                        getDataManager().saveTopicStatus(assignedTopicsLevelsStatus);
                                                    }
                                                }

                                            }
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                        } catch (Exception e) {
                            // Parsing errors are printed and passed to the view. Nothing is
                            // retried.
                            e.printStackTrace();
                            if (getView() != null) {
                                ((TopicsView) getView()).handleRetrofitError(e);
                            }


                        }

                    }

                });

    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    /**
     * Reads from local data, not the network: the topic is fetched by its auto id, get(level_id)
     * picks an entry from its levels, and that entry's auto id is returned.
     */
    public final String getLevelAutoId(String topic_auto_id, int level_id) {
        return dataManager.getAssignedQuizTopics(topic_auto_id).getLevels().get(level_id).getAuto_id();
    }

}
