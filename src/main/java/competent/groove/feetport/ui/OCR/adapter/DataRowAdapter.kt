/*
 * Shows an editable list of DisplayData rows, each with a text field for its value and a label
 * view that reports taps. The adapter keeps the caller's list as its data, and a TextWatcher on
 * each row writes every edit straight back into the item at the holder's current position. Tapping
 * a row's spinner layout sends the item's type, the tapped view and the position to the
 * OcrClickListener. updateLabelName changes one label and rebinds every row, which also attaches
 * fresh watchers.
 */
package competent.groove.feetport.ui.OCR.adapter

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.OCR.listener.OcrClickListener
import competent.groove.feetport.ui.OCR.model.DisplayData

class DataRowAdapter(
    context: Activity,
    dataList: ArrayList<DisplayData>,
    list: ArrayList<String>?,
    private val listener: OcrClickListener
) :
    RecyclerView.Adapter<DataRowAdapter.DataRowViewHolder>() {


    /**
     * After init this refers to the same list object the caller passed in, so value and label
     * changes made here are visible to the caller.
     */
    private var dataItems: ArrayList<DisplayData> = ArrayList()

    init {

        dataItems = dataList
    }

    /**
     * Holds one row's views and the watcher now attached to its EditText, so a rebind can detach
     * that watcher before adding another.
     */
    class DataRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val spinnerLayout: LinearLayout = itemView.findViewById(R.id.spinner_layout)
        private val dataEditText: EditText = itemView.findViewById(R.id.et_data)
        private val searchableSpinner: TextView = itemView.findViewById(R.id.searchable_spinner)
        var textWatcher: TextWatcher? = null

        fun getDataEditText(): EditText {
            return dataEditText
        }

        fun getSearchableSpinner(): TextView {
            return searchableSpinner
        }

        fun getSpinnerLayout(): LinearLayout {
            return spinnerLayout
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataRowViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_template_data_row, parent, false)
        return DataRowViewHolder(view)
    }

    /**
     * Returns 0 if reading the list throws.
     */
    override fun getItemCount(): Int {

        var value = 0
        try {
            value = getDataItems().size

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    fun getDataItems(): ArrayList<DisplayData> {
        return dataItems
    }

    override fun onBindViewHolder(holder: DataRowViewHolder, position: Int) {

        try {
            timber.log.Timber.d("holderdatavalue  ${getDataItems()[holder.adapterPosition].value}")
            timber.log.Timber.d("holderdatavalue labelnme  ${getDataItems()[holder.adapterPosition].labelName}")
            // Detaching the previous watcher keeps watchers from piling up on a recycled EditText
            // and keeps the setText below from running through a stale watcher.
            holder.textWatcher?.let { holder.getDataEditText().removeTextChangedListener(it) }
            holder.textWatcher = null
            // The text is set before the new watcher is added, so filling the field does not write
            // back into the item.
            holder.getDataEditText().setText("" + getDataItems()[holder.adapterPosition].value)
            holder.getSearchableSpinner().text = "" + getDataItems()[holder.adapterPosition].labelName

            try {
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        try {
                            // adapterPosition is read at typing time, so the edit goes to the row
                            // the holder shows now. If the holder has no position (-1), the
                            // indexing throws and the edit is dropped.
                            dataItems[holder.adapterPosition].value = "" + s

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun afterTextChanged(s: Editable) {

                    }
                }
                holder.textWatcher = watcher
                holder.getDataEditText().addTextChangedListener(watcher)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            timber.log.Timber.d("labelNames suggestionsDialog on holder position " + holder.adapterPosition)
            // Each bind replaces the click listener, and onRowClicked reads the holder's position
            // only when the tap happens.
            holder.getSpinnerLayout().setOnClickListener {
                onRowClicked(holder, it)
            }

        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Sets the label of one item: updateLabelName(2, "Name") changes item 2 only.
     * notifyDataSetChanged then rebinds all rows so the new label shows. An out-of-range position
     * throws and is caught, which leaves the list unchanged.
     */
    fun updateLabelName(position: Int, label_name: String) {
        try {
            timber.log.Timber.d("labelNames suggestionsDialog on click listener setData pos " + position)
            timber.log.Timber.d("labelNames suggestionsDialog on click listener setData label_name " + label_name)
            getDataItems()[position].labelName = "" + label_name
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getListener(): OcrClickListener {
        return listener
    }

    private fun onRowClicked(holder: DataRowViewHolder, view: View?) {
        try {
            val listener = getListener()
            // A holder without a position (-1) makes this lookup throw, and the tap is then
            // ignored.
            val displayData = getDataItems()[holder.adapterPosition]

            listener.onClick(displayData.type, view, holder.adapterPosition)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
