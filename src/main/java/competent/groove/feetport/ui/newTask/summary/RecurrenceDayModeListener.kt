package competent.groove.feetport.ui.newTask.summary

import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.LinearLayout

import com.feetport.bsnl.sfas.salesport.R

class RecurrenceDayModeListener(private val fragment: CreateSummaryFragment) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        // Only position 1 selects "on_the" mode. Every other position, including 0, falls back to
        // "each".
        if (position == 1) {
            // Both views are looked up under the selected item's view, not the fragment root, so
            // they must be reachable from it.
            view.findViewById<LinearLayout>(R.id.onTheLayout).visibility = View.VISIBLE
            view.findViewById<GridView>(R.id.eachDaysGrid).visibility = View.GONE
            fragment.schedulerModel.customType = "on_the"
        } else {
            view.findViewById<LinearLayout>(R.id.onTheLayout).visibility = View.GONE
            view.findViewById<GridView>(R.id.eachDaysGrid).visibility = View.VISIBLE
            fragment.schedulerModel.customType = "each"
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
