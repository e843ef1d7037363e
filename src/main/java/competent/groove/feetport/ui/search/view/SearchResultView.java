/*
 * Screen contract that a presenter calls with the list of search results, where each row is a
 * string map.
 */
package competent.groove.feetport.ui.search.view;

import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;
import java.util.HashMap;

public interface SearchResultView extends MvpView {

    void showSearchResults(ArrayList<HashMap<String, String>> array_list);

}
