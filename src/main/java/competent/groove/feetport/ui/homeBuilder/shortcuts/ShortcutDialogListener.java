/*
 * Dialog callback whose trigger does nothing; used for the OK button of the disabled-shortcut
 * dialog.
 */
package competent.groove.feetport.ui.homeBuilder.shortcuts;

import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback;

public final class ShortcutDialogListener implements VoidCallback {
    ShortcutDialogListener() {
    }

    @Override
    public void onTriggered() {
    }
}
