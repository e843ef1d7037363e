/*
 * Backs the product-picking screen of an order collection. It lists products for the currently
 * selected collection and keeps the user's picks, with their quantities and prices, in the local
 * store. saveProduct stores or removes a pick and then calls searchProducts. searchProducts builds
 * a query that tells the server to skip already-picked ids, and fetchProducts signs that query and
 * posts it. On the response, the stored picks are put ahead of the server rows, and the list goes
 * to the view with a running total and a pick count. The selected collection name from preferences
 * ties everything together: the saved picks, the form lookup and the order check. The subscription
 * field makes sure only the latest product request stays live. Separately, the presenter finds the
 * order forms linked to a collection and reports whether attendance must be marked first.
 */
package competent.groove.feetport.ui.productView.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.SelectedProductCollectionData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.productView.view.ProductView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

/**
 * Most methods wrap their work in try/catch blocks that only print the stack trace. A failure
 * therefore shows up only as a view call that never happens, and the caller is never told.
 */
public final class ProductPresenter extends BasePresenter<ProductView> {

    /**
     * Field-injected rather than passed to the constructor. It must be set before fetchProducts
     * runs, because fetchProducts reads it through getApiHeaders to build the signed request
     * headers.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    private DataManager dataManager;
    /**
     * Supplies the selected collection's canonical name. That name tags saved picks, filters them
     * when they are read back, and is matched against the collection lists in order forms.
     */
    private PrefsDataManager prefsDataManager;
    /**
     * Fixed at construction. Its getCollectionData call is the only network request this presenter
     * makes.
     */
    private final ApiService2 restService;

    /**
     * The Context parameter is accepted but not kept in any field.
     */
    @Inject
    public ProductPresenter(DataManager dataManager, PrefsDataManager prefsDataManager, ApiService2 mRestService, Context context) {
        this.dataManager = dataManager;
        this.prefsDataManager = prefsDataManager;
        this.restService = mRestService;
    }

    /**
     * Holds the in-flight product request. fetchProducts unsubscribes it before starting a new
     * one, so a stale page cannot overwrite a newer result.
     */
    private Subscription subscription;

    public final void clearRecords() {
        try {
            // Errors are printed and ignored, so the caller cannot tell whether anything was
            // cleared.
            this.dataManager.clearData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeCollection(String canonical_name) {
        try {
            // The same delete call that saveProduct uses with a product's unq_id to drop a single
            // pick.
            this.dataManager.deleteStringKeyAlt(canonical_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a picked product of the selected collection at its quantity and unit price, as the total and
     * the order read it; at quantity 0 it is taken out. The list is then fetched again for the new total.
     */
    public final void saveProduct(JSONObject product, int quantity, String price, String query) {
        try {
            // Any quantity of zero or below removes the pick, so -1 behaves exactly like 0.
            if (quantity <= 0) {
                dataManager.deleteStringKeyAlt(product.getString("unq_id"));
            } else {
                // Copied through a toString round trip, so the puts below do not change the
                // caller's product object.
                JSONObject selected = new JSONObject(product.toString());
                // A price that is not numeric throws here. Nothing is saved, but the list is still
                // refreshed below. For example, price " 12.5" with quantity 3 stores price 12.5
                // and total_price 37.5.
                double unit = Double.parseDouble(price.trim());
                selected.put("quantity", quantity);
                selected.put("price", unit);
                selected.put("total_price", unit * quantity);
                // The tag that lets getSelectedProducts find this row again for the current
                // collection only.
                selected.put("collection_canonical_name", prefsDataManager.getSelectedCollection());
                dataManager.saveSelectedProduct(selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when saving failed. Offset "0" brings up the loading indicator, and
        // isNewSearch false makes the response re-add all picks and recompute the total.
        searchProducts(query, "0", false);
    }

    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }


    /**
     * Passes the forms list to the view and returns Unit.INSTANCE whatever the outcome, including
     * when loading throws.
     */
    public final Unit loadForms() {
        try {
            ArrayList<FormsMetaData> formList = dataManager.getFormsMetaList();
            this.getView().showFormsMetaData(formList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Keeps forms whose first settings block has is_order exactly "true" and lists canonical_name
     * among its collections, ignoring case. A null canonical_name matches only a null collection
     * name. A form that names the collection twice is added twice.
     */
    public final void loadFormsForCollection(String canonical_name) {
        ArrayList<FormsMetaData> formList = new ArrayList<>();
        try {
            ArrayList<FormsMetaData> formDatabList = dataManager.getFormsMetaAll();
            // len is the last index. The len >= 0 guard skips the do-while for an empty list, and
            // j then steps from 0 up to len.
            int len = formDatabList.size() - 1;
            int j = -1;
            if (len >= 0) {
                do {
                    j++;
                    // Only form_settings index 0 is checked. If any form has an empty settings
                    // list, the exception skips updateFormsMetaData entirely, so the view keeps
                    // its old list.
                    if (formDatabList.get(j).getForm_settings().get(0).getGeneral().getIs_order() != null) {
                        if (formDatabList.get(j).getForm_settings().get(0).getGeneral().getIs_order().equals("true")) {
                            int len2 = (formDatabList.get(j).getForm_settings().get(0).getGeneral().getCollection().size()) - 1;
                            int k = -1;
                            if (len2 >= 0) {
                                do {
                                    k++;
                                    String collection_name = formDatabList.get(j).getForm_settings().get(0).getGeneral().getCollection().get(k).getCanonical_name();
                                    if (collection_name != null ? collection_name.equalsIgnoreCase(canonical_name) : canonical_name == null) {
                                        formList.add(formDatabList.get(j));
                                    }
                                } while (k != len2);
                            }
                        }
                    }
                } while (j != len);
            }

            // Called even when nothing matched, so an empty list reaches the view.
            this.getView().updateFormsMetaData(formList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Produces a body shaped like
     * {"meta":{"skip_ids":[...],"collection_canonical_name":...},"query":{"filter":...,"offset":...,"view":"list"}}
     * and hands it to fetchProducts.
     */
    public final void searchProducts(String query_string, String offset, boolean isNewSearch) {

        try {
            JSONObject request_object = new JSONObject();
            JSONObject meta = new JSONObject();
            JSONArray skip_ids = new JSONArray();

            // Ids of products already picked in this collection go into skip_ids, so the server
            // page leaves them out. fetchProducts then adds them back from local storage at the
            // top of the list.
            ArrayList<SelectedProductCollectionData> selectedProducts = dataManager.getSelectedProducts(prefsDataManager.getSelectedCollection());
            if (selectedProducts != null && selectedProducts.size() != 0) {
                int i = selectedProducts.size();
                for (int j = 0; j < i; j++) {
                    skip_ids.put(selectedProducts.get(j).getId());
                }
            }

            try {
                meta.put("skip_ids", skip_ids);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject query = new JSONObject();
                // Appending "" turns a null argument into the text "null". For example, a null
                // query_string is sent as filter "null".
                query.put("filter", query_string + "");
                query.put("offset", offset + "");
                query.put("view", "list");
                meta.put("collection_canonical_name", prefsDataManager.getSelectedCollection() + "");
                request_object.put("meta", meta);
                request_object.put("query", query);

                timber.log.Timber.d("getProducts  " + request_object);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Called even if building the JSON failed part-way, in which case a partly filled
            // request_object is sent.
            fetchProducts(request_object, offset + "", isNewSearch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the lookup throws. In fetchProducts, that null makes the size() call fail,
     * and showProductList is then skipped.
     */
    public final ArrayList<SelectedProductCollectionData> getSelectedProducts() {
        ArrayList<SelectedProductCollectionData> selectedProducts = null;
        try {
            selectedProducts = dataManager.getSelectedProducts(prefsDataManager.getSelectedCollection());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return selectedProducts;
    }


    /**
     * Sends one page request and, on success, shows the merged list. The offset parameter is only
     * used to decide whether to show the loader and is not read again from request_object.
     */
    public final void fetchProducts(JSONObject request_object, String offset, boolean isNewSearch) {
        try {

            JSONObject getData = new JSONObject();

            try {
                // trim whitespace from both ends of offset
                int len = offset.length() - 1;
                int i = 0;
                boolean z = false;

                // Walks inward from the front past characters with code 32 or less, then from the
                // back. For example, " 0 " ends with i = 1 and len = 1, leaving "0".
                while (i <= len) {
                    int i2 = !z ? i : len;
                    boolean z2 = (offset.charAt(i2) <= 32 ? 1 : 0) != 0;
                    if (z) {
                        if (!z2) {
                            break;
                        }
                        len--;
                    } else if (z2) {
                        i++;
                    } else {
                        z = true;
                    }
                }
                // The loader appears only for the first page, so requests for later offsets load
                // without it.
                if ((offset.subSequence(i, len + 1).toString()).equalsIgnoreCase("0")) {
                    this.getView().showLoading();
                    timber.log.Timber.d("prepareSearchMetaData personCollectionData offset ifff " + offset);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The whole request is nested as a string under "data", giving a body like
                // {"data":"{\"meta\":...}"}.
                getData = new JSONObject().put("data", request_object + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObject bodyJson = JsonUtils.INSTANCE.toJsonObject(getData);
            // Cancels any earlier request before the new one is made.
            SubscriptionUtils.unsubscribe(subscription);
            String api_salt = dataManager.getApiSalt();
            // Hashes the same request_object + "" text that was placed under "data", followed by
            // the API salt. Changing how either string is built would make the signature stop
            // matching the body.
            String hmacSignature = Sha256Util.INSTANCE.sha256(request_object + "" + api_salt);
            Map<String, String> headers = getApiHeaders().getSignedHeaders(hmacSignature);

            // The network call runs on the IO scheduler and every callback runs on the Android
            // main thread, so the view calls in the observer happen on the UI thread.
            subscription = restService.getCollectionData(headers, bodyJson)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<JsonObject>>() {
                        @Override
                        public void onError(Throwable throwable) {
                            try {
                                getView().hideLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A second hideLoading outside any try. If the view call throws here,
                            // handleRetrofitError below is never reached.
                            getView().hideLoading();
                            getView().handleRetrofitError(throwable);

                            // trim whitespace from both ends of offset
                            int len = offset.length() - 1;
                            int i1 = 0;
                            boolean z1 = false;

                            while (i1 <= len) {
                                int i3 = !z1 ? i1 : len;
                                boolean z2 = (offset.charAt(i3) <= 32 ? 1 : 0) != 0;
                                if (z1) {
                                    if (!z2) {
                                        break;
                                    }
                                    len--;
                                } else if (z2) {
                                    i1++;
                                } else {
                                    z1 = true;
                                }
                            }
                            // The trimmed offset only decides whether a log line is written on
                            // failure.
                            if ((offset.subSequence(i1, len + 1).toString()).equalsIgnoreCase("0")) {
                                timber.log.Timber.d("prepareSearchMetaData personCollectionData offset ifff onError " + offset);
                            }
                        }

                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            try {
                                int statusCode = jsonObjectResponse.code();
                                try {
                                    getView().hideLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                int j = 0;

                                try {

                                    // a 204 response carries no server products, only the selected ones are shown
                                    JSONArray productsArray1 = null;
                                    // A 204 response leaves productsArray1 null. Even so, the
                                    // picks are still shown with their total.
                                    if (statusCode == 204) {
                                        getView().hideLoading();

                                    } else {
                                        getView().hideLoading();

                                        // If the body has no "data" array, the JSONException skips
                                        // the whole merge and the view receives no list.
                                        JsonObject body = jsonObjectResponse.body();
                                        JSONObject content_list = JsonUtils.INSTANCE.toJSONObject(body);
                                        productsArray1 = content_list.getJSONArray("data");
                                    }

                                    // The final order is stored picks first, then the server rows
                                    // in their original order.
                                    JSONArray productsArray = new JSONArray();
                                    double total_price = 0.0;
                                    int selectedProducts_size = 0;
                                    // A new search skips the picks entirely. The view then gets
                                    // only server rows, with a total of 0.0 and a count of 0.
                                    if (!isNewSearch) {
                                        ArrayList<SelectedProductCollectionData> selectedProdcutsList = getSelectedProducts();
                                        timber.log.Timber.d("getProductCollectionData selectedProdcutsList " + selectedProdcutsList);
                                        timber.log.Timber.d("getProductCollectionData selectedProdcutsList  size " + (selectedProdcutsList.size()));

                                        timber.log.Timber.d("getProductCollectionData productsArray nulll " + productsArray);

                                        if (selectedProdcutsList.size() != 0) {
                                            timber.log.Timber.d("getProductCollectionData productsArray sizeeeee " + productsArray);
                                            int len1 = selectedProdcutsList.size() - 1;
                                            if (len1 >= 0) {
                                                j = -1;
                                                do {
                                                    j = j + 1;

                                                    // Counted before this pick's JSON is built. If a
                                                    // later put fails, the pick is still counted but
                                                    // neither listed nor priced.
                                                    selectedProducts_size = selectedProducts_size + 1;

                                                    timber.log.Timber.d("getProductCollectionData productsArray selectedProdcutsList " + selectedProdcutsList.get(j));

                                                    JSONObject meta_data = new JSONObject();

                                                    try {
                                                        meta_data.put("latitude", selectedProdcutsList.get(j).getLatitude());
                                                        meta_data.put("longitude", selectedProdcutsList.get(j).getLongitude());
                                                        meta_data.put("is_restrict", selectedProdcutsList.get(j).is_restrict());
                                                        meta_data.put("task_count", selectedProdcutsList.get(j).getTask_count());
                                                        meta_data.put("currency", selectedProdcutsList.get(j).getCurrency());

                                                        meta_data.put("id", selectedProdcutsList.get(j).getId());
                                                        meta_data.put("unq_id", selectedProdcutsList.get(j).getUnq_id());
                                                        meta_data.put("last_used_at", selectedProdcutsList.get(j).getLast_used_at());
                                                        meta_data.put("quantity", selectedProdcutsList.get(j).getQuantity());
                                                        meta_data.put("last_used_by", selectedProdcutsList.get(j).getLast_used_by());
                                                        meta_data.put("last_used_by_type", selectedProdcutsList.get(j).getLast_used_by_type());
                                                        meta_data.put("collection_canonical_name", selectedProdcutsList.get(j).getCollection_canonical_name());

                                                        // Marks rows built from local picks. Rows taken from
                                                        // the server are not given this key here.
                                                        meta_data.put("is_added", true);

                                                        JSONArray myValueArray = new JSONArray();

                                                        timber.log.Timber.d("getProductCollectionData productsArray getData " + selectedProdcutsList.get(j).getData());
                                                        timber.log.Timber.d("getProductCollectionData productsArray getData size " + (selectedProdcutsList.get(j).getData().size()));
                                                        // Rebuilds the stored key/value pairs as
                                                        // [{"key":...,"value":...}]. An empty data list
                                                        // leaves an empty array, because of the len2 >= 0
                                                        // guard.
                                                        int len2 = (selectedProdcutsList.get(j).getData().size()) - 1;
                                                        int k = -1;
                                                        if (len2 >= 0) {
                                                            do {
                                                                k++;
                                                                JSONObject value = new JSONObject();
                                                                value.put("key", selectedProdcutsList.get(j).getData().get(k).getKey());
                                                                value.put("value", selectedProdcutsList.get(j).getData().get(k).getValue());
                                                                myValueArray.put(value);

                                                            } while (k != len2);
                                                        }
                                                        meta_data.put("data", myValueArray);
                                                        productsArray.put(meta_data);
                                                        timber.log.Timber.d("getProductCollectionData productsArray " + productsArray);

                                                        try {
                                                            // Adds quantity times unit price to the total. For
                                                            // example, picks of 2 at 12.5 and 1 at 4.0 give a
                                                            // total_price of 25.0 + 4.0 = 29.0.
                                                            double price = (selectedProdcutsList.get(j).getQuantity() * selectedProdcutsList.get(j).getPrice());
                                                            total_price = total_price + price;
                                                            timber.log.Timber.d("listSearchedProducts price  " + String.valueOf(price));
                                                            timber.log.Timber.d("listSearchedProducts getPrice  " + selectedProdcutsList.get(j).getPrice());
                                                            timber.log.Timber.d("listSearchedProducts getQuantity  " + selectedProdcutsList.get(j).getQuantity());
                                                            timber.log.Timber.d("listSearchedProducts total_price  " + String.valueOf(total_price));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }


                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                } while (j != len1);
                                            }
                                        }

                                    }

                                    // Null only for a 204 response. An empty array adds nothing,
                                    // because of the count > 0 check.
                                    if (productsArray1 != null) {
                                        try {
                                            int count = productsArray1.length();
                                            if (count > 0) {
                                                j = 0;
                                                while (true) {
                                                    // If an element is not a JSON object, this throws.
                                                    // The rows already added stay in the list, and the
                                                    // rest are dropped.
                                                    productsArray.put(productsArray1.getJSONObject(j));
                                                    j += 1;
                                                    if (j >= count) {
                                                        break;
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    try {
                                        timber.log.Timber.d("getProductCollectionData selectedProdcutsList  productsArray " + productsArray.length());
                                        timber.log.Timber.d("getProductCollectionData selectedProdcutsList  productsArray " + productsArray);
                                        // Sends the merged array, the summed price and the number
                                        // of picks together, so the view's total and count match
                                        // the picks listed.
                                        getView().showProductList(productsArray, total_price, selectedProducts_size);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Nothing to do on completion, since hideLoading and the list update
                        // already happen in onNext or onError.
                        @Override
                        public void onCompleted() {

                        }
                    });
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public final boolean hasAttendanceToday() {
        boolean has_attendance_mark = false;
        try {
            // Stored attendance is looked up by the start of today as an ISO GMT string, so any
            // record keyed to that value counts for today.
            String current_date = DateUtils.INSTANCE.startOfTodayIsoGmt();
            RealmResults attendanceList = dataManager.getGeoAttendanceByCode(current_date);
            timber.log.Timber.d("is_strict_geo_attendance attendanceList " + attendanceList + " current_date " + current_date);

            // Any record found means attendance is marked. An exception, including one from a null
            // result, leaves the method returning false.
            if (attendanceList.size() != 0) {
                has_attendance_mark = true;
            } else {
                has_attendance_mark = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return has_attendance_mark;
    }

    /**
     * Uses the same form matching as loadFormsForCollection, but against the collection in
     * preferences. The break exits only the inner loop, so the outer loop keeps scanning, though
     * is_order stays true once set.
     */
    public final boolean isOrderCollection() {
        boolean is_order = false;
        try {
            ArrayList<FormsMetaData> formDatabList = dataManager.getFormsMetaAll();
            int len = formDatabList.size() - 1;
            int j = -1;
            if (len >= 0) {
                do {
                    j++;
                    if (formDatabList.get(j).getForm_settings().get(0).getGeneral().getIs_order() != null) {
                        if (formDatabList.get(j).getForm_settings().get(0).getGeneral().getIs_order().equals("true")) {
                            int len2 = (formDatabList.get(j).getForm_settings().get(0).getGeneral().getCollection().size()) - 1;
                            int k = -1;
                            if (len2 >= 0) {
                                do {
                                    k++;
                                    String collection_name = formDatabList.get(j).getForm_settings().get(0).getGeneral().getCollection().get(k).getCanonical_name();
                                    // Reads preferences again on every comparison instead of once,
                                    // so every form is compared against the current selection.
                                    if (collection_name != null ? collection_name.equalsIgnoreCase(prefsDataManager.getSelectedCollection()) : prefsDataManager.getSelectedCollection() == null) {
                                        is_order = true;
                                        break;
                                    }
                                } while (k != len2);
                            }
                        }
                    }
                } while (j != len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return is_order;
    }


    public final void checkAttendance() {
        try {

            // Computed before the company check, so the attendance query runs even when the answer
            // is not needed.
            boolean has_attendance_mark = hasAttendanceToday();

            Company companyInfo = dataManager.getCompany();
            // Attendance is only enforced when attendance_allowed is "1" and the strict geo
            // setting is "true", both compared ignoring case. Every other combination produces
            // attendance_not_required.
            if ("1".equalsIgnoreCase(companyInfo.getAttendance_allowed())) {
                String is_geo_attendance = dataManager.getStrictGeoAttendance();
                timber.log.Timber.d("is_strict_geo_attendance is_geo_attendance " + is_geo_attendance);
                if ("true".equalsIgnoreCase(is_geo_attendance)) {
                    if (has_attendance_mark) {
                        // The view receives a key rather than display text: attendance_marked,
                        // attendance_required or attendance_not_required.
                        this.getView().showMessage("attendance_marked");
                    } else {
                        this.getView().showMessage("attendance_required");
                    }
                } else {
                    this.getView().showMessage("attendance_not_required");
                }
            } else {
                this.getView().showMessage("attendance_not_required");
            }

        } catch (Exception e) {
            // A null company or a failed lookup lands here, and the view then receives no message
            // at all.
            e.printStackTrace();
        }
    }


}
