/*
 * Renders each SMS record as a list row with a "time • day" line, a tinted initial badge, the
 * customer name and the message body, plus the user name when showDetails is set. Row and
 * delete-icon taps go to the same CallLogListener interface the call adapter uses, with the
 * holder's position read at tap time. Unlike CallLogAdapter, binding has no catch. A null
 * timestamp or null details, or a timestamp not in the ISO form with milliseconds and a literal Z,
 * throws out of onBindViewHolder.
 */
package competent.groove.feetport.ui.newCallTracking.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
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
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

class SmsLogAdapter(private val context: Context, modifyThemeColour: ModifyThemeColour, val listener: CallLogAdapter.CallLogListener, private val showDetails: Boolean) : RecyclerView.Adapter<SmsLogAdapter.SmsLogViewHolder>() {

    /**
     * Empty until setItems is called, and holds the caller's list itself rather than a copy.
     */
    private var items: List<CallRecord> = mutableListOf()

    inner class SmsLogViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        // Set once per holder; the position is read when tapped, so recycled holders report their
        // current row.
        init {
            itemView.setOnClickListener { onItemClick(this, it) }
            itemView.findViewById<ImageView>(R.id.deleteIcon).setOnClickListener { onDeleteClick(this, it) }
        }

        private fun onItemClick(holder: SmsLogViewHolder, view: View) {
            listener.onItemClicked(holder.adapterPosition)
        }

        private fun onDeleteClick(holder: SmsLogViewHolder, view: View) {
            listener.onDeleteClicked(holder.adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: SmsLogViewHolder, position: Int) {

        holder.itemView.findViewById<ImageView>(R.id.clockIcon).setImageResource(R.drawable.ic_clock_outline)
        val savedDate = DateUtils.convertDateFormat(items[position].timestamp!!,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "h:mm a")
        val parsedDate = DateUtils.parseIsoGmtDate(items[position].timestamp!!)
        val dayLabel = DateUtils.formatDayLabel(parsedDate!!)
        holder.itemView.findViewById<TextView>(R.id.dateTimeText).text = "$savedDate • $dayLabel"
        // Uses the same 25-entry cycle as the call list, so the badge colour depends on row
        // position, e.g. rows 3 and 28 match.
        val color = Color.parseColor(ColorPalette.primaryColors[position % 25])
        holder.itemView.findViewById<TextView>(R.id.initialText).background.setColorFilter(
            color, PorterDuff.Mode.SRC_IN
        )

        // A null or empty name shows "U" and "Unknown".
        if (items[position].details!!.customerName.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.initialText).text = "U"
            holder.itemView.findViewById<TextView>(R.id.nameText).text = "Unknown"

        } else {
            // The first character is used without upper-casing.
            holder.itemView.findViewById<TextView>(R.id.initialText).text = items[position].details!!.customerName!!.toCharArray()[0].toString()
            holder.itemView.findViewById<TextView>(R.id.nameText).text = items[position].details!!.customerName
        }

        holder.itemView.findViewById<TextView>(R.id.messageText).setText(items[position].details!!.messageBody)

        // Fixed per adapter: every row shows the user line or none does.
        if (showDetails) {
            holder.itemView.findViewById<LinearLayout>(R.id.userLayout).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.userNameText).text = items[position].username
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.userLayout).visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsLogViewHolder {
        return SmsLogViewHolder(LayoutInflater.from(context).inflate(R.layout.list_sms_log_curd_item, parent, false))
    }

    fun setItems(items: MutableList<CallRecord>) {
        this.items = items
        // Redraws all rows without per-item animations.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
