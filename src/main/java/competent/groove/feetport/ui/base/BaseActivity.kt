/*
 * Serves as the base activity that screens extend. It applies the saved app language before
 * creation, builds or reuses a dependency-injection component keyed by a per-activity id, and
 * offers shared helpers for loading dialogs, snackbars, icon drawables and hiding the keyboard.
 * onCreate runs changeLanguage, then resolves activityId, then creates the activity subcomponent
 * from the cached component. onSaveInstanceState stores that id with a process token, so a
 * recreation in the same process finds the same cache entry, and onDestroy drops the entry unless
 * the activity is only changing configuration. Network errors go through handleRetrofitError to
 * the injected NetworkError, and onActivityResult reacts to request codes 1 and 2.
 */
package competent.groove.feetport.ui.base

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.FPApplication
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefKeys
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.data.prefs.PrefsHelper
import competent.groove.feetport.injection.component.ActivityComponent
import competent.groove.feetport.injection.component.ActivityComponentImpl
import competent.groove.feetport.injection.component.ActivityComponent2
import competent.groove.feetport.injection.module.ActivityModule
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.ui.customErrorHandling.InternetError
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.IconSet
import competent.groove.feetport.utils.themecolors.ModifyThemeColour

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong

import javax.crypto.KeyGenerator
import javax.inject.Inject

open class BaseActivity : AppCompatActivity(), MvpView {
    companion object {
        /**
         * A random token made once per process. Companion values are rebuilt in every new process,
         * so a saved id is trusted only when the bundle carries this same token; ids saved by a
         * process that has since died are never used to look up componentCache.
         */
        private val activityProcessToken = java.util.UUID.randomUUID().toString()
        /**
         * Components keyed by activityId and shared by every BaseActivity in the process. An entry
         * survives configuration-change recreations and is removed in onDestroy only when the
         * activity ends for good.
         */
        private val componentCache = androidx.collection.LongSparseArray<ActivityComponent2>()
        /**
         * Source of fresh activity ids; getAndIncrement is atomic, so two activities created at
         * the same time never receive the same id.
         */
        private val activityIdCounter = AtomicLong()
    }
    /**
     * Empty no-argument hook that subclasses may override; it is separate from the String overload
     * further down.
     */
    open fun writeAuditLogs(){

    }
    /**
     * Set in onCreate from the cached component and null until then, so activityComponent()
     * returns null if it is called before onCreate.
     */
    private var activityComponent: ActivityComponent? = null
    private var activityId: Long = 0
    /**
     * Holds the dialog from showLoading so that hideLoading and onDestroy can close it; each
     * showLoading call replaces it.
     */
    private var progressDialog: ProgressDialog? = null
    @Inject
    lateinit var mDataManager: DataManager
    @Inject
    lateinit var mPrefsManager: PrefsDataManager
    @Inject lateinit  var modifyThemeColour: ModifyThemeColour
    @Inject
    lateinit var networkError: NetworkError

    /**
     * Registered with LocalBroadcastManager for the "Lock-Screen-Open" action in onCreate and
     * unregistered in onStop.
     */
    private val lockScreenReceiver = LockScreenReceiver()
    class LockScreenReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reads the "message" extra; Kotlin's equals on a nullable String gives false for null
            // instead of throwing.
            val action = intent.getStringExtra("message")
            if (action.equals("open", ignoreCase = true)) {
            }
        }
    }

    fun activityComponent(): ActivityComponent? {
        return activityComponent
    }

    /**
     * Creates an AES key under alias "fp_key" in the Android keystore for encryption and
     * decryption, using CBC with PKCS7 padding, usable only within 5 seconds after the user
     * authenticates. Each checked exception from loading the keystore or generating the key is
     * rethrown as a RuntimeException with the same message, so a failure propagates to the caller;
     * onActivityResult catches it in its outer try block.
     */
    private fun generateSymmetricKey() {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // Before the keystore can be accessed, it must be loaded.
            keyStore.load(null)
            val keyGenerator = KeyGenerator
                .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    "fp_key",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true).setUserAuthenticationValidityDurationSeconds(
                        5
                    )
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build()
            )
            keyGenerator.generateKey()
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e: NoSuchProviderException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e: CertificateException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        } catch (e: IOException) {
            throw RuntimeException("Failed to create a symmetric key", e)
        }

    }

    /**
     * Reads the chosen language from preferences, defaulting to "english". "hindi" in any letter
     * case maps to locale "hi", and every other value, unknown ones included, maps to "en".
     * onCreate calls it before super.onCreate so resources loaded during creation already use the
     * locale.
     */
    fun changeLanguage() {
        val language =
            PrefsHelper(this).getString(PrefKeys.appSelectedLanguage, "english")
        if (language.equals("hindi", true)) {
            applyLocale("hi")
        } else {
            applyLocale("en")
        }
    }
    /**
     * Overwrites the locale on the base context's Configuration and pushes it back with
     * updateConfiguration. lang!! throws on null, though changeLanguage only passes literals.
     */
    private fun applyLocale(lang: String?) {
        val myLocale = Locale(lang!!)
        val res = baseContext.resources
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, baseContext.resources.displayMetrics)
        timber.log.Timber.d("Local 2 " + conf.locale)
    }

    /**
     * Only logs the incoming locale's language before the normal handling runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        timber.log.Timber.d("Act Locale : " + newConfig.locale.language)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Open so subclasses can replace the connectivity check; the default delegates to
     * LocationStatusHelper with the application context.
     */
    open fun isNetworkConnected(): Boolean {
        return LocationStatusHelper.IsNetworkConnected(applicationContext)
    }

    open fun onFragmentAttached() {}
    open fun onFragmentDetached(tag: String?) {}


    /**
     * Hands the throwable and this activity to the injected NetworkError. Any exception raised
     * there is printed and swallowed, including one from networkError not yet being set.
     */
    override fun handleRetrofitError(throwable: Throwable?) {
        try {
            networkError.showError(throwable, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        changeLanguage()
        super.onCreate(savedInstanceState)
        // An instance recreated in the same process reads back the id it saved in
        // onSaveInstanceState. A fresh one, or one restored from an earlier process, takes the next
        // counter value: the first activity in the process gets 0, the next 1, and so on.
        activityId = savedInstanceState?.takeIf { it.getString("KEY_PROCESS_TOKEN") == activityProcessToken }
            ?.getLong("KEY_ACTIVITY_ID") ?: activityIdCounter.getAndIncrement()
        // On the first visit for this id, it builds a new component from the application component
        // and caches it. A recreation after a configuration change finds the entry and reuses it,
        // keeping the objects that component already holds.
        if (componentCache.get(activityId) == null) {
            timber.log.Timber.d("Creating new ConfigPersistentComponent id=%d", activityId)
            val configPersistentComponent = ActivityComponentImpl.builder()
                .appComponent(FPApplication.from(this).component).build()
            componentCache.put(activityId, configPersistentComponent)
        } else {
            timber.log.Timber.d("Reusing ConfigPersistentComponent id=%d", activityId)
        }
        // The activity subcomponent is rebuilt on every onCreate with a fresh ActivityModule bound
        // to this instance, even when the parent component is reused.
        activityComponent = componentCache.get(activityId)!!
            .createActivitySubcomponent(ActivityModule(this))
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(
            lockScreenReceiver,
            IntentFilter("Lock-Screen-Open")
        )
    }

    /**
     * Saves the id and process token that onCreate reads back; the key strings must match the ones
     * used there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("KEY_ACTIVITY_ID", activityId)
        outState.putString("KEY_PROCESS_TOKEN", activityProcessToken)
    }

    /**
     * Dismisses a visible progress dialog before the window goes away. isChangingConfigurations is
     * true during a recreation such as rotation, so the cached component is kept then and removed
     * only when the activity really ends. Any exception, including one from super.onDestroy, is
     * printed and swallowed.
     */
    override fun onDestroy() {
        try {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
            if (!isChangingConfigurations) {
                timber.log.Timber.d("Clearing ConfigPersistentComponent id=%d", activityId)
                componentCache.remove(activityId)
            }
            super.onDestroy()
            try {
                timber.log.Timber.d("BaseActivity onDestroy")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        try {
            timber.log.Timber.d("BaseActivity onStop")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Pairs with the registration made in onCreate.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(lockScreenReceiver)
    }

    /**
     * Closes any current dialog before showing a new one, so progressDialog refers to the dialog
     * that is on screen. It does nothing while the activity is finishing.
     */
    override fun showLoading() {
        try {
            if (!isFinishing) {
                hideLoading()
                progressDialog = AppHelper.showProgressDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Cancels the dialog only if it exists and is showing. It does nothing while the activity is
     * finishing; in that case onDestroy dismisses a dialog that is still showing.
     */
    override fun hideLoading() {
        try {
            if (!isFinishing) {
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.cancel()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Empty implementation of the String overload declared by MvpView.
     */
    override fun writeAuditLogs(log: String?) {
    }

    /**
     * Resolves the string resource and goes through the String overload, so the network-key check
     * below also applies to resource messages.
     */
    override fun showError(messageId: Int) {
        showError(getString(messageId))
    }

    /**
     * A message equal to AppConstants.networkErrorKey, ignoring case, is replaced by the localized
     * connectivity error text. Any other text is shown as given, and a null message shows nothing.
     */
    override fun showError(message: String?) {
        if (message != null) {
            if (message.equals(AppConstants.networkErrorKey, true)) {
                showSnackBarMessage(
                    resources.getString(com.feetport.bsnl.sfas.salesport.R.string.error_network_connectivity))
            } else {
                showSnackBarMessage(message)
            }
        }
    }

    /**
     * Opens the InternetError screen; a failure to start it is printed and swallowed.
     */
    private fun openInternetErrorScreen() {
        try {
            val `in` = Intent(this, InternetError::class.java)
            startActivity(`in`)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a long snackbar on the content root with a "fix it" action that opens InternetError,
     * using white message text and colorPrimary action text. A null message makes message!! throw;
     * the outer catch prints it, so nothing is shown.
     */
    fun showNetworkErrorAction(message: String?) {
        try {
            val view = this.findViewById<View>(android.R.id.content)
            val snackbar = Snackbar.make(view, message!!, Snackbar.LENGTH_LONG)
            snackbar.setAction(getString(com.feetport.bsnl.sfas.salesport.R.string.fix_it)) {
                try {
                    openInternetErrorScreen()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val sbView = snackbar.getView()
            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(this,com.feetport.bsnl.sfas.salesport.R.color.colorWhite))
            snackbar.setActionTextColor(resources.getColor(com.feetport.bsnl.sfas.salesport.R.color.colorPrimary))
            snackbar.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Uses the same layout as showNetworkErrorAction, but the action opens the battery
     * optimization settings. There is no outer try here, so a null message throws to the caller.
     */
    fun showSnackBarBatteryAction(message: String?) {
        val view = this.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(view, message!!, Snackbar.LENGTH_LONG)
        snackbar.setAction(getString(com.feetport.bsnl.sfas.salesport.R.string.disable)){
            try {
                startActivity(
                    Intent(
                        android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val sbView = snackbar.getView()
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(this,com.feetport.bsnl.sfas.salesport.R.color.colorWhite))
        snackbar.setActionTextColor(resources.getColor(com.feetport.bsnl.sfas.salesport.R.color.colorPrimary))
        snackbar.show()
    }

    /**
     * The action opens the location source settings. The method is open so subclasses can change
     * it, and a null message throws to the caller.
     */
    open fun showSnackBarGpsAction(message: String?) {
        val view = this.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(view, message!!, Snackbar.LENGTH_LONG)
        snackbar.setAction(getString(com.feetport.bsnl.sfas.salesport.R.string.enable)) {
            try {
                startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val sbView = snackbar.getView()
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(this,com.feetport.bsnl.sfas.salesport.R.color.colorWhite))
        snackbar.setActionTextColor(resources.getColor(com.feetport.bsnl.sfas.salesport.R.color.colorPrimary))
        snackbar.show()
    }

    /**
     * Acts only when some view has focus; that view's window token tells the input method which
     * window to hide the keyboard from.
     */
    open fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm =  getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Takes an explicit view so the snackbar can attach to something other than the activity
     * content, such as a dialog's view. Both arguments must be non-null; it shows briefly and has
     * no action.
     */
    open fun showSnackBarOverDialog(view: View?, message: String?) {
        val snackbar = Snackbar.make(view!!, message!!, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.getView()
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(this,com.feetport.bsnl.sfas.salesport.R.color.colorWhite))
        snackbar.show()
    }

    /**
     * An indefinite snackbar stays until it is dismissed or replaced. Its "mark" action opens
     * GeoAttendanceActivity, with mAct holding the activity for the click lambda.
     */
    fun showMarkAttendanceAction(message: String?) {
        try {
            val mAct = this
            val view = this.findViewById<View>(android.R.id.content)
            val snackbar = Snackbar.make(view, message!!, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(mAct.getString(com.feetport.bsnl.sfas.salesport.R.string.mark)) {
                try {
                    mAct.startActivity(Intent(mAct, GeoAttendanceActivity::class.java))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val sbView = snackbar.getView()
            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(this,com.feetport.bsnl.sfas.salesport.R.color.colorWhite))
            snackbar.setActionTextColor(resources.getColor(com.feetport.bsnl.sfas.salesport.R.color.colorPrimary))
            snackbar.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works like showNetworkErrorAction, but the snackbar stays until dismissed; a null message is
     * printed and swallowed.
     */
    fun showIndefinateInternet(message: String?) {
        try {
            val mAct = this
            val view = this.findViewById<View>(android.R.id.content)
            val snackbar = Snackbar.make(view, message!!, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(getString(com.feetport.bsnl.sfas.salesport.R.string.fix_it)) {
                try {
                    mAct.openInternetErrorScreen()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val sbView = snackbar.getView()
            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(this,com.feetport.bsnl.sfas.salesport.R.color.colorWhite))
            snackbar.setActionTextColor(resources.getColor(com.feetport.bsnl.sfas.salesport.R.color.colorPrimary))
            snackbar.show()
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

    }

    /**
     * Shows an indefinite snackbar with no action; a null message is printed and swallowed.
     */
    fun showIndefinateMessage(message: String?) {
        try {
            val view = this.findViewById<View>(android.R.id.content)
            val snackbar = Snackbar.make(view, message!!, Snackbar.LENGTH_INDEFINITE)
            val sbView = snackbar.getView()
            val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(this,com.feetport.bsnl.sfas.salesport.R.color.colorWhite))
            snackbar.show()
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Used by showError; shows a long snackbar with white text and no action.
     */
    private fun showSnackBarMessage(message: String) {
        val view = this.findViewById<View>(android.R.id.content)
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        val sbView = snackbar.getView()
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(this,com.feetport.bsnl.sfas.salesport.R.color.colorWhite))
        snackbar.show()
    }

    /**
     * Prefixes the name with "ic_" and looks it up with valueOf, so "home" looks up ic_home;
     * valueOf throws IllegalArgumentException when IconSet.IconName has no constant of that name.
     * The color string goes through parseColorSafe and is applied as an SRC_IN filter at 24dp, and
     * a null color throws.
     */
    fun getDrawable(name: String, color: String?): Drawable {
        return com.mikepenz.iconics.IconicsDrawable(this).apply {
            icon(IconSet.IconName.valueOf("ic_$name"))
            sizeDp(24)
            setColorFilter(modifyThemeColour.parseColorSafe(color!!), PorterDuff.Mode.SRC_IN)
        }
    }
    /**
     * Sets only the size; no color is applied.
     */
    fun getDrawable(name: String, size:Int): Drawable {
        return com.mikepenz.iconics.IconicsDrawable(this).apply {
            icon(IconSet.IconName.valueOf("ic_$name"))
            sizeDp(size)
        }
    }
    /**
     * Colors the icon through the iconics color setter instead of a color filter and leaves the
     * size unset.
     */
    fun getDrawableWithColor(name: String, color: Int): Drawable {
        return com.mikepenz.iconics.IconicsDrawable(this).apply {
            icon(IconSet.IconName.valueOf("ic_$name"))
            color(color)
        }
    }
    /**
     * Inside apply, this refers to the drawable, so this@BaseActivity is needed to reach the
     * activity's resources for colorGrey.
     */
    fun getIconicsDrawable(name: String,size:Int): com.mikepenz.iconics.IconicsDrawable {
        return com.mikepenz.iconics.IconicsDrawable(this).apply {
            icon(IconSet.IconName.valueOf("ic_$name"))
            color(this@BaseActivity.resources.getColor(com.feetport.bsnl.sfas.salesport.R.color.colorGrey))
            sizeDp(size)
        }
    }
    fun getIconicsDrawable(name: String,size:Int,color:Int): com.mikepenz.iconics.IconicsDrawable {
        return com.mikepenz.iconics.IconicsDrawable(this).apply {
            icon(IconSet.IconName.valueOf("ic_$name"))
            color(color)
            sizeDp(size)
        }
    }
    /**
     * Also sets the typeface that a new IconSet returns for this activity, so the glyph is drawn
     * from that font.
     */
    fun getIconicsDrawableOutlined(name: String,size:Int,color:Int): com.mikepenz.iconics.IconicsDrawable {
        return com.mikepenz.iconics.IconicsDrawable(this).apply {
            icon(IconSet.IconName.valueOf("ic_$name"))
            typeface(IconSet().getTypeface(this@BaseActivity))
            color(color)
            sizeDp(size)
        }
    }
    /**
     * The SRC_IN filter keeps the icon's shape but replaces every drawn pixel's color with the
     * given int.
     */
    fun getDrawable(name: String, color: Int,size:Int): Drawable {
        return com.mikepenz.iconics.IconicsDrawable(this).apply {
            icon(IconSet.IconName.valueOf("ic_$name"))
            sizeDp(size)
            setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
    /**
     * A resultCode of -1 equals Activity.RESULT_OK. Code 1 with OK generates the keystore key, and
     * code 2 with OK clears the stop-credentials flag; every other case only logs. Any exception,
     * including the RuntimeException from generateSymmetricKey, is printed and swallowed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == 9371) {
                timber.log.Timber.d("REQUEST_CODE_UNLOCK")

            }
            if (requestCode == 1) {
                if (resultCode == -1) {
                    timber.log.Timber.d("REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS RESULT_OK")
                    // KeyGenParameterSpec and AES keys in AndroidKeyStore exist only from API 23,
                    // so older devices skip key generation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        generateSymmetricKey()
                    }
                } else {
                    timber.log.Timber.d("REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS")
                }
            }


            if (requestCode == 2) {
                if (resultCode == -1) {
                    timber.log.Timber.d("REQUEST_CODE_CONFIRM_STOP_CREDENTIALS RESULT_OK")
                    // Cleared only after a successful confirmation; a cancelled or failed one
                    // leaves the preference unchanged.
                    mPrefsManager.setStopCredentialsRequired(false)
                } else {
                    timber.log.Timber.d("REQUEST_CODE_CONFIRM_STOP_CREDENTIALS")
                }
            }
            if (requestCode == 1) {
                timber.log.Timber.d("RESULT_OK 1 ")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /** The view cache hook the Java screens override; the base activity keeps no cache. */
    open fun `_$_clearFindViewByIdCache`() {
    }
}
