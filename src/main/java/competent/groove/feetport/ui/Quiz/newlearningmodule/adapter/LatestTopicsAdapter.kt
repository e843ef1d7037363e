/*
 * Shows a scrolling list of topic cards, each with the topic name and an icon whose URL is
 * resolved against the DataManager's company. onCreateViewHolder inflates
 * quiz_latest_topics_layout into a LatestTopicViewHolder, and onBindViewHolder fills that holder
 * from the list entry at its position. Tapping a card passes that position, with an empty string
 * as the first argument, to the TopicClickListener. The list passed to the constructor is stored
 * as is, not copied.
 */
package competent.groove.feetport.ui.Quiz.newlearningmodule.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.ui.Quiz.newlearningmodule.listener.TopicClickListener
import competent.groove.feetport.ui.Quiz.newlearningmodule.model.TopicModel
import competent.groove.feetport.utils.image.ImageLoader
import competent.groove.feetport.utils.image.SasUrlResolver

class LatestTopicsAdapter(
    private val activity: Activity,
    topics: ArrayList<TopicModel>,
    private val dataManager: DataManager,
    val listener: TopicClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val topics: ArrayList<TopicModel> = topics

    /**
     * The tapped view is ignored; only the position given at bind time reaches the listener.
     */
    private fun onTopicClicked(position: Int, view: View?) {
        listener.onTopicSelected("", position)
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    inner class LatestTopicViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is found and cast once per holder, so the layout must hold these ids with
         * these widget types or creating the holder throws.
         */
        val cardView: CardView = itemView.findViewById<View>(R.id.cardview) as CardView
        val icon: ImageView = itemView.findViewById<View>(R.id.ic_image) as ImageView
        val titleView: TextView = itemView.findViewById<View>(R.id.text_title) as TextView
        val imageLayout: RelativeLayout = itemView.findViewById<View>(R.id.imageLayout) as RelativeLayout
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i1: Int) {
        val viewHolder2 = viewHolder as LatestTopicViewHolder
        try {
            val topicslayoutTitle = viewHolder2.titleView
            topicslayoutTitle.text = topics[i1].topicName
            try {
                val iconUrl = topics[i1].image
                // The icon URL is resolved against the current company before loading
                ImageLoader.loadProfileImage("" + SasUrlResolver.resolve(iconUrl, dataManager.company!!), viewHolder2.icon, activity)
                // Runs only if the image call returns normally. A null company makes the !! throw,
                // and the inner catch skips only this background colour, so the title is still
                // shown and the card can still be tapped.
                viewHolder2.imageLayout.setBackgroundColor(activity.resources.getColor(R.color.colorGreyBg))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // i1 is captured when the card is bound, so the tap reports that index rather than
            // asking the adapter for a current position.
            viewHolder2.cardView.setOnClickListener { v -> onTopicClicked(i1, v) }

        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.quiz_latest_topics_layout, viewGroup, false)
        return LatestTopicViewHolder(view)
    }
}
