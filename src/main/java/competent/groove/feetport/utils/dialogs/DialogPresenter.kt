/*
 * Builds autocomplete search requests for a dynamic form field, sends them with signed headers and
 * shows the results in a list. prepareAutoCompleteRequest assembles the JSON request from the
 * field's structure, the typed text and the values of parent fields at lower hierarchy levels
 * taken from the current task. requestAutoComplete then wraps the request, signs it and posts it
 * on an IO thread. ResponseObserver handles the reply on the main thread. A 204 reply can reveal
 * an add button that reports the typed text with the flag "true", while a list reply installs a
 * new adapter whose picks report "false".
 */
package competent.groove.feetport.utils.dialogs

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.base.MvpView
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.utils.Sha256Util
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.dialogs.callbacks.SearchSpinnerAdapter
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class DialogPresenter @Inject constructor(private val dataManager: DataManager, private val prefsDataManager: PrefsDataManager, private val restService: ApiService2) : BasePresenter<MvpView>() {


    /**
     * Field-injected, so it must be set before requestAutoComplete runs, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var mApiHeaders: ApiHeaders

    /**
     * Holds the one search in flight; each call to requestAutoComplete replaces it.
     */
    private var subscription: Subscription? = null
    /**
     * Shared with ResponseObserver, which swaps in a new adapter when results arrive. While it is
     * still null, the clear at the start of a request does nothing.
     */
    var adapter: SearchSpinnerAdapter? = null

    fun requestAutoComplete(structure: ActivityStructure, activity: Activity?, loadingIndicator: ProgressBar, clickToAdd: Button, acListView: RecyclerView, requestObject: JSONObject, itemSelectionListener: ItemSelectionListener) {
        val requestParameter = JSONObject()
        // Empties old suggestions before the new search starts, so stale rows never sit beside the
        // spinner.
        adapter?.updateData(ArrayList())
        loadingIndicator.visibility = View.VISIBLE

        try {
            // The body sends the request as a string, not a nested object. For example, {"a":1} is
            // sent as {"data":"{\"a\":1}"}.
            requestParameter.put("data", requestObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        val finalJsonObject = JsonUtils.toJsonObject(requestParameter)

        SubscriptionUtils.unsubscribe(subscription)
        val apiSalt = dataManager.apiSalt
        // The signature covers this same string that is sent as the "data" value, with the salt
        // appended.
        val data = requestObject.toString()
        // The request is signed with a SHA-256 hash of its body and the salt
        val sha256Str = Sha256Util.sha256(data + apiSalt)
        val headers = mApiHeaders.getSignedHeaders(sha256Str)


        val observable = restService.postSearch(headers, finalJsonObject)
        try {
            // Cancels the earlier search, so its late reply cannot reach onNext and overwrite the
            // newer results.
            if (subscription != null) {
                if (!(subscription?.isUnsubscribed)!!) {
                    subscription?.unsubscribe()
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The network call runs on the IO scheduler, and the observer runs on the main thread
        // because it changes views.
        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseObserver(loadingIndicator, requestObject, structure, clickToAdd,
                        this, acListView, itemSelectionListener))
    }

    /**
     * Produces {search_field:{canonical_name, column_name, text}, parent_data:[{key, value}],
     * type}. Any exception is only logged, and no request is sent.
     */
    fun prepareAutoCompleteRequest(activity: Activity?, loadingIndicator: ProgressBar, clickToAdd: Button, acListView: RecyclerView, structure: ActivityStructure, newText: String?, parentData: JSONArray, itemSelectionListener: ItemSelectionListener) {

        try {

            val rootObject = JSONObject()
            val searchFiled = JSONObject()
            searchFiled.put("canonical_name", structure.b())
            searchFiled.put("column_name", structure.c())
            searchFiled.put("text", newText)

            `rootObject`.put("search_field", searchFiled)

            val parentDataArray = JSONArray()

            if (structure.e() != null) {
                // A null or blank e() sends an empty parent_data. A non-numeric value throws
                // NumberFormatException, which the last catch takes, so nothing is sent.
                val hierarchyCheck = structure.e()!!.trim { it <= ' ' }
                if (hierarchyCheck.isNotEmpty()) {
                    val level = Integer.parseInt(structure.e()!!)

                    // Level 1 or below has no parent fields to send.
                    if (level > 1) {
                        // A missing task or task data throws NullPointerException here, and the
                        // search is dropped.
                        val dataModel = dataManager.getTaskByUnqId("" + prefsDataManager.currentTaskId)
                        val dataForm = HashMap<String?, String?>()
                        // Maps each task entry's key to its value. With duplicate keys, the last
                        // one wins.
                        for (i in 0 until dataModel!!.data!!.size) {
                            dataForm[dataModel.data!![i]!!.key] = dataModel.data!![i]!!.value
                        }
                        val size = parentData.length()
                        if (size > 0)
                            for (i in 0 until parentData.length()) {
                                // Keeps entries in the same group (ignoring case) whose order is
                                // below this field's level. At level 3, orders 1 and 2 are sent
                                // and order 3 is not.
                                if (parentData.getJSONObject(i).getString("ac_interface_group").equals(structure.d(), true)) {
                                    val acOrder = parentData.getJSONObject(i).getString("ac_interface_order")
                                    if (acOrder.trim { it <= ' ' }.isNotEmpty() && acOrder.toInt() < level) {
                                        val jsonObject = JSONObject()
                                        jsonObject.put("key", parentData.getJSONObject(i).getString("ac_collection_item"))
                                        // If the task has no value for ac_column_name, put
                                        // receives null, and org.json then leaves "value" out of
                                        // this object.
                                        jsonObject.put("value", dataForm[parentData.getJSONObject(i).getString("ac_column_name")])
                                        parentDataArray.put(jsonObject)
                                    }
                                }
                            }
                        Timber.d("prepareAutoCompleteRequestData parent_array  $parentDataArray")
                    }
                }
            }

            rootObject.put("parent_data", parentDataArray)
            rootObject.put("type", "" + structure.r0())
            Timber.d("prepareAutoCompleteRequestData request_object  $rootObject")

            requestAutoComplete(structure, activity, loadingIndicator, clickToAdd, acListView, rootObject, itemSelectionListener)


        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Each instance is bound to the views, request and listener of a single search.
     */
    private class ResponseObserver(private val loadingIndicator: ProgressBar, private val requestObject: JSONObject, private val structure: ActivityStructure, private val clickToAdd: Button, private val presenter: DialogPresenter, private val recyclerView: RecyclerView, private val listener: ItemSelectionListener) : rx.Observer<Response<JsonObject>> {
        override fun onCompleted() {
        }

        /**
         * On failure, only the spinner is hidden; the list and the add button keep their state.
         */
        override fun onError(e: Throwable) {
            loadingIndicator.visibility = View.GONE
        }

        override fun onNext(jsonObjectResponse: Response<JsonObject>) {

            try {
                // A 204 reply means no matches, so the user may be offered to add the typed text.
                if (jsonObjectResponse.code() == 204) {
                    // The typed text is read back from the request that produced this reply, not
                    // from the view.
                    val inputData = "" + requestObject.getJSONObject("search_field").getString("text")
                    loadingIndicator.visibility = View.GONE

                    if (inputData.trim { it <= ' ' }.isNotEmpty()) {
                        // The add button shows only when a() equals "true", ignoring case. A null
                        // or any other value hides it.
                        if (structure.a() != null) {
                            if (structure.a()?.equals("true", true)!!) {
                                clickToAdd.visibility = View.VISIBLE
                            } else {
                                clickToAdd.visibility = View.GONE
                            }
                        } else {
                            clickToAdd.visibility = View.GONE
                        }

                        // The click handler is set even while the button is hidden, and it
                        // replaces any handler from an earlier search.
                        clickToAdd.setOnClickListener {
                            onAddButtonClick(this.clickToAdd, this.listener, inputData, it)
                        }
                    } else {
                        clickToAdd.visibility = View.GONE
                    }
                } else {
                    val response = jsonObjectResponse.body()
                    val jsonObject = JsonUtils.toJSONObject(response)
                    // The body's "data" field is a string holding a JSON array, such as
                    // {"data":"[{\"name\":\"A\"}]"}.
                    val data = JSONArray(jsonObject.getString("data"))
                    Timber.d("getAutoCompleteData  data  $data")
                    val dataList = ArrayList<String>()
                    // With an empty array, only the spinner and the add button are hidden.
                    if (data.length() > 0) {
                        // Every value of every object becomes its own row, so one object with two
                        // keys yields two suggestions.
                        for (i in 0 until data.length()) {
                            val dataObject = data.getJSONObject(i)
                            val dataKeys = dataObject.keys()
                            while (dataKeys.hasNext()) {
                                val key = dataKeys.next()
                                dataList.add(dataObject.get(key).toString() + "")
                            }
                        }

                        // The adapter is kept on the presenter so that the next request can clear
                        // it.
                        presenter.adapter = SearchSpinnerAdapter(dataList, MissingDataCallback(listener))
                        recyclerView.adapter = presenter.adapter
                    }
                    this.loadingIndicator.visibility = View.GONE
                    clickToAdd.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A reply that cannot be parsed leaves the list as it was and only hides the
                // spinner.
                loadingIndicator.visibility = View.GONE
            }
        }

        /**
         * Hides the button, then reports the typed text with "true" to mark it as new data rather
         * than a picked suggestion.
         */
        private fun onAddButtonClick(clickToAdd: Button, listener: ItemSelectionListener, s: String, view: View) {
            try {
                clickToAdd.visibility = View.GONE
                listener.onItemSelected("" + s, "true")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Relays picks from the result list with the flag "false", so the receiver can tell a
         * chosen suggestion from added text.
         */
        private class MissingDataCallback(private val listener: ItemSelectionListener) : ItemSelectionListener {
            override fun onItemSelected(text: String, acAllowAddMissingData: String) {
                listener.onItemSelected("" + text, "false")
            }
        }
    }
}
