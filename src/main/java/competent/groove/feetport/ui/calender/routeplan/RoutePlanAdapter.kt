/*
 * Splits a flat list of route plans into sticky-header sections by approval status and binds them
 * to a RecyclerView through the sticky-headers SectioningAdapter. setData must run first: it
 * stores the activity and area callback that later binds and clicks read with !!, rebuilds the
 * sections and tells the library to refresh. Each header shows an approved or pending state, and
 * each item card shows a summary that a tap expands into a list of the plan's areas, read from its
 * JSON array. Exceptions in binding and click handling are caught and printed, so a failing row is
 * left partly filled instead of crashing the list.
 */
package competent.groove.feetport.ui.calender.routeplan

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.calender.callback.TextCallback
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import net.steamcrafted.materialiconlib.MaterialIconView
import org.zakariya.stickyheaders.SectioningAdapter

internal class RoutePlanAdapter : SectioningAdapter() {

    /**
     * One entry per section, indexed by the section index the library passes to the count and bind
     * methods; only setData rebuilds it, and only non-null groups are ever added, which is why the
     * !! uses below hold.
     */
    private val groups = ArrayList<RoutePlanGroup?>()
    var activity: Activity? = null
        private set
    /**
     * Holds only the header bound most recently; each header bind overwrites it.
     */
    private var headerHolder: HeaderViewHolder? = null
    var areaCallback: TextCallback? = null
        private set

    // Consecutive items with the same approval status share one section
    fun setData(list: ArrayList<RoutePlanItem>, activity: Activity?, areaCallback: TextCallback?) {
        // The section being filled; stays null until the first item opens one.
        var group: RoutePlanGroup? = null
        this.areaCallback = areaCallback
        this.activity = activity
        groups.clear()
        for (i in 0..list.size - 1) {
            // Status compare ignores case. Example: statuses "1","1","0","1" give three sections
            // [1,1], [0], [1], because only adjacent items merge. A null status also compares
            // equal to a group whose status is null.
            if (!list[i].approved.equals(if (group == null) "" else group.status, true)) {
                if (group != null) this.groups.add(group)
                group = RoutePlanGroup()
                group.status = list[i].approved
            }
            group?.items?.add(list[i])
        }
        // Groups are only pushed when the status changes, so the last one must be added after the
        // loop or its items would vanish; an empty list leaves zero sections.
        if (group != null) this.groups.add(group)
        // Full refresh is needed because the number of sections itself can change.
        notifyAllSectionsDataSetChanged()
    }

    override fun getNumberOfSections(): Int {
        return this.groups.size
    }

    override fun doesSectionHaveFooter(position: Int): Boolean {
        return false
    }

    override fun doesSectionHaveHeader(position: Int): Boolean {
        return true
    }

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int {
        return groups[sectionIndex]!!.items.size
    }

    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

        return SectioningAdapter.GhostHeaderViewHolder(view)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): HeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = inflater.inflate(R.layout.route_plan_sticky_header_row, parent, false)
        return HeaderViewHolder(layout)
    }


    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = inflater.inflate(R.layout.routeplan_layout, parent, false)
        return ItemViewHolder(layout)
    }

    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerType: Int) {
        try {
            val group = groups[sectionIndex]
            headerHolder = viewHolder as HeaderViewHolder
            timber.log.Timber.d("onBindHeaderViewHolder approba " + group!!.status)
            // Only "1" (any case) counts as approved; every other status, null included, falls to
            // the red pending header with a clock icon.
            if (group.status.equals("1", true)) {
                headerHolder!!.itemView.findViewById<RobotoRegularTextView>(R.id.statusText).text =
                    "Approved"
                // activity comes from setData; if it is null the exception is caught and printed
                // and the header stays partly styled.
                headerHolder!!.itemView.findViewById<RobotoRegularTextView>(R.id.statusText).setTextColor(
                    activity!!.resources.getColor(R.color.colorGreen)
                )

                headerHolder!!.itemView.findViewById<MaterialIconView>(R.id.statusIcon)
                    .setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.CHECK)
                headerHolder!!.itemView.findViewById<MaterialIconView>(R.id.statusIcon)
                    .setColor(activity!!.resources.getColor(R.color.colorGreen))
            } else {
                headerHolder!!.itemView.findViewById<RobotoRegularTextView>(R.id.statusText).text =
                    "Pending Approval"
                headerHolder!!.itemView.findViewById<RobotoRegularTextView>(R.id.statusText).setTextColor(
                    activity!!.resources.getColor(R.color.colorRed)
                )

                headerHolder!!.itemView.findViewById<MaterialIconView>(R.id.statusIcon)
                    .setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.CLOCK)
                headerHolder!!.itemView.findViewById<MaterialIconView>(R.id.statusIcon)
                    .setColor(activity!!.resources.getColor(R.color.colorRed))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemType: Int) {
        try {
            val group = groups[sectionIndex]
            val itemViewHolder = viewHolder as ItemViewHolder
            val routePlanModel = group!!.items[itemIndex]
            itemViewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.areaCountText).text=
                ""+routePlanModel.areaCount+" Areas"
            itemViewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.routeNameText).text=
                routePlanModel.routeName
            itemViewHolder.itemView.findViewById<RobotoRegularTextView>(R.id.daysText).text =
                routePlanModel.days + " Days"
            // Holders are recycled, so each bind resets the card to its collapsed state; otherwise
            // a card expanded for one plan would reappear expanded with another plan's areas.
            itemViewHolder.itemView.findViewById<LinearLayout>(R.id.areasLayout).visibility = View.GONE

            // The click handler reads areaCallback and activity through this reference.
            val adapter = this
            itemViewHolder.itemView.findViewById<CardView>(R.id.routeCard)
                .setOnClickListener { v -> onRowClick(itemViewHolder, routePlanModel, adapter, v) }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRowClick(
        holder: RoutePlanAdapter.ItemViewHolder,
        routePlanModel: RoutePlanItem,
        adapter: RoutePlanAdapter,
        v: View?
    ) {
        try {
            timber.log.Timber.d("modelArrayList on click visibility " + holder.itemView.findViewById<LinearLayout>(R.id.areasLayout).visibility)
            // The visibility of areasLayout is the only expanded flag: GONE means collapsed, so
            // the tap expands; anything else collapses.
            if (holder.itemView.findViewById<LinearLayout>(R.id.areasLayout).visibility == View.GONE) {
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.daysText).text =
                    routePlanModel.startDate + " - " + routePlanModel.endDate
                holder.itemView.findViewById<LinearLayout>(R.id.areasLayout).visibility = View.VISIBLE
                // Old area rows are cleared so that repeated expands do not stack duplicates.
                holder.itemView.findViewById<LinearLayout>(R.id.areasLayout).removeAllViews()
                // The whole areas array is handed to the callback as text; a null array becomes
                // the string "null".
                adapter.areaCallback!!.onText("" + routePlanModel.areas)
                // Example: an array of 3 objects inflates 3 rows, and row i shows the "name" of
                // element i.
                val len = routePlanModel.areas!!.length()
                if (len > 0) {
                    for (i in 0..len - 1) {
                        val inflater = adapter.activity!!
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val repoView = inflater.inflate(R.layout.routeplan_layout_row, null)
                        holder.itemView.findViewById<LinearLayout>(R.id.areasLayout).addView(repoView)
                        // The row is added before its text is set, so an element without "name"
                        // keeps its row with the inflated default text while the loop goes on.
                        try {
                            (repoView.findViewById<View>(com.feetport.bsnl.sfas.salesport.R.id.text) as TextView).text =
                                "" + routePlanModel.areas!!.getJSONObject(i).getString("name")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

            } else {
                // Collapsing restores the same days summary that the bind sets.
                holder.itemView.findViewById<RobotoRegularTextView>(R.id.daysText).text = routePlanModel.days + " Days"
                holder.itemView.findViewById<LinearLayout>(R.id.areasLayout).visibility = View.GONE
                timber.log.Timber.d("modelArrayList on click visibility else gone " + holder.itemView.findViewById<LinearLayout>(R.id.areasLayout).visibility)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * One section: status is copied from the approved value of the item that opened it, and items
     * keeps the input order.
     */
    inner class RoutePlanGroup() {
        var status: String? = null
        val items: ArrayList<RoutePlanItem> = ArrayList()
    }

    inner class HeaderViewHolder(view: View) : SectioningAdapter.HeaderViewHolder(view)

    inner class ItemViewHolder(view: View) : SectioningAdapter.ItemViewHolder(view)


}
