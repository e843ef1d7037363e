/*
 * Drives an order details view: it reads form metadata, task data and order values through
 * DataManager, using ids kept in PrefsDataManager, and passes the results to the view. Tax display
 * follows the form data's tax and GST flags and whether the task's customer state equals the order
 * state. The setup chain stores a form code, then a task id and order type, and later calls read
 * those fields. A package search sends a signed request on an io thread and reports on the main
 * thread, cancelling the previous subscription first. Many methods print exceptions and return an
 * empty, false or null default.
 */
package competent.groove.feetport.ui.dynamicform.order.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormGeneralSettings;
import competent.groove.feetport.data.db.model.FormSettings;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.OrderValuesMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.TaskData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.TaxDetails;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;
import rx.Subscription;

public final class OrderPresenter extends BasePresenter<OrderDetailsView> {

    private final DataManager dataManager;
    private final PrefsDataManager prefsDataManager;
    private final ApiService2 restService;
    /**
     * The one running package search; each new search replaces it, and unsubscribe cancels it.
     */
    private Subscription subscription;

    /**
     * Public injected fields that the constructor does not set, so they stay null until field
     * injection assigns them; getApiHeaders and getFormData return them as they are.
     */
    @Inject
    public ApiHeaders mApiHeaders;
    @Inject
    public FormData formData;

    @Inject
    public OrderPresenter(ApiService2 mRestService, DataManager mDataManager, PrefsDataManager mPrefsDataManager) {
        this.restService = mRestService;
        this.dataManager = mDataManager;
        this.prefsDataManager = mPrefsDataManager;
    }

    /**
     * Finds the task whose unique id is the current task id in preferences and returns the value
     * of its first entry whose key equals customerState ignoring case, or an empty string when no
     * entry matches.
     */
    private String getTaskValueByKey(String customerState) {
        TaskMetaData taskMetaData = dataManager.getTaskByUnqId(prefsDataManager.getCurrentTaskId());
        RealmList<TaskData> dataList = taskMetaData.getData();

        for (int i = 0; i < dataList.size(); i++) {
            if (customerState.equalsIgnoreCase(dataList.get(i).getKey())) {
                return dataList.get(i).getValue();
            }
        }

        return "";
    }

    // An empty state list matches every state.
    private boolean isStateMatched(RealmList<RealmString> state, int taskState) {
        timber.log.Timber.d("matchState " + state + " current_state " + taskState);
        if (state.size() == 0) {
            return true;
        } else {
            for (int i = 0; i < state.size(); i++) {
                // Each entry is parsed as an integer, so a non-numeric entry throws
                // NumberFormatException; for entries ["2","5"] and taskState 5 the loop returns
                // true on the second entry.
                if (Integer.parseInt(state.get(i).getValue()) == taskState) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Walks the view tree depth-first, enabling or disabling each view; because every recursive
     * call has its own try, a child that throws is skipped and its siblings are still visited.
     */
    public void setViewEnabledRecursive(View view, boolean mode) {
        try {
            view.setEnabled(mode);
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;

                for (int i = 0, vgCount = vg.getChildCount(); i < vgCount; i++)
                    setViewEnabledRecursive(vg.getChildAt(i), mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing reaches the view unless tax is enabled and the item has an is_tax field. With is_tax
     * "1" the tax key comes from intra_tax when isIntraTaxApplicable is true, otherwise from
     * inter_tax, and its details go to showTaxes; with "0" the view shows the Tax Exempted label.
     * Any other value shows nothing, and a missing intra_tax or inter_tax field throws
     * JSONException, which is printed.
     */
    public void handleTaxResponse(JSONObject jsonObject, String price, HashMap<String, Integer> mapping) {
        try {
            if (isTaxEnabled()) {
                if (jsonObject.has("is_tax")) {
                    if (jsonObject.getString("is_tax").equalsIgnoreCase("1")) {
                        ArrayList<TaxDetails> list;
                        if (isIntraTaxApplicable()) {
                            list = getTaxDetails(jsonObject.getString("intra_tax"));
                        } else {
                            list = getTaxDetails(jsonObject.getString("inter_tax"));
                        }

                        timber.log.Timber.d("taxDetailsArrayList size " + list);
                        getMvpView().showTaxes(list, price, mapping);
                    } else if (jsonObject.getString("is_tax").equalsIgnoreCase("0")) {
                        getMvpView().showMapping("Tax Exempted",mapping);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks DataManager to clear its data; a failure is printed and otherwise ignored.
     */
    public void clearData() {
        try {
            dataManager.clearData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FormData getFormData() {
        return formData;
    }

    /**
     * Shows each order structure entry of the form whose state list matches the current state id
     * from preferences, so an entry with an empty state list is shown; showItemDetails runs once
     * after the loop and is skipped if anything in the loop throws.
     */
    public void processOrderStructure(String formcode, OrderValuesMetaData orderValuesMetaData, JSONObject jsonObject) {
        try {
            FormsMetaData formsMetaData = dataManager.getFormsMetaByForm(formcode);
            RealmList<FormsStructureData> formsStructureData = new RealmList<>();
            formsStructureData = formsMetaData.getOrder();
            for (int i = 0; i < formsStructureData.size(); i++) {
                timber.log.Timber.d("orderStructured getFormStructure  " + formsStructureData.get(i));
                FormsStructureData orderStructure = formsStructureData.get(i);

                if (isStateMatched(orderStructure.getState(), prefsDataManager.getCurrentStateId())) {
                    getMvpView().showFormStructure(orderStructure, orderValuesMetaData, jsonObject,orderStructure.getCollection());
                }
            }

            getMvpView().showItemDetails(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the form's metadata to the view as looked up, with no state filter.
     */
    public void showFormMetaData(String formcode) {
        try {
            FormsMetaData formsMetaData = dataManager.getFormsMetaByForm(formcode);
            getMvpView().showFormMetaData(formsMetaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    /**
     * Returns the order currency, not a form id, and unlike the getters below it lets the
     * NullPointerException from a null value escape.
     */
    public String getFormCode() {
        return Objects.requireNonNull(getFormData().getOrderCurrency());
    }

    /**
     * A null customer-state key makes requireNonNull throw; the catch then leaves the empty
     * default, so callers get "" rather than null.
     */
    public String getCustomerStateKey() {
        String customerStateKey = "";
        try {

            customerStateKey = Objects.requireNonNull(getFormData().getOrderCustomerState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customerStateKey;
    }

    /**
     * Scans the task's entries for the first key equal to col_name ignoring case and returns its
     * value; a null col_name or no match gives an empty string, and null is returned only when
     * something in the lookup throws.
     */
    public String getColumnValue(String uniq_id, String col_name) {
        try {
            String col_value = "";
            if (col_name != null) {
                TaskMetaData taskMetaData = dataManager.getTaskByUnqId(uniq_id);
                RealmList<TaskData> dataList = taskMetaData.getData();

                for (int i = 0; i < dataList.size(); i++) {
                    timber.log.Timber.d("col_value getKey " + dataList.get(i).getKey() + "  col name " + col_name);

                    if (col_name.equalsIgnoreCase(dataList.get(i).getKey())) {
                        col_value = dataList.get(i).getValue();
                        timber.log.Timber.d("col_value 11 " + col_value + "  col name " + col_name);

                        break;
                    }
                }
            }

            timber.log.Timber.d("col_value " + col_value + "  col name " + col_name);
            return col_value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getOrderStateValue() {
        String orderStateValue = "";
        try {
            // Same pattern as the customer-state key: a null order state yields an empty string.
            orderStateValue = Objects.requireNonNull(getFormData().getOrderState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderStateValue;
    }

    public void displayOrderData(String formcode, int orderType) {
        try {
            ArrayList<OrderValuesMetaData> orderValuesMetaDataList = new ArrayList<>();

            // With readOnlyMode the values are loaded by form code; any other type loads them by task.
            // Both lookups receive formcode.
            if (orderType == AppConstants.readOnlyMode) {
                orderValuesMetaDataList = dataManager.getOrderValues(formcode);

            } else {
                orderValuesMetaDataList = dataManager.getOrderValuesByTask(formcode);
            }

            timber.log.Timber.d("onpause orderStructured defaultorderlog saveOrderData orderDataList  " + orderValuesMetaDataList);
            // The view receives whichever list was loaded; if a lookup throws, showOrderValues is
            // not called.
            getMvpView().showOrderValues(orderValuesMetaDataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<TaxDetails> getTaxDetails(String taxKey) {
        ArrayList<TaxDetails> taxDetailsArrayList = dataManager.getTaxDetails(taxKey);
        return taxDetailsArrayList;
    }


    /**
     * Only the exact text "0" counts as no discount: "10" gives true, and so does "0.0", since the
     * comparison is textual; a missing discount field gives false.
     */
    public boolean hasDiscount(JSONObject jsonObject) {
        boolean hasDiscount = false;
        try {
            if (jsonObject.has("discount")) {
                String discount = jsonObject.getString("discount");

                if (discount != null && !discount.equalsIgnoreCase("0")) {
                    hasDiscount = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasDiscount;
    }

    /**
     * When the GST flag from isEditEnabled is off, intra tax always applies. When it is on, the
     * task's value for the customer-state key is compared with the order state ignoring case, so
     * "ka" and "KA" give intra tax and different states give inter tax. Any exception leaves
     * false, which selects inter tax in handleTaxResponse.
     */
    public boolean isIntraTaxApplicable() {
        boolean isIntraTax = false;
        try {
            if (isEditEnabled()) {
                String customerStateValue = "";
                customerStateValue = getTaskValueByKey(getCustomerStateKey());
                // Appending an empty string turns a null value into the text "null", so the
                // comparison below cannot throw on it.
                customerStateValue += "";

                String orderStateValue = getOrderStateValue();
                timber.log.Timber.d("orderStateValue  " + orderStateValue);
                timber.log.Timber.d("orderStateValue  customerStateValue  " + customerStateValue);

                if (customerStateValue.equalsIgnoreCase(orderStateValue)) {
                    isIntraTax = true;
                } else {
                    isIntraTax = false;
                }
            } else {
                isIntraTax = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isIntraTax;
    }

    /**
     * Returns the form data's order GST flag, not an edit setting; false when reading it throws.
     */
    public boolean isEditEnabled() {
        boolean isGstApplicable = false;
        try {
            isGstApplicable = getFormData().isOrderGst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isGstApplicable;
    }

    /**
     * Returns the form data's order tax flag, false when reading it throws, which also turns off
     * all tax display.
     */
    public boolean isTaxEnabled() {
        boolean isEnable = false;
        try {
            isEnable = getFormData().isOrderTax();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnable;
    }

    /**
     * Reads the general block of the first form settings entry for the form id in preferences;
     * price editing is allowed only when is_allow_edit_order_price is exactly the lower-case text
     * "true", and an empty settings list or any other failure gives false.
     */
    public boolean isOrderPriceEditable() {
        boolean isEditable = false;
        try {
            FormsMetaData formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
            RealmList<FormSettings> formSettings = formsMetaData.getForm_settings();
            FormGeneralSettings formGeneralSettings = formSettings.get(0).getGeneral();

            if ((formGeneralSettings.is_allow_edit_order_price() != null)) {
                FormsMetaData metaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
                RealmList<FormSettings> settingsRealmList = metaData.getForm_settings();
                FormGeneralSettings generalSettings = settingsRealmList.get(0).getGeneral();

                if ("true".equals(generalSettings.is_allow_edit_order_price())) {
                    isEditable = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return isEditable;
    }

    /**
     * Hands the item array and task type id to DataManager; any failure is printed and not
     * reported to the caller.
     */
    public void saveOrderData(JSONArray data_array, String task_type_id) {

        try {
            timber.log.Timber.d("meta_data data_array  saveOrderData " + data_array);
            dataManager.saveOrderItems(data_array, task_type_id);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Cancels the previous search and shows the loading state before building the request, so only
     * the newest search's results reach the view.
     */
    public void searchCollectionPackages(JSONObject jsonObject) {

        try {
            timber.log.Timber.d("searchCollectionPackageData");
            this.unsubscribe();
            SubscriptionUtils.unsubscribe(subscription);
            getMvpView().showLoading();
            JSONObject jsonObjectRequest = new JSONObject();
            // The payload is sent as a string value under the data key rather than as a nested
            // object.
            jsonObjectRequest.put("data", jsonObject.toString());
            String salt = dataManager.getApiSalt();
            Sha256Util sha256Util = Sha256Util.INSTANCE;
            // The request is signed with a hash of the payload followed by the salt.
            String signature = sha256Util.sha256(jsonObject.toString() + salt);
            // The signature is carried in the headers that ApiHeaders builds from it.
            Map<String, String> map = getApiHeaders().getSignedHeaders(signature);
            timber.log.Timber.d("searchCollectionPackageData map " + map);
            timber.log.Timber.d("searchCollectionPackageData request_object " + jsonObjectRequest);
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JsonObject request_object = jsonUtils.toJsonObject(jsonObjectRequest);
            // Work runs on an io thread and every callback runs on the Android main thread, so the
            // view can be touched directly inside them.
            subscription = restService.searchCollectionPackages(map, request_object).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<JsonObject>>() {

                        @Override
                        public void onCompleted() {
                            timber.log.Timber.d("updateState on completed");
                            // Loading is hidden in every callback, since onNext and onCompleted
                            // both hide it and onError ends the stream without onCompleted.
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            timber.log.Timber.d("searchCollectionData on eroor");
                            getMvpView().hideLoading();
                            // Errors emitted by the request go to the view's Retrofit error
                            // handler.
                            getMvpView().handleRetrofitError(e);
                        }

                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            timber.log.Timber.d("searchCollectionData on next ");
                            getMvpView().hideLoading();
                            try {
                                // A 204 from b() gives the view an empty array without reading a
                                // body, and an error status goes to the view's error handler.
                                if (jsonObjectResponse.code() == 204) {
                                    getMvpView().showJsonArray(new JSONArray());
                                } else if (!jsonObjectResponse.isSuccessful()) {
                                    getMvpView().handleRetrofitError(new HttpException(jsonObjectResponse));
                                } else {
                                    JsonObject jsonObject1 = jsonObjectResponse.body();
                                    JsonUtils jsonUtils = JsonUtils.INSTANCE;
                                    JSONObject response = jsonUtils.toJSONObject(jsonObject1);
                                    // A body without a data array makes getJSONArray throw; the
                                    // catches below then give the view an empty array instead.
                                    JSONArray jsonArray = response.getJSONArray("data");
                                    getMvpView().showJsonArray(jsonArray);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                getMvpView().showJsonArray(new JSONArray());
                            } catch (Exception e) {
                                e.printStackTrace();
                                getMvpView().showJsonArray(new JSONArray());
                            }

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // The names OrderFragment and its watchers use for the members above.
    public void configureOrderView(View view, boolean mode) {
        setViewEnabledRecursive(view, mode);
    }

    public boolean isPriceEditable() {
        return isOrderPriceEditable();
    }

    public boolean isDiscountAllowed(JSONObject jsonObject) {
        return hasDiscount(jsonObject);
    }

    /**
     * updateItem, updateItemPrice and updateSearchedItem all run the same tax handling, with no
     * difference between them.
     */
    public void updateItem(JSONObject jsonObject, String price, HashMap<String, Integer> mapping) {
        handleTaxResponse(jsonObject, price, mapping);
    }

    public void updateItemPrice(JSONObject jsonObject, String price, HashMap<String, Integer> mapping) {
        handleTaxResponse(jsonObject, price, mapping);
    }

    public void updateSearchedItem(JSONObject jsonObject, String price, HashMap<String, Integer> mapping) {
        handleTaxResponse(jsonObject, price, mapping);
    }

    public String getOrderPackageData(String uniq_id, String col_name) {
        return getColumnValue(uniq_id, col_name);
    }

    /**
     * Adding package products just starts a package search with the given payload.
     */
    public void addPackageProducts(JSONObject jsonObject) {
        searchCollectionPackages(jsonObject);
    }

    // The order screen's setup chain: the form code (the open form's id) and the
    // task's unique id and order type are kept, the form's metadata is shown, and the fragment
    // then asks for the order values and, per row, the order structure.
    private String orderFormCode;
    private String orderTaskUnqId;
    /**
     * Zero until loadOrderData sets it.
     */
    private int orderType;

    /**
     * Stores a form code, not a currency; it must run before loadOrderData, which reads the stored
     * code, otherwise a null code is looked up.
     */
    public void setCurrencyCode(String formcode) {
        this.orderFormCode = formcode;
    }

    public void loadOrderData(String taskUnqId, int orderType) {
        this.orderTaskUnqId = taskUnqId;
        this.orderType = orderType;
        showFormMetaData(orderFormCode);
    }

    public void loadOrderValues() {
        // The stored task unique id is passed as displayOrderData's formcode argument, so both of
        // its lookups are keyed by the task id; loadOrderData must have run first.
        displayOrderData(orderTaskUnqId, orderType);
    }

    public void loadOrderItem(String formcode, OrderValuesMetaData data, JSONObject jsonObject) {
        processOrderStructure(formcode, data, jsonObject);
    }

    // Cancels the running package search.
    public void unsubscribe() {
        SubscriptionUtils.unsubscribe(subscription);
    }

    /**
     * Enables or disables the bottom layout and all its descendants.
     */
    public void setBottomLayoutEnabled(View view, boolean mode) {
        setViewEnabledRecursive(view, mode);
    }

    /** The form's order currency sign, shown before every amount. */
    public String getRupeeSign() {
        // An empty currency falls back to AppConstants.rupeeSign; a null currency makes isEmpty
        // throw a NullPointerException.
        String currency = getFormData().getOrderCurrency();
        return currency.isEmpty() ? AppConstants.rupeeSign : currency;
    }
}
