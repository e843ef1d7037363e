/*
 * Shows each kiosk settings model as a list row with its activity name, territory count and a
 * coloured initial, and reports row taps to the listener. setModels hands in the list and triggers
 * a full rebind; onCreateViewHolder inflates a row, and MyViewHolder fills its view fields through
 * ButterKnife before onBindViewHolder writes into them.
 */
package competent.groove.feetport.ui.kiosk.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.kiosk.model.KioskSettingsModel
import competent.groove.feetport.ui.notificationCenter.fragments.listener.KioskItemClickListener

import timber.log.Timber

class KioskSettingsAdapter(context: Activity, val listener: KioskItemClickListener) :
    RecyclerView.Adapter<KioskSettingsAdapter.MyViewHolder>() {
    private var Models = ArrayList<KioskSettingsModel>()
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.kiosk_settings_layout, parent, false))
    }
    /**
     * A failure while binding is caught and printed, so a bad model leaves its row partly filled
     * instead of crashing the list; for example, an unparseable primaryColor stops before the
     * click listener is set. A count of 3 shows as "3 Territories".
     */
    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        try {
            val model = Models[i]
            holder.text_title.text = model.activityName
            holder.text_heading.text = model.territoryCounts.toString() + " Territories"
            try {
                // The background must be a StateListDrawable; any other type throws here, and the
                // inner catch lets the text and click handling below still run.
                val drawable = holder.text_name.background as StateListDrawable
                drawable.setColorFilter(
                    Color.parseColor(model.primaryDarkColor),
                    PorterDuff.Mode.SRC)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.text_name.text = model.firstLetter
            holder.text_name.setTextColor(Color.parseColor(model.primaryColor))
            holder.lnr_layot.setOnClickListener { onItemClicked(i, it) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    override fun getItemCount(): Int {
        return Models.size
    }
    /**
     * Keeps the caller's list object itself, so the caller's later changes to it show at the next
     * rebind.
     */
    fun setModels(modelArrayList: ArrayList<KioskSettingsModel>) {
        Models = modelArrayList
        Timber.d("modelArrayList" + modelArrayList.size)
        notifyDataSetChanged()
    }
    private fun onItemClicked(position: Int, v: View) {
        try {
            // The position is sent as text, so row 4 arrives as "4".
            listener.onItemClick("" + position)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * A null view fails at once; the lateinit fields below can be used only after the bind in init
     * has run.
     */
    inner class MyViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        @BindView(R.id.text_title)
        lateinit var text_title: TextView

        @BindView(R.id.text_heading)
        lateinit var text_heading: TextView

        @BindView(R.id.text_name)
        lateinit var text_name: TextView

        @BindView(R.id.lnr_layot)
        lateinit var lnr_layot: LinearLayout
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
