package competent.groove.feetport.ui.dashboard.shortcuts.presenter

import android.content.Context
import androidx.core.util.Pair
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FileModules
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter
import competent.groove.feetport.ui.dashboard.shortcuts.model.ShortcutModels
import competent.groove.feetport.ui.dashboard.shortcuts.view.ShortcutView
import javax.inject.Inject

/**
 * The home grid's shortcuts: the default module list, which of them the company allows, and the
 * order the user dragged them into.
 */
class ShortcutPresenter(context: Context, private val dataManager: DataManager, private val prefsDataManager: PrefsDataManager) : BasePresenter<ShortcutView>() {

    @Inject
    lateinit var configPresenter: ModulesConfigPresenter

    fun getFileModules(): ArrayList<FileModules> {
        return dataManager.fileModulesAll ?: ArrayList()
    }

    /** The default grid in its default order; manuals only when the company has file modules. */
    fun filterModules(items: ArrayList<FileModules>): ArrayList<String> {
        val modules = ArrayList(MODULES)
        if (items.isEmpty()) {
            modules.remove("manual")
        }
        return modules
    }

    /** Hands the view every module key with "true" or "false" for whether it is enabled. */
    fun loadShortcuts() {
        val shortcuts = ArrayList<ShortcutModels>()
        val allowed = HashMap<String, String>()
        for (key in MODULES) {
            val enabled = isEnabled(key)
            shortcuts.add(ShortcutModels(key, enabled))
            allowed[key] = enabled.toString()
        }
        mvpView?.displayShortcuts(shortcuts, allowed)
    }

    /** Stores the grid's keys, in their current order, then the modules not shown, in their default order, comma-separated. */
    fun saveOrder(items: List<Pair<Long, String>>) {
        val keys = items.map { it.second!! }
        prefsDataManager.setShortcutOrder((keys + filterModules(getFileModules()).filter { it !in keys }).joinToString(","))
    }

    /** The same gates as ShortcutIntentActivity applies to a pinned shortcut. */
    private fun isEnabled(key: String): Boolean {
        return when (key) {
            "today", "activities" -> configPresenter.hasFormsMetaData()
            "attendance" -> configPresenter.isSettingEnabled()
            "beat_plan" -> configPresenter.isBeatPlan()
            "products" -> configPresenter.hasPendingForms()
            "learning" -> configPresenter.isQuizAllowed()
            "kiosk" -> configPresenter.isKiosk()
            "performance" -> configPresenter.hasGraphsAnalytics()
            "calendar" -> configPresenter.isLeaveManagement() || configPresenter.isAreaMapping()
            "expenses" -> configPresenter.isClaimManagement()
            "self_help" -> configPresenter.isTapTarget()
            "reminders" -> configPresenter.isReminder()
            else -> true
        }
    }

    companion object {
        private val MODULES = listOf("today", "attendance", "activities", "beat_plan", "learning", "kiosk",
                "performance", "calendar", "profile", "self_help", "support", "settings", "expenses", "reminders",
                "meetings", "products", "location_analysis", "team_directory", "call_log", "manual")
    }
}
