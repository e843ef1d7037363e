/*
 * Shows a list of ClaimTrips records as rows of a RecyclerView, one content_claims_trip_row per
 * trip, and turns taps on a row into calls to a TripSelectListener that carry the trip id and an
 * action word. setAdapterData must run before any row is bound, because binding reads the stored
 * activity, theme colours and listener through non-null assertions; until then the list is empty
 * and no row is bound. Each bind fills route, dates, counts and amounts, then picks one of three
 * layouts by the trip's stage: 5, 2 or 3, or any other value. Nearly every step has its own try
 * block, so a failure is printed and skips only the rest of the block around it.
 */
package competent.groove.feetport.ui.claimManagment.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.model.ClaimTrips
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumButton
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import java.util.ArrayList

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * Keeps all of its inputs in fields filled by setAdapterData rather than constructor arguments. A
 * new instance shows no rows, and a bind before that call fails on the first non-null assertion,
 * which the outer catch in onBindViewHolder swallows.
 */
class ClaimTripsAdapter : RecyclerView.Adapter<ClaimTripsAdapter.TripViewHolder>() {

    /**
     * Used only to read colours and strings from resources while binding, always through a
     * non-null assertion.
     */
    private var activity: Activity? = null
    /**
     * Readable from outside but set only by setAdapterData. Click handlers call it with a non-null
     * assertion when the user taps, after the bind has returned, so the bind's try blocks do not
     * cover those calls. Only the flagged handler wraps its own call.
     */
    var listener: TripSelectListener? = null
        private set
    /**
     * Gives primaryColorInt and primaryDarkColorInt for the date chip and the conversation icon in
     * every branch; the stage 2 and 3 branch also fills the whole row with the dark colour.
     */
    private var themeColour: ModifyThemeColour? = null
    /**
     * These five row flags apply to every row alike and are reapplied on each bind, so changing
     * them needs another setAdapterData call.
     */
    private var showTopRow: Boolean = false
    private var showMiddleRow: Boolean = false
    private var showBottomRow: Boolean = false
    private var showRetryRow: Boolean = false
    private var showFooter: Boolean = false

    /**
     * tripList starts as an empty list and is never null, so this returns its size, or 0 before
     * setAdapterData has supplied a list.
     */
    override fun getItemCount(): Int {
        return try {
            tripList.size
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * The lint warning is suppressed because most texts set below are built by concatenating
     * strings rather than from formatted resources.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        // This outer catch stops the rest of the bind for this row when an unguarded step throws,
        // for example a failed view cast or a non-null assertion on a missing field. The row then
        // keeps whatever the recycled view last showed.
        try {
            (holder.itemView.findViewById(R.id.fromDestinationText) as RobotoRegularTextView).text =
                tripList[position].from_destination
            (holder.itemView.findViewById(R.id.toDestinationText) as RobotoRegularTextView).text =
                tripList[position].to_destination
            // The date block has its own guard, so a date that cannot be formatted leaves
            // dateRangeText as it was and binding goes on to the row flags.
            try {
                val startDateStr = DateUtils.formatShortDate(tripList[position].from_date)
                val endDateStr = DateUtils.formatShortDate(tripList[position].to_date)
                // The arrow is produced once per bind and placed between the two dates; the same
                // call builds the route label in the click handlers.
                val arrow: String = MediaCounter.formatLarge(" → ")
                try {
                    // Trips that start and end on the same formatted day show a single date. With
                    // start A and end B the text is A, the arrow, then B, and when both format to
                    // A the text is just A.
                    if (startDateStr.equals(endDateStr, ignoreCase = true)) {
                        (holder.itemView.findViewById(R.id.dateRangeText) as RobotoRegularTextView).text =
                            "" + startDateStr
                    } else {
                        (holder.itemView.findViewById(R.id.dateRangeText) as RobotoRegularTextView).text =
                            startDateStr + "" + arrow + "" + endDateStr
                    }
                } catch (e: Exception) {
                    // If the comparison throws, the full range text is written instead.
                    e.printStackTrace()
                    (holder.itemView.findViewById(R.id.dateRangeText) as RobotoRegularTextView).text =
                        startDateStr + "" + arrow + "" + endDateStr
                }


            } catch (e: Exception) {
                // Reached when formatShortDate or the arrow formatting throws; the date text is
                // then left untouched for this bind.
                e.printStackTrace()
            }

            // Each flag sets both VISIBLE and GONE, so a recycled row never keeps the visibility
            // it had for an earlier trip.
            try {
                if (showTopRow) {
                    (holder.itemView.findViewById(R.id.topRowLayout) as LinearLayout)
                        .visibility = View.VISIBLE
                } else {
                    (holder.itemView.findViewById(R.id.topRowLayout) as LinearLayout)
                        .visibility = View.GONE
                }
                if (showMiddleRow) {
                    (holder.itemView.findViewById(R.id.middleRowLayout) as LinearLayout)
                        .visibility = View.VISIBLE
                } else {
                    (holder.itemView.findViewById(R.id.middleRowLayout) as LinearLayout)
                        .visibility = View.GONE
                }
                if (showBottomRow) {
                    (holder.itemView.findViewById(R.id.bottomRowLayout) as LinearLayout)
                        .visibility = View.VISIBLE
                } else {
                    (holder.itemView.findViewById(R.id.bottomRowLayout) as LinearLayout)
                        .visibility = View.GONE
                }
                if (showFooter) {
                    (holder.itemView.findViewById(R.id.footerLayout) as LinearLayout)
                        .visibility = View.VISIBLE
                } else {
                    (holder.itemView.findViewById(R.id.footerLayout) as LinearLayout)
                        .visibility = View.GONE
                }
                if (showRetryRow) {
                    (holder.itemView.findViewById(R.id.retryRowLayout) as LinearLayout)
                        .visibility = View.VISIBLE
                } else {
                    (holder.itemView.findViewById(R.id.retryRowLayout) as LinearLayout)
                        .visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            (holder.itemView.findViewById(R.id.travelCountText) as RobotoRegularTextView).text =
                "" + tripList[position].travel_counts
            (holder.itemView.findViewById(R.id.foodCountText) as RobotoRegularTextView).text =
                "" + tripList[position].food_counts
            (holder.itemView.findViewById(R.id.otherCountText) as RobotoRegularTextView).text =
                "" + tripList[position].other_counts
            (holder.itemView.findViewById(R.id.stayCountText) as RobotoRegularTextView).text =
                "" + tripList[position].stay_counts
            (holder.itemView.findViewById(R.id.fuelCountText) as RobotoRegularTextView).text =
                "" + tripList[position].fuel_counts
            // Stage 5 shows the trip's status on the status button and hides the secondary button.
            // Every branch below sets the button texts, visibility, colours and listeners it
            // depends on, because the row view may have been bound before to a trip in another
            // stage.
            if ((tripList[position].stage == 5)) {
                // dateRangeText's background must be a GradientDrawable in the layout, or this
                // cast throws and the outer catch ends the bind here.
                val dateBackground: GradientDrawable =
                    (holder.itemView.findViewById(R.id.dateRangeText) as RobotoRegularTextView)
                        .background as GradientDrawable
                // themeColour must be set; otherwise this assertion throws and ends the bind for
                // the row.
                dateBackground.setColor(themeColour!!.primaryDarkColorInt)
                (holder.itemView.findViewById(R.id.dateRangeText) as RobotoRegularTextView).setTextColor(
                    themeColour!!.primaryColorInt
                )
                (holder.itemView.findViewById(R.id.tripRowLayout) as LinearLayout).setBackgroundColor(
                    activity!!.resources.getColor(
                        R.color.colorGreyBg
                    )
                )
                (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).text =
                    "" + tripList[position].status
                (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).visibility = View.VISIBLE
                (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setTextColor(
                    activity!!.resources.getColor(
                        R.color.completedGreenPrimaryDark
                    )
                )
                (holder.itemView.findViewById(R.id.secondaryButton) as RobotoMediumButton).visibility =
                    View.GONE
                // The conversation icon is tinted here and then set to GONE a few lines below, so
                // the tint only shows if the icon is made visible again.
                val background: GradientDrawable =
                    (holder.itemView.findViewById(R.id.conversationIcon) as MaterialIconView).background as GradientDrawable
                background.setColor(themeColour!!.primaryColorInt)
                (holder.itemView.findViewById(R.id.conversationIcon) as MaterialIconView).setColor(
                    themeColour!!.primaryDarkColorInt
                )

                (holder.itemView.findViewById(R.id.conversationIcon) as MaterialIconView).visibility =
                    View.GONE
                // Logs the status and destination of the trip being bound in stage 5.
                timber.log.Timber.d(
                    "onConversation click trip_id adapter 111 "
                            + tripList[position].status + " place " + tripList[position].to_destination
                )
                // The listener is attached even though the icon is GONE, so it sends
                // "conversation" only while the icon is visible. The position used is the one
                // captured at bind time.
                try {
                    (holder.itemView.findViewById(R.id.conversationIcon) as MaterialIconView).setOnClickListener({
                        timber.log.Timber.d("onConversation click trip_id adapter on click")
                        listener!!.onTripSelected(tripList[position].id, "conversation", "")
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The status decides whether the status button can be tapped. A disabled button
                // delivers no clicks, so a listener left on it by an earlier bind of a recycled
                // row does not fire.
                try {
                    // Approved, Partially Approved and Rejected are compared ignoring case and all
                    // take the same path: flagged label hidden, button disabled and greyed.
                    if ((tripList[position].status.equals("Approved", ignoreCase = true))) {
                        (holder.itemView.findViewById(R.id.flaggedText) as TextView).visibility = View.GONE
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).isEnabled =
                            false
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setTextColor(
                            activity!!.resources.getColor(
                                R.color.colorDisable
                            )
                        )
                    } else if ((tripList[position].status.equals(
                            "Partially Approved",
                            ignoreCase = true
                        ))
                    ) {
                        (holder.itemView.findViewById(R.id.flaggedText) as TextView).visibility = View.GONE
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).isEnabled = false
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setTextColor(
                            activity!!.resources.getColor(
                                R.color.colorDisable
                            )
                        )
                    } else if ((tripList[position].status.equals("Rejected", ignoreCase = true))) {
                        (holder.itemView.findViewById(R.id.flaggedText) as TextView).visibility = View.GONE
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).isEnabled = false
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setTextColor(
                            activity!!.resources.getColor(
                                R.color.colorDisable
                            )
                        )
                    } else if ((tripList[position].status.equals("Flagged", ignoreCase = true))) {
                        (holder.itemView.findViewById(R.id.flaggedText) as TextView).visibility =
                            View.VISIBLE
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).text =
                            "" + activity!!.resources.getString(R.string.text_edit)
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).isEnabled = true
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setTextColor(
                            activity!!.resources.getColor(
                                R.color.completedGreenPrimaryDark
                            )
                        )

                        // Flagged is the only stage 5 status whose button accepts taps. It
                        // relabels the button to the edit text and reports "flagged" for this
                        // trip.
                        try {
                            (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setOnClickListener({
                                try {
                                    listener!!.onTripSelected(tripList[position].id, "flagged", "")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {
                        // Any other status shows the raw status text on a disabled button. This
                        // path reads the trip through holder.adapterPosition while the earlier
                        // paths use the bind position.
                        timber.log.Timber.d(
                            "onConversation click trip_id adapter 111 222 "
                                    + tripList[holder.adapterPosition].status + " place " + tripList[position].to_destination
                        )
                        (holder.itemView.findViewById(R.id.flaggedText) as TextView).visibility = View.GONE
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).text =
                            "" + tripList[holder.adapterPosition].status
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).isEnabled = false
                        (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setTextColor(
                            activity!!.resources.getColor(
                                R.color.colorDisable
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Both amount texts are set on each path, so a recycled row never shows an amount
                // left over from an earlier trip.
                try {
                    // A non-zero approved value is shown as the main amount and the claimed amount
                    // as the total. With approved 1200.5 and amount 1500, amountText reads the
                    // currency symbol plus 1200.50 and totalAmountText the symbol plus 1500.00.
                    // With approved 0.0, amountText shows 1500.00 and the total is blank. The
                    // "%.2f" format follows the default locale.
                    if ((tripList[holder.adapterPosition].approved_value != 0.0)) {
                        val amt: String =
                            "%.2f".format(tripList[holder.adapterPosition].approved_value)
                        val total_amt: String =
                            "%.2f".format(tripList[holder.adapterPosition].amount)


                        (holder.itemView.findViewById(R.id.amountText) as RobotoBoldTextView).text =
                            AppConstants.currencySymbol + amt
                        (holder.itemView.findViewById(R.id.totalAmountText) as RobotoBoldTextView).text =
                            AppConstants.currencySymbol + total_amt

                    } else {
                        val total_amt: String =
                            "%.2f".format(tripList[holder.adapterPosition].amount)
                        (holder.itemView.findViewById(R.id.amountText) as RobotoBoldTextView).text =
                            AppConstants.currencySymbol + total_amt
                        (holder.itemView.findViewById(R.id.totalAmountText) as RobotoBoldTextView).text = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else if ((tripList[position].stage == 2 || tripList[position].stage == 3)) {
                // Stages 2 and 3 turn the status button into a retry-sync action in red and paint
                // the whole row with the theme's dark colour.
                val dateBackground: GradientDrawable =
                    (holder.itemView.findViewById(R.id.dateRangeText) as RobotoRegularTextView).background as GradientDrawable
                dateBackground.setColor(themeColour!!.primaryDarkColorInt)
                (holder.itemView.findViewById(R.id.dateRangeText) as RobotoRegularTextView).setTextColor(
                    themeColour!!.primaryColorInt
                )

                (holder.itemView.findViewById(R.id.flaggedText) as TextView).visibility = View.GONE
                (holder.itemView.findViewById(R.id.tripRowLayout) as LinearLayout).setBackgroundColor(
                    themeColour!!.primaryDarkColorInt
                )
                (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).text =
                    "" + activity!!.resources.getString(R.string.retry_sync)
                (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).isEnabled = true

                (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setTextColor(
                    activity!!.resources.getColor(
                        R.color.colorRed
                    )
                )

                // Only stage 3 shows the retry button. Stage 2 uses INVISIBLE rather than GONE, so
                // the button still takes up its space and the row layout does not shift.
                if (tripList[position].stage == 3) {
                    (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).visibility = View.VISIBLE
                } else {
                    (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).visibility = View.INVISIBLE
                }


                (holder.itemView.findViewById(R.id.secondaryButton) as RobotoMediumButton).visibility =
                    View.GONE

                (holder.itemView.findViewById(R.id.secondaryButton) as RobotoMediumButton).text =
                    "" + activity!!.resources.getString(R.string.cancel_sync)


                (holder.itemView.findViewById(R.id.secondaryButton) as RobotoMediumButton).setTextColor(
                    activity!!.resources.getColor(
                        R.color.completedGreenPrimaryDark
                    )
                )
                // The conversation icon is tinted, but this branch never sets its visibility, so
                // it keeps whatever state the row view last had.
                val background: GradientDrawable =
                    (holder.itemView.findViewById(R.id.conversationIcon) as MaterialIconView).background as GradientDrawable
                background.setColor(themeColour!!.primaryColorInt)
                (holder.itemView.findViewById(R.id.conversationIcon) as MaterialIconView).setColor(
                    themeColour!!.primaryDarkColorInt
                )

                // Same amount rule as stage 5: approved value and total when approved is non-zero,
                // otherwise the amount alone.
                try {
                    if ((tripList[holder.adapterPosition].approved_value != 0.0)) {
                        val amt: String =
                            "%.2f".format(tripList[holder.adapterPosition].approved_value)
                        val total_amt: String =
                            "%.2f".format(tripList[holder.adapterPosition].amount)


                        (holder.itemView.findViewById(R.id.amountText) as RobotoBoldTextView).text =
                            AppConstants.currencySymbol + amt
                        (holder.itemView.findViewById(R.id.totalAmountText) as RobotoBoldTextView).text =
                            AppConstants.currencySymbol + total_amt

                    } else {
                        val total_amt: String =
                            "%.2f".format(tripList[holder.adapterPosition].amount)
                        (holder.itemView.findViewById(R.id.amountText) as RobotoBoldTextView).text =
                            AppConstants.currencySymbol + total_amt
                        (holder.itemView.findViewById(R.id.totalAmountText) as RobotoBoldTextView).text = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The retry tap sends "retry" with the trip id read at the position captured when
                // this bind ran.
                try {
                    (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setOnClickListener({
                        listener!!.onTripSelected(tripList[position].id, "retry", "")
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // secondaryButton is GONE in this branch, so this "cancel" listener and the
                // cancel-sync label only take effect if the button is shown.
                try {
                    (holder.itemView.findViewById(R.id.secondaryButton) as RobotoMediumButton).setOnClickListener({
                        listener!!.onTripSelected(tripList[position].id, "cancel", "")
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Sends "conversation" for this trip if the icon is visible.
                try {
                    (holder.itemView.findViewById(R.id.conversationIcon) as MaterialIconView).setOnClickListener({
                        listener!!.onTripSelected(tripList[position].id, "conversation", "")
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else {
                // Any stage other than 2, 3 or 5 is an editable trip: an enabled edit button, a
                // visible secondary send button, and the conversation icon and flagged label
                // hidden.
                val dateBackground: GradientDrawable =
                    (holder.itemView.findViewById(R.id.dateRangeText) as RobotoRegularTextView).background as GradientDrawable
                dateBackground.setColor(themeColour!!.primaryDarkColorInt)
                (holder.itemView.findViewById(R.id.dateRangeText) as RobotoRegularTextView).setTextColor(
                    themeColour!!.primaryColorInt
                )

                (holder.itemView.findViewById(R.id.tripRowLayout) as LinearLayout).setBackgroundColor(
                    activity!!.resources.getColor(
                        R.color.colorGreyBg
                    )
                )
                (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).text =
                    "" + activity!!.resources.getString(R.string.text_edit)
                (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).visibility = View.VISIBLE
                (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).isEnabled = true

                (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setTextColor(
                    activity!!.resources.getColor(
                        R.color.colorPrimaryDark
                    )
                )
                (holder.itemView.findViewById(R.id.conversationIcon) as MaterialIconView).visibility = View.GONE
                (holder.itemView.findViewById(R.id.secondaryButton) as RobotoMediumButton).visibility =
                    View.VISIBLE
                (holder.itemView.findViewById(R.id.flaggedText) as TextView).visibility = View.GONE
                // The icon is tinted but left GONE in this branch.
                val background: GradientDrawable =
                    (holder.itemView.findViewById(R.id.conversationIcon) as MaterialIconView).background as GradientDrawable
                background.setColor(themeColour!!.primaryColorInt)
                (holder.itemView.findViewById(R.id.conversationIcon) as MaterialIconView).setColor(
                    themeColour!!.primaryDarkColorInt
                )

                // The edit tap sends "edit" with a route label built from the trip's two
                // destinations.
                try {
                    (holder.itemView.findViewById(R.id.statusButton) as RobotoMediumButton).setOnClickListener {
                        // The label stays empty if building it throws, and the edit call is still
                        // made.
                        var claimsStr: String = ""
                        try {
                            val arrow: String = MediaCounter.formatLarge(" → ")
                            // Destinations equal ignoring case give just the from destination, so
                            // "Pune" and "pune" yield "Pune". Otherwise the label is from, the
                            // arrow, then to.
                            claimsStr = if (tripList[holder.adapterPosition].from_destination.equals(
                                    tripList[holder.adapterPosition].to_destination,
                                    ignoreCase = true
                                )
                            ) {
                                tripList[holder.adapterPosition].from_destination
                            } else {
                                tripList[holder.adapterPosition].from_destination +
                                        "" + arrow + "" + tripList[holder.adapterPosition].to_destination
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // The id comes from the bind-time position, while the label above reads
                        // holder.adapterPosition when the tap happens.
                        listener!!.onTripSelected(tripList[position].id, "edit", "" + claimsStr)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The secondary button sends "send" for this trip with an empty third argument.
                try {
                    (holder.itemView.findViewById(R.id.secondaryButton) as RobotoMediumButton).setOnClickListener {
                        listener!!.onTripSelected(tripList[position].id, "send", "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // Editable trips always show the claimed amount alone and clear the total,
                // whatever approved_value holds.
                try {
                    val total_amt: String =
                        "%.2f".format(tripList[holder.adapterPosition].amount)
                    (holder.itemView.findViewById(R.id.amountText) as RobotoBoldTextView).text =
                        AppConstants.currencySymbol + total_amt
                    (holder.itemView.findViewById(R.id.totalAmountText) as RobotoBoldTextView).text = ""

                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }
            // The details area is attached in every stage and sends "edit" with the same route
            // label as the edit button. A stage 5 or retry-stage row therefore still reports
            // "edit" when its details area is tapped.
            try {
                (holder.itemView.findViewById(R.id.tripDetailsLayout) as LinearLayout).setOnClickListener {
                    var claimsStr: String = ""
                    try {
                        val arrow: String = MediaCounter.formatLarge(" → ")
                        claimsStr = if (tripList[holder.adapterPosition].from_destination.equals(
                                tripList[holder.adapterPosition].to_destination,
                                ignoreCase = true
                            )
                        ) {
                            tripList[holder.adapterPosition].from_destination
                        } else {
                            tripList[holder.adapterPosition].from_destination +
                                    "" + arrow + "" + tripList[holder.adapterPosition].to_destination
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // claimsStr is empty when building the label fails; the listener still gets
                    // the call.
                    listener!!.onTripSelected(tripList[position].id, "edit", "" + claimsStr)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Every row uses the same layout whatever viewType is. Inflating with attachToRoot false lets
     * the RecyclerView attach the row itself while parent still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val itemRow = LayoutInflater.from(parent.context).inflate(
            R.layout.content_claims_trip_row, parent, false
        )
        return TripViewHolder(itemRow)
    }

    /**
     * Holds the list passed to setAdapterData itself rather than a copy, so later changes the
     * caller makes to that list appear here but are only drawn after a notify call.
     */
    var tripList: ArrayList<ClaimTrips> = ArrayList()
        private set


    /**
     * The holder caches no views. Every bind looks each view up by its R.id entry again.
     */
    class TripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Note the parameter order: showFooter comes before showBottomRow, unlike the field order, so
     * callers passing plain booleans must follow this order.
     */
    fun setAdapterData(
        theme_colour: ModifyThemeColour?,
        mActivity: Activity?,
        trip_list: ArrayList<ClaimTrips>,
        showTopRow: Boolean,
        showMiddleRow: Boolean,
        showFooter: Boolean,
        showBottomRow: Boolean,
        showRetryRow: Boolean,
        listener: TripSelectListener?
    ) {
        /**
         * All fields are set before the notify call below, so the rebind it triggers sees the new
         * list, colours, flags and listener together.
         */
        try {
            activity = mActivity
            themeColour = theme_colour
            // Replaces the list reference; getItemCount now reports this list's size.
            tripList = trip_list
            this.listener = listener
            themeColour = theme_colour
            this.showTopRow = showTopRow
            this.showMiddleRow = showMiddleRow
            this.showFooter = showFooter
            this.showBottomRow = showBottomRow
            this.showRetryRow = showRetryRow

            // Rebinds every visible row, which reapplies the row flags and the per-stage layout to
            // all of them.
            notifyDataSetChanged()
        } catch (e: Exception) {
            // A failure here is only printed, and the adapter keeps the fields assigned before the
            // exception.
            e.printStackTrace()
        }

    }


}
