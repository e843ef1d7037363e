/*
 * Shows a list of strings in a RecyclerView, capitalized for display, and reports the raw string
 * of a tapped row to an ItemSelectionListener. The inner filter rebuilds filteredList from
 * dataList by case-insensitive substring match and then asks the adapter to redraw. updateData
 * swaps the list and refreshes. dataList and filteredList are fields the adapter and its inner
 * filter both use.
 */
package competent.groove.feetport.utils.dialogs.callbacks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.dialogs.ItemSelectionListener
import java.util.Locale

class SearchSpinnerAdapter(dataList : ArrayList<String>, listener: ItemSelectionListener) : RecyclerView.Adapter<SearchSpinnerAdapter.ItemHolder>(), Filterable {
    var listener: ItemSelectionListener


    var dataList : ArrayList<String> ?= null
    /**
     * Seeded as a separate copy of the constructor argument, so clearing it in the filter leaves
     * dataList intact.
     */
    var filteredList : ArrayList<String> = ArrayList(dataList)
    private val filter = SearchFilter(this@SearchSpinnerAdapter)
    init {
        this.listener = listener
        this.dataList = dataList

    }



    override fun onCreateViewHolder(parent : ViewGroup, viewType :Int) :ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.spinner_search_text,parent,false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder : ItemHolder, position: Int) {
        try {
            holder.itemView.findViewById<TextView>(R.id.itemText).text = "" + DeviceInfo.capitalize(dataList!!.get(position))
            // The click lambda captures the position from bind time and reports the string at that
            // index of the current dataList.
            holder.itemView.findViewById<TextView>(R.id.itemText).setOnClickListener { view ->

                listener.onItemSelected("" + dataList!!.get(position), "")


            }
            holder.bind(dataList!!.get(position))
        }
        catch (exception : Exception)
        {
            exception.printStackTrace()
        }
    }

    override fun getItemCount() : Int {
        // Gives zero rows after updateData is passed null.
        return dataList?.size?:0
    }


    override fun getFilter() : Filter {
        return filter
    }

    fun updateData(dataList: ArrayList<String>?) {
        this.dataList = dataList
        notifyDataSetChanged()
    }


    inner class ItemHolder(view : View?) :RecyclerView.ViewHolder(view!!) {
        fun bind(data : String) {
        }

    }

    inner class SearchFilter(private val mAdapter: SearchSpinnerAdapter) : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            // The one shared list is cleared and refilled on each query, so no earlier result
            // survives a new query.
            filteredList.clear()
            val filterResults = FilterResults()
            if (constraint.isEmpty()) {
                // An empty query copies all of dataList back in.
                filteredList.addAll(dataList!!)
            } else {
                // Example: the query "  Ab " becomes "ab", which matches "Cab" and "ABC" but not
                // "ba".
                val patternString = constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                for (contactName in dataList!!) {
                    val actualName = contactName.lowercase(Locale.getDefault())

                    if (actualName.contains(patternString)) {
                        filteredList.add(contactName)
                    }
                }
            }
            println("Count Number " + filteredList.size)
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Reads only the size of the results, for logging, before asking for a full redraw.
            println("Count Number 2 " + (results.values as List<String?>).size)
            mAdapter.notifyDataSetChanged()
        }

    }

}
