/*
 * Shows an image from internal storage and lets the user draw on it with a chosen pen colour,
 * returning a CameraSettings extra to the caller. setupImage reads the settings, decodes the file
 * named by imageName into both the zoomable preview and the signature pad, and wires the colour
 * picker. The brush button swaps the preview for the pad and picker. The floating button passes
 * the pad to the presenter when the pad is showing, and the SignatureView callbacks save the
 * returned bitmap and then finish with the saved file name. Back, home and any failure finish with
 * an empty name, which leaves imageName unchanged.
 */
package competent.groove.feetport.ui.signature

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.feetport.bsnl.sfas.salesport.R
import com.williamww.silkysignature.views.SignaturePad
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.camera.model.CameraSettings
import competent.groove.feetport.ui.camera.zoom.TouchImageView
import competent.groove.feetport.ui.signature.colorselector.VerticalSlideColorPicker
import competent.groove.feetport.ui.signature.presenter.SignaturePresenter
import competent.groove.feetport.ui.signature.view.SignatureView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.MediaUtils
import javax.inject.Inject
import timber.log.Timber
import net.steamcrafted.materialiconlib.MaterialIconView

class SignatureImage : BaseActivity(), SignatureView {

    @Inject
    lateinit var mPresenter: SignaturePresenter

    @BindView(R.id.signaturePad)
    lateinit var signature_pad: SignaturePad

    @BindView(R.id.colorPicker)
    lateinit var colorPicker: VerticalSlideColorPicker

    @BindView(R.id.imagePreview)
    lateinit var image_preview: TouchImageView

    @BindView(R.id.ic_fab)
    lateinit var ic_fab: MaterialIconView

    @BindView(R.id.color_brush)
    lateinit var brush: MaterialIconView


    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    private var cameraSettings: CameraSettings? = null

    /**
     * Starts as colorPrimaryTransparent, set in onCreate, and is replaced on each picker change;
     * handleSignature receives the current value.
     */
    var penColor: Int = 0

    /**
     * An empty name keeps the imageName that came in, so the caller gets the original image back;
     * a non-empty name replaces it. file_name must not be null, and the result is always
     * RESULT_OK.
     */
    private fun finishWithImage(file_name: String?) {
        Timber.d("onactivity set image_name is " + file_name + " id  " + cameraSettings!!.id)
        Timber.d("onactivity result data file_name " + file_name)
        if (file_name!!.isNotEmpty()) {
            cameraSettings!!.imageName = file_name
        }
        val returnIntent = Intent()
        returnIntent.putExtra(AppConstants.scannerPackage, cameraSettings)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Both the bitmap and cameraSettings must be non-null; the presenter gets the settings so the
     * save can use them.
     */
    override fun showSignature(bitmap: Bitmap?) {
        mPresenter.saveBitmapToFile(cameraSettings!!, bitmap!!)
    }

    override fun onSignatureSaved(filename: String?) {
        finishWithImage(filename)
    }

    /**
     * super is not called; the screen closes through finishWithImage so the caller still receives
     * the settings.
     */
    override fun onBackPressed() {
        try {

            finishWithImage("")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @OnClick(R.id.ic_fab, R.id.color_brush)
    fun onClick(view: View) {
        when (view.getId()) {
            // This is the only code here that makes the pad visible. It tints the brush background
            // a fixed colour and hides the preview, which arms the floating button to save.
            R.id.color_brush -> try {
                try {
                    Timber.d("onactivity result code image_name selectedColor color_brush clicked ")
                    try {
                        val dr =
                            brush.background as StateListDrawable
                        dr.setColorFilter(Color.parseColor("#ff33b5e5"), PorterDuff.Mode.SRC)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                colorPicker.visibility = View.VISIBLE
                signature_pad.visibility = View.VISIBLE
                image_preview.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // While the preview is showing, nothing is drawn, so the original image is returned.
            // If handing off the signature throws, the screen still finishes with an empty name
            // rather than staying open.
            R.id.ic_fab -> {
                try {
                    if (signature_pad.visibility == View.VISIBLE) {
                        Timber.d("onactivity signaturesettings onStartSigning11  ")
                        mPresenter.handleSignature(
                            signature_pad,
                            cameraSettings!!,
                            penColor,
                            null
                        )
                    } else {
                        finishWithImage("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {

                        finishWithImage("")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature_image)

        val mActivityComponent = activityComponent()
        mActivityComponent!!.inject(this)
        ButterKnife.bind(this)
        // Attaching after injection and binding means the presenter can reach the bound views
        // through this SignatureView.
        mPresenter.onAttach(this)

        setSupportActionBar(toolbar)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        try {
            Timber.d("catalogus  modifyThemeColour " + modifyThemeColour)
            Timber.d("catalogus  toolbar " + modifyThemeColour)

            modifyThemeColour.applyToolbarTheme(this, toolbar)
            modifyThemeColour.applyTheme(this)
            // navigationIcon exists only because up navigation was enabled above; the whole
            // theming block is skipped from its first failing step onwards.
            toolbar.navigationIcon!!.setColorFilter(
                modifyThemeColour.iconColour(),
                PorterDuff.Mode.SRC_ATOP
            )
            brush.setColor(modifyThemeColour.iconColour())
            try {

                val dr =
                    brush.background as StateListDrawable
                dr.setColorFilter(modifyThemeColour.backgroundColour(), PorterDuff.Mode.SRC)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                try {
                    val dr =
                        ic_fab.background as StateListDrawable
                    dr.setColorFilter(modifyThemeColour.backgroundColour(), PorterDuff.Mode.SRC)

                    ic_fab.setColor(modifyThemeColour.iconColour())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Set last in the theming block, so any earlier failure leaves penColor at 0.
                penColor = resources.getColor(R.color.colorPrimaryTransparent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        setupImage()
    }

    private fun setupImage() {
        try {
            cameraSettings = intent.getParcelableExtra(AppConstants.scannerPackage)
            // Despite its name, this holds the stored image's file name, which is resolved to a
            // path in the app's internal files.
            val size = cameraSettings!!.imageName
            val path = MediaUtils.getInternalFilePath(this, size)
            Timber.d("onactivity result code image_name  $size")
            Timber.d("onactivity result code path  $path")
            try {
                // The field's label names the screen; without one the screen keeps its own title.
                cameraSettings!!.labelName?.let { supportActionBar!!.title = it }
                Timber.d("onactivity result code getLabel_name  " + cameraSettings!!.labelName)
                Timber.d("onactivity result code getTitle  " + supportActionBar!!.title)

            }catch (e:Exception){
                e.printStackTrace()
            }
            try {
                // The same bitmap goes to the preview and the pad, so drawing starts on top of the
                // existing image.
                val bitmap = decodeBitmap(path)
                Timber.d("onactivity result code bitmap 11 $bitmap")
                image_preview.setImageBitmap(bitmap)
                signature_pad.setSignatureBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                colorPicker.setOnColorChangeListener(object:VerticalSlideColorPicker.OnColorChangeListener{
                    override fun onColorChange(selectedColor: Int) {
                        try {
                            // penColor follows every change, including the first, so a save after
                            // a single change uses that colour even though the pad's pen was not
                            // switched. For example, first choosing red sets only penColor and
                            // marks a colour chosen; then choosing blue tints the brush blue and
                            // sets the pad's pen to blue.
                            penColor = selectedColor
                            try {
                                Timber.d("onactivity result code image_name onColorChange " + colorSelected)
                                Timber.d("onactivity result code image_name selectedColor $selectedColor")
                                // The first change only marks a colour as chosen; later ones recolour brush and pen
                                if (!colorSelected) {
                                    colorSelected = true
                                    Timber.d("onactivity result code image_name onColorChange if ")
                                } else {
                                    val dr =
                                        brush.background as StateListDrawable
                                    dr.setColorFilter(selectedColor, PorterDuff.Mode.SRC)
                                    signature_pad.setPenColor(selectedColor)
                                    Timber.d("onactivity result code image_name onColorChange else  ")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Becomes true on the first picker callback and is never reset while the screen is open.
     */
    var colorSelected = false
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishWithImage("")
        }
        // After home has finished the screen, the superclass still gets the item.
        return super.onOptionsItemSelected(item)
    }

    fun decodeBitmap(path: String?): Bitmap {
        val options = BitmapFactory.Options()
        // If the file is missing or cannot be decoded, decodeFile gives null and the non-null
        // return type makes this throw. setupImage catches it, leaving the preview and the pad
        // blank.
        val bitmap = BitmapFactory.decodeFile(path, options)
        Timber.d("onactivity result code bitmap  $bitmap")
        return bitmap
    }


}
