/*
 * Binds a list of VoiceTextItem entries to a grid, showing each item's content and tinting its
 * cell background and icon from the item's color string. Rows are inflated once and then reused
 * through a ViewHolder kept in the view tag. updateItems swaps in a new list and asks the grid to
 * redraw.
 */
package competent.groove.feetport.ui.video.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.voiceText.VoiceTextItem

import timber.log.Timber

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * Fills the voice-text grid: a new row is inflated from grid_item with its ViewHolder in the tag.
 */
class CustomAdapter(context: Context, customizedListView: ArrayList<VoiceTextItem>) : BaseAdapter() {

    //ArrayList for storing data
    private var items: ArrayList<VoiceTextItem>
    private val context: Context


    init {
        this.items = customizedListView
        this.context = context
        //Getting layout Inflater for inflating the customize layout
        val mInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * The adapter keeps the caller's list itself rather than a copy. notifyDataSetChanged then
     * makes the grid call getCount and getView again.
     */
    fun updateItems(customizedListView: ArrayList<VoiceTextItem>){
        try {
            Timber.d("notifyAdapter  value  ")
            this.items = customizedListView
            notifyDataSetChanged()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }


    override fun getCount(): Int {
        //returns listView items size
        return items.size
    }

    /**
     * Returns the position itself, not the VoiceTextItem, so a caller of getItem receives an Int.
     */
    override fun getItem(position: Int): Any {
        //returns listView specific Position
        return position
    }

    override fun getItemId(position: Int): Long {
        //returns listViewItem position id
        return position.toLong()
    }

    /**
     * Shared across getView calls and overwritten on each one; it only points at the holder of the
     * row being bound at that moment.
     */
    private var viewHolder: ViewHolder? = null
    /**
     * A recycled convertView already carries its ViewHolder in the tag, so findViewById runs only
     * when a row is first inflated. A position outside items throws at setText, which is not
     * inside a try.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        //Overriding the getView method for customizing the list_row
        val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false).also {
            val holder = ViewHolder()
            holder.textView = it.findViewById(R.id.text)
            holder.layout = it.findViewById(R.id.item_layout)
            holder.icon = it.findViewById(R.id.ic_icon)
            it.tag = holder
        }
        viewHolder = row.getTag() as ViewHolder
        Timber.d("notifyAdapter  value  getView value  ")
        //Custom ViewHolder which stores View of Layout(its Widgets)
        viewHolder!!.textView!!.setText(items.get(position).content)

        try {
            // Matching ignores case, so "Blue" picks lightBlue. For any value other than blue,
            // green or dark_blue, neither background nor icon is touched, so a recycled row keeps
            // the tint of the position it showed before.
            if (items.get(position).color.equals("blue",ignoreCase = true)) {
                try {
                    // Requires item_layout's background to be a GradientDrawable; any other type
                    // throws ClassCastException, which is caught and leaves the row untinted.
                    val drawable = viewHolder!!.layout!!.background as GradientDrawable
                    drawable.setColor(context.resources.getColor(R.color.lightBlue))
                    viewHolder!!.icon!!.setColor(context.resources.getColor(R.color.lightBlue))

                }catch (e: Exception){
                    e.printStackTrace()
                }
            } else if (items.get(position).color.equals("green",ignoreCase = true)) {
                try {
                    val drawable = viewHolder!!.layout!!.background as GradientDrawable
                    drawable.setColor(context.resources.getColor(R.color.completedGreenPrimaryDark))
                    viewHolder!!.icon!!.setColor(context.resources.getColor(R.color.completedGreenPrimaryDark))
                }catch (e: Exception){
                    e.printStackTrace()
                }

            } else if (items.get(position).color.equals("dark_blue",ignoreCase = true)) {
                try {
                    val drawable = viewHolder!!.layout!!.background as GradientDrawable
                    drawable.setColor(context.resources.getColor(R.color.colorPrimaryDark))
                    viewHolder!!.icon!!.setColor(context.resources.getColor(R.color.colorPrimaryDark))
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        return row
    }

    class ViewHolder {
        var textView: TextView? = null
        var layout: LinearLayout? = null
        var icon: MaterialIconView? = null

    }
}
