package competent.groove.feetport.utils.dialogs.callbacks;

import android.app.Dialog;

/**
 * Dialog callback with two String results and the Dialog reference.
 */
public interface DualStringDialogCallback {
    /**
     * Called with two result values and the dialog.
     *
     * @param value1 First result
     * @param value2 Second result
     * @param dialog Dialog instance
     */
    void onDialogSubmit(String value1, String value2, Dialog dialog);
}
