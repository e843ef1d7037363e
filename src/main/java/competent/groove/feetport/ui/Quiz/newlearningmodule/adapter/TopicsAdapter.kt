/*
 * Binds each TopicModel to a card that shows its name, icon and time required, plus up to five
 * level markers, and reports a tap on a card to the TopicClickListener by position. levelCount
 * decides which markers are shown. setLevelOne to setLevelFive pick each marker's tint: "start"
 * and "completed", in any letter case, get their own colours, and every other value gets a fixed
 * fallback colour. The holder mutates the marker backgrounds once so that these tints stay on one
 * view. Binding is split into nested try blocks, so a step that fails is printed and skipped while
 * steps outside its block still run.
 */
package competent.groove.feetport.ui.Quiz.newlearningmodule.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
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

class TopicsAdapter constructor( private val activity: Activity, topics: ArrayList<TopicModel>, private val dataManager: DataManager, val listener: TopicClickListener ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as an empty list and is replaced in init by the caller's list, which is kept by
     * reference.
     */
    private var topics = ArrayList<TopicModel>()

    inner class TopicViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Every view is found and cast once when the holder is built, so the layout must supply
        // each id with the stated widget type or construction throws.
        val cardView: CardView = itemView.findViewById<View>(R.id.cardview) as CardView
        val icon: ImageView = itemView.findViewById<View>(R.id.ic_image) as ImageView
        val imageLayout: RelativeLayout = itemView.findViewById<View>(R.id.imageLayout) as RelativeLayout
        val titleView: TextView = itemView.findViewById<View>(R.id.text_title) as TextView
        val textOne: TextView = itemView.findViewById<View>(R.id.text_one) as TextView
        val textTwo: TextView = itemView.findViewById<View>(R.id.text_two) as TextView
        val textThree: TextView = itemView.findViewById<View>(R.id.text_three) as TextView
        val textFour: TextView = itemView.findViewById<View>(R.id.text_four) as TextView
        val textFive: TextView = itemView.findViewById<View>(R.id.text_five) as TextView
        val timeView: TextView = itemView.findViewById<View>(R.id.text_time) as TextView

        init {
            // Drawables inflated from the same resource share their state, so without mutate() a
            // colour filter set on one card's marker could also tint that marker on other cards.
            // The ?. leaves a view with no background unchanged.
            for (marker in arrayOf(textOne, textTwo, textThree, textFour, textFive)) marker.background = marker.background?.mutate()
        }

    }

    init {
        this.topics = topics
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only ever creates a TopicViewHolder.
        val viewHolder2 = viewHolder as TopicViewHolder
        try {
            val topicslayoutTitle = viewHolder2.titleView
            topicslayoutTitle.text = topics[i].topicName
            val modelNew = topics[i]

            try {
                val iconUrl = topics[i].image
                // The icon URL is resolved against the current company before loading
                ImageLoader.loadProfileImage("" + SasUrlResolver.resolve(iconUrl, dataManager.company!!), viewHolder2.icon, activity)
                // The white background is set only after the icon call returns normally. A null
                // company throws at !!, and the inner catch skips just this step, so the title is
                // already set and the later steps still run.
                viewHolder2.imageLayout.setBackgroundColor(activity.resources.getColor(R.color.white))
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            val topicslayoutTime = viewHolder2.timeView
            // This line sits outside the inner try blocks, so a failure here falls to the
            // outermost catch and skips the markers and the click listener.
            topicslayoutTime.text = topics[i].timeRequired

            try {
                // One level marker is shown per level of the topic
                val levelcount = topics[i].levelCount

                // Markers fill in from the first one. For example, levelCount 3 shows textOne to
                // textThree and hides textFour and textFive. A value outside 0 to 5 matches no
                // branch, so a recycled holder keeps the visibility left by its previous topic.
                if (levelcount == 0) {
                    viewHolder2.textOne.visibility = View.GONE
                    viewHolder2.textTwo.visibility = View.GONE
                    viewHolder2.textThree.visibility = View.GONE
                    viewHolder2.textFour.visibility = View.GONE
                    viewHolder2.textFive.visibility = View.GONE
                } else if (levelcount == 1) {
                    viewHolder2.textOne.visibility = View.VISIBLE
                    viewHolder2.textTwo.visibility = View.GONE
                    viewHolder2.textThree.visibility = View.GONE
                    viewHolder2.textFour.visibility = View.GONE
                    viewHolder2.textFive.visibility = View.GONE

                } else if (levelcount == 2) {
                    viewHolder2.textOne.visibility = View.VISIBLE
                    viewHolder2.textTwo.visibility = View.VISIBLE
                    viewHolder2.textThree.visibility = View.GONE
                    viewHolder2.textFour.visibility = View.GONE
                    viewHolder2.textFive.visibility = View.GONE
                } else if (levelcount == 3) {
                    viewHolder2.textOne.visibility = View.VISIBLE
                    viewHolder2.textTwo.visibility = View.VISIBLE
                    viewHolder2.textThree.visibility = View.VISIBLE
                    viewHolder2.textFour.visibility = View.GONE
                    viewHolder2.textFive.visibility = View.GONE

                } else if (levelcount == 4) {
                    viewHolder2.textOne.visibility = View.VISIBLE
                    viewHolder2.textTwo.visibility = View.VISIBLE
                    viewHolder2.textThree.visibility = View.VISIBLE
                    viewHolder2.textFour.visibility = View.VISIBLE
                    viewHolder2.textFive.visibility = View.GONE
                } else if (levelcount == 5) {
                    viewHolder2.textOne.visibility = View.VISIBLE
                    viewHolder2.textTwo.visibility = View.VISIBLE
                    viewHolder2.textThree.visibility = View.VISIBLE
                    viewHolder2.textFour.visibility = View.VISIBLE
                    viewHolder2.textFive.visibility = View.VISIBLE
                }

                try {
                    // Every status, including the fallback, sets a filter. This means a recycled
                    // marker never keeps the previous topic's tint, and hidden markers are tinted
                    // as well.
                    if (modelNew.setLevelOne.equals("start", ignoreCase = true)) {
                        // If the background is not a StateListDrawable, this cast throws. Level
                        // one has no try of its own, so the failure jumps to the catch after the
                        // level-five block and markers two to five are left untinted.
                        val bg1 = viewHolder2.textOne.background as StateListDrawable
                        bg1.setColorFilter(activity.resources.getColor(R.color.colorYellowActive), PorterDuff.Mode.DARKEN)
                    } else if (modelNew.setLevelOne.equals("completed", ignoreCase = true)){
                        val bg1 = viewHolder2.textOne.background as StateListDrawable
                        bg1.setColorFilter(activity.resources.getColor(R.color.completedGreenPrimaryDark), PorterDuff.Mode.DARKEN)
                    }else{
                        val bg1 = viewHolder2.textOne.background as StateListDrawable
                        // Any status that is neither "start" nor "completed" lands here and gets
                        // the fixed colour parsed from this literal.
                        bg1.setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.DARKEN)
                    }

                    // Levels two to five each have their own try, so a failed cast on one marker
                    // still lets the later markers be tinted.
                    try {
                        if (modelNew.setLevelTwo.equals("start", ignoreCase = true)) {
                            val bg2Two = viewHolder2.textTwo.background as StateListDrawable
                            bg2Two.setColorFilter(activity.getResources().getColor(R.color.colorYellowActive), PorterDuff.Mode.DARKEN)
                        } else if (modelNew.setLevelTwo.equals("completed", ignoreCase = true)){
                            val bg2Two = viewHolder2.textTwo.background as StateListDrawable
                            bg2Two.setColorFilter(activity.getResources().getColor(R.color.completedGreenPrimaryDark), PorterDuff.Mode.DARKEN)
                        }else{
                            val bg2Two = viewHolder2.textTwo.background as StateListDrawable
                            bg2Two.setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.DARKEN)
                        }

                    }catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        if (modelNew.setLevelThree.equals("start", ignoreCase = true)) {
                            val bg1Three = viewHolder2.textThree.background as StateListDrawable
                            bg1Three.setColorFilter(activity.getResources().getColor(R.color.colorYellowActive), PorterDuff.Mode.DARKEN)
                        }else if (modelNew.setLevelThree.equals("completed", ignoreCase = true)){
                            val bg1Three = viewHolder2.textThree.background as StateListDrawable
                            bg1Three.setColorFilter(activity.getResources().getColor(R.color.completedGreenPrimaryDark), PorterDuff.Mode.DARKEN)
                        }else{
                            val bg1Three = viewHolder2.textThree.background as StateListDrawable
                            bg1Three.setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.DARKEN)
                        }

                    }catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        if (modelNew.setLevelFour.equals("start", ignoreCase = true)) {
                            val bg1Four = viewHolder2.textFour.background as StateListDrawable
                            bg1Four.setColorFilter(activity.getResources().getColor(R.color.colorYellowActive), PorterDuff.Mode.DARKEN)
                        }else if (modelNew.setLevelFour.equals("completed", ignoreCase = true)){
                            val bg1Four = viewHolder2.textFour.background as StateListDrawable
                            bg1Four.setColorFilter(activity.getResources().getColor(R.color.completedGreenPrimaryDark), PorterDuff.Mode.DARKEN)
                        }else{
                            val bg1Four = viewHolder2.textFour.background as StateListDrawable
                            bg1Four.setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.DARKEN)
                        }

                    }catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        if (modelNew.setLevelFive.equals("start", ignoreCase = true)) {
                            val bg1Five = viewHolder2.textFive.background as StateListDrawable
                            bg1Five.setColorFilter(activity.getResources().getColor(R.color.colorYellowActive), PorterDuff.Mode.DARKEN)
                        }else if (modelNew.setLevelFive.equals("completed", ignoreCase = true)){
                            val bg1Five = viewHolder2.textFive.background as StateListDrawable
                            bg1Five.setColorFilter(activity.getResources().getColor(R.color.completedGreenPrimaryDark), PorterDuff.Mode.DARKEN)
                        }else{
                            val bg1Five = viewHolder2.textFive.background as StateListDrawable
                            bg1Five.setColorFilter(Color.parseColor("#c2c2c2"), PorterDuff.Mode.DARKEN)
                        }

                    }catch (e: Exception) {
                        e.printStackTrace()
                    }

                }catch (e: Exception){
                    // Tinting errors stop here, so the click listener below is still attached.
                    e.printStackTrace()
                }

                try {
                    // i is captured at bind time, so the tap reports the index this card was bound
                    // with, always paired with an empty string.
                    viewHolder2.cardView.setOnClickListener{v -> listener.onTopicSelected("", i)}
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }

            }catch (e: Exception){
                // Reached by failures in the visibility code, which skip both tinting and
                // attaching the click listener for this bind.
                e.printStackTrace()
            }

        } catch (e4: Exception) {
            e4.printStackTrace()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView adds the row itself. The view type
        // argument is not used, since every row is the same kind.
        var view = LayoutInflater.from(activity).inflate(R.layout.quiz_topics_layout, viewGroup, false)
        return TopicViewHolder(view)
    }

}
