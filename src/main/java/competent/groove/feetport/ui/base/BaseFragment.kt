/*
 * Gives fragments hosted by a BaseActivity a shared toolkit. It applies the saved app language to
 * the host's resources, builds Iconics drawables from IconSet names, and implements the MvpView
 * calls that presenters make for loading dialogs, error Snackbars and Retrofit failures. Errors go
 * through showError, which swaps the network-error key for a localised string and shows the text
 * on the host's content view. The host and progressDialog fields are the shared state. onAttach
 * must run before any helper that reaches the host, and the lateinit injected fields must be
 * filled before they are read, or Kotlin throws UninitializedPropertyAccessException.
 */
package competent.groove.feetport.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.snackbar.Snackbar
import competent.groove.feetport.data.prefs.PrefKeys
import competent.groove.feetport.data.prefs.PrefsHelper
import competent.groove.feetport.injection.component.ActivityComponent
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.IconSet
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import com.mikepenz.iconics.IconicsDrawable
import java.util.Locale
import javax.inject.Inject

/**
 * Base for fragments hosted by a BaseActivity. The host is kept only between onAttach and onDetach, and most
 * helpers use activity!!, so they throw outside that window or under any other host.
 */
open class BaseFragment : Fragment(), MvpView {

    /**
     * Assigned only when the attaching context is a BaseActivity; under any other host it stays
     * null.
     */
    private var activity: BaseActivity? = null
    /**
     * Holds the last dialog from AppHelper.showProgressDialog. Cancelling leaves the reference in
     * place, and showLoading replaces it.
     */
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var modifyThemeColour: ModifyThemeColour

    /**
     * This and getThemeColour return the same injected instance, so reading either before
     * injection throws.
     */
    fun modifyThemeColour(): ModifyThemeColour = modifyThemeColour

    fun getThemeColour(): ModifyThemeColour = modifyThemeColour

    // The host set in onAttach; null before it and after onDetach.
    fun getBaseActivity(): BaseActivity? = activity

    /**
     * Read only by handleRetrofitError; if it is read before injection, the throw happens inside
     * that method's try and is only printed.
     */
    @Inject
    lateinit var networkError: NetworkError

    /**
     * Returns whatever component the host holds, which may itself be null; with no host the !!
     * throws NullPointerException.
     */
    fun activityComponent(): ActivityComponent? {
        return activity!!.activityComponent()
    }

    /**
     * Reads appSelectedLanguage, defaulting to "english". Only a case-insensitive "hindi" picks
     * "hi", so "Hindi" gives hi, while "tamil" or the default give en.
     */
    fun switchLanguageFromPrefs() {
        val prefsHelper = PrefsHelper(requireContext())
        val selectedLanguage = prefsHelper.getString(PrefKeys.appSelectedLanguage, "english")
        if (selectedLanguage.equals("hindi", true)) {
            setLocale("hi")
        } else {
            setLocale("en")
        }
    }

    private fun setLocale(lang: String) {
        val myLocale = Locale(lang)
        // The locale is set on the resources of the base context from requireActivity(), so it reaches more
        // than this fragment.
        val res = requireActivity().baseContext.resources
        val conf = res.configuration
        // Mutates the configuration object taken from the resources, then pushes it back with the
        // current display metrics, so strings resolved afterwards use the new locale.
        conf.locale = myLocale
        requireActivity().baseContext.resources.updateConfiguration(conf, requireActivity().baseContext.resources.displayMetrics)
        timber.log.Timber.d("Local 2 " + conf.locale)
    }

    /**
     * Anchors on the host's android.R.id.content and shows for the long duration, with white text
     * that may wrap to five lines.
     */
    private fun showSnackbar(message: String) {
        val parent = activity!!.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG)
        val snackBarView = snackbar.getView()
        val textView = snackBarView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(activity!!, R.color.colorWhite))
        textView.maxLines = 5
        snackbar.show()
    }

    /**
     * Looks up "ic_" plus iconName, so "home" becomes ic_home. Unlike iconDrawableOrDefault there
     * is no catch, so a name the lookup rejects propagates to the caller.
     */
    fun iconDrawable(iconName: String, size: Int): Drawable {
        val iconDrawable = IconicsDrawable(requireContext())
                .icon(IconSet.IconName.valueOf("ic_$iconName"))
                .sizeDp(size)
        return iconDrawable
    }

    /**
     * Fixed at 24dp. A null colour throws at the !!, and SRC_IN replaces the glyph's colour while
     * keeping its shape.
     */
    fun tintedIconDrawable(iconName: String, colour: String?): Drawable {
        val iconDrawable = IconicsDrawable(requireContext())
                .icon(IconSet.IconName.valueOf("ic_$iconName"))
                .sizeDp(24)
        iconDrawable.setColorFilter(
                modifyThemeColour.parseColorSafe(colour!!),
                PorterDuff.Mode.SRC_IN
        )
        return iconDrawable
    }

    /** The same, for a colour already parsed to an int. */
    fun tintedIconDrawable(iconName: String, colour: Int): Drawable {
        val iconDrawable = IconicsDrawable(requireContext())
                .icon(IconSet.IconName.valueOf("ic_$iconName"))
                .sizeDp(24)
        iconDrawable.setColorFilter(colour, PorterDuff.Mode.SRC_IN)
        return iconDrawable
    }

    /**
     * The icon colour arrives as a string and goes through parseColorSafe, while the background is
     * an already parsed int; a null colour throws at the !!.
     */
    fun tintedIconDrawableWithBackground(iconName: String, colour: String?, backgroundColour: Int): Drawable {
        val iconDrawable = IconicsDrawable(requireContext())
                .icon(IconSet.IconName.valueOf("ic_$iconName"))
                .backgroundColor(backgroundColour)
                .sizeDp(24)
        iconDrawable.setColorFilter(
                modifyThemeColour.parseColorSafe(colour!!),
                PorterDuff.Mode.SRC_IN
        )
        return iconDrawable
    }

    /**
     * Any exception while building the named icon, such as a name the lookup rejects, is printed
     * and replaced by ic_home in the same colour at 24dp.
     */
    fun iconDrawableOrDefault(iconName: String, colour: Int): Drawable {
        return try {
            val iconDrawable = IconicsDrawable(requireContext())
                    .icon(IconSet.IconName.valueOf("ic_$iconName"))
                    .color(colour)
                    .sizeDp(24)

            iconDrawable
        } catch (e: Exception) {
            e.printStackTrace()
            // Unknown icon names fall back to the home icon
            val iconDrawable = IconicsDrawable(requireContext())
                    .icon(IconSet.IconName.valueOf("ic_home"))
                    .color(colour)
                    .sizeDp(24)

            iconDrawable
        }
    }

    // The task pages' name for an icon in a colour (ic_home when the name is unknown).
    fun getMaterialIconDrawable(iconName: String, colour: Int): Drawable = iconDrawableOrDefault(iconName, colour)

    // The forms list's name for its sync-retry menu icon (ic_home when the name is unknown).
    fun getSyncRetryDrawable(iconName: String, colour: Int): Drawable = iconDrawableOrDefault(iconName, colour)

    fun iconicsDrawable(iconName: String, size: Int): IconicsDrawable {
        val iconDrawable = IconicsDrawable(requireContext())
                .icon(IconSet.IconName.valueOf("ic_$iconName"))
                .sizeDp(size)
        return iconDrawable
    }

    /**
     * backgroundColour is passed to color(), so it sets the glyph colour rather than a background
     * fill.
     */
    fun iconicsDrawableWithBackground(iconName: String, size: Int, backgroundColour: Int): IconicsDrawable {
        val iconDrawable = IconicsDrawable(requireContext())
                .icon(IconSet.IconName.valueOf("ic_$iconName"))
                .color(backgroundColour)
                .sizeDp(size)
        return iconDrawable
    }

    /**
     * Like the method above, but it also sets the typeface from a new IconSet on each call.
     */
    fun iconicsDrawableWithTheme(iconName: String, size: Int, backgroundColour: Int): IconicsDrawable {
        val iconDrawable = IconicsDrawable(requireContext())
                .icon(IconSet.IconName.valueOf("ic_$iconName"))
                .typeface(IconSet().getTypeface(requireContext()))
                .color(backgroundColour)
                .sizeDp(size)
        return iconDrawable
    }

    /**
     * Resolves the resource with getString, which needs the fragment attached, then follows the
     * String path.
     */
    override fun showError(messageResId: Int) {
        showError(getString(messageResId))
    }

    /**
     * The language is switched before super.onCreate; onAttach has already given a context by
     * then, so resources read afterwards use the chosen locale. Options menus are enabled for
     * every subclass.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        switchLanguageFromPrefs()
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only BaseActivity hosts are recorded and told through onFragmentAttached.
        if (context is BaseActivity) {
            this.activity = context
            context.onFragmentAttached()
        }
    }

    /**
     * After this, the activity!! helpers throw instead of reaching the old host. A pager page whose
     * view is rebuilt stays attached, so it keeps its host.
     */
    override fun onDetach() {
        activity = null
        super.onDetach()
    }

    /**
     * Any dialog already tracked is cancelled first, so at most one is held. Nothing is shown
     * while requireActivity() reports finishing. A missing host is printed and swallowed.
     */
    override fun showLoading() {
        try {
            if (requireActivity().isFinishing) return
            hideLoading()
            progressDialog = AppHelper.showProgressDialog(activity!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * While finishing, this returns early only when no dialog is showing. The catch repeats the
     * cancel so a failed check still closes it. The reference is kept, and isShowing makes repeat
     * calls do nothing.
     */
    override fun hideLoading() {
        try {
            if (requireActivity().isFinishing && progressDialog?.isShowing != true) return
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.cancel()
            }
        }
    }

    /** The name the task screens use for showError(String). */
    fun showErrorMessage(message: String?) = showError(message)

    /**
     * A null message shows nothing. A message equal to AppConstants.networkErrorKey, ignoring
     * case, is replaced by the network connectivity string, and anything else is shown as given.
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
     * With no focused view, currentFocus is null and the !! throws; the exception is printed and
     * the keyboard is left as it is.
     */
    open fun hideKeyboard() {
        try {
            val imm = activity!!
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = activity!!.currentFocus
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The caller supplies the anchor view. A null view or message throws, since nothing here
     * catches it, and the text is white for the short duration.
     */
    open fun showMessage(view: View?, message: String?) {
        val snackbar = Snackbar.make(view!!, message!!, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.getView()
        val textView = sbView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
            textView.setTextColor(
                    androidx.core.content.ContextCompat.getColor(requireActivity(), R.color.colorWhite)
            )
        snackbar.show()
    }

    /**
     * The indefinite Snackbar stays until it is dismissed or its mark action opens
     * GeoAttendanceActivity; a null host or message is printed, not thrown.
     */
    fun showErrorSnackbarWithRetry(message: String?) {
        try {
            val parent = this.activity!!.findViewById<View>(android.R.id.content)
            val snackbar = Snackbar.make(parent, message!!, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(getString(R.string.mark)) { openGeoAttendance() }
            val sbView = snackbar.getView()
            val textView = sbView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
            textView.setTextColor(
                    androidx.core.content.ContextCompat.getColor(activity!!, R.color.colorWhite)
            )
            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary))
            snackbar.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same layout, but for the long duration, with a fix_it action that opens the InternetError
     * screen.
     */
    fun showErrorSnackbarWithFix(message: String?) {
        try {
            val parent = this.activity!!.findViewById<View>(android.R.id.content)
            val snackbar = Snackbar.make(parent, message!!, Snackbar.LENGTH_LONG)
            snackbar.setAction(getString(R.string.fix_it)) { openInternetError() }
            val sbView = snackbar.getView()
            val textView = sbView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
            textView.setTextColor(
                    androidx.core.content.ContextCompat.getColor(activity!!, R.color.colorWhite)
            )
            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary))
            snackbar.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If the fragment has detached before the action is tapped, startActivity fails and the
     * exception is printed.
     */
    private fun openInternetError() {
        try {
            startActivity(
                    Intent(this.activity, competent.groove.feetport.ui.customErrorHandling.InternetError::class.java)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openGeoAttendance() {
        try {
            startActivity(
                    Intent(this.activity, GeoAttendanceActivity::class.java)
            )
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Unlike the two methods above there is no try, so a null host or message throws to the
     * caller; the enable action opens the system location settings.
     */
    open fun showEnableLocationSnackbar(message: String?) {
        val parent = activity!!.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(parent, message!!, Snackbar.LENGTH_LONG)
        snackbar.setAction(getString(R.string.enable)) { openLocationSettings() }
        val sbView = snackbar.getView()
        val textView = sbView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
            textView.setTextColor(
                    androidx.core.content.ContextCompat.getColor(activity!!, R.color.colorWhite)
            )
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary))
        snackbar.show()
    }

    /**
     * On a device with no activity for this settings action, startActivity throws, and the
     * exception is printed.
     */
    private fun openLocationSettings() {
        try {
            startActivity(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            )
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * NetworkError decides how to present the throwable for the host; an uninjected field or a
     * missing host is printed, not thrown.
     */
    override fun handleRetrofitError(t: Throwable) {
        try {
            networkError.showError(t, this.activity!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
