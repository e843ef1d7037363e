/*
 * Renders each call record as a list row and forwards taps on a row or its delete icon to the
 * listener passed in, by adapter position. onBindViewHolder picks the call icon from duration,
 * state and status. It builds a "time • day" line from the record's timestamp, tints an initial
 * badge by row position and shows the customer name, plus the user name when showDetails is set.
 * setItems swaps the backing list and redraws every row. Any exception while binding is caught and
 * leaves that row with a blank icon and blank text.
 */
package competent.groove.feetport.ui.newCallTracking.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.newCallTracking.model.CallRecord
import competent.groove.feetport.utils.ColorPalette
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.IconSet
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import timber.log.Timber
import com.mikepenz.iconics.IconicsDrawable
import java.util.Locale

class CallLogAdapter(
    private val context: Context,
    private val themeColour: ModifyThemeColour,
    val listener: CallLogListener,
    private val showDetails: Boolean
) : RecyclerView.Adapter<CallLogAdapter.CallLogViewHolder>() {

    /**
     * Empty until setItems is called, so the list first shows no rows. setItems stores the
     * caller's list itself, so the caller's later edits show only after another notify.
     */
    private var items: List<CallRecord> = mutableListOf()

    /**
     * The name gets an "ic_" prefix and is looked up in IconSet.IconName by exact enum name, so
     * "phone_missed" needs an ic_phone_missed constant. An unknown name throws
     * IllegalArgumentException, which in onBindViewHolder falls into the catch. The size is in dp.
     */
    fun createIcon(iconName: String, iconSize: Int, color: Int): Drawable {
        val d = IconicsDrawable(context)
        d.icon(IconSet.IconName.valueOf("ic_$iconName"))
        d.color(color)
        d.sizeDp(iconSize)
        return d
    }



    /**
     * Both callbacks receive the holder's adapterPosition at click time, which can be
     * RecyclerView.NO_POSITION (-1) while the adapter's data is being changed.
     */
    interface CallLogListener {
        fun onItemClicked(position: Int)
        fun onDeleteClicked(position: Int)
    }


    inner class CallLogViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Listeners are set once per holder when it is created, not on each bind. They read the
         * position only when tapped, so recycled holders report their current row.
         */
        init {
            itemView.setOnClickListener { onItemClick(this, it) }
            itemView.findViewById<ImageView>(R.id.deleteIcon).setOnClickListener { onDeleteClick(this, it) }
        }

        private fun onItemClick(holder: CallLogViewHolder, view: View) {
            listener.onItemClicked(holder.adapterPosition)
        }
        private fun onDeleteClick(holder: CallLogViewHolder, view: View) {
            listener.onDeleteClicked(holder.adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: CallLogViewHolder, position: Int) {
        Timber.d("Call Position : " + position)
        // Every !! below, the icon lookup and the date parsing can throw; all of these are caught
        // at the end of this method.
        try {

            // Calls with a duration show their direction, the rest show their status
            if (items[position].details!!.callDuration!!.isNotEmpty() && items[position].details!!.callDuration != "0") {

                // The state is compared lower-cased in the root locale; any value other than
                // "incoming" gets the outgoing icon.
                if (items[position].details!!.callState!!.lowercase(Locale.ROOT) == "incoming"){

                    holder.itemView.findViewById<ImageView>(R.id.callTypeIcon).setImageDrawable(createIcon("phone_callback", 18, themeColour.parseColorOrDefault("#4978F1")))
                }
                else {
                    holder.itemView.findViewById<ImageView>(R.id.callTypeIcon).setImageDrawable(createIcon("call_made", 18, themeColour.parseColorOrDefault("#6AA88B")))
                }
            }
            else if (items[position].details!!.callStatus == "Not connected") {
                holder.itemView.findViewById<ImageView>(R.id.callTypeIcon).setImageDrawable(createIcon("phone_missed", 18, themeColour.parseColorOrDefault("#DE3838")))
                holder.itemView.findViewById<ImageView>(R.id.clockIcon).setImageResource(R.drawable.ic_clock_outline)
            }
            else {
                holder.itemView.findViewById<ImageView>(R.id.callTypeIcon).setImageDrawable(createIcon("phone_disabled", 18, themeColour.parseColorOrDefault("#4B4B4B")))
                holder.itemView.findViewById<ImageView>(R.id.clockIcon).setImageResource(R.drawable.ic_clock_outline)
            }
            holder.itemView.findViewById<ImageView>(R.id.clockIcon).setImageResource(R.drawable.ic_clock_outline)
            // The timestamp must match the ISO pattern with milliseconds and a literal Z. A null
            // or unparsable value throws, and the catch below blanks the row's icon and text.
            val savedDate = DateUtils.convertDateFormat(items[position].timestamp!!,
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "h:mm a")
            val parsedDate = DateUtils.parseIsoGmtDate(items[position].timestamp!!)
            val dayLabel = DateUtils.formatDayLabel(parsedDate!!)
            holder.itemView.findViewById<TextView>(R.id.dateTimeText).text = "$savedDate • $dayLabel"
            // SRC_IN keeps the icon's shape and replaces its colour with the theme's dark primary.
            holder.itemView.findViewById<ImageView>(R.id.deleteIcon).setColorFilter(
                themeColour.primaryDarkColorInt, PorterDuff.Mode.SRC_IN



                )

            // Colours cycle through 25 palette entries by row position, e.g. rows 2 and 27 both
            // use index 2, so the badge colour follows the row, not the customer.
            val color = Color.parseColor(ColorPalette.primaryColors[position % 25])
            holder.itemView.findViewById<TextView>(R.id.initialText).background.setColorFilter(
                color, PorterDuff.Mode.SRC_IN
            )

            // A null or empty name shows "U" and "Unknown".
            if (items[position].details!!.customerName.isNullOrEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.initialText).text = "U"
                holder.itemView.findViewById<TextView>(R.id.nameText).text = "Unknown"

            } else {
                // The first character is shown as is, without upper-casing, so a name starting
                // with a lower-case letter gives a lower-case badge.
                holder.itemView.findViewById<TextView>(R.id.initialText).text = items[position].details!!.customerName!!.toCharArray()[0].toString()
                holder.itemView.findViewById<TextView>(R.id.nameText).text = items[position].details!!.customerName
            }

            // showDetails is fixed at construction, so either every row shows the user line or
            // none does.
            if (showDetails) {
                holder.itemView.findViewById<LinearLayout>(R.id.userLayout).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.userNameText).text = items[position].username
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.userLayout).visibility = View.GONE
            }

        } catch (e: java.lang.Exception) {
            // Only the call icon and the four texts are cleared. The clock icon, the tints, the
            // badge colour and the user line's visibility keep whatever the steps before the
            // failure, or an earlier bind, set.
            e.printStackTrace()
            holder.itemView.findViewById<ImageView>(R.id.callTypeIcon).setImageDrawable(null)
            holder.itemView.findViewById<TextView>(R.id.dateTimeText).text = ""
            holder.itemView.findViewById<TextView>(R.id.initialText).text = ""
            holder.itemView.findViewById<TextView>(R.id.nameText).text = ""
            holder.itemView.findViewById<TextView>(R.id.userNameText).text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallLogViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row layout's own layout params apply.
        return CallLogViewHolder(LayoutInflater.from(context).inflate(R.layout.list_call_log_curd_item, parent, false))
    }

    fun setItems(items: MutableList<CallRecord>) {
        this.items = items
        // Redraws all rows without per-item change animations.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
