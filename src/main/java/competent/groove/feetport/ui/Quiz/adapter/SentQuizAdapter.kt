/*
 * Shows a list of quizzes grouped into date sections in a sticky-header list and reports taps to a
 * QuizSelectionListener. bindData must run first: it stores the list, listener and theme, splits
 * the list into Section objects by quizDate and asks the base adapter to refresh. The count and
 * bind methods then read only from sections. Each row shows the name, the date, a themed status
 * badge, a progress bar shown or hidden by quiz type, and a question/participant line. Its click
 * goes through onItemClick, which checks the current date against the quiz window before calling
 * the listener.
 */
package competent.groove.feetport.ui.Quiz.adapter

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.Quiz.model.QuizListModel
import competent.groove.feetport.ui.Quiz.listener.QuizSelectionListener
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import org.zakariya.stickyheaders.SectioningAdapter

class SentQuizAdapter : SectioningAdapter() {

    /**
     * Last list passed to bindData; the count and bind methods read from sections instead.
     */
    private var items: List<QuizListModel>? = null
    /**
     * Groups built by bindData in list order; positions from the base adapter index into it, so it
     * is rebuilt only together with notifyAllSectionsDataSetChanged.
     */
    private val sections: MutableList<Section?> = ArrayList()

    /**
     * Set by bindData and used with !!, so a null theme makes the badge and progress-bar colouring
     * throw, which the surrounding catch blocks print and skip.
     */
    private var themeColour: ModifyThemeColour? = null
    /**
     * Readable from outside but set only through bindData; onItemClick dereferences it with !!.
     */
    var listener: QuizSelectionListener? = null
        private set

    /**
     * Checks the quiz window before reporting a selection. If now is before startDate or after
     * endDate, the listener gets id "-1" and a message naming that date in place of the quiz name.
     * Otherwise it gets the quiz id, name and status as text. Example: with startDate tomorrow the
     * first "-1" branch fires. A null listener or date throws and is only printed, so the tap then
     * does nothing.
     */
    private fun onItemClick(model: QuizListModel, adapter: SentQuizAdapter, view: View) {
        try {
            val currentDate = DateUtils.currentIsoGmtDate()!!
            if (currentDate.before(model.startDate)) {
                adapter.listener!!.onQuizSelected("-1", "Quiz can not be start before ${DateUtils.formatDayMonthYearShort(model.startDate)}", "", model,null)
            } else {
                val currentDate = DateUtils.currentIsoGmtDate()!!
                if (currentDate.after(model.endDate)) {
                    adapter.listener!!.onQuizSelected("-1", "Quiz can not be end after ${DateUtils.formatDayMonthYearShort(model.endDate)}", "", model,null)
                } else {
                    adapter.listener!!.onQuizSelected(model.quizId, model.quizName, model.quizStatus.toString() + "",model,null)
                }
            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ce: Exception) {
                ce.printStackTrace()
            }
        }
    }

    /**
     * An empty View as wide as the parent is the placeholder the library asks for behind a
     * floating header.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val vi = View(parent.context)
        vi.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SectioningAdapter.GhostHeaderViewHolder(vi)
    }

    /**
     * Header holders reuse the task sticky-header layout; they are only needed for sections that
     * report a header, and doesSectionHaveHeader below returns false for each one.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): HeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.task_single_sticky_header, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.quiz_pending_row_layout, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Grouping compares each entry's quizDate with the previous one, ignoring case, so only
     * adjacent equal dates merge. Dates A, A, B, A give three sections: [A, A], [B], [A]. To get
     * one section per date, the list has to arrive sorted by date. An empty list leaves zero
     * sections.
     */
    fun bindData(completedList: List<QuizListModel>, activity: Activity?, themeColour: ModifyThemeColour?, listener: QuizSelectionListener?) {
        this.items = completedList
        this.listener = listener
        this.themeColour = themeColour
        sections.clear()
        // Consecutive quizzes with the same date share one section
        var section: Section? = null
        // Starting at empty text means the first entry with any other date, including a null one,
        // opens the first section.
        var date: String? = ""
        var iLoop = 0
        while (iLoop < completedList.size) {
            val entry = completedList[iLoop]
            if (!entry.quizDate.equals(date, ignoreCase = true)) {
                if (section != null) {
                    sections.add(section)
                }
                section = Section()
                date = entry.quizDate
                section.title = date
            }

            section?.items?.add(completedList[iLoop])

            ++iLoop
        }
        // The last group is still open after the loop and is added here.
        if (section != null) {
            sections.add(section)
        }
        // Makes the base adapter recompute all positions from the new sections.
        notifyAllSectionsDataSetChanged()
    }

    override fun getNumberOfItemsInSection(section: Int): Int {
        // bindData only adds non-null sections, so the !! holds for any index the base adapter
        // passes.
        return sections.get(section)!!.items.size
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    override fun doesSectionHaveFooter(section: Int): Boolean {
        return false
    }

    /**
     * With no headers or footers, rows appear without date labels even though each Section carries
     * a title.
     */
    override fun doesSectionHaveHeader(section: Int): Boolean {
        return false
    }

    /**
     * A null title shows as the text "null" because it is concatenated onto an empty string.
     */
    override fun onBindHeaderViewHolder(headerViewHolder: SectioningAdapter.HeaderViewHolder, section: Int, item: Int) {
        try {
            val sec = sections.get(section)
            val holder = headerViewHolder as HeaderViewHolder
            val sectionTitle = sec!!.title
            timber.log.Timber.d("SentQuiz header text $sectionTitle")
            holder.text_single_header.text = "" + sectionTitle
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * item is the row's position within its section. Each field is set in its own try, so a
     * failure in one leaves the others bound.
     */
    override fun onBindItemViewHolder(itemViewHolder: SectioningAdapter.ItemViewHolder, section: Int, item: Int, index: Int) {
        try {
            val sec = sections[section]
            val model = sec!!.items[item]
            val holder = itemViewHolder as ItemViewHolder
            if (model != null) {
                try {
                    try {
                        holder.text_quiz_name.text = model.quizName
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        holder.text_quiz_date.text = model.quizDate.toString() + ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        holder.text_quiz_status.text = model.quizStatus
                        // The badge background has to be a GradientDrawable for its fill to be
                        // recoloured; otherwise the cast throws, but the status text set above
                        // stays.
                        val bgShape = holder.text_quiz_status.background as GradientDrawable
                        bgShape.setColor(themeColour!!.primaryDarkColorInt)
                        holder.text_quiz_status.setTextColor(themeColour!!.primaryColorInt)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // Ongoing quizzes hide the progress bar wrapper; every other type,
                        // including a null one, shows it.
                        if (model.quizType.equals("ongoing", ignoreCase = true)) {
                            holder.layout_progressbar_wrapper.visibility = View.GONE
                        } else {
                            holder.layout_progressbar_wrapper.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // Progress tint lists need API 21; on older devices the bar keeps its
                        // default colours.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            holder.progressbar.progressTintList = ColorStateList.valueOf(themeColour!!.primaryDarkColorInt)
                            holder.progressbar.progressBackgroundTintList = ColorStateList.valueOf(themeColour!!.primaryColorInt)
                        }
                    } catch (e: Exception) {
                        try {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    try {
                        MediaCounter.formatLarge(" • ")
                        // A missing count is stored as the text "null" and is not shown.
                        val participants = model.quizParticipants?.takeUnless { it.equals("null", ignoreCase = true) }
                        // A showNoOfQues of "0" hides the question count. Example: 12 questions
                        // and 40 participants give "12 Questions • 40 Participants". With "0" the
                        // same model gives "40 Participants". With no participant count it gives
                        // "12 Questions", or empty text when "0".
                        if (model.showNoOfQues.equals("0", ignoreCase = true)) {
                            holder.text_participants.text = if (participants != null) "$participants Participants" else ""
                        } else {
                            if (participants != null) {
                                holder.text_participants.text = "${model.quizQuestions} Questions • $participants Participants"
                            } else {
                                holder.text_participants.text = "${model.quizQuestions} Questions"
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            try {
                // Set on every bind, so a recycled row reports the model it currently shows.
                holder.layout_wrapper.setOnClickListener { view ->
                    onItemClick(model, this, view)
                }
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
     * One date group: title is the shared quizDate and items keep their list order.
     */
    inner class Section {
        var title: String? = null
        val items: MutableList<QuizListModel> = ArrayList()
    }

    /**
     * Holds the sticky header views; only text_single_header is written by this adapter.
     */
    inner class HeaderViewHolder(view: View?) : SectioningAdapter.HeaderViewHolder(view) {
        @BindView(R.id.text_sticky_header)
        lateinit var text_single_header: TextView
        @BindView(R.id.text_counts)
        lateinit var text_counts: TextView
        @BindView(R.id.lnr_container_header)
        lateinit var lnr_container_header: LinearLayout

        init {
            // Fills the @BindView fields from the inflated view; a null view throws here.
            ButterKnife.bind(this, view!!)
        }
    }

    /**
     * Holds one quiz row's views, filled by ButterKnife from quiz_pending_row_layout.
     */
    inner class ItemViewHolder(view: View?) : SectioningAdapter.ItemViewHolder(view) {

        @BindView(R.id.text_quiz_name)
        lateinit var text_quiz_name: TextView

        @BindView(R.id.text_quiz_date)
        lateinit var text_quiz_date: TextView

        @BindView(R.id.text_quiz_status)
        lateinit var text_quiz_status: TextView

        @BindView(R.id.text_participants)
        lateinit var text_participants: TextView

        @BindView(R.id.layout_wrapper)
        lateinit var layout_wrapper: LinearLayout

        @BindView(R.id.layout_progressbar_wrapper)
        lateinit var layout_progressbar_wrapper: LinearLayout

        @BindView(R.id.progressbar)
        lateinit var progressbar: ProgressBar

        init {
            ButterKnife.bind(this, view!!)
        }
    }
}
