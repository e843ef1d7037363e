/*
 * Fetches the records linked to a collection from the server and turns each one into a
 * LinkedCollectionModel for a LinkedCollectionView. loadLinkedData builds a JSON payload and signs
 * it with a SHA-256 hash of the payload plus the stored salt. It sends the payload through
 * ApiService2 on an IO thread and handles the reply on the Android main thread. The view is told
 * to show loading before the call and to hide it on every outcome. Only one request is tracked at
 * a time, through the shared subscription field.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.collection.view.LinkedCollectionView;
import competent.groove.feetport.ui.collection.model.LinkedCollectionModel;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.MediaCounter;
import competent.groove.feetport.utils.Sha256Util;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class LinkedCollectionPresenter extends BasePresenter<LinkedCollectionView> {

    /**
     * Filled by field injection after the constructor has run, so it cannot be used inside the
     * constructor; getApiHeaders hands it out to build the signed request headers.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public NetworkError networkError;

    private DataManager dataManager;
    private final ApiService2 restService;

    /**
     * Holds the request started by the latest loadLinkedData call; unsubscribing it stops that
     * request's callbacks from reaching the view.
     */
    private rx.Subscription subscription;

    /**
     * Only the data manager and the REST service are kept; the context and preferences manager are
     * accepted for injection but not stored.
     */
    @Inject
    public LinkedCollectionPresenter(Context context, DataManager mDataManager, PrefsDataManager mPrefsDataManager,
            ApiService2 mRestService) {
        super();
        dataManager = mDataManager;
        restService = mRestService;
    }

    /**
     * linkedData becomes the payload's meta object and collectionId its data.id, as in {"meta":
     * linkedData, "data": {"id": collectionId}}. The result reaches the view through
     * showLinkedCollections, not through a return value.
     */
    public final void loadLinkedData(JSONObject linkedData, String collectionId) {
        try {
            getMvpView().showLoading();

            JSONObject requestData = new JSONObject();
            try {
                JSONObject requestLinkedObject = new JSONObject();
                requestLinkedObject.put("id", collectionId);
                requestData.put("meta", linkedData);
                requestData.put("data", requestLinkedObject);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The body carries the payload as a string under data, not as a nested object, and the
            // same requestData serialization is what gets hashed below.
            JSONObject requestObject = new JSONObject();
            requestObject.put("data", requestData.toString());

            // Request signature: SHA-256 of the payload followed by the stored salt
            String apiSalt = dataManager.getApiSalt();
            String sha256Hash = Sha256Util.Companion.sha256(requestData.toString() + apiSalt);
            // The header map is built from the hash alone, and only its keys are logged, not its
            // values.
            Map<String, String> map = getApiHeaders().getSignedHeaders(sha256Hash);
            timber.log.Timber.d("getLinkedData map " + map.keySet());

            timber.log.Timber.d("getLinkedData request_object " + requestObject);

            // Each call unsubscribes any earlier subscription before storing the new one.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            // The network work runs on Rx's IO scheduler and callbacks are delivered on the main
            // thread, so the view methods below run on the UI thread.
            subscription = restService.getCustomerLinkedData(map, JsonUtils.INSTANCE.toJsonObject(requestObject))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<Response<JsonObject>>() {
                        @Override
                        public void onError(Throwable e) {
                            try {
                                getMvpView().hideLoading();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            try {
                                getMvpView().hideLoading();
                                // HTTP 204 carries no body, so it is mapped to an empty model list
                                // and an empty array instead of being parsed.
                                if (jsonObjectResponse.code() == 204) {
                                    getMvpView().showLinkedCollections(new ArrayList<LinkedCollectionModel>(), new JSONArray());
                                } else {
                                    JsonObject response = jsonObjectResponse.body();
                                    JSONObject jsonObjectResp = JsonUtils.INSTANCE.toJSONObject(response);
                                    // Each element of data must have a meta object with tablename
                                    // and priority_fields. A missing key throws and is caught by
                                    // the outer handler below, which skips showLinkedCollections
                                    // for the whole response.
                                    JSONArray result_array = jsonObjectResp.getJSONArray("data");
                                    ArrayList<LinkedCollectionModel> list_data = new ArrayList<>();
                                    if (result_array.length() > 0) {
                                        for (int i = 0; i < result_array.length(); i++) {
                                            JSONObject linkedObject = result_array.getJSONObject(i);
                                            JSONObject objectData = linkedObject.getJSONObject("meta");

                                            LinkedCollectionModel linkedCollectionData = new LinkedCollectionModel();
                                            linkedCollectionData.setTableName(objectData.getString("tablename"));

                                            JSONArray fields = objectData.getJSONArray("priority_fields");
                                            String separater = MediaCounter.instance.formatLarge(" • ");

                                            // priority_fields fills three texts by position:
                                            // primary gets fields 0 and 1, secondary gets fields 2
                                            // and 3, and extra gets every field from 4 on. For
                                            // ["A","B","C","D","E","F"] with separator s, primary
                                            // is A s B, secondary is C s D and extra is E s F. An
                                            // empty array makes getString(0) throw, so primary
                                            // falls back to an empty string.
                                            try {
                                                linkedCollectionData.setPrimaryText(fields.getString(0));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                linkedCollectionData.setPrimaryText("");
                                            }
                                            // With more than two fields this sets secondary to
                                            // field 1, which the later length check then replaces
                                            // with field 2.
                                            try {
                                                if (fields.length() > 2) {
                                                    linkedCollectionData.setSecondaryText(fields.getString(1));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            try {
                                                // Primary is never null here, because the first step
                                                // set it to field 0 or to an empty string. If field
                                                // 0 is empty, field 1 stands alone without a leading
                                                // separator.
                                                if (fields.length() > 1) {
                                                    if (linkedCollectionData.getPrimaryText().isEmpty()) {
                                                        linkedCollectionData.setPrimaryText(fields.getString(1));
                                                    } else {
                                                        linkedCollectionData.setPrimaryText(linkedCollectionData.getPrimaryText() + separater + fields.getString(1));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                if (fields.length() > 2) {
                                                    linkedCollectionData.setSecondaryText(fields.getString(2));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // This is reached only with at least four fields, when
                                            // secondary already holds field 2. If field 2 was
                                            // empty, field 3 stands alone.
                                            try {
                                                if (fields.length() > 3) {
                                                    if (linkedCollectionData.getSecondaryText().isEmpty()) {
                                                        linkedCollectionData.setSecondaryText(fields.getString(3));
                                                    } else {
                                                        linkedCollectionData.setSecondaryText(linkedCollectionData.getSecondaryText() + separater + fields.getString(3));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Fields from index 4 on are each followed by a
                                            // separator, and the result is then cut at the last "
                                            // • " so the trailing one is dropped. With five fields
                                            // this leaves just field 4.
                                            try {
                                                if (fields.length() > 4) {
                                                    String priorityValues = "";
                                                    for (int j = 4; j < fields.length(); j++) {
                                                        priorityValues = priorityValues + fields.getString(j) + separater;
                                                    }
                                                    try {
                                                        if (!priorityValues.isEmpty())
                                                            priorityValues = priorityValues.substring(0, priorityValues.lastIndexOf(" • "));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    linkedCollectionData.setExtraText(priorityValues);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            list_data.add(linkedCollectionData);
                                        }
                                    }

                                    // The raw result_array is passed along with the models, in the
                                    // same order as the models.
                                    getMvpView().showLinkedCollections(list_data, result_array);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This runs whether parsing succeeded or failed, so the loading
                            // indicator is hidden even when the catch above swallowed an
                            // exception.
                            try {
                                getMvpView().hideLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                                getMvpView().hideLoading();
                            }
                        }

                        // Completion needs no action, because onNext has already handled the
                        // single response and hidden the loading indicator.
                        @Override
                        public void onCompleted() {
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
            getMvpView().hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().hideLoading();
        }
    }

    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }
}
