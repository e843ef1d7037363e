/*
 * Builds the request body for saving a new team-directory filter or for updating an existing one.
 * It sends that body through ApiService2 with auth headers and reports the result to a
 * CreateFilterView. It also turns a built-in column list into what the filter form needs: display
 * labels, a label-to-interface-id map and a label-to-column map. Both network methods share one
 * subscription field, so starting either call cancels any call still running. The view gets
 * hideLoading on every reply or error, and onFilterCreated only when the reply's status field is
 * 200.
 */
package competent.groove.feetport.ui.teamDirectory.filter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.teamDirectory.filter.view.CreateFilterView;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;

public final class TeamDirectoryCreateFilterPresenter extends BasePresenter<CreateFilterView> {
    /**
     * Set by the injecting constructor through setMRestService. Both network calls go through it.
     */
    public ApiService2 mRestService;
    /**
     * Built-in list of filterable columns. An entry shows up in the form only when both
     * column_name and interface_id are non-empty. label_name is the key of both maps, so two
     * entries with the same label keep only the later entry's values.
     */
    private String columnConfigJson = "[{\n" +
            "        \"column_name\": \"first_name\",\n" +
            "        \"label_name\": \"First Name\",\n" +
            "        \"interface_id\": 42,\n" +
            "        \"alias\": \"a\"\n" +
            "    }, {\n" +
            "        \"column_name\": \"last_name\",\n" +
            "        \"label_name\": \"last name\",\n" +
            "        \"interface_id\": 42,\n" +
            "        \"alias\": \"a\"\n" +
            "    }, {\n" +
            "        \"column_name\": \"username\",\n" +
            "        \"label_name\": \"Username\",\n" +
            "        \"interface_id\": 42,\n" +
            "        \"alias\": \"a\"\n" +
            "    }, {\n" +
            "        \"column_name\": \"email\",\n" +
            "        \"label_name\": \"Email\",\n" +
            "        \"interface_id\": 42,\n" +
            "        \"alias\": \"a\"\n" +
            "    }, {\n" +
            "        \"column_name\": \"designation\",\n" +
            "        \"label_name\": \"Designation\",\n" +
            "        \"interface_id\": 42,\n" +
            "        \"alias\": \"a\"\n" +
            "    }, {\n" +
            "        \"column_name\": \"emp_code\",\n" +
            "        \"label_name\": \"Employee Code\",\n" +
            "        \"interface_id\": 42,\n" +
            "        \"alias\": \"a\"\n" +
            "    }, {\n" +
            "        \"column_name\": \"mobile_number\",\n" +
            "        \"label_name\": \"Mobile Number\",\n" +
            "        \"interface_id\": 42,\n" +
            "        \"alias\": \"a\"\n" +
            "    }, {\n" +
            "        \"column_name\": \"track_interval\",\n" +
            "        \"label_name\": \"Track Interval\",\n" +
            "        \"interface_id\": 4,\n" +
            "        \"alias\": \"a\"\n" +
            "    }, {\n" +
            "        \"column_name\": \"appversion\",\n" +
            "        \"label_name\": \"FeetPort Version\",\n" +
            "        \"interface_id\": 42,\n" +
            "        \"alias\": \"a\"\n" +
            "    }, {\n" +
            "        \"column_name\": \"model\",\n" +
            "        \"label_name\": \"Mobile Model\",\n" +
            "        \"interface_id\": 42,\n" +
            "        \"alias\": \"a\"\n" +
            "    }, {\n" +
            "        \"column_name\": \"version\",\n" +
            "        \"label_name\": \"Mobile OS version\",\n" +
            "        \"interface_id\": 42,\n" +
            "        \"alias\": \"a\"\n" +
            "    }\n" +
            "]";

    /**
     * The request in flight for createFilter or updateFilter. Each new call unsubscribes it first,
     * so only the latest request reports to the view.
     */
    private Subscription subscription;

    /**
     * Set by field injection, not by the constructor. It must be set before a network call,
     * because both calls read getAuthHeaders from it.
     */
    @Inject public ApiHeaders mApiHeaders;

    @Inject
    public PrefsDataManager mPrefsDataManager;

    /**
     * Leaves mRestService and the injected fields null.
     */
    public TeamDirectoryCreateFilterPresenter() {
    }

    /**
     * Context and data manager are passed on to setters that discard them; only the service is
     * stored.
     */
    @Inject
    public TeamDirectoryCreateFilterPresenter(Context context, DataManager dataManager, ApiService2 apiService) {
        setDataManager(dataManager);
        setMRestService(apiService);
        setContext(context);
    }



    /**
     * Sends an edit for the filter whose id is auto_id. The body has the name, the description,
     * module fixed to "users", an empty cannonical_name, is_public false and the rows array.
     * Because the description is joined with "", a null description is sent as the text "null".
     */
    public final void updateFilter(JSONArray filterObject, String auto_id, String title, String description) {

        getMvpView().showLoading();

        JSONObject obj = new JSONObject();

        // A failing put is only logged, and the partly built body is still sent.
        try {

            obj.put("name",title);
            obj.put("description",""+description);

            obj.put("module","users");
            obj.put("cannonical_name","");
            obj.put("is_public",false);
            obj.put("filter_list",filterObject);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The service takes a Gson JsonObject, so the org.json body is converted first.
        JsonObject jsonobj = JsonUtils.INSTANCE.toJsonObject(obj);

        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> hashMap = getMApiHeaders().getAuthHeaders();

        // The request runs on the io scheduler and the callbacks run on the Android main thread,
        // so the view calls below happen on the UI thread.
        this.subscription = getMRestService().updateGlobalFilter(hashMap,auto_id,jsonobj).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
                timber.log.Timber.d("getTopicsUserData onCompleted ");

            }

            @Override
            public void onError(Throwable e) {

                timber.log.Timber.d("getTopicsUserData error " + e);
                // Hides the loading indicator before reporting the error, so a failure does not
                // leave it showing.
                getMvpView().hideLoading();

                getMvpView().handleRetrofitError(e);
            }

            @Override
            public void onNext(JsonObject jsonObjectResponse) {

                timber.log.Timber.d("getTopicsUserData onNextinserted ");

                try {
                    // The indicator is hidden for every reply. A reply whose status field is not
                    // 200 gets no further callback.
                    getMvpView().hideLoading();

                    JSONObject jsonObject = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse);
                    // optInt returns 0 when status is missing or not a number, so such a reply
                    // does not count as created.
                    if (jsonObject.optInt("status") == 200) {

                        getMvpView().onFilterCreated();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



    }

    /**
     * Works like updateFilter, but posts through saveGlobalFilter with no id and adds icon_name. A
     * null iconName is sent as "null" because it is joined with "".
     */
    public final void createFilter(JSONArray filterObject, String title, String description, String iconName) {


        getMvpView().showLoading();

        JSONObject obj = new JSONObject();

        try {

            obj.put("name",title);
            obj.put("module","users");
            obj.put("cannonical_name","");
            obj.put("is_public",false);
            obj.put("description",""+description);
            obj.put("filter_list",filterObject);
            obj.put("icon_name",""+iconName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject jsonobj = JsonUtils.INSTANCE.toJsonObject(obj);

        // This is the same subscription that updateFilter uses, so calling createFilter while an
        // update is pending drops the update's result.
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> hashMap = getMApiHeaders().getAuthHeaders();

        this.subscription = getMRestService().saveGlobalFilter(hashMap,jsonobj).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
                timber.log.Timber.d("getTopicsUserData onCompleted ");

            }

            @Override
            public void onError(Throwable e) {

                timber.log.Timber.d("getTopicsUserData error " + e);
                getMvpView().hideLoading();

                getMvpView().handleRetrofitError(e);
            }

            @Override
            public void onNext(JsonObject jsonObjectResponse) {

                timber.log.Timber.d("getTopicsUserData onNextinserted ");

                try {
                    getMvpView().hideLoading();

                    JSONObject jsonObject = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse);
                    // The same status rule as in updateFilter: only a status field of exactly 200
                    // triggers onFilterCreated.
                    if (jsonObject.optInt("status") == 200) {

                        getMvpView().onFilterCreated();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Parses columnConfigJson and gives the view three structures keyed by label. For example, the
     * first entry adds "First Name" to the list, maps "First Name" to "42" in fieldLabels, and
     * maps "First Name" to "first_name" in dbColumnNames.
     */
    public final void loadFilterFields(String desc) {

        try {

            JSONArray jsonArray = new JSONArray(columnConfigJson);

            ArrayList<String> fields_arraylist = new ArrayList<>();
            // The Select placeholder sits at index 0. fieldLabels maps Select to itself, but
            // dbColumnNames has no Select key, so looking it up there gives null.
            fields_arraylist.add("Select");

            HashMap<String, String> fieldLabels = new HashMap<>();
            HashMap<String, String> dbColumnNames = new HashMap<>();
            fieldLabels.put("Select","Select");

            int i = 0;
            // The length check keeps an empty array from running the do-while body once with index
            // 0.
            if(jsonArray.length()> 0){
                do {

                    // A malformed entry is skipped, the rest are still read
                    try {
                        // optJSONObject returns null for an entry that is not an object. The
                        // optString call then throws, the catch below logs it, and the loop moves
                        // on.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String column_name = jsonObject.optString("column_name");
                        // optString turns a number into text, so 42 is read as "42" and the
                        // empty-check passes.
                        String interface_id = jsonObject.optString("interface_id");

                        if((TextUtils.isEmpty(column_name) == false) && (TextUtils.isEmpty(interface_id) == false)){

                            // A missing label_name reads as "", so all such entries share the
                            // empty key in both maps.
                            fields_arraylist.add(""+jsonArray.optJSONObject(i).optString("label_name"));
                            fieldLabels.put(""+jsonArray.optJSONObject(i).optString("label_name"),""+jsonArray.optJSONObject(i).optString("interface_id"));
                            dbColumnNames.put(""+jsonArray.optJSONObject(i).optString("label_name"),""+jsonArray.optJSONObject(i).optString("column_name"));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    i++;

                }while (i < jsonArray.length());
            }

            // An exception thrown by the view is logged and not rethrown.
            try {
                getMvpView().showFilterFields(fields_arraylist,fieldLabels,dbColumnNames);
            }catch (Exception e){
                e.printStackTrace();
            }

        }catch (Exception e){
            // Reached only if the built-in JSON fails to parse; the view then gets no fields at
            // all.
            e.printStackTrace();
        }

    }

    public final ApiHeaders getMApiHeaders() {
        return this.mApiHeaders;
    }

    public final ApiService2 getMRestService() {
        return this.mRestService;
    }

    public final void setMRestService(ApiService2 apiService) {
        this.mRestService = apiService;
    }

    public final void setContext(Context context) {
        // The context is not kept by this presenter
    }

    public final void setDataManager(DataManager dataManager) {
        // The data manager is not kept by this presenter
    }
}
