/*
 * View contract for showing a collection's detail records alongside the displayed field names and
 * field types, plus a sales value and a primary value as strings.
 */
package competent.groove.feetport.ui.collection.view;

import competent.groove.feetport.ui.collection.model.CollectionDetailModel;
import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface CollectionDetailView extends MvpView
{
    public void showCollectionDetails(ArrayList<CollectionDetailModel> collectionDetailsList,
                                      ArrayList<String> colDislpayedFieldNames,
                                      ArrayList<String> colDisplayedFieldTypes,String collectionSalesValue, String collectionPrimaryValue);
}
