package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ViewIds
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.fonts.RobotoRegularButton
import competent.groove.feetport.utils.fonts.RobotoRegularTextView

/**
 * Last step of the dynamic form. It shows the quotation, marks and locked-task cards and switches
 * the finish and secondary buttons according to the task state.
 */
class FinishFragment : BaseFragment(), FinishView, DynamicFormListener, View.OnClickListener {
    private var taskId: String? = null
    private var isFormSubmitted = false
    private var isSwipeEnabled = false
    private var isPaymentPending = false
    private var lastMessage: String? = ""
    private var enteredCode: String? = null
    private fun initFinishView() {
        try {
            val currentTaskId = prefsDataManager.currentTaskId
            // These fields do not hold what their names say. isFormSubmitted holds the
            // marks-enabled flag, isSwipeEnabled the lock-on-score flag and isPaymentPending the
            // marks-visible flag, and the branches below use them in that sense. The flags are
            // read for the current task id from prefs, while the later marks and percentage calls
            // use the taskId field.
            isFormSubmitted = presenter.isMarksEnabled(currentTaskId)
            isSwipeEnabled = presenter.isTaskLockedOnScore(currentTaskId)
            isPaymentPending = presenter.isMarksVisible(currentTaskId)
            s.a.a.d("finish_fragment on create is_marks_allowed $isFormSubmitted is_visible_marks  $isPaymentPending lock task $isSwipeEnabled")
            try {
                // Reset first so that the quotation card appears only when the quotation data
                // supplies a non-blank field name.
                lastMessage = ""
                var quotation_text = "" + getString(R.string.text_send_quotation)
                val quotationdata = presenter.quotationData
                if (quotationdata != null) {
                    // If reading the field fails, lastMessage stays empty and the card is not
                    // shown. If only the label read fails, the field is kept and the label falls
                    // back to the string resource.
                    try {
                        lastMessage = quotationdata.getString("quotation_field")
                        val label = quotationdata.getString("quotation_label")
                        quotation_text = if (label.isEmpty()) {
                            "" + getString(R.string.text_send_quotation)
                        } else {
                            label
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
                // Whitespace-only field names count as absent. In that case the card's visibility
                // is not touched here, so it keeps whatever it already had.
                if (lastMessage != null && lastMessage!!.trim { it <= ' ' }.isNotEmpty()) {
                    rootView.findViewById<CardView>(ViewIds.quotationCard).visibility =
                        View.VISIBLE
                    (rootView.findViewById<View>(ViewIds.quotationLabel) as RobotoRegularTextView).text =
                        "" + quotation_text
                    try {
                        val order_values = presenter.orderValues
                        (rootView.findViewById<View>(ViewIds.orderItemCount) as TextView).text =
                            "" + order_values!!.size
                        // Item count is written even when the list is empty. The total is the
                        // first entry's price_unit text directly followed by its
                        // total_order_all_items, so "Rs" and "1200" show as "Rs1200".
                        if (order_values.size != 0) {
                            (rootView.findViewById<View>(ViewIds.orderTotalAmount) as TextView).text =
                                order_values[0]!!.price_unit.toString() + order_values[0]!!.total_order_all_items
                            // Null or empty discounts are skipped. For example, "10", "" and "5.5"
                            // sum to 15.5 and show as the rupee sign followed by 15.5. A
                            // non-numeric value throws here, and the catch below leaves the
                            // discount total unset.
                            var discount_amount = 0.0
                            for (i in order_values.indices) {
                                if (order_values[i]!!.discount_amount != null && order_values[i]!!.discount_amount!!.isNotEmpty()) {
                                    discount_amount += java.lang.Double.valueOf(
                                        order_values[i]!!.discount_amount!!
                                    )
                                }
                            }
                            (rootView.findViewById<View>(ViewIds.discountTotal) as TextView).text =
                                AppConstants.rupeeSign + discount_amount
                        }
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                    val quotation_email = presenter.getFieldValueByLabel(lastMessage!!)
                    if (quotation_email != null) {
                        if (quotation_email.isNotEmpty()) {
                            (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox)
                                .text = "" + resources.getString(R.string.send_quotation_to)
                                .replace("{{value}}", quotation_email)
                            // The listener is attached only after these assignments, so setting
                            // isChecked here does not run it. Sync state is set directly instead.
                            presenter.updateSyncState(true)
                            (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).isChecked =
                                true
                        } else {
                            (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).isChecked =
                                false
                            presenter.updateSyncState(false)
                            (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).isChecked =
                                false
                        }
                    } else {
                        (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).isChecked =
                            false
                        presenter.updateSyncState(false)
                        (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).isChecked =
                            false
                    }
                    (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox)
                        .setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
                            if (isChecked) {
                                // The email is looked up again at toggle time, so a value entered
                                // after the view was built is picked up. Unchecking from inside
                                // this listener fires it again with isChecked false, which resets
                                // the text and calls updateSyncState(false) a second time.
                                val quotation_email = presenter.getFieldValueByLabel(getLastMessage()!!)
                                if (quotation_email != null) {
                                    if (quotation_email.isNotEmpty()) {
                                        (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox)
                                            .text = "" + resources.getString(R.string.send_quotation_to)
                                            .replace("{{value}}", quotation_email)
                                        presenter.updateSyncState(isChecked)
                                    } else {
                                        (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).isChecked =
                                            false
                                        showError(getString(R.string.error_quotaion_email) + " " + getLastMessage())
                                        presenter.updateSyncState(false)
                                    }
                                } else {
                                    (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).isChecked =
                                        false
                                    showError(getString(R.string.error_quotaion_email) + " " + getLastMessage())
                                    presenter.updateSyncState(false)
                                }
                            } else {
                                (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).text =
                                    "" + resources.getString(R.string.send_quotation_to)
                                        .replace("{{value}}", "")
                                presenter.updateSyncState(isChecked)
                            }
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // With marks disabled, all three score cards are hidden and only the completion
            // percentage is shown.
            if (!isFormSubmitted) {
                rootView.findViewById<CardView>(ViewIds.marksCard).visibility =
                    View.GONE
                rootView.findViewById<CardView>(ViewIds.marksCategoryCard).visibility =
                    View.GONE
                rootView.findViewById<CardView>(ViewIds.lockedTaskCard).visibility =
                    View.GONE
                presenter.showCompletionPercentage(taskId)
            } else {
                // Marks are visible in this branch. When the task is locked on score, the locked
                // card replaces both marks cards. Otherwise only the marks card is shown, and the
                // category card keeps its current visibility.
                if (isPaymentPending) {
                    if (isSwipeEnabled) {
                        (rootView.findViewById<View>(ViewIds.lockedTaskCard) as CardView).visibility =
                            View.VISIBLE
                        try {
                            // enteredCode is assigned only in updateFinishButtons. Until that has
                            // run it is null and the locked-task button stays disabled. The button
                            // is enabled only when the code equals taskId ignoring case, the
                            // status is code3 and the task is ready to submit.
                            if (enteredCode != null && !enteredCode!!.isEmpty()) {
                                if (enteredCode.equals(taskId, ignoreCase = true)) {
                                    if (taskSettings.status == AppConstants.code3 && taskSettings.isReadyToSubmit) {
                                        (rootView.findViewById<View>(ViewIds.lockedTaskButton) as RobotoRegularButton).isEnabled =
                                            true
                                        (rootView.findViewById<View>(ViewIds.lockedTaskButton) as RobotoRegularButton).setBackgroundColor(
                                            resources.getColor(R.color.colorPrimary)
                                        )
                                    } else {
                                        (rootView.findViewById<View>(ViewIds.lockedTaskButton) as RobotoRegularButton).isEnabled =
                                            false
                                        (rootView.findViewById<View>(ViewIds.lockedTaskButton) as RobotoRegularButton).setBackgroundColor(
                                            resources.getColor(R.color.colorDisable)
                                        )
                                    }
                                } else {
                                    (rootView.findViewById<View>(ViewIds.lockedTaskButton) as RobotoRegularButton).isEnabled =
                                        false
                                    (rootView.findViewById<View>(ViewIds.lockedTaskButton) as RobotoRegularButton).setBackgroundColor(
                                        resources.getColor(R.color.colorDisable)
                                    )
                                }
                            } else {
                                (rootView.findViewById<View>(ViewIds.lockedTaskButton) as RobotoRegularButton).isEnabled =
                                    false
                                (rootView.findViewById<View>(ViewIds.lockedTaskButton) as RobotoRegularButton).setBackgroundColor(
                                    resources.getColor(R.color.colorDisable)
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        (rootView.findViewById<View>(ViewIds.marksCard) as CardView).visibility =
                            View.GONE
                        (rootView.findViewById<View>(ViewIds.marksCategoryCard) as CardView).visibility =
                            View.GONE
                    } else {
                        (rootView.findViewById<View>(ViewIds.lockedTaskCard) as CardView).visibility =
                            View.GONE
                        (rootView.findViewById<View>(ViewIds.marksCard) as CardView).visibility =
                            View.VISIBLE
                    }
                    // If taskId is null this throws. The outer catch then skips the marks text,
                    // category and score percentage.
                    val total_marks = presenter.calculateTotalMarks(taskId!!)
                    s.a.a.d("finish_fragment on create total_marks $total_marks")
                    (rootView.findViewById<View>(ViewIds.totalMarksText) as RobotoRegularTextView).text =
                        "" + total_marks
                    // A failing category lookup is only logged, so the score percentage is still
                    // calculated.
                    try {
                        presenter.findMarksCategory(total_marks)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    presenter.calculateScorePercentage(taskId)
                } else {
                    (rootView.findViewById<View>(ViewIds.marksCard) as CardView).visibility =
                        View.GONE
                    (rootView.findViewById<View>(ViewIds.marksCategoryCard) as CardView).visibility =
                        View.GONE
                    (rootView.findViewById<View>(ViewIds.lockedTaskCard) as CardView).visibility =
                        View.GONE
                    presenter.showCompletionPercentage(taskId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Greys out the finish button and disables the quotation checkbox. The button's own enabled
     * flag is set by the callers.
     */
    private fun disableFinishButtons() {
        try {
            s.a.a.d("enable disableButton finish buttons")
            // backgroundTintList needs API 21. Older versions get a plain background color
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) (rootView.findViewById<View>(
                ViewIds.finishButton
            ) as RobotoRegularButton).backgroundTintList =
                h.a.k.a.a.c(activity!!, R.color.colorDisable)
            else
                (rootView.findViewById<View>(ViewIds.finishButton) as RobotoRegularButton).setBackgroundColor(
                    resources.getColor(
                        R.color.colorDisable
                    )
                )
            (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).isEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the finish and secondary buttons from lockedTaskId, taskId and the task status. With no
     * stored code, status code0 enables finish only, and any other status disables both. When the
     * code matches taskId (ignoring case), code3 plus ready-to-submit enables both, code0 enables
     * finish only, and anything else disables both. When the code does not match, code0 enables
     * finish only and any other status disables both.
     */
    private fun updateFinishButtons() {
        try {
            enteredCode = prefsDataManager.lockedTaskId
            if (enteredCode == null || enteredCode!!.isEmpty()) {
                // The quotation checkbox ends up in the state set by the last helper called.
                // disableSecondaryButton disables it and enableFinishButtons re-enables it, so
                // where both run, the disable must come first or the checkbox stays locked.
                if (taskSettings.status == AppConstants.code0) {
                    (rootView.findViewById<View>(ViewIds.secondaryButton) as RobotoRegularButton).isEnabled =
                        false
                    disableSecondaryButton()
                    (rootView.findViewById<View>(ViewIds.finishButton) as RobotoRegularButton).isEnabled =
                        true
                    s.a.a.d("enable finish buttons 11 6 ")
                    enableFinishButtons()
                } else {
                    (rootView.findViewById<View>(ViewIds.finishButton) as RobotoRegularButton).isEnabled =
                        false
                    disableFinishButtons()
                    (rootView.findViewById<View>(ViewIds.secondaryButton) as RobotoRegularButton).isEnabled =
                        false
                    disableSecondaryButton()
                    s.a.a.d("enable finish buttons 11 7 ")
                }
                return
            }
            if (enteredCode.equals(taskId, ignoreCase = true) && taskSettings.status == AppConstants.code3 && taskSettings.isReadyToSubmit) {
                (rootView.findViewById<View>(ViewIds.finishButton) as RobotoRegularButton).isEnabled =
                    true
                enableFinishButtons()
                (rootView.findViewById<View>(ViewIds.secondaryButton) as RobotoRegularButton).isEnabled =
                    true
                applySubmitStyle()
                s.a.a.d("enable finish buttons 11 ")
            } else {
                if (enteredCode.equals(taskId, ignoreCase = true) && taskSettings.status == AppConstants.code0) {
                    (rootView.findViewById<View>(ViewIds.secondaryButton) as RobotoRegularButton).isEnabled =
                        false
                    disableSecondaryButton()
                    (rootView.findViewById<View>(ViewIds.finishButton) as RobotoRegularButton).isEnabled =
                        true
                    enableFinishButtons()
                    s.a.a.d("enable finish buttons 11 2")
                } else if (enteredCode.equals(taskId, ignoreCase = true)) {
                    (rootView.findViewById<View>(ViewIds.finishButton) as RobotoRegularButton).isEnabled =
                        false
                    disableFinishButtons()
                    (rootView.findViewById<View>(ViewIds.secondaryButton) as RobotoRegularButton).isEnabled =
                        false
                    disableSecondaryButton()
                    s.a.a.d("enable finish buttons 11 3")
                } else {
                    if (taskSettings.status == AppConstants.code0) {
                        (rootView.findViewById<View>(ViewIds.secondaryButton) as RobotoRegularButton).isEnabled =
                            false
                        disableSecondaryButton()
                        (rootView.findViewById<View>(ViewIds.finishButton) as RobotoRegularButton).isEnabled =
                            true
                        enableFinishButtons()
                        s.a.a.d("enable finish buttons 11 4")
                    } else {
                        (rootView.findViewById<View>(ViewIds.finishButton) as RobotoRegularButton).isEnabled =
                            false
                        disableFinishButtons()
                        (rootView.findViewById<View>(ViewIds.secondaryButton) as RobotoRegularButton).isEnabled =
                            false
                        disableSecondaryButton()
                        s.a.a.d("enable finish buttons 11 5")
                    }
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Greys out the secondary button and also disables the quotation checkbox.
     */
    private fun disableSecondaryButton() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) (rootView.findViewById<View>(
                ViewIds.secondaryButton
            ) as RobotoRegularButton)
                .backgroundTintList = h.a.k.a.a.c(
                activity!!, R.color.colorDisable
            )
            else
                (rootView.findViewById<View>(ViewIds.secondaryButton) as RobotoRegularButton).setBackgroundColor(
                    resources.getColor(
                        R.color.colorDisable
                    )
                )
            (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).isEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tints the finish button green and re-enables the quotation checkbox, undoing an earlier
     * disableSecondaryButton or disableFinishButtons.
     */
    private fun enableFinishButtons() {
        try {
            s.a.a.d("enable finish buttons")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) (rootView.findViewById<View>(
                ViewIds.finishButton
            ) as RobotoRegularButton).backgroundTintList =
                h.a.k.a.a.c(activity!!, R.color.search_green_btn)
            else
                (rootView.findViewById<View>(ViewIds.finishButton) as RobotoRegularButton).setBackgroundColor(
                    resources.getColor(
                        R.color.search_green_btn
                    )
                )
            (rootView.findViewById<View>(ViewIds.sendQuotationCheckBox) as CheckBox).isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
