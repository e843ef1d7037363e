/*
 * Builds and binds a sticky-header dashboard list in which each row is a form territory with its
 * task counts, grouped into sections by territory hierarchy. bindData must run first: it stores
 * the shared collaborators, rebuilds the sections list and notifies the adapter. The
 * SectioningAdapter callbacks then read sections to size and bind headers and rows. When the sync
 * model reports pending tasks or claims, section 0 becomes an upload row with a retry button, and
 * a territory matching the active code gets a highlighted section. Row clicks either go back
 * through the LastLocationView listener or save the chosen form in PrefsDataManager and open
 * TaskStageListActivity.
 */
package competent.groove.feetport.ui.dashboard.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.model.FormTerritories
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.LastLocationTrackingData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.dashboard.lastlocation.LastLocationView
import competent.groove.feetport.ui.dashboard.locationAnalysis.ShowLocationTrackingPointsActivity
import competent.groove.feetport.ui.dashboard.model.SyncDataModel
import competent.groove.feetport.ui.dashboard.model.TaskConutsModel
import competent.groove.feetport.ui.newTask.TaskStageListActivity
import competent.groove.feetport.ui.newTask.all.AllNewTaskFragment
import competent.groove.feetport.ui.newTask.me.MeFragment
import competent.groove.feetport.ui.newTask.team.TeamFragment
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.taptargets.CustomTapTarget
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import timber.log.Timber

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import net.steamcrafted.materialiconlib.MaterialIconView

import org.zakariya.stickyheaders.SectioningAdapter

/**
 * The location strip's strings and the tracking-points screen use context, while most other
 * resource lookups go through activity, which stays null until bindData runs. listener receives
 * the retry, refresh and assign requests and the location-info taps.
 */
class FormsListAdapter(
    val context: Context,
    val listener: LastLocationView
) :
    SectioningAdapter() {
    /**
     * This field and those below are filled by bindData. Binding before that makes the activity!!
     * and prefsDataManager!! calls throw, and the surrounding catch blocks then skip the rest of
     * that binding step.
     */
    var activity: Activity? = null
    var themeColour: ModifyThemeColour? = null
    var formsMetaDataMap: HashMap<String, FormsMetaData>? = null
    /**
     * Shared across rows: each item bind overwrites it with that row's form, so click handlers
     * reload it from formsMetaDataMap for their own row before they read it.
     */
    var currentForm: FormsMetaData? = null
    var tapTarget: CustomTapTarget? = null
    var prefsDataManager: PrefsDataManager? = null
    /**
     * Territory code whose row and section get the yellow active styling. It is compared ignoring
     * case, and null turns the highlight off.
     */
    private var activeCode: String? = ""
    /**
     * Upload backlog from the last bindData. A non-zero taskCount or claimCount turns section 0
     * into the upload row.
     */
    private var syncData: SyncDataModel? = null
    /**
     * The most recently bound header holder, kept so the delayed tap target can anchor on its
     * header text view.
     */
    var headerHolder: HeaderViewHolder? = null
    /**
     * Set true at the start of each bindData and cleared once the last location has been attached,
     * so only the first section to receive a territory gets it.
     */
    private var locationPending = false

    /**
     * Reads only the first entry of form_settings and returns true only for the exact lower-case
     * string "true", since ignoreCase is false. An empty settings list or a null general block
     * throws inside the try, and the result stays false.
     */
    fun isSelfAssign(formMetaData: FormsMetaData): Boolean {
        var self_assign = false
        try {
            if (formMetaData.form_settings[0].general.is_self_assign != null) {
                self_assign =
                    formMetaData.form_settings[0].general.is_self_assign.equals("true", false)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return self_assign
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    /**
     * SectioningAdapter asks for a ghost header for each section to hold the header's place in the
     * list. A bare full-width view is enough here, because the visible header comes from
     * onCreateHeaderViewHolder.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SectioningAdapter.GhostHeaderViewHolder(view)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): SectioningAdapter.HeaderViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.forms_single_header, parent, false)

        return HeaderViewHolder(v)
    }

    /**
     * In bindData, a section's territories and countsList always grow together, so either size
     * gives the row count.
     */
    override fun getNumberOfItemsInSection(section: Int): Int {
        return sections[section].territories.size
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_forms, parent, false)

        return ItemViewHolder(view)
    }

    /**
     * Holds the header views. text_active shows the syncing or active label on the right, while
     * text_single_header shows the hierarchy path or the subtitle.
     */
    inner class HeaderViewHolder(itemView: View?) : SectioningAdapter.HeaderViewHolder(itemView) {
        @BindView(R.id.text_sticky_header)
        lateinit var text_single_header: TextView
        @BindView(R.id.layout_header_text)
        lateinit var layout_header_text: LinearLayout

        @BindView(R.id.text_active)
        lateinit var text_active: TextView
        @BindView(R.id.lnr_header_layout)
        lateinit var lnr_header_layout: LinearLayout

        init {
            // ButterKnife.bind finds the matching _ViewBinding class for this holder and fills the
            // fields above. itemView must be non-null, or the !! throws.
            ButterKnife.bind(this, itemView!!)
        }

    }

    /**
     * One dashboard row: form title and name, logo, refresh, assign and retry controls, three
     * count columns, and the last-location strip that bind shows only on the first row of the
     * first section.
     */
    inner class ItemViewHolder(itemView: View?) :
        SectioningAdapter.ItemViewHolder(itemView) {
        @BindView(R.id.text_forms_title)
        lateinit var text_form_name: TextView
        @BindView(R.id.text_from_name)
        lateinit var text_activity_name: TextView
        @BindView(R.id.img_form_logo)
        lateinit var img_form_logo: ImageView
        @BindView(R.id.btn_refresh)
        lateinit var btn_refresh_task: MaterialIconView
        @BindView(R.id.btn_assign_me)
        lateinit var btn_assign_me: MaterialIconView
        @BindView(R.id.btn_refresh1)
        lateinit var btn_refresh1: Button
        @BindView(R.id.description)
        lateinit var linear_description_layout: LinearLayout

        @BindView(R.id.text_pending_counts)
        lateinit var pending_counts: TextView
        @BindView(R.id.text_scheduled_counts)
        lateinit var scheduled_counts: TextView

        @BindView(R.id.text_completed_counts)
        lateinit var completed_counts: TextView

        @BindView(R.id.lnr_wrapperLayout)
        lateinit var lnr_main_container: LinearLayout
        @BindView(R.id.ic_pending)
        lateinit var ic_pending: MaterialIconView

        @BindView(R.id.ic_scheduled)
        lateinit var ic_scheduled: MaterialIconView

        @BindView(R.id.ic_completed)
        lateinit var ic_completed: MaterialIconView
        @BindView(R.id.lnr_counts)
        lateinit var lnr_counts: LinearLayout
        @BindView(R.id.lnrLocationAnalysis)
        lateinit var lnrLocationAnalysis: LinearLayout
        @BindView(R.id.txtLocationTime)
        lateinit var txtLocationTime: TextView
        @BindView(R.id.imgLocationInfo)
        lateinit var imgLocationInfo: ImageView


        init {

            ButterKnife.bind(this, itemView!!)
        }

    }

    /**
     * territories and countsList are parallel, so index n of each describes the same row. title
     * and subtitle choose the header style in onBindHeaderViewHolder, and location is set on at
     * most one section per bindData.
     */
    inner class Section {
        var highlighted: Boolean = false
        var title: String? = null
        var subtitle: String? = null
        var territories: ArrayList<FormTerritories> = ArrayList()
        var countsList: ArrayList<TaskConutsModel> = ArrayList()
        var location: LastLocationTrackingData? = null
    }

    override fun doesSectionHaveHeader(section: Int): Boolean {
        return true
    }

    override fun doesSectionHaveFooter(section: Int): Boolean {
        return false
    }

    /**
     * Rebuilt as a whole by bindData. The bind callbacks index into it with the section and item
     * positions that SectioningAdapter passes.
     */
    val sections = ArrayList<Section>()

    /**
     * territories and countsList are read at the same index, so countsList needs at least as many
     * entries as territories. sync_data decides whether an extra upload row is inserted.
     * lastLocationTrackingData, when non-null, goes on the first section built.
     */
    fun bindData(
        tapTarget: CustomTapTarget?,
        themeColour: ModifyThemeColour?,
        prefsDataManager: PrefsDataManager?,
        territories: ArrayList<FormTerritories>,
        formsMetaDataMap: HashMap<String, FormsMetaData>?,
        countsList: ArrayList<TaskConutsModel>,
        activeCode: String?,
        activity: Activity,
        sync_data: SyncDataModel,
        lastLocationTrackingData: LastLocationTrackingData?
    ) {
        locationPending = true
        this.themeColour = themeColour
        this.formsMetaDataMap = formsMetaDataMap
        this.prefsDataManager = prefsDataManager
        this.tapTarget = tapTarget
        this.activeCode = activeCode
        syncData = sync_data
        this.activity = activity
        // Clearing before rebuilding drops all old sections; notifyAllSectionsDataSetChanged at
        // the end then tells the list to redraw from the new ones.
        sections.clear()
        Timber.d("sync_data  " + sync_data)
        Timber.d("adpater data sync_data counts " + sync_data.taskCount)
        // One row per territory, plus one for the upload row when tasks or claims are pending and
        // at least one territory exists. For example, 3 territories with taskCount 2 give 4 rows.
        var tot_counts = territories.size
        if ((sync_data.taskCount != 0 || sync_data.claimCount != 0) && territories.isNotEmpty())
            tot_counts++

        var currentSection: Section? = null
        if (tot_counts > 0) {
            var header_text: String? = ""
            var header_subtext: String? = ""
            var no_tasks_counter = 0
            // Maps row i to a territory index. Without pending sync the index is i; with it, rows
            // 0 and 1 both read territory 0 and each later row reads i minus 1. For 3 territories
            // the rows read 0, 0, 1, 2.
            for (i in 0..tot_counts - 1) {
                // With pending sync data the first two rows both use the first territory
                if (sync_data.taskCount == 0 && sync_data.claimCount == 0) {
                    no_tasks_counter = i
                } else if (i != 0 && i != 1) {
                    no_tasks_counter++
                } else {
                    no_tasks_counter = 0
                }
                // A territory without a hierarchy opens a new section only when the running header
                // text is non-empty; otherwise it joins the current section.
                if (territories[no_tasks_counter].hierarchy == null) {
                    if (!header_text.equals("", true)) {
                        if (currentSection != null)
                            sections.add(currentSection)
                        currentSection = Section()
                        var code = territories[no_tasks_counter].code
                        try {
                            // Row 0 with pending sync gets the syncing label. Any other row gets
                            // the active label if its code matches activeCode, and an empty title
                            // if it does not.
                            if ((sync_data.taskCount == 0 && sync_data.claimCount == 0) || i != 0) {
                                if (activeCode != null && code.equals(activeCode, true)) {
                                    header_text = activity.getResources().getString(R.string.text_active)
                                    header_subtext = ""

                                } else {
                                    header_text = ""
                                    header_subtext = ""
                                }
                            } else {

                                try {
                                    header_text = activity.getResources().getString(R.string.text_syncing)
                                    header_subtext = ""
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        currentSection.title = header_text
                        currentSection.subtitle = header_subtext

                    }
                    if (currentSection != null) {
                        currentSection.territories.add(territories[no_tasks_counter])
                        currentSection.countsList.add(countsList[no_tasks_counter])
                        if (lastLocationTrackingData != null && locationPending) {
                            currentSection.highlighted = true
                            currentSection.location = lastLocationTrackingData
                            locationPending = false
                        }
                    }
                } else {
                    // Consecutive territories whose hierarchy equals the running header text,
                    // ignoring case, share a section. The syncing and active labels replace that
                    // text, so row 1 after the upload row opens its own section for territory 0. A
                    // row that follows an active one also opens a new section, even when its
                    // hierarchy is the same.
                    if (!territories[no_tasks_counter].hierarchy.equals(header_text, true)) {
                        if (currentSection != null)
                            sections.add(currentSection)
                        currentSection = Section()
                        var code = territories[no_tasks_counter].code

                        try {
                            // Example: with activeCode "X12" and a territory coded "x12" under
                            // hierarchy "North>East", the title becomes the active label and the
                            // subtitle "North>East". A code that does not match gives the title
                            // "North>East" and an empty subtitle.
                            if ((sync_data.taskCount == 0 && sync_data.claimCount == 0) || i != 0) {
                                if (activeCode != null && code.equals(activeCode, true)) {
                                    header_text = activity.getResources().getString(R.string.text_active)
                                    header_subtext = territories[no_tasks_counter].hierarchy
                                } else {
                                    header_text = territories[no_tasks_counter].hierarchy
                                    header_subtext = ""
                                }
                            } else {
                                try {
                                    header_text = activity.getResources().getString(R.string.text_syncing)
                                    header_subtext = ""
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        currentSection.title = header_text
                        currentSection.subtitle = header_subtext

                    }
                    if (currentSection != null) {
                        currentSection.territories.add(territories[no_tasks_counter])
                        currentSection.countsList.add(countsList[no_tasks_counter])
                        if (lastLocationTrackingData != null && locationPending) {
                            currentSection.highlighted = true
                            currentSection.location = lastLocationTrackingData
                            locationPending = false
                        }
                    }

                }
            }
        }
        // Inside the loop a section is added only when the next one starts, so the last section
        // built is added here.
        if (currentSection != null)
            sections.add(currentSection)
        notifyAllSectionsDataSetChanged()

    }

    /**
     * Chooses one of three styles by comparing the stored title, ignoring case, with the localized
     * syncing and active strings. This works only because bindData set those labels from the same
     * resources.
     */
    override fun onBindHeaderViewHolder(holder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, itemIndex: Int) {
        try {
            var section = sections[sectionIndex]
            // Stored for scheduleDashboardTapTarget; each header bind replaces it.
            headerHolder = holder as HeaderViewHolder
            var header_text = section.title
            var header_subText = section.subtitle
            Timber.d("headertext" + header_text + " sectionindex  " + sectionIndex)
            // The syncing style applies only at section 0, where bindData puts the upload row. The
            // label goes into text_active and the main header text is blanked.
            if (header_text.equals(activity!!.getResources().getString(R.string.text_syncing), true) && sectionIndex == 0) {
                headerHolder!!.lnr_header_layout.setBackgroundColor(activity!!.getResources().getColor(R.color.colorYellowActive))
                headerHolder!!.text_active.visibility = View.VISIBLE
                headerHolder!!.text_single_header.text = ""
                headerHolder!!.text_single_header.setTextColor(
                    activity!!.getResources().getColor(
                        R.color.colorWhite
                    )
                )
                headerHolder!!.text_active.text = "" + header_text
                headerHolder!!.layout_header_text.setGravity(Gravity.RIGHT)

            } else if (header_text.equals(activity!!.getResources().getString(R.string.text_active), true)) {
                headerHolder!!.lnr_header_layout.setBackgroundColor(
                    activity!!.getResources().getColor(
                        R.color.colorYellowActive
                    )
                )
                headerHolder!!.text_active.visibility = View.VISIBLE
                headerHolder!!.text_single_header.text = "" + header_subText
                headerHolder!!.text_single_header.setTextColor(
                    activity!!.getResources().getColor(
                        R.color.colorDashboardDarkText
                    )
                )
                headerHolder!!.text_active.text = "" + header_text
                headerHolder!!.layout_header_text.setGravity(Gravity.RIGHT)
                try {
                    // The cast fails if text_active's background is not a GradientDrawable. The
                    // catch then leaves that background's color unchanged.
                    var gr = headerHolder!!.text_active.getBackground() as GradientDrawable
                    gr.setColor(activity!!.getResources().getColor(R.color.white));
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                headerHolder!!.layout_header_text.setGravity(Gravity.RIGHT)
                headerHolder!!.lnr_header_layout.setBackgroundColor(
                    activity!!.getResources().getColor(
                        R.color.colorGreyBg
                    )
                )
                try {
                    // Long hierarchy paths are cut to their first three segments, joined by the
                    // separator from MediaCounter.formatHuge. "A>B>C>D" shows A, B and C, and
                    // "A>B" shows A and B.
                    if (header_text!!.contains(">")) {
                        var mid = MediaCounter.formatHuge(">")
                        var header_text_visble: String = ""
                        var split_holder = header_text.split(">").toTypedArray()
                        if (split_holder.size > 2) {
                            var count_s = 0

                            // Appends parts 0 and 1, each followed by the separator, then part 2
                            // with none, and stops once count_s passes 2.
                            do {
                                if (count_s < 2) {
                                    header_text_visble += split_holder[count_s] + mid
                                } else if (count_s == 2) {
                                    header_text_visble += split_holder[count_s]
                                }
                                count_s++
                            } while (count_s <= 2)
                        } else if (split_holder.size == 2) {
                            header_text_visble =
                                split_holder[0] + mid + split_holder[1]
                        } else {
                            header_text_visble = ""
                        }
                        Timber.d("header_text if " + header_text_visble)
                        headerHolder!!.text_single_header.text = "" + header_text_visble
                    } else {
                        Timber.d("header_text else " + header_text)
                        headerHolder!!.text_single_header.text = "" + header_text
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Ordinary headers hide the right-hand label, which a reused holder may still show
                // from a syncing or active header.
                headerHolder!!.text_active.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds one row in separate steps: background and location strip; then either the upload-row
     * or the form-row content; then the one-time tap target; then the location click handlers.
     * Each step has its own try, so a failure in one does not stop the next.
     */
    override fun onBindItemViewHolder(holder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemType: Int) {
        try {
            var section = sections[sectionIndex]
            var holder = holder as ItemViewHolder
            var territories = section.territories[itemIndex]
            var tasks_list = section.countsList[itemIndex]
            // Looks up the row's form by the territory's activity key. A missing key leaves
            // currentForm null, and the form-row content below is then skipped.
            currentForm = formsMetaDataMap!![territories.activity]

            var code = territories.code

            try {
                Timber.d("headertext itemIndex" + itemIndex + " section index  " + sectionIndex)
                // Upload rows in section 0 and the active territory get the yellow background, and
                // all other rows grey. Visibility is set to VISIBLE in every case, so a reused
                // holder always ends up shown.
                if ((syncData!!.taskCount != 0 || syncData!!.claimCount != 0) && sectionIndex == 0) {
                    holder.lnr_main_container.setBackgroundColor(
                        activity!!.getResources().getColor(
                            R.color.colorYellowActive
                        )
                    )
                    Timber.d("headertext2 itemIndex" + itemIndex + " section index  " + sectionIndex)
                    holder.lnr_main_container.visibility = View.VISIBLE
                } else if (activeCode != null && code.equals(activeCode, true)) {
                    holder.lnr_main_container.setBackgroundColor(
                        activity!!.getResources().getColor(
                            R.color.colorYellowActive
                        )
                    )
                    holder.lnr_main_container.visibility = View.VISIBLE
                } else {
                    holder.lnr_main_container.setBackgroundColor(
                        activity!!.getResources().getColor(
                            R.color.colorGreyBg
                        )
                    )
                    holder.lnr_main_container.visibility = View.VISIBLE
                }

                // Only the very first row can show the location strip, and only when bindData
                // attached a location to section 0.
                if (sectionIndex == 0 && itemIndex == 0) {
                    if (section.location == null) {
                        holder.lnrLocationAnalysis.visibility = View.GONE
                    } else {
                        holder.lnrLocationAnalysis.visibility = View.VISIBLE
                        // The time is shown when either coordinate is non-null and they are not
                        // both the string "0.0"; otherwise the no-sync text appears. A null
                        // timestamp throws at !!, and the catch leaves the previous text.
                        if (section.location != null && (section.location!!.latitude != null || section.location!!.longitude != null) && !(section.location!!.latitude == "0.0" && section.location!!.longitude == "0.0"))
                            holder.txtLocationTime.text =
                                context.resources.getText(R.string.last_synced_at)
                                    .toString() + " " + DateUtils.formatMillisTime12h("" + section.location!!.timestamp!!.toLong())
                        else holder.txtLocationTime.text =
                            context.resources.getText(R.string.no_synced)
                    }
                } else
                    holder.lnrLocationAnalysis.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Upload row: the title lists what is waiting. For example, taskCount 3 and
                // claimCount 2 give the uploading text, then "3 " with the tasks string, the and
                // text, and "2 " with the claims string.
                if ((syncData!!.taskCount != 0 || syncData!!.claimCount != 0) && sectionIndex == 0) {
                    var tot_file_descrition = ""
                    var tot_data_description = ""
                    if (syncData!!.taskCount != 0) {
                        tot_data_description =
                            syncData!!.taskCount.toString() + " " + activity!!.getResources()
                                .getString(R.string.text_value_tasks)
                    }
                    if (syncData!!.claimCount != 0) {
                        tot_file_descrition =
                            syncData!!.claimCount.toString() + " " + activity!!.getResources()
                                .getString(R.string.text_claims)
                    }

                    if (tot_data_description.length != 0 && tot_file_descrition.length != 0) {
                        holder.text_form_name.text =
                            " " + activity!!.getResources()
                                .getString(R.string.text_uploading) + tot_data_description + "  " + activity!!.getResources()
                                .getString(R.string.text_and) + tot_file_descrition
                    } else if (tot_data_description.length == 0 && tot_file_descrition.length != 0) {
                        holder.text_form_name.text =
                            " " + activity!!.getResources()
                                .getString(R.string.text_uploading) + tot_file_descrition
                    } else if (tot_data_description.length != 0 && tot_file_descrition.length == 0) {
                        holder.text_form_name.text =
                            " " + activity!!.getResources()
                                .getString(R.string.text_uploading) + tot_data_description
                    }

                    // The count columns are reused here: the scheduled column shows formDataCount
                    // with the BORDER_COLOR icon, the pending column shows imageCount with the
                    // camera icon, and the completed column is hidden.
                    holder.text_activity_name.visibility = View.GONE
                    holder.ic_scheduled.setIcon(MaterialDrawableBuilder.IconValue.BORDER_COLOR)
                    holder.ic_pending.setIcon(MaterialDrawableBuilder.IconValue.CAMERA)
                    holder.scheduled_counts.text = syncData!!.formDataCount.toString() + ""
                    holder.pending_counts.text = syncData!!.imageCount.toString() + ""
                    holder.completed_counts.visibility = View.GONE
                    holder.ic_completed.visibility = View.GONE
                    holder.btn_refresh1.visibility = View.VISIBLE
                    holder.btn_assign_me.visibility = View.GONE
                    holder.btn_refresh_task.visibility = View.GONE
                    holder.btn_refresh1.text = activity!!.getResources().getString(R.string.retry_all)
                    holder.btn_refresh1.setTextColor(
                        activity!!.getResources().getColor(
                            R.color.colorRed
                        )
                    )
                    holder.img_form_logo.visibility = View.GONE
                    // Retry carries no activity or code; the listener gets only the "retry"
                    // action.
                    holder.btn_refresh1.setOnClickListener {
                        listener.showTrackingInfo(null, null, "retry")
                    }
                } else if (currentForm != null && currentForm!!.isValid) {
                    holder.text_form_name.text = territories.name + ""
                    holder.text_activity_name.text = currentForm!!.form_name + ""
                    // Color.parseColor throws on a malformed primary_color. That jumps to the
                    // outer catch and skips the rest of this branch.
                    holder.text_activity_name.setTextColor(Color.parseColor(currentForm!!.primary_color))
                    holder.text_activity_name.visibility = View.VISIBLE
                    holder.btn_refresh1.setTextColor(
                        activity!!.getResources().getColor(
                            R.color.colorGreen
                        )
                    )

                    try {
                        holder.btn_assign_me.setColor(themeColour!!.iconColor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    holder.btn_refresh1.text = "" + activity!!.getResources().getString(R.string.title_refresh)
                    holder.btn_refresh1.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the assign button's space in the layout
                    // when the form does not allow self-assignment.
                    if (isSelfAssign(currentForm!!)) {
                        holder.btn_assign_me.visibility = View.VISIBLE
                    } else {
                        holder.btn_assign_me.visibility = View.INVISIBLE
                    }

                    holder.btn_refresh_task.visibility = View.VISIBLE

                    try {
                        var gr = holder.text_activity_name.getBackground() as GradientDrawable
                        gr.setColor(Color.parseColor(currentForm!!.primary_dark_color));
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The completed count is filled in but kept hidden; only the scheduled and
                    // pending counts are visible.
                    holder.completed_counts.visibility = View.GONE
                    holder.ic_completed.visibility = View.GONE
                    holder.img_form_logo.visibility = View.VISIBLE
                    holder.scheduled_counts.text = tasks_list.scheduledCount.toString() + ""
                    Timber.d("getTaskData completed_counts " + tasks_list.completedCount)
                    holder.completed_counts.text = tasks_list.completedCount.toString() + ""
                    holder.pending_counts.text = tasks_list.pendingCount.toString() + ""

                    try {
                        Timber.d("logo url " + currentForm!!.form_settings[0].general.logo)
                        // The logo URL comes from the first form settings entry. Appending ""
                        // turns a null logo into the string "null" rather than passing null.
                        ImageLoader.loadProfileImage(
                            currentForm!!.form_settings[0].general.logo + "",
                            holder.img_form_logo,
                            activity
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    holder.btn_refresh_task.setOnClickListener {
                        // This checks the form for this row's territory, which is then stored in
                        // the shared currentForm before use.
                        if (formsMetaDataMap!![territories.activity]?.isValid == true) {
                            try {
                                currentForm = formsMetaDataMap!![territories.activity]
                                Timber.d(
                                    "formRefresh " + currentForm!!.form_id + territories.activity + "  code  " + territories.code
                                )
                                listener.showTrackingInfo(territories.activity, territories.code, "refresh")

                            } catch (e: IllegalStateException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Assign reloads the row's form into currentForm, then calls the listener with
                    // "assign", the row's activity and its territory code.
                    holder.btn_assign_me.setOnClickListener {
                        try {
                            if (currentForm!!.isValid) {
                                try {
                                    currentForm = formsMetaDataMap!![territories.activity]
                                    Timber.d(
                                        "formRefresh " + currentForm!!.form_id + territories.activity + "  code  " + territories.code
                                    )
                                    listener.showTrackingInfo(territories.activity, territories.code, "assign")
                                } catch (e: IllegalStateException) {
                                    e.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Opening a form writes the row's territory and form details to
                    // PrefsDataManager before TaskStageListActivity starts. The static load-more
                    // counters on the task screens are reset to 0 first.
                    holder.linear_description_layout.setOnClickListener {
                        try {
                            currentForm = formsMetaDataMap!![territories.activity]
                            prefsDataManager!!.setTerritoryName(territories.name)
                            prefsDataManager!!.setCanonicalName(currentForm!!.canonical_name)
                            prefsDataManager!!.setFormShortcode(currentForm!!.form_shortcode)
                            prefsDataManager!!.setFormId(currentForm!!.form_id)
                            prefsDataManager!!.setFormName(currentForm!!.form_name)
                            prefsDataManager!!.setSelectedFormCode(territories.code)
                            prefsDataManager!!.setTerritoryName(territories.name)
                            Timber.d("activity : " + currentForm!!.form_id + "")
                            try {
                                TaskStageListActivity.noLoadMoreTasksMe = 0
                                MeFragment.noLoadMoreTasks = 0
                                TeamFragment.noLoadMoreTasks = 0
                                AllNewTaskFragment.noLoadMoreTasksAll = 0
                                activity!!.startActivity(
                                    Intent(
                                        activity as Activity,
                                        TaskStageListActivity::class.java
                                    )
                                )

                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                Timber.d("section index on bind view " + sectionIndex)
                Timber.d("section index on bind view item index " + itemIndex)
                // Schedules the dashboard walkthrough from the first row of the first section,
                // using its counts layout and refresh button as targets.
                if (syncData!!.taskCount == 0 || syncData!!.claimCount == 0) {
                    if (itemIndex == 0 && sectionIndex == 0) {
                        scheduleDashboardTapTarget(holder.lnr_counts, holder.btn_refresh_task)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The click reads sections[sectionIndex] when tapped, so it sees the list as
                // rebuilt by the latest bindData.
                holder.imgLocationInfo.setOnClickListener {
                    listener.showLastLocation(sections[sectionIndex].location)
                }

                holder.lnrLocationAnalysis.setOnClickListener {
                    val intent = Intent(context, ShowLocationTrackingPointsActivity::class.java)
                    context.startActivity(intent)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the walkthrough to run 500 ms later. The callback reads prefs, headerHolder and
     * tapTarget when it runs, so the header anchor is whichever header was bound last. It shows
     * only while the shown-sequence flag is false and sets that flag right after.
     */
    fun scheduleDashboardTapTarget(view: View?, view1: View?) {
        try {

            // Handler() takes the calling thread's looper; adapter binding runs on the main
            // thread.
            Handler().postDelayed({
                try {
                    Timber.d("setDashboardTapTarget adp " + prefsDataManager!!.isDashboardTapTargetShownSequence + "")
                    if (!prefsDataManager!!.isDashboardTapTargetShownSequence) {
                        Timber.d("setDashboardTapTarget sequence forms fragment adapter ")
                        tapTarget!!.showFormsDashboardTarget(
                            activity!!,
                            headerHolder!!.text_single_header,
                            view,
                            view1,
                            true,
                            prefsDataManager!!.region
                        )
                        prefsDataManager!!.setIsDashboardTapTargetShownSequence(true)
                        Timber.d("setDashboardTapTarget getDashboardTapTargets adp " + prefsDataManager!!.isDashboardTapTargetShownSequence + "")
                        Timber.d("setDashboardTapTarget getUserProfileTapTargets adp " + prefsDataManager!!.userProfileTapTargets + "")
                        if (prefsDataManager!!.isDashboardTapTargetShownSequence || prefsDataManager!!.userProfileTapTargets)
                            prefsDataManager!!.setIsHomeTapTargetShown(true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 500)

        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
