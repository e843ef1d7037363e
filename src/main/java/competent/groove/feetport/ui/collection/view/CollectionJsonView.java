/*
 * View contract that receives a raw JSON array response to display.
 */
package competent.groove.feetport.ui.collection.view;

import org.json.JSONArray;

import competent.groove.feetport.ui.base.MvpView;

public interface CollectionJsonView extends MvpView
{
    public void showJsonData(JSONArray response);

}
