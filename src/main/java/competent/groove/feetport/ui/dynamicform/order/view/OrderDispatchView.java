/*
 * Declares the two calls OrderDispatchPresenter makes after loading: showItems with the built
 * items and both totals, then setColors with the form's colours.
 */
package competent.groove.feetport.ui.dynamicform.order.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dynamicform.order.model.OrderDisptachItem;

import java.util.ArrayList;

public interface OrderDispatchView extends MvpView {

    void showItems(ArrayList<OrderDisptachItem> items, double totalPrice,double totalDispatch);

    void setColors(String primaryColor, String primaryDarkColor);

}
