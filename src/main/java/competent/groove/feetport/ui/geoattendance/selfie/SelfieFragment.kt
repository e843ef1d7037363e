/*
 * Runs the selfie step of geo attendance. The user captures a front-camera photo, which is
 * optionally checked by face recognition, and location checks then gate the attendance record
 * built for the presenter. The capture button opens the camera, and onActivityResult stores the
 * image path, remote selfieUrl and timestamp, then launches the face-recognition preview when that
 * feature is on. Its result sets faceMatched, faceRecognitionPassed and the mark button tint. The
 * mark button runs submitAttendance, which checks GPS, location mode, mock location and stored
 * coordinates before mPresenter.validateGeoFence. The SelfieView callback updateFaceStatus builds
 * the JSON record for mPresenter.markAttendance, and onGeoAttendanceSaved starts sync and closes
 * the activity. A selfie is skipped whenever the company or the login user has is_selfie equal to
 * "0".
 */
package competent.groove.feetport.ui.geoattendance.selfie

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.media.ExifInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikepenz.iconics.view.IconicsImageView

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.LocationErrorLogs
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.facerecognition.FaceRecognitionPreview
import competent.groove.feetport.syncManager.api.SyncQueueApi
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.camera.CameraPortraitActivity
import competent.groove.feetport.ui.camera.model.CameraSettings
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.PiwikTracker
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.taptargets.CustomTapTarget

import javax.inject.Inject

import timber.log.Timber

import net.steamcrafted.materialiconlib.MaterialIconView

import org.json.JSONException
import org.json.JSONObject

/**
 * Screen for the selfie step, acting as the SelfieView for SelfiePresenter. Injected collaborators
 * and ButterKnife views are lateinit, so they become usable only after onCreateView has run inject
 * and bind. State about the latest capture and face match lives in plain fields, which carry it
 * between onActivityResult, openCamera and the submit path.
 */
class SelfieFragment : BaseFragment(), SelfieView, DynamicFormListener {

    /**
     * Answers the face-recognition questions (enabled, mandatory, profile picture uploaded),
     * uploads the profile picture, validates the geofence and stores the attendance record; it is
     * attached to this view in onCreateView.
     */
    @Inject
    lateinit var mPresenter: SelfiePresenter

    /**
     * Source of the company and login-user records whose is_selfie, file-storage and bypass
     * settings drive the branches below.
     */
    @Inject
    lateinit var mDataManager: DataManager

    /**
     * Holds the values read and written during submission: the mock-location setting and flag,
     * stored lat/lon and location name, attendance state, sync setting, and the face-match flag
     * sent as is_face_match.
     */
    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    @Inject
    lateinit var piwikTracker: PiwikTracker

    @Inject
    lateinit var customAlerts: CustomAlerts

    @Inject
    lateinit var customTapTarget: CustomTapTarget

    @BindView(R.id.ic_image_view)
    lateinit var ic_image_view: ImageView

    @BindView(R.id.ic_view)
    lateinit var ic_view: MaterialIconView

    @BindView(R.id.ic_face_detection)
    lateinit var ic_face_detection: MaterialIconView

    @BindView(R.id.fab_done)
    lateinit var fab_done: FloatingActionButton

    @BindView(R.id.txtAddress)
    lateinit var txtAddress: TextView

    @BindView(R.id.txtDepartment)
    lateinit var txtDepartment: TextView

    @BindView(R.id.txtID)
    lateinit var txtID: TextView

    @BindView(R.id.txtPosition)
    lateinit var txtPosition: TextView

    @BindView(R.id.imgId)
    lateinit var imgId: IconicsImageView

    @BindView(R.id.imgTime)
    lateinit var imgTime: IconicsImageView

    @BindView(R.id.imgLocation)
    lateinit var imgLocation: IconicsImageView

    @BindView(R.id.text_userName)
    lateinit var text_userName: TextView

    /**
     * Written only by setUserVisibleHint, together with the two flags below.
     */
    private var visibleToUser: Boolean = false
    private var hiddenFromUser: Boolean = false
    private var visibilityChanged: Boolean = false
    /**
     * Remote address of the captured selfie. It starts empty, so markAttendanceWithSelfie rejects
     * submission until a capture sets it, and it is only set when the company's file protocol is
     * minio or s3.
     */
    private var selfieUrl: String? = ""
    /**
     * Internal file path of the latest attendance capture; openCamera redisplays this image when
     * it is not empty.
     */
    private var imagePath:String=""

    @BindView(R.id.text_face_recognition_message)
    lateinit var text_face_recognition_message: TextView
    /**
     * True only after the preview reports success; openCamera uses it to pick the mark button tint
     * when redisplaying a capture.
     */
    private var faceMatched: Boolean=false
    /**
     * Message returned by the face-recognition preview, success or failure; openCamera shows it
     * again only when it is non-empty and not the text "null".
     */
    private var faceMatchedMessage:String?=null
    /**
     * Gate checked by submitAttendance when face recognition is on. It becomes true on a match, or
     * on a failed match when matching is not mandatory, and is reset to false at every new
     * capture.
     */
    private var faceRecognitionPassed: Boolean = false


    @BindView(R.id.text_timestamp)
    lateinit var text_timestamp: TextView
    @BindView(R.id.lnrTime)
    lateinit var lnrTime: LinearLayout
    @BindView(R.id.btn_capture)
    lateinit var btn_capture: Button
    @BindView(R.id.img_bg)
    lateinit var img_bg: RelativeLayout

    /**
     * Display timestamp of the latest capture, kept so openCamera can restore it with the
     * redisplayed image.
     */
    private var attendanceTimestamp=""

    @BindView(R.id.text_attendance_userName)
    lateinit var text_attendance_userName: TextView

    @BindView(R.id.selfie_card)
    lateinit var selfie_card: CardView

    @BindView(R.id.selfie_not_required_card)
    lateinit var selfie_not_required_card: CardView

    @BindView(R.id.text_attendance_timestamp)
    lateinit var text_attendance_timestamp: TextView

    /**
     * Injection must come before mPresenter.onAttach, because touching a lateinit field before
     * inject throws. Binding must come before any bound view is used below.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_geo_selfie, container, false)
        activityComponent()!!.inject(this)
        mPresenter.onAttach(this)
        ButterKnife.bind(this, view)

        try {
            //Face Recognition details
            text_face_recognition_message.visibility = View.GONE
            // The mark button starts green; later capture and face results may switch it to grey.
            // The tint alone does not block a tap, since submitAttendance does the real gating.
            fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each of the three row icons is drawn at size 18 with the current theme colour as its
        // background.
        imgId.setIcon(iconicsDrawableWithBackground("assignment_ind", 18, modifyThemeColour.getThemeColor()))
        imgTime.setIcon(iconicsDrawableWithBackground("schedule", 18, modifyThemeColour.getThemeColor()))
        imgLocation.setIcon(iconicsDrawableWithBackground("location_on", 18, modifyThemeColour.getThemeColor()))

        // SRC_IN keeps the shape of the department label's background and recolours it with the
        // theme colour.
        txtDepartment.background.setColorFilter(modifyThemeColour.getThemeColor(), PorterDuff.Mode.SRC_IN)

        try {
            if (!visibleToUser && !hiddenFromUser) {

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    /**
     * Re-applies the selfie requirement on every resume, so the not-required card appears once
     * either setting is "0".
     */
    override fun onResume() {
        super.onResume()
        try {

            // If the company, the login user, or either is_selfie value is null, the !! throws,
            // the exception is printed, and the selfie card stays as it is.
            val mCompany = mDataManager.getCompany()!!
            //Checking Global selfie Setting
            val is_selfie: String? = mCompany.is_selfie()!!
            //Checking User Setting
            val mLoginUser = mDataManager.getLoginUser()!!
            val is_selfie_user: String? = mLoginUser.is_selfie()!!
            if (((is_selfie != null) && (is_selfie_user != null))) {

                // Either level can switch the selfie off. For example, company "1" with user "0"
                // still shows the not-required card.
                if(is_selfie.equals("0", ignoreCase = true) || is_selfie_user.equals("0", ignoreCase = true)){
                    //Show geo attendance without selfie

                    showSelfieNotRequired()
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The incoming message is used as the user name on both cards; department, ID and position
     * come from the logged-in user. The trailing space after emp_code is kept in the displayed ID.
     */
    @SuppressLint("SetTextI18n")
    override fun showMessage(message: String?) {
        //Set user details and currently selected location
        text_userName.text = message
        text_attendance_userName.text = message
        txtDepartment.text = mDataManager.getLoggedInUser()!!.reporting_to_name
        txtID.text = mDataManager.getLoggedInUser()!!.emp_code + " "
        txtPosition.text = mDataManager.getLoggedInUser()!!.designation

        Timber.d("Location : " + GeoAttendanceActivity.title)

        // The address shown is the title held statically by GeoAttendanceActivity.
        txtAddress.text = GeoAttendanceActivity.title
    }

    /**
     * Only re-enables the mark button; no loading indicator is shown here.
     */
    override fun showProgress() {
        try {
            fab_done.isEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reached from the capture paths only when face recognition is on. Without an uploaded profile
     * picture, the user is first asked to capture one; otherwise it goes straight to the
     * attendance camera.
     */
    fun openProfilePicCamera() {
        try {
            if (!mPresenter.isProfilePicUploaded()) {
                try {
                    // The attendance camera is not opened in this branch. The profile picture
                    // result comes back through profilePicRequestCode.
                    customAlerts.showProfilePicUploadDialog(requireActivity(), "", "" + resources.getString(R.string.text_upload_profile_pic), object : VoidCallback {
                        override fun onTriggered() {
                            try {
                                // Same camera settings as the attendance capture, except for the
                                // profile-picture source key, so onActivityResult can route the
                                // image to the profile upload.
                                val imageSettings = CameraSettings()
                                imageSettings.setWidth(ValueKeys.imageSize)
                                imageSettings.setHeight(ValueKeys.imageSize)
                                imageSettings.setDisableBackCamera("true")
                                imageSettings.setQuality(ValueKeys.imageQuality)
                                imageSettings.setCompressSize(ValueKeys.compressSize)
                                imageSettings.setAttendanceType("In")
                                imageSettings.setSourceKey(AppConstants.profilePicKey)
                                imageSettings.setShowGallery("false")
                                val intent = Intent(this@SelfieFragment.context, CameraPortraitActivity::class.java)
                                intent.putExtra(AppConstants.backCameraKey, imageSettings)
                                this@SelfieFragment.startActivityForResult(intent, AppConstants.profilePicRequestCode)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    openAttendanceCamera()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Front camera only, gallery hidden, with size, quality and compression taken from ValueKeys;
     * the result returns under attendanceCameraRequestCode.
     */
    private fun openAttendanceCamera() {
        val mCameraSettings = CameraSettings()
        mCameraSettings.setWidth(ValueKeys.imageSize)
        mCameraSettings.setHeight(ValueKeys.imageSize)
        mCameraSettings.setDisableBackCamera("true")
        mCameraSettings.setQuality(ValueKeys.imageQuality)
        mCameraSettings.setCompressSize(ValueKeys.compressSize)
        mCameraSettings.setAttendanceType("In")
        mCameraSettings.setSourceKey(AppConstants.geoAttendanceKey)
        mCameraSettings.setShowGallery("false")
        val intent = Intent(context, CameraPortraitActivity::class.java)

        Timber.d("openCamera attendance isfaceRecognition  " + mPresenter.isFaceRecognition())

        // The "attendance" marker is added only when face recognition is enabled.
        if (mPresenter.isFaceRecognition()) {
            Timber.d("openCamera attendance ")
            intent.putExtra(AppConstants.param1Key,"attendance")
        }

        intent.putExtra(AppConstants.backCameraKey, mCameraSettings)
        startActivityForResult(intent, AppConstants.attendanceCameraRequestCode)
    }

    /**
     * Dispatches on request code: an attendance capture, a face-recognition verdict, or a profile
     * picture for upload. Any failure inside a branch is printed, and the screen is left as it was
     * at that point.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == AppConstants.attendanceCameraRequestCode) {
            AppConstants.setEmptyText("false")
            try {
                // A cancelled capture that returns no data throws at data!!, so the previous
                // image, path and URL are kept.
                val cameraSettings = data!!.getParcelableExtra<CameraSettings>(AppConstants.backCameraKey)
                val imageName = cameraSettings!!.getImageName()
                val imagePathFile = MediaUtils.getInternalFilePath(requireActivity(), imageName)

                // Kept so openCamera can redisplay this capture later without opening the camera
                // again.
                imagePath = imagePathFile

                val bitmap = MediaUtils.loadBitmapFromPath(imagePathFile)

                ic_image_view.setImageBitmap(bitmap)
                ic_image_view.visibility = View.VISIBLE
                ic_view.visibility = View.GONE
                // Swaps the placeholder icon for the photo, and relabels the capture button as a
                // retake in the red colour.
                img_bg.setBackgroundColor(resources.getColor(R.color.white))
                ic_face_detection.visibility = View.GONE
                btn_capture.text = getString(R.string.retake_photo)
                btn_capture.setTextColor(ColorStateList.valueOf(requireActivity().resources.getColor(R.color.scheduledRedPrimary)))
                val timeStamp= DateUtils.currentTime12h()+", "+ DateUtils.currentDayMonthYear()
                text_timestamp.setText(""+timeStamp);
                // Copied into a field because openCamera restores the timestamp from here when it
                // redisplays the photo.
                attendanceTimestamp=""+text_timestamp.text
                lnrTime.visibility = View.VISIBLE

                Timber.d("selfie_url  "+selfieUrl+" image name "+imageName)
                val mCompany = mDataManager.getCompany()!!

                // The URL is built from company storage settings, user ID, GMT short date and
                // image name. For minio, with domain D, bucket B, user 42, date d and image x.jpg,
                // the result is D/B/v2/42/geo_attendance/d/x.jpg. For s3 the bucket becomes the
                // host and the same path follows. Any other protocol leaves selfieUrl at its
                // previous value.
                if (mCompany.getFs_protocol().equals("minio", ignoreCase = true)) {
                    selfieUrl = mDataManager.getCompany()!!.getFs_domain().toString() + "/" +
                            mDataManager.getCompany()!!.getFs_bucket() +
                            "/v2/" +
                            mPrefsDataManager.getUserId() +
                            "/geo_attendance/" +
                            DateUtils.currentDateShortDashedGmt() +
                            "/" +
                            imageName
                }else if (mDataManager.getCompany()!!.getFs_protocol().equals("s3", ignoreCase = true)) {
                    selfieUrl = "https://"+ mDataManager.getCompany()!!.getFs_bucket() +".s3.amazonaws.com"+
                            "/v2/" +
                            mPrefsDataManager.getUserId() +
                            "/geo_attendance/" +
                            DateUtils.currentDateShortDashedGmt() +
                            "/" +
                            imageName
                }

                // Both flags and the stored face-match flag are cleared before the preview starts,
                // so a match from an earlier capture cannot carry over to a retake.
                if (mPresenter.isFaceRecognition()) {
                    faceRecognitionPassed = false
                    faceMatched = false
                    mPrefsDataManager.setFaceMatch(false)
                    try {

                        val intent = Intent(context, FaceRecognitionPreview::class.java)
                        // The preview receives the image name, not the full path, along with the
                        // "attendance" marker.
                        intent.putExtra(AppConstants.backCameraKey, "" + imageName)
                        intent.putExtra(AppConstants.param1Key,"attendance")
                        startActivityForResult(intent, AppConstants.faceRecognitionRequestCode)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }else{
                    //Enable Mark attendance button
                    fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else if (requestCode == AppConstants.faceRecognitionRequestCode) {
            try {
                // Null data leaves every flag at the false values set when the preview was
                // launched.
                if (data != null) {
                    val result = data.getStringExtra(AppConstants.backCameraKey)
                    val face_message = data.getStringExtra(AppConstants.param1Key)

                    faceMatchedMessage=face_message

                    // The null-safe Kotlin equals returns false for a null result, so a missing
                    // verdict takes the failure branch.
                    if (result.equals("success", ignoreCase = true)) {
                        mPrefsDataManager.setFaceMatch(true)
                        fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                        faceRecognitionPassed=true
                        faceMatched = true
                        text_face_recognition_message.visibility= View.VISIBLE
                        text_face_recognition_message.text = face_message
                        try {
                            val unwrappedDrawable = text_face_recognition_message.getBackground()
                            // If the background is not a GradientDrawable, the cast throws; the
                            // error is printed and the badge keeps its colour.
                            val gradientDrawable = unwrappedDrawable as GradientDrawable
                            gradientDrawable.setColor(requireActivity().resources.getColor(R.color.colorGreen))
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A failure always clears the stored flag, so is_face_match is sent as
                        // false for this capture.
                        mPrefsDataManager.setFaceMatch(false)
                        faceMatched = false
                        if (mPresenter.isFaceRecognition()) {
                            text_face_recognition_message.visibility= View.VISIBLE
                            text_face_recognition_message.text = face_message
                            try {
                                val unwrappedDrawable = text_face_recognition_message.getBackground()
                                val gradientDrawable = unwrappedDrawable as GradientDrawable
                                gradientDrawable.setColor(requireActivity().resources.getColor(R.color.colorRed))
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            // Only a mandatory match blocks submission; otherwise a failed match
                            // still sets faceRecognitionPassed and the button stays green.
                            if (mPresenter.isFaceMatchMandatory()) {
                                faceRecognitionPassed=false
                                fab_done.backgroundTintList = ColorStateList.valueOf(requireActivity().resources.getColor(R.color.greyAttendanceFB))

                            }else{
                                fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                                faceRecognitionPassed=true
                            }
                        }else{
                            // Face recognition is off at this point, so the badge is hidden and
                            // faceRecognitionPassed is left unchanged.
                            text_face_recognition_message.visibility= View.GONE
                            fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                        }


                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == AppConstants.profilePicRequestCode) {
            try {
                val cameraSettings = data!!.getParcelableExtra<CameraSettings>(AppConstants.backCameraKey)
                val imageName = cameraSettings!!.getImageName()
                val imagePathFile = MediaUtils.getInternalFilePath(requireActivity(), imageName)
                Timber.d("updateProfilePic path ****  $imagePathFile")
                // The remote profile URL comes from the presenter for this image name; the local
                // file and that URL are then handed to updateProfilePic.
                val profileURL = "" + mPresenter.getProfileUrl(imageName)
                mPresenter.updateProfilePic(imagePathFile, profileURL)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Both buttons share one handler, and exceptions from either path are printed rather than
     * propagated.
     */
    @OnClick(R.id.fab_done, R.id.btn_capture)
    fun onClick(view: View) {
        when (view.id) {
            R.id.fab_done -> try {
                submitAttendance()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            R.id.btn_capture -> try {
                // With face recognition, capture goes through the profile-picture check first;
                // otherwise the attendance camera opens directly.
                if (mPresenter.isFaceRecognition()) {
                    try {
                        openProfilePicCamera()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    openAttendanceCamera()
                }
            } catch (e: java.lang.Exception) {
                try {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * When either is_selfie value is "0", the selfie is skipped. Otherwise, with face recognition
     * on, submission requires faceRecognitionPassed; with it off, the selfie path runs. For
     * example, both settings "1", face recognition on and a failed mandatory match gives the
     * comparison error. A null company, user or setting throws at !! and nothing happens.
     */
    private fun submitAttendance(){

        try {

            val mCompany = mDataManager.getCompany()!!
            //Checking Global selfie Setting
            val is_selfie: String? = mCompany.is_selfie()!!
            //Checking User Setting
            val mLoginUser = mDataManager.getLoginUser()!!
            val is_selfie_user: String? = mLoginUser.is_selfie()!!
            if (((is_selfie != null) && (is_selfie_user != null))) {

                if(is_selfie.equals("0", ignoreCase = true) || is_selfie_user.equals("0", ignoreCase = true)){
                    //Show geo attendance without selfie
                    markAttendanceWithoutSelfie()
                }else{
                    //check isFaceRecognition
                    if (mPresenter.isFaceRecognition()) {
                        if (faceRecognitionPassed) {
                            markAttendanceWithSelfie()
                        }else{
                            //show error
                            showError(getString(R.string.text_selfie_comparison_error))
                        }
                    }else {
                        //Proceed with submit attendance with Selfie
                        markAttendanceWithSelfie()
                    }

                }
            }else {
                if (mPresenter.isFaceRecognition()) {
                    if (faceRecognitionPassed) {
                        markAttendanceWithSelfie()
                    }else{
                        //show error
                        showError(getString(R.string.text_selfie_comparison_error))
                    }
                }else {
                    //Proceed with submit attendance with Selfie
                    markAttendanceWithSelfie()
                }
            }
        } catch (exception: Exception) {
            try {
                exception.printStackTrace()
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * The button is disabled and loading shown first, to block double taps. Every rejecting branch
     * below re-enables the button and hides the loading.
     */
    private fun markAttendanceWithSelfie() {
        try {
            fab_done.isEnabled = false
            showLoading()

            val mLocationMode = LocationStatusHelper.getLocationMode(requireActivity())

            Timber.d("fab_donemockloaction"+LocationStatusHelper.isMockLocationEnabled(LocationStatusHelper.tag, context))
            // isMockon stays false unless getMockLocationAllowed() is true. Above API 17 it comes
            // from the stored preference, and on older versions from LocationStatusHelper.
            var isMockon=false
            val mockLocAllowed = mPrefsDataManager.getMockLocationAllowed()!!
            if(mockLocAllowed){
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    isMockon = mPrefsDataManager.isMockLocationOn()
                } else {
                    isMockon = LocationStatusHelper.isMockLocationAllowed(requireActivity())
                }
            }

            // The selfie address is rejected when it is null, the literal "null", or empty; the
            // empty case covers no capture yet and storage protocols other than minio or s3.
            if (selfieUrl == null) {
                showError( getString(R.string.text_selfie_error))
                fab_done.isEnabled = true
                hideLoading()
            } else if (selfieUrl.equals("null", ignoreCase = true)) {
                showError( getString(R.string.text_selfie_error))
                fab_done.isEnabled = true
                hideLoading()
            } else if (selfieUrl!!.length == 0) {
                showError( getString(R.string.text_selfie_error))
                fab_done.isEnabled = true
                hideLoading()
            } else {
                // All location checks run only when getMockLocationAllowed() is true; otherwise
                // the flow goes straight to geofence validation.
                if (mPrefsDataManager.getMockLocationAllowed()!!) {
                    // Checks run in order: GPS status must be 1, the mode must be high accuracy,
                    // and the mock flag must be off. The first failure stops the submission.
                    if (LocationStatusHelper.getGpsStatus(requireActivity()) != 1) {
                        //GPS is turned off
                        showEnableLocationSnackbar(getString(R.string.enable_gps))
                        fab_done.isEnabled = true
                        hideLoading()
                    } else if (mLocationMode != AppConstants.locationModeHighAccuracy) {
                        showEnableLocationSnackbar(getString(R.string.enable_gps_mode))
                        fab_done.isEnabled = true
                        hideLoading()
                    } else if (isMockon) {
                        //Mock location Enabled
                        showError( getString(R.string.disable_mock_location))
                        fab_done.isEnabled = true
                        hideLoading()
                    } else {
                        val position_news = mPrefsDataManager.getLatLon()
                        // The predicate trims whitespace and control characters, so a position
                        // made only of blanks counts as empty.
                        val position = position_news!!.trim { it <= ' ' }
                        // With no stored coordinates, the flow continues only if the user's bypass
                        // flag is "1". It then logs an entry tagged GeoAttendance with the current
                        // epoch seconds and proceeds. Here the loading is hidden but the button
                        // stays disabled until a later callback.
                        if (position.isEmpty()) {
                            hideLoading()
                            // Skip or proceed further
                            var bypass_location_on_error = mDataManager.getLoginUser()!!.is_bypass_location_on_error()
                            if (bypass_location_on_error!=null) {
                                if (bypass_location_on_error!!.equals("1", ignoreCase = true)) {
                                    //Log the location error and proceed
                                    try {
                                        val locationErrorLogs = LocationErrorLogs()
                                        locationErrorLogs.activity_code = ""
                                        locationErrorLogs.task_id = ""
                                        locationErrorLogs.msg=""
                                        locationErrorLogs.meta="GeoAttendance"
                                        locationErrorLogs.timestamp =
                                            DateUtils.currentEpochSeconds()
                                        // A failure to save the log is printed and does not stop
                                        // the geofence validation that follows.
                                        mDataManager.saveLocationErrorLog(locationErrorLogs)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    mPresenter.validateGeoFence()
                                } else {
                                    fab_done.isEnabled = true
                                    showError( requireActivity().getString(R.string.error_fetch_coordinates))
                                }
                            }else{
                                fab_done.isEnabled = true
                                showError( requireActivity().getString(R.string.error_fetch_coordinates))
                            }

                        } else {
                            mPresenter.validateGeoFence()
                        }
                    }
                } else {
                    mPresenter.validateGeoFence()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Mirrors markAttendanceWithSelfie without the selfie address check. Here the mock flag always
     * comes from the stored preference, whatever the API level.
     */
    private fun markAttendanceWithoutSelfie() {

        try {
            fab_done.isEnabled = false
            showLoading()

            val mockLocAllowed = mPrefsDataManager.getMockLocationAllowed()!!
            if(mockLocAllowed){
                val mLocationMode = LocationStatusHelper.getLocationMode(requireActivity())

                Timber.d("fab_donemockloaction"+LocationStatusHelper.isMockLocationEnabled(LocationStatusHelper.tag, context))

                val isMockon=mPrefsDataManager.isMockLocationOn()

                // Same order as the selfie path: GPS status 1, then high-accuracy mode, then mock
                // flag off.
                if (LocationStatusHelper.getGpsStatus(requireActivity()) != 1) {
                    //GPS is turned off
                    showEnableLocationSnackbar(getString(R.string.enable_gps))
                    fab_done.isEnabled = true
                    hideLoading()
                } else if (mLocationMode != AppConstants.locationModeHighAccuracy) {
                    showEnableLocationSnackbar(getString(R.string.enable_gps_mode))
                    fab_done.isEnabled = true
                    hideLoading()
                }else if(isMockon){
                    //Show disable mock location snackbar...
                    showError( getString(R.string.disable_mock_location))
                    fab_done.isEnabled=true
                    hideLoading()
                }else {


                    val position_news = mPrefsDataManager.getLatLon()
                    val position = position_news!!.trim { it <= ' ' }
                    // Empty coordinates are handled as in the selfie path: with bypass "1" an
                    // error log is saved and validation continues, otherwise the coordinates error
                    // is shown and the button re-enabled.
                    if (position.isEmpty()) {
                        hideLoading()
                        var bypass_location_on_error = mDataManager.getLoginUser()!!.is_bypass_location_on_error()
                        if (bypass_location_on_error!=null) {
                            if (bypass_location_on_error!!.equals("1", ignoreCase = true)) {
                                //Log the location error and proceed
                                try {
                                    val locationErrorLogs = LocationErrorLogs()
                                    locationErrorLogs.activity_code= ""
                                    locationErrorLogs.task_id=""
                                    locationErrorLogs.msg=""
                                    locationErrorLogs.meta="GeoAttendance"
                                    locationErrorLogs.timestamp=DateUtils.currentEpochSeconds()
                                    mDataManager.saveLocationErrorLog(locationErrorLogs)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                mPresenter.validateGeoFence()
                            } else {
                                fab_done.isEnabled = true
                                showError( requireActivity().getString(R.string.error_fetch_coordinates))
                            }
                        }else{
                            fab_done.isEnabled = true
                            showError( requireActivity().getString(R.string.error_fetch_coordinates))
                        }

                    } else {
                        mPresenter.validateGeoFence()
                    }
                }
            }else{
                mPresenter.validateGeoFence()
            }



        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * A SelfieView callback. With the selfie off, it shows the not-required card. When
     * AppConstants.getMode() prints as "true", it opens a camera; a null mode prints "null" and
     * does not match. Otherwise, if a capture exists, it redisplays the photo, timestamp, face
     * message and button tint from the stored fields.
     */
    override fun openCamera() {
        try {
            val mCompany = mDataManager.getCompany()!!
            //Checking Global selfie Setting
            val is_selfie: String? = mCompany.is_selfie()!!
            //Checking User Setting
            val mLoginUser = mDataManager.getLoginUser()!!
            val is_selfie_user: String? = mLoginUser.is_selfie()!!
            if (((is_selfie != null) && (is_selfie_user != null))) {
                if(is_selfie.equals("0", ignoreCase = true) || is_selfie_user.equals("0", ignoreCase = true)){
                    //Show  attendance without selfie
                    showSelfieNotRequired()

                }else{
                    //get the uploaded or captured attendance
                    Timber.d("path  " + imagePath)

                    // Face recognition sends the user through the profile-picture check; without
                    // it, the attendance camera opens directly.
                    if (AppConstants.getMode().toString().equals("true", ignoreCase = true)) {
                        try {
                            if (mPresenter.isFaceRecognition()) {
                                //Face Recognition flow

                                try {
                                    openProfilePicCamera()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }

                            } else {
                                openAttendanceCamera()
                            }
                        } catch (exception: java.lang.Exception) {
                            exception.printStackTrace()
                        }
                    } else if (imagePath.length != 0) {
                        try {
                            ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

                            val bitmap = MediaUtils.loadBitmapFromPath(imagePath)
                            ic_image_view.setImageBitmap(bitmap)
                            ic_view.visibility = View.GONE
                            ic_image_view.visibility = View.VISIBLE

                            btn_capture.text = getString(R.string.retake_photo)
                            btn_capture.setTextColor(
                                ColorStateList.valueOf(
                                    requireActivity().resources.getColor(R.color.scheduledRedPrimary)
                                )
                            )
                            text_timestamp.text = ""+attendanceTimestamp
                            lnrTime.visibility = View.VISIBLE

                            if (mPresenter.isFaceRecognition()) {
                                text_face_recognition_message.visibility = View.VISIBLE
                                Timber.d("face_matched faceMatchedMessage $faceMatchedMessage")
                                if (faceMatchedMessage != null) {
                                    // The stored message is shown only when it is non-empty and
                                    // not the literal "null"; otherwise the badge is hidden.
                                    if (faceMatchedMessage!!.length != 0 && !faceMatchedMessage.equals("null", ignoreCase = true)) {
                                        Timber.d("face_matched faceMatchedMessage 111  " + faceMatchedMessage!!.length)
                                        text_face_recognition_message.text =  ""+faceMatchedMessage

                                    } else {
                                        text_face_recognition_message.visibility = View.GONE
                                        fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                                    }
                                } else {
                                    text_face_recognition_message.visibility = View.GONE
                                    fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                                }

                                Timber.d("face_matched  $faceMatched")
                                // This check runs after the message check and decides the final
                                // tint: green on a match, and grey only when the match failed and
                                // matching is mandatory.
                                if (faceMatched) {
                                    fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                                } else {
                                    if (mPresenter.isFaceMatchMandatory()) {
                                        //Disable Mark attendance button
                                        fab_done.backgroundTintList = ColorStateList.valueOf(requireActivity().resources.getColor(R.color.greyAttendanceFB))
                                    }else{
                                        fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                                    }
                                }

                            }else{
                                text_face_recognition_message.visibility= View.GONE
                                //Enable Mark attendance button
                                fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                            }

                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }



                }
            }else{
                //get the uploaded or captured attendance
                Timber.d("path  " + imagePath)

                if (AppConstants.getMode().toString().equals("true", ignoreCase = true)) {
                    try {
                        if (mPresenter.isFaceRecognition()) {
                            //Face Recognition flow

                            try {
                                openProfilePicCamera()
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            openAttendanceCamera()
                        }
                    } catch (exception: java.lang.Exception) {
                        exception.printStackTrace()
                    }
                } else if (imagePath.length != 0) {
                    try {
                        ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

                        val bitmap = MediaUtils.loadBitmapFromPath(imagePath)
                        ic_image_view.setImageBitmap(bitmap)
                        ic_view.visibility = View.GONE
                        ic_image_view.visibility = View.VISIBLE

                        btn_capture.text = getString(R.string.retake_photo)
                        text_timestamp.text = ""+attendanceTimestamp
                        lnrTime.visibility = View.VISIBLE

                        if (mPresenter.isFaceRecognition()) {
                            text_face_recognition_message.visibility = View.VISIBLE
                            Timber.d("face_matched faceMatchedMessage $faceMatchedMessage")
                            if (faceMatchedMessage != null) {
                                if (faceMatchedMessage!!.length != 0 && !faceMatchedMessage.equals("null", ignoreCase = true)) {
                                    Timber.d("face_matched faceMatchedMessage 111  " + faceMatchedMessage!!.length)
                                    text_face_recognition_message.text =  ""+faceMatchedMessage

                                } else {
                                    text_face_recognition_message.visibility = View.GONE
                                    //Enable Mark attendance button
                                    fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                                }
                            } else {
                                text_face_recognition_message.visibility = View.GONE
                                //enable mark attendance button
                                fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                            }

                            Timber.d("face_matched  $faceMatched")
                            if (faceMatched) {
                                //Enable Mark attendance button
                                fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                            } else {
                                if (mPresenter.isFaceMatchMandatory()) {
                                    //Disable Mark attendance button
                                    fab_done.backgroundTintList = ColorStateList.valueOf(requireActivity().resources.getColor(R.color.greyAttendanceFB))
                                }else{
                                    //enable mark attendance button
                                    fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                                }
                            }

                        }else{
                            text_face_recognition_message.visibility= View.GONE
                            //Enable Mark attendance button
                            fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Receives two fence flags. If both are true, submission stops with the in-fence error and the
     * button is re-enabled. Otherwise it builds the attendance JSON and passes it to
     * mPresenter.markAttendance. The JSON id is "p_" plus epoch seconds, so 1000 seconds gives
     * "p_1000".
     */
    override fun updateFaceStatus(isOutOfFence: Boolean, isInsideFence: Boolean) {
        try {
        if (isOutOfFence && isInsideFence) {
            showError( getString(R.string.mark_attendance_in_fence))
            fab_done.isEnabled = true
            hideLoading()
        } else {

            val mockLocAllowed = mPrefsDataManager.getMockLocationAllowed()!!

            // With the mock-location setting true, a network connection is required and the stored
            // lat/lon and location name are sent. With it false, no network check is made and
            // fixed "0.0,0.0" coordinates with an empty name are sent.
            if(mockLocAllowed){
                if (LocationStatusHelper.isNetworkConnected(requireActivity())) {
                    //To prevent double tap
                    fab_done.isEnabled = false
                    showLoading()
                    val obj = JSONObject()
                    obj.put("id", "p_" + DateUtils.currentEpochSeconds())
                    obj.put("uid", "")
                    obj.put("timestamp", DateUtils.currentEpochSeconds())
                    obj.put("created_at", DateUtils.currentIsoGmtString())
                    obj.put("date_for", DateUtils.startOfTodayIsoGmt())
                    obj.put("state", mPrefsDataManager.getAttendanceState())
                    obj.put("lat_lon", mPrefsDataManager.getLatLon())
                    obj.put("location_name", mPrefsDataManager.getLocationName())
                    obj.put("selfie_url",selfieUrl)
                    // The fence flag is sent as the string "true" or "false", not as a JSON
                    // boolean.
                    obj.put("is_out_of_fence", isOutOfFence.toString() + "")
                    obj.put("attend_status", AppConstants.getAttendStatus())
                    // The stored flag is cleared on each capture and set only on a successful
                    // preview, so it matches the latest capture.
                    obj.put("is_face_match", mPrefsDataManager.isFaceMatch())
                    mPresenter.markAttendance(obj)
                } else {
                    showErrorSnackbarWithFix(resources.getString(R.string.error_network_connectivity))
                    fab_done.isEnabled = true
                    hideLoading()
                }
            }else{
                //To prevent double tap
                fab_done.isEnabled=false
                showLoading()


                val obj = JSONObject()

                obj.put("id", "p_"+ DateUtils.currentEpochSeconds());
                obj.put("uid","");
                obj.put("timestamp",DateUtils.currentEpochSeconds());
                obj.put("created_at", DateUtils.currentIsoGmtString());
                obj.put("date_for",DateUtils.startOfTodayIsoGmt());
                obj.put("state", mPrefsDataManager.getAttendanceState())
                obj.put("lat_lon","0.0,0.0");
                obj.put("location_name", "");
                obj.put("selfie_url",selfieUrl)
                obj.put("is_out_of_fence", isOutOfFence.toString() + "")
                obj.put("attend_status", AppConstants.getAttendStatus())
                obj.put("is_face_match", mPrefsDataManager.isFaceMatch())

                mPresenter.markAttendance(obj)
            }

        }
        } catch (je: JSONException) {
            je.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After the record is saved, sync starts with the stored sync setting. An in-state is tracked
     * as attendance-in, and any other state as attendance-out. Tracking failures are printed and
     * do not prevent the activity from finishing.
     */
    override fun onGeoAttendanceSaved() {
        try {
            SyncQueueApi.startSync(requireActivity(), mPrefsDataManager.isSyncEnabled()!!)
            try {
                if (mPrefsDataManager.getAttendanceState().equals(AppConstants.attendanceInState, ignoreCase = true)) {
                    try {
                        piwikTracker.trackEvent(
                            requireActivity(),
                            resources.getString(R.string.piwik_title_attendance),
                            resources.getString(R.string.action_success_attendance_in)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        piwikTracker.trackEvent(
                            requireActivity(),
                            resources.getString(R.string.piwik_title_attendance),
                            resources.getString(R.string.action_success_attendance_out)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            hideLoading()
            requireActivity().finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the selfie card with the not-required card and turns the button green. The
     * timestamp shown is the time of this call, not of any capture.
     */
    private fun showSelfieNotRequired(){

        try {
            selfie_card.visibility= View.GONE

            selfie_not_required_card.visibility= View.VISIBLE

            fab_done.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.search_green_btn))

            val timeStamp= DateUtils.currentTime12h()+", "+DateUtils.currentDayMonthYear()
            text_attendance_timestamp.setText(""+timeStamp);

        }catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * With the fragment visible and added, it marks itself visible and asks the presenter to load
     * user details. Visible but not yet added, it is marked hidden instead. Once any change has
     * been recorded, becoming invisible clears both flags.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        try {
            if (isVisibleToUser && isAdded) {
                visibleToUser = true
                hiddenFromUser = false
                visibilityChanged = true
                try {
                    mPresenter.loadUserDetails()
                } catch (e: java.lang.Exception) {
                    try {
                        e.printStackTrace()
                    } catch (e2: java.lang.Exception) {
                        try {
                            e2.printStackTrace()
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                        }
                    }
                }
                Timber.d("FormsFragment setUserVisibleHint 111 ")
            } else if (isVisibleToUser) {
                visibleToUser = false
                hiddenFromUser = true
                visibilityChanged = true
                Timber.d("FormsFragment setUserVisibleHint 222 ")
            } else if (!isVisibleToUser && visibilityChanged) {
                hiddenFromUser = false
                visibleToUser = hiddenFromUser
                Timber.d("FormsFragment setUserVisibleHint 333 ")
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
    }

    /**
     * Intentionally empty, so a refresh request leaves this screen unchanged.
     */
    override fun refreshView() {}
}
