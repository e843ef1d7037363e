/*
 * Shows a list of QRCodeModel rows in a RecyclerView, each with an editable value and a spinner of
 * label choices, and writes edits back into the shared dataList. Typing updates the row's value.
 * Picking any spinner entry other than the first calls selectLabel. selectLabel records the label,
 * moves it to the front of that row's label list, drops "Select" and rebinds every row. If a row
 * whose label_name matches the chosen label is found, a separator dialog is shown first, and the
 * picked separator becomes value_to_display.
 */
package competent.groove.feetport.ui.dynamicform.qrCode.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.OCR.adapter.OcrClickListener
import competent.groove.feetport.ui.dynamicform.qrCode.model.QRCodeModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.dialoglist.ListDialogHelper
import competent.groove.feetport.utils.dialoglist.listener.OnDialogItemClickListener
import competent.groove.feetport.utils.dialogList.model.ListDialogModel

class QrDataAdapter(
    private val activity: Activity,
    val dataList: ArrayList<QRCodeModel>,
    private val listener: OcrClickListener,
) : RecyclerView.Adapter<QrDataAdapter.QrDataViewHolder>() {

    private var labelOptions: ArrayList<String> = ArrayList()



    /**
     * Looks up the row's spinner and value field once per inflated view, so binding does not
     * search the view tree again.
     */
    class QrDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val spinner: Spinner = itemView.findViewById(R.id.spinner)
        val editText: EditText = itemView.findViewById(R.id.et_data)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QrDataViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_template_qr_data_roq, parent, false)
        return QrDataViewHolder(view)
    }

    override fun onBindViewHolder(holder: QrDataViewHolder, position: Int) {
        try {
            holder.editText.setText("" + dataList[holder.adapterPosition].value)
            try {
                // If labelsList is null, the !! throws and the catch below skips it, so a recycled
                // spinner keeps whatever adapter it had before.
                val adapter = ArrayAdapter<String>(
                    activity,
                    R.layout.aadhaar_spinner_item, dataList[holder.adapterPosition].labelsList!!
                )
                timber.log.Timber.d("labelNames suggestionsDialog on click listener setData pos getLabelsList " + dataList[holder.adapterPosition].labelsList)
                holder.spinner.adapter = adapter
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                holder.editText.isEnabled = !dataList[holder.adapterPosition].isIs_text_disable
                holder.spinner.isEnabled = !dataList[holder.adapterPosition].isIs_spinner_disable
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


            try {
                holder.spinner.onItemSelectedListener =
                    SpinnerSelectionListener(holder, this@QrDataAdapter)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            try {
                // The watcher reads holder.adapterPosition when text changes rather than the
                // bind-time position, so typing goes to the row the holder currently shows.
                holder.editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int,
                    ) {
                    }

                    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                        try {
                            dataList[holder.adapterPosition].value =
                                charSequence.toString()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun afterTextChanged(editable: Editable) {}
                })
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun selectLabel(position: Int, labelName: String) {
        try {
            timber.log.Timber.d("labelNames suggestionsDialog on click listener setData pos $position")
            timber.log.Timber.d("labelNames suggestionsDialog on click listener setData label_name $labelName")

            try {
                // Gets -1 when no row has this label, and otherwise the first matching row, which
                // may be the calling row itself if it already holds the label.
                val field_pos = findLabelIndex(labelName)
                timber.log.Timber.d("isDuplicateFieldSelected  field_pos  $field_pos")

                // The label is already used by another row: ask for a separator to join both values
                if (field_pos != -1) {
                    val list: MutableList<ListDialogModel> = ArrayList()
                    // Builds one dialog entry per separator name, storing the separator wrapped in
                    // parentheses; for example "Hyphen" gets "(-)".
                    for (i in AppConstants.getSeparatorList().indices) {
                        val model = ListDialogModel()
                        model.name = AppConstants.getSeparatorList()[i]
                        if (AppConstants.getSeparatorList()[i].toString().equals("Comma", ignoreCase = true)) {
                            model.value = "(,)"
                        } else if (AppConstants.getSeparatorList()[i].toString().equals("Comma Space", ignoreCase = true)) {
                            model.value = "(, )"
                        } else if (AppConstants.getSeparatorList()[i].toString().equals("Hyphen", ignoreCase = true)) {
                            model.value = "(-)"
                        } else if (AppConstants.getSeparatorList()[i].toString().equals("Underscore", ignoreCase = true)) {
                            model.value = "(_)"
                        } else if (AppConstants.getSeparatorList()[i].toString().equals("Slash", ignoreCase = true)) {
                            model.value = "(/)"
                        } else if (AppConstants.getSeparatorList()[i].toString().equals("Dot", ignoreCase = true)) {
                            model.value = "(.)"
                        }
                        list.add(model)
                    }
                    var message = ""
                    try {
                        // The dialog title shows the existing row's value, a " ( ) " placeholder
                        // and this row's value, e.g. "ABC ( ) 123".
                        message = dataList[field_pos].value + " ( ) " +
                                dataList[position].value
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ListDialogHelper.show(
                        activity, "" + message, list,
                        object : OnDialogItemClickListener {
                            override fun onItemClick(model: ListDialogModel?) {
                                // Strips the parentheses, so "(, )" becomes ", " with its space
                                // kept.
                                val value = model!!.value!!.replace("(", "").replace(")", "")
                                dataList[position].value_to_display = "" + value
                            }
                        })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs whether or not the dialog was shown; value_to_display is cleared here, so a
            // separator only stays if onItemClick runs after this reset.
            dataList[position].label_name = "" + labelName
            dataList[position].value_to_display = ""

            //Updating the labelList
            val lbList = dataList[position].labelsList!!
            // Copies the labels into a new list so the reordering below builds a fresh list that
            // then replaces labelsList.
            val list: MutableList<String> = ArrayList()
            for (i in lbList.indices) {
                list.add(lbList[i])
            }
            // Worked case: ["Select","Name","Phone"] with "Phone" chosen becomes
            // ["Phone","Select","Name"], then ["Phone","Name"] after "Select" is removed.
            if (list.contains(labelName)) {
                list.remove(labelName)
                list.add(0, labelName)
            }

            try {
                if (list.contains("Select")) {
                    list.remove("Select")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            dataList[position].labelsList = list
            // Rebinds every row so each spinner gets a fresh adapter whose first entry is the
            // chosen label.
            notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compares case-insensitively and returns the first match, or -1 if none matches.
     */
    fun findLabelIndex(selectedLabel: String): Int {
        try {
            // On an empty list the range 0..-1 is empty and the method returns -1.
            for (index in 0..dataList.size - 1) {
                val item = dataList.get(index)
                if (item.label_name.equals(("" + selectedLabel), ignoreCase = true)) {
                    return index
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1
    }

    /**
     * Keeps the holder rather than a position, so it reads holder.adapterPosition when the event
     * fires.
     */
    class SpinnerSelectionListener(private val holder: QrDataViewHolder, private val adapter: QrDataAdapter) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            timber.log.Timber.d("labelNames suggestionsDialog on click listener setData pos onItemSelected $position")
            timber.log.Timber.d("labelNames suggestionsDialog on click listener setData pos onItemSelected 1 " + holder.adapterPosition)
            // Entry 0 is ignored, whether that is the first entry of the list or the label that
            // selectLabel moved to the front. So selecting a label and rebinding does not call
            // selectLabel again for the same choice.
            if (position != 0) {
                // Uses the holder's current position to find the row, so the label comes from the
                // list that row has at that moment.
                val labelName = adapter.dataList[holder.adapterPosition].labelsList!![position]!!
                adapter.selectLabel(holder.adapterPosition, labelName)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    override fun getItemCount(): Int {
        try {
            return dataList.size
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
