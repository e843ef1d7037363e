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
import j.p.a.c
import java.util.Locale
import javax.inject.Inject

/**
 * Base for fragments hosted by a BaseActivity. The host is kept only between W7 and h8, and most
 * helpers use activity!!, so they throw outside that window or under any other host.
 */
open class BaseFragment : Fragment(), MvpView {

    private var activity: BaseActivity? = null
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var modifyThemeColour: ModifyThemeColour

    @Inject
    lateinit var networkError: NetworkError

    fun activityComponent(): ActivityComponent? {
        return activity!!.activityComponent()
    }

    /**
     * Only a stored value equal to "hindi", ignoring case, selects Hindi. Any other value,
     * including the "english" default for a missing key, selects "en".
     */
    fun switchLanguageFromPrefs() {
        val prefsHelper = PrefsHelper(a9())
        val selectedLanguage = prefsHelper.getString(PrefKeys.appSelectedLanguage, "english")
        if (selectedLanguage.equals("hindi", true)) {
            setLocale("hi")
        } else {
            setLocale("en")
        }
    }

    private fun setLocale(lang: String) {
        val myLocale = Locale(lang)
        // The locale is set on the resources of the base context from Y8(), so it reaches more
        // than this fragment.
        val res = Y8().baseContext.resources
        val conf = res.configuration
        conf.locale = myLocale
        Y8().baseContext.resources.updateConfiguration(conf, Y8().baseContext.resources.displayMetrics)
        s.a.a.d("Local 2 " + conf.locale)
    }

    private fun showSnackbar(message: String) {
        val parent = activity!!.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.b0(parent, message, Snackbar.LENGTH_LONG)
        val snackBarView = snackbar.D()
        val textView = snackBarView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
        textView.setTextColor(androidx.core.content.a.d(activity!!, R.color.colorWhite))
        textView.maxLines = 5
        snackbar.Q()
    }

    /**
     * The name gets an "ic_" prefix, so "home" looks up ic_home. An unknown name throws here; only
     * iconDrawableOrDefault falls back.
     */
    fun iconDrawable(iconName: String, size: Int): Drawable {
        val iconDrawable = c(a9())
                .n(IconSet.IconName.valueOf("ic_$iconName"))
                .B(size)
        return iconDrawable
    }

    /**
     * A null colour throws at colour!!. SRC_IN keeps the icon's shape and replaces its colour. The
     * size is always 24.
     */
    fun tintedIconDrawable(iconName: String, colour: String?): Drawable {
        val iconDrawable = c(a9())
                .n(IconSet.IconName.valueOf("ic_$iconName"))
                .B(24)
        iconDrawable.setColorFilter(
                modifyThemeColour.parseColorSafe(colour!!),
                PorterDuff.Mode.SRC_IN
        )
        return iconDrawable
    }

    fun tintedIconDrawableWithBackground(iconName: String, colour: String?, backgroundColour: Int): Drawable {
        val iconDrawable = c(a9())
                .n(IconSet.IconName.valueOf("ic_$iconName"))
                .v(backgroundColour)
                .B(24)
        iconDrawable.setColorFilter(
                modifyThemeColour.parseColorSafe(colour!!),
                PorterDuff.Mode.SRC_IN
        )
        return iconDrawable
    }

    /**
     * Any exception in the first build, not only a bad name, leads to ic_home in the same colour.
     * The fallback itself is not guarded.
     */
    fun iconDrawableOrDefault(iconName: String, colour: Int): Drawable {
        return try {
            val iconDrawable = c(a9())
                    .n(IconSet.IconName.valueOf("ic_$iconName"))
                    .f(colour)
                    .B(24)

            iconDrawable
        } catch (e: Exception) {
            e.printStackTrace()
            // Unknown icon names fall back to the home icon
            val iconDrawable = c(a9())
                    .n(IconSet.IconName.valueOf("ic_home"))
                    .f(colour)
                    .B(24)

            iconDrawable
        }
    }

    fun iconicsDrawable(iconName: String, size: Int): c {
        val iconDrawable = c(a9())
                .n(IconSet.IconName.valueOf("ic_$iconName"))
                .B(size)
        return iconDrawable
    }

    fun iconicsDrawableWithBackground(iconName: String, size: Int, backgroundColour: Int): c {
        val iconDrawable = c(a9())
                .n(IconSet.IconName.valueOf("ic_$iconName"))
                .f(backgroundColour)
                .B(size)
        return iconDrawable
    }

    fun iconicsDrawableWithTheme(iconName: String, size: Int, backgroundColour: Int): c {
        val iconDrawable = c(a9())
                .n(IconSet.IconName.valueOf("ic_$iconName"))
                .G(IconSet().resolveStyle(a9(), IconSet.IconStyle.defaultStyle()))
                .f(backgroundColour)
                .B(size)
        return iconDrawable
    }

    override fun showError(messageResId: Int) {
        showError(x7(messageResId))
    }

    /**
     * The locale is switched before the superclass call. BaseSlideFragment does the same steps
     * without the locale switch.
     */
    override fun Z7(savedInstanceState: Bundle?) {
        switchLanguageFromPrefs()
        super.Z7(savedInstanceState)
        k9(true)
    }

    /**
     * Only a BaseActivity host is stored and told about the attach. Under any other host, activity
     * stays null.
     */
    override fun W7(context: Context) {
        super.W7(context)
        if (context is BaseActivity) {
            this.activity = context
            context.onFragmentAttached()
        }
    }

    /**
     * After this, the activity!! helpers throw instead of reaching the old host.
     */
    override fun h8() {
        activity = null
        super.h8()
    }

    /**
     * Any dialog already tracked is cancelled first, so at most one is held. Nothing is shown
     * while Y8() reports finishing. A missing host is printed and swallowed.
     */
    override fun showLoading() {
        try {
            if (Y8().isFinishing) return
            hideLoading()
            progressDialog = AppHelper.instance.showProgressDialog(activity!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * While finishing, this returns early and leaves a showing dialog alone. The catch repeats the
     * cancel so a failed check still closes it. The reference is kept, and isShowing makes repeat
     * calls do nothing.
     */
    override fun hideLoading() {
        try {
            if (Y8().isFinishing) return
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

    /**
     * A null message shows nothing. A message matching networkErrorKey, ignoring case, is replaced
     * by the localized connectivity text.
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

    /**
     * With no focused view or no host, the failure is swallowed and the keyboard stays open.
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
     * Both view and message must be non-null, or this throws.
     */
    open fun showMessage(view: View?, message: String?) {
        val snackbar = Snackbar.b0(view!!, message!!, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.D()
        val textView = sbView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
            textView.setTextColor(
                    androidx.core.content.a.d(Y8(), R.color.colorWhite)
            )
        snackbar.Q()
    }

    /**
     * The indefinite length keeps it visible until dismissed. Its action opens
     * GeoAttendanceActivity. A null message or missing host is printed, not thrown.
     */
    fun showErrorSnackbarWithRetry(message: String?) {
        try {
            val parent = this.activity!!.findViewById<View>(android.R.id.content)
            val snackbar = Snackbar.b0(parent, message!!, Snackbar.LENGTH_INDEFINITE)
            snackbar.e0(x7(R.string.mark)) { openGeoAttendance() }
            val sbView = snackbar.D()
            val textView = sbView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
            textView.setTextColor(
                    androidx.core.content.a.d(activity!!, R.color.colorWhite)
            )
            snackbar.f0(r7().getColor(R.color.colorPrimary))
            snackbar.Q()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the retry variant, this one times out. Its action opens the InternetError screen.
     */
    fun showErrorSnackbarWithFix(message: String?) {
        try {
            val parent = this.activity!!.findViewById<View>(android.R.id.content)
            val snackbar = Snackbar.b0(parent, message!!, Snackbar.LENGTH_LONG)
            snackbar.e0(x7(R.string.fix_it)) { openInternetError() }
            val sbView = snackbar.D()
            val textView = sbView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
            textView.setTextColor(
                    androidx.core.content.a.d(activity!!, R.color.colorWhite)
            )
            snackbar.f0(r7().getColor(R.color.colorPrimary))
            snackbar.Q()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openInternetError() {
        try {
            v9(
                    Intent(this.activity, competent.groove.feetport.ui.customErrorHandling.InternetError::class.java)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openGeoAttendance() {
        try {
            v9(
                    Intent(this.activity, GeoAttendanceActivity::class.java)
            )
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * There is no try here, so a null message or missing host throws to the caller.
     */
    open fun showEnableLocationSnackbar(message: String?) {
        val parent = activity!!.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.b0(parent, message!!, Snackbar.LENGTH_LONG)
        snackbar.e0(x7(R.string.enable)) { openLocationSettings() }
        val sbView = snackbar.D()
        val textView = sbView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
            textView.setTextColor(
                    androidx.core.content.a.d(activity!!, R.color.colorWhite)
            )
        snackbar.f0(r7().getColor(R.color.colorPrimary))
        snackbar.Q()
    }

    /**
     * A failure to start the location settings screen is printed and ignored.
     */
    private fun openLocationSettings() {
        try {
            v9(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            )
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Needs an attached BaseActivity. Otherwise the error is only printed.
     */
    override fun handleRetrofitError(t: Throwable) {
        try {
            networkError.handleError(t, this.activity!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
