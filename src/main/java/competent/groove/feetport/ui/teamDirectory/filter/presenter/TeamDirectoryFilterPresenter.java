/*
 * Fetches the user's saved filters for the "users" module and shows them on a
 * TeamDirectoryFilterView as sections. loadUserFilters calls getGlobalFilter off the main thread.
 * On the main thread it then turns data.USER into at most one section, titled from the users
 * string resource, with one UserFilterListData per entry. A 204 reply shows an empty list. A
 * status other than 200, or any parse failure, goes to handleRetrofitError. A new load cancels the
 * previous one.
 */
package competent.groove.feetport.ui.teamDirectory.filter.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.teamDirectory.filter.model.FilterData;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterListData;
import competent.groove.feetport.ui.teamDirectory.filter.model.UserFilterSectionData;
import competent.groove.feetport.ui.teamDirectory.filter.view.TeamDirectoryFilterView;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

public final class TeamDirectoryFilterPresenter extends BasePresenter<TeamDirectoryFilterView> {
    /**
     * Set by setContext and read through getContext only to look up the section title string.
     */
    public Context context;
    public ApiService2 mRestService;
    /**
     * The current getGlobalFilter call; it is unsubscribed at the start of each load, so only the
     * latest load delivers.
     */
    private Subscription subscription;

    /**
     * Field-injected. If it is null, getAuthHeaders throws inside loadUserFilters, the outer catch
     * logs it, and no request is made.
     */
    @Inject public ApiHeaders mApiHeaders;

    @Inject
    public PrefsDataManager mPrefsDataManager;

    /**
     * Leaves context and mRestService null.
     */
    public TeamDirectoryFilterPresenter() {
    }

    @Inject
    public TeamDirectoryFilterPresenter(Context context, DataManager dataManager, ApiService2 apiService) {
        setDataManager(dataManager);
        setMRestService(apiService);
        setContext(context);
    }

    public final ApiHeaders getMApiHeaders() {
        return this.mApiHeaders;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Every failure before the subscription starts is only logged by the outer catch.
     */
    public final void loadUserFilters() {
        try {
            getMvpView().showLoading();

            SubscriptionUtils.unsubscribe(this.subscription);
            Map<String, String> hashMap = getMApiHeaders().getAuthHeaders();
            // The observer takes a Retrofit Response, not just the body, so the HTTP code can be
            // checked for 204 before the body is parsed.
            this.subscription = getMRestService().getGlobalFilter(hashMap,"users").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Response<JsonObject>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    // Hides the loading indicator before reporting the failure.
                    getMvpView().hideLoading();

                    getMvpView().handleRetrofitError(throwable);

                }

                @Override public void onNext(Response<JsonObject> response) {

                    // Hidden before any parsing, so every reply ends the loading state whatever
                    // branch follows.
                    getMvpView().hideLoading();

                    try {

                        // 204: no saved filters
                        if(response.code() == 204){

                            getMvpView().showFilters(new ArrayList<>());

                            return;
                        }

                            JsonObject datum = response.body();

                        JSONObject responseObject = JsonUtils.INSTANCE.toJSONObject(datum);
                        // For any other status, the view gets an error instead of filters.
                        if (responseObject.optInt("status") == 200) {

                            ArrayList<UserFilterSectionData> sections = new ArrayList<>();

                            JSONObject data = responseObject.optJSONObject("data");
                            // USER is looked up only when data exists, so a missing data object
                            // does not throw here.
                            JSONArray userArray = data != null ? data.optJSONArray("USER") : null;

                            // A reply with no data object goes to the else branch and shows an
                            // empty section list.
                            if(data != null){

                                UserFilterSectionData userFilterSectionData = new UserFilterSectionData();
                                // Needs the context passed to setContext. Without it this throws,
                                // and the view gets an error.
                                userFilterSectionData.setTitle(getContext().getString(R.string.users));

                                // When data exists but has no USER array, no section is added, so
                                // the view again gets an empty list.
                                if(userArray != null){

                                    ArrayList<UserFilterListData> userDatas = new ArrayList<>();
                                    // An empty USER array still adds the section, but setFilters
                                    // is never called for it. The view then gets one titled
                                    // section holding whatever filter list UserFilterSectionData
                                    // starts with.
                                    if(userArray.length() > 0) {

                                        int i = 0;

                                        do {

                                            // getJSONObject throws on an entry that is not an
                                            // object. That aborts the whole parse and the view
                                            // gets an error; the bad entry is not skipped.
                                            JSONObject userObject = userArray.getJSONObject(i);
                                            UserFilterListData listData = new UserFilterListData();
                                            // The opt readers fill in defaults for missing keys: 0
                                            // for the integers and "" for the strings.
                                            listData.setId(userObject.optInt("id"));
                                            listData.setUserId(userObject.optString("user_id"));
                                            listData.setModule(userObject.optString("module"));
                                            listData.setAction(userObject.optString("action"));
                                            listData.setFilterName(userObject.optString("filter_name"));
                                            listData.setIsFav(userObject.optInt("is_fav"));
                                            listData.setCreatedDate(userObject.optString("created_date"));
                                            listData.setCreatedBy(userObject.optString("created_by"));
                                            listData.setIsPublic(userObject.optInt("is_public"));
                                            listData.setCannonicalName(userObject.optString("cannonical_name"));

                                            JSONObject filterListObject = userObject.optJSONObject("data");

                                            if(filterListObject != null){

                                                FilterData data2 = new FilterData();
                                                data2.setName(filterListObject.optString("name"));
                                                data2.setModule(filterListObject.optString("module"));
                                                data2.setCannonicalName(filterListObject.optString("cannonical_name"));
                                                data2.setIsPublic(filterListObject.optBoolean("is_public"));
                                                data2.setDescription(filterListObject.optString("description"));
                                                // The rows are kept as text. An array becomes its
                                                // JSON text, for example [{"field":"email"}]. A
                                                // missing or non-array filter_list gives a null
                                                // array, which is stored as "null".
                                                data2.setFilterList(""+filterListObject.optJSONArray("filter_list"));
                                                data2.setIconName(filterListObject.optString("icon_name"));

                                                listData.setData(data2);

                                            }


                                            userDatas.add(listData);

                                            i++;
                                        }while (i < userArray.length());


                                        // Set only after every entry has parsed, so a failure
                                        // partway through leaves the section without filters.
                                        userFilterSectionData.setFilters(userDatas);
                                    }


                                    sections.add(userFilterSectionData);

                                }

                                getMvpView().showFilters(sections);

                            }else{
                                getMvpView().showFilters(sections);

                            }

                        } else {
                            // The error is built from the Response, even though the HTTP code was
                            // a success and only the body's status field differs from 200.
                            getMvpView().handleRetrofitError(new retrofit2.adapter.rxjava.HttpException(response));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse failures are reported in the same way as a non-200 status.
                        getMvpView().handleRetrofitError(new retrofit2.adapter.rxjava.HttpException(response));
                    }

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final ApiService2 getMRestService() {
        return this.mRestService;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setMRestService(ApiService2 apiService) {
        this.mRestService = apiService;
    }

    public final void setDataManager(DataManager dataManager) {
        // The data manager is not kept by this presenter
    }
}
