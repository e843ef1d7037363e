/*
 * Binds a list of DataModel records into rows of the beat_plan_contacts_row layout and sends row
 * taps to an OnItemSelectedListener as an action key plus position. setData supplies the list,
 * host activity, tutorial helper, action flag and listener in one call and rebinds every row.
 * onCreateViewHolder keeps the parent's context, and createIcon and the string and colour lookups
 * in binding read it. Each row gets an initial letter, stage colouring, a route-plan date or
 * distance block, relative "d ago" dates and a percentage or "no data" label. Every section of a
 * row binds inside its own try block, so a bad field blanks or hides that section and the rest of
 * the row still binds.
 */
package competent.groove.feetport.ui.newbeatplan.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.newbeatplan.listener.OnItemSelectedListener
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.IconSet
import competent.groove.feetport.utils.taptargets.CustomTapTarget

import eu.davidea.flipview.FlipView

import com.mikepenz.iconics.IconicsDrawable

import java.util.ArrayList

import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * All adapter state except context is replaced together by setData, so the fields stay consistent
 * with the list being shown.
 */
class ConnectedAdapter : RecyclerView.Adapter<ConnectedAdapter.ContactsViewHolder>() {
    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder has been
     * created, and createIcon and text lookups depend on that having happened.
     */
    private var context: Context? = null
    /**
     * Holds the caller's list by reference, not a copy, so the caller's later edits show only
     * after a notify call.
     */
    private var dataModels: ArrayList<DataModel> = ArrayList()
    /**
     * Supplies colours in the stage and route-plan branches and is handed to the tap target, so a
     * null activity makes those sections fail into their catch blocks.
     */
    private var activity: Activity? = null
    /**
     * Used only when position 0 is bound, to show the tutorial on that row's buttons.
     */
    private var tapTarget: CustomTapTarget? = null
    /**
     * Applies to every row at once: it shows or hides btn_actions at the end of each bind.
     */
    private var showActions = true

    /**
     * Public to read but only replaced through setData; a null value makes taps do nothing,
     * because the click handlers catch the resulting exception.
     */
    var listener: OnItemSelectedListener? = null
        private set

    /**
     * Stores everything before notifyDataSetChanged, so the full rebind that follows already sees
     * the new list, flag and listener; null tapTarget or listener is accepted and only silences
     * the tutorial or the taps.
     */
    fun setData(tapTarget: CustomTapTarget?, activity: Activity?, dataModelArrayList: ArrayList<DataModel>,
                showActions: Boolean,
                listener: OnItemSelectedListener?) {
        this.activity = activity
        this.tapTarget = tapTarget
        this.dataModels = dataModelArrayList
        this.showActions = showActions
        timber.log.Timber.d("modelArrayList addData ${dataModelArrayList.size}")
        this.listener = listener
        notifyDataSetChanged()
    }

    /**
     * Looks up the enum constant "ic_" plus name, so "event" resolves to
     * IconSet.IconName.ic_event; an unknown name makes valueOf throw IllegalArgumentException, and
     * a null context (no holder created yet) throws as well.
     */
    fun createIcon(name: String, color: Int): Drawable {
        val icon = IconicsDrawable(context!!)
        icon.icon(IconSet.IconName.valueOf("ic_$name"))
        icon.color(color)
        return icon
    }

    override fun getItemCount(): Int {
        return dataModels.size
    }

    /**
     * Recycled holders keep whatever the previous row set, so each section sets both the visible
     * and hidden states explicitly; the outer try catches anything the inner blocks leave
     * uncaught.
     */
    override fun onBindViewHolder(holder: ContactsViewHolder, i: Int) {
        try {
            timber.log.Timber.d("modelArrayList dataModelArrayList.get(i).getCol1() " + dataModels[i]!!.col1)
            try {
                // Shows the first character of col1 when col1 has any non-space text, so "Alpha"
                // gives "A"; blank text gives an empty letter, and a null col1 throws and is
                // caught, which also empties it.
                if (dataModels[i]!!.col1!!.trim().length>0){
                    holder.text_name_letter.text = "" + dataModels[i]!!.col1!!.get(0)
                }else{
                    holder.text_name_letter.text = ""
                }
            }catch (se : Exception){
                se.printStackTrace()
                holder.text_name_letter.text = ""
            }

            // Runs whenever position 0 is bound, including rebinds after scrolling back to the
            // top; a null tapTarget throws and the catch skips the tutorial.
            if (i==0){
                try {
                    timber.log.Timber.d(" BeatPlanContacts taptarget")
                    tapTarget!!.showNewBeatPlanContactTarget(activity, holder.btn_contacts, holder.btn_actions)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            try {
                holder.text_name.text = "" + dataModels[i]!!.col1
            }catch (se : Exception){
                se.printStackTrace()
                holder.text_name.text = ""
            }

            // A non-empty stage both shows the stage label and drives the row's colours from
            // getColor, which Color.parseColor must accept (for example "#FF5722"); a null or
            // malformed colour throws, and the catch leaves whatever tints were set earlier.
            if (dataModels[i]!!.getStage() != null && !dataModels[i]!!.getStage()!!.isEmpty()) {
                holder.text_stage.text = "" + dataModels[i]!!.getStage()

                holder.text_stage.visibility = View.VISIBLE

                try {
                    holder.icon_business.setColor(Color.parseColor(dataModels[i]!!.getColor()))
                    holder.icon_created.setColor(Color.parseColor(dataModels[i]!!.getColor()))

                    //Set background
                    val draw = holder.text_name_letter.getBackground() as StateListDrawable
                    // SRC mode replaces the letter background's pixels with the stage colour
                    // rather than blending them; the casts here assume the layout's backgrounds
                    // are StateListDrawable and GradientDrawable.
                    draw.setColorFilter(Color.parseColor(dataModels[i]!!.getColor()), PorterDuff.Mode.SRC)

                    val drawable = holder.text_stage.getBackground() as GradientDrawable
                    drawable.setColor(Color.parseColor(dataModels[i]!!.getColor()))

                    val drawableP = holder.text_percentage.getBackground() as GradientDrawable
                    drawableP.setColor(Color.parseColor(dataModels[i]!!.getColor()))
                }catch (e : java.lang.Exception){
                    e.printStackTrace()
                }
            } else {
                // With no stage the label is removed from layout and every tinted element falls
                // back to colorPrimaryDark.
                holder.text_stage.text = ""
                holder.text_stage.visibility = View.GONE

                try {
                    holder.icon_business.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))
                    holder.icon_created.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))

                    //Set background
                    val draw = holder.text_name_letter.getBackground() as StateListDrawable
                    draw.setColorFilter(
                        activity!!.resources.getColor(R.color.colorPrimaryDark),
                        PorterDuff.Mode.SRC
                    )

                    val drawable = holder.text_stage.getBackground() as GradientDrawable
                    drawable.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))

                    val drawableP = holder.text_percentage.getBackground() as GradientDrawable
                    drawableP.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))
                }catch (e : java.lang.Exception){
                    e.printStackTrace()
                }
            }

            // Chooses among three displays: access date present, only distance present, or
            // neither; any exception inside hides the whole block.
            try {
                timber.log.Timber.d("Access Date: "+dataModels[i]!!.accessDate)

                // A non-blank accessDate must parse with pattern "dd MMM yyyy" (day, short month
                // name, four-digit year); a parse failure makes the !! throw, and the catch then
                // hides the block.
                if (dataModels[i]!!.accessDate!!.trim().toString().length>0) {
                    holder.flip_layout.visibility = View.VISIBLE
                    timber.log.Timber.d("Access Date1: "+dataModels[i]!!.accessDate)
                    holder.lnrRoutePlanDate.visibility = View.VISIBLE

                    val accessDateStr = DateUtils.parseDateWithPattern(dataModels[i]!!.accessDate!!, "dd MMM yyyy")!!
                    val today = DateUtils.startOfDay(DateUtils.now())
                    // The date is compared with midnight today, so a date equal to today counts as
                    // not overdue and gets the theme-coloured icon with grey text; only earlier
                    // dates turn red.
                    if (accessDateStr.before(today)) {
                        holder.imgRoutePlanDate.setImageDrawable(
                            createIcon(
                                "event",
                                activity!!.getResources().getColor(R.color.red_route_plan)
                            )
                        )
                        holder.txtRoutePlanDate.setTextColor(context!!.resources.getColor(R.color.red_route_plan))
                    } else {
                        holder.imgRoutePlanDate.setImageDrawable(
                            createIcon(
                                "event",
                                activity!!.getResources().getColor(R.color.app_new_theme_color)
                            )
                        )
                        holder.txtRoutePlanDate.setTextColor(context!!.resources.getColor(R.color.grey))
                    }

                    holder.txtRoutePlanDate.text = "" + dataModels[i]!!.accessDate
                    holder.lnrDistance.visibility = View.VISIBLE

                    // In route-plan date mode the distance slot repeats the access date with the
                    // same overdue colouring; otherwise it shows a place marker with the distance
                    // text.
                    if ((dataModels[i]!!.distance?.trim()?.length ?: 0) > 0) {
                        timber.log.Timber.d("Distance1: "+dataModels[i]!!.distance)
                        if (BrandConfig.isRoutePlanDateMode()){
                            val accessDateStr = DateUtils.parseDateWithPattern(dataModels[i]!!.accessDate!!, "dd MMM yyyy")!!
                            val today = DateUtils.startOfDay(DateUtils.now())
                            if (accessDateStr.before(today)) {
                                holder.ic_map_marker.setImageDrawable(
                                    createIcon(
                                        "event",
                                        activity!!.getResources().getColor(R.color.red_route_plan)
                                    )
                                )
                                holder.text_distance.setTextColor(context!!.resources.getColor(R.color.red_route_plan))
                            } else {
                                holder.ic_map_marker.setImageDrawable(
                                    createIcon(
                                        "event",
                                        activity!!.getResources().getColor(R.color.app_new_theme_color)
                                    )
                                )
                                holder.text_distance.setTextColor(context!!.resources.getColor(R.color.grey))
                            }
                            holder.text_distance.text = "" + dataModels[i]!!.accessDate
                        }else{
                            holder.ic_map_marker.setImageDrawable(createIcon("place", activity!!.getResources().getColor(R.color.red_route_plan)))

                            holder.text_distance.text = "" + dataModels[i]!!.distance
                        }
                    }else{
                        // Without a distance the distance slot repeats the access date,
                        // recomputing the same overdue check.
                        val accessDateStr = DateUtils.parseDateWithPattern(dataModels[i]!!.accessDate!!, "dd MMM yyyy")!!
                        val today = DateUtils.startOfDay(DateUtils.now())
                        if (accessDateStr.before(today)) {
                            holder.ic_map_marker.setImageDrawable(
                                createIcon(
                                    "event",
                                    activity!!.getResources().getColor(R.color.red_route_plan)
                                )
                            )
                            holder.text_distance.setTextColor(context!!.resources.getColor(R.color.red_route_plan))
                        } else {
                            holder.ic_map_marker.setImageDrawable(
                                createIcon(
                                    "event",
                                    activity!!.getResources().getColor(R.color.app_new_theme_color)
                                )
                            )
                            holder.text_distance.setTextColor(context!!.resources.getColor(R.color.grey))
                        }
                        holder.text_distance.text = "" + dataModels[i]!!.accessDate
                    }

                } else {
                    // With no access date, a null distance throws here and the catch hides all
                    // three layouts; route-plan date mode hides them too, because there is no date
                    // to show.
                    if (dataModels[i]!!.distance!!.trim().toString().length>0) {
                        if (BrandConfig.isRoutePlanDateMode()){
                            holder.lnrDistance.visibility = View.GONE
                            holder.lnrRoutePlanDate.visibility = View.GONE
                            holder.flip_layout.visibility = View.GONE
                        }else{
                            holder.flip_layout.visibility = View.VISIBLE
                            timber.log.Timber.d("Access Date2: "+dataModels[i]!!.accessDate)
                            timber.log.Timber.d("Distance2: "+dataModels[i]!!.distance)
                            holder.lnrDistance.visibility = View.VISIBLE
                            holder.lnrRoutePlanDate.visibility = View.VISIBLE
                            // Outside date mode both slots show the distance with a place icon,
                            // since there is no date for the route-plan slot.
                            holder.ic_map_marker.setImageDrawable(
                                createIcon(
                                    "place",
                                    activity!!.getResources().getColor(R.color.red_route_plan)
                                )
                            )
                            holder.text_distance.text = "" + dataModels[i]!!.distance

                            holder.imgRoutePlanDate.setImageDrawable(
                                createIcon(
                                    "place",
                                    activity!!.getResources().getColor(R.color.red_route_plan)
                                )
                            )
                            holder.txtRoutePlanDate.text = "" + dataModels[i]!!.distance
                        }

                    }else{
                        holder.lnrDistance.visibility = View.GONE
                        holder.lnrRoutePlanDate.visibility = View.GONE
                        holder.flip_layout.visibility = View.GONE
                    }
                }

            }catch (e : Exception){
                e.printStackTrace()
                holder.lnrDistance.visibility = View.GONE
                holder.lnrRoutePlanDate.visibility = View.GONE
                holder.flip_layout.visibility = View.GONE
            }

            try {
                // String concatenation turns a null email into the text "null", but the parent is
                // hidden in that case, so the text is never seen.
                holder.text_store_name.text = "" + dataModels[i]!!.getEmail()
                // A contact without an email keeps no empty line under its name.
                (holder.text_store_name.parent as View).visibility = if (dataModels[i]!!.getEmail().isNullOrEmpty()) View.GONE else View.VISIBLE
            }catch (se : Exception){
                se.printStackTrace()
                holder.text_store_name.text = ""
            }

            timber.log.Timber.d("dataModelArrayList getPercentage_time "+dataModels[i]!!.getPercentageTime())

            // equals("", true) is a case-insensitive comparison with the empty string, so this
            // only checks for a non-empty value; otherwise the percentage row is swapped for the
            // "no data" label.
            if (dataModels[i]!!.getPercentageTime() != null && !dataModels[i]!!.getPercentageTime()!!.equals("",true)) {
                timber.log.Timber.d("dataModelArrayList getPercentage_time if "+dataModels[i]!!.getPercentageTime())
                holder.text_percentage.text = "" + dataModels[i]!!.getPercentageTime()
                holder.text_percentage.visibility = View.VISIBLE
                holder.text_no_data.visibility =  View.GONE
                holder.lnrPercentage.visibility = View.VISIBLE
            } else {
                if (dataModels[i]!!.getPercentageTime() != null) {
                    timber.log.Timber.d("dataModelArrayList getPercentage_time else "+dataModels[i]!!.getPercentageTime())
                }
                holder.text_percentage.visibility = View.GONE
                holder.lnrPercentage.visibility = View.GONE
                holder.text_no_data.visibility = View.VISIBLE
            }


            // Created is a day count as text: "0" shows the today string, and "3" shows "3d"
            // followed by the localized ago string; this row is never hidden.
            if (dataModels[i]!!.created ==  "0"){
                holder.text_created_date.text = context!!.getString(R.string.today)
            }else{
                holder.text_created_date.text = "" + dataModels[i]!!.created + "d " + context!!.getString(R.string.ago)
            }


            // Uses the same day-count format as created, but a null or empty value hides both the
            // text and its icon.
            if (dataModels[i]!!.contacted != null && dataModels[i]!!.contacted!!.length>0) {
                if (dataModels[i]!!.contacted ==  "0"){
                    holder.text_contact_date.text = context!!.getString(R.string.today)
                }else{
                    holder.text_contact_date.text = "" + dataModels[i]!!.contacted + "d " + context!!.getString(R.string.ago)
                }
                holder.text_contact_date.visibility = View.VISIBLE

                holder.icon_contacted.setVisibility(View.VISIBLE)
            } else {
                holder.text_contact_date.visibility = View.GONE
                holder.icon_contacted.setVisibility(View.GONE)
            }


            // contactedDate drives the "used" row, not the contacted row, with the same format and
            // hiding rule.
            if (dataModels[i]!!.contactedDate != null && dataModels[i]!!.contactedDate!!.length>0) {
                if (dataModels[i]!!.contactedDate ==  "0"){
                    holder.text_used_date.text = context!!.getString(R.string.today)
                }else{
                    holder.text_used_date.text = "" + dataModels[i]!!.contactedDate + "d " + context!!.getString(R.string.ago)
                }
                holder.text_used_date.visibility = View.VISIBLE

                holder.icon_used.setVisibility(View.VISIBLE)
            } else {
                holder.text_used_date.visibility = View.GONE
                holder.icon_used.setVisibility(View.GONE)
            }

            // Handlers are reassigned on every bind, so a recycled holder reports the position it
            // was last bound to; the keys sent are "" for actions, "contact" and
            // "open_detail_view".
            holder.btn_actions.setOnClickListener { view ->
                try {
                    listener!!.onItemSelected(
                        "",
                        i
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            holder.btn_contacts.setOnClickListener { view ->
                try {
                    listener!!.onItemSelected("contact", i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            holder.cardview1.setOnClickListener { view ->
                try {
                    listener!!.onItemSelected("open_detail_view", i)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Set last, so it applies even if an earlier section threw inside its own try.
            if (showActions) {
                holder.btn_actions.visibility = View.VISIBLE
            } else {
                holder.btn_actions.visibility = View.GONE
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Stores the parent's context each time a holder is created; the row is inflated with
     * attachToRoot false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsViewHolder {
        context = parent.context
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.beat_plan_contacts_row, parent, false)

        return ContactsViewHolder(v)
    }

    inner class ContactsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.text_name_letter)
        lateinit var text_name_letter: TextView

        @BindView(R.id.cardview1)
        lateinit var cardview1: CardView

        @BindView(R.id.text_name)
        lateinit var text_name: TextView

        @BindView(R.id.text_stage)
        lateinit var text_stage: TextView

        @BindView(R.id.text_store_name)
        lateinit var text_store_name: TextView

        @BindView(R.id.text_percentage)
        lateinit var text_percentage: TextView

        @BindView(R.id.lnrPercentage)
        lateinit var lnrPercentage: LinearLayout

        @BindView(R.id.text_created_date)
        lateinit var text_created_date: TextView

        @BindView(R.id.text_contact_date)
        lateinit var text_contact_date: TextView

        @BindView(R.id.text_used_date)
        lateinit var text_used_date: TextView

        @BindView(R.id.btn_contacts)
        lateinit var btn_contacts: Button

        @BindView(R.id.btn_actions)
        lateinit var btn_actions: Button

        @BindView(R.id.text_distance)
        lateinit var text_distance: TextView

        @BindView(R.id.icon_created)
        lateinit var icon_created: MaterialIconView

        @BindView(R.id.icon_business)
        lateinit var icon_business: MaterialIconView

        @BindView(R.id.icon_used)
        lateinit var icon_used: MaterialIconView

        @BindView(R.id.icon_contacted)
        lateinit var icon_contacted: MaterialIconView

        @BindView(R.id.ic_map_marker)
        lateinit var ic_map_marker: ImageView

        @BindView(R.id.text_no_data)
        lateinit var text_no_data: TextView

        @BindView(R.id.imgRoutePlanDate)
        lateinit var imgRoutePlanDate: ImageView

        @BindView(R.id.txtRoutePlanDate)
        lateinit var txtRoutePlanDate: TextView

        @BindView(R.id.lnrDistance)
        lateinit var lnrDistance: LinearLayout

        @BindView(R.id.lnrRoutePlanDate)
        lateinit var lnrRoutePlanDate: LinearLayout

        /**
         * Wraps both the distance and route-plan rows, so it is hidden whenever neither of them
         * has anything to show.
         */
        @BindView(R.id.flip_layout)
        lateinit var flip_layout: FlipView

        /**
         * Binding in init fills every lateinit field before onBindViewHolder reads any of them; an
         * unbound field would throw UninitializedPropertyAccessException.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
