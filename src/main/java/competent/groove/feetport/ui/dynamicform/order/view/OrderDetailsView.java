/*
 * Declares what an order details view accepts from its presenter: order value rows, one form field
 * with its value, form JSON and a justification note, JSON tallies, form metadata, tax rows with a
 * colour and a name-to-integer map, item details, and a mapping string with its map.
 */
package competent.groove.feetport.ui.dynamicform.order.view;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.OrderValuesMetaData;
import competent.groove.feetport.data.db.model.TaxDetails;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public interface OrderDetailsView extends MvpView {

    void showOrderValues(ArrayList<OrderValuesMetaData>orderValues);
    void showFormStructure(FormsStructureData fstructure, OrderValuesMetaData ovalue, JSONObject currentFormData, String justificationNote);
    void showJsonArray(JSONArray tally);

    void showFormMetaData(FormsMetaData data);
    void showTaxes(ArrayList<TaxDetails>taxes,String primaryColor,HashMap<String,Integer>values);
    void showItemDetails(JSONObject tally);

    void showMapping(String mapping,HashMap<String,Integer>orderValuesMap);

}
