/*
 * Shows a list of DataModel contacts as selectable rows for a new beat plan and keeps one selected
 * entry. updateData supplies the rows and the tap target helper, setSelectedModels supplies the
 * selection, and each of these calls redraws every row. onBindViewHolder fills a row from one
 * DataModel, colours it by stage, and marks it selected when its id appears in selectedModels. A
 * row click replaces selectedModels with that row's model, tells the SelectionListener, and
 * redraws so only the new row shows as selected. The row at position 0 also asks CustomTapTarget
 * to show its guide on two buttons in that row.
 */
package competent.groove.feetport.ui.newbeatplan.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.utils.BrandConfig;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.fonts.RobotoMediumButton;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * context is used for inflation and resources, and at position 0 it is cast to Activity for the
 * tap target; if it is not an Activity, the cast throws and the surrounding catch skips the guide.
 */
class BeatPlanContactsAdapter (
    private val context: Context,
    val listener: SelectionListener
) : RecyclerView.Adapter<BeatPlanContactsAdapter.ContactViewHolder>() {

    /**
     * Rows to show. It starts as an empty list, so getItemCount returns 0 until updateData swaps
     * in the caller's list, which is kept by reference rather than copied.
     */
    var dataModels: ArrayList<DataModel>? = ArrayList()
        private set
    /**
     * Selection shared with the caller: setSelectedModels stores the given list itself, and row
     * clicks clear and add to that same list, so the caller sees each change. A click leaves
     * exactly one model, but setSelectedModels may pass several, and isSelected then marks every
     * matching row.
     */
    var selectedModels: ArrayList<DataModel>? = ArrayList()
        private set
    /**
     * Set only by updateData. While it is null, the tap target call at position 0 throws, and its
     * catch lets binding continue.
     */
    private var taptarget: CustomTapTarget? = null

    /**
     * Called with true on every row click; nothing in this adapter calls it with false.
     */
    interface SelectionListener {
        fun onSelectionChanged(isSelected: Boolean)
    }

    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The click listener is attached once per holder, not per bind, so it reads
         * adapterPosition at click time to find the current model. The NO_POSITION check skips
         * clicks while a pending update leaves the holder unplaced, which would otherwise index
         * dataModels with -1.
         */
        init {
            // Single selection: the clicked row replaces the current selection
            itemView.setOnClickListener { v ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedModels!!.clear()
                selectedModels!!.add(dataModels!![adapterPosition])
                listener.onSelectionChanged(true)
                // Redraws all rows rather than two, because the adapter does not track which row
                // held the previous selection.
                notifyDataSetChanged()
            }

        }
    }

    /**
     * Linear scan by id, so a row matches even when the selection holds a different DataModel
     * instance with the same id, for example one passed in through setSelectedModels.
     */
    private fun isSelected(modelId: String): Boolean {
        if (!selectedModels!!.isEmpty()) {
            for (i in selectedModels!!.indices) {
                if (selectedModels!![i].id == modelId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds an 18dp icon from IconSet by prefixing the name with ic_, e.g. check_circle gives the
     * IconName constant ic_check_circle; valueOf throws if no such constant exists. SRC_IN keeps
     * the icon's shape and paints it in the given colour.
     */
    fun createIconDrawable(name: String, color: Int): Drawable {

        val iconDrawable = IconicsDrawable(context)
            .icon(IconSet.IconName.valueOf("ic_$name"))
            .sizeDp(18)

        iconDrawable.setColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )

        return iconDrawable
    }

    /**
     * Each view state is set on both branches because rows are recycled and would otherwise keep
     * the previous model's look. The outer catch prints any exception, and the row is still shown
     * with whatever was set before the failure.
     */
    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        try {

            // Each bind resets the row to its content view and hides the hidden section.
            holder.itemView.findViewById<LinearLayout>(R.id.hiddenSectionLayout).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.contentLayout).visibility = View.VISIBLE

            // Selected rows get the light green background, a green check icon and the selected
            // label. Other rows get white, a grey radio icon and the select label.
            if (isSelected(dataModels!![position].id)) {
                holder.itemView.findViewById<LinearLayout>(R.id.rowLayout)
                    .setBackgroundColor(context.resources.getColor(R.color.light_green_opcity))
                holder.itemView.findViewById<ImageView>(R.id.selectIcon)
                    .setImageDrawable(
                        createIconDrawable(
                            "check_circle",
                            context.resources.getColor(R.color.search_green_btn)
                        )
                    )
                holder.itemView.findViewById<TextView>(R.id.selectText)
                    .text = context.getString(R.string.selected_cap)
                holder.itemView.findViewById<TextView>(R.id.selectText)
                    .setTextColor(context.resources.getColor(R.color.search_green_btn));
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.rowLayout).setBackgroundColor(Color.WHITE)
                holder.itemView.findViewById<ImageView>(R.id.selectIcon)
                    .setImageDrawable(
                        createIconDrawable(
                            "radio_button_unchecked",
                            context.resources.getColor(R.color.grey)
                        )
                    )
                holder.itemView.findViewById<TextView>(R.id.selectText)
                    .text = context.getString(R.string.select_cap)
                holder.itemView.findViewById<TextView>(R.id.selectText)
                    .setTextColor(context.resources.getColor(R.color.grey));
            }


            timber.log.Timber.d("modelArrayList dataModelArrayList.get(i).getCol1() " + dataModels!![position].col1)
            // Shows the first character of col1, e.g. Delta Stores gives D. An empty col1 throws,
            // and the catch leaves the previous text in place.
            try {
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.initialText).text =
                    dataModels!![position].col1[0].toString() + ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Only the row at adapter position 0 triggers the guide, and it does so on every
            // rebind of that row, including after each notifyDataSetChanged.
            if (position == 0) {
                try {
                    timber.log.Timber.d(" BeatPlanContacts taptarget")
                    taptarget!!.showNewBeatPlanContactTarget(
                        context as Activity,
                        holder.itemView.findViewById<RobotoMediumButton>(R.id.firstTargetButton),
                        holder.itemView.findViewById<RobotoMediumButton>(R.id.secondTargetButton)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            holder.itemView.findViewById<RobotoRegularTextView>(R.id.col1Text).text =
                dataModels!![position].col1 + ""

            // A non-empty stage drives the accent colour. Without one, the stage label is hidden
            // and the same views use colorPrimaryDark.
            if (!dataModels!![position].stage.isNullOrEmpty()) {
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.stageText).text =
                    dataModels!![position].stage + ""
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.stageText).visibility =
                    View.VISIBLE
                // Color.parseColor needs a string such as "#4CAF50" or "#804CAF50". A null or
                // malformed color falls back to colorPrimaryDark.
                val accentColor = try {
                    Color.parseColor(dataModels!![position].color)
                } catch (e: Exception) {
                    context.resources.getColor(R.color.colorPrimaryDark)
                }
                try {
                    holder.itemView.findViewById<MaterialIconView>(R.id.firstAccentIcon).setColor(
                        accentColor
                    )
                    holder.itemView.findViewById<MaterialIconView>(R.id.secondAccentIcon).setColor(
                        accentColor
                    )

                    // Mode.SRC replaces the background's own colours with the accent wholesale,
                    // for the initial circle, the stage label and the percentage label alike.
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.initialText).background.setColorFilter(
                        accentColor,
                        PorterDuff.Mode.SRC
                    )
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.stageText).background.setColorFilter(
                        accentColor,
                        PorterDuff.Mode.SRC
                    )
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.percentageTimeText).background.setColorFilter(
                        accentColor,
                        PorterDuff.Mode.SRC
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.stageText).text = ""
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.stageText).visibility =
                    View.GONE
                try {
                    holder.itemView.findViewById<MaterialIconView>(R.id.firstAccentIcon).setColor(
                        context.resources.getColor(R.color.colorPrimaryDark)
                    )
                    holder.itemView.findViewById<MaterialIconView>(R.id.secondAccentIcon).setColor(
                        context.resources.getColor(R.color.colorPrimaryDark)
                    )

                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.initialText).background.setColorFilter(
                        context.resources.getColor(R.color.colorPrimaryDark),
                        PorterDuff.Mode.SRC
                    )
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.stageText).background.setColorFilter(
                        context.resources.getColor(R.color.colorPrimaryDark),
                        PorterDuff.Mode.SRC
                    )
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.percentageTimeText).background.setColorFilter(
                        context.resources.getColor(R.color.colorPrimaryDark),
                        PorterDuff.Mode.SRC
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {

                // The distance icon shows only when distance is non-empty and
                // BrandConfig.isBMOnmove() is false.
                if (dataModels!![position].distance != null && !dataModels!![position].distance!!.isEmpty()) {
                    if (BrandConfig.isBMOnmove()) {
                        holder.itemView.findViewById<ImageView>(R.id.distanceIcon).visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.distanceIcon).visibility = View.VISIBLE
                    }
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.distanceIcon).visibility = View.GONE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            holder.itemView.findViewById<RobotoRegularTextView>(R.id.col2Text).text =
                dataModels!![position].col2 + ""

            timber.log.Timber.d("dataModelArrayList getPercentage_time " + dataModels!![position].percentageTime)

            // Null and empty both fall through to noPercentageTimeText; only a non-empty value
            // shows percentageTimeText. The equals check against an empty string with ignoreCase
            // works the same as an emptiness test.
            if (dataModels!![position].percentageTime != null) {
                if (!dataModels!![position].percentageTime.equals("", ignoreCase = true)) {
                    timber.log.Timber.d("dataModelArrayList getPercentage_time if " + dataModels!![position].percentageTime)
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.percentageTimeText).text =
                        dataModels!![position].percentageTime + ""
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.percentageTimeText).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.noPercentageTimeText).visibility =
                        View.GONE
                } else {
                    timber.log.Timber.d("dataModelArrayList getPercentage_time else " + dataModels!![position].percentageTime)
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.percentageTimeText).visibility =
                        View.GONE
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.noPercentageTimeText).visibility =
                        View.VISIBLE
                }
            } else {
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.percentageTimeText).visibility =
                    View.GONE
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.noPercentageTimeText).visibility =
                    View.VISIBLE
            }


            // created is shown with a d suffix, e.g. 3 gives 3d followed by the ago string.
            holder.itemView.findViewById<RobotoRegularTextView>(R.id.createdText).text =
                dataModels!![position].created + "d " + context.getString(R.string.ago)

            // The isNullOrEmpty check inside repeats this null check, so null and empty both hide
            // the contacted label and its icon.
            if (dataModels!![position].contacted != null) {


                if (!dataModels!![position].contacted.isNullOrEmpty()) {

                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.contactedText).text =
                        dataModels!![position].contacted.toString() + "d " + context.getString(R.string.ago)
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.contactedText).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<MaterialIconView>(R.id.contactedIcon).visibility =
                        View.VISIBLE

                } else {
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.contactedText).visibility =
                        View.GONE
                    holder.itemView.findViewById<MaterialIconView>(R.id.contactedIcon).visibility =
                        View.GONE
                }
            } else {
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.contactedText).visibility =
                    View.GONE
                holder.itemView.findViewById<MaterialIconView>(R.id.contactedIcon).visibility = View.GONE
            }

            // Same rule as contacted: the label and icon appear only for a non-empty lastUsed,
            // e.g. 5 gives 5d followed by the ago string.
            if (dataModels!![position].lastUsed != null) {

                if (dataModels!![position].lastUsed.isNullOrEmpty().not()) {
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.lastUsedText).text = dataModels!![position].lastUsed.toString() + "d "+context.getString(R.string.ago)
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.lastUsedText).visibility  = View.VISIBLE
                    holder.itemView.findViewById<MaterialIconView>(R.id.lastUsedIcon).visibility  = View.VISIBLE

                } else {
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.lastUsedText).visibility  = View.GONE
                    holder.itemView.findViewById<MaterialIconView>(R.id.lastUsedIcon).visibility  = View.GONE
                }
            } else {
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.lastUsedText).visibility  = View.GONE
                holder.itemView.findViewById<MaterialIconView>(R.id.lastUsedIcon).visibility  = View.GONE
            }

            try {

                // Unlike the icon, the distance text stays visible whenever isBMOnmove is false,
                // and it shows an empty string when distance is null.
                if (BrandConfig.isBMOnmove()) {
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.distanceText).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.distanceText).visibility = View.VISIBLE
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.distanceText).text = (dataModels!![position].distance ?: "") + ""
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * dataModels is replaced only by updateData.
     */
    override fun getItemCount(): Int {
        return dataModels!!.size
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; parent is passed so the
     * row's layout params resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.beat_plan_contacts_row, parent, false)
        return ContactViewHolder(view)
    }

    /**
     * Stores the caller's list itself, so later row clicks change it in place; every row is
     * redrawn to reflect the new selection.
     */
    fun setSelectedModels(models: ArrayList<DataModel>?) {
        this.selectedModels = models
        notifyDataSetChanged()
    }

    /**
     * Replaces the rows and the tap target together and redraws everything. The selection is left
     * untouched, so ids selected before still mark matching new rows.
     */
    fun updateData(models: ArrayList<DataModel>?, customTapTarget: CustomTapTarget) {
        this.dataModels = models
        taptarget = customTapTarget
        notifyDataSetChanged()
    }
}
