package competent.groove.feetport.ui.collection.listener;

/**
 * Told which linked record was tapped; the position of the row comes as text.
 */
public interface LinkedCollectionListener {

    void onCollectionSelected(String position);

    /** The list's name for a tap on a row. */
    default void onItemClick(String position) {
        onCollectionSelected(position);
    }

    default void onCollectionCountChanged(String tableName, int count) {
    }

    default void onCollectionRemoved(String tableName) {
    }
}
