/*
 * Shows a bottom sheet of tappable rows built from whichever data list a caller supplied, and
 * reports the tapped row's index through an IntCallback. A caller uses one show method, which
 * stores its list and the callback in this fragment's fields and then calls show. setupDialog
 * reads those fields later, while the dialog is being built, so the data must be in place before
 * show runs. Only one list is rendered, chosen by a fixed order of non-empty checks, and every row
 * reuses the same row layout with a title, an optional subtitle and optional icons.
 */
package competent.groove.feetport.utils.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.callback.IntCallback
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Bottom sheet listing one kind of choice (workflow states, photo titles, territories,
 * custom actions or languages). Each row's tag holds its index, which is passed to the
 * callback when the row is clicked.
 */
class WorkflowBottomSheet : BottomSheetDialogFragment() {

    private lateinit var contentView: View
    /**
     * Checked first in setupDialog; if it is non-empty, any other list stored on the same instance
     * is ignored.
     */
    private var states: ArrayList<WorkFlow> = ArrayList()

    private var photoTitles: ArrayList<String> = ArrayList()

    /**
     * Checked last, so it renders only when states, photo titles, activities and custom actions
     * are all empty.
     */
    private var languages: List<String> = ArrayList()

    /**
     * Each element is expected to be a JSON object with string fields territory and activity, read
     * when its row is built.
     */
    private var activities = JSONArray()

    /**
     * Each element is expected to be a JSON object with a string field label, which sets both the
     * row text and its icon.
     */
    private var customActions = JSONArray()

    /**
     * Assigned only by the show methods; if it is null when a row is tapped, the !! throws and the
     * listener's catch prints the stack trace, so no index is reported.
     */
    var callback: IntCallback?=null
        private set
    /**
     * Overwritten with the loop index for every row, so after building it holds the last row's
     * index; the row tag and the language check read it within the same iteration.
     */
    private var currentPosition:Int = 0
    /**
     * A value of -1 means no language row shows the selected mark; any other value marks the row
     * whose index equals it.
     */
    private var selectedLanguageIndex:Int = -1

    /**
     * Builds the rows from the fields as they are when the dialog is set up; changing a list
     * afterwards does not add rows to a sheet that is already shown.
     */
    @SuppressLint("RestrictedApi", "SetTextI18n")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Inflated with no parent and then made the dialog's content; its lnr_rows container
        // receives one row per list element.
        contentView = View.inflate(this@WorkflowBottomSheet.context, R.layout.bottom_sheet_workflow_states, null)
        dialog.setContentView(contentView)

        // One try wraps every branch, so a JSONException from a missing key stops the loop at that
        // element and leaves the rows already added on screen.
        try {
            // Because of the else-if chain, if both states and photoTitles are non-empty, only the
            // workflow states are listed.
            if (states.size!= 0){
                val textTitle = contentView.findViewById<TextView>(R.id.text_title)
                textTitle.text = getString(R.string.title_workflow_states)
                for (index in 0 until states.size) {
                    currentPosition = index
                    val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // With a null parent, the row root's layout attributes are not turned into
                    // layout params, and addView then gives the row the container's default
                    // params.
                    val itemView = inflater.inflate(R.layout.bottom_sheet_workflow_row, null)
                    itemView.tag = currentPosition
                    // The container lookup returns the same view on each pass, so rows stack in
                    // list order.
                    val container_view = contentView.findViewById<LinearLayout>(R.id.lnr_rows)
                    container_view.addView(itemView)

                    val lnrContent = itemView.findViewById<View>(R.id.lnr_content) as LinearLayout
                    val textContent = itemView.findViewById<TextView>(R.id.text_content)
                    // String concatenation turns a null label into the text null rather than
                    // throwing.
                    textContent.text = "" + states[index].label

                    val textSubTitle = itemView.findViewById<TextView>(R.id.text_sub_title)
                    textSubTitle.visibility = View.GONE

                    // The tag read here belongs to the clicked view; a null or non-Int tag makes
                    // the cast throw, which is caught and printed without calling back.
                    lnrContent.setOnClickListener {
                        try {
                            val t = it.tag as Int
                            Timber.d("tag " + t)
                            callback!!.onIntResult(t)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else if (photoTitles.size!=0) {
                val textTitle = contentView.findViewById<TextView>(R.id.text_title)
                textTitle.text = getString(R.string.title_add_photo)
                for (index in 0 until photoTitles.size) {
                    currentPosition = index
                    val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val itemView = inflater.inflate(R.layout.bottom_sheet_workflow_row, null)
                    itemView.tag = currentPosition
                    val container_view = contentView.findViewById<LinearLayout>(R.id.lnr_rows)
                    container_view.addView(itemView)
                    val lnrContent = itemView.findViewById<View>(R.id.lnr_content) as LinearLayout
                    val textContent = itemView.findViewById<TextView>(R.id.text_content)
                    textContent.text = "" + photoTitles.get(index)
                    val textSubTitle = itemView.findViewById<TextView>(R.id.text_sub_title)
                    textSubTitle.visibility = View.GONE
                    lnrContent.setOnClickListener {
                        try {
                            val t = it.tag as Int
                            Timber.d("tag " + t)
                            callback!!.onIntResult(t)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else if (activities.length()!=0) {
                val textTitle = contentView.findViewById<TextView>(R.id.text_title)
                textTitle.text = getString(R.string.title_collection_territories)
                for (index in 0 until activities.length()) {
                    currentPosition = index
                    val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val itemView = inflater.inflate(R.layout.bottom_sheet_workflow_row, null)
                    itemView.tag = currentPosition
                    val container_view = contentView.findViewById<LinearLayout>(R.id.lnr_rows)
                    container_view.addView(itemView)
                    val lnrContent = itemView.findViewById<View>(R.id.lnr_content) as LinearLayout
                    val data_object:JSONObject  = activities.getJSONObject(index)
                    val textContent = itemView.findViewById<TextView>(R.id.text_content)
                    // getString throws if territory or activity is missing, and the outer catch
                    // handles this by ending the loop.
                    textContent.text= "" + data_object.getString("territory")
                    val textSubTitle = itemView.findViewById<TextView>(R.id.text_sub_title)
                    // Only this branch shows the subtitle, putting the activity under each
                    // territory.
                    textSubTitle.text= "" + data_object.getString("activity")
                    textSubTitle.visibility = View.VISIBLE
                    lnrContent.setOnClickListener {
                        try {
                            val t = it.tag as Int
                            Timber.d("tag " + t)
                            callback!!.onIntResult(t)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }else if (customActions.length()!=0) {
                val textTitle = contentView.findViewById<TextView>(R.id.text_title)
                textTitle.text = getString(R.string.title_custom_action)
                for (index in 0 until customActions.length()) {
                    currentPosition = index
                    val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val itemView = inflater.inflate(R.layout.bottom_sheet_workflow_row, null)
                    itemView.tag = currentPosition
                    val container_view = contentView.findViewById<LinearLayout>(R.id.lnr_rows)
                    container_view.addView(itemView)
                    val lnrContent = itemView.findViewById<View>(R.id.lnr_content) as LinearLayout
                    val data_object:JSONObject  = customActions.getJSONObject(index)
                    Timber.d("custom data data_object  "+data_object)
                    val imgIcon: MaterialIconView= itemView.findViewById(R.id.icon_sub_title)
                    // Custom action rows show only the label and the title icon, so the subtitle
                    // icon and subtitle text are hidden.
                    imgIcon.visibility = View.GONE
                    val textSubTitle = itemView.findViewById<TextView>(R.id.text_sub_title)
                    textSubTitle.visibility = View.GONE
                    val textContent = itemView.findViewById<TextView>(R.id.text_content)
                    textContent.text= "" + data_object.getString("label")
                     val img_title: MaterialIconView= itemView.findViewById(R.id.ic_title)
                    img_title.visibility = View.VISIBLE
                    // Labels are matched to the constants ignoring case, so a label equal to
                    // AppConstants.sendSmsLabel written in upper case still gets the message icon;
                    // a label matching none of the three passes null to setIcon.
                    img_title.setIcon(if(data_object.getString("label").equals(AppConstants.callNumberLabel,true))  MaterialDrawableBuilder.IconValue.PHONE
                    else if(data_object.getString("label").equals(AppConstants.sendSmsLabel,true))  MaterialDrawableBuilder.IconValue.MESSAGE_PROCESSING
                    else if(data_object.getString("label").equals(AppConstants.whatsAppLabel,true))  MaterialDrawableBuilder.IconValue.WHATSAPP
                    else null )
                    lnrContent.setOnClickListener {
                        try {
                            val t = it.tag as Int
                            Timber.d("tag " + t)
                            callback!!.onIntResult(t)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else if(!languages.isEmpty()){
                val textTitle = contentView.findViewById<TextView>(R.id.text_title)
                textTitle.text = "Choose Language"
                for (index in 0 until languages.size) {
                    currentPosition = index
                    val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val itemView = inflater.inflate(R.layout.bottom_sheet_workflow_row, null)
                    itemView.tag = currentPosition
                    val container_view = contentView.findViewById<LinearLayout>(R.id.lnr_rows)
                    container_view.addView(itemView)
                    val imgSelected:ImageView = itemView.findViewById(R.id.imgSelected)
                    // For example, with four languages and selectedLanguageIndex 2, only the third
                    // row shows imgSelected; with -1, every row hides it.
                    if(selectedLanguageIndex!=-1){
                        if(currentPosition == selectedLanguageIndex){
                            imgSelected.visibility = View.VISIBLE
                        }else {
                            imgSelected.visibility = View.GONE
                        }
                    }else{
                        imgSelected.visibility = View.GONE
                    }
                    val lnrContent = itemView.findViewById<View>(R.id.lnr_content) as LinearLayout
                    val textContent = itemView.findViewById<TextView>(R.id.text_content)
                    textContent.text = "" + languages[index]
                    val textSubTitle = itemView.findViewById<TextView>(R.id.text_sub_title)
                    textSubTitle.visibility = View.GONE
                    lnrContent.setOnClickListener {
                        try {
                            val t = it.tag as Int
                            Timber.d("tag " + t)
                            callback!!.onIntResult(t)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Stores the list and callback, then shows this sheet under the fragment's own tag. The
     * Activity must be a FragmentActivity; otherwise the cast throws, the catch prints it and no
     * sheet appears.
     */
    fun showActivities(activitiesList: JSONArray, activity: Activity, callback:IntCallback?) {
        try {
            this.activities = activitiesList
            this.callback = callback
            show((activity as FragmentActivity).supportFragmentManager,tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same sequence as showActivities, but for custom action objects; the list must be
     * set before show because setupDialog reads it when the dialog is built.
     */
    fun showCustomActions(custom_data: JSONArray, activity: Activity, callback:IntCallback?) {
        try {
            this.customActions = custom_data
            this.callback = callback
            show((activity as FragmentActivity).supportFragmentManager,tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Takes a FragmentActivity directly, so no cast can fail here; the states list outranks every
     * other list in setupDialog.
     */
    fun showStates(statesList: ArrayList<WorkFlow>, activity: FragmentActivity, callback:IntCallback?) {
        try {
            this.states = statesList
            this.callback = callback
            show(activity.supportFragmentManager,tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the selected index together with the list, so the check mark is decided when the rows
     * are built; pass -1 to mark none.
     */
    fun showLanguages(languageList: List<String>,selectedLanguageIndex: Int, activity: Activity, callback: IntCallback?) {
        try {
            this.languages = languageList
            this.callback = callback
            this.selectedLanguageIndex = selectedLanguageIndex
            show((activity as FragmentActivity).supportFragmentManager,tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Photo titles render only when no workflow states were stored on this instance.
     */
    fun showPhotoTitles(titlesNames: ArrayList<String>, activity: Activity, callback: IntCallback?) {
        try {
            this.photoTitles = titlesNames
            this.callback = callback
            show((activity as FragmentActivity).supportFragmentManager,tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Closes the sheet once a choice has been handed on.
    fun dismissSheet() = dismiss()
}
