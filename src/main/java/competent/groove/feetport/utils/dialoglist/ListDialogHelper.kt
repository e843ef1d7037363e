/*
 * Shows a modal dialog with a header and a RecyclerView of ListDialogModel rows, and hands any row
 * click to the caller. Each setup step is wrapped in its own try, so a failure in the title, the
 * window feature or the layout sizing does not stop the dialog from being shown. The outer catch
 * swallows any other failure, so the caller gets no signal that nothing was shown.
 */
package competent.groove.feetport.utils.dialoglist

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.utils.dialoglist.adapter.DialogListAdapter
import competent.groove.feetport.utils.dialoglist.listener.OnDialogItemClickListener
import competent.groove.feetport.utils.dialogList.model.ListDialogModel

object ListDialogHelper {

    fun show(
        activity: Activity,
        title_alert: String,
        dialogList: List<ListDialogModel>,
        listener: OnDialogItemClickListener
    ) {
        try {
            val dialog = Dialog(activity)
            try {
                // requestWindowFeature must run before setContentView; if it is called afterwards,
                // the framework throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dialog.setContentView(R.layout.dialog_list_layout)

            val recyclerView = dialog.findViewById<View>(R.id.recyclerview) as RecyclerView
            try {
                val textViewHeaderText = dialog.findViewById<View>(R.id.header_text_hint) as TextView
                textViewHeaderText.text = title_alert + ""
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Stretches the window to full width while its height follows the list.
                dialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            recyclerView.layoutManager = LinearLayoutManager(activity)
            val adapter =
                DialogListAdapter(activity, dialogList, DismissingListener(listener, dialog))
            recyclerView.adapter = adapter
            //So that back option cannot work to dismiss the dialog box
            dialog.setCancelable(false)
            dialog.show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Forwards the click first and then dismisses, so the caller's handler runs while the dialog
     * is still showing. Because back does not cancel the dialog, this dismissal is what closes it
     * after a pick.
     */
    private class DismissingListener(private val listener: OnDialogItemClickListener,
                                     private val dialog: Dialog) : OnDialogItemClickListener {
        override fun onItemClick(model: ListDialogModel?) {
            listener.onItemClick(model)
            dialog.dismiss()
        }
    }
}
