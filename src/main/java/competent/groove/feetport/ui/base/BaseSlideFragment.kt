/*
 * Gives intro slides hosted by a BaseSlideActivity access to its component and to the MvpView
 * error handling, showing errors as Snackbars on the host's content view. The host is kept only
 * between onAttach and onDetach, and the helpers that use activity!! throw outside that window.
 */
package competent.groove.feetport.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import com.heinrichreimersoftware.materialintro.app.SlideFragment
import com.google.android.material.snackbar.Snackbar
import competent.groove.feetport.injection.component.ActivityComponent
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.utils.AppConstants
import javax.inject.Inject

abstract class BaseSlideFragment : SlideFragment(), MvpView {

    /**
     * Set only when the host is a BaseSlideActivity; otherwise it stays null.
     */
    private var activity: BaseSlideActivity? = null
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var networkError: NetworkError

    /**
     * Returns the host's component, which is null until the host's onCreate finishes; with no host
     * the !! throws.
     */
    fun activityComponent(): ActivityComponent? {
        return activity!!.activityComponent()
    }

    // The slides' name for whether the user may move past them; the intro asks canGoForward().
    open fun canProceed(): Boolean = true

    override fun canGoForward(): Boolean = canProceed()

    /**
     * Shows for the long duration, with white text that may wrap to five lines; a null message or
     * host throws.
     */
    fun showSnackbar(message: String?) {
        val parent = activity!!.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(parent, message!!, Snackbar.LENGTH_LONG)
        val snackBarView = snackbar.getView()
        val textView = snackBarView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
            textView.setTextColor(
                    androidx.core.content.ContextCompat.getColor(activity!!, R.color.colorWhite)
            )
        textView.maxLines = 5
        snackbar.show()
    }

    override fun showError(messageResId: Int) {
        showError(getString(messageResId))
    }

    /**
     * A null message shows nothing. The network-error key, matched ignoring case, becomes the
     * connectivity string; any other text is shown as given.
     */
    override fun showError(message: String?) {
        if (message != null) {
            if (message.equals(AppConstants.networkErrorKey, ignoreCase = true)) {
                showSnackbar(getResources().getString(R.string.error_network_connectivity))
            } else {
                showSnackbar(message)
            }
        }
    }

    /**
     * Unlike BaseFragment, no language switch is applied here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only BaseSlideActivity hosts are recorded and notified through onFragmentAttached.
        if (context is BaseSlideActivity) {
            this.activity = context
            context.onFragmentAttached()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        activity = null
        super.onDetach()
    }

    override fun hideLoading() {
        try {
            // Returns early while requireActivity() reports finishing. Other failures are printed, not thrown.
            if (requireActivity().isFinishing) return
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun handleRetrofitError(t: Throwable) {
        try {
            // An uninjected field or a missing host is printed rather than thrown.
            networkError.showError(t, this.activity!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
