package competent.groove.feetport.ui.userprofile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * One section of the profile screen: a header, then one row per value with its label under it and
 * its icon beside it. labels, values and icons go together by position; a row with no label or
 * icon shows the value alone.
 */
class UserProfileRecycleAdapter(
    private val modifyThemeColour: ModifyThemeColour,
    private val header: String,
    private val labels: List<ProfileItem>,
    private val values: List<ProfileItem>,
    private val icons: List<MaterialDrawableBuilder.IconValue>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class RowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: MaterialIconView = itemView.findViewById(R.id.ic_icon)
        val value: TextView = itemView.findViewById(R.id.text_value)
        val label: TextView = itemView.findViewById(R.id.text_label)
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            HeaderHolder(inflater.inflate(R.layout.list_profile_header, parent, false))
        } else {
            RowHolder(inflater.inflate(R.layout.list_profile_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowHolder) {
            val index = position - 1
            holder.value.text = values[index].text
            holder.label.text = labels.getOrNull(index)?.text ?: ""
            holder.label.visibility = if (holder.label.text.isEmpty()) View.GONE else View.VISIBLE
            val icon = icons.getOrNull(index)
            if (icon != null) {
                holder.icon.setIcon(icon)
                holder.icon.setColor(modifyThemeColour.getPrimaryColorInt())
                holder.icon.visibility = View.VISIBLE
            } else {
                holder.icon.visibility = View.INVISIBLE
            }
        } else {
            val title = holder.itemView as TextView
            title.text = header
            title.setTextColor(modifyThemeColour.getPrimaryColorInt())
        }
    }

    override fun getItemCount(): Int = values.size + 1

    companion object {
        private const val HEADER = 0
        private const val ROW = 1
    }
}
