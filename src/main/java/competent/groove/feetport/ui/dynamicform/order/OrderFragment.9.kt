package competent.groove.feetport.ui.dynamicform.order

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.order.presenter.OrderPresenter
import competent.groove.feetport.ui.dynamicform.order.view.OrderDetailsView
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.PiwikTracker
import java.util.HashMap
import javax.inject.Inject
import timber.log.Timber

class OrderFragment : BaseFragment(), OrderDetailsView, DynamicFormListener {

    private var lastInput: String? = null

    
    var orderId: String? = null
    @Inject
    lateinit var taskSettings: TaskData

    @Inject
    lateinit var mPresenter: OrderPresenter

    @BindView(R.id.text_info)
    lateinit var text_info: TextView

    @BindView(R.id.rel_bottom_layout)
    lateinit var rel_bottomLayout: RelativeLayout

    @BindView(R.id.text_price_total)
    lateinit var text_price_total: TextView
    /**
     * Only this class can replace the map; others can read it.
     */
    var quantityMap: HashMap<Int, Int>? = null
        private set
    private var itemCount: Int = 0
    private var setOrderView = false

    @Inject
    lateinit var piwikTracker: PiwikTracker

    /**
     * Exposes the last entered input as the order reference; null until it is set.
     */
    val orderRef: String?
        get() = lastInput

    @OnClick(R.id.fab_add_order)
    fun onClick(view: View) {
        if (view.id == R.id.fab_add_order) {
            try {
                addOrder(null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Saves the order data on this callback; a failure is only printed, so the callback still
     * completes.
     */
    override fun p8() {
        super.p8()
        try {
            saveOrderData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun u9(flag: Boolean) {
        super.u9(flag)
        try {
            // Any failure while recording the time is ignored.
            prefsDataManager.setLastActiveTime(AppConstants.getCurrentTime())
        } catch (e: Exception) {
        }
    }

    // Pushes quantity edits of an item back to the order
    private inner class QuantityTextWatcher(private val watchedView: View) : TextWatcher {

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun afterTextChanged(s: Editable) {
            try {
                if (s.length != 0) {
                    // Non-numeric or out-of-range text makes parseInt throw; the catch below then
                    // leaves the stored quantity unchanged.
                    val qty = Integer.parseInt(s.toString())
                    setQuantity(this@OrderFragment, watchedView.id, qty)
                } else {
                    // Cleared text counts as quantity 0, so the item no longer adds to the order.
                    setQuantity(this@OrderFragment, watchedView.id, 0)

                }
            } catch (e: Exception) {
                e.printStackTrace()

            }

        }
    }

    // Pushes price edits of an item back to the order
    private inner class PriceTextWatcher(private val watchedView: View) : TextWatcher {

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun afterTextChanged(s: Editable) {
            try {
                Timber.d("GenericTextPriceWatcher price  ${s.length}")

                // Only an EditText can be watched here; any other view throws, is caught below,
                // and the price is not updated.
                val mEditText = watchedView as EditText

                // Keeps the cursor at the end of the text after each edit.
                mEditText.setSelection(mEditText.text.length)
                Timber.d("GenericTextPriceWatcher price textt ${mEditText.text}")

                if (s.length != 0) {
                    val price = s.toString()

                    // The price goes on as the raw text; parsing is left to setPrice.
                    setPrice(this@OrderFragment, mEditText.id, price)
                } else {
                    // Cleared text is passed on as an empty price instead of being skipped.
                    setPrice(this@OrderFragment, mEditText.id, "")

                }
            } catch (e: Exception) {
                try {
                    e.printStackTrace()

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }


        }
    }
}
