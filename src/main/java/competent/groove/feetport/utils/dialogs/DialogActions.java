package competent.groove.feetport.utils.dialogs;

import android.app.Dialog;

/**
 * A dialog listener that overrides only the answer it needs: OK, confirm, or an action with a
 * value. As a VoidCallback, the dialog's positive answer (onTriggered) reaches onOk and onConfirm.
 * The nested names are the dialog callbacks of utils.dialogs.callbacks under this name.
 */
public interface DialogActions extends competent.groove.feetport.utils.dialogs.callbacks.VoidCallback {

    @Override
    default void onTriggered() {
        onOk();
        onConfirm();
    }

    default void onOk() {
    }

    default void onConfirm() {
    }

    default void onAction(String action, String value, Dialog dialog) {
    }

    interface VoidCallback extends competent.groove.feetport.utils.dialogs.callbacks.VoidCallback {
    }

    interface StringCallback extends competent.groove.feetport.utils.dialogs.callbacks.StringCallback {
    }

    interface DualStringDialogCallback extends competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback {
    }
}
