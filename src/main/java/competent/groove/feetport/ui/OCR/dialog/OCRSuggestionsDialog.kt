/*
 * Shows pick-lists in an Android Dialog holding a RecyclerView with a SuggestionsDailogAdapter,
 * fed with a JSONArray of objects that carry a label and a suggestion_type. showSuggestionsDialog
 * builds its list in buildSuggestions from the injected form metadata and current task, keyed by
 * an entity type string; showLabelNamesDialog wraps a caller-supplied list of strings instead. A
 * row click goes through a nested OcrClickListener that forwards the clicked string, an empty
 * second string and the dialog to the DualStringDialogCallback, without dismissing the dialog
 * itself. formData and taskData are field-injected, so they must be set before
 * showSuggestionsDialog runs.
 */
package competent.groove.feetport.ui.OCR.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.OCR.listener.OcrClickListener
import competent.groove.feetport.ui.OCR.adapter.SuggestionsDailogAdapter
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback
import java.util.ArrayList
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * The two managers are plain constructor parameters, not val properties, so they are visible only
 * while the object is being constructed.
 */
class OCRSuggestionsDialog @Inject constructor(mDataManager: DataManager,   mPrefsManager: PrefsDataManager) {
    /**
     * Field-injected; reading it before injection throws, which buildSuggestions catches and turns
     * into a null result.
     */
    @Inject
    lateinit var formData: FormData

    @Inject
    lateinit var taskData: TaskData

    /**
     * Any failure on the way, such as a null activity or a null suggestion list, lands in the
     * catch below, so the user simply sees no dialog.
     */
    fun showSuggestionsDialog(activity: Activity?, type: String, listener: DualStringDialogCallback) {

        try {

            Timber.d("labelNames type suggestionsDialog $type");
            // The !! throws when activity is null; the exception is caught below and no dialog is
            // built.
            val suggestionsDialog = Dialog(activity!!)
            suggestionsDialog.setContentView(R.layout.ocr_suggestions_dilaog)
            val recyclerView: RecyclerView = suggestionsDialog.findViewById<View>(R.id.recyclerview) as RecyclerView
            val mLayoutManager = LinearLayoutManager(activity)
            recyclerView.setLayoutManager(mLayoutManager)
            // buildSuggestions returns null when classification fails, and the !! on the next use
            // turns that into a caught exception.
            val labelNamesJsonArray: JSONArray? = buildSuggestions(""+type)
            // The listener is given the dialog so the callback receives the same Dialog instance
            // on each click.
            val suggestionsDailogAdapter = SuggestionsDailogAdapter(TypeDialogListener(listener, suggestionsDialog))
            suggestionsDailogAdapter.setSuggestions(activity, labelNamesJsonArray!!)
            recyclerView.setAdapter(suggestionsDailogAdapter)
            // Lets the back key cancel the dialog without any row being chosen.
            suggestionsDialog.setCancelable(true)
            suggestionsDialog.show()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Unlike showSuggestionsDialog, no classification happens here: every supplied string becomes
     * a row of the same kind.
     */
    fun showLabelNamesDialog(activity: Activity?, entity_name: String?, labelNames: ArrayList<String>, listener: DualStringDialogCallback) {

        try {

            val suggestionsDialog = Dialog(activity!!)
            // requestWindowFeature only works before content is set, so it must come before
            // setContentView; its own try keeps a failure here from stopping the dialog.
            try{
                suggestionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            }catch (e: Exception){
                e.printStackTrace()
            }
            suggestionsDialog.setContentView(R.layout.ocr_suggestions_dilaog)
            val recyclerView: RecyclerView = suggestionsDialog.findViewById<View>(R.id.recyclerview) as RecyclerView
            val mLayoutManager = LinearLayoutManager(activity)
            recyclerView.setLayoutManager(mLayoutManager)
            // Each string fills both label_name and col_name, with suggestion_type "other"; for
            // example ["A", "B"] gives two rows, both "other".
            var labelNamesJsonArray = JSONArray()
            // For an empty list the range is 0..-1, which is empty, so the dialog opens with no
            // rows.
            for (index in 0..labelNames.size -1){
                val labelNameJsonObject = JSONObject()
                labelNameJsonObject.put("label_name",  ""+labelNames.get(index))
                labelNameJsonObject.put("col_name",  ""+labelNames.get(index))
                labelNameJsonObject.put("suggestion_type", "other")
                labelNamesJsonArray.put(labelNameJsonObject)
            }
            val suggestionsDailogAdapter = SuggestionsDailogAdapter(LabelDialogListener(listener, suggestionsDialog))
            suggestionsDailogAdapter.setSuggestions(activity, labelNamesJsonArray)

            recyclerView.setAdapter(suggestionsDailogAdapter)
            suggestionsDialog.setCancelable(true)
            suggestionsDialog.show()
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    // Classifies the form fields for the given entity type, then marks those whose task value is filled as populated
    private fun buildSuggestions(type: String): JSONArray? {
        // The array that is returned; it stays empty when the task is invalid, and holds only the
        // rows already added if the inner step fails.
        var mappedLabelNames  = JSONArray()
        val labelNames = JSONArray()
        try {
            Timber.d("labelNames type $type");
            // Either !! throws on null metadata or null fields, which the outer catch turns into a
            // null return.
            formData.loadFormsMetaData()!!.fields!!.let {

                // Each field is tested against the branch for the type, compared
                // case-insensitively; a type matching no branch, such as "DATE", yields no rows at
                // all.
                for (i in 0..it.size-1) {

                    // Because && binds tighter than ||, the "single" sub_type check applies only
                    // to the code43 and code42 ids, not to the ids beside them; matching fields
                    // all become "other" here.
                    if(type.equals("OTHER", true)){
                        if (it.get(i).interface_id.equals(ValueKeys.getCode1c(), true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode43(), true) && it.get(i).sub_type.equals("single", true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode78(), true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode42(), true) && it.get(i).sub_type.equals("single", true)
                            || it.get(i).interface_id.equals(ValueKeys.Code4b, true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode17(), true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode86(), true)
                        ) {
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name",  ""+it.get(i).label_name)
                            labelNameJsonObject.put("col_name",  ""+it.get(i).column_name)
                            labelNameJsonObject.put("suggestion_type", "other")
                            labelNames.put(labelNameJsonObject)
                        }
                    }else if(type.equals("PERSON", true)){
                        // PERSON uses the OTHER set minus code42, which is listed on its own and
                        // marked "suggested" when its sub_type is "single".
                        if (it.get(i).interface_id.equals(ValueKeys.getCode1c(), true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode43(), true) && it.get(i).sub_type.equals("single", true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode78(), true)
                            || it.get(i).interface_id.equals(ValueKeys.Code4b, true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode17(), true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode86(), true)) {
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name",  ""+it.get(i).label_name)
                            labelNameJsonObject.put("col_name",  ""+it.get(i).column_name)
                            labelNameJsonObject.put("suggestion_type", "other")
                            labelNames.put(labelNameJsonObject)
                        }else if(it.get(i).interface_id.equals(ValueKeys.getCode42(), true) && it.get(i).sub_type.equals("single", true)){
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name",  ""+it.get(i).label_name)
                            labelNameJsonObject.put("col_name",  ""+it.get(i).column_name)
                            labelNameJsonObject.put("suggestion_type", "suggested")
                            labelNames.put(labelNameJsonObject)
                        }
                    }else if(type.equals("LOCATION", true)){
                        // LOCATION keeps code42 single as "other" and instead promotes code43
                        // single to "suggested".
                        if(it.get(i).interface_id.equals(ValueKeys.getCode1c(), true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode42(), true) && it.get(i).sub_type.equals("single", true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode78(), true)
                            || it.get(i).interface_id.equals(ValueKeys.Code4b, true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode17(), true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode86(), true)) {
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name",  ""+it.get(i).label_name)
                            labelNameJsonObject.put("col_name",  ""+it.get(i).column_name)
                            labelNameJsonObject.put("suggestion_type", "other")
                            labelNames.put(labelNameJsonObject)
                        }else if(it.get(i).interface_id.equals(ValueKeys.getCode43(), true) && it.get(i).sub_type.equals("single", true)){
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name",  ""+it.get(i).label_name)
                            labelNameJsonObject.put("col_name",  ""+it.get(i).column_name)
                            labelNameJsonObject.put("suggestion_type", "suggested")
                            labelNames.put(labelNameJsonObject)
                        }
                    }else if(type.equals("EVENT", true)){
                        // EVENT accepts both single code42 and code43 as "other" and promotes
                        // code17 to "suggested".
                        if(it.get(i).interface_id.equals(ValueKeys.getCode1c(), true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode43(), true) && it.get(i).sub_type.equals("single", true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode42(), true) && it.get(i).sub_type.equals("single", true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode78(), true)
                            || it.get(i).interface_id.equals(ValueKeys.Code4b, true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode86(), true)) {
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name",  ""+it.get(i).label_name)
                            labelNameJsonObject.put("col_name",  ""+it.get(i).column_name)
                            labelNameJsonObject.put("suggestion_type", "other")
                            labelNames.put(labelNameJsonObject)
                        }else if(it.get(i).interface_id.equals(ValueKeys.getCode17(), true)){
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name",  ""+it.get(i).label_name)
                            labelNameJsonObject.put("col_name",  ""+it.get(i).column_name)
                            labelNameJsonObject.put("suggestion_type", "suggested")
                            labelNames.put(labelNameJsonObject)
                        }
                    }else if(type.equals("CONSUMER_GOOD", true) || type.equals("ORGANIZATION", true) || type.equals("WORK_OF_ART", true)){
                        // These three types promote code1c to "suggested"; a field with code42 or
                        // code43 but a sub_type other than "single" falls through both tests and
                        // gets no row.
                        if(it.get(i).interface_id.equals(ValueKeys.getCode42(), true) && it.get(i).sub_type.equals("single", true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode43(), true) && it.get(i).sub_type.equals("single", true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode78(), true)
                            || it.get(i).interface_id.equals(ValueKeys.Code4b, true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode17(), true)
                            || it.get(i).interface_id.equals(ValueKeys.getCode86(), true)){
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name",  ""+it.get(i).label_name)
                            labelNameJsonObject.put("col_name",  ""+it.get(i).column_name)
                            labelNameJsonObject.put("suggestion_type", "other")
                            labelNames.put(labelNameJsonObject)
                        }else if(it.get(i).interface_id.equals(ValueKeys.getCode1c(), true)){
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name",  ""+it.get(i).label_name)
                            labelNameJsonObject.put("col_name",  ""+it.get(i).column_name)
                            labelNameJsonObject.put("suggestion_type", "suggested")
                            labelNames.put(labelNameJsonObject)
                        }
                    }


                }

            }
            // Failures after classification are caught here, so the method still returns whatever
            // mappedLabelNames holds at that point.
            try {
                val loadCurrentTask = taskData.loadCurrentTask()!!
                // With an invalid task, no labels are returned, so the dialog opens empty.
                if (!loadCurrentTask.isValid) {
                    return mappedLabelNames
                }
                // Maps each task data key to its value; if a key repeats, the later value replaces
                // the earlier one.
                val formMetaData = hashMapOf<String, String>()
                loadCurrentTask.data!!.let {
                    for (metaDatum in it) {
                        formMetaData.put(metaDatum.key, metaDatum.value)
                    }


                }
                // Walks the classified labels in order and looks each one up by its col_name in
                // the task values.
                for (i in 0 ..labelNames.length()-1) {
                    // A col_name with no task value keeps its classified type unchanged.
                    if (formMetaData.get(labelNames?.getJSONObject(i)?.getString("col_name")) != null) {
                        val valueResult = formMetaData.get(labelNames?.getJSONObject(i)?.getString("col_name"))
                        // trim with it <= ' ' strips spaces and control characters from both ends,
                        // so a value of "  " counts as empty and keeps its classified type.
                        if(valueResult!!.trim { it <= ' ' }.length==0) {
                            // Output objects carry only label_name and suggestion_type; col_name
                            // is not passed on to the adapter.
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name", labelNames?.getJSONObject(i)?.getString("label_name"))
                            labelNameJsonObject.put("suggestion_type", labelNames?.getJSONObject(i)?.getString("suggestion_type"))
                            mappedLabelNames.put(labelNameJsonObject)
                        }else{
                            // A non-blank value overrides the classified type: a "suggested" field
                            // whose task value is "abc" is shown as "populated".
                            val labelNameJsonObject = JSONObject()
                            labelNameJsonObject.put("label_name", labelNames?.getJSONObject(i)?.getString("label_name"))
                            labelNameJsonObject.put("suggestion_type", "populated")
                            mappedLabelNames.put(labelNameJsonObject)
                        }
                    }else{
                        val labelNameJsonObject = JSONObject()
                        labelNameJsonObject.put("label_name", labelNames?.getJSONObject(i)?.getString("label_name"))
                        labelNameJsonObject.put("suggestion_type", labelNames?.getJSONObject(i)?.getString("suggestion_type"))
                        mappedLabelNames.put(labelNameJsonObject)
                    }
                }
                Timber.d("labelNames mappedLabels $mappedLabelNames");
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Null tells showSuggestionsDialog that classification failed, as opposed to an empty
            // array, which means nothing matched.
            return  null
        }


        return mappedLabelNames
    }

    /**
     * Used by showSuggestionsDialog; the string concatenation turns a null suggestion into the
     * text "null".
     */
    internal class TypeDialogListener(private val listener: DualStringDialogCallback, private val dialog: Dialog): OcrClickListener{
        override fun onSuggestionClicked(suggestion: String?, view: View?, position: Int) {
            listener.onDialogSubmit(""+suggestion, "", dialog)
        }

    }

    /**
     * Used by showLabelNamesDialog; it forwards a click exactly as TypeDialogListener does, with
     * "null" for a null suggestion and an empty second string.
     */
    internal class LabelDialogListener(private val listener: DualStringDialogCallback, private val dialog: Dialog): OcrClickListener{
        override fun onSuggestionClicked(suggestion: String?, view: View?, position: Int) {
            listener.onDialogSubmit(""+suggestion, "", dialog)
        }

    }

}
