/*
 * Answers a dialog click by reporting the structure's key with no item to the presenter's
 * connector, then closes the presenter's dialog.
 */
package competent.groove.feetport.ui.dynamicform.activity.presenter

import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.ui.dynamicform.templatedialog.ItemClickListener
import org.json.JSONObject

class NullResultListener(
    private val presenter: ActivityPresenter,
    private val structure: ActivityStructure
) : ItemClickListener {

    override fun onItemClick(key: String, item: JSONObject?) {
        // The clicked key and item are ignored. Connector and dialog must both be set, and the
        // connector hears of the click before the dialog is dismissed.
        presenter.connector!!.onItemClick(structure.key, null)
        presenter.dialog!!.dismiss()

    }
}
