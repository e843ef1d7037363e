package competent.groove.feetport.ui.newbeatplan.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.newbeatplan.listener.OnItemSelectedListener
import competent.groove.feetport.ui.newbeatplan.model.FiltersDataModel
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

/**
 * Lists the saved contact filters. Tapping a filter reports "open_card" and tapping its star
 * reports "fvrt", each with the row's position; a favourite's star shows in the theme colour.
 */
class RecyclerFiltersAdapter(private val context: Context, private val themeColour: ModifyThemeColour) :
    RecyclerView.Adapter<RecyclerFiltersAdapter.FilterViewHolder>() {

    private var filters: ArrayList<FiltersDataModel> = ArrayList()
    private var listener: OnItemSelectedListener? = null

    /** Shows the list again, after its flags changed. */
    fun setFilters(filters: ArrayList<FiltersDataModel>) {
        this.filters = filters
        notifyDataSetChanged()
    }

    fun setFiltersWithListener(filters: ArrayList<FiltersDataModel>, activity: Activity?, listener: OnItemSelectedListener) {
        this.listener = listener
        setFilters(filters)
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.list_contact_filter_item, parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]
        holder.itemView.findViewById<TextView>(R.id.filterTitle).text = filter.title
        holder.itemView.findViewById<TextView>(R.id.filterDescription).text = filter.description
        holder.itemView.findViewById<ImageView>(R.id.filterFavourite)
            .setColorFilter(if (filter.isFavourite) themeColour.getPrimaryColorInt() else themeColour.parseColorSafe("#c4c4c4"))
    }

    inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.findViewById<View>(R.id.filterCard).setOnClickListener {
                listener?.onItemSelected("open_card", bindingAdapterPosition)
            }
            view.findViewById<View>(R.id.filterFavourite).setOnClickListener {
                listener?.onItemSelected("fvrt", bindingAdapterPosition)
            }
        }
    }
}
