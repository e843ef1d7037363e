/*
 * Displays a web page whose address arrives in a CameraSettings extra, lets the user pick a radio
 * option, and hands the settings back with that choice. onCreate reads the extra, loads its url
 * into the WebView and labels the radio button from it. PageWebViewClient keeps navigation inside
 * the view and drives the loading indicator and the toolbar title. The radio group listener stores
 * the checked label in selectedText, and the tick menu item copies it into signatureText before
 * submitResult returns the settings under the same extra key.
 */
package competent.groove.feetport.ui.signature

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.camera.model.CameraSettings
import competent.groove.feetport.utils.AppConstants
import javax.inject.Inject
import timber.log.Timber
import net.steamcrafted.materialiconlib.MaterialMenuInflater

class SignatureAcknowledgement : BaseActivity() {
    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.webView)
    lateinit var webView: WebView



    @BindView(R.id.radiogroup)
    lateinit var radiogroup : RadioGroup

    @BindView(R.id.radioBtnAgreed)
    lateinit var radio_btn_agreed : RadioButton

    private var cameraSettings: CameraSettings? = null

    /**
     * Stays empty until a radio button is checked, so pressing tick without a choice stores an
     * empty signatureText.
     */
    var selectedText = ""

    private var url : String? = ""

    /**
     * Every showLoading on page start or link click is matched by hideLoading when the page
     * finishes, including when setting the title fails.
     */
    inner class PageWebViewClient: WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            try {
                Timber.d("viewtitle "+view.title)
                // The title is concatenated onto an empty string, so a page with no title shows
                // the text "null".
                toolbar.title = ""+view.title
                hideLoading()
            } catch (e: Exception) {
                e.printStackTrace()
                hideLoading()
            }

        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            showLoading()
        }

        /**
         * Loading the link here and returning true keeps every link inside this WebView instead of
         * handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            showLoading()
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature_acknowledgement)
        ButterKnife.bind(this)
        val mActivityComponent = activityComponent()
        // Injection must come before the isAppUpdated check further down, which reads
        // prefsDataManager.
        mActivityComponent!!.inject(this)

        try {
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            toolbar.title = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // If the extra is missing, the !! throws and is caught, so url keeps its initial empty
            // string and the button keeps its layout text.
            cameraSettings = intent.getParcelableExtra(AppConstants.scannerPackage)
            url = cameraSettings!!.url
            Timber.d("WebViewActivity url  $url")
            radio_btn_agreed.text = cameraSettings!!.buttonLabel
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            webView.webViewClient = PageWebViewClient()
            webView.settings.javaScriptEnabled = true
            webView.loadUrl(url!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            radiogroup.setOnCheckedChangeListener { group, checkedId ->
                val radioButton = findViewById<View>(checkedId) as RadioButton
                try {
                    selectedText = ""+radioButton.text
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            modifyThemeColour.applyTheme(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            // Screenshots are blocked only when isAppUpdated is false and the company flag equals
            // "1", ignoring case; any other value or a null flag leaves capture allowed.
            if (!prefsDataManager.isAppUpdated) {
                // Block screenshots when the company asks for it
                if (mDataManager.companydetail!!.isDeleteScreenShot() != null && mDataManager.companydetail!!.isDeleteScreenShot().equals("1", ignoreCase = true)) {

                    try {
                        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val searchMenu = MaterialMenuInflater.with(this)
        searchMenu.setDefaultColor(Color.WHITE)
        searchMenu.inflate(R.menu.signature_ack_menu,menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key first steps back through the page history and leaves the screen only when
        // there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> try {
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            R.id.tick -> try {
                // The settings are changed in place, so the object returned by submitResult
                // carries the choice.
                cameraSettings!!.signatureText = selectedText
                submitResult()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returns true for every item, including ones matched by neither branch.
        return true
    }

    private fun submitResult() {
        try {
            val resultValue = Intent()
            resultValue.putExtra(AppConstants.scannerPackage, cameraSettings)
            setResult(Activity.RESULT_OK, resultValue)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
