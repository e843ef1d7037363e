/*
 * Shows topics in a list with sticky headers, where each run of consecutive topics that share a
 * status becomes one section headed by that status. setTopicList must be called first. It stores
 * the activity, DataManager and listener that the bind methods use later, and it rebuilds groups,
 * which both count methods read. The SectioningAdapter base then asks for one header per section
 * and one row per topic. Each row shows the topic's name, image and time, plus up to five level
 * badges tinted by each level's status. Tapping a card sends the topic id to the listener, and the
 * see-all button sends "see_all" with the section count.
 */
package competent.groove.feetport.ui.Quiz.newlearningmodule.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.BindView
import butterknife.ButterKnife

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.ui.Quiz.newlearningmodule.listener.TopicClickListener
import competent.groove.feetport.ui.Quiz.newlearningmodule.model.TopicModel
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver

import timber.log.Timber

import org.zakariya.stickyheaders.SectioningAdapter

/**
 * dataManager is replaced on every setTopicList call, and onBindItemViewHolder reads its company
 * to build image URLs, so the value passed last is the one in use.
 */
class MyTopicsStickyAdapter(private var dataManager: DataManager) : SectioningAdapter() {
    /**
     * The list index is the section index used by every count and bind method; entries are
     * nullable in type, but setTopicList only ever adds non-null groups.
     */
    private var groups = ArrayList<TopicGroup?>()

    /**
     * This is set only through setTopicList. Both click paths dereference it with !! outside any
     * catch, so a listener must be set before any card or see-all button is clicked.
     */
    var topicSelectListener: TopicClickListener? = null
        private set
    /**
     * After setTopicList, contextActivity and activity hold the same object. The first is passed
     * to the image loader, and the second supplies colour resources during binding.
     */
    private var contextActivity: Activity? = null
    private var activity: Activity? = null
    /**
     * This holds whichever header holder was bound most recently and is overwritten on every
     * header bind.
     */
    private var headerViewHolder: HeaderViewHolder? = null


    /**
     * One section: title is the status of its first topic, and topics keeps the order in which
     * topics appeared in the input list.
     */
    inner class TopicGroup {
        var title: String? = null
        var topics = ArrayList<TopicModel>()
            private set
    }

    /**
     * Returns an empty full-width, wrap-content View wrapped in SectioningAdapter.GhostHeaderViewHolder; it has no content of its own.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return SectioningAdapter.GhostHeaderViewHolder(view)
    }

    /**
     * Every section header inflates the same layout; headerType is not consulted.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.task_single_sticky_header, parent, false)
        )
    }

    /**
     * Every row inflates the same layout; itemType is not consulted.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.quiz_topics_layout, parent, false)
        )
    }

    /**
     * This rebuilds every section from modelList and then tells the base adapter that all sections
     * changed. For example, the statuses Pending, pending, Done, null, Pending give three
     * sections: Pending with two topics, Done with one and Pending with one. The match ignores
     * case, so the second topic joins the first section, and the topic with a null status is
     * dropped.
     */
    fun setTopicList(
        modelList: ArrayList<TopicModel>, activity: Activity?,
        dataManager: DataManager, topicSelectListener: TopicClickListener?
    ) {
        this.topicSelectListener = topicSelectListener
        this.activity = activity
        this.contextActivity = activity
        this.dataManager = dataManager
        // mGroup is the open section. It is added to groups only when a different status begins,
        // or after the loop ends.
        var mGroup: TopicGroup? = null
        var groupIndex = ""
        // Clearing first makes each call replace the sections rather than append to them. An empty
        // modelList leaves zero sections, because the range 0..-1 is empty.
        groups.clear()
        // Consecutive topics with the same status form one section
        for (i in 0..modelList.size - 1) {
            // A topic with a null status never opens a section, and the check below also keeps it
            // out of the open one.
            if (modelList[i].topicStatus != null && !modelList[i].topicStatus!!.equals(
                    groupIndex,
                    true
                )
            ) {
                if (mGroup != null)
                    groups.add(mGroup)
                mGroup = TopicGroup()
                mGroup.title = modelList[i].topicStatus
                groupIndex = modelList[i].topicStatus!!
            }
            if (mGroup != null && modelList[i].topicStatus != null)
                mGroup.topics.add(modelList[i])
        }
        // The loop adds a section only when the next one starts, so the last open section is added
        // here.
        if (mGroup != null)
            groups.add(mGroup)

        notifyAllSectionsDataSetChanged()
    }


    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        // groups holds only non-null entries, so the !! holds for any index below
        // getNumberOfSections.
        return groups[sectionIndex]!!.topics.size
    }

    override fun getNumberOfSections(): Int {
        return groups.size
    }


    /**
     * This casts to this adapter's HeaderViewHolder, which onCreateHeaderViewHolder always
     * returns. If activity is null, the exception is caught and printed before the title is set.
     */
    override fun onBindHeaderViewHolder(headerViewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerType: Int) {
        try {
            val group: TopicGroup? = groups[sectionIndex]
            this.headerViewHolder = headerViewHolder as HeaderViewHolder
            this.headerViewHolder!!.lnrContainerHeader.setBackgroundColor(activity!!.resources.getColor(R.color.colorLightGrey))
            // title is never null here, because only a non-null status opens a section.
            this.headerViewHolder!!.textSingleHeader.setText("" + group!!.title)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Fills one topic row. Each level badge from two to five has its own try, but all of them sit
     * inside the try that tints level one. A failure while tinting level one therefore skips
     * levels two to five, yet the card's click listener is still set.
     */
    override fun onBindItemViewHolder(itemHolder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemType: Int) {
        try {
            val group: TopicGroup? = groups[sectionIndex]
            val holder: ItemViewHolder = itemHolder as ItemViewHolder
            val topicModel: TopicModel = group!!.topics.get(itemIndex)

            // See-all appears only on the last row of a section with more than two topics. With
            // three topics, itemIndex 2 shows it while rows 0 and 1 hide it; with two topics, no
            // row shows it. Setting GONE explicitly matters because rows are reused across
            // positions.
            if (group!!.topics.size > 2) {
                if (group.topics.size - 1 == itemIndex) {
                    holder.seeAllButton.setVisibility(View.VISIBLE)
                } else {
                    holder.seeAllButton.setVisibility(View.GONE)
                }
            } else {
                holder.seeAllButton.setVisibility(View.GONE)
            }

            holder.titleView.text = topicModel.topicName

            try {
                // A failure to resolve the URL, including a null company, is caught here, so the
                // time and badges are still filled in.
                ImageLoader.loadProfileImage(
                    "" + SasUrlResolver
                        .resolveUrl(topicModel.image, dataManager.company!!),
                    holder.icon,
                    contextActivity
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            holder.textTime.text = topicModel.timeRequired
            try {
                // One level badge is shown per level of the topic
                when (topicModel.levelCount) {
                    // A levelCount outside 0 to 5 matches no branch and leaves the badges'
                    // visibility as it already was.
                    0 -> {
                        holder.textOne.visibility = View.GONE
                        holder.textTwo.visibility = View.GONE
                        holder.textThree.visibility = View.GONE
                        holder.textFour.visibility = View.GONE
                        holder.textFive.visibility = View.GONE
                    }
                    1 -> {
                        holder.textOne.visibility = View.VISIBLE
                        holder.textTwo.visibility = View.GONE
                        holder.textThree.visibility = View.GONE
                        holder.textFour.visibility = View.GONE
                        holder.textFive.visibility = View.GONE
                    }
                    2 -> {
                        holder.textOne.visibility = View.VISIBLE
                        holder.textTwo.visibility = View.VISIBLE
                        holder.textThree.visibility = View.GONE
                        holder.textFour.visibility = View.GONE
                        holder.textFive.visibility = View.GONE
                    }
                    3 -> {
                        holder.textOne.visibility = View.VISIBLE
                        holder.textTwo.visibility = View.VISIBLE
                        holder.textThree.visibility = View.VISIBLE
                        holder.textFour.visibility = View.GONE
                        holder.textFive.visibility = View.GONE
                    }
                    4 -> {
                        holder.textOne.visibility = View.VISIBLE
                        holder.textTwo.visibility = View.VISIBLE
                        holder.textThree.visibility = View.VISIBLE
                        holder.textFour.visibility = View.VISIBLE
                        holder.textFive.visibility = View.GONE
                    }
                    5 -> {
                        holder.textOne.visibility = View.VISIBLE
                        holder.textTwo.visibility = View.VISIBLE
                        holder.textThree.visibility = View.VISIBLE
                        holder.textFour.visibility = View.VISIBLE
                        holder.textFive.visibility = View.VISIBLE
                    }
                }

                // Each badge is tinted from its own level status. "start" and "completed" match
                // ignoring case, and any other value gets the fixed #c2c2c2 colour.
                try {
                    // 1
                    if (topicModel.setLevelOne.equals("start", true)) {
                        // The cast requires the badge background to be a StateListDrawable. DARKEN
                        // keeps, for each channel, the darker of the drawable's colour and the
                        // filter colour.
                        val shape = holder.textOne.background as StateListDrawable
                        shape.setColorFilter(
                            activity!!.resources.getColor(
                                R.color
                                    .colorYellowActive
                            ), PorterDuff.Mode.DARKEN
                        )
                    } else if (topicModel.setLevelOne.equals("completed", true)) {

                        val shape = holder.textOne.background as StateListDrawable
                        shape.setColorFilter(
                            activity!!.resources.getColor(
                                R.color.completedGreenPrimaryDark
                            ), PorterDuff.Mode.DARKEN
                        )
                    } else {

                        val shape = holder.textOne.background as StateListDrawable
                        shape.setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.DARKEN)
                    }
                    // 2
                    try {
                        // These log lines record the raw level-two status and which of the three
                        // branches it takes.
                        Timber.d("updateAAssignedTopicsLevelsStatus m topicModel.getSet_level_two()" + topicModel.setLevelTwo)
                        if (topicModel.setLevelTwo.equals("start", true)) {
                            Timber.d("updateAAssignedTopicsLevelsStatus m topicModel.getSet_level_two() ss " + topicModel.setLevelTwo)

                            val shape = holder.textTwo.background as StateListDrawable
                            shape.setColorFilter(
                                activity!!.resources.getColor(
                                    R.color
                                        .colorYellowActive
                                ), PorterDuff.Mode.DARKEN
                            )
                        } else if (topicModel.setLevelTwo.equals("completed", true)) {
                            Timber.d("updateAAssignedTopicsLevelsStatus m topicModel.getSet_level_two() ccc " + topicModel.setLevelTwo)
                            val shape = holder.textTwo.background as StateListDrawable
                            shape.setColorFilter(
                                activity!!.resources.getColor(
                                    R.color.completedGreenPrimaryDark
                                ), PorterDuff.Mode.DARKEN
                            )
                        } else {
                            Timber.d("updateAAssignedTopicsLevelsStatus m topicModel.getSet_level_two() pp  " + topicModel.setLevelTwo)

                            val shape = holder.textTwo.background as StateListDrawable
                            shape.setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.DARKEN)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (topicModel.setLevelThree.equals("start", true)) {
                            val shape = holder.textThree.background as StateListDrawable
                            shape.setColorFilter(
                                activity!!.resources.getColor(
                                    R.color
                                        .colorYellowActive
                                ), PorterDuff.Mode.DARKEN
                            )
                        } else if (topicModel.setLevelThree.equals("completed", true)) {

                            val shape = holder.textThree.background as StateListDrawable
                            shape.setColorFilter(
                                activity!!.resources.getColor(
                                    R.color.completedGreenPrimaryDark
                                ), PorterDuff.Mode.DARKEN
                            )
                        } else {

                            val shape = holder.textThree.background as StateListDrawable
                            shape.setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.DARKEN)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (topicModel.setLevelFour.equals("start", true)) {
                            val shape = holder.textFour.background as StateListDrawable
                            shape.setColorFilter(
                                activity!!.resources.getColor(
                                    R.color
                                        .colorYellowActive
                                ), PorterDuff.Mode.DARKEN
                            )
                        } else if (topicModel.setLevelFour.equals("completed", true)) {

                            val shape = holder.textFour.background as StateListDrawable
                            shape.setColorFilter(
                                activity!!.resources.getColor(
                                    R.color.completedGreenPrimaryDark
                                ), PorterDuff.Mode.DARKEN
                            )
                        } else {

                            val shape = holder.textFour.background as StateListDrawable
                            shape.setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.DARKEN)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        if (topicModel.setLevelFive.equals("start", true)) {
                            val shape = holder.textFive.background as StateListDrawable
                            shape.setColorFilter(
                                activity!!.resources.getColor(
                                    R.color
                                        .colorYellowActive
                                ), PorterDuff.Mode.DARKEN
                            )
                        } else if (topicModel.setLevelFive.equals("completed", true)) {

                            val shape = holder.textFive.background as StateListDrawable
                            shape.setColorFilter(
                                activity!!.resources.getColor(
                                    R.color.completedGreenPrimaryDark
                                ), PorterDuff.Mode.DARKEN
                            )
                        } else {

                            val shape = holder.textFive.background as StateListDrawable
                            shape.setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.DARKEN)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // The listener is set on every bind so that the lambda captures the topic this
                // reused row now shows.
                holder.cardView.setOnClickListener { v -> handleTopicClick(topicModel, v) }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No section has a footer.
     */
    override fun doesSectionHaveFooter(section: Int): Boolean {
        return false
    }

    /**
     * Every section has a header, which onBindHeaderViewHolder fills with the section title.
     */
    override fun doesSectionHaveHeader(section: Int): Boolean {
        return true
    }

    /**
     * ButterKnife.bind in init fills the annotated fields, and the !! there makes a null view
     * throw during construction.
     */
    inner class HeaderViewHolder(view: View?) : SectioningAdapter.HeaderViewHolder(view) {
        @BindView(R.id.text_sticky_header)
        lateinit var text_single_header: TextView
        @BindView(R.id.text_counts)
        lateinit var text_counts: TextView
        @BindView(R.id.lnr_container_header)
        lateinit var lnr_container_header: LinearLayout

        /**
         * These read-only aliases expose the bound fields to onBindHeaderViewHolder.
         */
        val lnrContainerHeader: LinearLayout
            get() = lnr_container_header

        val textSingleHeader: TextView
            get() = text_single_header

        init {
            ButterKnife.bind(this, view!!)
        }
    }


    /**
     * Views are looked up once per holder and reused on every bind. The non-null casts throw if an
     * id is missing from the inflated layout.
     */
    inner class ItemViewHolder(itemView: View) : SectioningAdapter.ItemViewHolder(itemView) {

        val cardView: CardView
        val icon: ImageView
        val titleView: TextView
        val textOne: TextView
        val textTwo: TextView
        val textThree: TextView
        val textFour: TextView
        val textFive: TextView
        val seeAllButton: Button
        val textTime: TextView

        init {
            ButterKnife.bind(this, itemView)
            cardView = itemView.findViewById<CardView>(R.id.cardview) as CardView
            icon = itemView.findViewById<ImageView>(R.id.ic_image) as ImageView
            val imageLayoutText = itemView.findViewById<RelativeLayout>(R.id.imageLayout) as RelativeLayout
            titleView = itemView.findViewById<TextView>(R.id.text_title) as TextView
            textOne = itemView.findViewById<TextView>(R.id.text_one) as TextView
            textTwo = itemView.findViewById<TextView>(R.id.text_two) as TextView
            textThree = itemView.findViewById<TextView>(R.id.text_three) as TextView
            textFour = itemView.findViewById<TextView>(R.id.text_four) as TextView
            textFive = itemView.findViewById<TextView>(R.id.text_five) as TextView
            // mutate() gives each badge its own drawable state. Without it, the colour filter set
            // in onBindItemViewHolder would reach every view that loaded the same drawable
            // resource, not only this row's badge.
            textOne.background?.mutate()
            textTwo.background?.mutate()
            textThree.background?.mutate()
            textFour.background?.mutate()
            textFive.background?.mutate()
            textTime = itemView.findViewById<TextView>(R.id.text_time) as TextView
            seeAllButton = itemView.findViewById<Button>(R.id.see_all)

            // The listener is set once per holder and reads the section count at click time, so it
            // reports the count from the latest setTopicList.
            seeAllButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    topicSelectListener!!.onTopicClick("see_all", this@MyTopicsStickyAdapter.getNumberOfSections())
                }
            });

        }
    }

    /**
     * view is not used. The topic id is sent as a string, with 0 as the second argument, which
     * sets it apart from the see-all call.
     */
    private fun handleTopicClick(topicModel: TopicModel, view: View?) {
        topicSelectListener!!.onTopicClick(topicModel.topicId.toString() + "", 0)
    }

}
