/*
 * View contract for showing customer sales rows along with a JSON array of all-date reports and a
 * date-time string.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.ui.collection.model.CustomerSalesModel;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

import org.json.JSONArray;

public interface CustomerSalesView extends MvpView {
    void showCustomerSales(ArrayList<CustomerSalesModel> customerSalesList, JSONArray allDateReportsData,
                           String dateTime);
}
