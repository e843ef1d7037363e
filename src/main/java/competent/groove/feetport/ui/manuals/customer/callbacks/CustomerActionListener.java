/*
 * Callback for a view that receives a chosen customer action with its selected object, then
 * completion.
 */
package competent.groove.feetport.ui.manuals.customer.callbacks;

import competent.groove.feetport.ui.base.MvpView;

public interface CustomerActionListener extends MvpView {
    void onCustomerAction(String action, String selectedObject);

    void onComplete();
}
