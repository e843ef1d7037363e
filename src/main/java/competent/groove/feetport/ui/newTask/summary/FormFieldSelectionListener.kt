/*
 * Reacts to the choice of a form field on the summary screen by switching the value input between
 * a spinner and a text box, and by recording the field's column in the fragment's schedulerModel.
 * labels and formFields are read at the same position, so the two lists must stay parallel. For
 * option fields it rebuilds fragment.fieldList from the field's option labels and gives the
 * spinner a SpinnerItemListener that reads that list. For text fields it gives the text box an
 * EditTextWatcher. Both listeners then write schedulerModel.value.
 */
package competent.groove.feetport.ui.newTask.summary

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.utils.ValueKeys

import io.realm.RealmList

class FormFieldSelectionListener(
    private val labels: ArrayList<String>,
    private val fragment: CreateSummaryFragment,
    private val formFields: RealmList<FormsStructureData>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            // Fields with options pick their value from a spinner, the others from typed text
            if (labels[position].equals(ValueKeys.code48, ignoreCase = true)
                || labels[position].equals(ValueKeys.code49, ignoreCase = true)
            ) {
                fragment.rootView.findViewById<Spinner>(R.id.valueSpinner).visibility = View.VISIBLE
                fragment.rootView.findViewById<EditText>(R.id.valueEditText).visibility = View.GONE
                // A fresh list is built on every selection, and the adapter below holds this same
                // list, so SpinnerItemListener's position lookups match what the spinner shows.
                fragment.fieldList = ArrayList()
                val field: FormsStructureData = formFields[position]!!
                // A null options list or a null label throws here. The catch below then leaves the
                // spinner shown without a new adapter, and schedulerModel.field keeps its previous
                // value.
                for (i in 0 until field.options!!.size) {
                    fragment.fieldList.add(field.options!![i]!!.label!!)
                }
                val fieldAdapter = ArrayAdapter(
                    fragment.requireContext(),
                    android.R.layout.simple_spinner_dropdown_item,
                    fragment.fieldList
                )
                fragment.rootView.findViewById<Spinner>(R.id.valueSpinner).adapter = fieldAdapter
                fragment.rootView.findViewById<Spinner>(R.id.valueSpinner).onItemSelectedListener =
                    SpinnerItemListener(fragment)
                // The chosen field's column is stored for option and text fields alike, and a
                // label matching no key changes nothing at all.
                fragment.schedulerModel.field = field.column_name
            } else if (labels[position].equals(ValueKeys.code1c, ignoreCase = true) || labels[position].equals(
                    ValueKeys.code4b, ignoreCase = true
                ) || labels[position].equals(ValueKeys.code42, ignoreCase = true) || labels[position].equals(
                    ValueKeys.code43, ignoreCase = true
                ) || labels[position].equals(ValueKeys.code78, ignoreCase = true) || labels[position].equals(
                    ValueKeys.code47, ignoreCase = true
                ) || labels[position].equals(ValueKeys.code46, ignoreCase = true) || labels[position].equals(
                    ValueKeys.code79, ignoreCase = true
                ) || labels[position].equals(ValueKeys.code17, ignoreCase = true) || labels[position].equals(
                    ValueKeys.code44, ignoreCase = true
                ) || labels[position].equals(ValueKeys.code86, ignoreCase = true) || labels[position].equals(
                    ValueKeys.code45, ignoreCase = true
                )
            ) {
                fragment.rootView.findViewById<Spinner>(R.id.valueSpinner).visibility = View.GONE
                fragment.rootView.findViewById<EditText>(R.id.valueEditText).visibility = View.VISIBLE
                // A new watcher is added each time a text field is picked, and earlier watchers
                // stay on the view; all of them write the same text.
                fragment.rootView.findViewById<EditText>(R.id.valueEditText)
                    .addTextChangedListener(EditTextWatcher(fragment))
                fragment.schedulerModel.field = formFields[position]!!.column_name
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
