/*
 * Sends create and update requests for beat plan filters to the server, and turns locally stored
 * form metadata into the field choices a filter screen offers. Both request methods put the filter
 * fields in an inner JSON object and send its text under a data key. They sign the call with a
 * SHA-256 hash of that same text plus the stored API salt. One Rx subscription field is shared by
 * both requests, so starting either cancels a request still in flight, and replies reach the
 * attached BeatPlanListView on the main thread.
 */
package competent.groove.feetport.ui.newbeatplan.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanListView;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

public final class NewFiltersPresenter extends BasePresenter<BeatPlanListView> {

    /**
     * Filled by field injection, not by the constructor, so it is null until the injector runs;
     * getApiHeaders reads it to build the signed request headers.
     */
    @Inject
    public ApiHeaders apiHeaders;

    /**
     * Holds the latest save or update call; each request unsubscribes it before replacing it.
     */
    private Subscription subscription;
    private Context context;
    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;
    private ApiService2 restService;

    @Inject
    public NewFiltersPresenter(Context context, DataManager dataManager, PrefsDataManager prefsDataManager,
                               ApiService2 restService) {
        super();
        this.context = context;
        this.dataManager = dataManager;
        this.prefsDataManager = prefsDataManager;
        this.restService = restService;
    }

    /**
     * This method and the next two pass their arguments unchanged to createFilterForm,
     * updateFilterForm and populateFilterFields.
     */
    public final void createFilter(JSONArray meta, String name, String description, String icon_name) {
        createFilterForm(meta, name, description, icon_name);
    }

    public final void updateFilter(JSONArray meta, String auto_id, String name, String description) {
        updateFilterForm(meta, auto_id, name, description);
    }

    public final void loadFilterFields(String selectedInterfaceId) {
        populateFilterFields(selectedInterfaceId);
    }

    /**
     * Requires an attached view, since showLoading is called on it before anything else.
     */
    public final void createFilterForm(JSONArray meta, String name, String description, String icon_name) {
        getView().showLoading();
        JSONObject object_jsonobject = new JSONObject();
        try {
            object_jsonobject.put("meta", meta);
            // Concatenating with an empty string stores a null value as the text null instead of a
            // JSON null.
            object_jsonobject.put("canonical_name", "" + prefsDataManager.getCollectionName());
            object_jsonobject.put("name", "" + name);
            object_jsonobject.put("description", "" + description);
            object_jsonobject.put("icon_name", "" + icon_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject data_json = new JSONObject();
        try {
            // The inner object is stored as its JSON text, not as a nested object, so the server
            // receives data as one string value.
            data_json.put("data", "" + object_jsonobject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Converts the org.json payload into the Gson type that the Retrofit service method
        // accepts.
        JsonObject jsonObject = JsonUtils.INSTANCE.toJsonObject(data_json);

        SubscriptionUtils.unsubscribe(subscription);
        String salt = dataManager.getApiSalt();
        // The hash covers the exact inner JSON text followed by the salt, the same text placed
        // under data, so any change to how that object is built also changes the signature.
        String hashing = Sha256Util.INSTANCE.sha256("" + object_jsonobject + salt);
        Map<String, String> headers = getApiHeaders().getSignedHeaders(hashing);

        // The request runs on an IO thread and its callbacks run on the main thread, where the
        // view can be touched.
        subscription = restService.saveBeatPlanFilter(headers, jsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getTopicsUserData onCompleted ");
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        timber.log.Timber.d("getTopicsUserData onNextinserted ");
                        try {
                            getView().hideLoading();
                            // A 204 reply has no body to parse, so only loading is hidden; other
                            // codes go on to read data.
                            if (jsonObjectResponse.code() != 204) {
                                JSONObject response = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                                // fails into the catch below when "data" is not a JSON object
                                new JSONObject(response.getString("data"));

                                // Reached only when data parsed as a JSON object; any parse
                                // failure skips this and reports through handleRetrofitError
                                // instead.
                                getView().hideEmptyState();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().handleRetrofitError(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.d("getTopicsUserData error " + e);
                        // Failures of the call itself end here; loading is hidden before the error
                        // is passed to the view.
                        getView().hideLoading();
                        getView().handleRetrofitError(e);
                    }
                });
    }

    public final ApiHeaders getApiHeaders() {
        return apiHeaders;
    }

    public final FormsMetaData loadFormsMetaData(String formId) {
        FormsMetaData formsMetaData = dataManager.getFormsMetaByKey(formId);
        return formsMetaData;
    }

    /**
     * Builds a label list headed by the select placeholder S, a label-to-interface-id map and a
     * label-to-column map. For fields Name (column name, interface 7) and City (column city,
     * interface 9) the list is [S, Name, City], interfaces {S:S, Name:7, City:9} and columns
     * {Name:name, City:city}.
     */
    public final void populateFilterFields(String selectedInterfaceId) {
        try {
            FormsMetaData formsMetaData = loadFormsMetaData(selectedInterfaceId);
            ArrayList<String> fieldLabels = new ArrayList<>();
            fieldLabels.add(context.getString(R.string.select));
            HashMap<String, String> fieldVsInterface = new HashMap<>();
            HashMap<String, String> fieldVsColumn = new HashMap<>();
            // Only the interface map gets a placeholder entry; the column map has none, so looking
            // up the placeholder there yields null.
            fieldVsInterface.put(context.getString(R.string.select), context.getString(R.string.select));
            // A null metadata object or field list throws here into the outer catch, so the view
            // is never given options.
            int size = formsMetaData.getFields().size();
            for (int i = 0; i < size; i++) {
                // A failure on one field skips only the rest of that field, so its label may
                // already be in the list without map entries; the loop goes on with the next
                // field.
                try {
                    // A repeated label appears twice in the list but keeps only the last field's
                    // ids in both maps, and a null label becomes the text null.
                    fieldLabels.add(formsMetaData.getFields().get(i).getLabel_name() + "");
                    fieldVsInterface.put(formsMetaData.getFields().get(i).getLabel_name() + "",
                            formsMetaData.getFields().get(i).getInterface_id() + "");
                    fieldVsColumn.put(formsMetaData.getFields().get(i).getLabel_name() + "",
                            formsMetaData.getFields().get(i).getColumn_name() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                getView().showFilterOptions(fieldLabels, fieldVsInterface, fieldVsColumn);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as createFilterForm, sent to the update endpoint, adding auto_id to identify the
     * filter and sending no icon_name.
     */
    public final void updateFilterForm(JSONArray meta, String auto_id, String name, String description) {
        getView().showLoading();
        JSONObject object_jsonobject = new JSONObject();
        try {
            object_jsonobject.put("meta", meta);
            object_jsonobject.put("canonical_name", "" + prefsDataManager.getCollectionName());
            object_jsonobject.put("auto_id", "" + auto_id);
            // Unlike createFilterForm, name and description are put as given, without turning null
            // into the text null.
            object_jsonobject.put("name", name);
            object_jsonobject.put("description", description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject data_json = new JSONObject();
        try {
            data_json.put("data", "" + object_jsonobject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObject jsonObject = JsonUtils.INSTANCE.toJsonObject(data_json);

        SubscriptionUtils.unsubscribe(subscription);

        String salt = dataManager.getApiSalt();
        String hashing = Sha256Util.INSTANCE.sha256("" + object_jsonobject + salt);
        Map<String, String> headers = getApiHeaders().getSignedHeaders(hashing);

        subscription = restService.updateBeatPlanFilter(headers, jsonObject)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getTopicsUserData onCompleted ");
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        timber.log.Timber.d("getTopicsUserData onNextinserted ");
                        try {
                            getView().hideLoading();
                            if (jsonObjectResponse.code() != 204) {
                                JSONObject response = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                                // fails into the catch below when "data" is not a JSON object
                                new JSONObject(response.getString("data"));

                                getView().hideEmptyState();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (getView() != null) {
                                getView().handleRetrofitError(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.d("getTopicsUserData error " + e);
                        getView().hideLoading();
                        getView().handleRetrofitError(e);
                    }
                });
    }

}
