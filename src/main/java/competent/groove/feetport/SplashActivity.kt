/*
 * Serves as the launch screen and decides where a start-up intent goes. onCreate injects the
 * presenter and the preferences. It then does one of three things: it routes a notification
 * payload through handleNotification, it shows the branded tutorial pager through initViews, or it
 * lets routeLaunch send the user to LoginActivity when the preferences require login. initViews
 * styles the pager indicator, buttons and agreement text for the partner, reseller or default
 * brand. For the first two brands it also asks the presenter to apply configuration, which is
 * stored in onConfigLoaded. Notification and login-required paths finish this activity; the
 * buttons leave it on the back stack.
 */
package competent.groove.feetport

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.feetport.bsnl.sfas.salesport.R
import com.viewpagerindicator.CirclePageIndicator

import competent.groove.feetport.adapter.TutorialPagerAdapter
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.fcm.NotificationIntentActivity
import competent.groove.feetport.ui.about.About
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity
import competent.groove.feetport.ui.signup.SignUp
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity
import competent.groove.feetport.ui.userlogin.LoginActivity
import competent.groove.feetport.ui.userlogin.LoginPresenter
import competent.groove.feetport.ui.userlogin.LoginView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig

import javax.inject.Inject

import org.piwik.sdk.Tracker
import org.piwik.sdk.extra.PiwikApplication
import org.piwik.sdk.extra.TrackHelper

class SplashActivity : BaseActivity(), LoginView {

    @Inject
    lateinit var mLoginPresenter: LoginPresenter

    @BindView(R.id.tutorial_pager)
    lateinit var tutorialPager: ViewPager

    @BindView(R.id.shared_image)
    lateinit var sharedImage: ImageView

    @BindView(R.id.start)
    lateinit var start: Button

    @BindView(R.id.about)
    lateinit var about: Button

    @BindView(R.id.device_text)
    lateinit var deviceText: TextView

    @BindView(R.id.indicator)
    lateinit var indicator: CirclePageIndicator

    @BindView(R.id.text_privacy_terms)
    lateinit var text_privacy_terms: TextView

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    override fun onSuccess() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Injection must come before attachView and before every use of mPrefsDataManager below,
        // because both are lateinit.
        activityComponent()!!.inject(this)
        mLoginPresenter.attachView(this)

        try {
            // Example: extras without a scannerPackage entry give null, and null.equals returns
            // false, so the negation is true and the bundle goes to handleNotification. Extras
            // with scannerPackage "splash_view" fall to the else branch.
            if (intent.extras != null && !intent.getStringExtra(AppConstants.scannerPackage).equals("splash_view", true)) {
                val bundle = intent.extras!!
                handleNotification(bundle)

            } else {

                try {
                    // This branch is reached in two ways. With no extras, the value is null and
                    // routeLaunch runs. With scannerPackage set to splash_view, the tutorial is
                    // shown directly without the login check.
                    if (intent.getStringExtra(AppConstants.scannerPackage) != null) {
                        if (intent.getStringExtra(AppConstants.scannerPackage).equals("splash_view", true)) {
                            initViews(savedInstanceState)
                        } else {
                            routeLaunch(savedInstanceState)
                        }
                    } else {
                        routeLaunch(savedInstanceState)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val color = Color.parseColor("#1A57B4")
                    // The navigation bar tint is applied only on this non-notification path and
                    // only from API 21, where the window setter exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.navigationBarColor = color
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSyncFailed() {
        timber.log.Timber.i("onError")
    }

    override fun showAttendance(text: String?) {

    }

    /**
     * Only the third argument is kept and written to preferences; the first two values are
     * ignored.
     */
    override fun onConfigLoaded(value1: String?, value2: String?, config: String?) {
        mPrefsDataManager.setConfigValue(config)
    }

    override fun setTrackInterval(interval: Int) {

    }

    /**
     * When login is required the user goes straight to LoginActivity and this screen finishes;
     * otherwise the tutorial is shown.
     */
    private fun routeLaunch(savedInstanceState: Bundle?) {
        if (mPrefsDataManager.isLoginRequired()) {
            openLogin(true)
        } else {
            initViews(savedInstanceState)
        }
    }

    /**
     * Any exception, such as Color.parseColor rejecting the brand theme string, stops the
     * remaining styling and binding steps. It is only printed, so the screen is left partly set
     * up.
     */
    private fun initViews(savedInstanceState: Bundle?) {
        try {

            setContentView(R.layout.activity_splash)
            // Binding must follow setContentView because the views are looked up in that layout;
            // touching them before this line throws for the uninitialised lateinit fields.
            ButterKnife.bind(this)
            try {
                if (intent.extras != null) {
                    val bundle = intent.extras
                    for (key in bundle!!.keySet()) {
                        intent.extras!!.get(key)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val adapter = TutorialPagerAdapter(supportFragmentManager)
            val color = Color.parseColor(BrandConfig.getThemeColor())
            tutorialPager.adapter = adapter

            // The agreement text is HTML; the LinkMovementMethod set near the end of this method
            // is what makes its links respond to taps.
            text_privacy_terms.text = Html.fromHtml(BrandConfig.getAgreementHtml())
            text_privacy_terms.setTextColor(color)

            // Partner and reseller brands hide About and call applyConfig. The default brand keeps
            // About and makes no presenter call. Only the partner branch tints the start button.
            if (BrandConfig.isPartnerBrand) {
                about.visibility = View.GONE
                start.background.setColorFilter(resources.getColor(R.color.icicidark), PorterDuff.Mode.SRC_ATOP)
                indicator.fillColor = resources.getColor(R.color.icicidark)
                indicator.pageColor = resources.getColor(R.color.white)
                indicator.strokeColor = resources.getColor(R.color.icicidark)
                text_privacy_terms.setLinkTextColor(color)
                mLoginPresenter.applyConfig()
            } else if (BrandConfig.isResellerBrand) {
                about.visibility = View.GONE
                indicator.pageColor = resources.getColor(R.color.white)
                indicator.fillColor = resources.getColor(R.color.colorPrimary)
                indicator.strokeColor = resources.getColor(R.color.colorPrimary)
                text_privacy_terms.setTextColor(resources.getColor(R.color.app_new_theme_color))
                text_privacy_terms.setLinkTextColor(resources.getColor(R.color.colorPrimary))
                mLoginPresenter.applyConfig()

            } else {
                indicator.fillColor = resources.getColor(R.color.colorPrimary)
                indicator.pageColor = resources.getColor(R.color.white)
                indicator.strokeColor = resources.getColor(R.color.colorPrimary)
                text_privacy_terms.setLinkTextColor(color)
            }
            // Runs for every brand, even when About has been hidden.
            about.setTextColor(color)

            sharedImage.setImageResource(BrandConfig.getSplashLogo())
            deviceText.text = BrandConfig.getAppName()

            text_privacy_terms.setMovementMethod(LinkMovementMethod.getInstance());
            // setViewPager needs the pager to have an adapter already, which was assigned above.
            indicator.setViewPager(tutorialPager)
            indicator.setSnap(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One handler serves three buttons, and any view other than about or sign_up is treated as
     * start. About and sign-up open their screens without finishing this one.
     */
    @OnClick(R.id.start, R.id.about, R.id.sign_up)
    fun onCLick(v: View) {

        if (v.id == R.id.about) {
            startActivity(Intent(this, About::class.java))
        } else if (v.id == R.id.sign_up) {
            startActivity(Intent(this, SignUp::class.java))
        } else {
            // Screen tracking is skipped for the partner brand, matching
            // FPApplication.onCreateTrackerConfig, which returns no configuration for it.
            if (!BrandConfig.isPartnerBrand) {
                val screen = TrackHelper.track().screen("/")
                screen.title("Splash Login")
                screen.with(getPiwikTracker())
            }
            // Passing false keeps this activity on the back stack, so pressing Back on the login
            // screen returns to the tutorial.
            openLogin(false)


        }

    }

    /**
     * The cast holds because FPApplication extends PiwikApplication.
     */
    private fun getPiwikTracker(): Tracker {
        return (application as PiwikApplication).tracker
    }

    /**
     * When isHomeIntent is true, login replaces this screen. A failure to start is caught, and
     * finish is skipped as well.
     */
    fun openLogin(isHomeIntent: Boolean) {
        try {
            startActivity(Intent(this, LoginActivity::class.java))
            if (isHomeIntent) {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Routing happens only when isLoginRequired returns true; otherwise login opens and the
     * payload is dropped. A null or unknown category matches no branch, because equals on a null
     * String? returns false, so it ends in openLogin(true).
     */
    private fun handleNotification(bundle: Bundle?) {
        if (mPrefsDataManager.isLoginRequired()) {
            timber.log.Timber.d("module: " + bundle!!.get("module"))
            timber.log.Timber.d("screen: " + bundle!!.get("screen"))
            timber.log.Timber.d("type: " + bundle!!.get("type"))
            timber.log.Timber.d("category: " + bundle!!.get("category"))
            timber.log.Timber.d("canonical: " + bundle!!.get("canonical"))

            // A missing key yields null, which is forwarded as a null extra to the next screen.
            val category = bundle.getString("category")
            bundle.getString("module")
            val type = bundle.getString("type")
            val screen = bundle.getString("screen")
            val canonical = bundle.getString("canonical")
            val territory = bundle.getString("territory")

            // For activity_assignment only the direct and listing types start anything. Any other
            // type starts nothing and leaves this activity open with no layout set.
            if (category.equals("activity_assignment", true)) {
                if (type.equals("direct", true)) {
                    // The detail categories (this direct case, contacts, meetings and comments)
                    // forward the same four extras to NotificationIntentActivity and finish.
                    val i = Intent(this, NotificationIntentActivity::class.java)
                    i.putExtra("category", category)
                    i.putExtra("type", type)
                    i.putExtra("canonical", canonical)
                    i.putExtra("screen", screen)
                    startActivity(i)
                    finish()
                } else if (type.equals("listing", true)) {
                    val intent = Intent(this, DashBoardStaticModulesActivity::class.java)
                    intent.putExtra("key", "activities");
                    intent.putExtra("title", getString(R.string.title_activities));
                    startActivity(intent)
                    finish()
                }
            } else if (category.equals("collection_assignment", true)) {
                // The list categories open DashBoardStaticModulesActivity with a key naming the
                // module and a localized title.
                val intent = Intent(this, DashBoardStaticModulesActivity::class.java)
                intent.putExtra("key", "contacts");
                intent.putExtra("title", getString(R.string.customers));
                startActivity(intent)
                finish()
            } else if (category.equals("contacts", true)) {
                val i = Intent(this, NotificationIntentActivity::class.java)
                i.putExtra("category", category)
                i.putExtra("type", type)
                i.putExtra("canonical", canonical)
                i.putExtra("screen", screen)
                startActivity(i)
                finish()
            } else if (category.equals("meetings", true)) {
                val i = Intent(this, NotificationIntentActivity::class.java)
                i.putExtra("category", category)
                i.putExtra("type", type)
                i.putExtra("canonical", canonical)
                i.putExtra("screen", screen)
                startActivity(i)
                finish()
            } else if (category.equals("comments", true)) {
                val i = Intent(this, NotificationIntentActivity::class.java)
                i.putExtra("category", category)
                i.putExtra("type", type)
                i.putExtra("canonical", canonical)
                i.putExtra("screen", screen)
                startActivity(i)
                finish()
            } else if (category.equals("attendance", true)) {
                val intent = Intent(this, DashBoardStaticModulesActivity::class.java)
                intent.putExtra("key", "calendar");
                intent.putExtra("title", getString(R.string.title_calendar));
                // Only the attendance route sends selectedTab, with the value 2.
                intent.putExtra("selectedTab", 2);
                startActivity(intent)
                finish()
            } else if (category.equals("user_update", true)) {
                val intent = Intent(this, UserProfileTeamDirectoryActivity::class.java)
                // Here screen carries a numeric user id. A null or non-numeric value throws, the
                // catch in onCreate absorbs it, nothing starts and the activity stays open.
                intent.putExtra("userId", Integer.parseInt(screen!!));
                startActivity(intent)
                finish()
            } else if (category.equals("task_update", true)) {
                // The task categories also forward territory, unlike the other detail categories.
                val i = Intent(this, NotificationIntentActivity::class.java)
                i.putExtra("category", category)
                i.putExtra("type", type)
                i.putExtra("canonical", canonical)
                i.putExtra("screen", screen)
                i.putExtra("territory", territory)
                startActivity(i)
                finish()
            } else if (category.equals("custom_notification", true)) {
                val intent = Intent(this, DashBoardStaticModulesActivity::class.java)
                intent.putExtra("key", "alerts");
                intent.putExtra("title", getString(R.string.alerts));
                startActivity(intent)
                finish()
            } else if (category.equals("task_assignment", true)) {
                val i = Intent(this, NotificationIntentActivity::class.java)
                i.putExtra("category", category)
                i.putExtra("type", type)
                i.putExtra("canonical", canonical)
                i.putExtra("screen", screen)
                i.putExtra("territory", territory)
                startActivity(i)
                finish()
            } else {
                openLogin(true)
            }

        } else {
            openLogin(true)

        }

    }
}
