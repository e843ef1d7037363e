package competent.groove.feetport.utils.dialogs.callbacks;

import android.app.Dialog;

/**
 * Dialog callback with String result and Dialog reference.
 */
public interface DialogStringCallback {
    /**
     * The dialog is passed along so the implementer can close or inspect it.
     */
    void onDialogAction(String result, Dialog dialog);
}
