package competent.groove.feetport.ui.routeplan.today.fragments

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Today's pending route. It is AllPendingTask (same presenter, managers and list) with the extra
 * views that its view binding fills: the drag list, the two list wrappers, the header message and
 * the two snack bar messages.
 */
class PendingTodayRoute : AllPendingTask() {

    lateinit var recyclerview_drag: RecyclerView

    lateinit var layout_recycler: LinearLayout

    lateinit var layout_sticky_recycler: LinearLayout

    lateinit var text_header_message: TextView

    lateinit var snack_bar_message: TextView

    lateinit var snack_manual_bar_message: TextView
}
