package competent.groove.feetport.ui.dynamicform

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.tabs.TabLayout
import competent.groove.feetport.ui.newTask.summary.NewCreateTaskActivity
import competent.groove.feetport.utils.AppConstants

/**
 * The tabbed form of an existing task (summary, form or page breaks, order, finish or schedule).
 * It is the same screen as NewCreateTaskActivity, which reads the current task from TaskData and
 * handles this host's extras ("finish", "finish_notify", "check_in_notify", "task_tab",
 * "order_tab"); the fragments tell the two apart by class to choose where Back and Finish lead.
 */
class TaskDynamicForm : NewCreateTaskActivity() {

    val viewPager: ViewPager
        get() = findViewById(R.id.viewpager)

    val tabLayout: TabLayout
        get() = findViewById(R.id.tabs)

    val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    /** The screen this form was opened from ("route_plan", "collection_task", ...), or null. */
    fun getBackAction(): String? = intent.getStringExtra(AppConstants.INTENT_PARAM_)
}
