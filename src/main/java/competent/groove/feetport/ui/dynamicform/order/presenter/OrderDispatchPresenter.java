/*
 * Loads the current order's dispatch rows off the main thread and turns each one into a display
 * item with its search value and info fields. It also sums price and dispatch totals for a view.
 * startLoading runs a LoadTask: its pre-step shows the loading state, its background step calls
 * calculateTotals to fill the items, totals and colour fields, and its post-step reads those
 * fields back through the getters and hands them to the view. Form and task data arrive by field
 * injection, while the data and preference managers come through the constructor. The current form
 * and order ids are read from preferences on each run.
 */
package competent.groove.feetport.ui.dynamicform.order.presenter;

import android.content.Context;
import android.os.AsyncTask;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.OrderDispatchData;
import competent.groove.feetport.data.db.model.OrderDispatchValuesData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.order.model.OrderDisptachItem;
import competent.groove.feetport.ui.dynamicform.order.view.OrderDispatchView;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.AppConstants;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderDispatchPresenter extends BasePresenter<OrderDispatchView> {
    /**
     * Sum of quantity times total over all items. It is reset to zero and rebuilt on every
     * calculateTotals run, then read on the main thread in onPostExecute.
     */
    private double totalDispatch;
    @Inject
    public FormData formData;
    /**
     * Throws Kotlin's UninitializedPropertyAccessException when injection has not yet set
     * formData, instead of returning null.
     */
    public final FormData getFormData() {
        FormData formData = this.formData;
        if (formData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formData");
        }

        return formData;
    }

    public final double getTotalDispatch() {
        return this.totalDispatch;
    }

    /**
     * Saves stateData under the current order id from preferences. A null map fails the not-null
     * check, and that or any save error is only printed, so the caller gets no signal that nothing
     * was stored.
     */
    public final void saveOrderValues(HashMap<String, String> stateData) {
        try {
            DataManager manager = this.dataManager;
            Intrinsics.checkNotNull(stateData);
            manager.saveDispatch(stateData, this.prefsManager.getCurrentOrderId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the order currency held by the injected form data. A null currency throws
     * NullPointerException out of this method, since nothing here catches it.
     */
    public final String getFormId() {
        String currency = this.getFormData().getOrderCurrency();
        Intrinsics.checkNotNull(currency);
        return currency;
    }

    /**
     * Null until the first calculateTotals run, and each run replaces it with a new list, so
     * getItems can return null if called before loading finishes.
     */
    private ArrayList<OrderDisptachItem> items;
    private double totalPrice;
    private String primaryColor;
    private String primaryDarkColor;
    @Inject
    public TaskData taskData;
    private DataManager dataManager;
    private PrefsDataManager prefsManager;
    /**
     * Each call makes a new LoadTask, since an AsyncTask instance can run only once. Its work
     * happens on a background thread, and its results reach the view on the main thread.
     */
    public final void startLoading() {
        try {
            (new LoadTask()).execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final ArrayList<OrderDisptachItem> getItems() {
        return this.items;
    }

    public final double getTotalPrice() {
        return this.totalPrice;
    }

    public final String getPrimaryColor() {
        return this.primaryColor;
    }

    public final String getPrimaryDarkColor() {
        return this.primaryDarkColor;
    }

    public final  TaskData getTaskData() {
        TaskData taskData = this.taskData;
        if(taskData==null){
            Intrinsics.throwUninitializedPropertyAccessException("taskData");
        }

        return taskData;
    }

    // Builds the dispatch items from the stored dispatch rows and sums up price and dispatch totals
    private void calculateTotals() {
        try {
            // A missing form meta entry throws here, before the totals are reset, so the earlier
            // items, totals and colours stay as they were.
            FormsMetaData fdata = this.dataManager.getFormsMetaByForm(this.prefsManager.getFormId());
            RealmList<FormsStructureData> orderFields = new RealmList<>();
            Intrinsics.checkNotNull(fdata);
            orderFields = fdata.getOrder();
            this.primaryColor = fdata.getPrimary_color();
            this.primaryDarkColor = fdata.getPrimary_dark_color();
            // Totals restart at zero on every run, so repeated loads don't add onto the previous
            // sums.
            this.totalPrice = (double)0.0F;
            this.totalDispatch = (double)0.0F;
            boolean mhere = false;
            // The same mhere flag goes on every item. It is set only when the task stage equals
            // startedTaskStage and mHere is enabled.
            if (this.getTaskData().getTaskStage() == AppConstants.INSTANCE.getStartedTaskStage() && this.getTaskData().isMHereEnabled()) {
                mhere = true;
            }

            ArrayList<OrderDispatchData> orderdispatchdata = this.dataManager.getOrderDispatches(this.prefsManager.getCurrentOrderId());
            // The list is replaced before the dispatch rows are checked, so a null result leaves
            // an empty list and zero totals.
            this.items = new ArrayList<>();
            Intrinsics.checkNotNull(orderdispatchdata);
            int nextItem = 0;
            // The do-while guarded by this check walks indices 0 to size-1 and does nothing for an
            // empty list. The field and value loops below follow the same pattern.
            int lastItem = orderdispatchdata.size() - 1;
            if (lastItem >= nextItem) {
                do {
                    int itemIndex = nextItem++;
                    OrderDisptachItem disptachItem = new OrderDisptachItem();
                    OrderDispatchData dispatchdata = orderdispatchdata.get(itemIndex);
                    disptachItem.setPrice(dispatchdata.getPrice());
                    disptachItem.setTotal(dispatchdata.getTotal());
                    disptachItem.setQuantity(dispatchdata.getQuantity());
                    // dispatchQuantity is only copied onto the item and takes no part in either
                    // sum below.
                    disptachItem.setDispatchQuantity(dispatchdata.getDispatch_qnty());
                    disptachItem.setItemId(dispatchdata.getItem_id());
                    disptachItem.setMHere(mhere);
                    JSONArray array = new JSONArray();
                    Intrinsics.checkNotNull(orderFields);
                    int nextField = 0;
                    int lastField = orderFields.size() - 1;
                    if (lastField >= nextField) {
                        do {
                            int fieldIndex = nextField++;
                            FormsStructureData orderField = orderFields.get(fieldIndex);
                            Intrinsics.checkNotNull(orderField);
                            // Only fields whose type is search or info, in any letter case, are
                            // matched against the row's key-value data. Other field types are
                            // ignored.
                            if (StringsKt.equals(orderField.getOrder_field_type(), "search", true) || StringsKt.equals(orderField.getOrder_field_type(), "info", true)) {
                                String collectionItem = orderField.getCollection_item();
                                RealmList<OrderDispatchValuesData> data = dispatchdata.getData();
                                Intrinsics.checkNotNull(data);
                                int nextValue = 0;
                                int lastValue = data.size() - 1;
                                if (lastValue >= nextValue) {
                                    do {
                                        int i = nextValue++;
                                        RealmList<OrderDispatchValuesData> values = dispatchdata.getData();
                                        Intrinsics.checkNotNull(values);
                                        OrderDispatchValuesData valueData = values.get(i);
                                        Intrinsics.checkNotNull(valueData);
                                        // Keys match the field's collection item ignoring case. A
                                        // search field stores the matched value, so with several
                                        // matches the last one wins, while an info field adds one
                                        // JSON object per match.
                                        if (StringsKt.equals(collectionItem, valueData.getKey(), true)) {
                                            if (StringsKt.equals(orderField.getOrder_field_type(), "search", true)) {
                                                values = dispatchdata.getData();
                                                Intrinsics.checkNotNull(values);
                                                valueData = values.get(i);
                                                Intrinsics.checkNotNull(valueData);
                                                disptachItem.setSearchValue(valueData.getValue());
                                            } else {
                                                // For example, an info field labelled Brand whose
                                                // collection item matches a value X yields an object
                                                // with label_name Brand, is_visible copied from the
                                                // field, and col_value X.
                                                JSONObject obj = new JSONObject();
                                                obj.put("label_name", orderField.getLabel_name());
                                                obj.put("is_visible", orderField.getIs_visible());
                                                values = dispatchdata.getData();
                                                Intrinsics.checkNotNull(values);
                                                OrderDispatchValuesData infoValue = values.get(i);
                                                Intrinsics.checkNotNull(infoValue);
                                                obj.put("col_value", infoValue.getValue());
                                                array.put(obj);
                                            }
                                        }
                                    } while(nextValue <= lastValue);
                                }
                            }
                        } while(nextField <= lastField);
                    }

                    timber.log.Timber.d("disptachItem array  " + array);
                    disptachItem.setInfoArray(array);
                    ArrayList<OrderDisptachItem> itemList = this.items;
                    Intrinsics.checkNotNull(itemList);
                    // The item is added before its numbers are parsed, so a row with an empty or
                    // unparseable quantity still appears in the list but adds nothing to the
                    // totals.
                    itemList.add(disptachItem);
                    String value;

                    // This inner try keeps a parse failure to one item, so the loop carries on.
                    // Because price is parsed before total, a bad price also skips that item's
                    // total.
                    try {
                        if (disptachItem.getQuantity() != null) {
                            value = disptachItem.getQuantity();
                            Intrinsics.checkNotNull(value);
                            if (value.length() != 0) {
                                value = disptachItem.getQuantity();
                                Intrinsics.checkNotNull(value);
                                // Quantity gates both sums: with quantity 3, price 2.5 and total
                                // 4, the item adds 7.5 to totalPrice and 12 to totalDispatch.
                                double quantity = Double.parseDouble(value);
                                if (disptachItem.getPrice() != null) {
                                    value = disptachItem.getPrice();
                                    Intrinsics.checkNotNull(value);
                                    if (value.length() != 0) {
                                        value = disptachItem.getPrice();
                                        Intrinsics.checkNotNull(value);
                                        double price = Double.parseDouble(value);
                                        this.totalPrice += price * quantity;
                                    }
                                }

                                if (disptachItem.getTotal() != null) {
                                    value = disptachItem.getTotal();
                                    Intrinsics.checkNotNull(value);
                                    if (value.length() != 0) {
                                        value = disptachItem.getTotal();
                                        Intrinsics.checkNotNull(value);
                                        double total = Double.parseDouble(value);
                                        this.totalDispatch += quantity * total;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while(nextItem <= lastItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Inject
    public OrderDispatchPresenter( DataManager dataManager, Context context, PrefsDataManager prefsManager) {
        super();
        this.dataManager = dataManager;
        this.prefsManager = prefsManager;
    }
    /**
     * Inner class, so it can reach the presenter's fields. The String arguments are ignored, and
     * the empty result is discarded by onPostExecute.
     */
    private final class LoadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            try {
                // Runs on a background thread. calculateTotals catches its own errors, so this
                // catch only covers what escapes it.
                OrderDispatchPresenter.this.calculateTotals();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // Runs on the main thread after calculateTotals. The view is fetched and checked
                // before each call, so a detached view stops the sequence there, and a failure in
                // showItems also skips setColors.
                OrderDispatchView view = (OrderDispatchView) OrderDispatchPresenter.this.getMvpView();
                Intrinsics.checkNotNull(view
                );
                view.hideLoading();
                view = (OrderDispatchView) OrderDispatchPresenter.this.getMvpView();
                Intrinsics.checkNotNull(view
                );
                view.showItems(OrderDispatchPresenter.this.getItems(), OrderDispatchPresenter.this.getTotalPrice(),OrderDispatchPresenter.this.getTotalDispatch());
                OrderDispatchView colorsView = (OrderDispatchView) OrderDispatchPresenter.this.getMvpView();
                Intrinsics.checkNotNull(colorsView);
                colorsView.setColors(OrderDispatchPresenter.this.getPrimaryColor(), OrderDispatchPresenter.this.getPrimaryDarkColor());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                // Shows the loading state on the main thread before the background work starts.
                // hideLoading in onPostExecute ends it.
                OrderDispatchView view = (OrderDispatchView) OrderDispatchPresenter.this.getMvpView();
                Intrinsics.checkNotNull(view
                );
                view.showLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
