/*
 * Text watcher that caps the watched field at maxDiscount and rolls back to the previous text when
 * the cap is exceeded. Otherwise it reads the fragment's quantity input and passes its integer
 * value, keyed by that input's id, to OrderFragment.setQuantity.
 */
package competent.groove.feetport.ui.dynamicform.order

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.feetport.bsnl.sfas.salesport.R

import timber.log.Timber

internal class QuantityWatcher constructor(private val maxDiscount: Double,
                                           private val fragment: OrderFragment,
                                           private val discountInput: EditText) : TextWatcher {
    private var previousText = ""
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        Timber.d("discountvalue  before $s")
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        Timber.d("discountvalue after $s")
        // Empty or non-numeric text counts as 0.0 for the limit check.
        val discount = if (s.toString().isEmpty()) 0.0 else s.toString().toDoubleOrNull() ?: 0.0


        if(discount>maxDiscount){
            fragment.showError(fragment.getString(R.string.text_discount_allowed)+" "+maxDiscount)
            try {
                discountInput.setText(previousText)
            }
            catch(e:Exception){
                e.printStackTrace()
            }

        }
        else{
            try {
                // A null input, or text that is not an integer such as "2.5", throws and is
                // swallowed by the catch below. In that case no quantity is set.
                val quantityInput = fragment.getQuantityInput()!!
                if (quantityInput.text.toString().isNotEmpty()) {
                    val quantity = quantityInput.text.toString().toInt()
                    OrderFragment.setQuantity(fragment, quantityInput.id, quantity)
                } else {
                    // An empty quantity field is recorded as 0.
                    OrderFragment.setQuantity(fragment, quantityInput.id, 0)
                }
            }
            catch (e:Exception){
                 e.printStackTrace()
            }
        }


    }
}
