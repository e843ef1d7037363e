/*
 * Answers a dialog click by passing the chosen item under the structure's key to the presenter's
 * connector, then closes the presenter's dialog.
 */
package competent.groove.feetport.ui.dynamicform.activity.presenter

import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.ui.dynamicform.templatedialog.ItemClickListener
import org.json.JSONObject

class ResultListener(
    private val presenter: ActivityPresenter,
    private val structure: ActivityStructure
) : ItemClickListener {

    override fun onItemClick(key: String, item: JSONObject?) {
        // The structure's key is reported in place of the clicked key. Connector and dialog must
        // both be non-null when a click arrives.
        presenter.connector!!.onItemClick(structure.key, item)
        presenter.dialog!!.dismiss()

    }
}
