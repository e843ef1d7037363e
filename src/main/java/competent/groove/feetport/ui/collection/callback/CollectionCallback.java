/*
 * Notifies a listener that a named collection was selected, removed, or recounted.
 */
package competent.groove.feetport.ui.collection.callback;

public interface CollectionCallback {

    void onCollectionSelected(String collection);
    void onCollectionRemoved(String collection);
    void onCollectionCountChanged(String collection, int count);
}
