/*
 * Shows a customer's linked collections as a list of cards, one per name in tabs, each card
 * previewing up to two items of that collection inside its linear_container. Callers push state in
 * through updateData (tab names, customer, theme colours) and the customerDetailData setter
 * (meetings, tasks, reminders, orders, calls and SMS lists), and each of these rebinds every row.
 * onBindViewHolder matches the tab name case-insensitively to choose a branch, rebuilds the
 * preview rows and wires tab, card and favourite clicks to the CollectionCallback. Favourite marks
 * come from tab names saved in PrefsDataManager. If a card is bound before themeColour, customer
 * or customerDetailData is set, binding hits a caught exception and leaves that card partly
 * filled.
 */
package competent.groove.feetport.ui.collection.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.LinkingCollectionSettings
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.collection.callback.CollectionCallback
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.IconSet
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import com.mikepenz.iconics.IconicsDrawable

import java.text.NumberFormat
import java.util.Locale

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

/**
 * context inflates preview rows and resolves strings and colours. prefsManager supplies the
 * collection name for the stage lookup and the saved favourite tab names. contactsPresenter
 * decides whether empty tabs offer a create action. listener receives every click from a card.
 */
class LinkedCollectionsAdapter(val context: Context, val prefsManager: PrefsDataManager, private val dataManager: DataManager, dataList: ArrayList<LinkingCollectionSettings>, private val contactsPresenter : ContactsPresenter, val listener: CollectionCallback) : RecyclerView.Adapter<LinkedCollectionsAdapter.RowViewHolder>() {

    /**
     * Tab names in display order; a null list gives zero rows. Only updateData replaces it. Click
     * handlers index it at click time with the position captured during binding, so they see the
     * list as it is at that moment.
     */
    var tabs: ArrayList<String>? = null
        private set


    /**
     * Supplies primaryDarkColorInt for labels and icons, plus the colour parsing helpers. Nearly
     * every branch dereferences it with !!, so updateData must set it before rows are bound.
     */
    private var themeColour: ModifyThemeColour? = null
    /**
     * The customer whose stage and contact fields fill the Stage and Info tabs; only updateData
     * sets it.
     */
    private var customer: BeatPlanItem? = null
    /**
     * Shows or hides the favourite marker on every card. The setter rebinds all rows so the change
     * appears at once.
     */
    var showIcon : Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Holds the per-customer lists previewed by the Meetings, Tasks, Reminders, Orders, Calls and
     * SMS tabs. Those branches dereference it with !!, so while it is null their cards show only
     * the name and the label. Assigning it rebinds all rows.
     */
    var customerDetailData: CustomerDetailData? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Inflates the row against the parent without attaching it, so the RecyclerView can add it
     * later with the parent's layout params. The holder caches no child views, and binding looks
     * each one up by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RowViewHolder {
        return RowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_linked_collections_row, parent, false))
    }


    /**
     * Replaces tabs, customer and theme together, then rebinds every row. The row count follows
     * the new tabs list.
     */
    fun updateData(customer: BeatPlanItem?, themeColour: ModifyThemeColour?, dataList: ArrayList<LinkingCollectionSettings>, tabs: ArrayList<String>?) {
        try {
            this.tabs = tabs
            this.customer = customer
            this.themeColour = themeColour
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a tinted font icon. The short name gets an ic_ prefix before the IconName lookup, so
     * "person" resolves as ic_person. The typeface comes from IconSet for this context.
     */
    fun createIcon(name: String, color: Int): Drawable {
        val drawable = IconicsDrawable(context)
        drawable.icon(IconSet.IconName.valueOf("ic_" + name))
        drawable.typeface(IconSet().getTypeface(context))
        drawable.color(color)
        return drawable
    }

    /**
     * Zero until updateData supplies a non-null tabs list.
     */
    override fun getItemCount(): Int {
        return tabs?.size ?: 0
    }


    /**
     * Rebuilds the card from scratch, because a recycled holder still carries the preview rows,
     * label, colour and listeners of the position it showed before. Three nested try blocks limit
     * failures. An error inside a branch skips the rest of that branch, but the card click and
     * favourite marker are still wired. An error at the top or in the favourite section ends
     * binding for the card. Inner for loops reuse the name i, and click lambdas written after
     * those loops capture the adapter position.
     */
    @SuppressLint("SetTextI18n", "InflateParams", "CutPasteId")
    override fun onBindViewHolder(holder: RowViewHolder, i: Int) {


        try {
            // The name is written first, so the card click handler, which reads this text back,
            // has the current tab name even if a later step fails.
            holder.itemView.findViewById<RobotoBoldTextView>(R.id.txt_collection_name).text =
                "" + tabs!!.get(i)
            // Default label colour for every branch. The empty-list branches below replace it with
            // a fixed green.
            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(themeColour!!.primaryDarkColorInt)
            try {
                // Branches are chosen by a case-insensitive match on the tab name. Any name not
                // listed falls to the generic collection branch at the end.
                if (tabs!!.get(i).equals("Stage", ignoreCase = true)) {
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.change_stage_cap)
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(themeColour!!.primaryDarkColorInt)
                    try {
                        // Clears preview rows left by whatever tab this recycled holder showed
                        // before. Without this, rows would pile up across bindings.
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).removeAllViews()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    var currentBranchStage = customer!!.branchId.toString() + "_" + customer!!.stageId
                    // Inflated with no parent, so the root's XML layout params are not applied;
                    // addView later gives it the container's default params.
                    val view = inflater.inflate(R.layout.layout_360_stage, null)
                    val recyclerView: RecyclerView = view.findViewById(R.id.rcyStageProgress)

                    // Stage definitions come from the form metadata stored under the current
                    // collection name. If the metadata is missing or has no states, the stage view
                    // is still added, but its list gets no adapter.
                    val formMaster: FormsMetaData? =
                        dataManager.getFormsMetaByKey(prefsManager.getCollectionName())
                    if (formMaster != null) {
                        // Only the first form_settings entry is read. An empty settings list
                        // throws here and aborts the branch through the surrounding catch.
                        val colStates = formMaster.form_settings[0].general.col_states
                        if (colStates != null && colStates.isNotEmpty()) {
                            // -1 means the customer's stage is not among the states. The colour
                            // then stays the theme's dark primary.
                            var currentIndex = -1;
                            var currentColor = themeColour!!.primaryDarkColorInt;
                            // Highlight the customer's current stage with its own colour
                            for (i in 0..colStates.size - 1) {
                                timber.log.Timber.d("Data Model Stage : ${customer!!.stageName}")
                                // The first label equal to stageName, ignoring case, wins.
                                // Example: labels New, Qualified, Won with stageName "qualified"
                                // give currentIndex 1 and the colour parsed from stageColor.
                                // stageColor must be non-null once a match is found.
                                if (colStates[i].label.equals(customer!!.stageName, true)) {
                                    timber.log.Timber.d("Match stage : ${i}")
                                    currentIndex = i;
                                    currentColor =
                                        themeColour!!.parseColorSafe(customer!!.stageColor!!);
                                    break;
                                }
                            }

                            // The states, the matched index and its colour go to
                            // StageProgressAdapter as they are. When nothing matched, -1 is passed
                            // through.
                            val adapter = StageProgressAdapter(context, colStates, currentIndex, currentColor)
                            recyclerView.adapter = adapter
                        }
                    }

                  holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)
                    // Reports this tab's name to the listener. Every branch that shows data wires
                    // the tab this way.
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                        listener.onCollectionSelected(tabs!![i])
                    }
                } else if (tabs!!.get(i).equals("Info", ignoreCase = true)) {
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.view_info_cap)
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(themeColour!!.primaryDarkColorInt)
                    try {
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).removeAllViews()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // Each customer field gets its own row only when it is non-empty, in this
                    // fixed order: contact name, address, phone, additional info, status. An
                    // exception here stops the remaining rows, but the tab click below is still
                    // wired.
                    try {
                        if (customer!!.contactName.isNotEmpty()) {
                            var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            // Every Info row tints its icon with the theme's dark primary colour;
                            // only the icon name changes between the five rows.
                            view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(createIcon("person", themeColour!!.primaryDarkColorInt))
                            view.findViewById<TextView>(R.id.text_title).text = "" + customer!!.contactName
                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)
                        }
                        if (customer!!.address.isNotEmpty()) {
                            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(createIcon("location_on", themeColour!!.primaryDarkColorInt))
                            view.findViewById<TextView>(R.id.text_title).text = "" + customer!!.address
                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)
                        }
                        if (customer!!.phone.isNotEmpty()) {
                            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(createIcon("call", themeColour!!.primaryDarkColorInt))
                            view.findViewById<TextView>(R.id.text_title).setText(customer!!.phone)
                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)
                        }
                        if (customer!!.additionalInfo.isNotEmpty()) {
                            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            view.findViewById<TextView>(R.id.text_title).setText(customer!!.additionalInfo)
                            view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(createIcon("add_circle_outline", themeColour!!.primaryDarkColorInt))
                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)
                        }
                        if (customer!!.status.isNotEmpty()) {
                            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            view.findViewById<TextView>(R.id.text_title).setText(customer!!.status)
                            view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(createIcon("circle", themeColour!!.primaryDarkColorInt))
                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                        listener.onCollectionSelected(tabs!![i])

                    }

                } else if (tabs!!.get(i).equals("Meetings", ignoreCase = true)) {
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.view_meetings_cap)
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(themeColour!!.primaryDarkColorInt)
                    try {
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).removeAllViews()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    var currentBranchStage = customer!!.branchId.toString() + "_" + customer!!.stageId
                    // With no meetings, one placeholder row shows the no-meetings text with icon
                    // and title hidden. The tab then becomes a create action if the presenter
                    // allows it.
                    if (customerDetailData!!.meetings.isEmpty()) {
                        val view = inflater.inflate(R.layout.customer_card_360_row, null)
                        view.findViewById<ImageView>(R.id.ic_icon).visibility = View.GONE
                        view.findViewById<TextView>(R.id.text_title).visibility = View.GONE
                        view.findViewById<TextView>(R.id.txtNoData).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txtNoData).setText(R.string.no_neetings_scheduled)
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)

                        // The label changes to the create text only when creating meetings is
                        // permitted. Otherwise the whole tab is hidden, and the empty card offers
                        // only the card click.
                        if(contactsPresenter.canCreateMeeting()){
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.create_cap)
                        }else{
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.GONE
                        }
                        // In the empty state, green replaces the theme colour set above, whether
                        // or not the tab is visible.
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(context.getResources().getColor(R.color.search_green_btn))
                        // The empty state reports through onCollectionRemoved, not
                        // onCollectionSelected, with the same tab name.
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionRemoved(tabs!![i])

                        }
                    } else {
                        // Show at most two entries per tab
                        var listSize = if (customerDetailData!!.meetings.size < 2) {
                            customerDetailData!!.meetings.size
                        } else {
                            2
                        }
                        // listSize is the smaller of the list size and 2. Five meetings give two
                        // rows; one meeting gives one.
                        for (i in 0 until listSize) {

                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(createIcon("event", themeColour!!.primaryDarkColorInt))
                            // The title is the meeting date passed through
                            // DateUtils.formatIsoAsDateTime12h.
                            view.findViewById<TextView>(R.id.text_title).text = DateUtils.formatIsoAsDateTime12h(customerDetailData!!.meetings[i].meetingDate)
                            view.findViewById<TextView>(R.id.text_sub_title).visibility = View.VISIBLE
                            // When onlineMeetType is empty, the subtitle shows locationDetail's
                            // address, and locationDetail must be non-null or the branch aborts.
                            // Otherwise the subtitle shows the onlineMeetType value itself.
                            if (customerDetailData!!.meetings[i].onlineMeetType == "") {
                                view.findViewById<TextView>(R.id.text_sub_title).text = customerDetailData!!.meetings[i].locationDetail!!.address

                            } else {
                                view.findViewById<TextView>(R.id.text_sub_title).text = customerDetailData!!.meetings[i].onlineMeetType

                            }
                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)

                        }
                        // Made visible again because an earlier empty-state binding of this
                        // recycled holder may have hidden the tab.
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionSelected(tabs!![i])

                        }
                    }

                } else if (tabs!!.get(i).equals("Tasks", ignoreCase = true)) {
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.view_tasks_cap)
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(themeColour!!.primaryDarkColorInt)
                    try {
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).removeAllViews()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // Same empty-state pattern as meetings: placeholder row, green tab,
                    // onCollectionRemoved. Here canCreateTask decides between the create label and
                    // a hidden tab.
                    if (customerDetailData!!.tasks.isEmpty()) {
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = inflater.inflate(R.layout.customer_card_360_row, null)
                        view.findViewById<ImageView>(R.id.ic_icon).visibility = View.GONE
                        view.findViewById<TextView>(R.id.text_title).visibility = View.GONE
                        view.findViewById<TextView>(R.id.txtNoData).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txtNoData).setText(R.string.no_taks_available)
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)

                        if(contactsPresenter.canCreateTask()){
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.create_cap)
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.VISIBLE

                        }else{
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.GONE
                        }
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(context.getResources().getColor(R.color.search_green_btn))
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionRemoved(tabs!![i])

                        }
                    } else {
                        var listSize = if (customerDetailData!!.tasks.size < 2) {
                            customerDetailData!!.tasks.size
                        } else {
                            2
                        }

                        // Shown before the rows are built, because an empty-state binding of this
                        // holder may have hidden it.
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.VISIBLE
                        for (i in 0 until listSize) {

                            val inflater =
                                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(
                                createIcon(
                                    "directions_run",
                                    themeColour!!.primaryDarkColorInt
                                )
                            )

                            view.findViewById<TextView>(R.id.text_sub_title).visibility =
                                View.VISIBLE

                            // Title and subtitle depend on the number of assignees. None gives a
                            // numbered task title. One or two are joined into the title. More than
                            // two are split between title and subtitle.
                            if(customerDetailData!!.tasks[i].assignees.isNotEmpty()){
                                var sTitle = ""
                                if(customerDetailData!!.tasks[i].assignees.size > 2){
                                    // First two assignees go to the title, the rest to the subtitle
                                    var count = 0
                                    // Names are joined with " • ". After the first kept name,
                                    // empty names are skipped. An empty first name leaves
                                    // sAssignee empty, so the next name starts the string.
                                    var sAssignee = ""

                                    for (date in 0..customerDetailData!!.tasks[i].assignees.size - 1) {
                                        if (sAssignee.isEmpty()) {
                                            sAssignee =
                                                customerDetailData!!.tasks[i].assignees[date].name
                                        } else {
                                            if (customerDetailData!!.tasks[i].assignees[date].name
                                                    .isNotEmpty()
                                            ) {
                                                sAssignee =
                                                    customerDetailData!!.tasks[i].assignees[date].name
                                                        .let {
                                                            sAssignee +
                                                                    " " + "•" + " " + it
                                                        }
                                            }
                                        }
                                        // count rises on every index, whether the name was kept or
                                        // skipped, so exactly indices 0 and 1 are examined before
                                        // the break. Example: A, B, C, D give the title "A • B".
                                        count++
                                        if (count > 1) {
                                            break
                                        }

                                    }
                                    sTitle = sAssignee
                                    sAssignee = ""

                                    // Starts at index 2, so no name appears on both lines. With A,
                                    // B, C, D the subtitle is "C • D", using the same joining and
                                    // skipping rules.
                                    for (date in 2..customerDetailData!!.tasks[i].assignees.size - 1) {
                                        if (sAssignee.isEmpty()) {
                                            sAssignee = customerDetailData!!.tasks[i].assignees[date].name
                                        } else {
                                            if (customerDetailData!!.tasks[i].assignees[date].name
                                                    .isNotEmpty()
                                            ) {
                                                sAssignee =
                                                    customerDetailData!!.tasks[i].assignees[date].name
                                                        .let {
                                                            sAssignee +
                                                                    " " + "•" + " " + it
                                                        }
                                            }
                                        }
                                    }

                                    view.findViewById<TextView>(R.id.text_title).text =
                                        sTitle
                                    view.findViewById<TextView>(R.id.text_sub_title).text =
                                        sAssignee
                                } else{
                                    // Reached with one or two assignees. All of them are joined
                                    // into the title and the subtitle line is hidden. count is at
                                    // least 0 here because the list is known to be non-empty.
                                    var sAssignee = ""
                                    // Example: two assignees A and B give count 1, the loop covers
                                    // 0..1 and the title reads "A • B".
                                    var count =
                                        customerDetailData!!.tasks[i].assignees.size - 1
                                    if (count >= 0) {
                                        for (date in 0..count) {
                                            if (sAssignee.isEmpty()) {
                                                sAssignee =
                                                    customerDetailData!!.tasks[i].assignees[date].name
                                            } else {
                                                if (customerDetailData!!.tasks[i].assignees[date].name
                                                        .isNotEmpty()
                                                ) {
                                                    sAssignee =
                                                        customerDetailData!!.tasks[i].assignees[date].name
                                                            .let {
                                                                sAssignee +
                                                                        " " + "•" + " " + it
                                                            }
                                                }
                                            }

                                        }
                                    }
                                    view.findViewById<TextView>(R.id.text_title).text =
                                        sAssignee
                                    view.findViewById<TextView>(R.id.text_sub_title).visibility = View.GONE

                                }
                            } else{
                                // With no assignees, the title is the localised new-task text plus
                                // " #" and taskNumber, and the subtitle is hidden.
                                view.findViewById<TextView>(R.id.text_title).text =
                                    ""+context.getString(R.string.new_task) +" #"+ customerDetailData!!.tasks[i].taskNumber
                                view.findViewById<TextView>(R.id.text_sub_title).visibility =
                                    View.GONE

                            }
                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)
                        }
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionSelected(tabs!![i])

                        }
                    }
                } else if (tabs!!.get(i).equals("Reminders", ignoreCase = true)) {
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.view_reminders_cap)
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(themeColour!!.primaryDarkColorInt)
                    try {
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).removeAllViews()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // Same empty-state pattern as meetings and tasks, gated by canCreateReminder.
                    if (customerDetailData!!.reminders.isEmpty()) {
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = inflater.inflate(R.layout.customer_card_360_row, null)
                        view.findViewById<ImageView>(R.id.ic_icon).visibility = View.GONE
                        view.findViewById<TextView>(R.id.text_title).visibility = View.GONE
                        view.findViewById<TextView>(R.id.txtNoData).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txtNoData).setText(R.string.no_reminders_available)
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)

                        if(contactsPresenter.canCreateReminder()){
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.create_cap)

                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.VISIBLE
                        }
                        else{
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.GONE
                        }

                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(context.getResources().getColor(R.color.search_green_btn))
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionRemoved(tabs!![i])
                        }
                    } else {


                        var listSize = if (customerDetailData!!.reminders.size < 2) {
                            customerDetailData!!.reminders.size
                        } else {
                            2
                        }
                        // Set visible before the rows for the same reason as in the other lists: a
                        // recycled empty-state binding may have hidden it.
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.VISIBLE
                        for (i in 0 until listSize) {
                            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(createIcon("event", themeColour!!.primaryDarkColorInt))
                            view.findViewById<TextView>(R.id.text_sub_title).visibility = View.VISIBLE
                            // The title combines two separately formatted fields. date is rendered
                            // as day, short month and two-digit year; time is rendered on a
                            // 12-hour clock with an AM/PM marker. Both are read from ISO
                            // timestamps with milliseconds and a literal Z, and a comma joins
                            // them.
                            view.findViewById<TextView>(R.id.text_title).text = DateUtils.changeDateFormat(
                                customerDetailData!!.reminders[i].date,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "dd MMM yy"
                            )+", "+DateUtils.changeDateFormat(
                                customerDetailData!!.reminders[i].time,
                                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                "h:mm a"
                            )
                            // The reminder's own title goes on the subtitle line.
                            view.findViewById<TextView>(R.id.text_sub_title).text =  customerDetailData!!.reminders[i].title
                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)

                        }
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionSelected(tabs!![i])

                        }
                    }
                } else if (tabs!!.get(i).equals("Chats", ignoreCase = true)) {
                    // Chats has no preview data. It always adds one placeholder row with icon and
                    // title hidden and blank no-data text, and the tab opens the collection.
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.view_chats_cap)
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(themeColour!!.primaryDarkColorInt)
                    try {
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).removeAllViews()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view = inflater.inflate(R.layout.customer_card_360_row, null)
                    view.findViewById<ImageView>(R.id.ic_icon).visibility = View.GONE
                    view.findViewById<TextView>(R.id.text_title).visibility = View.GONE
                    view.findViewById<TextView>(R.id.txtNoData).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.txtNoData).setText("")
                    holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                        listener.onCollectionSelected(tabs!![i])
                    }

                } else if (tabs!!.get(i).equals("Orders", ignoreCase = true)) {
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.view_orders_cap)
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(themeColour!!.primaryDarkColorInt)
                    try {
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).removeAllViews()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // Empty orders use the same placeholder and the same create-or-hide tab logic
                    // as the other lists. The permission checked is canCreateTask.
                    if (customerDetailData!!.orders.isEmpty()) {
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = inflater.inflate(R.layout.customer_card_360_row, null)
                        view.findViewById<ImageView>(R.id.ic_icon).visibility = View.GONE
                        view.findViewById<TextView>(R.id.text_title).visibility = View.GONE
                        view.findViewById<TextView>(R.id.txtNoData).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txtNoData).setText(R.string.no_orders_available)
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)

                        if(contactsPresenter.canCreateTask()){
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.create_cap)
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.VISIBLE
                        }else{
                            holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.GONE
                        }
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(context.getResources().getColor(R.color.search_green_btn))
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionRemoved(tabs!![i])

                        }

                    } else {
                        var listSize = if (customerDetailData!!.orders.size < 2) {
                            customerDetailData!!.orders.size
                        } else {
                            2
                        }
                        // Shown explicitly, since this holder may last have been bound in an empty
                        // state with the tab hidden.
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.VISIBLE
                        for (i in 0 until listSize) {
                            val inflater =
                                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(
                                createIcon(
                                    "shopping_cart",
                                    themeColour!!.primaryDarkColorInt
                                )
                            )
                            // The title is "Order #" and taskId, then the currency text directly
                            // followed by totalAmount grouped for the device locale; for example
                            // 12345.5 under an English locale prints as 12,345.5. Order rows set
                            // no subtitle.
                            view.findViewById<TextView>(R.id.text_title).text =
                                "Order #" + customerDetailData!!.orders[i].taskId.toString() + " • " + customerDetailData!!.orders[i].currency + NumberFormat.getNumberInstance(
                                    Locale.getDefault()
                                ).format(customerDetailData!!.orders[i].totalAmount)

                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)


                        }

                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionSelected(tabs!![i])

                        }
                    }
                } else if (tabs!!.get(i).equals("Calls", ignoreCase = true)) {
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.view_calls_cap)
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(themeColour!!.primaryDarkColorInt)
                    try {
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).removeAllViews()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // Unlike the other lists, an empty call list always shows the create label,
                    // with no permission check, and reports through onCollectionRemoved.
                    if (customerDetailData!!.calls.isEmpty()) {
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = inflater.inflate(R.layout.customer_card_360_row, null)
                        view.findViewById<ImageView>(R.id.ic_icon).visibility = View.GONE
                        view.findViewById<TextView>(R.id.text_title).visibility = View.GONE
                        view.findViewById<TextView>(R.id.txtNoData).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txtNoData).setText(R.string.no_call_available)
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)

                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.create_cap)
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(context.getResources().getColor(R.color.search_green_btn))
                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionRemoved(tabs!![i])
                        }
                    } else {
                        var listSize = if (customerDetailData!!.calls.size < 2) {
                            customerDetailData!!.calls.size
                        } else {
                            2
                        }
                        for (i in 0 until listSize) {
                            val inflater =
                                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            // The subtitle is cleared and shown before the branches below fill it,
                            // so every call row keeps a subtitle line.
                            view.findViewById<TextView>(R.id.text_title).setText(customerDetailData!!.calls[i].contactName)
                            view.findViewById<TextView>(R.id.text_sub_title).setText("")
                            view.findViewById<TextView>(R.id.text_sub_title).visibility = View.VISIBLE
                            // A call with a non-zero duration was connected
                            if (!customerDetailData!!.calls[i].duration
                                    .isEmpty() && !customerDetailData!!.calls[i].duration
                                    .equals("0", ignoreCase = true)
                            ) {
                                // Among connected calls, only a callType of incoming, in any case,
                                // gets phone_callback in the theme colour. Every other type gets
                                // call_made in a fixed colour.
                                if (customerDetailData!!.calls[i].callType
                                        .equals("incoming", ignoreCase = true)
                                ) {
                                    view.findViewById<ImageView>(R.id.ic_icon)
                                        .setImageDrawable(
                                            createIcon(
                                                "phone_callback",
                                                themeColour!!.primaryDarkColorInt
                                            )
                                        )
                                    // Subtitle: the formatted duration, then the display date of
                                    // dateTime. parseServerDate must return non-null, or the
                                    // branch aborts for this card.
                                    view.findViewById<TextView>(R.id.text_sub_title).setText(
                                        DateUtils.formatCallDuration(customerDetailData!!.calls[i].duration)
                                            + " • " + DateUtils.getDisplayDate(
                                            DateUtils.parseServerDate(
                                                customerDetailData!!.calls[i].dateTime
                                            )!!
                                        )
                                    )
                                } else {
                                    view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(
                                        createIcon(
                                            "call_made",
                                            themeColour!!.parseColorOrDefault("#6AA88B")
                                        )
                                    )
                                    view.findViewById<TextView>(R.id.text_sub_title).setText(
                                        DateUtils.formatCallDuration(customerDetailData!!.calls[i].duration)
                                            + " • " + DateUtils.getDisplayDate(
                                            DateUtils.parseServerDate(
                                                customerDetailData!!.calls[i].dateTime
                                            )!!
                                        )
                                    )
                                }
                            } else {
                                // Unconnected calls split on callStatus. "Not connected", ignoring
                                // case, gets phone_disabled; anything else is shown as missed with
                                // phone_missed. Example: duration "0" with status "Busy" lands
                                // here as missed.
                                if (customerDetailData!!.calls[i].callStatus
                                        .equals("Not connected", ignoreCase = true)
                                ) {
                                    view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(
                                        createIcon(
                                            "phone_disabled",
                                            themeColour!!.parseColorOrDefault("#4B4B4B")
                                        )
                                    )
                                    // Instead of a duration, the subtitle starts with the call
                                    // time on a 12-hour clock, followed by the display date.
                                    view.findViewById<TextView>(R.id.text_sub_title).setText(
                                        DateUtils.convertDateTimeFormat(
                                            customerDetailData!!.calls[i].dateTime,
                                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                            "h:mm a"
                                        ) + " • " + DateUtils.getDisplayDate(
                                            DateUtils.parseServerDate(customerDetailData!!.calls[i].dateTime)!!
                                        )
                                    )
                                } else {
                                    view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(
                                        createIcon(
                                            "phone_missed",
                                            themeColour!!.parseColorOrDefault("#DE3838")
                                        )
                                    )
                                    view.findViewById<TextView>(R.id.text_sub_title).setText(
                                        DateUtils.convertDateTimeFormat(
                                            customerDetailData!!.calls[i].dateTime,
                                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                                            "h:mm a"
                                        ) + " • " + DateUtils.getDisplayDate(
                                            DateUtils.parseServerDate(customerDetailData!!.calls[i].dateTime)!!
                                        )
                                    )
                                }
                            }

                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)


                        }

                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionSelected(tabs!![i])

                        }
                    }
                } else if (tabs!!.get(i).equals("SMS", ignoreCase = true)) {
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.view_sms_cap)
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setTextColor(themeColour!!.primaryDarkColorInt)
                    try {
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).removeAllViews()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    // An empty SMS list shows a placeholder but keeps the view label and opens the
                    // collection. It offers no create option.
                    if (customerDetailData!!.smsList.isEmpty()) {
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val view = inflater.inflate(R.layout.customer_card_360_row, null)
                        view.findViewById<ImageView>(R.id.ic_icon).visibility = View.GONE
                        view.findViewById<TextView>(R.id.text_title).visibility = View.GONE
                        view.findViewById<TextView>(R.id.txtNoData).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.txtNoData).setText(R.string.no_sms_available)
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)


                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionSelected(tabs!![i])
                        }
                    } else {
                        var listSize = if (customerDetailData!!.smsList.size < 2) {
                            customerDetailData!!.smsList.size
                        } else {
                            2
                        }
                        for (i in 0 until listSize) {
                            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view = inflater.inflate(R.layout.customer_card_360_row, null)
                            // Each SMS row shows the contact name, then time and date built the
                            // same way as for unconnected calls, with a message icon.
                            view.findViewById<TextView>(R.id.text_title).setText(customerDetailData!!.smsList[i].contactName)
                            view.findViewById<TextView>(R.id.text_sub_title).setText("")
                            view.findViewById<TextView>(R.id.text_sub_title).visibility = View.VISIBLE
                            view.findViewById<ImageView>(R.id.ic_icon).setImageDrawable(createIcon("message", themeColour!!.primaryDarkColorInt))
                            view.findViewById<TextView>(R.id.text_sub_title).text = DateUtils.convertDateTimeFormat(customerDetailData!!.smsList[i].dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "h:mm a") + " • " + DateUtils.getDisplayDate(DateUtils.parseServerDate(customerDetailData!!.smsList[i].dateTime)!!)
                            holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)


                        }

                        holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                            listener.onCollectionSelected(tabs!![i])

                        }
                    }
                } else {
                    // Fallback for any other tab name: the generic view label, the theme colour
                    // set at the top of the method, and a single blank placeholder row.
                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setText(R.string.view_collection_cap)
                    try {
                        holder.itemView.findViewById<LinearLayout>(R.id.linear_container).removeAllViews()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view = inflater.inflate(R.layout.customer_card_360_row, null)
                    view.findViewById<ImageView>(R.id.ic_icon).visibility = View.GONE
                    view.findViewById<TextView>(R.id.text_title).visibility = View.GONE
                    view.findViewById<TextView>(R.id.txtNoData).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.txtNoData).setText("")
                    holder.itemView.findViewById<LinearLayout>(R.id.linear_container).addView(view)

                    holder.itemView.findViewById<TextView>(R.id.txt_collection_tab).setOnClickListener {
                        listener.onCollectionSelected(tabs!![i])

                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


            // The card click reads the name back from the bound text view instead of from tabs, so
            // it reports whatever name this holder currently shows.
            holder.itemView.findViewById<CardView>(R.id.card_collection).setOnClickListener {
                try {
                    // Prefixing "" turns the CharSequence into a String for the callback.
                    val name = "" + holder.itemView.findViewById<RobotoBoldTextView>(R.id.txt_collection_name).text
                    timber.log.Timber.d("onAction name  " + name)
                    listener.onCollectionSelected(name)

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Debug logging of this tab and of the four saved favourite values compared below.
            timber.log.Timber.d("fvrtTab label  " + tabs!!.get(i))
            timber.log.Timber.d("fvrtTab label fvrt " + prefsManager.getFvrtCustomerTab())
            timber.log.Timber.d("fvrtTab label first " + prefsManager.getFirstTab())
            timber.log.Timber.d("fvrtTab label second " + prefsManager.getSecondTab())
            timber.log.Timber.d("fvrtTab label third " + prefsManager.getThirdTab())

            try{
                // Marker visibility follows showIcon. The marked or unmarked state below is set
                // either way.
                if(showIcon){
                    holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).visibility = View.VISIBLE
                }
                else{
                    holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).visibility = View.GONE
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }

            // Mark the tab as selected when it is one of the saved favourite tabs
            if (tabs!!.get(i).equals(prefsManager.getFvrtCustomerTab(), ignoreCase = true)||
                tabs!!.get(i).equals(prefsManager.getFirstTab(), ignoreCase = true)||
                tabs!!.get(i).equals(prefsManager.getSecondTab(), ignoreCase = true)||
                tabs!!.get(i).equals(prefsManager.getThirdTab(), ignoreCase = true))
            {
                // The tab counts as marked when it matches any of the four saved values, ignoring
                // case. The tag stores a drawable id used only as a state flag: ic_fab means
                // marked and ic_account means unmarked. The click handler below reads it.
                holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).setColor(context.getResources().getColor(R.color.completedGreenPrimary))
                holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).setIcon(MaterialDrawableBuilder.IconValue.CHECK_CIRCLE)
                holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).tag = R.drawable.ic_fab
            } else {
                if(prefsManager.getFvrtCustomerTab().isEmpty() && tabs!!.get(i).equals(prefsManager.getFvrtCustomerTab(), ignoreCase = true))
                {
                    holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).setColor(context.getResources().getColor(R.color.completedGreenPrimary))
                    holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).setIcon(MaterialDrawableBuilder.IconValue.CHECK_CIRCLE)
                    holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).tag = R.drawable.ic_fab
                }
                else{
                    // Unmarked state: faded colour and an outline circle.
                    holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).setColor(context.getResources().getColor(R.color.colorBlackOpacity70))
                    holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).tag = R.drawable.ic_account
                    holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).setIcon(MaterialDrawableBuilder.IconValue.CIRCLE_OUTLINE)
                }

            }
            // A click acts only on an unmarked icon. It recolours the icon, sets the ic_fab tag,
            // saves this tab through setFavouriteTab and reports the result with the position.
            // Clicking a marked icon does nothing, so a tab cannot be unmarked here.
            holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).setOnClickListener {
                try {
                    if (holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).tag!=(R.drawable.ic_fab)) {
                        holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).setColor(context.getResources().getColor(R.color.completedGreenPrimary))
                        holder.itemView.findViewById<MaterialIconView>(R.id.img_favourite).tag = R.drawable.ic_fab
                        timber.log.Timber.d("fvrtTab  list  " + tabs)
                        timber.log.Timber.d("fvrtTab  list valueee " + tabs!!.get(i))
                        prefsManager.setFavouriteTab("" + tabs!!.get(i))
                        timber.log.Timber.d("fvrtTab  list getFvrtCustomerTab " + prefsManager.getFvrtCustomerTab())
                        // The name sent is read back from prefs after saving, rather than taken
                        // from tabs.
                        listener.onCollectionCountChanged("" + prefsManager.getFvrtCustomerTab(), i)
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds only the root view. As an inner class it keeps a reference to the adapter.
     */
    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
