/*
 * Turns list selection callbacks into actions on AllNewTaskDataFragment. A selected position is
 * looked up in moveTargets, and the result goes with the ids to the fragment's static
 * confirmStageChange helper. Enable changes restyle the assign_btn found in the given view.
 */
package competent.groove.feetport.ui.newTask.all

import android.view.View
import android.widget.Button

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.data.db.model.WorkflowCanMoveTo
import competent.groove.feetport.ui.newTask.adapter.SelectableAdapter

/**
 * Moves the task to the selected workflow target and keeps the sheet's confirm button
 * in step with the current selection.
 */
class WorkflowMoveListener( private val view : View, private val fragment : AllNewTaskDataFragment, private val moveTargets : List<WorkflowCanMoveTo>, private val ids:List<Int>) : SelectableAdapter.SelectionListener {
    override fun onItemSelected(position: Int) {
        val fragment2 = this.fragment
        // The position must be a valid index into moveTargets. getAssignSheet must return a sheet,
        // because the !! throws if it is null.
        AllNewTaskDataFragment.confirmStageChange(fragment2, AllNewTaskDataFragment.getAssignSheet(fragment2)!!, moveTargets[position],ids)
    }
    override fun onEnabledChanged(enabled: Boolean) {
        // The button is looked up again on each call. Its enabled state always follows the
        // adapter's flag.
        view.findViewById<Button>(R.id.assign_btn).isEnabled = enabled
        if (enabled) {
            view.findViewById<Button>(R.id.assign_btn).setBackgroundColor(this.fragment.requireContext().resources.getColor(R.color.search_green_btn))
            view.findViewById<Button>(R.id.assign_btn).setTextColor(this.fragment.requireContext().resources.getColor(R.color.white))
            // Returning here skips the grey styling below. Enabled means green with white text,
            // disabled means grey.
            return
        }
        view.findViewById<Button>(R.id.assign_btn).setBackgroundColor(this.fragment.requireContext().resources.getColor(R.color.colorMediumGrey))
        view.findViewById<Button>(R.id.assign_btn).setTextColor(this.fragment.requireContext().resources.getColor(R.color.grey_dark_secondary))
    }

}
