/*
 * Backs the screen that creates or edits a saved call-log filter. loadDataCaptureFields reads the
 * logged-in user's data-capture field definitions from the data manager. It hands the view a label
 * list that starts with "Select", plus two maps keyed by label: one to interface ids and one to
 * column names. createFilter and updateFilter build nearly the same JSON body, convert it to a
 * Gson JsonObject and send it with auth headers on the io scheduler, with results delivered on the
 * Android main thread. Both share one subscription field, so starting either cancels any request
 * still in flight. The view must be attached before either call, because getMvpView is checked
 * non-null and throws otherwise.
 */
package competent.groove.feetport.ui.newCallTracking.filter.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.db.model.SMSCallDataCaptureFields;
import competent.groove.feetport.data.db.model.SMSCallRecording;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.newCallTracking.filter.view.CallLogCreateFilterView;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.Observer;

public final class CallLogCreateFilterPresenter extends BasePresenter<CallLogCreateFilterView> {
    /**
     * Set by the injected constructor and read through getDataManager, which throws while it is
     * still null.
     */
    public DataManager dataManager;
    public ApiService2 restService;
    /**
     * Field-injected after construction and read only through getApiHeaders, so a request made
     * before member injection throws.
     */
    @Inject
    public ApiHeaders mApiHeaders;
    /**
     * The latest save or update request; it is unsubscribed before each new request so that only
     * one set of callbacks reaches the view.
     */
    private Subscription subscription;

    /**
     * This constructor leaves dataManager and restService null, so their getters throw until the
     * setters are called.
     */
    public CallLogCreateFilterPresenter() {}

    /**
     * Returns the field, or throws UninitializedPropertyAccessException naming "mDataManager" when
     * it is null; the throw null after that call is never reached, because the call always throws.
     */
    public final DataManager getDataManager() {
        DataManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDataManager");
        throw null;
    }

    /**
     * Same rule as getDataManager: it throws, naming "mRestService", while the field is unset.
     */
    public final ApiService2 getRestService() {
        ApiService2 apiService2 = this.restService;
        if (apiService2 != null) {
            return apiService2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRestService");
        throw null;
    }

    /**
     * Rejects null, so once set, the field can only be replaced by another non-null manager.
     */
    public final void setDataManager(DataManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "<set-?>");
        this.dataManager = dataManager;
    }

    public final void setRestService(ApiService2 apiService2) {
        Intrinsics.checkNotNullParameter(apiService2, "<set-?>");
        this.restService = apiService2;
    }

    /**
     * Checks all three arguments for null and stores the data manager and the rest service; the
     * context is only validated. mApiHeaders and mPrefsDataManager are filled by field injection
     * afterwards.
     */
    @Inject
    public CallLogCreateFilterPresenter(Context context, DataManager mDataManager, ApiService2 mRestService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(mRestService, "mRestService");
        setDataManager(mDataManager);
        setRestService(mRestService);
        setContext(context);
    }

    // Only validates the argument; the context is not kept.
    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
    }


    @Inject
    public PrefsDataManager mPrefsDataManager;

    /**
     * Sends the edited filter for the existing record identified by auto_id. Unlike createFilter,
     * the body has no icon_name. jsonArray is not null-checked, and org.json's put with a null
     * value removes the key, so a null array sends a body without filter_list.
     */
    public final void updateFilter(JSONArray jsonArray, String auto_id, String title, String description) {
        Intrinsics.checkNotNullParameter(auto_id, "auto_id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        MvpView mvpView = this.getMvpView();
        Intrinsics.checkNotNull(mvpView);
        ((CallLogCreateFilterView) mvpView).showLoading();
        // The body keys are name, description, module "logs", an empty cannonical_name, is_public
        // false and filter_list.
        JSONObject obj = new JSONObject();
        try {
            obj.put("name",title);
            obj.put("description",""+description);
            obj.put("module","logs");
            obj.put("cannonical_name","");
            obj.put("is_public",false);
            obj.put("filter_list",jsonArray);

        }catch (Exception e){
            e.printStackTrace();
        }
        // Converts the org.json object into the Gson JsonObject type that the rest service takes
        // as the request body.
        JsonObject requestBody = JsonUtils.INSTANCE.toJsonObject(obj);
        // This field is shared with createFilter, so an update cancels a pending create, and a
        // create cancels a pending update.
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> map = this.getApiHeaders().getAuthHeaders();
        // Network work runs on the io scheduler, and callbacks run on the main thread so they can
        // touch the view.
        this.subscription = this.getRestService().updateGlobalFilter(map, auto_id, requestBody).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
                // Only logs; the loading indicator is hidden in onNext or onError.
                timber.log.Timber.d("getTopicsUserData onCompleted ");
            }

            @Override
            public void onNext(JsonObject jsonObjectResponse) {
                Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                timber.log.Timber.d("getTopicsUserData onNextinserted ");
                try {
                    MvpView mvpView = getMvpView();
                    Intrinsics.checkNotNull(mvpView);
                    ((CallLogCreateFilterView) mvpView).hideLoading();
                    JSONObject jsonObjectAltResp = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse);
                    if (jsonObjectAltResp.optInt("status")==200){
                        MvpView mvpView2 = getMvpView();
                        Intrinsics.checkNotNull(mvpView2);
                        ((CallLogCreateFilterView) mvpView2).onFilterSaved();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                timber.log.Timber.d("getTopicsUserData error " + e);
                MvpView mvpView = getMvpView();
                if (mvpView == null) return;
                ((CallLogCreateFilterView) mvpView).hideLoading();
                MvpView mvpView2 = getMvpView();
                Intrinsics.checkNotNull(mvpView2);
                ((CallLogCreateFilterView) mvpView2).handleRetrofitError(e);
            }
        });

    }

    /**
     * Delegates directly; both names produce the same view update.
     */
    public final void loadFilterColumns() {
        loadDataCaptureFields();
    }

    /**
     * Builds the column choices for filter rows. For example, fields {label "City", column
     * "c_city", interface 5} and {label "Notes", column ""} give the labels ["Select", "City"],
     * the ids {"Select": "Select", "City": "5"} and the columns {"City": "c_city"}. The column map
     * has no "Select" entry.
     */
    public final void loadDataCaptureFields() {
        try {
            LoginUser loginUser = this.getDataManager().getLoginUserAlt();
            Intrinsics.checkNotNull(loginUser);
            SMSCallRecording smsCallRecording = loginUser.getSms_call_recording();
            Intrinsics.checkNotNull(smsCallRecording);
            List<? extends SMSCallDataCaptureFields> dataCaptureFields = smsCallRecording.getData_capture_fields();
            Intrinsics.checkNotNull(dataCaptureFields);
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("Select");
            HashMap<String, String> fieldNamesWithInterfaceIds = new HashMap<>();
            HashMap<String, String> fieldNamesWithColumnName = new HashMap<>();
            fieldNamesWithInterfaceIds.put("Select","Select");
            // size is the last index, so an empty field list gives -1, skips the loop, and the
            // view still receives just "Select".
            int size = dataCaptureFields.size() - 1;
            if (size >= 0) {
                int i = 0;
                // Visits indexes 0 through size inclusive; i2 is the next index, checked after
                // each body.
                while (true) {
                    int i2 = i + 1;
                    // A per-field try, so an exception on one field skips only that field and the
                    // loop continues.
                    try {
                        CharSequence column_name=dataCaptureFields.get(i).getColumn_name();
                        // Only fields with a column name and an interface id can be filtered on
                        if (column_name != null && column_name.length() != 0 && (Integer) dataCaptureFields.get(i).getInterface_id() != null) {

                            // The "" + concatenation turns a null label into the text "null". With
                            // duplicate labels, both appear in the list, but the later field
                            // overwrites the earlier one in both maps.
                            fieldNames.add(""+dataCaptureFields.get(i).getLabel_name());
                            fieldNamesWithInterfaceIds.put(""+dataCaptureFields.get(i).getLabel_name(),""+dataCaptureFields.get(i).getInterface_id());
                            fieldNamesWithColumnName.put(""+dataCaptureFields.get(i).getLabel_name(),""+dataCaptureFields.get(i).getColumn_name());

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (i2 > size) {
                        break;
                    }
                    i = i2;
                }
            }
            // A separate try, so a detached view at this point is swallowed without losing the
            // built lists.
            try {
                MvpView view=   this.getMvpView();
                Intrinsics.checkNotNull(view);
                ((CallLogCreateFilterView) view).showFilterColumns(fieldNames,fieldNamesWithInterfaceIds, fieldNamesWithColumnName);
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates a new filter through saveGlobalFilter. No id is sent, and an icon_name key is added
     * to the same body fields that updateFilter uses; jsonArray follows the same null rule.
     */
    public final void createFilter(JSONArray jsonArray, String title, String description, String icon_name) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(icon_name, "icon_name");
        MvpView mvpView = this.getMvpView();
        Intrinsics.checkNotNull(mvpView);
        ((CallLogCreateFilterView) mvpView).showLoading();
        JSONObject obj = new JSONObject();
        try {
            obj.put("name",title);
            obj.put("module","logs");
            obj.put("cannonical_name","");
            obj.put("is_public",false);
            obj.put("description",""+description);
            obj.put("filter_list",jsonArray);
            obj.put("icon_name",""+icon_name);
        }catch (Exception e){
            e.printStackTrace();
        }
        JsonObject requestBody = JsonUtils.INSTANCE.toJsonObject(obj);
        // Cancels any pending update or earlier create before sending.
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> map = this.getApiHeaders().getAuthHeaders();
        this.subscription = this.getRestService().saveGlobalFilter(map, requestBody).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
            @Override
            public void onCompleted() {
                timber.log.Timber.d("getTopicsUserData onCompleted ");
            }

            @Override
            public void onNext(JsonObject jsonObjectResponse) {
                Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                timber.log.Timber.d("getTopicsUserData onNextinserted ");
                try {
                    MvpView mvpView = getMvpView();
                    Intrinsics.checkNotNull(mvpView);
                    ((CallLogCreateFilterView) mvpView).hideLoading();
                    JSONObject jsonObjectAltResp = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse);
                    // Same rule as in updateFilter: only a body status of 200 counts as saved.
                    if (jsonObjectAltResp.optInt("status")==200){
                        MvpView mvpView2 = getMvpView();
                        Intrinsics.checkNotNull(mvpView2);
                        ((CallLogCreateFilterView) mvpView2).onFilterSaved();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                timber.log.Timber.d("getTopicsUserData error " + e);
                MvpView mvpView = getMvpView();
                if (mvpView == null) return;
                ((CallLogCreateFilterView) mvpView).hideLoading();
                MvpView mvpView2 = getMvpView();
                Intrinsics.checkNotNull(mvpView2);
                ((CallLogCreateFilterView) mvpView2).handleRetrofitError(e);
            }
        });

    }


    /**
     * Throws UninitializedPropertyAccessException naming "mApiHeaders" until field injection has
     * run.
     */
    public final ApiHeaders getApiHeaders() {
        ApiHeaders apiHeaders = this.mApiHeaders;
        if (apiHeaders != null) {
            return apiHeaders;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mApiHeaders");
        throw null;
    }
}
