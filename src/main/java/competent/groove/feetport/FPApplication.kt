/*
 * Acts as the process-wide Application. It sets up the file downloader, registers itself for
 * activity lifecycle callbacks, builds the Dagger component that injects its preference and data
 * managers, and supplies the analytics tracker configuration. It keeps a reference to the most
 * recently started activity. On each configuration change it forces the locale to Hindi or English
 * from the stored language preference, and it offers helpers that build a locale-specific Context.
 * The injected fields can be used only after onCreate has run.
 */
package competent.groove.feetport

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList

import com.bugfender.sdk.Bugfender
import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.acraHockey.HockeySenderFactory
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.injection.component.ApplicationComponent
import competent.groove.feetport.injection.component.DaggerApplicationComponent
import competent.groove.feetport.injection.module.ApplicationModule
import competent.groove.feetport.utils.BrandConfig

import io.realm.Realm

import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig

import java.util.Locale

import javax.inject.Inject

import org.acra.annotation.ReportsCrashes
import org.piwik.sdk.TrackerConfig
import org.piwik.sdk.extra.DownloadTracker
import org.piwik.sdk.extra.PiwikApplication
import org.piwik.sdk.extra.TrackHelper

@ReportsCrashes(reportSenderFactoryClasses = [HockeySenderFactory::class])
class FPApplication : PiwikApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Set in onActivityStarted; null before any activity starts and again after that same activity
     * is destroyed.
     */
    var activity2: Activity? = null
    /**
     * Filled by component.injectFPApplication in onCreate; reading it before then throws because
     * it is lateinit.
     */
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @Inject
    lateinit var dataManager: DataManager

    /**
     * A downloader setup failure is caught and printed so startup continues; callback registration
     * still runs afterwards, and it is what keeps activity2 updated.
     */
    private fun init() {
        try {
            val builder = PRDownloaderConfig.newBuilder()
            builder.setDatabaseEnabled(true)
            val config = builder.build()
            PRDownloader.initialize(applicationContext, config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.registerActivityLifecycleCallbacks(this)

    }

    private fun initBugFender() {
        try {
            Bugfender
                    .init(this, "YOUR_APP_KEY", false)
            Bugfender.enableCrashReporting()
            Bugfender.enableUIEventLogging(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initPiwik() {
        val download = TrackHelper.track().download()
        download.identifier(DownloadTracker.Extra.ApkChecksum(this))
        download.with(tracker)
    }

    /**
     * For the partner brand no tracker configuration is created; SplashActivity likewise skips
     * screen tracking for that brand.
     */
    override fun onCreateTrackerConfig(): TrackerConfig? {
        if (BrandConfig.isPartnerBrand){
            return null
        }
        val config = TrackerConfig.createDefault(getString(R.string.analytics_url), 3)
        return config
    }

    companion object {
        fun from(context: Context): FPApplication {
            return context.applicationContext as FPApplication
        }
    }

    /**
     * MultiDex is installed here, before onCreate, so that classes in secondary dex files can be
     * loaded by everything that runs later.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        androidx.multidex.MultiDex.install(this)
    }

    var isSecurity = true
    var component: ApplicationComponent? = null
    /**
     * Order matters: init registers the callbacks before any activity starts, and the component is
     * built and injected last, so prefsDataManager and dataManager exist only once this method
     * returns.
     */
    override fun onCreate() {
        super.onCreate()
        try{
            // reads the brand flag early; failures are only logged
            BrandConfig.isPartnerBrand
        }catch (e: Exception){
            e.printStackTrace()
        }
        init()
        component = DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .build()
        component!!.injectFPApplication(this)
    }

    override fun onActivityStarted(activity: Activity) {
        this.activity2 = activity

    }

    override fun onTerminate() {
        try {
            Realm.getDefaultInstance().close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onTerminate()
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check stops a different activity's destruction from clearing the reference
        // held for the current one.
        if (this.activity2 === activity) {
            this.activity2 = null
        }
    }

    /**
     * Example: the preference "Hindi" and an incoming en_US locale give langCode "hi", which
     * differs from "en", so Locale("hi") replaces the locale before the framework sees the
     * configuration; any other preference maps to "en".
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        timber.log.Timber.d("App Local0 ${newConfig.locale}")
        val langCode = if (prefsDataManager.getLanguage().equals("hindi", true)) "hi" else "en"
        if (!langCode.equals(newConfig.locale.language, true)) {
            newConfig.locale = Locale(langCode)
            timber.log.Timber.d("App Local1 ${newConfig.locale}")

        }

        timber.log.Timber.d("App Local2 ${newConfig.locale}")
        super.onConfigurationChanged(newConfig)
        changeLanguage(newConfig)
    }

    /**
     * Rewrites the stored preference in lowercase, so any value other than a case-insensitive
     * hindi is saved as "english", and then applies the matching code.
     */
    fun changeLanguage(newConfig: Configuration) {

        if (prefsDataManager.getLanguage().equals("hindi", true)) {
            prefsDataManager.setLanguage("hindi")
            setLanguage("hi", newConfig)

        } else {
            prefsDataManager.setLanguage("english")
            setLanguage("en", newConfig)
        }
    }

    fun setLanguage(code: String?, config: Configuration) {
        config.locale = Locale(code)
        // Pushes the changed configuration into the base context's resources, so strings loaded
        // afterwards come from the chosen locale.
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        timber.log.Timber.d("Local 2 ${config.locale}")
    }

    fun getLocaleFromPrefCode(code: String?): Locale {
        return Locale(code)
    }

    private fun getLocaleFromConfiguration(configuration: Configuration): Locale {
        val currentLocale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            currentLocale = configuration.getLocales().get(0)
        } else {
            currentLocale = configuration.locale
        }
        return currentLocale
    }

    fun getLocalizedConfiguration(locale: Locale?): Configuration {
        val configuration = Configuration()
        configuration.setLayoutDirection(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
        } else {
            configuration.setLocale(locale)
        }
        return configuration
    }

    /**
     * Always sets the JVM default locale first, then compares string forms. An en_US context asked
     * for "hi" differs, so a new configuration context is returned. en_US against "en" also counts
     * as different. Only an equal string returns baseContext unchanged.
     */
    fun getLocalizedContext(baseContext: Context, lang: String?): Context {
        val locale = getLocaleFromPrefCode(lang)
        val configuration = baseContext.resources.configuration
        val currentLocal = getLocaleFromConfiguration(configuration)
        Locale.setDefault(locale)
        if (currentLocal.toString() != locale.toString()) {
            return baseContext.createConfigurationContext(getLocalizedConfiguration(locale))
        }
        return baseContext
    }
}
