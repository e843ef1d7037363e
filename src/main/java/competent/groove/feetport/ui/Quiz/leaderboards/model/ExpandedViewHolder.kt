/*
 * Binds one expanded leaderboard row: the row's SampleItem gives the title and, through its
 * description, the key into a shared map of ResultsData lists. The map and host Activity live in
 * the companion object, so Factory.createFactory must run before holders are built, and the
 * Factory's a method inflates the view and creates each holder. On every bind, h hides the four
 * rank rows and then fills fixed rows for positions 1 to 3 and one user row for any other
 * position. It also records counts and user_rank, which the See All button later sends to
 * OverViewDetailsActivity.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.model

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.feetport.bsnl.sfas.salesport.R
import com.sysdata.widget.accordion.c
import com.sysdata.widget.accordion.d

import competent.groove.feetport.ui.Quiz.leaderboards.OverViewDetailsActivity
import competent.groove.feetport.ui.dashboard.analysis.model.SampleItem
import competent.groove.feetport.utils.AppConstants

class ExpandedViewHolder private constructor(itemView: View) : d(itemView) {
    private lateinit var mTitleTextView: TextView
    private lateinit var text_no_content: TextView
    /**
     * Set from every entry's count as h walks data, so it ends with the last entry's value; See
     * All sends it as an extra.
     */
    var counts = 0
    private lateinit var card_layout: CardView
    private lateinit var layout_one: LinearLayout
    private lateinit var layout_two: LinearLayout
    private lateinit var layout_three: LinearLayout
    private lateinit var layout_user: LinearLayout
    private lateinit var text_title: TextView
    private lateinit var text_rank: TextView
    private var text_score: TextView? = null
    private lateinit var text_title1: TextView
    private lateinit var text_rank1: TextView
    private var text_score1: TextView? = null
    private lateinit var text_title2: TextView
    private lateinit var text_rank2: TextView
    private var text_score2: TextView? = null
    private lateinit var text_title3: TextView
    private lateinit var text_rank3: TextView
    private var text_score3: TextView? = null
    private lateinit var text_you: TextView
    private lateinit var text_you1: TextView
    private lateinit var text_you2: TextView
    private lateinit var text_you3: TextView
    private lateinit var see_all: Button
    /**
     * Replaced on each bind with the current topic's list, or left as a fresh empty list when the
     * lookup fails.
     */
    var data = ArrayList<ResultsData>()
    var user_rank: String? = ""

    /**
     * Each step sits inside try blocks, so a failing lookup, a bad cast or a missing view only
     * prints a stack trace and leaves the row partly filled rather than crashing the list.
     */
    override fun h(itemHolder: c<*>) {
        try {
            mTitleTextView.text = (itemHolder.a as SampleItem).title
            // All rows start hidden so that a recycled holder never shows rows left from the topic
            // it showed before.
            layout_one.visibility = View.GONE
            layout_two.visibility = View.GONE
            layout_three.visibility = View.GONE
            layout_user.visibility = View.GONE
            user_rank = ""
            data = ArrayList()
            try {
                timber.log.Timber.d("expandeddata  map " + map)
                // A null map or a missing topic throws here and lands in the catch below, so data
                // stays an empty list.
                timber.log.Timber.d("expandeddata  121  " + map?.get("21"))
                data = map!![(itemHolder.a as SampleItem).description]!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                timber.log.Timber.d("expandeddata  $data")

                // An empty list shows the no-content text and hides See All; any entry at all
                // shows See All, even if no entry has a position.
                if (data.size == 0) {
                    text_no_content.visibility = View.VISIBLE
                    see_all.visibility = View.GONE
                } else {
                    text_no_content.visibility = View.GONE
                    see_all.visibility = View.VISIBLE
                }
                // With an empty list, 0..-1 is an empty range, so the loop body never runs.
                for (i in 0..data.size - 1) {
                    timber.log.Timber.d("expandeddata is you  " + data[i].isYou)
                    timber.log.Timber.d("expandeddata is name  " + data[i].name)
                    timber.log.Timber.d("expandeddata is pos  " + data[i].position)
                    // This runs before the position check, so entries without a position still set
                    // counts. For example, counts of 10, 10 and 12 leave counts at 12.
                    counts = data[i].count

                    // Entries with a null position are not shown in any row.
                    if (data[i].position != null) {
                        when {
                            // Positions are matched as exact text, so "01" or " 1" does not match
                            // "1" and falls through to the user row.
                            data[i].position.equals("1", ignoreCase = true) -> {
                                layout_one.visibility = View.VISIBLE
                                text_title.text = data[i].name
                                text_rank.text = data[i].position
                                if (data[i].isYou) {
                                    // user_rank is set only by an entry with isYou; it is cleared
                                    // at the start of each call.
                                    user_rank = data[i].position
                                    text_you.visibility = View.VISIBLE
                                } else
                                    text_you.visibility = View.GONE


                            }
                            data[i].position.equals("2", ignoreCase = true) -> {
                                layout_two.visibility = View.VISIBLE
                                text_title1.text = data[i].name
                                text_rank1.text = data[i].position
                                if (data[i].isYou) {
                                    user_rank = data[i].position
                                    text_you1.visibility = View.VISIBLE
                                } else
                                    text_you1.visibility = View.GONE

                            }
                            data[i].position.equals("3", ignoreCase = true) -> {
                                layout_three.visibility = View.VISIBLE
                                text_title2.text = data[i].name
                                text_rank2.text = data[i].position
                                if (data[i].isYou) {
                                    user_rank = data[i].position
                                    text_you2.visibility = View.VISIBLE
                                } else
                                    text_you2.visibility = View.GONE

                            }
                            else -> {
                                layout_user.visibility = View.VISIBLE
                                text_title3.text = data[i].name
                                text_rank3.text = data[i].position
                                if (data[i].isYou) {
                                    user_rank = data[i].position
                                    text_you3.visibility = View.VISIBLE
                                } else
                                    text_you3.visibility = View.GONE
                            }
                        }
                    }

                }
            } catch (e: Exception) {

                e.printStackTrace()
            }


            // The listener is set again on every bind and reads counts and user_rank when it is
            // clicked, so it sends the values from the most recent bind of this holder.
            see_all.setOnClickListener { view ->
                try {
                    val intent = Intent(activity, OverViewDetailsActivity::class.java)
                    // Every extra is turned into a string. user_rank is never null here, because h
                    // resets it to "" and sets it only from a position that is already checked
                    // non-null.
                    intent.putExtra("" + AppConstants.code3d, "" + (itemHolder.a as SampleItem).description)
                    intent.putExtra(AppConstants.param1Key, "" + counts)
                    intent.putExtra(AppConstants.printPackage, "" + user_rank)
                    // If createFactory was given a null activity, this throws, the catch prints it
                    // and no screen opens.
                    activity!!.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (E: Exception) {
            E.printStackTrace()
        }
    }

    /**
     * Nothing is done here.
     */
    override fun i() {}

    /**
     * Holds only the layout id; the leaderboard data and Activity go into ExpandedViewHolder's
     * companion object, not into the factory.
     */
    class Factory(private val mItemViewLayoutId: Int) : com.sysdata.widget.accordion.f.d.a {

        init {
            timber.log.Timber.d("graphsMetaData onSuccess 22 ")
        }

        override fun a(parent: ViewGroup, viewType: Int): com.sysdata.widget.accordion.f.d<*> {
            // The viewType argument is used directly as the layout resource to inflate; it is not
            // checked against mItemViewLayoutId.
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            timber.log.Timber.d("graphsMetaData onSuccess 333 ")
            return ExpandedViewHolder(view)
        }

        override fun b(): Int {
            // Returns the layout id given to the constructor.
            return mItemViewLayoutId
        }

        companion object {
            /**
             * Writes the shared static map and activity before it builds the factory. Because
             * these are shared, a later call replaces them for every existing holder too, and each
             * holder sees the new data on its next bind.
             */
            fun createFactory(itemViewLayoutId: Int, activity1: Activity?, map1: kotlin.collections.HashMap<String, ArrayList<ResultsData>>?): Factory {
                setMap(map1)
                setActivity(activity1)
                return Factory(itemViewLayoutId)
            }
        }
    }

    companion object {
        // Leaderboard data and host activity shared by all holders, set through Factory.createFactory
        private var map: kotlin.collections.HashMap<String, ArrayList<ResultsData>>? = null
        private var activity: Activity? = null
        fun setMap(map1: kotlin.collections.HashMap<String, ArrayList<ResultsData>>?) {
            map = map1
        }

        fun setActivity(activity1: Activity?) {
            activity = activity1
        }
    }

    init {
        // The lookups run in order, so a missing or wrongly typed view stops every lookup after
        // it. The fields it skips stay uninitialised, and using them later in h throws inside that
        // method's catch.
        try {
            mTitleTextView = itemView.findViewById<View>(R.id.sample_layout_expanded_title) as TextView
            text_no_content = itemView.findViewById<View>(R.id.text_no_content) as TextView
            card_layout = itemView.findViewById<View>(R.id.card_layout) as CardView
            layout_one = itemView.findViewById<View>(R.id.layout_one) as LinearLayout
            layout_two = itemView.findViewById<View>(R.id.layout_two) as LinearLayout
            layout_three = itemView.findViewById<View>(R.id.layout_three) as LinearLayout
            layout_user = itemView.findViewById<View>(R.id.layout_user) as LinearLayout
            text_title = itemView.findViewById<View>(R.id.text_title) as TextView
            text_rank = itemView.findViewById<View>(R.id.text_rank) as TextView
            text_title1 = itemView.findViewById<View>(R.id.text_title1) as TextView
            text_rank1 = itemView.findViewById<View>(R.id.text_rank1) as TextView
            text_title2 = itemView.findViewById<View>(R.id.text_title2) as TextView
            text_rank2 = itemView.findViewById<View>(R.id.text_rank2) as TextView
            text_title3 = itemView.findViewById<View>(R.id.text_title3) as TextView
            text_rank3 = itemView.findViewById<View>(R.id.text_rank3) as TextView
            text_you = itemView.findViewById<View>(R.id.text_you) as TextView
            text_you1 = itemView.findViewById<View>(R.id.text_you1) as TextView
            text_you2 = itemView.findViewById<View>(R.id.text_you2) as TextView
            text_you3 = itemView.findViewById<View>(R.id.text_you3) as TextView
            see_all = itemView.findViewById<View>(R.id.see_all) as Button

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
