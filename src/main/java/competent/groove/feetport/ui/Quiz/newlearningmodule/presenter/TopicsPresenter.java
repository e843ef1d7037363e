/*
 * Builds display models for assigned quiz topics from locally stored data, and sends requests to
 * assign a topic to the user. loadTopics reads every stored topic from DataManager. It formats the
 * reading time and level count, works out a status for each of up to five levels from that level's
 * stored quiz statuses, and hands the raw rows and the models to the view together. assignTopic
 * signs a JSON body with a SHA-256 hash of the payload plus the stored API salt and posts it on
 * the io scheduler. On a successful reply it marks the topic locally. The subscription field holds
 * the one in-flight request.
 */
package competent.groove.feetport.ui.Quiz.newlearningmodule.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.Quiz.newlearningmodule.views.TopicsShowView;
import competent.groove.feetport.ui.Quiz.newlearningmodule.model.TopicModel;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class TopicsPresenter extends BasePresenter<TopicsShowView> {

    private DataManager dataManager;

    private ApiService2 restService;

    /**
     * Field-injected, so it is set only after the constructor returns; assignTopic needs it for
     * signing.
     */
    @Inject
    public ApiHeaders apiHeaders;

    /**
     * Replaced on every assignTopic call, after the previous request is unsubscribed.
     */
    private Subscription subscription;


    @Inject
    public TopicsPresenter(Context context, DataManager dataManager,
                          ApiService2 restService) {

        super();

        this.dataManager = dataManager;
        this.restService = restService;
    }

    public final ApiHeaders getApiHeaders() {
        return apiHeaders;
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    //Load topics and their level states to the view
    public final Unit loadTopics() {

        // One TopicModel is built per stored topic in the same order, so index i of topicsArray
        // matches index i of data when both reach showTopics.
        ArrayList<AssignedQuizTopics> data = dataManager.getQuizAnalyticsAll2();

        ArrayList<TopicModel> topicsArray = new ArrayList<>();
        for (int i = 0; i <= data.size() - 1; i++) {
            TopicModel topicModel = new TopicModel();
            topicModel.setTopicName(data.get(i).getTopic_name());

            try {
                // Time to read is parsed as a count of minutes. A null or empty value leaves the
                // time text unset. A non-numeric value throws inside this try and is caught below,
                // leaving only this field unset while the rest of the topic is still filled, e.g.
                // "45" becomes "45 mins required".
                if (data.get(i).getTime_to_read() != null && !data.get(i).getTime_to_read().equalsIgnoreCase("")) {
                    int duration = Integer.parseInt(data.get(i).getTime_to_read());

                    if (duration < 60) {
                        topicModel.setTimeRequired(data.get(i).getTime_to_read() + " mins required");
                    } else {
                        // E.g. 150 gives hours 2 and minutes 30, so "2 hrs, 30 mins required"; 120
                        // gives hours 2 and minutes 0, so "2 hrs required".
                        int hours = duration / 60; //since both are ints, you get an int

                        int minutes = duration % 60;

                        if (hours != 0 && minutes == 0) {
                            topicModel.setTimeRequired(hours + " hrs required");
                        } else if (hours == 0 && minutes != 0) {
                            topicModel.setTimeRequired(minutes + " mins required");
                        } else if (hours != 0 && minutes != 0) {
                            topicModel.setTimeRequired(hours + " hrs, " + minutes + " mins required");
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Each field sits in its own try so that a failure in one leaves only that field unset
            // instead of dropping the whole topic.
            try {
                if (data.get(i).getLevels_count() != null && !data.get(i).getLevels_count().equalsIgnoreCase("")) {
                    topicModel.setLevelCount(Integer.parseInt(data.get(i).getLevels_count()));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            try {
                topicModel.setImage(data.get(i).getImage());
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            try {
                topicModel.setTopicId(data.get(i).getTopic_id());
            } catch (Exception e4) {
                e4.printStackTrace();
            }

            try {
                for (int m = 0; m <= data.get(i).getLevels().size() - 1; m++) {
                    // Quiz status rows for this level are looked up by the level's auto id
                    // converted to a string.
                    ArrayList<AssignedTopicsLevelsStatus> m_list = dataManager.getAssignedTopicsLevels("" + data.get(i).getLevels().get(m).getAuto_id());
                    Timber.d("updateAAssignedTopicsLevelsStatus m list" + m_list);
                    // -1 marks a started quiz, otherwise counts the completed quizzes of the level
                    int value = 0;
                    // A "start" row forces -1, and once value is -1 later "Completed" rows no
                    // longer count. E.g. [Completed, start, Completed] ends at -1. [Completed,
                    // Completed] ends at 2. An empty list stays 0.
                    for (int h = 0; h <= m_list.size() - 1; h++) {
                        try {
                            if ("start".equalsIgnoreCase(m_list.get(h).getQuiz_status())) {
                                value = -1;
                            } else {
                                if (value != -1 && "Completed".equalsIgnoreCase(m_list.get(h).getQuiz_status())) {
                                    value = value + 1;
                                }
                            }
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                    }
                    Timber.d("updateAAssignedTopicsLevelsStatus m " + m);
                    Timber.d("updateAAssignedTopicsLevelsStatus m value " + value);
                    // Only level indexes 0 to 4 have setters; levels from index 5 onward are
                    // counted but not stored. A level whose completed count is above zero but
                    // below its row count, e.g. 1 of 2, matches no branch and keeps its default
                    // state.
                    switch (m) {

                        case 0:
                            if (value == 0) {
                                topicModel.setSetLevelOne("pending");
                            } else if (value == -1) {
                                topicModel.setSetLevelOne("start");
                            } else if (value == m_list.size()) {
                                topicModel.setSetLevelOne("completed");
                            }
                            break;

                        case 1:
                            if (value == 0) {
                                topicModel.setSetLevelTwo("pending");
                            } else if (value == -1) {
                                topicModel.setSetLevelTwo("start");
                            } else if (value == m_list.size()) {
                                topicModel.setSetLevelTwo("completed");
                            }
                            break;

                        case 2:
                            if (value == 0) {
                                topicModel.setSetLevelThree("pending");
                            } else if (value == -1) {
                                topicModel.setSetLevelThree("start");
                            } else if (value == m_list.size()) {
                                topicModel.setSetLevelThree("completed");
                            }
                            break;

                        case 3:
                            if (value == 0) {
                                topicModel.setSetLevelFour("pending");
                            } else if (value == -1) {
                                topicModel.setSetLevelFour("start");
                            } else if (value == m_list.size()) {
                                topicModel.setSetLevelFour("completed");
                            }
                            break;

                        case 4:
                            if (value == 0) {
                                topicModel.setSetLevelFive("pending");
                            } else if (value == -1) {
                                topicModel.setSetLevelFive("start");
                            } else if (value == m_list.size()) {
                                topicModel.setSetLevelFive("completed");
                            }
                            break;

                    }
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }
            topicsArray.add(topicModel);
        }

        // The view receives the raw rows as well as the models, in matching order.
        getView().showTopics(data, topicsArray);
        return Unit.INSTANCE;
    }

    //Request the topic on the server and mark it locally
    public final void assignTopic(String topicId) {
        try {
            // The request body has the shape {"data": "<inner JSON as text>"}, because the inner
            // object is put in as a string rather than as a nested object.
            JSONObject data = new JSONObject();
            data.put("topic_id", topicId);

            JSONObject obj = new JSONObject();
            try {
                obj.put("data", data + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObject jsonObject = JsonUtils.INSTANCE.toJsonObject(obj);

            // Any earlier assignment request is cancelled first, so only the latest request's
            // response reaches the view and the local record.
            SubscriptionUtils.unsubscribe(subscription);

            String salt = dataManager.getApiSalt();

            String string = "";
            // The hash input is the same inner JSON text that is sent in the body followed by the
            // salt, so the signature covers exactly the transmitted payload.
            string = string + data + salt;

            final String sha = Sha256Util.INSTANCE.sha256(string);
            // The signed headers built from the hash go with the request as a header map.
            Map<String, String> map = apiHeaders.getSignedHeaders(sha);

            // The network call runs on the io scheduler, and callbacks are delivered on the
            // Android main thread so they can touch the view.
            subscription = restService.assignQuizToMe(map, jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Response<JsonObject>>() {

                        @Override
                        public void onError(Throwable e) {
                            // Returns early if the view is no longer attached, so hideLoading and
                            // error handling are skipped.
                            if (getView() == null) return;
                            getView().hideLoading();
                            getView().handleRetrofitError(e);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            try {
                                getView().hideLoading();
                                // 204 is a 2xx code that isSuccessful would accept, so it is
                                // checked first and shown as a no-content error.
                                if (jsonObjectResponse.code() == 204) {
                                    getView().showError(R.string.error_no_content);
                                } else if (!jsonObjectResponse.isSuccessful()) {
                                    getView().handleRetrofitError(new Exception(jsonObjectResponse.message()));
                                } else {
                                    JsonObject data = jsonObjectResponse.body();
                                    Timber.d("quizAssignMe data " + JsonUtils.INSTANCE.toJSONObject(data));
                                    // The local topic record is updated only after a successful
                                    // response other than 204.
                                    dataManager.updateTopic("0", topicId);
                                }
                            } catch (Exception e) {
                                // Any exception thrown in this callback, including from the view
                                // calls, is logged and swallowed; the subscriber does not fail.
                                e.printStackTrace();
                            }
                        }

                    });
        } catch (JSONException e3) {
            e3.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

}
