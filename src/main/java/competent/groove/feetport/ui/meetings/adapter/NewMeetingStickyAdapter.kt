/*
 * Shows meetings in a list with sticky headers, split into an "upcoming" section and a "past"
 * section built from two lists the caller supplies. updateMeetings stores the context and both
 * lists, rebuilds the sections list and tells the adapter to refresh everything. The sticky-header
 * base class then asks for section and item counts and binds rows through the create and bind
 * overrides, which all read from the shared sections list. updateMeetings must run before any
 * binding, because header and item styling read the stored context.
 */
package competent.groove.feetport.ui.meetings.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import butterknife.BindView
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.meetings.model.NewMeetingsModel
import competent.groove.feetport.ui.tasklist.adapter.StickyHeaderHolder
import competent.groove.feetport.ui.tasklist.callbacks.TaskActionCallback
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import org.zakariya.stickyheaders.SectioningAdapter

/**
 * Each section always gets a header and never a footer. A tap on a row is passed to the listener
 * as that meeting's unqId.
 */
open class NewMeetingsAdapter(val listener: TaskActionCallback) : SectioningAdapter() {

    /**
     * Holds the upcoming section first and the past section second. A section is added only when
     * its source list is not empty, so index 0 is the past section when there are no upcoming
     * meetings.
     */
    private val sections = ArrayList<Section>()
    /**
     * Set only by updateMeetings. Until then it is null, and the resource lookups that use it
     * throw.
     */
    private var context: Context? = null
    private var upcomingMeetings = ArrayList<NewMeetingsModel>()
    /**
     * Nullable because the caller may pass a null past list, which means no past section is built.
     */
    private var pastMeetings: ArrayList<NewMeetingsModel>? = ArrayList()

    /**
     * Row holder for one meeting card. Its lateinit views exist only after the ButterKnife bind in
     * init, so reading them earlier throws.
     */
    inner class FiltersViewHolder(itemView: View) : SectioningAdapter.ItemViewHolder(itemView) {

        @BindView(R.id.cal_date)
        lateinit var cal_date: TextView

        @BindView(R.id.text_title)
        lateinit var text_title: TextView

        @BindView(R.id.text_time)
        lateinit var text_time: TextView

        @BindView(R.id.text_address)
        lateinit var text_address: TextView

        @BindView(R.id.text_name)
        lateinit var text_name: TextView

        @BindView(R.id.cardview)
        lateinit var cardview: CardView

        @BindView(R.id.text_stage)
        lateinit var text_stage: TextView

        @BindView(R.id.btn_action)
        lateinit var btn_action: Button

        init {
            ButterKnife.bind(this, itemView)
        }

    }

    /**
     * Only called from addUpcomingSection, so the past section always comes after the upcoming
     * one.
     */
    private fun addPastSection() {
        if (pastMeetings!!.size != 0) {
            val section = Section()
            section.title = context!!.resources.getString(R.string.title_past)
            // The section gets its own list, so later changes to the caller's list do not appear
            // until updateMeetings runs again.
            val list = section.items
            list.addAll(pastMeetings!!)
            sections.add(section)
            timber.log.Timber.d("sections size ${sections.size}")
            timber.log.Timber.d("sections list size ${pastMeetings!!.size}")
        }
    }

    /**
     * Builds both sections in order. For example, 2 upcoming and 4 past meetings give
     * [upcoming(2), past(4)], and 0 upcoming with 4 past gives [past(4)].
     */
    private fun addUpcomingSection() {
        if (upcomingMeetings.size != 0) {
            val section = Section()
            section.title = context!!.resources.getString(R.string.title_upcoming)
            val list = section.items
            list.addAll(upcomingMeetings)
            sections.add(section)
            timber.log.Timber.d("sections size ${sections.size}")
            timber.log.Timber.d("sections list size ${upcomingMeetings.size}")
        }
        // Skips the past section for a null list, which would otherwise fail on the non-null
        // assertion in addPastSection.
        if (pastMeetings != null) {
            addPastSection()
        }
    }

    /**
     * The ghost header is a plain empty View that fills the width and wraps its height.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        return SectioningAdapter.GhostHeaderViewHolder(View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        })
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): StickyHeaderHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.task_single_sticky_header, parent, false)
        return StickyHeaderHolder(v)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.new_meeting_schedule_row, parent, false)
        return FiltersViewHolder(v)
    }

    /**
     * Replaces all adapter state. It clears the sections first, so repeated calls do not pile up
     * duplicate sections.
     */
    fun updateMeetings(
        prvTheme: ModifyThemeColour?,
        context: Activity?,
        prefsDataManager: PrefsDataManager?,
        upcomingList: ArrayList<NewMeetingsModel>,
        pastList: ArrayList<NewMeetingsModel>?
    ) {
        this.context = context
        upcomingMeetings = upcomingList
        pastMeetings = pastList
        sections.clear()
        addUpcomingSection()
        // The refresh has to come after the rebuild, or the list would draw from stale counts.
        notifyAllSectionsDataSetChanged()
    }


    /**
     * An out-of-range index is caught and reported as zero items instead of crashing the list.
     */
    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        try {
            val s = sections[sectionIndex]
            return s.items.size
        } catch (ex: Exception) {
            ex.printStackTrace()
            return 0
        }
    }

    override fun getNumberOfSections(): Int {
        timber.log.Timber.d("sectionIndex size ${sections.size}")
        return sections.size
    }

    override fun doesSectionHaveFooter(sectionIndex: Int): Boolean {
        return false
    }

    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean {
        return true
    }

    /**
     * Colours the header by comparing its title, ignoring case, with the text_active string. A
     * match gets the primary background and white text. Any other title gets a grey background and
     * grey text.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, itemIndex: Int) {
        try {
            val section = sections[sectionIndex]

            val mHolder = viewHolder as StickyHeaderHolder

            val headerText: String? = section.title
            timber.log.Timber.d("header text $headerText")
            if (headerText.equals(context!!.getString(R.string.text_active), true)) {
                mHolder.itemView.findViewById<LinearLayout>(R.id.headerLayout)
                    .setBackgroundColor(context!!.resources.getColor(R.color.colorPrimary))

                mHolder.itemView.findViewById<RobotoRegularTextView>(R.id.headerText)
                    .setTextColor(context!!.resources.getColor(R.color.colorWhite))
            } else {


                mHolder.itemView.findViewById<LinearLayout>(R.id.headerLayout)
                    .setBackgroundColor(context!!.resources.getColor(R.color.colorGreyBg))

                mHolder.itemView.findViewById<RobotoRegularTextView>(R.id.headerText)
                    .setTextColor(context!!.resources.getColor(R.color.colorGreyTaskText))
            }
            // Prepending "" turns a null title into the literal text "null".
            mHolder.itemView.findViewById<RobotoRegularTextView>(R.id.headerText).text =
                "" + section.title


        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Each field is set inside its own try, so one bad value, for example a missing field, leaves
     * only that view unset and the rest of the row still binds.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, type: Int) {
        try {
            val section = sections[sectionIndex]
            @SuppressLint("SetTextI18n")
            val holder = viewHolder as FiltersViewHolder

            try {
                // The listener gets the unqId, 0 and null. The meeting is looked up when the tap
                // happens, not when the row is bound.
                holder.cardview.setOnClickListener {
                    listener.onActionClicked(section.items[itemIndex].unqId, 0, null)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                holder.cal_date.text = section.items[itemIndex].day

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            try {
                // The stage badge's background is recoloured in place. If that background is not a
                // GradientDrawable, the cast fails and the badge keeps its current colour.
                val shape = holder.text_stage.background as GradientDrawable
                shape.setColor(context!!.resources.getColor(R.color.completedGreenPrimary))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            try {
                holder.text_stage.text = section.items[itemIndex].activity
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Values may arrive as the literal text "null"; show them as empty
            try {
                if (section.items[itemIndex].title != null) {
                    if (section.items[itemIndex].title != "null") {
                        holder.text_title.text = section.items[itemIndex].title
                    } else {
                        holder.text_title.text = ""
                    }
                } else {
                    holder.text_title.text = ""
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Handled like the title: both null and the text "null" clear the view, so a recycled
            // row never keeps an older meeting's time.
            try {
                if (section.items[itemIndex].dateTime != null) {
                    if (section.items[itemIndex].dateTime != "null") {
                        holder.text_time.text = section.items[itemIndex].dateTime
                    } else {
                        holder.text_time.text = ""
                    }
                } else {
                    holder.text_time.text = ""
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            try {
                if (section.items[itemIndex].address != null) {
                    if (section.items[itemIndex].address != "null") {
                        holder.text_address.text = section.items[itemIndex].address
                    } else {
                        holder.text_address.text = ""
                    }
                } else {
                    holder.text_address.text = ""
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            try {
                if (section.items[itemIndex].name != null) {
                    if (section.items[itemIndex].name != "null") {
                        holder.text_name.text = section.items[itemIndex].name
                    } else {
                        holder.text_name.text = ""
                    }
                } else {
                    holder.text_name.text = ""
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Keeps a display title together with its own list of meetings. The title is set from a string
     * resource when the section is built.
     */
    inner class Section {
        var title: String? = null
        val items = ArrayList<NewMeetingsModel>()
    }


}

/**
 * The name UpcomingMeetingsFragment builds the meetings adapter under. The adapter itself is
 * NewMeetingsAdapter, so its rows are NewMeetingsAdapter.FiltersViewHolder and ButterKnife finds
 * their NewMeetingsAdapter$FiltersViewHolder_ViewBinding.
 */
class NewMeetingStickyAdapter(listener: TaskActionCallback) : NewMeetingsAdapter(listener)
