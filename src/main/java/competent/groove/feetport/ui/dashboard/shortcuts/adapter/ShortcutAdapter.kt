/*
 * Binds a draggable grid of dashboard shortcuts, where each item is a pair of a stable id and a
 * key string, to a title, an icon, a star badge and a tap action. The key is looked up in
 * allowedMap, and only the value "true" (any case) counts as allowed. That decides the icon
 * background shade, whether the star shows, and whether a tap opens the feature or reports
 * "disable" to the listener. From Android O the star reflects the ids returned by PinnedShortcuts;
 * below it every allowed item gets a filled star. Taps either start an activity directly or call
 * listener.onShortcutAction with an action name and an argument, and the drag library reorders
 * mItemList.
 */
package competent.groove.feetport.ui.dashboard.shortcuts.adapter

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.util.Pair

import com.feetport.bsnl.sfas.salesport.R
import com.woxthebox.draglistview.DragItemAdapter

import competent.groove.feetport.ui.Quiz.newlearningmodule.NewLearningActivity
import competent.groove.feetport.ui.claimManagment.ClaimManagementActivity
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity
import competent.groove.feetport.ui.dashboard.newLocationAnalysis.ShowLocationTrackingNewActivity
import competent.groove.feetport.ui.dashboard.shortcuts.PinnedShortcuts
import competent.groove.feetport.ui.dashboard.shortcuts.listener.ShortcutClickListener
import competent.groove.feetport.ui.kiosk.KioskActivity
import competent.groove.feetport.ui.manuals.ManualActivity
import competent.groove.feetport.ui.meetings.ActivityMeetings
import competent.groove.feetport.ui.routeplan.today.TodayRouteActivity
import competent.groove.feetport.ui.settings.SettingsActivity
import competent.groove.feetport.ui.tapTargets.TapTargetsActivity
import competent.groove.feetport.ui.teamDirectory.TeamDirectoryActivity
import competent.groove.feetport.ui.userprofile.UserProfileActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.IconSet
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import com.mikepenz.iconics.IconicsDrawable

import net.steamcrafted.materialiconlib.MaterialIconView
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue

/**
 * Adapter over (id, key) pairs. allowedMap maps a key to a string flag, and a key missing from it
 * is treated as not allowed, because Kotlin's nullable String.equals returns false for null
 * against "true". themeColour supplies the icon tint and background shades. The listener receives
 * every action the adapter does not start as an activity itself.
 */
class ShortcutAdapter(val items: ArrayList<Pair<Long, String>>,
                      private val themeColour: ModifyThemeColour,
                      val activity:Activity,
                      private val itemLayoutId: Int,
                      private val dragHandleId: Int,
                      private val dragOnLongPress: Boolean,
                      private val allowedMap: HashMap<String, String>,
                      val listener: ShortcutClickListener) : DragItemAdapter<Pair<Long, String>, ShortcutAdapter.ShortcutViewHolder>(), View.OnClickListener {

    /**
     * The list must be handed to the drag library before the first bind, since every bind and id
     * lookup reads mItemList.
     */
    init {
        setItemList(items)
    }

    /**
     * The parent call does the actual move within mItemList. This override only logs the two
     * positions, and the catch keeps a logging failure from interrupting a drag.
     */
    override fun changeItemPosition(fromPosition: Int, toPosition: Int) {
        super.changeItemPosition(fromPosition, toPosition)
        try {
            timber.log.Timber.d("changeItemPosition fromPos  $fromPosition  toPos $toPosition")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Prefixes the name with "ic_" and resolves it through IconSet.IconName.valueOf. For example,
     * "phone" needs a constant ic_phone, and a name with no matching constant throws
     * IllegalArgumentException. The drawable is tinted with iconcolor, sized in dp, and never
     * returned as null.
     */
    fun createIconDrawable(iconname: String, iconSize: Int, iconcolor: Int): Drawable? {
        val icon = IconicsDrawable(activity)
        icon.icon(IconSet.IconName.valueOf("ic_$iconname"))
        icon.color(iconcolor)
        icon.sizeDp(iconSize)
        return icon
    }

    /**
     * The drag library tracks items by this value, so each pair's first element should be unique
     * within the list.
     */
    override fun getUniqueItemId(position: Int): Long {
        return mItemList[position].first
    }

    /**
     * The parent bind runs first so the drag library can do its own work for this position before
     * the views are filled in.
     */
    override fun onBindViewHolder(holder: ShortcutViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val text = mItemList[position].second
        // Null when the key has no entry; every later "true" check then fails, so the item renders
        // and behaves as not allowed.
        val allowed = allowedMap.get(text)
        timber.log.Timber.d("addData text  " + text)

        // Star state depends on the platform. Pinned shortcuts are only queried from API 26 (O);
        // older versions get the simpler legacy star. Either helper failing is caught, and binding
        // continues.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                bindLegacyIcon(text,allowed,holder)
            } else {
                bindPinnedState(text,allowed,holder)

            }
        }catch (e:Exception){
            e.printStackTrace()

        }
        // The tint is set before the icon choice. The location_analysis, team_directory and
        // call_log branches then replace the drawable with one carrying its own colour.
        holder.iconView.setColor(themeColour.primaryColorInt)

        // Keys are matched ignoring case, so "Today" and "TODAY" bind the same way. Both today and
        // manual use the FORUM icon.
        if (text.equals("today", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_today))
            holder.iconView.setIcon(IconValue.FORUM)
        } else if (text.equals("manual", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_manual))
            holder.iconView.setIcon(IconValue.FORUM)
        } else if (text.equals("attendance", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_attendance))
            holder.iconView.setIcon(IconValue.ACCOUNT_LOCATION)
        } else if (text.equals("activities", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_activities))
            holder.iconView.setIcon(IconValue.RUN)
        } else if (text.equals("beat_plan", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.text_collection_customer))
            holder.iconView.setIcon(IconValue.ACCOUNT_MULTIPLE)
        } else if (text.equals("products", ignoreCase = true)) {
            holder.titleView.setText(R.string.products)
            holder.iconView.setIcon(IconValue.CUBE)
        } else if (text.equals("learning", ignoreCase = true)) {
            holder.titleView.setText(R.string.learning)
            holder.iconView.setIcon(IconValue.SCHOOL)
        } else if (text.equals("kiosk", ignoreCase = true)) {
            holder.titleView.setText(R.string.kiosk_mode)
            holder.iconView.setIcon(IconValue.ARRANGE_BRING_FORWARD)
        } else if (text.equals("performance", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_performance))
            holder.iconView.setIcon(IconValue.CHART_BAR)
        } else if (text.equals("calendar", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_calendar))
            holder.iconView.setIcon(IconValue.CALENDAR_RANGE)
        } else if (text.equals("profile", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_profile))
            holder.iconView.setIcon(IconValue.ACCOUNT)
        } else if (text.equals("expenses", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_expenses))
            holder.iconView.setIcon(IconValue.RECEIPT)
        } else if (text.equals("self_help", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_selfhelp))
            holder.iconView.setIcon(IconValue.ADJUST)
        } else if (text.equals("support", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_support))
            holder.iconView.setIcon(IconValue.HELP_CIRCLE)
        } else if (text.equals("settings", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_setting))
            holder.iconView.setIcon(IconValue.SETTINGS)
        } else if (text.equals("reminders", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_reminders))
            holder.iconView.setIcon(IconValue.ALARM)

        } else if (text.equals("meetings", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.shortcut_name_meetings))
            holder.iconView.setIcon(IconValue.ACCOUNT_GROUP)
        } else if (text.equals("location_analysis", ignoreCase = true)) {
            holder.titleView.setText("" + activity.resources.getString(R.string.location_analysis))
            // These three keys use Iconics drawables at 35 dp in the primary colour instead of a
            // MaterialIconView icon value.
            holder.iconView.setImageDrawable(createIconDrawable("person_pin_circle", 35, themeColour.primaryColorInt))
        } else if (text.equals("team_directory", ignoreCase = true)) {
            holder.titleView.text = activity.resources.getString(R.string.team_directory)
            holder.iconView.setImageDrawable(createIconDrawable("manage_accounts", 35, themeColour.primaryColorInt))
        }else if (text.equals("call_log", ignoreCase = true)) {
            holder.titleView.setText(R.string.connect)
            holder.iconView.setImageDrawable(createIconDrawable("phone", 35, themeColour.primaryColorInt))
        }else {
            // Any unlisted key shows the key itself as its title with a generic module icon. A tap
            // on it opens ManualActivity with that key, provided the key is allowed.
            holder.titleView.setText("" + items[position].second)
            holder.iconView.setIcon(IconValue.VIEW_MODULE)
        }

        try {
            // The cast assumes the icon background is a GradientDrawable. If it is not, the outer
            // catch swallows the ClassCastException, and the star visibility for a disallowed item
            // is then left as it was.
            if (!allowed.equals("true", ignoreCase = true)) {
                (holder.iconView.getBackground() as GradientDrawable).setColor(themeColour.primaryDarkColorWithAlpha)
                // Disallowed items never show a star, whatever the pinned-state helper set above.
                holder.favouriteIcon.visibility = View.GONE
            } else {
                // The inner catch means a failed background cast on an allowed item still lets the
                // star visibility below be set.
                try {
                    (holder.iconView.getBackground() as GradientDrawable).setColor(themeColour.primaryDarkColorInt)
                }catch (e:Exception){
                    e.printStackTrace()
                }
                // support is the one allowed key that never shows a star.
                if (text.equals("support", ignoreCase = true)) {
                    holder.favouriteIcon.visibility = View.GONE
                } else {
                    holder.favouriteIcon.visibility = View.VISIBLE
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

        try{
            // The lambda captures text and allowed from this bind. Rebinding the holder replaces
            // the listener, so a tap always uses the values of its latest bind.
            holder.itemLayout.setOnClickListener(View.OnClickListener { v: View ->
                try {
                    timber.log.Timber.d("viewclicked txet " + text)
                    if (allowed.equals("true", ignoreCase = true)) {
                        // intent stays null for keys handled by the listener, and only a non-null
                        // intent is started below.
                        var intent: Intent? = null
                        if (text.equals("today", ignoreCase = true)) {
                            intent = Intent(activity, TodayRouteActivity::class.java)
                        } else if (text.equals("attendance", ignoreCase = true)) {
                            listener.onShortcutAction("attendance", "")
                        } else if (text.equals("activities", ignoreCase = true)) {
                            listener.onShortcutAction("activities", "")
                        } else if (text.equals("beat_plan", ignoreCase = true)) {
                            // The beat_plan key is reported to the listener under the action name
                            // "contacts".
                            listener.onShortcutAction("contacts", "")
                        } else if (text.equals("learning", ignoreCase = true)) {
                            intent = Intent(activity, NewLearningActivity::class.java)
                        } else if (text.equals("kiosk", ignoreCase = true)) {
                            intent = Intent(activity, KioskActivity::class.java)
                            // Opening kiosk clears the current task, so it starts as the root of a
                            // fresh task rather than on top of the dashboard. It also carries the
                            // "dashboard_kiosk" and "pin_screen" extras.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.putExtra(AppConstants.scannerPackage, "dashboard_kiosk")
                            intent.putExtra(AppConstants.param1Key, "pin_screen")
                        } else if (text.equals("performance", ignoreCase = true)) {
                            try{
                                listener.onShortcutAction("performance", "")
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        } else if (text.equals("calendar", ignoreCase = true)) {
                            listener.onShortcutAction("calendar", "")
                        } else if (text.equals("profile", ignoreCase = true)) {
                            intent = Intent(activity, UserProfileActivity::class.java)
                        } else if (text.equals("self_help", ignoreCase = true)) {
                            intent = Intent(activity, TapTargetsActivity::class.java)
                        } else if (text.equals("support", ignoreCase = true)) {
                            listener.onShortcutAction("support", "")
                        } else if (text.equals("settings", ignoreCase = true)) {
                            intent = Intent(activity, SettingsActivity::class.java)
                        } else if (text.equals("expenses", ignoreCase = true)) {
                            intent = Intent(activity, ClaimManagementActivity::class.java)
                        } else if (text.equals("reminders", ignoreCase = true)) {
                            // Reminders reuse the calendar action, with "reminders" as the
                            // argument.
                            listener.onShortcutAction("calendar", "reminders")
                        } else if (text.equals("meetings", ignoreCase = true)) {
                            intent = Intent(activity, ActivityMeetings::class.java)
                        } else if (text.equals("products", ignoreCase = true)) {
                            // Products opens the shared static-modules screen, keyed "products"
                            // and titled with the localized products string.
                            intent = Intent(activity, DashBoardStaticModulesActivity::class.java).putExtra("key", "products")
                                    .putExtra("title", activity.getString(R.string.products))
                        } else if (text.equals("location_analysis", ignoreCase = true)) {
                            intent = Intent(activity, ShowLocationTrackingNewActivity::class.java)
                        }else if (text.equals("team_directory", ignoreCase = true)) {
                            intent = Intent(activity, TeamDirectoryActivity::class.java)
                        }else if (text.equals("call_log", ignoreCase = true)) {
                            listener.onShortcutAction("call_log", "")
                        } else {
                            intent = Intent(activity, ManualActivity::class.java)
                            intent.putExtra(AppConstants.scannerPackage, "" + text)
                        }
                        if (intent != null) {
                            activity.startActivity(intent)
                        }
                    } else {
                        // A tap on a disallowed item opens nothing. It reports "disable" with the
                        // key, so the listener can respond.
                        listener.onShortcutAction("disable", "" + text)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
            // The item view's tag holds the whole (id, key) pair for this position.
            holder.itemView.tag = mItemList[position]
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    override fun onClick(v: View) {
        try {
            when (v.id) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Inflates the layout given to the constructor without attaching it, as RecyclerView requires.
     * The drag handle id is applied in the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutAdapter.ShortcutViewHolder {
        val view = LayoutInflater.from(parent!!.getContext()).inflate(itemLayoutId, parent, false)
        return ShortcutViewHolder(view)
    }

    /**
     * dragHandleId and dragOnLongPress go to the drag library, which uses them to decide which
     * child view starts a drag and whether a long press is needed.
     */
    inner class ShortcutViewHolder(itemView: View) : DragItemAdapter.ViewHolder(itemView, dragHandleId, dragOnLongPress) {
        val titleView: TextView
        val iconView: MaterialIconView
        val itemLayout: LinearLayout
        val favouriteIcon: MaterialIconView
        val favouriteLayout: RelativeLayout
        /**
         * A library callback that only shows a toast. Feature taps are handled by the itemLayout
         * listener set in onBindViewHolder.
         */
        override fun onItemClicked(view: View) {
            Toast.makeText(view.context, "Item clicked", Toast.LENGTH_SHORT).show()
        }

        /**
         * Returning true marks the long click as consumed.
         */
        override fun onItemLongClicked(view: View): Boolean {
            Toast.makeText(view.context, "Item long clicked", Toast.LENGTH_SHORT).show()
            return true
        }

        /**
         * Each lookup is cast right away, so a missing id or a view of another type throws here
         * and holder creation fails.
         */
        init {
            titleView = itemView.findViewById(R.id.text) as TextView
            iconView = itemView.findViewById(R.id.ic_icon) as MaterialIconView
            // the card view is only checked for its type, it is not kept
            itemView.findViewById<View>(R.id.card_grid) as CardView
            itemLayout=itemView.findViewById(R.id.item_layout) as LinearLayout
            favouriteIcon=itemView.findViewById<MaterialIconView>(R.id.ic_icon_fvrt)as MaterialIconView
            favouriteLayout=itemView.findViewById<RelativeLayout>(R.id.ic_fvrt_layout) as RelativeLayout

        }
    }

    // pinned shortcuts show a filled star, other allowed ones an outlined star that asks to create the shortcut
    @TargetApi(Build.VERSION_CODES.O)
    private fun bindPinnedState(text: String, allowed: String?,holder:ShortcutViewHolder) {
        // The whole lookup is caught, so a failure here leaves the star as a previous bind left
        // it.
        try{
            // Pinned ids are fetched again on every bind. Unlike the title chain, the match below
            // uses the key exactly as given, so case matters.
            val starState=PinnedShortcuts.getPinnedShortcutIds(activity)
            timber.log.Timber.d("getListOfPinnedShortcuts shortcutIds " + starState)
            // A pinned item shows a filled yellow star. No listener is set here, but the STAR tag
            // makes any listener left from an earlier bind do nothing.
            if(starState.contains(text)){
                holder.favouriteIcon.setIcon(IconValue.STAR)
                holder.favouriteIcon.setColor(activity.resources.getColor(R.color.colorYellowActive))
                holder.favouriteLayout.setTag(IconValue.STAR)
            }else{
                // An item that is neither pinned nor allowed gets no star setup here;
                // onBindViewHolder hides its star afterwards.
                if (allowed.equals("true", ignoreCase = true)) {
                    holder.favouriteIcon.setIcon(IconValue.STAR_OUTLINE)
                    holder.favouriteIcon.setColor(activity.resources.getColor(R.color.grey_dark_secondary))
                    holder.favouriteLayout.setTag(IconValue.STAR_OUTLINE)

                    holder.favouriteLayout.setOnClickListener(View.OnClickListener { v: View ->
                        try {
                            // Tapping acts only while the tag is STAR_OUTLINE. Once the same
                            // holder is rebound as pinned, the old listener stays inert.
                            if (v.getTag() == IconValue.STAR_OUTLINE) {
                                timber.log.Timber.d("getListOfPinnedShortcuts adppos ${holder.adapterPosition}")
                                // The position is read at tap time, so the request follows the
                                // item after drags. If the holder has no position (NO_POSITION,
                                // -1), indexing throws, and the catch swallows it.
                                val item = mItemList[holder.adapterPosition]
                                val text_label = item.second
                                timber.log.Timber.d("getListOfPinnedShortcuts text_label $text_label")
                                // The listener gets "createShortcut" with the item's key and
                                // decides how the shortcut is made.
                                listener.onShortcutAction("createShortcut", "" + text_label)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    // below API 26 every allowed shortcut shows a filled star
    private fun bindLegacyIcon(text: String, allowed: String?,holder:ShortcutViewHolder) {
        // Below API 26 there is no pinned-state lookup, so any allowed item shows a filled yellow
        // star that asks for a shortcut when tapped. Disallowed items are skipped here and hidden
        // later.
        try {
            if (allowed.equals("true", ignoreCase = true)) {
                holder.favouriteIcon.setIcon(IconValue.STAR)
                holder.favouriteIcon.setColor(activity.resources.getColor(R.color.colorYellowActive))
                holder.favouriteLayout.setTag(IconValue.STAR )
                holder.favouriteLayout.setOnClickListener(View.OnClickListener { v: View ->
                    try {
                        // The tag check ignores taps once a later bind has changed the tag; the
                        // rest mirrors the outline-star listener above.
                        if (v.getTag() == IconValue.STAR) {
                            timber.log.Timber.d("getListOfPinnedShortcuts adppos ${holder.adapterPosition}")
                            val item = mItemList[holder.adapterPosition]
                            val text_label = item.second
                            timber.log.Timber.d("getListOfPinnedShortcuts text_label $text_label")
                            // The same "createShortcut" request as the outline-star path, carrying
                            // the key of the item at the current position.
                            listener.onShortcutAction("createShortcut", "" + text_label)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
