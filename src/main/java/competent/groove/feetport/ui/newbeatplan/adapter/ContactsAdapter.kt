/*
 * Fills each row of a contact list from a list of DataModel entries. Each row shows a name and
 * initial letter, a stage colour, a second column, a percentage, day counts and a date or distance
 * slot, plus three click targets that report back through OnItemSelectedListener. setData supplies
 * the rows, the tip target, the activity, the listener and whether the actions button shows, then
 * redraws the whole list. onCreateViewHolder inflates the row layout and stores the parent's
 * context, which createIcon and the string lookups read during binding. Almost every step of
 * binding sits inside a try/catch that prints the stack trace, so a bad value blanks or hides its
 * part of the row instead of stopping the list.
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

import net.steamcrafted.materialiconlib.MaterialIconView

class ContactsAdapter : RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder>() {

    /**
     * Used only when position 0 is bound, to point the guided tip at that row's contact and
     * actions buttons. While it is null, the call throws and the catch around it ignores the
     * error.
     */
    private  var tapTarget: CustomTapTarget? = null
    /**
     * The rows being shown. setData keeps the caller's list object itself, not a copy of its
     * items, so later changes to that list reach the screen only after the adapter is notified.
     */
    private var dataModels = ArrayList<DataModel>()
    /**
     * Comes from the parent view in onCreateViewHolder, never from setData. It is read with !! by
     * createIcon, by the text colours and by the today/ago strings.
     */
    private var context: Context? = null
    /**
     * Decides whether each row shows btn_actions. It defaults to true until setData passes a
     * value.
     */
    private  var showActions: Boolean = true
    /**
     * Supplied by setData and read with !! for the tip target and for most colour lookups. Until
     * setData runs, those lookups throw and the surrounding catch blocks swallow the error.
     */
    private var activity: Activity? = null

    /**
     * Receives row clicks. Other code can read it, but only setData can change it.
     */
    var listener: OnItemSelectedListener? = null
        private set

    /**
     * Replaces all of the adapter's state in one call, then redraws every row with
     * notifyDataSetChanged, because old and new lists are not compared. Clicks, the tip and the
     * colour lookups rely on the listener, activity and tapTarget, which stay null until this
     * runs.
     */
    fun setData(tapTarget: CustomTapTarget?, activity: Activity?, dataModelArrayList: ArrayList<DataModel>, showActions: Boolean, listener: OnItemSelectedListener?){
       this.activity = activity
        this.tapTarget = tapTarget
         dataModels = dataModelArrayList
        this.showActions = showActions
        timber.log.Timber.d("modelArrayList addData " +dataModelArrayList.size)
        this.listener = listener
         notifyDataSetChanged()
    }

    /**
     * Builds a tinted icon by adding the prefix "ic_" to the name to pick the IconSet constant, so
     * "event" selects ic_event and "place" selects ic_place. It reads context with !!, so it works
     * only once onCreateViewHolder has stored one.
     */
    fun createIcon(name:String, color :Int): Drawable? {
        val drawable = IconicsDrawable(context!!);
        drawable.icon(IconSet.IconName.valueOf("ic_"+name));
        drawable.color(color)

        return drawable
    }


    override fun getItemCount(): Int {
        return dataModels.size
    }

    /**
     * Binds one row in sections. The name, tip, stage and date/distance sections each have their
     * own try/catch, so a failure there still lets the later sections run. From the created date
     * onward the code shares only the outer catch, so a throw there also skips the click listeners
     * and the actions toggle for this row.
     */
    override fun onBindViewHolder(contactsViewHolder: ContactsViewHolder, position: Int) {
        try {
            timber.log.Timber.d("modelArrayList dataModelArrayList.get(i).getCol1() " +dataModels.get(position).col1)
            // Any exception while working out the initial letter leaves it empty rather than
            // keeping the letter from a previous bind.
            try {
                // The check and the letter both use the trimmed name, so " abc" shows "a" as its
                // letter.
                if (dataModels.get(position).col1.trim { it <= ' ' }.length>0){
                    contactsViewHolder.text_name_letter.text = "" + (dataModels.get(position).col1.trim { it <= ' ' }.get(0).toString())
                }else{
                    contactsViewHolder.text_name_letter.text =  ""
                }
            }catch (e:Exception){
                e.printStackTrace()
                contactsViewHolder.text_name_letter.text =  ""
            }

            // The tip is requested on every bind of position 0, not only the first one, so
            // scrolling the first row back into view asks for it again.
            if (position == 0 ) {
                try {
                    timber.log.Timber.d(" BeatPlanContacts taptarget")
                    tapTarget!!.showNewBeatPlanContactTarget(
                        activity,
                        contactsViewHolder.btn_contacts,
                        contactsViewHolder.btn_actions

                    )
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            try{
                contactsViewHolder.text_name.text =  ""+dataModels.get(position).col1
            }catch (e:Exception){
                e.printStackTrace()
                contactsViewHolder.text_name.text =  ""
            }

            // Stage sets the row's accent colour. A non-empty stage shows the stage bubble and
            // paints five views with the model's color string: the business and created icons, the
            // letter background, the stage bubble and the percentage bubble. A null or empty stage
            // hides the bubble and paints the same five views with colorPrimaryDark.
            if (dataModels.get(position).stage != null) {
                if (dataModels.get(position).stage?.length != 0) {
                    contactsViewHolder.text_stage.text = "" + dataModels.get(position).stage
                    contactsViewHolder.text_stage.visibility = View.VISIBLE
                    // Color.parseColor takes strings such as "#RRGGBB". If the color string cannot
                    // be parsed, the first line throws, and all five views keep the colours they
                    // had before.
                    try {

                        contactsViewHolder.icon_business.setColor(Color.parseColor(dataModels.get(position).color))
                        contactsViewHolder.icon_created.setColor(Color.parseColor(dataModels.get(position).color))
                        // These casts expect the row layout to give the letter a StateListDrawable
                        // background and both bubbles GradientDrawable backgrounds. Any other
                        // drawable type throws ClassCastException here, and every painting step
                        // after it is skipped.
                        val letterBackground = contactsViewHolder.text_name_letter.background as StateListDrawable
                        letterBackground.setColorFilter(
                            Color.parseColor(dataModels.get(position).color),
                            PorterDuff.Mode.SRC
                        )

                        val bubbleDrawable = contactsViewHolder.text_stage.background as GradientDrawable
                        bubbleDrawable.setColor(Color.parseColor(dataModels.get(position).color))

                        val bubbleDrawable_per = contactsViewHolder.text_percentage.background as GradientDrawable
                        bubbleDrawable_per.setColor(Color.parseColor(dataModels.get(position).color))

                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }else{
                    // The text is cleared as well as hidden, so a recycled holder never keeps the
                    // stage text of the row it showed before.
                    contactsViewHolder.text_stage.text = ""
                    contactsViewHolder.text_stage.visibility = View.GONE

                    try {
                        contactsViewHolder.icon_business.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))
                        contactsViewHolder.icon_created.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))
                        val letterBackground = contactsViewHolder.text_name_letter.background as StateListDrawable
                        letterBackground.setColorFilter(activity!!.resources.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC)

                        val bubbleDrawable = contactsViewHolder.text_stage.background as GradientDrawable
                        bubbleDrawable.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))

                        val bubbleDrawable_per = contactsViewHolder.text_percentage.background as GradientDrawable
                        bubbleDrawable_per.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))
                    }catch (e: java.lang.Exception){
                        e.printStackTrace()
                    }
                }

            }else{
                // A null stage takes the same path as an empty one.
                contactsViewHolder.text_stage.text = ""
                contactsViewHolder.text_stage.visibility = View.GONE
                try {
                    contactsViewHolder.icon_business.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))
                    contactsViewHolder.icon_created.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))
                    val letterBackground = contactsViewHolder.text_name_letter.background as StateListDrawable
                    letterBackground.setColorFilter(activity!!.resources.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC)

                    val bubbleDrawable = contactsViewHolder.text_stage.background as GradientDrawable
                    bubbleDrawable.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))

                    val bubbleDrawable_per = contactsViewHolder.text_percentage.background as GradientDrawable
                    bubbleDrawable_per.setColor(activity!!.resources.getColor(R.color.colorPrimaryDark))
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }

            }


            // Both accessDate and distance are read with !!, and the date is parsed with the
            // pattern dd MMM yyyy. A null in either field, or a date that fails to parse, drops
            // into the catch at the end of this section.
            try {

                timber.log.Timber.d("Access Date: " + position + " " + dataModels.get(position).accessDate)
                // A non-blank accessDate turns on the flip layout and the date slot, and the date
                // slot shows the access date itself.
                if (dataModels.get(position).accessDate!!.trim().length>0){
                    contactsViewHolder.flip_layout.visibility = View.VISIBLE
                    timber.log.Timber.d("Access Date1: " + position + " " + dataModels.get(position).accessDate)
                    contactsViewHolder.lnrRoutePlanDate.visibility = View.VISIBLE
                    val accessDate1 =DateUtils.parseDateWithPattern(dataModels.get(position).accessDate, "dd MMM yyyy")

                    // The date is compared with the start of today, not the current moment. A
                    // parsed date equal to that start is not before it, so it stays grey with the
                    // theme-coloured icon. Any earlier date turns both the icon and the text red.
                    val now = DateUtils.startOfDay(DateUtils.now())

                    if (accessDate1!!.before(now)) {
                        contactsViewHolder.imgRoutePlanDate.setImageDrawable(
                            createIcon("event", activity!!.resources.getColor(R.color.red_route_plan)))
                        contactsViewHolder.txtRoutePlanDate.setTextColor(context!!.resources.getColor(R.color.red_route_plan))
                    }else{
                        contactsViewHolder.imgRoutePlanDate.setImageDrawable(
                            createIcon("event", activity!!.resources.getColor(R.color.app_new_theme_color)))
                        contactsViewHolder.txtRoutePlanDate.setTextColor(context!!.resources.getColor(R.color.grey))
                    }
                    contactsViewHolder.txtRoutePlanDate.text = "" + dataModels.get(position).accessDate
                    // Only this branch turns lnrDistance on. When accessDate is blank, the
                    // visibility of both slots is decided further down by distance and the mode.
                    contactsViewHolder.lnrDistance.visibility = View.VISIBLE

                // With a date present, the distance slot shows the distance only outside
                // route-plan-date mode. A blank distance makes the slot repeat the date instead.
                if ((dataModels.get(position).distance)!!.trim { it <= ' ' }.length>0){
                    timber.log.Timber.d("Distance1: " +dataModels.get(position).distance)

                    // In this mode the distance slot shows the route plan date instead of the distance
                    if (BrandConfig.isRoutePlanDateMode()){
                        val accessDate =DateUtils.parseDateWithPattern(dataModels.get(position).accessDate, "dd MMM yyyy")

                        val now1 = DateUtils.startOfDay(DateUtils.now())

                        if (accessDate!!.before(now1)) {
                            contactsViewHolder.ic_map_marker.setImageDrawable(
                                createIcon("event", activity!!.resources.getColor(R.color.red_route_plan)))
                            contactsViewHolder.text_distance.setTextColor(context!!.resources.getColor(R.color.red_route_plan))
                        }else{
                            contactsViewHolder.ic_map_marker.setImageDrawable(
                                createIcon("event", activity!!.resources.getColor(R.color.app_new_theme_color)))
                            contactsViewHolder.text_distance.setTextColor(context!!.resources.getColor(R.color.grey))
                        }
                        contactsViewHolder.text_distance.text =  ""+dataModels.get(position).accessDate
                    }else{
                        // In distance mode the place icon here is red whatever the distance value,
                        // and only the icon and text are set.
                        contactsViewHolder.ic_map_marker.setImageDrawable(
                            createIcon(
                                "place",
                                activity!!.resources.getColor(R.color.red_route_plan)
                            )
                        )
                        contactsViewHolder.text_distance.text =  ""+dataModels.get(position).distance
                    }
                }else{
                    timber.log.Timber.d("Access Date2: " + position + " " + dataModels.get(position).accessDate)

                    // The same red-or-grey rule as the date slot above, now applied to the
                    // distance slot, which then shows the access date.
                    val accessDate =DateUtils.parseDateWithPattern(dataModels.get(position).accessDate, "dd MMM yyyy")

                    val now1 = DateUtils.startOfDay(DateUtils.now())
                    if (accessDate!!.before(now1)) {
                        contactsViewHolder.ic_map_marker.setImageDrawable(
                            createIcon("event", activity!!.resources.getColor(R.color.red_route_plan)))
                        contactsViewHolder.text_distance.setTextColor(context!!.resources.getColor(R.color.red_route_plan))
                    }else{
                        contactsViewHolder.ic_map_marker.setImageDrawable(
                            createIcon("event", activity!!.resources.getColor(R.color.app_new_theme_color)))
                        contactsViewHolder.text_distance.setTextColor(context!!.resources.getColor(R.color.grey))
                    }

                    contactsViewHolder.text_distance.text = "" + dataModels.get(position).accessDate
                }
            }else{

                // With no date, route-plan-date mode has nothing to show and hides all three
                // views. Otherwise the distance slot and the date slot both show the distance,
                // each with a red place icon.
                if ((dataModels.get(position).distance)!!.trim { it <= ' ' }.length>0){

                    if (BrandConfig.isRoutePlanDateMode()){
                        contactsViewHolder.lnrDistance.visibility = View.GONE
                        contactsViewHolder.lnrRoutePlanDate.visibility = View.GONE
                       contactsViewHolder.flip_layout.visibility = View.GONE
                    }else{
                        contactsViewHolder.flip_layout.visibility = View.VISIBLE
                        timber.log.Timber.d("Access Date2: " +dataModels.get(position).accessDate)
                        timber.log.Timber.d("Distance2: " +dataModels.get(position).distance)
                        contactsViewHolder.lnrDistance.visibility = View.VISIBLE
                        contactsViewHolder.lnrRoutePlanDate.visibility = View.VISIBLE
                        contactsViewHolder.ic_map_marker.setImageDrawable(
                            createIcon(
                                "place",
                                activity!!.resources.getColor(R.color.red_route_plan)
                            )
                        )
                        contactsViewHolder.text_distance.text =  ""+dataModels.get(position).distance
                        contactsViewHolder.imgRoutePlanDate.setImageDrawable(
                            createIcon(
                                "place",
                                activity!!.resources.getColor(R.color.red_route_plan)
                            )
                        )
                        contactsViewHolder.txtRoutePlanDate.text =  ""+dataModels.get(position).distance
                    }
                }else{
                    // Neither a date nor a distance is available, so the whole flip area is
                    // hidden.
                    contactsViewHolder.lnrDistance.visibility = View.GONE
                    contactsViewHolder.lnrRoutePlanDate.visibility = View.GONE
                   contactsViewHolder.flip_layout.visibility = View.GONE
                }
            }
        }catch (e:Exception){
                // Whatever throws in this section, whether a null field or an unparsable date, all
                // three views are hidden together. This can happen even after the code above has
                // made them visible, so no half-filled slot remains.
                e.printStackTrace()
            contactsViewHolder.lnrDistance.visibility = View.GONE
            contactsViewHolder.lnrRoutePlanDate.visibility = View.GONE
           contactsViewHolder.flip_layout.visibility = View.GONE
        }


            try{
                contactsViewHolder.text_store_name.text = "" + dataModels.get(position).col2
                // A contact without a second column keeps no empty line under its name.
                (contactsViewHolder.text_store_name.parent as View).visibility = if (dataModels.get(position).col2.isNullOrEmpty()) View.GONE else View.VISIBLE
            }catch (e:Exception){
                // If this throws, the text is blanked, but the parent's visibility is left as the
                // previous bind set it.
                e.printStackTrace()
                contactsViewHolder.text_store_name.text =  ""
            }

            timber.log.Timber.d("dataModelArrayList getPercentage_time " + dataModels.get(position).percentage_time)
            // A null or empty percentage_time swaps the percentage bubble for text_no_data.
            // Comparing with "" while ignoring case amounts to a plain empty check.
            if (dataModels.get(position).percentage_time != null) {
                if (!dataModels.get(position).percentage_time.equals("", ignoreCase = true)) {
                    timber.log.Timber.d("dataModelArrayList getPercentage_time if " + dataModels.get(position).percentage_time)
                    contactsViewHolder.text_percentage.text = "" + dataModels.get(position).percentage_time
                    contactsViewHolder.text_percentage.visibility = View.VISIBLE
                    contactsViewHolder.text_no_data.visibility = View.GONE
                   contactsViewHolder.lnrPercentage.visibility = View.VISIBLE
                } else {
                    timber.log.Timber.d("dataModelArrayList getPercentage_time else " + dataModels.get(position).percentage_time)
                    contactsViewHolder.text_percentage.visibility = View.GONE
                    contactsViewHolder.lnrPercentage.visibility = View.GONE
                    contactsViewHolder.text_no_data.visibility = View.VISIBLE

                }
            }else{
                contactsViewHolder.text_percentage.visibility = View.GONE
                contactsViewHolder.lnrPercentage.visibility = View.GONE
                  contactsViewHolder.text_no_data.visibility = View.VISIBLE
            }

       

            // Day counts arrive as strings. "0" becomes the today string, and any other value n
            // becomes n, then "d ", then the ago string, so "3" reads as 3d followed by the ago
            // text. created is always shown, while contacted and lastUsed below hide their text
            // and icon when null or empty.
            if (dataModels.get(position).created == "0") {
                contactsViewHolder.text_created_date.setText(context!!.getString(R.string.today))
            }else{
                contactsViewHolder.text_created_date.setText("" + dataModels.get(position).created + "d " + context!!.getString(R.string.ago))
            }
            val contacted = dataModels.get(position).contacted
            if (contacted != null) {
                if (contacted.length > 0) {
                    if (contacted == "0") {
                        contactsViewHolder.text_contact_date.setText(context!!.getString(R.string.today))
                    } else {
                        contactsViewHolder.text_contact_date.setText(contacted.toString() + "d " + context!!.getString(R.string.ago))
                    }
                    contactsViewHolder.text_contact_date.visibility = View.VISIBLE
                    contactsViewHolder.icon_contacted.visibility = View.VISIBLE
                } else {
                    contactsViewHolder.text_contact_date.visibility = View.GONE
                    contactsViewHolder.icon_contacted.visibility = View.GONE
                }
            } else {
                contactsViewHolder.text_contact_date.visibility = View.GONE
                contactsViewHolder.icon_contacted.visibility = View.GONE
            }

            // lastUsed follows the same rules as contacted: "0" shows today, other values show
            // days ago, and null or empty hides the text and icon.
            val lastUsed = dataModels.get(position).lastUsed
            if (lastUsed != null) {
                if (lastUsed.length > 0) {

                    if (lastUsed == "0") {
                        contactsViewHolder.text_used_date.setText(context!!.getString(R.string.today))
                    } else {
                        contactsViewHolder.text_used_date.setText(lastUsed.toString() + "d " + context!!.getString(R.string.ago))
                    }
                    contactsViewHolder.text_used_date.visibility = View.VISIBLE
                    contactsViewHolder.icon_used.visibility = View.VISIBLE
                } else {
                    contactsViewHolder.text_used_date.visibility = View.GONE
                    contactsViewHolder.icon_used.visibility = View.GONE
                }
            } else {
                contactsViewHolder.text_used_date.visibility = View.GONE
                contactsViewHolder.icon_used.visibility = View.GONE
            }



            // Each click handler captures the position this row was bound at and passes it with a
            // tag: an empty string for the actions button, "contact" for the contact button and
            // "open_detail_view" for the card. Handlers are set again on every bind, replacing the
            // earlier ones, and a null listener makes a click only print the trace.
            contactsViewHolder.btn_actions.setOnClickListener {
                try {
                    listener!!.onItemSelected("",position)
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }

            contactsViewHolder.btn_contacts.setOnClickListener {
                try {
                    listener!!.onItemSelected("contact",position)
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }

            contactsViewHolder.cardview1.setOnClickListener {
                try {
                    listener!!.onItemSelected("open_detail_view",position)
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }

            // Set on every bind so a recycled holder always follows the current showActions value.
            // Hiding the button leaves its click handler in place.
            if (showActions){
                contactsViewHolder.btn_actions.visibility = View.VISIBLE
            }else{
                contactsViewHolder.btn_actions.visibility = View.GONE
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Stores the parent's context on every call, which binding later reads through context. The
     * row is inflated with attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ContactsViewHolder {
        context = viewGroup.context
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.beat_plan_contacts_row,
            viewGroup,
            false
        )

        return ContactsViewHolder(view)
    }

    inner class ContactsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.text_name_letter)
         lateinit var text_name_letter : TextView
        @BindView(R.id.cardview1)
         lateinit var cardview1 : CardView
        @BindView(R.id.text_name)
         lateinit var text_name : TextView
        @BindView(R.id.text_stage)
         lateinit var text_stage : TextView
        @BindView(R.id.text_store_name)
         lateinit var text_store_name : TextView
        @BindView(R.id.text_percentage)
         lateinit var text_percentage : TextView
        @BindView(R.id.lnrPercentage)
         lateinit var lnrPercentage : LinearLayout
        @BindView(R.id.text_created_date)
         lateinit var text_created_date : TextView
        @BindView(R.id.text_contact_date)
         lateinit var text_contact_date : TextView
        @BindView(R.id.text_used_date)
         lateinit var text_used_date : TextView
        @BindView(R.id.btn_contacts)
         lateinit var btn_contacts : Button
        @BindView(R.id.btn_actions)
         lateinit var btn_actions : Button
        @BindView(R.id.text_distance)
         lateinit var text_distance : TextView
        @BindView(R.id.icon_created)
         lateinit var icon_created : MaterialIconView
        @BindView(R.id.icon_business)
         lateinit var icon_business : MaterialIconView
        @BindView(R.id.icon_used)
         lateinit var icon_used : MaterialIconView
        @BindView(R.id.icon_contacted)
         lateinit var icon_contacted : MaterialIconView
        @BindView(R.id.ic_map_marker)
         lateinit var ic_map_marker : ImageView
        @BindView(R.id.text_no_data)
         lateinit var text_no_data : TextView
        @BindView(R.id.imgRoutePlanDate)
         lateinit var imgRoutePlanDate : ImageView
        @BindView(R.id.txtRoutePlanDate)
         lateinit var txtRoutePlanDate : TextView
        @BindView(R.id.lnrDistance)
         lateinit var lnrDistance : LinearLayout
        @BindView(R.id.lnrRoutePlanDate)
         lateinit var lnrRoutePlanDate : LinearLayout
        /**
         * Shown and hidden together with lnrDistance and lnrRoutePlanDate by the date/distance
         * section of binding.
         */
        @BindView(R.id.flip_layout)
         lateinit var flip_layout : FlipView

        init {
            ButterKnife.bind(this, itemView)
        }
    }

}
