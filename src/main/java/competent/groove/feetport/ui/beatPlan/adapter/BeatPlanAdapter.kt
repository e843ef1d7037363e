/*
 * Shows a list of beat task records as cards in a RecyclerView, with each card's texts, badges and
 * colours taken from the record and from a ModifyThemeColour. Callers add records through setData
 * or addItem, and each such call also replaces the prefs, theme, tap target, toolbar and icon mode
 * that every row uses. Binding reads those settings, so they must be set before rows are bound. A
 * card tap sends the record's actionType and a BeatPlanItem built from the row to the
 * BeatItemListener. An icon tap either starts or stops the single picked row in "tick" mode, which
 * enabledItem and iconEnabled track across rows, or calls onAddClicked.
 */
package competent.groove.feetport.ui.beatPlan.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.beatPlan.listener.BeatItemListener
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.beatPlan.model.BeatTaskDataModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoMediumTextView
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import androidx.core.view.ViewCompat
import java.util.ArrayList
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * The items reference is kept as given, so setData and clearItems change the caller's own list,
 * and anyone else holding that list sees the change.
 */
class BeatPlanAdapter internal constructor(private var context: Context, var items: ArrayList<BeatTaskDataModel>?, listener: BeatItemListener) : RecyclerView.Adapter<BeatPlanAdapter.BeatPlanViewHolder>() {

    /**
     * Stays null until setData runs; showTapTarget dereferences it.
     */
    private var prefs: PrefsDataManager? = null

    val listener: BeatItemListener = listener

    /**
     * tapTarget and toolbar are only read by showTapTarget, which anchors the guided sequence at
     * the toolbar and a row's icon.
     */
    private var tapTarget: CustomTapTarget? = null
    private var toolbar: Toolbar? = null
    /**
     * Selects the colouring branch in onBindViewHolder, and createItemDetails passes it on as the
     * string "true" or "false".
     */
    private var useAltTheme = false
    /**
     * True while a row is started in "tick" mode; while it is true, tapping another unstarted row
     * sends "message" instead of starting it.
     */
    private var iconEnabled = false
    /**
     * The record object that was last started. Binding compares it by identity, not equality, so
     * only that exact object gets the highlight back after its holder is recycled.
     */
    private var enabledItem: BeatTaskDataModel? = null

    /**
     * Compared with "tick" ignoring case; any other value, null included, puts the icon in plus
     * mode, where taps go to onAddClicked.
     */
    var iconState: String? = null

    /**
     * Every colouring step dereferences this with !!, so while it is null each step throws inside
     * its own try and the views keep their layout colours.
     */
    var themeColour: ModifyThemeColour? = null

    /**
     * Holds no view references, so every bind and every click looks its views up again with
     * findViewById.
     */
    inner class BeatPlanViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        /**
         * A null list counts as zero rows.
         */
        return if (items == null) 0 else items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeatPlanViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return BeatPlanViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_task_beat_collection, parent, false))
    }

    /**
     * Binding steps run in order: texts, meeting label, theme colours, callout and category
     * badges, listeners, the pending auto-click, disabled styling and the tap target. Disabled
     * styling comes after the theme colours and overrides them. An error outside the inner try
     * blocks skips every later step for that row. Each text and visibility is set on both
     * branches, so a recycled holder never shows the previous row's values.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BeatPlanViewHolder, position: Int) {
        try {

            // The bullet separator is formatted by MediaCounter.formatLarge and used only as a
            // subtitle prefix.
            var bulSplit = MediaCounter.formatLarge(" \u2022 ")

            if (items!![position].title != null) holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvTitle).text = items!![position].title else holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvTitle).setText("")

            if (items!![position].subtitle != null) {
                // A subtitle of "Sector 5" shows as the bullet prefix followed by "Sector 5". An
                // empty subtitle shows as "" with no bullet.
                holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvSubtitle).text = (if (items!![position].subtitle!!.isEmpty()) "" else bulSplit + items!![position].subtitle
                        .toString())
            } else {
                holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvSubtitle).text = ""
            }

            if (items!![position].description != null) holder.itemView.findViewById<RobotoMediumTextView>(R.id.tvDescription).text = items!![position].description else holder.itemView.findViewById<RobotoMediumTextView>(R.id.tvDescription).text = ""


            // Prepending "" turns whatever type lastMeetingDate has into its string form.
            if (items!![position].lastMeetingDate != null) holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvLastMeetingDate).text = "" + items!![position].lastMeetingDate else holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvLastMeetingDate).text = ""

            try {
                // The date is read back from the view set just above, so this label depends on
                // that step. A blank or whitespace-only date shows the no-meeting text, and any
                // other date shows the last-date label.
                val finalstring = holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvLastMeetingDate).text.toString().trim { it <= ' ' }
                if (finalstring.length == 0)
                    holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvLastMeetingLabel).text = "" + context.resources.getString(R.string.text_no_meeting) else holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvLastMeetingLabel).text = "" + context.resources.getString(R.string.text_last_date)

            } catch (e: Exception) {
                e.printStackTrace()
            }


            try {

                // The alternate theme colours the badges, the icon box and the meeting band only.
                // It leaves the icon glyph and the content background as they are.
                if (useAltTheme) {

                    try {
                        val drawable = holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCallout).background
                        // The cast assumes a GradientDrawable background; any other drawable
                        // throws, the exception is caught, and that view keeps its original look.
                        val gradientDrawable = drawable as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.primaryDarkColorInt)
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCallout) as TextView).setTextColor(themeColour!!.primaryColorInt)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        val drawable = holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCategory).background
                        val gradientDrawable = drawable as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.primaryDarkColorInt)
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCategory) as TextView).setTextColor(themeColour!!.primaryColorInt)


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        val drawable = holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).background
                        val gradientDrawable = drawable as GradientDrawable
                        // The icon box takes the primary colour and the glyph the dark one, the
                        // reverse of the callout and category badges.
                        gradientDrawable.setColor(themeColour!!.primaryColorInt)
                        (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).setColor(themeColour!!.primaryDarkColorInt)

                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                    try {

                        val drawable = holder.itemView.findViewById<View>(R.id.viewMeetingBackground).background
                        val gradientDrawable = drawable as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.primaryDarkColorInt)
                        (holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvLastMeetingDate) as TextView).setTextColor(themeColour!!.primaryColorInt)
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvLastMeetingLabel) as TextView).setTextColor(themeColour!!.primaryColorInt)


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {

                    try {
                        val drawable = holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCallout).background
                        val gradientDrawable = drawable as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.primaryDarkColorInt)
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCallout) as TextView).setTextColor(themeColour!!.primaryColorInt)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        val drawable = holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCategory).background
                        val gradientDrawable = drawable as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.primaryDarkColorInt)
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCategory) as TextView).setTextColor(themeColour!!.primaryColorInt)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        val drawable = holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).background
                        val gradientDrawable = drawable as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.primaryColorInt)
                        (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).setColor(themeColour!!.primaryDarkColorInt)

                        timber.log.Timber.d("icon  ****  " + iconState)
                        // Icon shows a check mark in "tick" mode, otherwise a plus; an unpicked row's mark is drawn in its
                        // box's colour, an empty box, until a tap picks the row
                        if (iconState.equals("tick", ignoreCase = true)) {

                            timber.log.Timber.d("icon iff ****  " + iconState)


                            (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).setIcon(MaterialDrawableBuilder.IconValue.CHECK)
                            (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).setColor(themeColour!!.primaryColorInt)
                            // Only the exact started record gets the dark box and the marker tag.
                            // Every other row has its tag cleared so a recycled holder cannot
                            // carry a previous row's started state into onIconClicked.
                            if (enabledItem != null && items!![position] === enabledItem) {
                                (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).background as GradientDrawable).setColor(themeColour!!.primaryDarkColorInt)
                                // This id is used only as a marker value; onIconClicked treats a
                                // tag equal to it as "this row is started".
                                holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).tag = R.id.iconics_tag_id
                            } else {
                                holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).tag = null
                            }
                        } else {
                            timber.log.Timber.d("icon else ****  " + iconState)


                            (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).setIcon(MaterialDrawableBuilder.IconValue.PLUS)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()

                    }


                    try {

                        // The default theme also tints the whole content area with the translucent
                        // dark colour.
                        holder.itemView.findViewById<LinearLayout>(R.id.layoutBeatContent).setBackgroundColor(themeColour!!.primaryDarkColorWithAlphaInt)
                        val drawable = holder.itemView.findViewById<View>(R.id.viewMeetingBackground).background
                        val gradientDrawable = drawable as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.primaryDarkColorWithAlphaInt)
                        (holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvLastMeetingDate) as TextView).setTextColor(themeColour!!.primaryColorInt)
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvLastMeetingLabel) as TextView).setTextColor(themeColour!!.primaryColorInt)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }


                timber.log.Timber.d("calloutvalue 11  " + items!![position].calloutValue)

                // A null or empty callout is removed with GONE and frees its space; otherwise its
                // text is shown. For example, "Due" shows the badge with "Due".
                if (items!![position].calloutValue != null) {
                    timber.log.Timber.d("calloutvalue 11  if " + items!![position].calloutValue)

                    if(items!![position].calloutValue!!.isEmpty()){
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCallout) as TextView).visibility=View.GONE

                    }else{
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCallout) as TextView).text = "" + items!![position].calloutValue

                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCallout) as TextView).visibility=View.VISIBLE

                    }
                } else {
                    (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCallout) as TextView).visibility = View.GONE
                }



                // Unlike the callout, a null or empty category uses INVISIBLE, so the badge keeps
                // its space in the layout.
                if (items!![position].categoryValue != null) {
                    if(items!![position].categoryValue!!.isEmpty()){
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCategory) as TextView).visibility=View.INVISIBLE

                    }else{
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCategory) as TextView).text = "" + items!![position].categoryValue

                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCategory) as TextView).visibility=View.VISIBLE

                    }
                } else {
                    (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCategory) as TextView).visibility = View.INVISIBLE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Gives each card a distinct transition name per position, for example "3_image" for
            // position 3.
            ViewCompat.setTransitionName(holder.itemView.findViewById<CardView>(R.id.cardBeat), (position.toString() + "_image"))

            (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).setOnClickListener { v -> onIconClicked(holder, position, v) }
            // Both listeners capture the position from this bind, so a tap reports the row index
            // as it was at the last bind.
            holder.itemView.findViewById<CardView>(R.id.cardBeat).setOnClickListener { v -> onItemClicked(holder, position, v) }
            // A one-row list with a pending blankText such as "abc" gets a programmatic card
            // click, which runs onItemClicked. A value such as "a,b" does not.
            try {
                // A single item with a pending value that holds no comma is opened right away
                if (items!!.size == 1 && AppConstants.blankText.length > 0) {
                    timber.log.Timber.d("datalist ifff  " + items!!.size)

                    if (!AppConstants.blankText.contains(",")) {
                        holder.itemView.findViewById<CardView>(R.id.cardBeat).performClick()
                    }
                }
                // blankText is cleared after every bind, whether or not the click fired, so only
                // the first row bound after it is set can see it. The catch clears it too.
                AppConstants.blankText = ""

            } catch (e: Exception) {
                e.printStackTrace()
                AppConstants.blankText = ""
            }


            try {
                // Status is matched against AppConstants.disabledKey ignoring case. A match
                // disables the icon and switches the badges, icon and meeting texts to translucent
                // colours. Any other status re-enables the icon, because the holder may have been
                // disabled for an earlier row.
                if (items!![position].status.equals(AppConstants.disabledKey, true)) {
                    (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).isEnabled = false


                    try {
                        val drawable = holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCallout).background
                        val gradientDrawable = drawable as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.primaryDarkColorWithAlphaInt)
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCallout) as TextView).setTextColor(themeColour!!.primaryColorWithAlphaInt)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        val drawable = holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCategory).background
                        val gradientDrawable = drawable as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.primaryDarkColorWithAlphaInt)
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvCategory) as TextView).setTextColor(themeColour!!.primaryColorWithAlphaInt)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    try {
                        val drawable = holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).background
                        val gradientDrawable = drawable as GradientDrawable
                        gradientDrawable.setColor(themeColour!!.primaryColorWithAlphaInt)
                        (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).setColor(themeColour!!.primaryDarkColorWithAlphaInt)

                    } catch (e: Exception) {
                        e.printStackTrace()

                    }

                    try {

                        val drawable = holder.itemView.findViewById<View>(R.id.viewMeetingBackground).background
                        val gradientDrawable = drawable as GradientDrawable

                        gradientDrawable.setColor(themeColour!!.primaryDarkColorInt)
                        (holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvLastMeetingDate) as TextView).setTextColor(themeColour!!.primaryColorWithAlphaInt)
                        (holder.itemView.findViewById<RobotoRegularTextView>(R.id.tvLastMeetingLabel) as TextView).setTextColor(themeColour!!.primaryColorWithAlphaInt)


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                } else {

                    (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).isEnabled = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // Only binding position 0 asks for the tap target; showTapTarget itself checks the
            // preference, so the sequence runs until it has been recorded as shown.
            if (position == 0) {
                showTapTarget(holder.itemView.findViewById(R.id.ivAction) as MaterialIconView)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In "tick" mode, a row with the marker tag is stopped: its box returns to the glyph's colour,
     * the tag is replaced, enabledItem is cleared, "disable_start" is sent and iconEnabled is
     * reset. A row without the tag is started only when no row is started yet. In plus mode the
     * row's details go to onAddClicked, and those details may be null if building them failed.
     */
    private fun onIconClicked(holder: BeatPlanViewHolder, position: Int, v: View) {
        try {
            timber.log.Timber.d("icon  111 ****  " + iconState)
            if (iconState.equals("tick", ignoreCase = true)) {
                // The icon's tag records whether the start is currently enabled
                if (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).tag == R.id.iconics_tag_id) {

                    (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).background as GradientDrawable).setColor(themeColour!!.primaryColorInt)
                    (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).setColor(themeColour!!.primaryColorInt)
                    // Any tag other than R.id.iconics_tag_id counts as not started, so this value
                    // only needs to differ from the marker.
                    holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).tag = R.string.cancel_label
                    enabledItem = null
                    // The listener is called after enabledItem has been cleared but before
                    // iconEnabled has been reset.
                    listener.onItemAction("disable_start", createItemDetails(holder, position))


                    iconEnabled = false
                } else {
                    if (!iconEnabled) {
                        (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).background as GradientDrawable).setColor(themeColour!!.primaryDarkColorInt)
                        (holder.itemView.findViewById<MaterialIconView>(R.id.ivAction) as MaterialIconView).setColor(themeColour!!.primaryColorInt)
                        holder.itemView.findViewById<MaterialIconView>(R.id.ivAction).tag = R.id.iconics_tag_id
                        listener.onItemAction("enable_start", createItemDetails(holder, position))
                        // Keeps the record object so a later bind can restore the started
                        // highlight by identity.
                        enabledItem = items!![position]

                        iconEnabled = true
                    } else {
                        // Tapping a second row while one is started sends "message" with no item
                        // details and changes no state.
                        listener.onItemAction("message", null)
                    }

                }
            } else {
                try {
                    val item = createItemDetails(holder, position)
                    listener.onAddClicked(holder, item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            try {
                e.printStackTrace()


            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }


    }

    /**
     * The record's actionType is used as the action name, and the details come from the row's
     * current views and record.
     */
    private fun onItemClicked(holder: BeatPlanViewHolder, position: Int, v: View) {
        try {
            listener.onItemAction(items!![position].actionType, createItemDetails(holder, position))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Title, subtitle, description and date are read from the views as displayed. The subtitle
     * therefore includes the bullet prefix, and missing values come back as "". The other fields
     * come from the record. Any exception, such as a null tagList, makes the whole result null.
     */
    private fun createItemDetails(holder: BeatPlanViewHolder, position: Int): BeatPlanItem? {
        try {
            val item = BeatPlanItem()

            item.title = "" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvTitle).text

            item.subtitle = "" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvSubtitle).text

            item.description = "" + holder.itemView.findViewById<RobotoMediumTextView>(R.id.tvDescription).text

            item.lastMeetingDate = "" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.tvLastMeetingDate).text

            // String concatenation turns a null field into the text "null"; for example, a null
            // clientId yields "null", not an empty string.
            item.actionType = "" + items!![position].actionType
            item.clientId = "" + items!![position].clientId
            item.clientCode = "" + items!![position].clientCode
            item.contactPerson = "" + items!![position].contactPerson


            item.address = "" + items!![position].address
            item.beatId = "" + items!![position].beatId
            // A null tagList fails the !! check, so createItemDetails returns null instead of an
            // item.
            item.tagList = (items!![position].tagList as ArrayList<String>?)!!
            item.status = "" + items!![position].status

            // Priority, coordinates, category, callout, beat type and visit count are copied
            // without "" +, so nulls stay null.
            item.priority = items!![position].priority


            item.categoryValue = items!![position].categoryValue

            item.latitude = items!![position].latitude
            item.longitude = items!![position].longitude
            item.calloutValue = items!![position].calloutValue
            item.alternateTheme = "" + useAltTheme
            item.beatType = items!![position].beatType

            item.visitCount = items!![position].visitCount
            // The row's record values by column, which a picker hands on as its selection.
            item.selectedItems = items!![position].values
            // The record's collection, id and values, which the task made for it names (col_unq_id) and fills from.
            item.collection = items!![position].collectionCanonicalName
            // The record's values are assigned to both selectedItems and valuesData, so both
            // fields refer to the same object.
            item.id = items!![position].id
            item.valuesData = items!![position].values

            return item
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }


    /**
     * Runs only while the preference says the beat tap target has not been shown, and needs an
     * Activity context. The shown flag is written only after showToolbarSequence returns, so a
     * failure there leaves the flag unset and the next bind of position 0 tries again. The tour is
     * marked done once the menu target has also been shown.
     */
    private fun showTapTarget(view: View) {
        try {
            if (!prefs!!.isBeatTapTargetShown()) {
                tapTarget!!.showToolbarSequence(context as Activity, toolbar!!, view)

                prefs!!.setBeatTapTargetShown(true)
                if (prefs!!.isBeatTapTargetShown()) {
                    if (prefs!!.isMenuTargetShown()) {
                        prefs!!.setTourDone(true)


                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Appends one record and overwrites every shared setting, so the theme, icon mode and the rest
     * from the latest call apply to all rows. notifyDataSetChanged then rebinds every visible row.
     * With a null list, add throws first and no setting changes.
     */
    fun setData(data: BeatTaskDataModel, isAlternateBeatTheme: Boolean, prefs: PrefsDataManager?, themeColour: ModifyThemeColour?, tapTarget: CustomTapTarget?, toolbar: Toolbar?, iconState: String?) {
        try {
            this.items!!.add(data)
            useAltTheme = isAlternateBeatTheme
            this.prefs = prefs
            this.tapTarget = tapTarget
            this.toolbar = toolbar
            this.iconState = iconState
            this.themeColour = themeColour

            notifyDataSetChanged()


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // The beat list's names for setData and clearItems.
    fun addItem(data: BeatTaskDataModel, isAlternateBeatTheme: Boolean, prefs: PrefsDataManager?, themeColour: ModifyThemeColour?, tapTarget: CustomTapTarget?, toolbar: Toolbar?, iconState: String?) {
        setData(data, isAlternateBeatTheme, prefs, themeColour, tapTarget, toolbar, iconState)
    }

    /**
     * Same effect as clearItems.
     */
    fun clear() {
        clearItems()
    }

    fun clearItems() {
        try {

            // Empties the shared list but leaves enabledItem and iconEnabled as they were, so a
            // row started before clearing still counts as started in "tick" mode.
            items!!.clear()
            notifyDataSetChanged()


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
