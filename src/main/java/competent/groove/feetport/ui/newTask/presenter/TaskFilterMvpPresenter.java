/*
 * Fetches the saved task filters from the REST service and turns the JSON reply into SavedFilter
 * objects for an ItemListView. loadTaskFilters shows loading, cancels any earlier request, sends
 * the new one on an IO thread and handles the reply on the Android main thread. There the view is
 * told to hide loading and then either show the parsed list or handle the error. The subscription
 * field is shared by loadTaskFilters and onDetach. The injected header and preference fields must
 * be set before loadTaskFilters runs, since it reads them through its getters.
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.filter.FilterData2;
import competent.groove.feetport.data.db.model.filter.SavedFilter;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.newTask.view.ItemListView;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

public final class TaskFilterMvpPresenter extends BasePresenter<ItemListView> {
    /**
     * Holds the request in flight; each loadTaskFilters call replaces it and onDetach releases it.
     */
    private Subscription subscription;

    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public PrefsDataManager mPrefsDataManager;

    /**
     * Not field-injected; the injecting constructor sets it through setMRestService.
     */
    public ApiService2 mRestService;

    public TaskFilterMvpPresenter() {}

    @Inject
    public TaskFilterMvpPresenter(Context context, DataManager mDataManager, ApiService2 mRestService) {
        this();
        setMDataManager(mDataManager);
        setMRestService(mRestService);
        setMContext(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unsubscribing stops the observer's callbacks, which would otherwise call into the view
        // after detach.
        SubscriptionUtils.unsubscribe(subscription);
    }

    public final void loadTaskFilters() {
        try {
            ((ItemListView) getMvpView()).showLoading();
            // Drops the previous request before starting another, so a slower earlier reply cannot
            // overwrite the list from a later call.
            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headers = getMApiHeaders().getHeaders();
            ApiService2 restService = getMRestService();
            // If no filter parameter is stored, requireNonNull throws here and the outer catch
            // hides loading and shows the error, so no request is sent.
            String filterParam = Objects.requireNonNull(getMPrefsDataManager().getFilterParam());
            // subscribeOn keeps the network call off the main thread, and observeOn delivers the
            // callbacks on the main thread, where the view may be touched.
            subscription = restService
                    .getTaskFilters(headers, filterParam)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<Response<JsonObject>>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable throwable) {
                            // On a failed request only loading is hidden and the error is handed
                            // to the view; no list is shown.
                            timber.log.Timber.e(throwable.getMessage());
                            ((ItemListView) TaskFilterMvpPresenter.this.getMvpView()).hideLoading();
                            ((ItemListView) TaskFilterMvpPresenter.this.getMvpView()).handleRetrofitError(throwable);
                        }

                        @Override
                        public void onNext(Response<JsonObject> t) {
                            ((ItemListView) TaskFilterMvpPresenter.this.getMvpView()).hideLoading();
                            // Parse errors are caught here and only printed; loading is already
                            // hidden, but showItems is not called.
                            try {
                                // 204: no saved filters
                                if (t.code() == 204) {
                                    ((ItemListView) TaskFilterMvpPresenter.this.getMvpView()).showItems(new ArrayList<>());
                                    return;
                                }
                                // An HTTP success whose JSON "status" is not 200 still reaches
                                // showItems, with an empty list.
                                JSONObject res = JsonUtils.INSTANCE.toJSONObject(t.body());
                                ArrayList<SavedFilter> savedFilters = new ArrayList<>();
                                // For example {"status":200,"data":{"records":[{...},{...}]}}
                                // yields two filters; a body with no "status" field gives optInt 0
                                // and an empty list.
                                if (res.optInt("status") == 200) {

                                    JSONObject data = res.optJSONObject("data");
                                    // A missing "data" object, a missing "records" array or an
                                    // empty array all lead to an empty list.
                                    JSONArray tasks = data != null ? data.optJSONArray("records") : null;
                                    if (data != null && tasks != null && tasks.length() > 0) {
                                        int size = tasks.length();
                                        if (size > 0) {
                                            for (int i = 0; i < size; i++) {
                                                // If a record is not a JSON object this throws, the
                                                // inner catch takes it, and no list at all is sent
                                                // to the view.
                                                JSONObject taskObject = tasks.getJSONObject(i);

                                                SavedFilter filter = new SavedFilter();
                                                // The opt getters supply defaults for absent fields:
                                                // 0 for id, is_fav and is_public, and "" for
                                                // filter_name.
                                                filter.setId(taskObject.optInt("id"));
                                                filter.setFilterName(taskObject.optString("filter_name"));
                                                filter.setFav(taskObject.optInt("is_fav"));
                                                filter.setPublic(taskObject.optInt("is_public"));

                                                // The nested "data" object is optional; without it
                                                // the filter is added with no FilterData2 set.
                                                JSONObject filterData = taskObject.optJSONObject("data");
                                                if (filterData != null) {
                                                    FilterData2 filterObject = new FilterData2();
                                                    filterObject.setName(filterData.optString("name"));
                                                    filterObject.setModule(filterData.optString("module"));
                                                    filterObject.setCannonicalName(filterData.optString("cannonical_name"));
                                                    // Inside the nested object, is_public is read as a
                                                    // boolean, while the outer is_public is read as an
                                                    // int.
                                                    filterObject.setPublic(filterData.optBoolean("is_public"));
                                                    // filter_list is kept as the text of the JSON array;
                                                    // when the array is absent, the string concatenation
                                                    // stores "null".
                                                    filterObject.setFilterList("" + filterData.optJSONArray("filter_list"));
                                                    filter.setFilterData(filterObject);
                                                }

                                                savedFilters.add(filter);
                                            }
                                        }
                                    }
                                }

                                ((ItemListView) TaskFilterMvpPresenter.this.getMvpView()).showItems(savedFilters);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
            // The view is told to hide loading and handle the error only when one is attached.
            if (getMvpView() != null) {
                ((ItemListView) getMvpView()).hideLoading();
                ((ItemListView) getMvpView()).handleRetrofitError(e);
            }
        }

    }

    public final ApiHeaders getMApiHeaders() {
        return mApiHeaders;
    }

    public final PrefsDataManager getMPrefsDataManager() {
        return mPrefsDataManager;
    }

    public final ApiService2 getMRestService() {
        return mRestService;
    }

    public final void setMRestService(ApiService2 mRestService) {
        this.mRestService = mRestService;
    }

    // The context is not kept by this presenter.
    public final void setMContext(Context context) {
    }

    // The data manager is not kept by this presenter.
    public final void setMDataManager(DataManager manager) {
    }
}
