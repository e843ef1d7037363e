/*
 * Shows quizzes in a sticky-header list, grouping runs of adjacent quizzes that share the same
 * isPending value under one header. setData must run before anything binds. It stores the listener
 * and theme colours, rebuilds sections and tells SectioningAdapter to recount. Header binding
 * writes the section's status, and item binding fills each row with the name, media icons, a date
 * label, a themed progress bar, a status badge and a question count. A row click compares the
 * current GMT date with the quiz's start and end dates, then reports either "-1" with a message or
 * the quiz's own id, name and status to the listener.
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
import net.steamcrafted.materialiconlib.MaterialIconView
import org.zakariya.stickyheaders.SectioningAdapter

class PendingQuizAdapter() : SectioningAdapter() {
    /**
     * Stored by setData, but counts and binding read only from sections.
     */
    private var quizList: List<QuizListModel>? = null
    /**
     * Set by setData and dereferenced with !! while binding non-ongoing rows and status badges. If
     * it is null, that block's catch swallows the exception and the rest of its styling is
     * skipped.
     */
    private var themeColour: ModifyThemeColour? = null
    /**
     * One entry per header, in list order. The index here is the section number that
     * SectioningAdapter passes to every count and bind call.
     */
    private val sections = ArrayList<StatusGroup?>()
    /**
     * Can be read from outside but only set through setData. onQuizItemClick dereferences it with
     * !!, so a click before setData is caught and ignored.
     */
    var listener: QuizSelectionListener? = null
        private set

    // Quizzes grouped under one status header
    inner class StatusGroup {
        var status: String? = null
        val quizzes: MutableList<QuizListModel> = ArrayList()
    }


    // blank placeholder header view
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        // The ghost header is an empty full-width view with wrap_content height and no content.
        val spacerView: View = View(parent.context)
        spacerView.setLayoutParams(ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        return SectioningAdapter.GhostHeaderViewHolder(spacerView)
    }


    // header
    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.task_single_sticky_header, parent, false)
        return HeaderViewHolder(view)
    }


    // item
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.quiz_pending_row_layout, parent, false)
        return ItemViewHolder(view)
    }

    // Groups consecutive quizzes with the same pending status into one section
    fun setData(
        list: List<QuizListModel>, activity: Activity?, themeColours: ModifyThemeColour?,
        listener: QuizSelectionListener?,
    ) {
        this.quizList = list
        this.listener = listener
        this.themeColour = themeColours

        // Clearing first means each call replaces the previous grouping rather than appending to
        // it.
        sections.clear()

        var currentSection: StatusGroup? = null
        // The first quiz always opens a section, whatever its status.
        var currentStatus: String = ""

        for (i in list.indices) {
            val quiz: QuizListModel = list[i]
            val status: String? = quiz.isPending

            // "" + status turns a null status into "null", so nulls compare equal to each other as
            // strings. The null-section check forces the first quiz to open a section.
            if (currentSection == null || "" + status != currentStatus) {
                // The finished run is added only when a different status starts, so sections keep
                // the input order.
                if (currentSection != null) {
                    sections.add(currentSection)
                }
                currentSection = StatusGroup()
                timber.log.Timber.d("setData quiz status  " + quiz.isPending)
                currentStatus = "" + quiz.isPending
                currentSection.status = currentStatus
            }

            currentSection?.quizzes?.add(quiz)
        }

        // Add the last section
        if (currentSection != null) {
            // The loop adds a section only when the next one begins, so the final run is still
            // pending here.
            sections.add(currentSection)
        }

        // Makes SectioningAdapter rebuild its section and position map from the new counts.
        // Without it, the list keeps the previous layout.
        notifyAllSectionsDataSetChanged()
    }


    /**
     * Every section shows a header with its status, and no section has a footer.
     */
    override fun doesSectionHaveHeader(section: Int): Boolean {
        return true
    }

    override fun doesSectionHaveFooter(section: Int): Boolean {
        return false
    }

    override fun getNumberOfSections(): Int {
        return sections.size
    }

    override fun getNumberOfItemsInSection(section: Int): Int {
        // setData never adds a null group, so the !! holds for any index below
        // getNumberOfSections.
        val group: StatusGroup = sections.get(section)!!
        return group.quizzes.size
    }


    //bind header viewholder
    override fun onBindHeaderViewHolder(
        viewHolder: SectioningAdapter.HeaderViewHolder,
        section: Int,
        headerType: Int,
    ) {
        try {
            val group: StatusGroup? = sections.get(section)
            val headerHolder: HeaderViewHolder = viewHolder as HeaderViewHolder
            val header: String? = group!!.status
            timber.log.Timber.d("PendingQuiz header text " + header)
            // "" + header writes "null" when the status is missing.
            headerHolder.getTextSingleHeader().setText("" + header)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //bind item viewholder
    override fun onBindItemViewHolder(
        viewHolder: SectioningAdapter.ItemViewHolder, section: Int, position: Int,
        itemType: Int,
    ) {
        val group: StatusGroup?
        var quiz: QuizListModel?
        var holder: ItemViewHolder
        // If the group, quiz or holder cannot be resolved, the method returns without touching the
        // row.
        try {
            group = sections.get(section)
            quiz = group!!.quizzes.get(position)
            holder = viewHolder as ItemViewHolder
        } catch (e1: IllegalStateException) {
            e1.printStackTrace()
            return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            if (quiz != null) {


                // Each field is set in its own try, so a failure in one does not stop the others.
                try {
                    holder.getTextQuizName().setText(quiz.quizName)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }

                try {
                    // Visibility is set in both branches because holders are reused, and an icon
                    // left visible by an earlier quiz would otherwise remain.
                    if (quiz.isIs_link) {
                        holder.getIcLink().setVisibility(View.VISIBLE)
                    } else {
                        if (!quiz.isIs_link) {
                            holder.getIcLink().setVisibility(View.GONE)
                        }
                    }
                    if (quiz.isIs_pdf) {
                        holder.getIcPdf().setVisibility(View.VISIBLE)
                    } else {
                        if (!quiz.isIs_pdf) {
                            holder.getIcPdf().setVisibility(View.GONE)
                        }
                    }
                    if (quiz.isIs_video) {
                        holder.getIcVideo().setVisibility(View.VISIBLE)
                    } else {
                        if (!quiz.isIs_video) {
                            holder.getIcVideo().setVisibility(View.GONE)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // "ongoing" quizzes get an UNTIL label and all others a DUE label. The
                    // relative words Today, Tomorrow and Yesterday (any case) drop "ON": an
                    // ongoing "Today" shows "UNTIL Today", and any other value X shows "UNTIL ON
                    // X" or "DUE ON X".
                    if (quiz.quizType.equals("ongoing", ignoreCase = true)) {
                        if (!quiz.quizDate.equals("Today", ignoreCase = true) && !quiz.quizDate.equals(
                                "Tomorrow",
                                ignoreCase = true
                            ) &&
                            !quiz.quizDate.equals("Yesterday", ignoreCase = true)
                        ) {
                            holder.getTextQuizDate().setText("UNTIL ON " + quiz.quizDate)
                        } else {
                            holder.getTextQuizDate().setText("UNTIL " + quiz.quizDate)
                        }
                    } else {
                        if (!quiz.quizDate.equals("Today", ignoreCase = true) && !quiz.quizDate.equals(
                                "Tomorrow",
                                ignoreCase = true
                            ) &&
                            !quiz.quizDate.equals("Yesterday", ignoreCase = true)
                        ) {
                            holder.getTextQuizDate().setText("DUE ON " + quiz.quizDate)
                        } else {
                            holder.getTextQuizDate().setText("DUE  " + quiz.quizDate)
                        }
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }

                try {
                    // Ongoing quizzes hide the progress area. Others show progress, with the fill
                    // tinted primary-dark and the track tinted primary. The tint-list setters
                    // exist only from Lollipop, hence the version check.
                    if (quiz.quizType.equals("ongoing", ignoreCase = true)) {
                        holder.getLayoutProgressbarWrapper().setVisibility(View.GONE)
                    } else {
                        holder.progressbar.setProgress(quiz.progress)
                        timber.log.Timber.d("progresssss adapter progress " + quiz.progress + "quiz name " + quiz.quizName)
                        holder.getLayoutProgressbarWrapper().setVisibility(View.VISIBLE)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            holder.progressbar.setProgressTintList(
                                ColorStateList.valueOf(
                                    themeColour!!.getPrimaryDarkColorInt()
                                )
                            )
                            holder.progressbar.setProgressBackgroundTintList(
                                ColorStateList.valueOf(
                                    themeColour!!.getPrimaryColorInt()
                                )
                            )
                        }
                    }
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }

                try {

                    // Trimmed "Read" in any case hides the badge, and so do a blank status and the
                    // literal text "null". A null status reaches the middle branch because
                    // null?.equals gives false, and the inner null check then hides it. Any badge
                    // reaching the colouring step gets a primary-dark background and primary text,
                    // which requires the background to be a GradientDrawable.
                    if (quiz.quizStatus?.trim { it <= ' ' }.equals("Read", ignoreCase = true)) {
                        holder.getTextQuizStatus().setVisibility(View.GONE)
                    } else if (!quiz.quizStatus?.trim { it <= ' ' }.equals("", ignoreCase = true)) {
                        timber.log.Timber.d("getQuiz_status " + quiz.quizStatus)
                        if (quiz.quizStatus != null) {
                            try {
                                if (quiz.quizStatus.equals("null", ignoreCase = true)) {
                                    holder.getTextQuizStatus().setVisibility(View.GONE)
                                } else {
                                    holder.getTextQuizStatus().setText(quiz.quizStatus)
                                    holder.getTextQuizStatus().setVisibility(View.VISIBLE)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                holder.getTextQuizStatus().setText(quiz.quizStatus)
                                holder.getTextQuizStatus().setVisibility(View.VISIBLE)
                            }
                        } else {
                            holder.getTextQuizStatus().setVisibility(View.GONE)
                        }
                        (holder.getTextQuizStatus().getBackground() as GradientDrawable).setColor(
                            themeColour!!.getPrimaryDarkColorInt()
                        )
                        (holder.getTextQuizStatus().setTextColor(themeColour!!.getPrimaryColorInt()))
                    } else {
                        holder.getTextQuizStatus().setVisibility(View.GONE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    MediaCounter.formatLarge(" • ")
                    // A showNoOfQues of "0" clears the text, and anything else shows
                    // "<quizQuestions> Questions". Whether quizParticipants is null does not
                    // change the result.
                    if (quiz.showNoOfQues.equals("0", ignoreCase = true)) {
                        if (quiz.quizParticipants != null) {
                            holder.getTextParticipants().setText("")
                        } else holder.getTextParticipants().setText("")
                    } else if (quiz.quizParticipants != null) {
                        holder.getTextParticipants().setText(quiz.quizQuestions + " Questions")
                    } else holder.getTextParticipants().setText(quiz.quizQuestions + " Questions")
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }

            try {
                // The listener is set on every bind, replacing the one left by a previous quiz on
                // this reused holder, and captures the quiz bound now.
                holder.getLayoutWrapper().setOnClickListener(View.OnClickListener { v: View ->
                    onQuizItemClick(
                        quiz!!,
                        this,
                        v
                    )
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e1: IllegalStateException) {
            e1.printStackTrace()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }


    }


    /**
     * Before startDate, the listener gets id "-1" with a message naming the formatted start date.
     * After endDate, it gets "-1" with the end date. Otherwise it gets the quiz's id, its name and
     * "" + quizStatus, so a null status arrives as "null". The last argument is always null, and
     * the adapter is the one whose listener is called.
     */
    private fun onQuizItemClick(
        quiz: QuizListModel,
        adapter: PendingQuizAdapter,
        view: View,
    ) {
        try {
            timber.log.Timber.d("onClick  " + quiz.quizId)
            if (DateUtils.currentIsoGmtDate()!!.before(quiz.startDate)) {
                adapter.listener!!
                    .onQuizSelected(
                        "-1",
                        "Quiz can not be start before " + DateUtils.formatDayMonthYearShort(
                            quiz.startDate
                        ),
                        "", quiz, null
                    )
            } else if (DateUtils.currentIsoGmtDate()!!.after(quiz.endDate)) {
                adapter.listener!!
                    .onQuizSelected(
                        "-1",
                        "Quiz can not be end after " + DateUtils.formatDayMonthYearShort(
                            quiz.endDate
                        ),
                        "", quiz, null
                    )
            } else {
                adapter.listener!!
                    .onQuizSelected(
                        quiz.quizId,
                        quiz.quizName,
                        "" + quiz.quizStatus, quiz, null
                    )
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
     * ButterKnife fills the three annotated fields when the holder is built, but only the sticky
     * header text is read through a getter.
     */
    inner class HeaderViewHolder(itemView: View?) : SectioningAdapter.HeaderViewHolder(itemView) {
        @BindView(R.id.text_sticky_header)
        lateinit var text_single_header: TextView

        @BindView(R.id.text_counts)
        lateinit var text_counts: TextView

        @BindView(R.id.lnr_container_header)
        lateinit var lnr_container_header: LinearLayout

        init {
            // Binding needs a real view, and onCreateHeaderViewHolder always passes a freshly
            // inflated one.
            ButterKnife.bind(this, itemView!!)
        }

        fun getTextSingleHeader(): TextView {
            return text_single_header
        }
    }

    /**
     * The getters return lateinit fields that ButterKnife fills in init, so they are valid only
     * once construction has finished.
     */
    inner class ItemViewHolder(itemView: View?) :
        SectioningAdapter.ItemViewHolder(itemView) {
        fun getTextQuizName(): TextView {
            return text_quiz_name
        }

        fun getTextQuizDate(): TextView {
            return text_quiz_date
        }

        fun getTextQuizStatus(): TextView {
            return text_quiz_status
        }

        fun getTextParticipants(): TextView {
            return text_participants
        }

        fun getLayoutWrapper(): LinearLayout {
            return layout_wrapper
        }

        fun getLayoutProgressbarWrapper(): LinearLayout {
            return layout_progressbar_wrapper
        }

        fun getIcPdf(): MaterialIconView {
            return ic_pdf
        }

        fun getIcLink(): MaterialIconView {
            return ic_link
        }

        fun getIcVideo(): MaterialIconView {
            return ic_video
        }

        @BindView(R.id.progressbar)
        lateinit var progressbar: ProgressBar

        @BindView(R.id.text_quiz_name)
        lateinit var text_quiz_name: TextView

        @BindView(R.id.layout_progressbar_wrapper)
        lateinit var layout_progressbar_wrapper: LinearLayout

        @BindView(R.id.ic_pdf)
        lateinit var ic_pdf: MaterialIconView

        @BindView(R.id.ic_link)
        lateinit var ic_link: MaterialIconView

        @BindView(R.id.ic_video)
        lateinit var ic_video: MaterialIconView

        @BindView(R.id.text_quiz_date)
        lateinit var text_quiz_date: TextView

        @BindView(R.id.text_quiz_status)
        lateinit var text_quiz_status: TextView

        @BindView(R.id.text_participants)
        lateinit var text_participants: TextView

        @BindView(R.id.layout_wrapper)
        lateinit var layout_wrapper: LinearLayout

        init {
            // Every annotated field must exist in quiz_pending_row_layout with a matching type, or
            // the lookup fails while the holder is being created.
            ButterKnife.bind(this, itemView!!)
        }
    }


    init {
        ArrayList<QuizListModel>()
    }
}
