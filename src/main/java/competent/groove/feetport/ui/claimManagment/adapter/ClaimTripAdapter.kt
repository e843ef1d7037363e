/*
 * Renders claim trip entries as RecyclerView rows, picking an icon and background colour by claim
 * type, showing small indicator icons for whichever optional fields are filled, and formatting the
 * amount and date range. setData must run before rows bind, because it supplies the list, the
 * activity used to load drawables, the theme colours, the trip type and the listener, and then
 * redraws every row. Tapping a row or its delete button passes through onEditClicked or
 * onDeleteClicked to the listener with the item's auto_id and an action string. Each binding step
 * sits in a try block, so failures are printed or ignored instead of crashing the list, but a
 * failure in an outer block skips the rest of that block.
 */
package competent.groove.feetport.ui.claimManagment.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.model.ClaimTripItemData
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

class ClaimTripAdapter : RecyclerView.Adapter<ClaimTripAdapter.ClaimViewHolder>() {

    /**
     * setData assigns the caller's list here directly, so this holds the same list object the
     * caller passed in.
     */
    var items = ArrayList<ClaimTripItemData>()
        private set
    /**
     * Used only to load the type background drawables; when null, the !! in the type branch throws
     * and the outer catch skips the rest of that row's content, including its click listener.
     */
    private var activity: Activity? = null
    var listener: ItemSelectListener? = null
        private set
    /**
     * Compared case-insensitively with "sent_claims" to hide the delete button; any other value
     * leaves the button as the layout or a recycled row has it.
     */
    private var tripType = ""
    /**
     * Needed for the date chip colours; when null, binding throws before the merchant, amount,
     * dates and row click are set.
     */
    private var themeColour: ModifyThemeColour? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClaimViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.content_new_claim_row, parent, false)
        // The holder caches no child views, so every bind looks each child up again with
        // findViewById.
        return ClaimViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ClaimViewHolder, position: Int) {
        try {
            try {
                // Type matching ignores case, so "Travel" and "TRAVEL" both pick the car icon; a
                // type matching none of the five leaves the icon view untouched.
                if (items[position].type.equals("travel", true)) {
                    holder.itemView.findViewById<MaterialIconView>(R.id.claimTypeIcon).background =
                        activity!!.resources.getDrawable(R.drawable.circle_sms)
                    holder.itemView.findViewById<MaterialIconView>(R.id.claimTypeIcon)
                        .setIcon(MaterialDrawableBuilder.IconValue.CAR)
                } else if (items[position].type.equals("stay", true)) {
                    holder.itemView.findViewById<MaterialIconView>(R.id.claimTypeIcon).background =
                        activity!!.resources.getDrawable(R.drawable.circle_comments_color)
                    holder.itemView.findViewById<MaterialIconView>(R.id.claimTypeIcon)
                        .setIcon(MaterialDrawableBuilder.IconValue.HOTEL)
                } else if (items[position].type.equals("food", true)) {
                    holder.itemView.findViewById<MaterialIconView>(R.id.claimTypeIcon).background =
                        activity!!.resources.getDrawable(R.drawable.circle_hold_color)
                    holder.itemView.findViewById<MaterialIconView>(R.id.claimTypeIcon)
                        .setIcon(MaterialDrawableBuilder.IconValue.FOOD_FORK_DRINK)
                } else if (items[position].type.equals("other", true)) {
                    holder.itemView.findViewById<MaterialIconView>(R.id.claimTypeIcon).background =
                        activity!!.resources.getDrawable(R.drawable.circle_green)
                    holder.itemView.findViewById<MaterialIconView>(R.id.claimTypeIcon)
                        .setIcon(MaterialDrawableBuilder.IconValue.RADIOBOX_MARKED)
                } else if (items[position].type.equals("fuel", true)) {
                    holder.itemView.findViewById<MaterialIconView>(R.id.claimTypeIcon).background =
                        activity!!.resources.getDrawable(R.drawable.circle_primary)
                    holder.itemView.findViewById<MaterialIconView>(R.id.claimTypeIcon)
                        .setIcon(MaterialDrawableBuilder.IconValue.FUEL)
                }

                try {
                    // A null attachment hides its icon, as does a null field in the other
                    // single-field icons below.
                    if (!items[position].attachment?.trim { it <= ' ' }.isNullOrEmpty()) {
                        holder.itemView.findViewById<MaterialIconView>(R.id.attachmentIcon).visibility = VISIBLE
                    } else {
                        holder.itemView.findViewById<MaterialIconView>(R.id.attachmentIcon).visibility = GONE
                    }
                } catch (e: Exception) {
                }

                try {
                    // A from_place made only of spaces or control characters trims to empty and
                    // hides the icon, just as null does.
                    if (!items[position].from_place?.trim { it <= ' ' }.isNullOrEmpty()) {
                        holder.itemView.findViewById<MaterialIconView>(R.id.fromPlaceIcon).visibility = VISIBLE
                    } else {
                        holder.itemView.findViewById<MaterialIconView>(R.id.fromPlaceIcon).visibility = GONE
                    }
                } catch (e: Exception) {
                }

                try {
                    if (!items[position].tags?.trim { it <= ' ' }.isNullOrEmpty()) {
                        holder.itemView.findViewById<MaterialIconView>(R.id.tagsIcon).visibility = VISIBLE
                    } else {
                        holder.itemView.findViewById<MaterialIconView>(R.id.tagsIcon).visibility = GONE
                    }
                } catch (e: Exception) {
                }

                // The address icon is shown when any part of the address is filled in
                try {
                    // The && chain stops at the first non-blank field and shows the icon. A null
                    // field counts as blank.
                    if (items[position].address1?.trim { it <= ' ' }
                            .isNullOrEmpty() && items[position].country?.trim { it <= ' ' }
                            .isNullOrEmpty() && items[position].address2?.trim { it <= ' ' }
                            .isNullOrEmpty() && items[position].city?.trim { it <= ' ' }
                            .isNullOrEmpty() && items[position].state?.trim { it <= ' ' }
                            .isNullOrEmpty() && items[position].postal_code?.trim { it <= ' ' }.isNullOrEmpty()
                    ) {
                        holder.itemView.findViewById<MaterialIconView>(R.id.addressIcon).visibility = GONE
                    } else {
                        holder.itemView.findViewById<MaterialIconView>(R.id.addressIcon).visibility = VISIBLE
                    }
                } catch (e: Exception) {
                }

                try {
                    if (!items[position].remarks?.trim { it <= ' ' }.isNullOrEmpty()) {
                        holder.itemView.findViewById<MaterialIconView>(R.id.remarksIcon).visibility = VISIBLE
                    } else {
                        holder.itemView.findViewById<MaterialIconView>(R.id.remarksIcon).visibility = GONE
                    }
                } catch (e: Exception) {
                }

                try {
                    if (!items[position].gst_value?.trim { it <= ' ' }.isNullOrEmpty()) {
                        holder.itemView.findViewById<MaterialIconView>(R.id.gstIcon).visibility = VISIBLE
                    } else {
                        holder.itemView.findViewById<MaterialIconView>(R.id.gstIcon).visibility = GONE
                    }
                } catch (e: Exception) {
                }

                // The nullable cast followed by !! means a dateText without a GradientDrawable
                // background throws here into the outer catch.
                val cardBackground = holder.itemView.findViewById<RobotoRegularTextView>(R.id.dateText).background as GradientDrawable?
                cardBackground!!.setColor(themeColour!!.primaryDarkColorInt)
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.dateText).setTextColor(themeColour!!.primaryColorInt)

                // Fuel rows show the distance's string form followed directly by "Kms" with no
                // space; every other type shows the merchant text, which may be null.
                if (items[position].type.equals("fuel", true)) {
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.merchantText).text =
                        items[position].distance.toString() + "Kms"
                } else {
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.merchantText).text =
                        items[position].merchant
                }

                try {
                    // %.2f rounds to two decimals using the default locale, so a value of 1234.5
                    // with symbol "₹" shows "₹1234.50"; a value that is not numeric makes format
                    // throw, and the row keeps its old amount text.
                    holder.itemView.findViewById<RobotoBoldTextView>(R.id.amountText).text =
                        AppConstants.currencySymbol + String.format("%.2f", items[position].value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Both ends are formatted before comparing, so two timestamps on the same
                    // short date count as equal and show a single date.
                    val start = DateUtils.formatShortDate(items[position].from_date)
                    val end = DateUtils.formatShortDate(items[position].to_date)
                    // The arrow string is built once and placed between start and end only when
                    // the two dates differ.
                    val strDate = MediaCounter.formatLarge(" → ")
                    try {
                        // equals with ignoreCase true also accepts a null start, matching it only
                        // against a null end.
                        if (start.equals(end, true)) {
                            holder.itemView.findViewById<RobotoRegularTextView>(R.id.dateText).text =
                                start.toString() + ""
                        } else {
                            holder.itemView.findViewById<RobotoRegularTextView>(R.id.dateText).text =
                                start + strDate + end
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If the single-date branch throws, the range form is written instead.
                        holder.itemView.findViewById<RobotoRegularTextView>(R.id.dateText).text =
                            start + strDate + end
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The position is captured at bind time; setData redraws all rows, so the
                // listeners are rebound whenever the list is replaced.
                holder.itemView.findViewById<LinearLayout>(R.id.rowLayout).setOnClickListener {
                    this.onEditClicked(position, it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // The listener below is attached even when the button is hidden.
                if (tripType.equals("sent_claims", true)) {
                    holder.itemView.findViewById<RobotoMediumButton>(R.id.deleteButton).visibility = GONE
                }
                holder.itemView.findViewById<RobotoMediumButton>(R.id.deleteButton)
                    .setOnClickListener { onDeleteClicked(position, it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        // Falls back to 0 if reading the size throws.
        return try {
            items.size
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Replaces all adapter state at once and redraws; the theme, activity and listener may be
     * null, but the bind steps that need them will then fail inside their catch blocks.
     */
    fun setData(
        themeColour: ModifyThemeColour?,
        activity: Activity?,
        tripType: String,
        itemsList: ArrayList<ClaimTripItemData>,
        listener: ItemSelectListener?
    ) {

        try {
            this.items = itemsList
            this.activity = activity
            this.listener = listener
            this.tripType = tripType
            this.themeColour = themeColour
            // notifyDataSetChanged redraws every row rather than computing the changes, which
            // suits this wholesale replacement of the list.
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class ClaimViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun onDeleteClicked(position: Int, view: View) {
        try {
            // The action string is always "delete"; a null listener or a stale position throws and
            // is only printed, so the tap does nothing.
            this.listener!!.onItemSelected(items[position].auto_id, "delete")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onEditClicked(position: Int, view: View) {
        try {
            // Appending an empty string turns a null type into the text "null", so the listener
            // always receives a non-null action.
            this.listener!!.onItemSelected(items[position].auto_id, items[position].type + "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
