/*
 * Shows a bottom sheet that lists forms as single-choice radio buttons, with a second column
 * giving each form's item count, and reports the tapped form to a filter listener. show must run
 * first, since it stores the listener, the preselected name and the form list that setupDialog
 * reads when the dialog is built. A tap sends the form's canonical name and display name to the
 * listener and closes the sheet.
 */
package competent.groove.feetport.utils.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.ui.newbeatplan.filters.FiltersFragment
import timber.log.Timber

class CollectionBottomSheet : BottomSheetDialogFragment() {
    var listener: FiltersFragment.FilterSelectListener ?= null

    /**
     * Maps each form's display name to its index in formsList. A repeated name keeps the last
     * index, so a tap on either button resolves to the later form.
     */
    var positionMap : HashMap<String,Int> = HashMap<String,Int>()

    var collectionView : View? = null

    private var selectedName: String? = null

    var formsList : ArrayList<FormsMetaData>? = null

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        collectionView = View.inflate(requireContext(), R.layout.collection_diloag, null)
        dialog.setContentView(collectionView!!)
        ButterKnife.bind(this,collectionView!!)

        try
        {
            // An empty list gives the empty range 0..-1 and no buttons. A null list throws here,
            // and the outer catch leaves the sheet with no options.
            for (position in 0 ..(formsList!!.size - 1 ))
            {
                positionMap.put(formsList!!.get(position).form_name,position)
                val radioBtn = RadioButton(context)
                radioBtn.id = View.generateViewId()
                try {
                    radioBtn.text = formsList!!.get(position).form_name
                    radioBtn.maxLines = 1
                }
                catch (exception: Exception) {
                    exception.printStackTrace()
                }

                collectionView!!.findViewById<RadioGroup>(R.id.formsRadioGroup).addView(radioBtn)
                // The group listener is cleared before preselecting, so checking the matching
                // button does not fire a selection and dismiss the dialog while it is still being
                // built.
                collectionView!!.findViewById<RadioGroup>(R.id.formsRadioGroup).setOnCheckedChangeListener(null)
                // Preselection compares the stored name with canonical_name, ignoring case, while
                // the button shows form_name.
                radioBtn.isChecked = selectedName.equals(formsList!!.get(position).canonical_name, true)
                // This listener is reattached on every pass. Only the last lambda stays, and it
                // handles all buttons the same way.
                collectionView!!.findViewById<RadioGroup>(R.id.formsRadioGroup).setOnCheckedChangeListener { radioGroup, checkedId ->
                    try
                    {
                        val checkedName = "" + (collectionView!!.findViewById<RadioGroup>(R.id.formsRadioGroup).findViewById<View>(checkedId) as RadioButton).text
                        Timber.d("onCheckedChanged value " + " " + checkedName)
                        // The checked button's text is looked up in positionMap to recover the
                        // form's index. A text not in the map throws here, and the catch below
                        // swallows it.
                        val checkedPosition = positionMap.get(checkedName)!!
                        val canonicalName = formsList!!.get(checkedPosition).canonical_name
                        Timber.d( "onCheckedChanged value can_name " + canonicalName)

                        listener!!.onFilterSelected("" + canonicalName,  checkedName)
                        dialog.dismiss()
                    } catch (exception : Exception) {
                        exception.printStackTrace()
                    }

                }

                try {
                    // One count line is added to formsContainer per form, in the same order as the
                    // buttons. The padding values are raw pixels.
                    val p = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    val contactsTextView = TextView(context)
                    contactsTextView.setPadding(0, 25, 10, 16)

                    contactsTextView.layoutParams = p
                    contactsTextView.text = "" + formsList!!.get(position).item_count + " Contacts"

                    collectionView!!.findViewById<LinearLayout>(R.id.formsContainer).addView(contactsTextView);
                } catch (exception : Exception) {
                    exception.printStackTrace()
                }





            }

            Timber.d("collectionList  " + formsList!!.size)
        }
        catch (exception :Exception) {
            exception.printStackTrace()
        }

    }

    fun show(activity: FragmentActivity, selectedName: String?, formsList: ArrayList<FormsMetaData>?, listener : FiltersFragment.FilterSelectListener?) {
        try  {
            this.listener = listener
            this.selectedName = selectedName
            this.formsList = formsList
            show(activity.supportFragmentManager, tag)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

}
