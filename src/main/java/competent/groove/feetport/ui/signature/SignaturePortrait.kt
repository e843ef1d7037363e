/*
 * Captures a handwritten signature and returns it to the calling screen as an image name inside
 * the same CameraSettings object it was started with. onCreate injects dependencies, binds views
 * and attaches the presenter, may block screenshots, and then reads CameraSettings from the intent
 * and sets up the pad listener. Save hands the pad, the settings, a colour and the preview bitmap
 * to the presenter. When showSignature is called, it asks the presenter to write the bitmap to a
 * file, and onSignatureSaved then sets the result and closes the screen. Both buttons stay
 * disabled until signing starts, and clearing disables them again.
 */
package competent.groove.feetport.ui.signature

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.feetport.bsnl.sfas.salesport.R
import com.williamww.silkysignature.views.SignaturePad

import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.camera.model.CameraSettings
import competent.groove.feetport.ui.signature.view.SignatureView
import competent.groove.feetport.ui.signature.presenter.SignaturePresenter
import competent.groove.feetport.utils.AppConstants

import javax.inject.Inject

import timber.log.Timber

open class SignaturePortrait : BaseActivity(), SignatureView {

    @Inject
    lateinit var mPresenter: SignaturePresenter

    @BindView(R.id.btn_save)
    lateinit var btn_save: Button

    @BindView(R.id.btn_clear)
    lateinit var btn_clear: Button

    @BindView(R.id.signature_pad)
    lateinit var signature_pad: SignaturePad

    @BindView(R.id.img_preview)
    lateinit var img_preview: ImageView

    @Inject
    lateinit var prefsDataManager: PrefsDataManager

    /**
     * Stays null until initSignaturePad reads it from the intent. Every later use dereferences it
     * with !!, so a missing extra throws at that point.
     */
    private var cameraSettings: CameraSettings? = null


    @OnClick(R.id.btn_save, R.id.btn_clear)
    fun onClick(view: View) {
        when (view.id) {
            // A null cameraSettings, or a preview drawable that is not a BitmapDrawable, throws
            // here. The catch only prints the trace, so the tap does nothing.
            R.id.btn_save -> try {
                mPresenter.handleSignature(
                    signature_pad,
                    cameraSettings!!,
                    resources.getColor(R.color.colorPrimaryTransparent),
                    (img_preview.drawable as BitmapDrawable).bitmap
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.btn_clear -> try {
                mPresenter.clearSignature(signature_pad)
                // The buttons stay disabled until the listener's onStartSigning fires again.
                disableButtons()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature_portrait)
        // Injection has to come before any use of the lateinit mPresenter and prefsDataManager.
        // Reading either one earlier throws UninitializedPropertyAccessException.
        val component = activityComponent()!!
        component.inject(this)

        ButterKnife.bind(this)
        mPresenter.attachView(this)


        try {
            modifyThemeColour.applyTheme(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Block screenshots when the company asks for it
        try {
            // FLAG_SECURE is set only when the prefs disallow screenshots and the company flag
            // equals "1", ignoring case. If fetchCompany returns null, the !! throws and the outer
            // catch swallows it, so the window stays unsecured.
            if (!prefsDataManager.isScreenshotAllowed) {
                if (mDataManager.fetchCompany()!!.isDeleteScreenShot() != null &&
                    mDataManager.fetchCompany()!!.isDeleteScreenShot().equals("1", ignoreCase = true)
                ) {
                    try {
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // This runs after ButterKnife.bind because it touches signature_pad and both buttons.
        initSignaturePad()
    }

    private fun disableButtons() {
        try {
            // On Lollipop and later the buttons are tinted, which keeps their background shape.
            // Older versions replace the background with a flat colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val colorStateList = AppCompatResources.getColorStateList(this, R.color.colorDisable)
                btn_save.setBackgroundTintList(colorStateList)
                btn_clear.setBackgroundTintList(colorStateList)
            } else {
                btn_save.setBackgroundColor(resources.getColor(R.color.colorDisable))
                btn_clear.setBackgroundColor(resources.getColor(R.color.colorDisable))
            }

            btn_clear.isEnabled = false
            btn_save.isEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showSignature(bitmap: Bitmap?) {
        mPresenter.saveBitmapToFile(cameraSettings!!, bitmap!!)
    }

    override fun onSignatureSaved(imagename: String?) {
        returnImageName(imagename)
    }

    private fun initSignaturePad() {
        try {
            cameraSettings =
                intent.getParcelableExtra<CameraSettings>(AppConstants.scannerPackage)
            disableButtons()

            // Only onStartSigning changes the UI. onSigned and onClear just log.
            signature_pad.setOnSignedListener(object : SignaturePad.OnSignedListener {
                override fun onStartSigning() {
                    Timber.d("signaturesettings onStartSigning11  ")
                    enableButtons()
                }

                override fun onSigned() {
                    Timber.d("signaturesettings onStartSigning11  ")
                }

                override fun onClear() {
                    Timber.d("signaturesettings onStartSigning 11 ")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun enableButtons() {

        try {
            // Clear is tinted with the error colour and save with the sync colour. This is the
            // reverse of disableButtons, which gives both the disabled colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                btn_clear.setBackgroundTintList(AppCompatResources.getColorStateList(this, R.color.colorError))
                btn_save.setBackgroundTintList(AppCompatResources.getColorStateList(this, R.color.colorSync))
            } else {
                btn_save.setBackgroundColor(resources.getColor(R.color.colorSync))
                btn_clear.setBackgroundColor(resources.getColor(R.color.colorError))
            }

            btn_clear.isEnabled = true
            btn_save.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            // Writes the constant AppConstants.selectedKey into prefs every time the screen
            // returns to the foreground.
            prefsDataManager.selectedKey = AppConstants.selectedKey
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun returnImageName(imagename: String?) {

        Timber.d("set image_name is " + imagename.toString() + " id  " + cameraSettings!!.id)

        // The received object is changed in place and sent back under the same extra key it
        // arrived with. The caller therefore reads it back the same way it passed it in.
        cameraSettings!!.imageName = imagename


        val intent = Intent()
        intent.putExtra(AppConstants.scannerPackage, cameraSettings)
        setResult(Activity.RESULT_OK, intent)
        // setResult has to come before finish so that the caller receives RESULT_OK together with
        // the intent.
        finish()

    }
}
