/*
 * Shows a cancelable, untitled dialog that lists template suggestions in a vertical RecyclerView.
 * Picking an entry passes it to the caller's listener and then dismisses the dialog. A null
 * activity or list throws and is caught, so no dialog appears.
 */
package competent.groove.feetport.ui.dynamicform.templatedialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.ui.dynamicform.activity.model.TemplateConfigModel
import competent.groove.feetport.ui.dynamicform.adapter.TemplateSelectionAdapter

object TemplateSuggestionDialog {
    fun show(
        activity: Activity?,
        templateSuggesstionList: ArrayList<TemplateConfigModel>?,
        selectedTemplate: TemplateSelectListener,
    ) {
        try {
            val dialog = Dialog(activity!!)
            try {
                // Window features must be requested before setContentView, which is why this call
                // comes first.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dialog.setContentView(R.layout.ocr_suggestions_dilaog)
            val mRecyclerView =
                dialog.findViewById<View>(R.id.recyclerview) as RecyclerView
            mRecyclerView.setLayoutManager(LinearLayoutManager(activity))
            // Wraps the caller's listener so that the dialog closes after the selection has been
            // delivered.
            val templateSelectListener: TemplateSelectListener = object : TemplateSelectListener {
                override fun onTemplateSelected(model: TemplateConfigModel) {
                    selectedTemplate.onTemplateSelected(model)
                    dialog.dismiss()
                }
            }
            val adapter = TemplateSelectionAdapter(templateSelectListener)
            adapter.setTemplates(activity, templateSuggesstionList!!)

            mRecyclerView.setAdapter(adapter)
            dialog.setCancelable(true)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
