/*
 * RecyclerView adapter that shows each BeatTaskDataModel contact as a card, colours it from a
 * ModifyThemeColour, and reports card and icon taps to a ContactActionListener as BeatPlanItem
 * copies built from the row. The theme, prefs, tap target, toolbar, highlight flag and icon mode
 * are set only by addItem, so rows bound before the first addItem call fail their colour steps
 * inside caught exceptions. When iconName is "tick", the action icon becomes a single-choice
 * toggle: isTickEnabled and selectedItem are shared by all rows and restored onto recycled holders
 * at bind time. Every bind also checks the global AppConstants.blankText, which can trigger a
 * programmatic card click.
 */
package competent.groove.feetport.ui.meetings.adapter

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
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.beatPlan.model.BeatTaskDataModel
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

import timber.log.Timber

/**
 * Every access to items uses !!, so a null list makes each operation throw inside its own catch,
 * while getItemCount reports 0 rows.
 */
class ChooseContactAdapter(private var context: Context, private var items: ArrayList<BeatTaskDataModel>?, private var listener: ContactActionListener) : RecyclerView.Adapter<ChooseContactAdapter.MyViewHolder>() {
    /**
     * One flag for the whole adapter, overwritten by each addItem call, so the last value passed
     * applies to every row; it is also copied as text into each BeatPlanItem.
     */
    private var highlighted: Boolean = false
    private var prefs: PrefsDataManager? = null
    private var colourTheme:ModifyThemeColour? = null
    private var iconName:String? = null
    private var tapTarget: CustomTapTarget? = null
    private var toolbar: Toolbar? = null
    /**
     * True while one row is selected in tick mode, and while it is true no other row can be
     * selected.
     */
    private var isTickEnabled=false
    /**
     * The selected row's model, compared by identity (===) during binding so a recycled holder
     * gets the right selected tag back.
     */
    private var selectedItem: BeatTaskDataModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_choose_contact_item, parent, false) as View

        return MyViewHolder(itemView)
    }

    /**
     * The body runs inside one outer try, so an exception partway through leaves the row partly
     * bound with whatever the recycled holder showed before.
     */
    override fun onBindViewHolder(holder: ChooseContactAdapter.MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            // Separator placed in front of priority2, so priority2 "Pune" shows the separator
            // followed by "Pune".
            var subtitletext =  MediaCounter.formatLarge(" \u2022 ")

            if (items!![position].priority1 == null) {
                holder.priority1.text = ""
            } else {
                holder.priority1.text = items!![position].priority1

            }

            // An empty priority2 shows nothing at all, without the separator, the same as null.
            if (items!![position].priority2 != null) {

                holder.priority2.text = if (items!![position].priority2?.length == 0) {
                    ""
                } else {
                    subtitletext+items!![position].priority2
                }

            }  else {
                holder.priority2.text = ""
            }


            if (items!![position].priority3 != null) {
                holder.priority3.text = items!![position].priority3
            }  else {
                holder.priority3.text = ""
            }

            if (items!![position].lastDate != null) {
                holder.text_last_date.text = ""+items!![position].lastDate
            } else {
                holder.text_last_date.text = ""
            }

            try {

                // The label is chosen from the text just shown rather than the model, so a blank
                // or whitespace-only lastDate also gets the "no meeting" label.
                if (holder.text_last_date.text.toString().trim().isEmpty()) {
                    holder.text_last_met.text = "" + context.resources.getString(R.string.text_no_meeting)
                } else {
                    holder.text_last_met.text = "" + context.resources.getString(R.string.text_last_date)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }


            try {
                // Both branches give the callout, distance and action icon the same colours. Only
                // the non-highlighted branch picks the icon shape and tints the bottom bar and
                // divider with the alpha colour. Each view is styled in its own try so a
                // background that is not a GradientDrawable skips only that view.
                if (highlighted) {

                    try {

                        (holder.text_callout.background as GradientDrawable).setColor(colourTheme!!.getPrimaryDarkColorInt())
                        holder.text_callout.setTextColor(colourTheme!!.getPrimaryColorInt())

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    try {

                        (holder.text_distance.background as GradientDrawable).setColor(colourTheme!!.getPrimaryDarkColorInt())
                        holder.text_distance.setTextColor(colourTheme!!.getPrimaryColorInt())

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    try {

                        (holder.ic_action.background as GradientDrawable).setColor(colourTheme!!.getPrimaryColorInt())
                        holder.ic_action.setColor(colourTheme!!.getPrimaryDarkColorInt())

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }


                    try {

                        (holder.view_divider.background as GradientDrawable).setColor(colourTheme!!.getPrimaryDarkColorInt())
                        holder.text_last_date.setTextColor(colourTheme!!.getPrimaryColorInt())
                        holder.text_last_met.setTextColor(colourTheme!!.getPrimaryColorInt())

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                } else {

                    try {
                        (holder.text_callout.background as GradientDrawable).setColor(colourTheme!!.getPrimaryDarkColorInt())
                        holder.text_callout.setTextColor(colourTheme!!.getPrimaryColorInt())
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    try {
                        (holder.text_distance.background as GradientDrawable).setColor(colourTheme!!.getPrimaryDarkColorInt())
                        holder.text_distance.setTextColor(colourTheme!!.getPrimaryColorInt())
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    try {
                        (holder.ic_action.background as GradientDrawable).setColor(colourTheme!!.getPrimaryColorInt())
                        holder.ic_action.setColor(colourTheme!!.getPrimaryDarkColorInt())
                        Timber.d("icon  ****  " + iconName)
                        // equals with ignoreCase on a nullable String returns false for null, so a
                        // null iconName shows the plus icon.
                        if (iconName.equals("tick",true)) {
                            Timber.d("icon iff ****  " + iconName)
                            holder.ic_action.setIcon(MaterialDrawableBuilder.IconValue.CHECK)
                        } else {
                            Timber.d("icon else ****  " + iconName)
                            holder.ic_action.setIcon(MaterialDrawableBuilder.IconValue.PLUS)
                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    try {

                        holder.lnr_bottom.setBackgroundColor(colourTheme!!.getPrimaryDarkColorWithAlpha())
                        (holder.view_divider.background as GradientDrawable).setColor(colourTheme!!.getPrimaryDarkColorWithAlpha())
                        holder.text_last_date.setTextColor(colourTheme!!.getPrimaryColorInt())
                        holder.text_last_met.setTextColor(colourTheme!!.getPrimaryColorInt())
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

                Timber.d("calloutvalue 11  " + items!![position].callout)
                // A null or empty callout is hidden with GONE, which collapses its space, while
                // distance below uses INVISIBLE, which keeps the layout slot.
                if (items!![position].callout != null) {
                    Timber.d("calloutvalue 11  if " + items!![position].callout)
                    if (items!![position].callout.equals("")) {
                        holder.text_callout.visibility = View.GONE
                    } else {
                        holder.text_callout.text = ""+items!![position].callout
                        holder.text_callout.visibility = View.VISIBLE
                    }
                } else {
                    holder.text_callout.visibility = View.GONE
                }



                if (items!![position].distance != null) {
                    if (items!![position].distance?.equals("") == true) {
                        holder.text_distance.visibility = View.INVISIBLE
                    } else {
                        holder.text_distance.text = ""+items!![position].distance
                        holder.text_distance.visibility = View.VISIBLE
                    }
                } else {
                    holder.text_distance.visibility = View.INVISIBLE
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Gives each card a position-based transition name, e.g. position 3 becomes "3_image",
            // so each row has a distinct shared-element name.
            ViewCompat.setTransitionName(holder.cardview,position.toString()+"_image")
            // The two resource ids only serve as marker values: iconics_tag_id means selected and
            // cancel_label means not selected. The tag is reset on every bind because holders are
            // reused.
            holder.ic_action.tag = if (items!![position] === selectedItem) R.id.iconics_tag_id else R.string.cancel_label

            // The click handlers capture the position passed to this bind, so they use that index
            // until the holder is bound again.
            holder.ic_action.setOnClickListener {

                try {
                    Timber.d("icon  111 ****  " + iconName)
                    // Tick mode: the icon toggles a single selection instead of forwarding the tap
                    // to onIconAction.
                    if (iconName.equals("tick",true)) {
                        // The icon tag records whether this contact is currently selected
                        if (holder.ic_action.tag == R.id.iconics_tag_id) {
                            (holder.ic_action.background as GradientDrawable).setColor(colourTheme!!.getPrimaryColorInt())
                            holder.ic_action.setColor(colourTheme!!.getPrimaryDarkColorInt())
                            // Deselecting restores the unselected colours, reports
                            // "disable_start", and setTickEnabled(false) also clears selectedItem.
                            holder.ic_action.tag = R.string.cancel_label
                            val beatPlanItem=buildBeatPlanItem(holder, position)
                            listener.onPrimaryAction("disable_start",beatPlanItem)
                            setTickEnabled(false)
                        } else {
                            // A second row cannot be selected while another is, so the listener
                            // gets "message" with a null item instead.
                            if (!isTickEnabled) {
                                (holder.ic_action.background as GradientDrawable).setColor(colourTheme!!.getPrimaryDarkColorInt())
                                holder.ic_action.setColor(colourTheme!!.getPrimaryColorInt())
                                holder.ic_action.tag = R.id.iconics_tag_id
                                val beatPlanItem=buildBeatPlanItem(holder, position)
                                listener.onPrimaryAction("enable_start",beatPlanItem)
                                setTickEnabled(true)
                                // Set after setTickEnabled(true) because only the false path
                                // clears selectedItem.
                                selectedItem = items!![position]
                            } else {
                                listener.onPrimaryAction("message",null)
                            }



                        }
                    } else {
                        // Outside tick mode the holder itself is passed, so the listener can work
                        // with the row's views directly.
                        try {
                            val beatPlanItem=buildBeatPlanItem(holder, position)
                            listener.onIconAction(holder,beatPlanItem)
                        } catch (ex: Exception) {
                           ex.printStackTrace()
                        }
                    }
                } catch (ex: Exception) {
                    try {
                        ex.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }






            holder.cardview.setOnClickListener {

                try {

                    val beatPlanItem=buildBeatPlanItem(holder, position)

                    // The same listener method receives either the row id here or the command
                    // strings "enable_start", "disable_start" and "message" from the icon, so the
                    // listener must tell them apart by value.
                    listener.onPrimaryAction(items!![position].id,beatPlanItem)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }

//Start trigger
           try {
                // With exactly one row and a non-empty blankText without a comma, the card is
                // clicked in code, sending that row to onPrimaryAction. For example "abc" clicks,
                // while "a,b" does not. blankText is emptied on every bind either way, so one
                // value fires at most once.
                if (items!!.size==1 && !AppConstants.blankText.isEmpty()){
                    Timber.d("datalist ifff  " + items!!.size)
                   if (!AppConstants.blankText.contains(",")){
                       holder.cardview.performClick()
                   }
                }
                AppConstants.blankText=""
            }
            catch (ex:Exception){
                ex.printStackTrace()
                AppConstants.blankText=""
            }

            try {

                // Rows belonging to the current user (case-insensitive id match) get a disabled
                // icon and the alpha colours, which overwrite the colours set above. Other rows
                // are re-enabled explicitly because a recycled holder may still be disabled.
                if (items!![position].userId.equals(AppConstants.getUserId(), ignoreCase = true)) {
                    holder.ic_action.isEnabled = false


                    try {

                        (holder.text_callout.background as GradientDrawable).setColor(colourTheme!!.getPrimaryDarkColorWithAlpha())
                        holder.text_callout.setTextColor(colourTheme!!.getPrimaryColorWithAlpha())

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    try {

                        (holder.text_distance.background as GradientDrawable).setColor(colourTheme!!.getPrimaryDarkColorWithAlpha())
                        holder.text_distance.setTextColor(colourTheme!!.getPrimaryColorWithAlpha())

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    try {

                        (holder.ic_action.background as GradientDrawable).setColor(colourTheme!!.getPrimaryColorWithAlpha())
                        holder.ic_action.setColor(colourTheme!!.getPrimaryDarkColorWithAlpha())

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    try {
                        (holder.view_divider.background as GradientDrawable).setColor(colourTheme!!.getPrimaryDarkColorInt())
                        holder.text_last_date.setTextColor(colourTheme!!.getPrimaryColorWithAlpha())
                        holder.text_last_met.setTextColor(colourTheme!!.getPrimaryColorWithAlpha())
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                } else {
                    holder.ic_action.isEnabled = true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Only the first row's icon can anchor the tap-target tour.
            if (position == 0) {
                showTapTarget(holder.ic_action)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The priority and date fields are copied from the displayed text, so priority2 carries the
     * separator prefix. The "" + form turns null model values into the text "null". Any failure,
     * such as the spinners cast, returns null, and that null is passed on to the listener.
     */
    private fun buildBeatPlanItem(holder: MyViewHolder, position: Int): BeatPlanItem? {
        try {
            val beatPlanItem=BeatPlanItem()
            beatPlanItem.priority1 = "" + holder.priority1.text
            beatPlanItem.priority2 = "" + holder.priority2.text
            beatPlanItem.priority3 = "" + holder.priority3.text
            beatPlanItem.lastDate = "" + holder.text_last_date.text
            beatPlanItem.contactId = "" + items!![position].id
            beatPlanItem.category = "" + items!![position].category
            beatPlanItem.city = "" + items!![position].city
            beatPlanItem.latitude = "" + items!![position].latitude
            beatPlanItem.longitude = "" + items!![position].longitude
            beatPlanItem.address = "" + items!![position].address
            beatPlanItem.spinners = items!![position].spinners as ArrayList
            beatPlanItem.userId = "" + items!![position].userId
            beatPlanItem.status = items!![position].status
            beatPlanItem.distance = items!![position].distance
            beatPlanItem.mobile = items!![position].mobile
            beatPlanItem.email = items!![position].email
            beatPlanItem.callout = items!![position].callout
            // Stored as the text "true" or "false".
            beatPlanItem.highlighted = "" + highlighted
            beatPlanItem.extraFields = items!![position].extraFields
            beatPlanItem.remarks = items!![position].remarks
            return beatPlanItem
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

    /**
     * Passing false also clears selectedItem. This does not notify the adapter, so visible tags
     * and colours change only when rows are bound again.
     */
    fun setTickEnabled(b: Boolean) {
        isTickEnabled=b
        if (!b) selectedItem = null
    }

    /**
     * Shows the tour once, guarded by a prefs flag. It needs context to be an Activity and prefs,
     * tapTarget and toolbar to be set by addItem; otherwise the exception is caught and nothing is
     * shown.
     */
    private fun showTapTarget(view: View) {
        try {

            if (!prefs!!.isContactTapTargetShown()) {

                tapTarget!!.showToolbarSequence(context as Activity, toolbar!!, view)

                prefs!!.setContactTapTargetShown(true)
                // The whole tour counts as done only once both the contact and the meeting tap
                // targets have been shown.
                if (prefs!!.isContactTapTargetShown() && prefs!!.isMeetingTapTargetShown()) {
                    prefs!!.setTourDone(true)
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * ButterKnife fills the lateinit views in init, so every one must exist in
     * list_choose_contact_item or binding fails before use.
     */
    inner class MyViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        @BindView(R.id.cardview1)
        lateinit var cardview: CardView
        @BindView(R.id.ic_action)
        lateinit var ic_action: MaterialIconView
        @BindView(R.id.lnr_bottom)
        lateinit var lnr_bottom: LinearLayout
        @BindView(R.id.priority1)
        lateinit var priority1: TextView
        @BindView(R.id.priority2)
        lateinit var priority2: TextView
        @BindView(R.id.priority3)
        lateinit var priority3: TextView
        @BindView(R.id.text_additional_value)
        lateinit var text_additional_value: TextView
        @BindView(R.id.text_callout)
        lateinit var text_callout: TextView
        @BindView(R.id.text_distance)
        lateinit var text_distance: TextView
        @BindView(R.id.text_last_date)
        lateinit var text_last_date: TextView
        @BindView(R.id.text_last_met)
        lateinit var text_last_met: TextView
        @BindView(R.id.view)
        lateinit var view_divider: View

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * Appends one row and replaces all shared settings, then rebinds every row with
     * notifyDataSetChanged. If items is null the add throws first, so none of the settings change.
     */
    fun addItem(
        data: BeatTaskDataModel,
        highlighted: Boolean,
        prefs: PrefsDataManager?,
        colourTheme: ModifyThemeColour?,
        tapTarget: CustomTapTarget?,
        toolbar: Toolbar?,
        iconName:String?
    ) {

        try {
            items!!.add(data)
            this.highlighted = highlighted
            this.prefs = prefs
            this.tapTarget=tapTarget
            this.toolbar= toolbar
            this.iconName=iconName
            this.colourTheme = colourTheme
            notifyDataSetChanged()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }

    fun clear() = clearItems()

    /**
     * Selection state (isTickEnabled and selectedItem) and the settings from addItem are kept
     * after clearing.
     */
    fun clearItems() {
        try {
            items!!.clear()
            notifyDataSetChanged()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getListener(): ContactActionListener {
        return listener
    }

    fun getColourTheme(): ModifyThemeColour? {
        return colourTheme
    }

    fun getIconName(): String? {
        return iconName
    }


    /**
     * Returns the adapter's own list, so changes made through it show up only after a notify call.
     */
    fun getItems(): ArrayList<BeatTaskDataModel>? {
        return items
    }

    fun isTickEnabled(): Boolean {
       return isTickEnabled
    }

    interface ContactActionListener {
        /**
         * id is either a contact id from a card tap or a command string from the tick icon, and
         * item is null for "message" or when building the BeatPlanItem fails.
         */
        fun onPrimaryAction(id: String?, item: BeatPlanItem?)
        fun onIconAction(
            holder: ChooseContactAdapter.MyViewHolder,
            item: BeatPlanItem?
        )

    }
}
