/*
 * Adds to MvpView the callback that receives one list of search results.
 */
package competent.groove.feetport.ui.dynamicform.collection_search.view;

import competent.groove.feetport.ui.base.MvpView;

import org.json.JSONArray;

public interface SearchView2 extends MvpView {
    void showResults(JSONArray jSONArray);
}
