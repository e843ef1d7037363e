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
        // Both views are looked up under the spinner's root view, not the selected item's view.
        val root = (parent ?: view).rootView
        if (position == 1) {
            root.findViewById<LinearLayout>(R.id.onTheLayout).visibility = View.VISIBLE
            root.findViewById<GridView>(R.id.eachDaysGrid).visibility = View.GONE
            fragment.schedulerModel.customType = "on_the"
        } else {
            root.findViewById<LinearLayout>(R.id.onTheLayout).visibility = View.GONE
            root.findViewById<GridView>(R.id.eachDaysGrid).visibility = View.VISIBLE
            fragment.schedulerModel.customType = "each"
        }
    }

    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
