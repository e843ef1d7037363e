/*
 * A VoidCallback that does nothing when a dialog triggers it.
 */
package competent.groove.feetport.ui.dashboard

import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback

class EmptyDialogListener internal constructor() : VoidCallback {
    override fun onTriggered() {}
}
