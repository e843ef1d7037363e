/*
 * Builds a bottom sheet with one "Share with <name>" row per customer plus an external-share row,
 * and reports the user's pick to a StringCallback as a string. showShareSheet stores the callback,
 * customer list and visibility flag in fields, then shows the fragment. setupDialog runs later,
 * during dialog creation, and reads those fields to build the view, so they must be set before
 * show. Each row click or the external click goes to a helper that sends the result and dismisses
 * the sheet.
 */
package competent.groove.feetport.utils.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import competent.groove.feetport.utils.callback.StringCallback

class FileActionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only through showShareSheet because the setter is private; it stays null until then.
     */
    var listener: StringCallback? = null
        private set

    private var contentView: View? = null
    private var customers: ArrayList<String>? = null
    private var title: String? = null
    /**
     * Only "true", in any letter case, shows ll_share; null or any other text hides it.
     */
    private var visibleFlag: String? = null

    private fun shareWithCustomer(position: Int, v: View) {
        try {
            // Sends the row index as decimal text, so the second customer gives "1". A null
            // listener throws here and the catch leaves the sheet open.
            listener!!.onStringResult("$position")
            this.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun shareExternally(v: View) {
        try {
            // This fixed text never parses as an index, so the callback can tell it apart from the
            // customer rows.
            listener!!.onStringResult("share_external")
            this.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("RestrictedApi", "SetTextI18n")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // This reads fields that showShareSheet assigned before show; if they were never set, the
        // flag branch hides ll_share and the customer loop throws.
        contentView = View.inflate(getContext(), R.layout.files_action_bottom_sheet, null)
        dialog.setContentView(contentView!!)

        try {
            if(visibleFlag != null){
                if(visibleFlag.equals("true", true)){
                    contentView!!.findViewById<LinearLayout>(R.id.ll_share)!!.visibility = View.VISIBLE
                }else{
                    contentView!!.findViewById<LinearLayout>(R.id.ll_share)!!.visibility = View.GONE
                }
            }else{
                contentView!!.findViewById<LinearLayout>(R.id.ll_share)!!.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // An empty list gives the empty range 0..-1, so no rows are added. A null list throws,
            // and the catch skips all rows, but the external-share click below is still wired.
            for (i in 0..customers!!.size - 1) {
                val inflater =
                    requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val rowView: View = inflater.inflate(R.layout.files_customer_row, null)
                val ll_store = contentView!!.findViewById<LinearLayout>(R.id.ll_view_root)
                ll_store!!.addView(rowView)
                val share_customer = rowView.findViewById<View>(R.id.share_customer) as TextView;
                share_customer.setText("Share with " + customers!!.get(i))
                share_customer.setOnClickListener {
                    // Each pass of the loop captures its own i, so every row reports its own
                    // position.
                    shareWithCustomer(i, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var tv_share_external= contentView!!.findViewById<TextView>(R.id.tv_share_external)
        tv_share_external!!.setOnClickListener {
            shareExternally(it)
        }
    }

    fun showShareSheet(
        isVisible: String?,
        title: String?,
        customersList: ArrayList<String>?,
        activity: FragmentActivity,
        stringCallback: StringCallback?
    ) {
        try {
            this.title = title
            this.listener = stringCallback
            this.customers = customersList;
            this.visibleFlag = isVisible;
            // The fields are assigned first because setupDialog reads them only after show.
            this.show(activity.supportFragmentManager, this.getTag())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
