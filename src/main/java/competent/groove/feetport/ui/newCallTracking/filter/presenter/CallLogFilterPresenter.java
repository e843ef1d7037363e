/*
 * Loads the user's saved call-log filters for the filter list screen. loadFilterList cancels any
 * earlier request and fetches filters for module "logs" with auth headers. It receives a Retrofit
 * Response, so the HTTP code is checked in onNext. A 204 gives an empty list, a non-2xx code is
 * handed to handleRetrofitError, and otherwise a body status of 200 is parsed into one section,
 * titled with the logs string, holding an entry for each element of data.USER. The context is kept
 * only to resolve that title; the data manager is validated and discarded.
 */
package competent.groove.feetport.ui.newCallTracking.filter.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.newCallTracking.filter.view.CallLogFilterView;
import competent.groove.feetport.ui.teamDirectory.filter.model.FilterData;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterListData;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterSectionData;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;
import rx.Observer;

public final class CallLogFilterPresenter extends BasePresenter<CallLogFilterView> {
    /**
     * Used to look up the section title string when a response is parsed; read through getContext,
     * which throws while it is null.
     */
    public Context context;
    public ApiService2 restService;

    /**
     * This constructor leaves context and restService null, so their getters throw until the
     * setters run.
     */
    public CallLogFilterPresenter() {}

    /**
     * Throws UninitializedPropertyAccessException naming "context" when unset; the throw null is
     * never reached.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public final ApiService2 getRestService() {
        ApiService2 apiService2 = this.restService;
        if (apiService2 != null) {
            return apiService2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mRestService");
        throw null;
    }

    /**
     * Validates all three arguments; it keeps the context and rest service, while mApiHeaders
     * comes later from field injection.
     */
    @Inject
    public CallLogFilterPresenter(Context context, DataManager mDataManager, ApiService2 mRestService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(mRestService, "mRestService");
        setDataManager(mDataManager);
        setRestService(mRestService);
        setContext(context);
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setRestService(ApiService2 apiService2) {
        Intrinsics.checkNotNullParameter(apiService2, "<set-?>");
        this.restService = apiService2;
    }

    // Only validates the argument; the data manager is not kept.
    public final void setDataManager(DataManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<set-?>");
    }

    @Inject
    public PrefsDataManager mPrefsDataManager;

    /**
     * The latest list request; it is unsubscribed before each new load.
     */
    private Subscription subscription;

    /**
     * Delegates directly to loadFilterList.
     */
    public final void loadFilters() {
        loadFilterList();
    }

    public final void loadFilterList() {
        try {
            MvpView mvpView = this.getMvpView();
            Intrinsics.checkNotNull(mvpView);
            ((CallLogFilterView) mvpView).showLoading();
            // Cancels the previous load, so repeated calls leave only one request delivering to
            // the view.
            SubscriptionUtils.unsubscribe(this.subscription);
            Map<String, String> map = this.getApiHeaders().getAuthHeaders();
            // The Response wrapper keeps the HTTP code, so a 204 or an error status arrives in
            // onNext rather than onError.
            this.subscription = this.getRestService().getGlobalFilter(map,"logs").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Response<JsonObject>>() {
                @Override
                public void onNext(Response<JsonObject> t) {
                    Intrinsics.checkNotNullParameter(t, "t");

                    // Clears loading before branching, so every response code leaves the screen
                    // idle.
                    MvpView mvpView = getMvpView();
                    Intrinsics.checkNotNull(mvpView);
                    ((CallLogFilterView) mvpView).hideLoading();

                    try {
                        int i = t.code();
                        // No content: show an empty list
                        if (i== 204){
                            MvpView mvpView2 = getMvpView();
                            Intrinsics.checkNotNull(mvpView2);
                            ((CallLogFilterView) mvpView2).showFilterSections(new ArrayList());
                        }else if (!t.isSuccessful()){
                            MvpView mvpView2 = getMvpView();
                            Intrinsics.checkNotNull(mvpView2);
                            ((CallLogFilterView) mvpView2).handleRetrofitError(new retrofit2.adapter.rxjava.HttpException(t));
                        }else {
                            JsonObject jsonObjectResponse = t.body();
                            JSONObject jsonObjectAltResp = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse);
                            // Any body status other than 200, or a missing one (optInt gives 0),
                            // shows nothing beyond hiding loading.
                            if (jsonObjectAltResp.optInt("status")==200){
                                ArrayList<UserFilterSectionData> userFilterSectionDataSectionArrayList = new ArrayList<>();
                                JSONObject jsonObjectData =jsonObjectAltResp.optJSONObject("data");
                                // Null when data is missing or when USER is absent or not an
                                // array.
                                JSONArray jsonArray = jsonObjectData != null ? jsonObjectData.optJSONArray("USER") : null;
                                // A missing data object still shows the (empty) section list.
                                if (jsonObjectData!=null){
                                    UserFilterSectionData userFilterSectionDataSection = new UserFilterSectionData();
                                    userFilterSectionDataSection.setTitle(getContext().getString(R.string.logs));
                                    // A missing USER array adds no section, so the view gets an
                                    // empty list. A present but empty array adds the titled
                                    // section with no filter list set.
                                    if (jsonArray!=null){
                                        ArrayList<UserFilterListData> user =new ArrayList<>();
                                        if (jsonArray.length() > 0) {
                                            int size = jsonArray.length();
                                            if (size>0){
                                            int i2 = 0;
                                            do {
                                                int i3 = i2 + 1;
                                                // getJSONObject throws if an element is not an
                                                // object; the catch below then drops the whole list
                                                // and shows the error message.
                                                JSONObject jsonObjectFilter= jsonArray.getJSONObject(i2);
                                                UserFilterListData userFilterListData=new UserFilterListData();
                                                // Missing keys fall back to 0 for optInt and to an
                                                // empty string for optString.
                                                userFilterListData.setId(jsonObjectFilter.optInt("id"));
                                                userFilterListData.setUserId(jsonObjectFilter.optString("user_id"));
                                                userFilterListData.setModule(jsonObjectFilter.optString("module"));
                                                userFilterListData.setAction(jsonObjectFilter.optString("action"));
                                                userFilterListData.setFilterName(jsonObjectFilter.optString("filter_name"));
                                                userFilterListData.setIsFav(jsonObjectFilter.optInt("is_fav"));
                                                userFilterListData.setCreatedDate(jsonObjectFilter.optString("created_date"));
                                                userFilterListData.setCreatedBy(jsonObjectFilter.optString("created_by"));
                                                userFilterListData.setIsPublic(jsonObjectFilter.optInt("is_public"));
                                                userFilterListData.setCannonicalName(jsonObjectFilter.optString("cannonical_name"));
                                                // An entry without a nested data object is still
                                                // added, just without FilterData.
                                                JSONObject jsonObjectFilterData=jsonObjectFilter.optJSONObject("data");
                                                if (jsonObjectFilterData != null){
                                                    FilterData filterData= new FilterData();
                                                    filterData.setName(jsonObjectFilterData.optString("name"));
                                                    filterData.setModule(jsonObjectFilterData.optString("module"));
                                                    filterData.setCannonicalName(jsonObjectFilterData.optString("cannonical_name"));
                                                    // optBoolean gives false when is_public is absent or
                                                    // unparseable.
                                                    filterData.setIsPublic(jsonObjectFilterData.optBoolean("is_public"));
                                                    filterData.setDescription(jsonObjectFilterData.optString("description"));
                                                    JSONArray jsonArrayid = jsonObjectFilterData.optJSONArray("filter_list");
                                                    // Stores the array as its JSON text; for example
                                                    // [{"a":1}] becomes the string "[{\"a\":1}]", while
                                                    // a missing array becomes "null" through the
                                                    // concatenation.
                                                    filterData.setFilterList(""+jsonArrayid);
                                                    filterData.setIconName(jsonObjectFilterData.optString("icon_name"));
                                                    userFilterListData.setData(filterData);
                                                }
                                                user.add(userFilterListData);
                                                i2 = i3;
                                            } while (i2 <size);
                                            }
                                            // Attached only after every entry parses, so the
                                            // section never holds a partial list.
                                            userFilterSectionDataSection.setFilterList(user);
                                        }
                                        userFilterSectionDataSectionArrayList.add(userFilterSectionDataSection);
                                    }

                                    MvpView mvpView2 = getMvpView();
                                    Intrinsics.checkNotNull(mvpView2);
                                    ((CallLogFilterView) mvpView2).showFilterSections(userFilterSectionDataSectionArrayList);
                                }else {
                                    MvpView mvpView2 = getMvpView();
                                    Intrinsics.checkNotNull(mvpView2);
                                    ((CallLogFilterView) mvpView2).showFilterSections(userFilterSectionDataSectionArrayList);
                                }
                            }

                        }


                    }catch (Exception e){
                        // Any parsing failure ends here; the generic error is shown only if a view
                        // is still attached.
                        e.printStackTrace();
                        MvpView mvpViewError = getMvpView();
                        if (mvpViewError != null) {
                            ((CallLogFilterView) mvpViewError).showError(com.feetport.bsnl.sfas.salesport.R.string.something_went_wrong);
                        }
                    }


                }

                @Override
                public void onError(Throwable throwable) {
                    Intrinsics.checkNotNullParameter(throwable, "throwable");
                    MvpView mvpViewContact = getMvpView();
                    Intrinsics.checkNotNull(mvpViewContact);
                    ((CallLogFilterView) mvpViewContact).hideLoading();
                    MvpView mvpView = getMvpView();
                    Intrinsics.checkNotNull(mvpView);
                    ((CallLogFilterView) mvpView).handleRetrofitError(throwable);
                    throwable.printStackTrace();
                }

                @Override
                public void onCompleted() {
                }
            });
        } catch (Exception e2) {
            // Catches failures before subscribing, such as a detached view or headers not yet
            // injected; these are only printed.
            e2.printStackTrace();
        }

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

    @Inject
    public ApiHeaders mApiHeaders;
}
