/*
 * Runs the login screen: a WebView takes the user through an OAuth-style flow, and the activity
 * reads its redirects to collect the organisation code, scheme, mobile domain and then a token.
 * The Firebase token is fetched first. Only then does the first page load: the organisation page,
 * or, for two brands, a URL built once onConfigLoaded supplies the values. A success redirect
 * carrying organisation values reloads the WebView with getUrl, which embeds device details. A
 * token redirect leads to requestLogin, which sends token and org code to the presenter, and
 * onSuccess then moves on through proceedAfterLogin. Users already logged in never see the
 * WebView.
 */
package competent.groove.feetport.ui.userlogin

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.feetport.bsnl.sfas.salesport.R
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonObject

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.log.AuditLogs
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.smartlocation.utils.LocationUtils
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.dashboard.DashBoardActivity
import competent.groove.feetport.ui.intro_permissions.IntroActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.weather.alarm.WeatherAlarmScheduler

import javax.inject.Inject

import org.piwik.sdk.Tracker
import org.piwik.sdk.extra.PiwikApplication
import org.piwik.sdk.extra.TrackHelper

import timber.log.Timber
import competent.groove.feetport.utils.BaseUrls

class LoginActivity : BaseActivity(), LoginView {
    /**
     * scheme and mobileDomain are joined as one prefix in getUrl and isMobileDomainHost; both are
     * set by onConfigLoaded or by the success redirect.
     */
    var scheme: String? = null
    var mobileDomain: String? = null
    /**
     * Filled from the token query parameter of the callback redirect and sent by requestLogin.
     */
    var token: String? = ""
    /**
     * Filled by the Firebase callback in onCreate before any page that embeds it via getUrl is
     * built.
     */
    var fcmToken = ""
    @BindView(R.id.progress_login) lateinit var progressBar: ProgressBar
    @BindView(R.id.webview_login) lateinit var webview: WebView
    @Inject lateinit var prefsDataManager: PrefsDataManager
    @Inject
    lateinit var locationUtils: LocationUtils

    @Inject
    lateinit var mLoginPresenter: LoginPresenter

    @Inject
    lateinit var mRestService: ApiService2

    @BindView(R.id.toolbarLogin) lateinit var toolbarLogin: Toolbar
    @BindView(R.id.back_iv) lateinit var back_iv: ImageView
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var mAuditLogs: AuditLogs
    var orgCode: String? = null
    /**
     * Raised or lowered per permission in onRequestPermissionsResult; it is never taken below zero
     * there.
     */
    private var permissionGrantCount = 0

    /**
     * Stores the org code in prefs too, so it survives after this screen, then loads the
     * device-specific token URL built from the new values.
     */
    override fun onConfigLoaded(mobileDomain: String?, scheme: String?, orgCode: String?) {
        this.orgCode = orgCode
        prefsDataManager.setOrgCode(this.orgCode)
        this.scheme=  scheme
        this.mobileDomain=  mobileDomain
        getUrl()
        loadWebPage(this.getUrl())
    }

    /**
     * Finishes the login: starts syncing, stores the TA notification flag, clears the splash login
     * flag and applies the language. It then opens the dashboard if the intro is done, or else the
     * intro screen. Every step before the screen switch sits in its own try, so a failure in one
     * does not stop the navigation.
     */
    fun proceedAfterLogin() {
        try {
            // The !! throws if the sync preference is null; the catch only logs, and login carries
            // on.
            SyncQueueManagerService.startService(this, prefsDataManager.isSyncEnabled()!!)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        try {
            // Example: is_ta_notifi "1" enables the flag, while "0" or null disables it. If
            // getCompany() is null, the !! throws and the stored flag is left as it was.
            if (mDataManager.getCompany()!!.is_ta_notifi != null &&
                    mDataManager.getCompany()!!.is_ta_notifi == "1") {
                prefsDataManager.setTaNotificationEnabled(true)
            } else {
                prefsDataManager.setTaNotificationEnabled(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val splashLogin = prefsDataManager.getSplashLogin()
        if (splashLogin!!) {
            prefsDataManager.setSplashLogin(false)
        }
        changeLanguage()
        // Dashboard users only finish this activity. The intro path calls finishAffinity, which
        // also closes the activities below it in the task.
        if(prefsDataManager.isIntroCompleted()){
            startActivity(Intent(this, DashBoardActivity::class.java))
            finish()
        }else{
            val intent = Intent(this, IntroActivity::class.java)
            try {
                // The intro gets "1" only when is_allow_call_monitoring is exactly "true". Any
                // null along the !! chain lands in the catch, which sends "0".
                var callPermissions= "0"
                if(dataManager.getLoginUserAlt()!!.sms_call_recording!!.is_allow_call_monitoring!= null){
                    if(dataManager.getLoginUserAlt()!!.sms_call_recording!!.is_allow_call_monitoring== "true"){
                        callPermissions= "1"
                    }
                }
                intent.putExtra("call_permissions", callPermissions)
            } catch (e: Exception) {
                e.printStackTrace()
                intent.putExtra("call_permissions", "0")
            }
            // Prefixing "" turns a null session token into the text "null" rather than passing
            // null.
            intent.putExtra(AppConstants.param1Key, ""+mLoginPresenter.getSessionToken())
            startActivity(intent)
            finishAffinity()
        }

    }

    /**
     * equals with ignoreCase is null-safe here, so a null flag simply skips scheduling; only "1"
     * in any case schedules the alarm.
     */
    override fun showAttendance(attendanceFlag: String?) {
        try {
            if (attendanceFlag.equals("1", true)) {
                locationUtils.scheduleAttendanceAlarm()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun manageSessions() {
        Timber.d("manage sessions")
        prefsDataManager.setSessionManaged(true)
        prefsDataManager.setSessionManaged(true)
    }

    override fun onSyncFailed() {
        Timber.d("onError")
    }

    /**
     * Asks the presenter to load the tracking interval; the result arrives separately through
     * setTrackInterval.
     */
    fun refreshLogin() {
        try {
            mLoginPresenter.loadTrackInterval()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Shows the progress bar on every progress step; LoginWebViewClient.onPageFinished hides it
     * again.
     */
    inner class ProgressChromeClient : WebChromeClient() {

        // Track progress
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBar.visibility = View.VISIBLE
            progressBar.progress = newProgress
        }

    }

    inner class LoginWebViewClient : WebViewClient() {
        override fun onLoadResource(view: WebView?, url: String?) {
            Timber.d("url222 : $url")
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.GONE
        }

        override fun onReceivedError(view: WebView?, req: WebResourceRequest?, rerr: WebResourceError?) {
            Timber.e("Error1 : " + rerr!!)
            super.onReceivedError(view, req, rerr)
        }

        /**
         * Every navigation in the WebView comes through here and always returns true, so the
         * WebView never loads a URL by itself. The else branch loads it explicitly instead.
         * Success redirects are accepted only from the organisation host, and token redirects from
         * that host or the mobile domain.
         */
        override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
        ): Boolean {
            Timber.d("url2 : ${url.substringBefore("?")}")
            val uri = Uri.parse(url)
            // The first test ignores case, but the token test below is case-sensitive.
            if (url.contains("oauth/callback/success", true) && isOrganizationHost(uri)) {
                this@LoginActivity.orgCode = uri.getQueryParameter("unique_code")
                prefsDataManager.setOrgCode(this@LoginActivity.orgCode)
                this@LoginActivity.scheme = uri.getQueryParameter("scheme")
                // mobile_domain is read by hand rather than with getQueryParameter, so its value
                // is kept as it appears in the URL, without decoding. Example: a query
                // "a=1&mobile_domain=abc&b=2" splits into three pieces, the middle one splits on
                // "=", and mobileDomain becomes "abc". If several pieces contain the name, the
                // last one wins.
                val updated_on_string = url.split("&").toTypedArray()
                if (updated_on_string.size != 0) {
                    var i = 0
                    val count = updated_on_string.size - 1
                    while (i in 0..count) {
                        if (updated_on_string[i].contains("mobile_domain")) {
                            val updated_on = updated_on_string[i].split("=").toTypedArray()
                            this@LoginActivity.mobileDomain = updated_on[1]
                        }
                        i += 1
                    }
                }
                getUrl()
                // Now that org code, scheme and domain are known, the WebView moves on to the
                // device-specific get-token URL.
                view.loadUrl(getUrl())
            } else if (url.contains("oauth/callback?token") && (isOrganizationHost(uri) || isMobileDomainHost(uri))) {
                this@LoginActivity.token = uri.getQueryParameter("token")
                // The login request waits for permissions. If they are missing, it is sent from
                // onRequestPermissionsResult once they are granted.
                if (!hasPermissions()) {
                    requestPermissions()
                } else {
                    try {
                        requestLogin()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                view.loadUrl(url)
            }
            return true
        }

        /**
         * Passes to the default handling, which hands the URL string to the overload above, so
         * both API paths share the same routing.
         */
        override fun shouldOverrideUrlLoading(view: WebView, req: WebResourceRequest): Boolean {
            Timber.d("url111 : $req")
            return super.shouldOverrideUrlLoading(view, req)
        }

        override fun onReceivedError(
                view: WebView?, errorCode: Int, description: String?,
                failingUrl: String?
        ) {
            Timber.e("Error2 : " + description!!)
            Timber.e("Error3 : $failingUrl")
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

    }


    /**
     * Closes the screen, like the back key and the toolbar home button.
     */
    @OnClick
    fun onClick() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, since the very next line reads prefsDataManager.
        activityComponent()!!.inject(this)
        Timber.d("getlogin  " + prefsDataManager.isLoggedIn())
        // Logged-in users go straight on without setContentView or ButterKnife.bind, so the bound
        // views stay uninitialised on that path.
        if (prefsDataManager.isLoggedIn()) {
            proceedAfterLogin()
        } else {
            setContentView(R.layout.activity_log_in)
            ButterKnife.bind(this)
            mLoginPresenter.onAttach(this)
            mLoginPresenter.onAttach(this)
            // No page loads until the FCM token arrives. On failure the callback returns early and
            // the WebView stays empty. For the two brands listed, applyConfig is expected to lead
            // to onConfigLoaded; other brands open the organisation page directly.
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Timber.d("FCM Token failed   " + task.exception)
                    return@addOnCompleteListener
                }

                val newToken = task.result.token
                this.fcmToken = newToken!!
                Timber.d("FCMToken login 11 " + this.fcmToken)
                if (BrandConfig.isBmOnMove()) {
                    mLoginPresenter.applyConfig()
                } else if (BrandConfig.isBsnl()) {
                    mLoginPresenter.applyConfig()
                } else {
                    loadWebPage(ORGANIZATION_URL)
                }
            }
            writeAuditLogs(resources.getString(R.string.audit_logs_init_user_login))
            /**--------------------------------------------------------- manageSessions-------------------------------------------------- */
            manageSessions()
            // Asks for permissions up front; the token redirect checks them again before logging
            // in.
            if (!hasPermissions()) {
                requestPermissions()
            }
            /********************************
             * Set Action Bar
             */
            try {
                setSupportActionBar(toolbarLogin)
                val ab = supportActionBar
                ab!!.setDisplayHomeAsUpEnabled(true)
                ab.setDisplayShowTitleEnabled(true)
                ab.title = "Login to " + this.getString(com.feetport.bsnl.sfas.salesport.R.string.app_name)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            //code to change back arrow button to custom color
            try {
                // Tinted after setSupportActionBar so the up arrow set by
                // setDisplayHomeAsUpEnabled exists. BmOnMove colours come from stored prefs
                // strings; if one fails to parse, the catch leaves the default toolbar look.
                val upArrow = toolbarLogin.navigationIcon
                if (BrandConfig.isBmOnMove()) {
                    toolbarLogin.setTitleTextColor(Color.parseColor(prefsDataManager.getToolbarTextColor()))
                    toolbarLogin.setBackgroundColor(Color.parseColor(prefsDataManager.getToolbarBackgroundColor()))
                    upArrow!!.setColorFilter(Color.parseColor(prefsDataManager.getToolbarTextColor()),
                            PorterDuff.Mode.SRC_ATOP)
                } else {
                    modifyThemeColour.applyToolbarTheme(this, toolbarLogin)
                    upArrow!!.setColorFilter(modifyThemeColour.getIconColor(), PorterDuff.Mode.SRC_ATOP)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }



        // Runs for both paths, logged in or not, and only on API 21 and later where
        // navigationBarColor exists.
        try {
            val color = Color.parseColor("#1A57B4")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.navigationBarColor = color
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        mLoginPresenter.onDetach()
    }


    /**
     * Home closes the screen, and the item is still passed to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> try {
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            else -> {
            }
        }
        return super.onOptionsItemSelected(item)

    }


    /**
     * Fresh clients and settings are applied on each call. LOAD_NO_CACHE makes every login page
     * load from the network. JavaScript and DOM storage are turned on for the web login, while
     * file URLs get no cross-origin access.
     */
    private fun loadWebPage(paramUrl: String) {
        Timber.d("Url: $paramUrl")
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        webview.webChromeClient = ProgressChromeClient()
        webview.webViewClient = LoginWebViewClient()
        webview.settings.loadWithOverviewMode = true
        webview.settings.setSupportZoom(true)
        webview.settings.javaScriptEnabled = true
        webview.settings.allowContentAccess=true
        webview.settings.domStorageEnabled=true
        webview.settings.allowFileAccess=true
        webview.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webview.settings.defaultTextEncodingName = "utf-8"
        webview.settings.pluginState = WebSettings.PluginState.ON
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webview.settings.allowUniversalAccessFromFileURLs = false
        webview.settings.allowFileAccessFromFileURLs = false
        webview.loadUrl(paramUrl)
    }

    /**
     * Acts only on request code 100 from requestPermissions when exactly two results come back,
     * both granted. Each permission without a pending rationale that checks as granted increments
     * the counter and calls requestLogin. Example: two granted permissions take the count from 0
     * to 2 and send the login request twice.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        if (requestCode == 100 && grantResults.size == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                for (permission2 in permissions) {
                    if (ActivityCompat
                            .shouldShowRequestPermissionRationale(this@LoginActivity, permission2)) {
                        if (permissionGrantCount != 0) {
                            permissionGrantCount--
                        }
                        Timber.d("permission denied " + permissionGrantCount + permission2)
                    } else if (ContextCompat
                            .checkSelfPermission(this@LoginActivity,
                                    permission2) == PackageManager.PERMISSION_GRANTED) {
                        permissionGrantCount++
                        Timber.d("permission allow " + permissionGrantCount + permission2)
                        try {
                            requestLogin()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
            return
        }

    }

    /**
     * Shows the disagree alert when the caller marked this launch as coming from the terms screen.
     * A missing extra compares as not equal, and any failure is ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (intent.getStringExtra(AppConstants.getFromScreenKey()).equals("TermsConditions", true)){
                // Replaces the {{app_name}} placeholder in the string resource with the brand's
                // app name.
                showError(resources.getString(R.string.title_disagree_alert).replace("{{app_name}}", BrandConfig.getAppName()))
            }
        }catch (e:Exception){
        }
    }

    /**
     * Below API 23 permissions are granted at install, so this reports true. Otherwise it returns
     * false at the first permission in permissionList not granted, and true once the loop ends,
     * including when the list is empty.
     */
    private fun hasPermissions(): Boolean {
        var result: Int
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        for (p in permissionList) {

            result = ContextCompat.checkSelfPermission(this, p)

            if (result != PackageManager.PERMISSION_GRANTED) {

                return false
            }

        }
        return true
    }

    private fun requestPermissions() {
        ActivityCompat.requestPermissions(this, permissionList, 100)
    }

    /**
     * Compares scheme and host, ignoring case, with the organisation URL, so paths and queries do
     * not affect the match.
     */
    private fun isOrganizationHost(uri: Uri): Boolean {
        val base = Uri.parse(ORGANIZATION_URL)
        return uri.scheme.equals(base.scheme, true) && uri.host.equals(base.host, true)
    }

    private fun isMobileDomainHost(uri: Uri): Boolean {
        // Built from the same scheme and domain prefix as getUrl. If no host can be parsed, for
        // example before either value is set, no URL matches.
        val base = Uri.parse(scheme + mobileDomain)
        return base.host != null && uri.scheme.equals(base.scheme, true) && uri.host.equals(base.host, true)
    }

    private fun createTracker(): Tracker {
        // The cast throws if the application is not a PiwikApplication; requestLogin catches this.
        val application = application as PiwikApplication
        return application.tracker
    }

    /**
     * Without a network connection it shows the connectivity error and sends nothing. Otherwise it
     * posts token and org code, as captured from the redirects, to the presenter along with scheme
     * and domain. After that it records a "User Login" screen view for every brand except
     * BmOnMove.
     */
    private fun requestLogin() {

        try {
            if (!LocationStatusHelper.isNetworkConnected(applicationContext)) {
                showNetworkErrorAction(resources.getString(R.string.error_network_connectivity))
                return
            } else {
                try {
                    Timber.d("getcompanycode company session " + prefsDataManager.getCompanySession())
                    Timber.d("getcompanycode splash session " + prefsDataManager.getSplashLogin())
                    Timber.d("getcompanycode login session " + prefsDataManager.isLoggedIn())
                    Timber.d("getcompanycode session flag  " + prefsDataManager.isLoggedIn())

                    val jsonObject = JsonObject()
                    jsonObject.addProperty("token", this.token)
                    jsonObject.addProperty("org_code", this.orgCode)

                    mLoginPresenter.syncUserProfile(jsonObject, this.scheme, this.mobileDomain)

                    if (!BrandConfig.isBmOnMove()) {
                        val tracker = createTracker()
                        val commonTracker = TrackHelper.track().screen("/")
                        commonTracker.title("User Login")
                        commonTracker.with(tracker)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    private fun getUrl(): String {
        val platform = "feetport"
        // Parameters are joined without URL encoding, so a null field appears as the text "null".
        // uuid and imei both take getDeviceId, and os is always sent empty.
        val url = scheme+ mobileDomain+ "/oauth/get-token?" +
                "mac_address=" + DeviceInfo.getWifiMacAddress() +
                "&uuid=" + DeviceInfo.getDeviceId(this) +
                "&imei=" + DeviceInfo.getDeviceId(this) +
                "&sim_serial_no=" + DeviceInfo.getSimSerialNumber(this) +
                "&device_model=" + DeviceInfo.getDeviceName() +
                "&os_ver=" + DeviceInfo.getOsVersion() +
                "&app_ver=" + DeviceInfo.getAppVersionName(this) +
                "&screen_w=" + DeviceInfo.getTotalText() +
                "&screen_h=" + DeviceInfo.getCountText() +
                "&os=" + "" + "&build=" + DeviceInfo.getAppVersionCode(this) +
                "&ip_address=" + DeviceInfo.getIpAddress(this) +
                "&fcm_token=" + fcmToken +
                "&platform=" + platform + "&org_code=" + orgCode
        return url
    }

    /**
     * Loads the tracking interval first, then leaves the screen through proceedAfterLogin; an
     * exception in either is only logged.
     */
    override fun onSuccess() {
        Timber.d("company profile results " + mDataManager.getLoginUser())
        try {
            Timber.d("on Success")
            refreshLogin()
            proceedAfterLogin()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * -1 means no interval, so the weather alarm is skipped. Attendance is checked in every case.
     */
    override fun setTrackInterval(i: Int) {
        try {
            if (i != -1) {
                Timber.d("default log to check weatherDetails")
                WeatherAlarmScheduler(applicationContext, prefsDataManager).scheduleWeatherAlarm(mDataManager)
            }
            mLoginPresenter.checkAttendance()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**--------------------------------------------------------- audit logs-------------------------------------------------- */

    override fun writeAuditLogs() {
        // The base class log is written first, then a login-tagged entry goes into this screen's
        // own audit log.
        super<BaseActivity>.writeAuditLogs()
        mAuditLogs.logAction(resources.getString(R.string.audit_tag_login), resources.getString(R.string.audit_logs_login_action))
    }

    override fun writeAuditLogs(action: String?) {
        super<BaseActivity>.writeAuditLogs(action)
        mAuditLogs.logAction(resources.getString(R.string.audit_tag_login), action)
    }

    companion object {

        /**
         * Passed as-is to the permission check and to the request with code 100.
         */
        private val permissionList = arrayOf<String>()
        /**
         * A getter, so BaseUrls.of is evaluated again on each access rather than once.
         */
        private val ORGANIZATION_URL get() = BaseUrls.of("https://web.feetport.com/oauth/organization")
    }
}
