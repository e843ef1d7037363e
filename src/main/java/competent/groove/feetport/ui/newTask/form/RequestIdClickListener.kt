/*
 * On click, sends the request id to the presenter as the payload {"req_id": requestId}, together
 * with the field's structure. A JSONException or any other exception is printed and nothing else
 * happens.
 */
package competent.groove.feetport.ui.newTask.form

import android.view.View
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import org.json.JSONException
import org.json.JSONObject

class RequestIdClickListener(
    private val requestId: String,
    private val fragment: ActivityNewFragment,
    private val structure: ActivityStructure
) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val payload = JSONObject()
            payload.put("req_id", "" + requestId)
            fragment.activityPresenter.sendExternalApiRequestWithLogging(payload, structure)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
