package competent.groove.feetport.ui.beatPlan.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.BeatPlanMeta;
import competent.groove.feetport.data.db.model.ColllectionMetaData;
import competent.groove.feetport.data.db.model.FormsFieldsPriority;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.tracking.callbacks.TrackingCallback;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem2;
import competent.groove.feetport.ui.beatPlan.model.BeatTaskDataModel;
import competent.groove.feetport.ui.beatPlan.model.ViewPagerSelectedTabModel;
import competent.groove.feetport.ui.beatPlan.view.BeatPlanView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;
import rx.Subscription;

/**
 * Loads the customers of a beat plan or a collection, a page at a time, from the beat plan
 * search service: sorted by the chosen column, optionally narrowed by text, and measured from
 * the user's position when that is asked for. It also keeps the list's sort and view choice.
 */
public final class BeatFragmentPresenter extends BasePresenter<BeatPlanView> {

    private final Context context;
    private final DataManager dataManager;
    private final PrefsDataManager prefsDataManager;
    private final ApiService2 restService;
    private Subscription subscription;

    @Inject
    public ApiHeaders mApiHeaders;

    private String sortBy;
    /** "" sorts ascending, "-" descending. */
    private String sortType;
    private String viewType;
    private String selectedCustomerId = "";

    @Inject
    public BeatFragmentPresenter(Context context, DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 restService) {
        this.context = context;
        this.dataManager = dataManager;
        this.prefsDataManager = prefsDataManager;
        this.restService = restService;
        this.sortBy = orEmpty(prefsDataManager.getOrderBy());
        this.sortType = orEmpty(prefsDataManager.getOrderType());
        this.viewType = prefsDataManager.getViewType() == null || prefsDataManager.getViewType().isEmpty()
                ? AppConstants.VIEW_TYPE_LIST : prefsDataManager.getViewType();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String joinTerms(String query, String filterText) {
        String a = orEmpty(query);
        String b = orEmpty(filterText);
        return a.isEmpty() || b.isEmpty() ? a + b : a + " " + b;
    }

    /** Shows the list or the map, as last chosen, with the current sort. */
    public void refreshView() {
        if (getMvpView() == null) {
            return;
        }
        if (AppConstants.VIEW_TYPE_MAP.equalsIgnoreCase(viewType)) {
            getMvpView().showMapView(sortBy, sortType);
        } else {
            getMvpView().showListView(sortBy, sortType);
        }
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortType() {
        return sortType;
    }

    /** Sorts by the column; choosing the same column again turns the order round. */
    public void setSortBy(String column) {
        if (column != null && column.equalsIgnoreCase(sortBy)) {
            sortType = sortType.isEmpty() ? "-" : "";
        } else {
            sortBy = orEmpty(column);
            sortType = "";
        }
    }

    public void saveFilterValue(String column) {
        setSortBy(column);
    }

    /** The column the list is sorted by. */
    public String getStoredUserId() {
        return sortBy;
    }

    public String getStoredOrderType() {
        return sortType;
    }

    /** Remembers the customer whose detail is being opened. */
    public void onCustomerSelected(String customerId) {
        selectedCustomerId = orEmpty(customerId);
    }

    /** Makes the form's collection the one that new records are created in. */
    public void saveCollectionForm(FormsMetaData form) {
        ColllectionMetaData collection = dataManager.getCollectionMeta(form.getForm_id());
        if (collection != null) {
            prefsDataManager.setCanonicalName(collection.getCanonical_name());
            prefsDataManager.setFormShortcode(collection.getCollection_shortcode());
            prefsDataManager.setCollectionKey(collection.getCollection_id());
        }
    }

    /**
     * Loads a page of the tab's customers: a collection tab is one of the stored forms, any other
     * tab one of the stored beat plans. query and filterText are both searched for.
     */
    public void loadBeatTasks(String query, String filterText, ViewPagerSelectedTabModel tab, String offset) {
        String collection;
        String beatPlanId = "";
        if ("collection".equalsIgnoreCase(tab.getSelected_tab_type())) {
            collection = dataManager.getPersonCollections().get(tab.getIndex()).getCanonical_name();
        } else {
            BeatPlanMeta plan = dataManager.getBeatPlanMetas().get(tab.getIndex());
            collection = plan.getCollection();
            beatPlanId = plan.getAuto_id();
        }
        search(collection, beatPlanId, joinTerms(query, filterText), offset, 0.0, 0.0);
    }

    /** Loads a page of the list's customers, without the user's position. */
    public void searchBeatPlans(String query, String filterText, BeatPlanItem2 list, String offset) {
        search(collectionOf(list), beatPlanIdOf(list), joinTerms(query, filterText), offset, 0.0, 0.0);
    }

    /**
     * Loads a page of the list's customers with their distance from the user. Without a position
     * fix, or with tracking off, it searches without one.
     */
    public void searchBeatPlansAtLocation(final String query, final String filterText, final BeatPlanItem2 list, final String offset) {
        if (getMvpView() != null) {
            getMvpView().showLoading();
        }
        try {
            new GpsLocationTracker(context, new TrackingCallback() {
                @Override
                public void deliver(LocationTrackingRequest request) {
                    double latitude = 0.0;
                    double longitude = 0.0;
                    if (request != null) {
                        latitude = Double.parseDouble(request.getLatitude());
                        longitude = Double.parseDouble(request.getLongitude());
                    }
                    search(collectionOf(list), beatPlanIdOf(list), joinTerms(query, filterText), offset, latitude, longitude);
                }
            }).startTracking();
        } catch (SecurityException e) {
            search(collectionOf(list), beatPlanIdOf(list), joinTerms(query, filterText), offset, 0.0, 0.0);
        }
    }

    private static String collectionOf(BeatPlanItem2 list) {
        if (list.getCollectionCanonicalName() != null && !list.getCollectionCanonicalName().isEmpty()) {
            return list.getCollectionCanonicalName();
        }
        return list.getCanonicalName() != null ? list.getCanonicalName() : orEmpty(list.getCollection());
    }

    private static String beatPlanIdOf(BeatPlanItem2 list) {
        return list.getBeatPlanId() != null ? list.getBeatPlanId() : orEmpty(list.getAutoId());
    }

    /** Sends one signed search; the answer's "data" array becomes the page of customers. */
    private void search(final String collection, String beatPlanId, String text, final String offset, double latitude, double longitude) {
        try {
            JSONObject meta = new JSONObject();
            meta.put("collection_canonical_name", orEmpty(collection));
            meta.put("beat_plan_id", orEmpty(beatPlanId));
            JSONObject query = new JSONObject();
            query.put("filter", orEmpty(text));
            query.put("order_by", sortBy);
            query.put("order_type", sortType.isEmpty() ? "+" : "-");
            query.put("offset", orEmpty(offset));
            query.put("view", viewType);
            query.put("latitude", "" + latitude);
            query.put("longitude", "" + longitude);
            JSONObject json = new JSONObject();
            json.put("meta", meta);
            json.put("query", query);
            JSONObject body = new JSONObject();
            body.put("data", "" + json);
            Map<String, String> headers = mApiHeaders.getSignedHeaders(Sha256Util.INSTANCE.sha256(json + "" + dataManager.getApiSalt()));
            JsonObject request = JsonUtils.INSTANCE.toJsonObject(body);
            if (getMvpView() != null) {
                getMvpView().showLoading();
            }
            SubscriptionUtils.unsubscribe(subscription);
            subscription = restService.getBeatPlanData(headers, request)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<Response<JsonObject>>() {
                        @Override
                        public void onNext(Response<JsonObject> response) {
                            if (getMvpView() == null) {
                                return;
                            }
                            getMvpView().hideLoading();
                            ArrayList<BeatTaskDataModel> tasks = new ArrayList<>();
                            try {
                                if (response.code() != 204 && response.body() != null) {
                                    JSONArray data = JsonUtils.INSTANCE.toJSONObject(response.body()).optJSONArray("data");
                                    FormsMetaData form = dataManager.getFormsMetaByKey(collection);
                                    for (int i = 0; data != null && i < data.length(); i++) {
                                        tasks.add(toTask(data.getJSONObject(i), form, collection));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            getMvpView().showBeatTasks(tasks);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (getMvpView() != null) {
                                getMvpView().hideLoading();
                                getMvpView().handleRetrofitError(throwable);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().hideLoading();
            }
        }
    }

    /** One customer of the answer: its record values, with the form's priority columns as names. */
    private BeatTaskDataModel toTask(JSONObject item, FormsMetaData form, String collection) {
        BeatTaskDataModel task = new BeatTaskDataModel();
        HashMap<String, String> values = new HashMap<>();
        JSONArray fields = item.optJSONArray("data");
        for (int j = 0; fields != null && j < fields.length(); j++) {
            JSONObject field = fields.optJSONObject(j);
            if (field != null) {
                values.put(field.optString("key"), field.optString("value"));
            }
        }
        task.setValues(values);
        task.setId(item.optString("id"));
        task.setCustomerId(item.optString("id"));
        task.setUnqId(item.optString("unq_id"));
        task.setBeatPlanId(item.optString("beat_plan_id"));
        task.setBeatUserId(item.optString("beat_user_id"));
        task.setCollectionCanonicalName(item.optString("collection_canonical_name", collection));
        task.setCollectionName(collection);
        task.setLatitude(item.optString("latitude"));
        task.setLongitude(item.optString("longitude"));
        task.setRestrictStatus(item.optString("is_restrict"));
        String callout = item.optString("callout");
        String currency = item.optString("currency");
        task.setCalloutValue(callout.isEmpty() || currency.isEmpty() ? callout : currency + " " + callout);
        try {
            float metres = Float.parseFloat(item.optString("distance"));
            task.setDistance(metres < 1000 ? metres + " m " : String.format(Locale.US, "%,.2f", metres / 1000) + " km ");
        } catch (NumberFormatException e) {
            task.setDistance(item.optString("distance"));
        }
        try {
            task.setLastUsed(DateUtils.formatDayMonthYearShort(DateUtils.parseIsoDateDefault(item.optString("last_used_at"))));
        } catch (Exception e) {
            task.setLastUsed("");
        }
        task.setLastMeetingDate(task.getLastUsed());
        if (form != null && form.getPriority_fields() != null) {
            List<FormsFieldsPriority> priority = form.getPriority_fields();
            if (priority.size() > 0) {
                task.setPriority1(values.get(priority.get(0).getCol()));
                task.setPrimaryName(task.getPriority1());
                task.setTitle(task.getPriority1());
            }
            if (priority.size() > 1) {
                task.setPriority2(values.get(priority.get(1).getCol()));
                task.setSecondaryName(task.getPriority2());
                task.setSubtitle(task.getPriority2());
            }
            if (priority.size() > 2) {
                task.setPriority3(values.get(priority.get(2).getCol()));
            }
        }
        return task;
    }
}
