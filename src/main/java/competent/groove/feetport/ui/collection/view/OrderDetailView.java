/*
 * View contract for showing order detail rows along with an int quantity and a double price.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.ui.collection.model.OrderDetailViewModel;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface OrderDetailView extends MvpView {
    void showOrderDetails(ArrayList<OrderDetailViewModel> detailList, int quantity, double price);
}
