/*
 * Adapts a list of LocationDetail records into RecyclerView cards. Each card shows the address,
 * the accuracy when one is present, a temperature converted from Kelvin to Celsius, and a
 * reformatted date and time. The details section appears only when details is non-null. Every
 * card's close button calls the same CloseListener.close(), and the call carries no item or
 * position.
 */
package competent.groove.feetport.ui.dashboard.newLocationAnalysis.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.model.LocationDetail
import competent.groove.feetport.utils.DateUtils
import java.text.DecimalFormat

class LocationCardAdapter(
    private val context: Context,
    private val items: List<LocationDetail>,
    private val listener: CloseListener
) : RecyclerView.Adapter<LocationCardAdapter.CardViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder{
        val layoutInflater= LayoutInflater.from(context)
        val view: View =layoutInflater.inflate(R.layout.layout_location_card_item,parent,false)
        return CardViewHolder(view)

    }

    fun getListener() = listener

    /**
     * The click listener is attached once per holder in init, not on each bind. Because close()
     * takes no arguments, the receiver cannot tell which card was closed.
     */
    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Add a listener to the close button
            itemView.findViewById<TextView>(R.id.closeButton)
                .setOnClickListener {
                    onCloseClick(it)
                }
        }

        // Handle the close button click
        private fun onCloseClick(view: View) {
            // Notify the listener about the close button click
            getListener().close()
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val addressTextView:TextView =holder.itemView.findViewById(R.id.addressText)
        // Address, date and time are required: a null in any of them throws here or below, and the
        // card is not bound.
        addressTextView.text= items[position].address!!.trim().toString()

        val accTextView:TextView =holder.itemView.findViewById(R.id.accuracyText)
        // The tracking upload carries no accuracy, so its row shows only when the server sends one.
        accTextView.visibility = if (items[position].accuracy == null) View.GONE else View.VISIBLE
        accTextView.text = items[position].accuracy?.toString()

        if (items[position].temperature != null){
            // For example, 300 K gives 26.85, which formats as "26.85". The "###.##" pattern keeps
            // at most two decimals and drops trailing zeros, so 273.15 K shows "0". The separator
            // follows the default locale.
            val kelvinTemp = items[position].temperature!!.toFloat()
            val celsiusTemp = kelvinTemp - 273.15f
            val decimalFormat = DecimalFormat("###.##")
            val celsiusTempStr = decimalFormat.format(celsiusTemp)

            val tempTextView:TextView =holder.itemView.findViewById(R.id.temperatureText)
            tempTextView.text = celsiusTempStr + "\u2103"
        }else{
            val tempTextView:TextView =holder.itemView.findViewById(R.id.temperatureText)
            // A missing temperature shows "0℃", which looks the same as a reading of exactly
            // 273.15 K.
            tempTextView.text = "0" + "\u2103"
        }



        val DateTextView:TextView =holder.itemView.findViewById(R.id.dateText)
        // The source pattern treats 'Z' as a literal, so the UTC marker is matched rather than
        // parsed as a zone.
        DateTextView.text = DateUtils.convertDateFormat(items[position].date!!,"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yy")

        val TimeTextView:TextView =holder.itemView.findViewById(R.id.timeText)
        // For example, "14:05:00" becomes "2:05 PM".
        TimeTextView.text = DateUtils.convertDateFormat(items[position].time!!,"HH:mm:ss", "h:mm a")

        // Both branches set visibility, so a recycled card never keeps the details section from an
        // earlier item.
        if (items[position].details==null){
            val closeIcon:RelativeLayout =holder.itemView.findViewById(R.id.detailsLayout)
            closeIcon.visibility = View.GONE
        }else{
            val closeIcon:RelativeLayout =holder.itemView.findViewById(R.id.detailsLayout)
            closeIcon.visibility = View.VISIBLE
        }
    }



    // Interface to communicate the close button click event
    interface CloseListener {
        fun close()
    }


}
