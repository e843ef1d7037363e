package competent.groove.feetport.ui.notificationCenter.fragments.listener;

/**
 * A tap on a list row, reported with the row's key: its position for the kiosk settings list, the
 * sender's title for the message list.
 */
public interface KioskItemClickListener {
    void onItemClick(String value);

    /** The message list reports through this name. */
    default void onItemClicked(String value) {
        onItemClick(value);
    }
}
