/*
 * Maps the position picked in the recurrence frequency spinner to a frequency string in the
 * fragment's schedulerModel: 0 is daily, 1 weekly, 2 monthly and 3 yearly. It shows only the
 * option panel that frequency needs, and any other position changes nothing. Picking monthly also
 * wires the monthly mode spinner to a RecurrenceDayModeListener, which in turn sets customType.
 */
package competent.groove.feetport.ui.newTask.summary

import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner

import com.feetport.bsnl.sfas.salesport.R

/**
 * optionsView is the layout that holds both option panels and the monthly mode spinner, and every
 * lookup runs under it.
 */
class RecurrenceFrequencyListener(
    private val optionsView: View,
    private val fragment: CreateSummaryFragment
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, id: Long) {
        when (position) {
            3 -> {
                try {
                    // If a panel is missing, setting its visibility throws before the assignment
                    // below runs, so frequency keeps its old value.
                    optionsView.findViewById<LinearLayout>(R.id.monthlyOptionsLayout).visibility = View.GONE
                    optionsView.findViewById<LinearLayout>(R.id.weeklyOptionsLayout).visibility = View.GONE
                    fragment.schedulerModel.frequency = "yearly"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Daily hides both the weekly and the monthly options.
            0 -> {
                try {
                    optionsView.findViewById<LinearLayout>(R.id.monthlyOptionsLayout).visibility = View.GONE
                    optionsView.findViewById<LinearLayout>(R.id.weeklyOptionsLayout).visibility = View.GONE
                    fragment.schedulerModel.frequency = "daily"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                try {
                    optionsView.findViewById<LinearLayout>(R.id.monthlyOptionsLayout).visibility = View.GONE
                    optionsView.findViewById<LinearLayout>(R.id.weeklyOptionsLayout).visibility = View.VISIBLE
                    fragment.schedulerModel.frequency = "weekly"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    optionsView.findViewById<LinearLayout>(R.id.monthlyOptionsLayout).visibility = View.VISIBLE
                    optionsView.findViewById<LinearLayout>(R.id.weeklyOptionsLayout).visibility = View.GONE
                    fragment.schedulerModel.frequency = "monthly"
                    // This listener is attached only once monthly is chosen, and a new one
                    // replaces it each time monthly is picked again.
                    optionsView.findViewById<Spinner>(R.id.monthlyModeSpinner).onItemSelectedListener =
                        RecurrenceDayModeListener(fragment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
