/*
 * Token-entry text view whose tokens are plain strings: each token string is shown in its own view
 * inflated from the contact_token layout, and completion text is passed through unchanged.
 */
package competent.groove.feetport.ui.dynamicform.form_fragment.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.feetport.bsnl.sfas.salesport.R
import com.tokenautocomplete.TokenCompleteTextView

class TagInterfaceView(context: Context, attrs: AttributeSet) : TokenCompleteTextView<String>(context, attrs)
{
    override fun y(text: String): String
    {
        return checkCompletionText(text)
    }

    override fun B(s: String): View
    {
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val parent = parent as ViewGroup
        // With attachToRoot false, the parent only supplies layout params and the token view is
        // not added to it; the cast above throws if the parent is not a ViewGroup.
        val view = li.inflate(R.layout.contact_token, parent, false) as TokenTextView

        view.setText(s)

        return view
    }


    protected fun checkCompletionText(completionText: String) : String
    {
        return completionText
    }
}
