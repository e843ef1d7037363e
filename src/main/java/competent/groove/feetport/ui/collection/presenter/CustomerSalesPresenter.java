/*
 * Fetches a customer's order tasks from the server and turns them into sales rows for the view.
 * sendTrackingData signs a JSON request with a SHA-256 key over the payload plus the stored API
 * salt. It replaces any running subscription and runs the call on the io scheduler, delivering
 * results on the main thread. A 204 reply shows an empty list. Any other reply is stored through
 * DataManager and passed to prepareSalesModels. That method matches each final order to its task,
 * fills the order number, territory, state, a priority field value and the date, and sums
 * quantities and prices per order.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsFieldsPriority;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.collection.view.CustomerSalesView;
import competent.groove.feetport.ui.collection.model.CustomerSalesModel;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class CustomerSalesPresenter extends BasePresenter<CustomerSalesView> {

    /**
     * Holds the latest request; sendTrackingData unsubscribes it before starting another.
     */
    private rx.Subscription subscription;
    private final ApiService2 restService;
    private final DataManager dataManager;

    /**
     * Field-injected; getApiHeaders returns it so the request headers can be signed.
     */
    @Inject
    public ApiHeaders mApiHeaders;
    @Inject
    public FormData formSettings;
    @Inject
    public NetworkError networkError;

    @Inject
    public CustomerSalesPresenter(Context context, DataManager mDataManager, PrefsDataManager mPrefsManager, ApiService2 mRestService) {
        super();
        dataManager = mDataManager;
        restService = mRestService;
    }

    /**
     * Reads only the first element of data_array. Its tasks object must carry both the data and
     * final_order_data arrays, and its form_id picks the priority fields. A missing key throws,
     * and then the view gets nothing.
     */
    private void prepareSalesModels(JSONArray data_array) {
        try {
            JSONArray tasksData = data_array.getJSONObject(0).getJSONObject("tasks").getJSONArray("data");
            JSONArray finalOrderData = data_array.getJSONObject(0).getJSONObject("tasks").getJSONArray("final_order_data");

            ArrayList<CustomerSalesModel> customerSalesModels = new ArrayList<>();

            // The first priority field, and the second if there is one, name the task columns
            // whose values are shown on each row.
            RealmList<FormsFieldsPriority> formsFieldsPriorities = dataManager.getFormsFieldsPriority(data_array.getJSONObject(0).getString("form_id"));

            // The order, territory and state fields come from the task whose unq_id matches the
            // order's task_unq_id, ignoring case, and so does the date. When no task matches, the
            // row keeps only its totals.
            for (int i = 0; i < finalOrderData.length(); i++) {
                CustomerSalesModel customerSalesModel = new CustomerSalesModel();
                // Every task is scanned, not only up to the first match, so if two tasks share the
                // order's task_unq_id the later one's values overwrite the earlier ones.
                for (int j = 0; j < tasksData.length(); j++) {
                    JSONObject obj = tasksData.getJSONObject(j);
                    if (obj.getString("unq_id").equalsIgnoreCase(finalOrderData.getJSONObject(i).getString("task_unq_id"))) {
                        customerSalesModel.setOrderNo("Order No. " + obj.getString("id"));
                        customerSalesModel.setUnqId(obj.getString("unq_id"));
                        customerSalesModel.setTerritory(obj.getString("territory"));
                        customerSalesModel.setState(obj.getInt("state"));
                        // Failures in the column lookup are caught here, so the date and totals
                        // are still filled for this row.
                        try {
                            if (formsFieldsPriorities.size() != 0) {
                                String field_value1 = dataManager.getTaskColumn(formsFieldsPriorities.get(0).getCol(), obj.getString("unq_id"));
                                String field_value2 = "";
                                // The second column is looked up only when at least two priority
                                // fields exist; otherwise field_value2 stays empty.
                                if (formsFieldsPriorities.size() > 1) {
                                    field_value2 = dataManager.getTaskColumn(formsFieldsPriorities.get(1).getCol(), obj.getString("unq_id"));
                                }

                                if (field_value2.length() > 0) {
                                    customerSalesModel.setFieldValue(field_value1);
                                } else {
                                    customerSalesModel.setFieldValue(field_value1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The date is read from the task that matches the order
                        try {
                            // f_complete_date is parsed as an ISO date in the default zone, then
                            // split into a short day-month-year string and a 12-hour time. A parse
                            // failure leaves the row without a date or time.
                            Date gmt_date = DateUtils.INSTANCE.parseIsoDateDefaultZone(obj.getString("f_complete_date"));
                            timber.log.Timber.d("prepareModelData gmt_date " + gmt_date);
                            String dmy_date = DateUtils.INSTANCE.formatDayMonthYearShort(gmt_date);
                            String time = DateUtils.INSTANCE.formatTime12h(gmt_date);

                            customerSalesModel.setDate(dmy_date);
                            customerSalesModel.setTime(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Totals come from the order's own order_data whether or not a task matched.
                // Example: lines with quantities 2 and 1 and total prices 50.0 and 20.0 give "3
                // pieces" and the currency symbol followed by 70.0.
                int quantity = 0;
                double total_price = 0;

                JSONArray orderData = finalOrderData.getJSONObject(i).getJSONArray("order_data");
                for (int j = 0; j < orderData.length(); j++) {
                    quantity += orderData.getJSONObject(j).getInt("quantity_per_item");
                    total_price += orderData.getJSONObject(j).getDouble("total_price_per_item");
                }

                // The double is concatenated as is, so the text shows Java's default form, such as
                // 70.0 or 12.5, with no rounding to two places.
                customerSalesModel.setTotalPrice(AppConstants.INSTANCE.getCurrencySymbol() + total_price);
                customerSalesModel.setQuantity(quantity + " pieces");

                customerSalesModels.add(customerSalesModel);

            }
            // One row is built per final_order_data entry, in the same order, so the rows line up
            // by index with the raw array passed beside them.
            getMvpView().showCustomerSales(customerSalesModels, finalOrderData, data_array.getJSONObject(0).getString("form_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * customerUnqId and form_id become the collection and coll_item_id fields, and the payload
     * travels as a string under data rather than as a nested object.
     */
    public void sendTrackingData(String customerUnqId, String form_id) {
        try {
            getMvpView().showLoading();
            JSONObject data_object = new JSONObject();
            data_object.put("collection", customerUnqId);
            data_object.put("coll_item_id", form_id);

            JSONObject request_object = new JSONObject();
            request_object.put("data", data_object.toString());

            // The key hashes the exact payload string followed by the salt, so the string sent
            // under data must match the one hashed; getSignedHeaders builds the header map from
            // that key.
            String salt = dataManager.getApiSalt();
            String mKey = Sha256Util.INSTANCE.sha256(data_object.toString() + salt);
            Map<String, String> map = getApiHeaders().getSignedHeaders(mKey);

            timber.log.Timber.d("sendTrackingData map " + map.keySet());
            timber.log.Timber.d("sendTrackingData request_object " + request_object);

            // Dropping the previous request first keeps a slower earlier response from reaching
            // the view after a newer one.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = restService.getCustomerTasks(map, JsonUtils.INSTANCE.toJsonObject(request_object))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<Response<JsonObject>>() {
                        @Override
                        public void onCompleted() {
                        }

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
                                // 204 No Content: show an empty list
                                if (jsonObjectResponse.code() == 204) {
                                    getMvpView().showCustomerSales(new ArrayList<>(), new JSONArray(),"");
                                } else {
                                    JsonObject object = jsonObjectResponse.body();
                                    // The body is stored before it is parsed, so it is saved even
                                    // when building the rows fails.
                                    dataManager.insertCustomerTasks(object);
                                    // The body is converted to org.json and its data array handed
                                    // on; prepareSalesModels reads only its first element.
                                    JSONArray data_array = JsonUtils.INSTANCE.toJSONObject(object).getJSONArray("data");
                                    prepareSalesModels(data_array);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                getMvpView().hideLoading();
                            }catch (Exception e){
                                e.printStackTrace();
                                getMvpView().hideLoading();
                            }
                        }
                    });
        } catch (JSONException e) {
            // Failures while building or signing the request end here, and the loading indicator
            // shown above is hidden.
            e.printStackTrace();
            getMvpView().hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().hideLoading();
        }
    }

    public ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

}
