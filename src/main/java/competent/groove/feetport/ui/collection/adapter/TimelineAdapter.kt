/*
 * Draws a vertical timeline of TimelineViewModel entries, one row per entry, with connector lines,
 * date, time, title and an icon chosen by type. setData swaps in a new list and refreshes all
 * rows; until it runs, getItemCount reports zero, so nothing binds. onBindViewHolder sets each
 * part in its own try block, so a failure in one part leaves the others shown. Row taps are routed
 * to onRowClick.
 */
package competent.groove.feetport.ui.collection.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.collection.model.TimelineViewModel
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumTextView
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

class TimelineAdapter(context: Context) : RecyclerView.Adapter<TimelineAdapter.TimelineViewHolder>() {

    /**
     * Null until setData runs; setData stores the caller's list itself, so later changes to that
     * list appear only after another refresh.
     */
    private var timelines: ArrayList<TimelineViewModel>? = null

    fun setData(colour: ModifyThemeColour?, timelines: ArrayList<TimelineViewModel>?, prefsDataManager: PrefsDataManager?, dataManager: DataManager?) {
        try {
            this.timelines = timelines
            // Passing null here makes getItemCount return 0, which empties the list.
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.customer_timeline_row, parent, false)
        return TimelineViewHolder(view)
    }


    /**
     * Runs only for positions below getItemCount, so pos is always within timelines.
     */
    override fun onBindViewHolder(holder: TimelineViewHolder, pos: Int) {

        try {

            // The first row hides the line above its bullet and the last row hides the line below.
            // With 3 entries, row 0 hides topLine, row 2 hides bottomLine and row 1 shows both; a
            // single entry hides both. Each branch sets visibility because recycled rows keep
            // earlier values.
            if (pos == 0) {
                holder.itemView.findViewById<View>(R.id.topLine).visibility = View.INVISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.topLine).visibility = View.VISIBLE
            }

            // timelines is non-null here because getItemCount returns 0 while it is null, so no
            // row binds.
            if (pos == timelines!!.size - 1) {
                holder.itemView.findViewById<View>(R.id.bottomLine).visibility = View.INVISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.bottomLine).visibility = View.VISIBLE
            }
            // Each field gets its own try, so a missing value or view skips only that field.
            try {
                holder.itemView.findViewById<RobotoMediumTextView>(R.id.dateText).text = timelines!![pos].date
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                holder.itemView.findViewById<RobotoBoldTextView>(R.id.timeText).text = timelines!![pos].time
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                holder.itemView.findViewById<RobotoBoldTextView>(R.id.titleText).text = timelines!![pos].title
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // The type is matched, ignoring case, against order, call, sms and task. Any other
            // type clears the icon and the tint.
            try {
                // Logs each row's type on every bind.
                timber.log.Timber.d("type   " + timelines!![pos].type)
                // set timeline bullet image based on type
                if (timelines!![pos].type.equals(
                                "order",
                                ignoreCase = true
                        )
                ) {

                    var timelineimage = holder.itemView.findViewById<MaterialIconView>(
                            R.id.timelineIcon
                    )
                    // Each known type pairs a fixed icon with a fixed background tint; the hex
                    // values are used as given.
                    timelineimage.setIcon(MaterialDrawableBuilder.IconValue.CART)
                    try {
                        val background = holder.itemView.findViewById<MaterialIconView>(
                                R.id.timelineIcon
                        ).background
                        // The tint goes on the icon's background, which must be a
                        // StateListDrawable; otherwise the cast throws, the catch prints it, and
                        // the new icon shows with the previous tint.
                        var myGrad = background as StateListDrawable
                        // SRC_IN keeps only the drawable's own shape.
                        myGrad.setColorFilter(Color.parseColor("#3e2b7d"), PorterDuff.Mode.SRC_IN)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (timelines!![pos].type.equals(
                                "call",
                                ignoreCase = true
                        )
                ) {

                    var timelineimage = holder.itemView.findViewById<MaterialIconView>(
                            R.id.timelineIcon
                    )
                    timelineimage.setIcon(MaterialDrawableBuilder.IconValue.PHONE)

                    try {
                        val background = holder.itemView.findViewById<MaterialIconView>(
                                R.id.timelineIcon
                        ).background
                        var myGrad = background as StateListDrawable
                        myGrad.setColorFilter(Color.parseColor("#43a047"), PorterDuff.Mode.SRC_IN)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (timelines!![pos].type.equals(
                                "sms",
                                ignoreCase = true
                        )
                ) {

                    var timelineimage = holder.itemView.findViewById<MaterialIconView>(
                            R.id.timelineIcon
                    )
                    timelineimage.setIcon(MaterialDrawableBuilder.IconValue.EMAIL)


                    try {
                        val background = holder.itemView.findViewById<MaterialIconView>(
                                R.id.timelineIcon
                        ).background
                        var myGrad = background as StateListDrawable
                        myGrad.setColorFilter(Color.parseColor("#0d47a1"), PorterDuff.Mode.SRC_IN)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (timelines!![pos].type.equals(
                                "task",
                                ignoreCase = true
                        )
                ) {

                    var timelineimage = holder.itemView.findViewById<MaterialIconView>(
                            R.id.timelineIcon
                    )
                    timelineimage.setIcon(MaterialDrawableBuilder.IconValue.RUN)

                    try {
                        val background = holder.itemView.findViewById<MaterialIconView>(
                                R.id.timelineIcon
                        ).background
                        var myGrad = background as StateListDrawable
                        myGrad.setColorFilter(Color.parseColor("#f57c00"), PorterDuff.Mode.SRC_IN)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    val timelineimage = holder.itemView.findViewById<MaterialIconView>(
                            R.id.timelineIcon
                    )
                    // Clears both the icon and the tint because a recycled row would otherwise
                    // keep the previous row's image and colour.
                    timelineimage.setImageDrawable(null)
                    // The background may be null, so the safe call skips clearing when there is
                    // none.
                    timelineimage.background?.clearColorFilter()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // A new listener is attached on each bind, replacing the one from the row's
                // previous use.
                holder.itemView.findViewById<LinearLayout>(R.id.rowLayout).setOnClickListener { v ->
                    onRowClick(
                            v
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getItemCount(): Int {
        // Reports zero while no list has been set.
        return if (timelines == null) 0 else timelines!!.size
    }

    private fun onRowClick(view: View) {}

    /**
     * Holds only the row view; binding looks up each child by id every time.
     */
    inner class TimelineViewHolder(view: View) :
            RecyclerView.ViewHolder(view)

}
