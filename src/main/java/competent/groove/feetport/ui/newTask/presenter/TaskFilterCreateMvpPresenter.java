/*
 * Backs a screen that builds task filters and saves them to the server. loadFieldOptions turns a
 * form's field metadata into a list of labels and two label-keyed maps for the view. createFilter
 * and updateFilter post a filter definition built from the same kinds of values. Both requests
 * share one subscription slot: starting either unsubscribes the previous one, so only the latest
 * request can report back. Each request runs on the IO scheduler and returns on the main thread.
 * The view shows loading at the start, and loading is hidden on an error or on a response, not on
 * completion. The data manager, REST service and context come from the constructor, while prefs
 * and headers are field-injected and must be set before a request is built.
 */
package competent.groove.feetport.ui.newTask.presenter;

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
import competent.groove.feetport.ui.newTask.view.FilterOptionsView;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;

public final class TaskFilterCreateMvpPresenter extends BasePresenter<FilterOptionsView>{

    private Subscription disposable;
    public DataManager mDataManager;
    public Context context;
    public ApiService2 mRestService;
    @Inject
    public PrefsDataManager mPrefsDataManager;
    @Inject
    public ApiHeaders mApiHeaders;

    public TaskFilterCreateMvpPresenter() {
    }

    @Inject
    public TaskFilterCreateMvpPresenter(Context context, DataManager dataManager, ApiService2 mRestService) {
        this();
        this.mDataManager = dataManager;
        this.mRestService=mRestService;
        this.context=context;
    }
    public FormsMetaData getFormMetaData(String form_name){
       return getDataManager().getFormsMetaByName(form_name);
    }
    /**
     * The filter id goes to updateGlobalFilter as a separate argument, not in the body. The body
     * is always private and tied to the "tasks" module and the canonical name stored in
     * preferences.
     */
    public void updateFilter(JSONArray array,String filterid,String filtername,String desc){
        getView().showLoading();

        JSONObject jsonObject1 = new JSONObject();
        // If a put fails, the error is printed and the request is still sent with whatever fields
        // were set before the failure.
        try {

            jsonObject1.put("name",filtername);
            jsonObject1.put("description",""+desc);
            jsonObject1.put("module","tasks");
            jsonObject1.put("cannonical_name",""+getPrefsDataManager().getCanonicalName());
            jsonObject1.put("is_public",false);
            jsonObject1.put("filter_list",array);

        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject jsonObject2 = JsonUtils.INSTANCE.toJsonObject(jsonObject1);
        // Cancels a create or update still in flight, so its result cannot reach the view after
        // this newer request.
        SubscriptionUtils.unsubscribe(disposable);
        Map<String, String> headers = getApiHeaders().getAuthHeaders();

        disposable = getRestService().updateGlobalFilter(headers, filterid, jsonObject2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getTopicsUserData onCompleted ");
                    }
                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.d("getTopicsUserData error " + e);
                        getView().hideLoading();
                        getView().handleRetrofitError(e);
                    }
                    @Override
                    public void onNext(JsonObject jsonObjectResponse) {
                        timber.log.Timber.d("getTopicsUserData onNextinserted ");
                        try {

                            getView().hideLoading();
                            JSONObject respobj = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse);
                            // optInt returns 0 when "status" is missing, so only an explicit 200
                            // leads to showEmpty. Any other reply just hides loading.
                            if(respobj.optInt("status")==200){
                                getView().showEmpty();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    public Context getContext() {
        return context;
    }

    /**
     * Fields with an empty or missing column name or interface id are left out. Duplicate labels
     * appear twice in the list, but each map keeps only the last field. For a null metadata result
     * the outer catch swallows the error and the view is never called.
     */
    public void loadFieldOptions(String form_name){
        try{
            FormsMetaData formsMetaData= getFormMetaData(form_name);

            ArrayList<String> fieldnames = new ArrayList<>();
            fieldnames.add(context.getString(R.string.select));
            HashMap<String,String> fieldsMap = new HashMap<>();
            HashMap<String,String> columnMap = new HashMap<>();
            // The key is the literal "Select" while the list shows the localized text, so a lookup
            // by the displayed placeholder label only matches when the localized text is "Select".
            fieldsMap.put("Select",context.getString(R.string.select));

            for(int i=0;i<formsMetaData.getFields().size();i++){
                try{
                if(formsMetaData.getFields().get(i).getColumn_name()==null||formsMetaData.getFields().get(i).getColumn_name().length()==0){
                    continue;
                }
                if(formsMetaData.getFields().get(i).getInterface_id()==null||formsMetaData.getFields().get(i).getInterface_id().length()==0){
                    continue;
                }
                // String concatenation turns a null label into the text "null", which is then used
                // in the list and as a map key.
                fieldnames.add(""+formsMetaData.getFields().get(i).getLabel_name());
                fieldsMap.put(""+formsMetaData.getFields().get(i).getLabel_name(),""+formsMetaData.getFields().get(i).getInterface_id());
                columnMap.put(""+formsMetaData.getFields().get(i).getLabel_name(),""+formsMetaData.getFields().get(i).getColumn_name());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            try{
                getView().showOptions(fieldnames,fieldsMap,columnMap);
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The filter screen asks with the user id; the fields offered are those of the form open in
     * the task stage screen.
     */
    public void loadFilterFields(String userId){
        // The canonical name from preferences is used as the form name for getFormsMetaByName.
        loadFieldOptions(getPrefsDataManager().getCanonicalName());
    }

    /**
     * Builds the same body as updateFilter plus icon_name, and posts it without an id through
     * saveGlobalFilter.
     */
    public void createFilter(JSONArray array,String filtername,String desc,String iconName) {
        getView().showLoading();

        JSONObject jsonObject1 = new JSONObject();
        try {

            jsonObject1.put("name",filtername);
            jsonObject1.put("module","tasks");
            jsonObject1.put("cannonical_name",""+getPrefsDataManager().getCanonicalName());
            jsonObject1.put("is_public",false);
            jsonObject1.put("description",""+desc);
            jsonObject1.put("filter_list",array);
            jsonObject1.put("icon_name",""+iconName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObject jsonObject2 = JsonUtils.INSTANCE.toJsonObject(jsonObject1);
        // This shares the slot with updateFilter, so a save replaces a pending update and the
        // reverse.
        SubscriptionUtils.unsubscribe(disposable);
        Map<String, String> headers = getApiHeaders().getAuthHeaders();

        disposable = getRestService().saveGlobalFilter(headers, jsonObject2)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        timber.log.Timber.d("getTopicsUserData onCompleted ");
                    }
                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.d("getTopicsUserData error " + e);
                        getView().hideLoading();
                        getView().handleRetrofitError(e);
                    }
                    @Override
                    public void onNext(JsonObject jsonObjectResponse) {
                        timber.log.Timber.d("getTopicsUserData onNextinserted ");
                        try {

                            getView().hideLoading();
                            JSONObject respobj = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse);
                            if(respobj.optInt("status")==200){
                                getView().showEmpty();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    /**
     * Replaces the constructor-supplied data manager; every later getFormMetaData lookup goes
     * through the new one.
     */
    public void setDataManager(DataManager key) {
        mDataManager=key;
    }

    public ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    public PrefsDataManager getPrefsDataManager() {
        return mPrefsDataManager;
    }

    /**
     * Requests started after this call use the new service; a request already in flight keeps
     * running on the old one.
     */
    public void setRestService(ApiService2 mRestService) {
        this.mRestService=mRestService;
    }

    public ApiService2 getRestService() {
        return mRestService;
    }

    public void setContext(Context mContext) {
        context=mContext;
    }
}
