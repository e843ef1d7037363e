/*
 * Builds the rows of an order's detail screen from a JSON array of line items. It first reads the
 * form's field metadata from DataManager to learn which item keys hold the product name and the
 * description. It then walks the items, filling one row per item and summing quantities and total
 * prices. It hands the rows and both totals to the attached view in a single call. If the metadata
 * lookup or anything outside the per-item loop throws, the error is printed and the view is not
 * called.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.collection.view.OrderDetailView;
import competent.groove.feetport.ui.collection.model.OrderDetailViewModel;

import io.realm.RealmList;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CustomerOrderDetailPresenter extends BasePresenter<OrderDetailView> {

    private DataManager dataManager;

    @Inject
    public CustomerOrderDetailPresenter(
            Context context,
            DataManager mDataManager,
            PrefsDataManager mPrefsManager
    ){
        super();
        dataManager = mDataManager;
    }

    /**
     * data_array holds one object per item with price_per_item, quantity_per_item,
     * total_price_per_item and a data array of key/value pairs; form_id selects the form metadata
     * whose order fields are read.
     */
    public void loadOrderDetails(JSONArray data_array, String form_id){
        try {
            ArrayList<OrderDetailViewModel> orderDetailViewModels = new ArrayList<>();

            // These stay empty unless a field of the matching category exists in the form
            // metadata.
            String productNameCol = "";
            String descriptionCol = "";

            FormsMetaData formsMetaData = dataManager.getFormsMetaByForm(form_id);
            RealmList<FormsStructureData> fieldsData = formsMetaData.getOrder();
            // Each match overwrites the column, so if several fields share a category the last one
            // in the list wins.
            for (int i=0;i<fieldsData.size();i++){
                String category = fieldsData.get(i).getCategory();
                if ("product_name".equalsIgnoreCase(category)){
                    productNameCol = fieldsData.get(i).getCollection_item();
                }
                if ("description".equalsIgnoreCase(category)){
                    descriptionCol = fieldsData.get(i).getCollection_item();
                }
            }

            int total_quantity = 0;
            double price = 0;

            for (int i=0;i< data_array.length();i++){
                // A broken item is skipped; the rest are still shown
                try {
                    JSONObject obj = data_array.getJSONObject(i);
                    OrderDetailViewModel orderDetailViewModel = new OrderDetailViewModel();
                    orderDetailViewModel.setPricePerItem(obj.getString("price_per_item"));
                    orderDetailViewModel.setQuantityPerItem(obj.getString("quantity_per_item"));
                    // The totals are added before the data array is read, so an item that throws
                    // later on still counts in the totals but gets no row.
                    price += obj.getDouble("total_price_per_item");
                    // Example: items with quantities 2 and 3 and total prices 10.0 and 4.5 give
                    // total_quantity 5 and price 14.5.
                    total_quantity += obj.getInt("quantity_per_item");
                    for (int j=0;j<obj.getJSONArray("data").length();j++){
                        JSONObject obj2 = obj.getJSONArray("data").getJSONObject(j);
                        // Keys are compared ignoring case; if both columns name the same key, that
                        // pair sets both the product name and the description.
                        if (obj2.getString("key").equalsIgnoreCase(productNameCol)){
                            orderDetailViewModel.setProductName(obj2.getString("value"));
                        }
                        if (obj2.getString("key").equalsIgnoreCase(descriptionCol)){
                            orderDetailViewModel.setDescription(obj2.getString("value"));
                        }
                    }
                    orderDetailViewModels.add(orderDetailViewModel);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Called once with every row that parsed; if all items failed, an empty list is shown
            // with whatever totals were added.
            getMvpView().showOrderDetails(orderDetailViewModels, total_quantity, price);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
