/*
 * View contract that delivers linked collection fields as models together with a JSON response
 * array.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.ui.collection.model.LinkedCollectionModel;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

import org.json.JSONArray;

public interface LinkedCollectionView extends MvpView
{
    void showLinkedCollections(ArrayList<LinkedCollectionModel> linkedFieldsList, JSONArray jsonResponseArray);

}
