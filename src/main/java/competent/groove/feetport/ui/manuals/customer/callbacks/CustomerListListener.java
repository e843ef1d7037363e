/*
 * Callback for a view that receives the loaded customers as one JSON array.
 */
package competent.groove.feetport.ui.manuals.customer.callbacks;

import competent.groove.feetport.ui.base.MvpView;

import org.json.JSONArray;

public interface CustomerListListener extends MvpView {
    void onCustomersLoaded(JSONArray customers);
}
