/*
 * Starts a provider request for one form field. The clicked view is disabled and greyed and the
 * progress bar shown, and then the payload with id and req_id goes to sendProviderRequest. If
 * building or sending throws, the view is re-enabled, the progress bar hidden and the primary dark
 * colour restored, so the user can tap again.
 */
package competent.groove.feetport.ui.newTask.form

import android.view.View
import android.widget.ProgressBar
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import org.json.JSONException
import org.json.JSONObject

class SendRequestClickListener(
    private val progressBar: ProgressBar,
    private val fragment: ActivityNewFragment,
    private val structure: ActivityStructure,
    private val requestId: String
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        try {
            // The view is locked before sending, so a second tap cannot start another request.
            // Nothing in this listener re-enables it after a successful send.
            v.setEnabled(false)
            progressBar.setVisibility(View.VISIBLE)
            v.setBackgroundColor(
                fragment.requireContext().resources.getColor(R.color.colorDisable)
            )
            val payload = JSONObject()
            // Both values are sent as strings; an id of 7 becomes "7".
            payload.put("id", "" + structure.id)
            payload.put("req_id", "" + requestId)
            fragment.activityPresenter.sendProviderRequest(payload, structure)
        } catch (e1: JSONException) {
            // The JSONException and general Exception paths recover the same way. Each recovery is
            // wrapped in its own try because requireContext can throw once the fragment is
            // detached.
            try {
                e1.printStackTrace()
                v.setEnabled(true)
                progressBar.setVisibility(View.GONE)
                v.setBackgroundColor(
                    fragment.requireContext().resources.getColor(R.color.colorPrimaryDark)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e1: Exception) {
            try {
                e1.printStackTrace()
                v.setEnabled(true)
                progressBar.setVisibility(View.GONE)
                v.setBackgroundColor(
                    fragment.requireContext().resources.getColor(R.color.colorPrimaryDark)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
