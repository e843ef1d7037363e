/*
 * Loads quiz leaderboard results for every assigned topic, one request at a time, and hands them
 * all to the ResultsView in a single call. loadTopics reads the topic list from DataManager and
 * starts a chain. loadNextTopic fetches the topic at currentIndex, and each fetchResults callback
 * stores a list under the topic id, advances currentIndex and calls loadNextTopic again through
 * continueLoading. When the index reaches the end of the list, the view receives the topics
 * together with the map of results. Requests run on the io scheduler and report back on the main
 * thread, using headers from the field-injected apiHeaders.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.Quiz.leaderboards.model.ResultsData;
import competent.groove.feetport.ui.Quiz.leaderboards.view.ResultsView;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

public final class ResultPresenter extends BasePresenter<ResultsView> {
    @Inject
    public ApiHeaders apiHeaders;
    /**
     * Topic list read from DataManager and walked in order by currentIndex; it stays null until
     * loadTopics has run.
     */
    private ArrayList<AssignedQuizTopics> topics;

    private ApiService2 apiService;
    private DataManager dataManager;
    /**
     * Position in topics of the topic being fetched; it goes up by one after every response, error
     * or parse failure, so each topic is requested once per pass.
     */
    private int currentIndex;
    /**
     * Result lists keyed by topic id; a topic that returned 204, failed or could not be parsed
     * maps to an empty list, so the view gets an entry for every topic that was reached.
     */
    private HashMap<String, ArrayList<ResultsData>> resultsByTopic = new HashMap<>();
    /**
     * Holds only the newest request; fetchResults unsubscribes it before replacing it.
     */
    private Subscription subscription;
    private boolean hasLoaded;


    @Inject
    public ResultPresenter(Context context, ApiService2 messageService, DataManager dataManager) {


        try{

            this.apiService = messageService;
            this.dataManager = dataManager;
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Entry point of the chain: with a null or empty topic list nothing is fetched and the view is
     * never called. Any failure here is only printed, and the method always returns Unit.INSTANCE.
     */
    public final Unit loadTopics()  {
        try{
            topics = dataManager.getAssignedTopics();

            timber.log.Timber.d("getAllPrivateTopics http value flag i "+currentIndex);
            timber.log.Timber.d("getAllPrivateTopics http value flag 111"+hasLoaded+ " i  "+currentIndex);
            if (topics != null && topics.size() != 0) {
                loadNextTopic();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return Unit.INSTANCE;
    }




    // Requests the results of the current topic, or hands every collected result to the view once all topics are done.
    private final Unit loadNextTopic() {
        // Reaching the list size is the stop condition: with 3 topics, indexes 0, 1 and 2 each
        // trigger a fetch, and index 3 sends the collected map to the view.
        int index = currentIndex;
        ArrayList<AssignedQuizTopics> allTopics = topics;
        Intrinsics.checkNotNull(allTopics);
        if (index < allTopics.size()) {
            ArrayList<AssignedQuizTopics> topicList = topics;
            Intrinsics.checkNotNull(topicList);
            AssignedQuizTopics topic = topicList.get(currentIndex);
            Intrinsics.checkNotNull(topic);
            fetchResults(topic.getTopic_id());
        } else {
            ResultsView view = (ResultsView) getMvpView();
            // A detached view is null here, so checkNotNull throws; when this runs from onNext,
            // that exception lands in onNext's catch after the index has already moved.
            Intrinsics.checkNotNull(view);
            view.showTopicResults(topics, resultsByTopic);
        }
        return Unit.INSTANCE;
    }

    // Loads the results of one topic, stores them and then moves on to the next topic, also after an error.
    public final void fetchResults(final String topicId) {

        timber.log.Timber.d("getRolePermissions");
        // Releases the previous request before the field is overwritten, so only one subscription
        // is held at a time.
        SubscriptionUtils.unsubscribe(subscription);
        Map<String, String> headers = getApiHeaders().getUserHeaders();
        Intrinsics.checkNotNull(topicId);
        // Network work runs on the io scheduler and the callbacks run on the Android main thread,
        // so the view and the shared fields are only touched from the main thread.
        subscription = apiService.getQuizResults(headers,topicId).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Response<JsonObject>>() {

            @Override
            public void onCompleted() {
                timber.log.Timber.d("http getRolePermissions onCompleted ");
            }

            @Override
            public void onError(Throwable e) {

                // A failed request still counts as done: the view shows the error, the topic gets
                // an empty list and the chain carries on, so one bad topic does not stop the
                // remaining ones.
                timber.log.Timber.d("http getRolePermissions error " + e);
                ResultsView view = (ResultsView) ResultPresenter.this.getMvpView();
                if (view != null) {
                    view.handleRetrofitError(e);
                }
                ResultPresenter.this.getResultsByTopic().put(topicId, new ArrayList<>());
                int index = currentIndex;
                currentIndex = index + 1;
                continueLoading(ResultPresenter.this);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {

                timber.log.Timber.d("http getRolePermissions onNextinserted ");
                // Remembered so the catch can tell whether currentIndex was already advanced
                // before the exception was thrown.
                final int startIndex = currentIndex;
                try {

                    int code = jsonObjectResponse.code();
                    ArrayList<ResultsData> expandeddata = new ArrayList<>();

                    // A 204 response has no body to parse, so expandeddata stays empty and the
                    // topic is stored with an empty list.
                    if (code == 204) {
                        JSONArray data = new JSONArray();

                    } else {
                        // Other codes expect a body whose "data" field is a JSON array string. Bad
                        // JSON or a missing key throws into the catch below, which stores an empty
                        // list for this topic and moves on to the next one.
                        JSONObject jsonArray = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                        JSONArray data = new JSONArray(jsonArray.getString("data"));
                        int length = data.length();

                        // The do-while runs its body at least once, so this guard keeps an empty
                        // array from being indexed.
                        if (length > 0) {
                            int i=0;
                            do {
                                int index = i;
                                i = index + 1;
                                // One ResultsData per entry, each carrying the entry count as its
                                // total; for example, 5 entries give total 5 on all five items.
                                ResultsData datum = new ResultsData();
                                try {
                                    datum. setTotal(data.length());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Only positions "1", "2" and "3" fill position and name here;
                                // other entries keep just their total unless they belong to the
                                // logged-in user.
                                if( data.getJSONObject(index).getString("position") .equalsIgnoreCase( "1" ) ||
                                        data.getJSONObject(index).getString("position") .equalsIgnoreCase( "2" ) ||
                                        data.getJSONObject(index).getString("position") .equalsIgnoreCase( "3" ) ){
                                    datum.setPosition( data.getJSONObject(index).getString("position")) ;
                                    datum.setFullName( data.getJSONObject(index).getString("full_name") ) ;
                                    timber.log.Timber.d( "getAllPrivateTopics http value pos " + datum.getPosition() ) ;
                                    timber.log.Timber.d( "getAllPrivateTopics http value name " + datum.getFullName() ) ;

                                }
                                // The logged-in user's entry is flagged and filled whatever its
                                // position. With the user 4th of 5, items 0 to 2 are podium rows,
                                // item 3 is marked as you, and item 4 carries only total 5. A
                                // missing key makes getString throw, and the catch then stores the
                                // whole topic as empty.
                                if( data.getJSONObject(index).getString("username").equalsIgnoreCase(dataManager.getUsername()) )   {
                                    datum.setYou( true) ;
                                    datum.setPosition( data.getJSONObject(index).getString("position")) ;
                                    datum.setFullName( data.getJSONObject(index).getString("full_name") ) ;
                                    timber.log.Timber.d( "getAllPrivateTopics http value pos 11 " + datum.getPosition() ) ;
                                    timber.log.Timber.d( "getAllPrivateTopics http value name 11 " + datum.getFullName() ) ;
                                }
                                expandeddata.add(datum );

                            } while (i < length);
                        }

                        timber.log.Timber.d("expandeddata is sizeee 1111 " + expandeddata.size());
                        int itemIndex = 0;

                        // Only logs each parsed item; the list is not changed.
                        for (int lastIndex = expandeddata.size() - 1; itemIndex <= lastIndex; ++itemIndex) {
                            ResultsData item = expandeddata.get(itemIndex);
                            Intrinsics.checkNotNull(item);

                            timber.log.Timber.d("expandeddata is you 1111 " + item.isYou());
                            item = expandeddata.get(itemIndex);
                            Intrinsics.checkNotNull(item);

                            timber.log.Timber.d("expandeddata is name 111 " + item.getFullName());
                            item = expandeddata.get(itemIndex);
                            Intrinsics.checkNotNull(item);

                            timber.log.Timber.d("expandeddata is pos  111  " + item.getPosition());
                        }
                    }

                    // The list is stored before the index advances, so the map already holds this
                    // topic when the next fetch or the view call runs.
                    ResultPresenter.this.getResultsByTopic().put(topicId, expandeddata);
                    int index = currentIndex;
                    currentIndex = index + 1;
                    continueLoading(ResultPresenter.this);



                }
                catch (Exception e){
                    e.printStackTrace();
                    // The topic is stored empty and skipped only when the exception came before
                    // the index moved, as a parse error does. An exception thrown after the
                    // advance, such as from the view call, must not advance the index a second
                    // time.
                    if (currentIndex == startIndex) {
                        ResultPresenter.this.getResultsByTopic().put(topicId, new ArrayList<>());
                        currentIndex = startIndex + 1;
                        continueLoading(ResultPresenter.this);
                    }
                }
            }
        });

    }

    /**
     * Resumes the chain on the given presenter by asking it for the next topic or, past the end,
     * for the view update.
     */
    public static final void continueLoading(ResultPresenter presenter) {

        presenter.loadNextTopic();
    }

    public final ApiHeaders getApiHeaders(){

        // apiHeaders is filled by field injection, so fetchResults only works once it has been
        // set; otherwise this throws UninitializedPropertyAccessException, and the throw null
        // after it is never reached.
        if (apiHeaders != null) {
            return apiHeaders;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("apiHeaders");
            throw null;
        }
    }


    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public final HashMap<String, ArrayList<ResultsData>> getResultsByTopic() {

            return resultsByTopic;

    }

    public final int getCurrentIndex() {

            return currentIndex;

    }

    /**
     * Changes which topic the next loadNextTopic call fetches; any value at or past the size of
     * topics sends the results straight to the view.
     */
    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
