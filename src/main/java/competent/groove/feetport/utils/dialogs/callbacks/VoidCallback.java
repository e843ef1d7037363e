package competent.groove.feetport.utils.dialogs.callbacks;

/**
 * Callback with no arguments, for actions that carry no result value.
 */
public interface VoidCallback {
    void onTriggered();

    /** The dialogs call the callback as onAction(); it runs onTriggered. */
    default void onAction() {
        onTriggered();
    }
}
