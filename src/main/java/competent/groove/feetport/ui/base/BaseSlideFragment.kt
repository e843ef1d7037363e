package competent.groove.feetport.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.snackbar.Snackbar
import competent.groove.feetport.injection.component.ActivityComponent
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.utils.AppConstants
import javax.inject.Inject

/**
 * Counterpart of BaseFragment for BaseSlideActivity hosts, without the locale switch or
 * showLoading. Helpers using activity!! need an attached BaseSlideActivity.
 */
abstract class BaseSlideFragment : j.o.a.k.e(), MvpView {

    private var activity: BaseSlideActivity? = null
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var networkError: NetworkError

    fun activityComponent(): ActivityComponent? {
        return activity!!.activityComponent()
    }

    fun showSnackbar(message: String?) {
        val parent = activity!!.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.b0(parent, message!!, Snackbar.LENGTH_LONG)
        val snackBarView = snackbar.D()
        val textView = snackBarView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
            textView.setTextColor(
                    androidx.core.content.a.d(activity!!, R.color.colorWhite)
            )
        // Long messages can wrap to five lines.
        textView.maxLines = 5
        snackbar.Q()
    }

    override fun showError(messageResId: Int) {
        showError(x7(messageResId))
    }

    /**
     * A null message shows nothing. A networkErrorKey match, ignoring case, shows the localized
     * connectivity text.
     */
    override fun showError(message: String?) {
        if (message != null) {
            if (message.equals(AppConstants.networkErrorKey, ignoreCase = true)) {
                showSnackbar(r7().getString(R.string.error_network_connectivity))
            } else {
                showSnackbar(message)
            }
        }
    }

    override fun Z7(savedInstanceState: Bundle?) {
        super.Z7(savedInstanceState)
        k9(true)
    }

    override fun W7(context: Context) {
        super.W7(context)
        // Only a BaseSlideActivity host is stored and notified. Under any other host, activity
        // stays null.
        if (context is BaseSlideActivity) {
            this.activity = context
            context.onFragmentAttached()
        }
    }

    override fun h8() {
        activity = null
        super.h8()
    }

    override fun hideLoading() {
        try {
            // Returns early while Y8() reports finishing. Other failures are printed, not thrown.
            if (Y8().isFinishing) return
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleRetrofitError(t: Throwable) {
        try {
            // Without an attached BaseSlideActivity, the error is only printed.
            networkError.handleError(t, this.activity!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
