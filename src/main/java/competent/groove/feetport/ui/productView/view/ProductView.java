/*
 * Callbacks the product screen provides: a product list with its total and count, forms metadata,
 * and messages.
 */
package competent.groove.feetport.ui.productView.view;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

import org.json.JSONArray;

public interface ProductView extends MvpView {

   void showProductList(JSONArray products, double total, int count);

   void updateFormsMetaData( ArrayList<FormsMetaData> formsMetaData);

   void showFormsMetaData( ArrayList<FormsMetaData> formsMetaData);

   void showMessage( String message);

}
