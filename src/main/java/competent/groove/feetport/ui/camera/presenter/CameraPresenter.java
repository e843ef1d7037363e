/*
 * Drives an RxCamera capture screen. openCamera reads front camera preview sizes, picks a front or
 * back config, opens the camera, binds it to a TextureView and starts preview, and stores the
 * RxCamera in the camera field that later actions check through isCameraReady. takePicture can
 * register face detection, then requests a JPEG whose bytes handleCapturedData rotates, scales,
 * names and saves. Saving goes through saveBitmap, or through saveProcessedImage, which first
 * stamps a date or time band with drawTimestamp; both write to app-private storage, add EXIF data
 * with writeExifData, then report the file name to the view. cameraMode, flashOn and imageName are
 * shared state, updated by the config builders and switch callback, by the flash subscribers, and
 * on each capture.
 */
package competent.groove.feetport.ui.camera.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.exifInfo.ExifWriter;
import competent.groove.feetport.exifInfo.model.ExiInfo;
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.camera.view.CameraView;
import competent.groove.feetport.ui.camera.model.CameraSettings;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.DeviceInfo;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.MediaUtils;
import competent.groove.feetport.utils.ValueKeys;

import com.ragnarok.rxcamera.RxCamera;
import com.ragnarok.rxcamera.RxCameraData;
import com.ragnarok.rxcamera.config.CameraUtil;
import com.ragnarok.rxcamera.config.RxCameraConfig;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class CameraPresenter extends BasePresenter<CameraView> {

    private Context context;
    /**
     * Assigned as soon as RxCamera.open emits, before preview starts, and again in onNext. Until
     * then it is null, which isCameraReady checks.
     */
    public RxCamera camera;
    private DataManager dataManager;
    private CameraSettings cameraSettings;
    /**
     * Holds the front or back key of the active lens. The config builders set it, onSwitchResult
     * flips it, and handleCapturedData reads it to choose the rotation.
     */
    private String cameraMode;
    /**
     * File name of the latest capture, rebuilt in handleCapturedData and shared by both save
     * methods and writeExifData, so it must be set before they run.
     */
    private String imageName = "";
    private String imagePath = "";
    /**
     * Cached flash state written by the flash subscribers; toggleFlash reads it to choose between
     * on and off.
     */
    private boolean flashOn;
    private Bitmap compressedBitmap;
    /**
     * Defaults that stay if no front camera is found; findPreviewSize overwrites both with the
     * first supported preview size of a front camera.
     */
    private int previewWidth = 1920;
    private int previewHeight = 2560;

    @Inject
    public CameraPresenter(Context context, DataManager mDataManager) {
        this.cameraMode = "";
        this.context = context;
        this.dataManager = mDataManager;
    }


    /**
     * Writes the bitmap unchanged as a quality 100 JPEG into app-private storage under imageName,
     * then adds EXIF data without location. onImageSaved is called on both the success path and
     * the catch path.
     */
    private void saveBitmap(Bitmap bitmap) {
        try {
            FileOutputStream openFileOutput = context.openFileOutput(imageName, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, openFileOutput);
            openFileOutput.close();
            timber.log.Timber.d("img_path image_name saveDefaultImage " + imageName);
            try {
                // Runs after close so writeExifData can read the finished file's size and write
                // tags into it; an EXIF failure is logged and the view is still notified.
                writeExifData(bitmap, null);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            getView().onImageSaved(imageName);
        } catch (Exception e3) {
            e3.printStackTrace();
            getView().onImageSaved(imageName);
        }
    }

    /**
     * Turns the captured JPEG bytes into a saved image in a fixed order: decode, rotate, optional
     * downscale, name, then save. All steps sit inside one catch, so a failure before saving is
     * only logged and the view gets no onImageSaved.
     */
    private void handleCapturedData(RxCameraData rxCameraData) {

        try {
            /*decode rxCameraData bytes to Bitmap*/
            Bitmap bitmap = BitmapFactory.decodeByteArray(rxCameraData.cameraData, 0, rxCameraData.cameraData.length);
            // In the keyTwoB mode the bitmap is recreated with a null matrix, so no rotation is
            // applied.
            if (StringsKt.equals(cameraSettings.getMode(), ValueKeys.INSTANCE.getKeyTwoB(), true)) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), null, false);
            } else {

                timber.log.Timber.d("cameramode id  " + camera.getConfig().currentCameraId + " camera mode " + cameraMode);
                // The front lens gets a fixed 270 degree turn; any other lens uses the rotate
                // matrix that comes with the captured data. If rotating runs out of memory or
                // throws, the unrotated bitmap is kept.
                if (cameraMode.equalsIgnoreCase(ValueKeys.INSTANCE.getFrontCameraKey())) {

                    try {
                        Matrix forcamera = new Matrix();
                        forcamera.setRotate(270);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), forcamera, false);

                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rxCameraData.rotateMatrix, false);

                    } catch (OutOfMemoryError error) {
                        error.printStackTrace();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            String quality = cameraSettings.getQuality();

            timber.log.Timber.d("signature settings " + cameraSettings.getSignature() + "  quality  " + quality);

            // code1b scales the width to 50% and code3b to 70%, keeping the aspect ratio; any
            // other, null or empty quality leaves the size unchanged. Example: a 1920x2560 capture
            // with code1b becomes 960x1280.
            if (quality != null && quality.length() > 0 && quality.equalsIgnoreCase(ValueKeys.INSTANCE.getCode1b())) {
                bitmap = scaleBitmap(50, bitmap);
            } else if (quality != null && quality.length() > 0 && quality.equalsIgnoreCase(ValueKeys.INSTANCE.getCode3b())) {
                bitmap = scaleBitmap(70, bitmap);
            }

            compressedBitmap = bitmap;

            timber.log.Timber.d("camera save image captured and reduce quality");
            String userId = dataManager.getUserId();
            timber.log.Timber.d("img_path field_id  " + userId);

            imageName = "";


            // The category picks the name pattern, and every pattern ends in .JPEG. Example with
            // sequence 3, user u7 and field f2: a task comment becomes 3_<timestamp>_u7_C.JPEG,
            // the default case becomes 3_<timestamp>_u7_f2_I.JPEG, and a profile picture uses only
            // the timestamp key.
            if (StringsKt.equals(cameraSettings.getCategory(), AppConstants.INSTANCE.getGeoAttendanceKey(), true)) {
                imageName = DateUtils.INSTANCE.currentTimestampKey() + "_" + userId + "_" + cameraSettings.getFieldId() + ".JPEG";

            } else if (StringsKt.equals(cameraSettings.getCategory(), AppConstants.INSTANCE.getProfilePicKey(), true)) {
                imageName = DateUtils.INSTANCE.currentTimestampKey() + ".JPEG";

            } else if (StringsKt.equals(cameraSettings.getCategory(), AppConstants.INSTANCE.getLeaveDocumentKey(), true)) {
                imageName = DateUtils.INSTANCE.currentTimestampKey() + "_" + userId + "_" + ".JPEG";

            } else if (StringsKt.equals(cameraSettings.getCategory(), AppConstants.INSTANCE.getTaskCommentsKey(), true)) {
                imageName = cameraSettings.getSequence() + "_" + DateUtils.INSTANCE.currentTimestampKey() + "_" + userId + "_C.JPEG";

            } else {
                imageName = cameraSettings.getSequence() + "_" + DateUtils.INSTANCE.currentTimestampKey() + "_" + userId + "_" + cameraSettings.getFieldId() + "_I.JPEG";
            }


            timber.log.Timber.d("img_path image_name  " + imageName);
            timber.log.Timber.d("img_path image_name compressed_bitmap " + compressedBitmap);


            // A null save flag or a case-insensitive "false" routes to the timestamped save; any
            // other value saves the picture without a band.
            if (cameraSettings.getSaveFlag() == null) {
                saveProcessedImage(compressedBitmap, quality);
            } else if (cameraSettings.getSaveFlag() != null && cameraSettings.getSaveFlag().equalsIgnoreCase("false")) {
                saveProcessedImage(compressedBitmap, quality);
            } else {
                saveBitmap(compressedBitmap);
            }

        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Shutter action passed to takePictureRequest; it only logs.
     */
    private void onCaptured() {
        timber.log.Timber.d("Captured!");
    }


    /**
     * Back lens config with auto focus and a 15 to 30 fps preview range. Unlike buildPictureConfig
     * it sets no preferred preview size. As a side effect it records the back key in cameraMode.
     */
    private RxCameraConfig buildPreviewConfig() {
        cameraMode = ValueKeys.INSTANCE.getBackCameraKey();
        RxCameraConfig.Builder builder = new RxCameraConfig.Builder();
        builder.useBackCamera();
        builder.setAutoFocus(true);
        builder.setPreferPreviewFrameRate(15, 30);
        builder.setHandleSurfaceEvent(true);
        return builder.build();
    }


    /**
     * Has to run after the JPEG is written, because it resolves the path from imageName, reads
     * that file's size and writes the tags into it. Exceptions are caught and logged, so the
     * caller carries on. Both callers in this class pass null, so the location block is skipped
     * for them.
     */
    private void writeExifData(Bitmap bitmap, LocationTrackingRequest locationTrackingRequest) {
        try {
            imagePath = MediaUtils.INSTANCE.getInternalFilePath(context, imageName);


            /*setting custom data in user object*/
            String userData = "";

            // If building the JSON fails, userData stays empty and the other tags are still
            // written.
            try {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("company_name", "" + dataManager.getCompanyName());
                jsonObject.put("task_unq_id", "" + cameraSettings.getTaskUniqueId());
                jsonObject.put("field id", "" + cameraSettings.getFieldId());

                userData = "" + jsonObject;

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            long fileSize = MediaUtils.INSTANCE.getFileSizeKb(imagePath);

            ExiInfo exiInfo = new ExiInfo();
            exiInfo.setWidth("" + bitmap.getWidth());
            exiInfo.setHeight("" + bitmap.getHeight());
            exiInfo.setDateTime("" + DateUtils.INSTANCE.currentDayMonthYear() + "and" + DateUtils.INSTANCE.currentTime12h());
            exiInfo.setFilePath("" + imagePath);
            exiInfo.setFileSize("" + fileSize);
            exiInfo.setModel("" + DeviceInfo.Companion.getHelper().getModel());
            exiInfo.setBrand("" + DeviceInfo.Companion.getHelper().getBrand());
            exiInfo.setUserData("" + userData);
            // Stores as text whether the open camera is the face camera.
            exiInfo.setCameraInfo("" + camera.getConfig().isFaceCamera);
            exiInfo.setUsername("" + dataManager.getUsername());

            /*location*/
            if (locationTrackingRequest != null) {

                try {
                    timber.log.Timber.d("isgpsenable  " + LocationStatusHelper.INSTANCE.isGpsEnabled(LocationStatusHelper.INSTANCE.getTag(), context));
                    timber.log.Timber.d("getLocation on camera  " + locationTrackingRequest.getLatitude() + " addresss  " + locationTrackingRequest.getAddress());

                    exiInfo.setLatitude(locationTrackingRequest.getLatitude());
                    exiInfo.setLongitude(locationTrackingRequest.getLongitude());
                    exiInfo.setAddress(locationTrackingRequest.getAddress());
                } catch (Exception e3) {
                    e3.printStackTrace();

                }

            }

            ExifWriter.writeExif(imagePath, exiInfo);
            timber.log.Timber.d("camera save image captured write exif data");
        } catch (Exception e4) {

            try {
                e4.printStackTrace();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }

    }

    /**
     * findPreviewSize must run before the config is built, because buildPictureConfig reads the
     * preview size it sets. A front facing setting picks the front config; any other value, or an
     * exception while comparing, falls back to the back config.
     */
    public final void openCamera(CameraSettings cameraSettings, TextureView textureView) {

        this.cameraSettings = cameraSettings;

        findPreviewSize(context);


        RxCameraConfig config;
        try {

            if (StringsKt.equals(cameraSettings.getFacing(), ValueKeys.INSTANCE.getFrontCameraKey(), true)) {
                config = buildPictureConfig();
            } else {
                config = buildPreviewConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();

            config = buildPreviewConfig();
        }


        // Opens the camera, stores it in the camera field as soon as it exists, binds it to the
        // texture and starts preview. The subscriber runs on the main thread, and an error is only
        // logged.
        RxCamera.open(context, config)
                .flatMap(rxCamera -> {
                    camera = rxCamera;
                    return rxCamera.bindTexture(textureView);
                })
                .flatMap(rxCamera -> rxCamera.startPreview())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<RxCamera>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RxCamera rxCamera) {
                        camera = rxCamera;
                        timber.log.Timber.d("open camera success: " + rxCamera);

                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e("open camera error: " + e.getMessage());
                    }
                });
    }

    private void onImageCaptured(RxCameraData rxCameraData) {
        timber.log.Timber.e("Height3: " + getPreviewHeight() + " // Width3 : " + getPreviewWidth());
        timber.log.Timber.d("camera image captured");

        handleCapturedData(rxCameraData);
    }

    /**
     * Does nothing until the camera is open. The flag check is case-sensitive, so only exactly
     * "true" registers face detection, and any exception there is swallowed so the picture is
     * still taken.
     */
    public final void takePicture() {

        if (!isCameraReady()) {
            return;
        }

        try {
            if (Objects.equals(cameraSettings.getFaceDetectFlag(), "true")) {
                // Register face detection callback
                registerFaceDetection();
            }

        } catch (Exception e) {

        }


        // Requests a JPEG sized from the preview fields set by findPreviewSize, with onCaptured as
        // the shutter action. The bytes arrive in onImageCaptured, and an error is only logged.
        camera.request()
                .takePictureRequest(true, this::onCaptured, previewHeight, previewWidth, ImageFormat.JPEG, false)
                .subscribe(this::onImageCaptured,
                        throwable -> timber.log.Timber.e("take picture error: " + throwable.getMessage()));


    }

    /**
     * Subscribes without an error handler; an exception thrown while building the request is
     * caught and ignored.
     */
    private void registerFaceDetection() {
        try {

            camera.request()
                    .faceDetectionRequest()
                    .subscribe(this::onFaceDetected);
        } catch (Exception e) {

        }
    }

    /**
     * Marks the settings as face detected; nothing in this class sets it back.
     */
    private void onFaceDetected(RxCameraData rxCameraFaceData) {
        timber.log.Timber.d("on face detection: " + rxCameraFaceData.faceList);
        cameraSettings.setFaceDetected("true");
    }

    /**
     * Only a true result flips cameraMode between front and back and tells the view. This keeps
     * cameraMode matched to the lens that handleCapturedData rotates for.
     */
    private void onSwitchResult(Boolean aBoolean) {
        timber.log.Timber.d("switch camera result: " + aBoolean);
        if (aBoolean) {
            if (cameraMode.equalsIgnoreCase(ValueKeys.INSTANCE.getFrontCameraKey())) {
                cameraMode = ValueKeys.INSTANCE.getBackCameraKey();
                getView().updateCameraMode(ValueKeys.INSTANCE.getBackCameraKey());

            } else {
                cameraMode = ValueKeys.INSTANCE.getFrontCameraKey();
                getView().updateCameraMode(ValueKeys.INSTANCE.getFrontCameraKey());
            }
        }
    }

    public final void switchCamera() {
        if (!isCameraReady()) {
            return;
        }
        camera.switchCamera()
                .subscribe(this::onSwitchResult);
    }

    /**
     * flashOn becomes true on either onNext or onCompleted, but the view icon changes only in
     * onNext.
     */
    public final void turnOnFlash() {
        if (!isCameraReady()) {
            return;
        }
        camera.action()
                .flashAction(true)
                .subscribe(new rx.Subscriber<RxCamera>() {

                    @Override
                    public void onCompleted() {
                        flashOn = true;
                    }

                    @Override
                    public void onNext(RxCamera rxCamera) {

                        timber.log.Timber.d("open flash");
                        flashOn = true;
                        getView().setFlashIcon(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e("open flash error: " + e.getMessage());
                    }
                });
    }

    /**
     * Unlike turnOnFlash, this clears flashOn only in onNext.
     */
    public final void turnOffFlash() {
        if (!isCameraReady()) {
            return;
        }
        camera.action()
                .flashAction(false)
                .subscribe(new rx.Subscriber<RxCamera>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RxCamera rxCamera) {
                        timber.log.Timber.d("close flash");
                        flashOn = false;
                        getView().setFlashIcon(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        timber.log.Timber.e("close flash error: " + e.getMessage());
                    }
                });
    }

    /**
     * Guards takePicture, switchCamera, both flash methods and onTouchFocus. It returns false
     * while the camera field is null or the library reports the camera as not open.
     */
    private boolean isCameraReady() {
        if (camera == null || !camera.isOpenCamera()) {
            return false;
        }
        return true;
    }


    /**
     * The choice rests on the cached flashOn, which changes only when a flash action reports back.
     */
    public final void toggleFlash() {

        timber.log.Timber.d("actionFlash flash " + flashOn);

        if (flashOn) {
            try {
                turnOffFlash();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            turnOnFlash();
        }
    }

    /**
     * Stamps the band with drawTimestamp, writes the result as a quality 100 JPEG under imageName,
     * then adds EXIF data. If the write fails, the method returns before EXIF and before
     * onImageSaved, so the view is not notified in that case.
     */
    private void saveProcessedImage(Bitmap bitmap, String quality) {

        Bitmap bitmapCanvas = null;
        try {
            bitmapCanvas = drawTimestamp(bitmap, quality);

            timber.log.Timber.d("camera save image captured canvas drawing for timestamp");


            try {
                FileOutputStream openFileOutput = context.openFileOutput(imageName, Context.MODE_PRIVATE);
                bitmapCanvas.compress(Bitmap.CompressFormat.JPEG, 100, openFileOutput);
                openFileOutput.close();
            } catch (IOException e2) {
                e2.printStackTrace();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                writeExifData(bitmapCanvas, null);

            } catch (Exception e2) {
                e2.printStackTrace();
            }
            getView().onImageSaved(imageName);


        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Returns a bitmap with a translucent band across the top tenth. The timestamp mode picks the
     * band's text: the date, the time, or both, each followed by the default time zone ID. A null
     * or unmatched mode leaves the pixels untouched.
     */
    private Bitmap drawTimestamp(Bitmap bitmap, String quality) {

        Bitmap bitmapCanvas = bitmap;

        try {

            // Only the code5b quality makes a mutable ARGB_8888 copy; otherwise drawing happens on
            // the bitmap passed in. If that copy throws, the copy is tried once more, and the
            // original is returned if the retry also fails.
            if (quality != null && quality.equalsIgnoreCase(ValueKeys.INSTANCE.getCode5b())) {
                bitmapCanvas = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            }
        } catch (Exception e) {

            try {
                e.printStackTrace();
                bitmapCanvas = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e1) {
                e1.printStackTrace();
                return bitmapCanvas;
            }

        }

        try {
            timber.log.Timber.d("canvasDrawing bmp " + bitmap);

            // Canvas needs a mutable bitmap. If the bitmap is immutable, the constructor throws
            // and the catch below returns it without the band.
            Canvas canvas = new Canvas(bitmapCanvas);
            Paint rectPaint = new Paint();
            rectPaint.setStyle(Paint.Style.FILL);
            rectPaint.setColor(context.getResources().getColor(R.color.colorPrimaryTransparent));
            Paint textPaint = new Paint();
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.LEFT);


            // Font size grows with the square root of the pixel count: 12 times sqrt(width times
            // height), divided by 250. Example: 1920x2560 gives sqrt(4915200), about 2217; divided
            // by 250 that is about 8.87, and times 12 about 106 px.
            double log = Math.sqrt((canvas.getWidth() * canvas.getHeight()));
            long main_font = 12;
            double base = 250;
            double div = log / base;
            double size = main_font * div;
            float font_size = (float) size;

            textPaint.setTextSize(font_size);
            int height_hexa = canvas.getHeight();
            int width_hexa = canvas.getWidth();
            // The band is 10% of the height, 256 px for an image 2560 high, and text starts 5% of
            // the width in, 96 px for an image 1920 wide.
            int height_to_write = (height_hexa * 10) / 100;

            timber.log.Timber.d("rectangle top " + width_hexa + "  " + height_to_write + " height  " + height_hexa);
            Rect rectangle = new Rect(0, 0, width_hexa, height_to_write);

            timber.log.Timber.d("rectangle bottom " + width_hexa + "  " + (height_hexa - height_to_write) + " height  " + height_hexa);

            ///////////////////////////////////////////////////////////////////////


            if (cameraSettings.getTimestampMode() != null) {

                if (cameraSettings.getTimestampMode().equalsIgnoreCase(ValueKeys.INSTANCE.getDateKey())) {
                    canvas.drawRect(rectangle, rectPaint);
                    int padding_modified = (width_hexa * 5) / 100;

                    String current_time = DateUtils.INSTANCE.currentDayMonthYear() + " (" + TimeZone.getDefault().getID() + ")";
                    timber.log.Timber.d("current_time " + current_time);

                    // Ascent is negative, so subtracting half of descent plus ascent from the
                    // band's middle centres the text vertically in the band.
                    int heightFinal = (int) (height_to_write / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));
                    canvas.drawText("" + current_time,
                            padding_modified, heightFinal, textPaint);

                } else if (cameraSettings.getTimestampMode().equalsIgnoreCase(ValueKeys.INSTANCE.getTimeKey())) {

                    canvas.drawRect(rectangle, rectPaint);
                    int padding_modified = (width_hexa * 5) / 100;

                    String current_time = DateUtils.INSTANCE.currentTime12h() + " (" + TimeZone.getDefault().getID() + ")";

                    timber.log.Timber.d("current_time " + current_time);

                    int heightFinal = (int) (height_to_write / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));
                    canvas.drawText("" + current_time, padding_modified, heightFinal, textPaint);

                } else if (cameraSettings.getTimestampMode().equalsIgnoreCase(ValueKeys.INSTANCE.getTimestampKey())) {

                    canvas.drawRect(rectangle, rectPaint);
                    int padding_modified = (width_hexa * 5) / 100;

                    String current_time = DateUtils.INSTANCE.currentDayMonthYear() + ", " + DateUtils.INSTANCE.currentTime12h() + " (" + TimeZone.getDefault().getID() + ")";

                    timber.log.Timber.d("current_time " + current_time);
                    int heightFinal = (int) (height_to_write / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));
                    canvas.drawText("" + current_time, padding_modified, heightFinal, textPaint);

                }
            }
        } catch (Exception e) {

            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

        return bitmapCanvas;
    }

    /**
     * Clamps percent to 0..100 and derives the height from the new width to keep the aspect ratio.
     * Example: 4000x3000 at 70 gives width 2800 and height 3000*2800/4000 = 2100. A zero width or
     * height makes createScaledBitmap throw, which the catch in handleCapturedData absorbs.
     */
    private Bitmap scaleBitmap(int percent, Bitmap original) {
        percent = percent < 0 ? 0 : (percent > 100 ? 100 : percent);
        int original_width = original.getWidth();
        int original_height = original.getHeight();
        int bound_width = original_width * percent / 100;
        int bound_height = original_height * bound_width / original_width;
        Bitmap scaled = Bitmap.createScaledBitmap(original, bound_width, bound_height, true);
        return scaled;
    }

    /**
     * Front lens config that also asks for a preferred preview size from findPreviewSize, built
     * with height as x and width as y. It records the front key in cameraMode.
     */
    private RxCameraConfig buildPictureConfig() {

        timber.log.Timber.e("Height2: " + previewHeight + " // Width2 : " + previewWidth);

        cameraMode = ValueKeys.INSTANCE.getFrontCameraKey();
        RxCameraConfig.Builder builder = new RxCameraConfig.Builder();
        builder.useFrontCamera();
        builder.setAutoFocus(true);
        builder.setPreferPreviewFrameRate(15, 30);
        builder.setPreferPreviewSize(new Point(previewHeight, previewWidth), false);
        builder.setHandleSurfaceEvent(true);
        return builder.build();
    }

    /**
     * Opens each front facing camera through the legacy Camera API, copies its first supported
     * preview size into the preview fields and releases it before RxCamera opens a camera. With
     * several front cameras the last one wins; with none, the defaults stay.
     */
    private void findPreviewSize(Context context) {

        int cameraCount = 0;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                Camera cam = Camera.open(camIdx);
                Camera.Parameters param;
                param = cam.getParameters();


                int previewSizeWidth = param.getSupportedPreviewSizes().get(0).width;
                int previewSizeHeight = param.getSupportedPreviewSizes().get(0).height;

                previewWidth = previewSizeWidth;
                previewHeight = previewSizeHeight;

                cam.release();
            }
        }
        timber.log.Timber.e("Height: " + previewHeight + " // Width : " + previewWidth);

    }

    /**
     * Acts only on ACTION_DOWN (action 0). It maps the touch point into a camera area rect with
     * the library helper, wraps that rect in one Camera.Area at weight 1000, the top of the area
     * weight range, and runs focus and metering on it. It returns false in every case, so the
     * touch event is never consumed here.
     */
    public final boolean onTouchFocus(View v, MotionEvent event) {
        if (!this.isCameraReady()) {
            return false;
        } else {
            if (event.getAction() == 0) {
                float x = event.getX();
                float y = event.getY();
                Rect meteringRect = CameraUtil.transferCameraAreaFromOuterSize(new android.graphics.Point((int) x, (int) y), new android.graphics.Point(previewHeight, previewWidth), 100);
                int weight = 1000;
                final Camera.Area focusArea = new Camera.Area(meteringRect, weight);
                List areas = CollectionsKt.listOf(focusArea);

                RxCamera camera = this.camera;

                rx.Observable focusObservable = camera.action().areaFocusAction(areas);

                // zip emits only after both actions have emitted, and an error from either reaches
                // AreaFocusCallback.onError.
                RxCamera camera2 = this.camera;

                // focus and metering run together; the focus result is passed on
                rx.Observable.zip(
                        focusObservable, camera2.action().areaMeteringAction(areas), (focusResult, meteringResult) -> focusResult
                )
                        .subscribe(new AreaFocusCallback(x, y, meteringRect));
            }
            return false;
        }
    }

    /**
     * Null until openCamera has stored the settings.
     */
    public final CameraSettings getCameraSettings() {
        return cameraSettings;
    }

    public final int getPreviewHeight() {
        return previewHeight;
    }

    public final int getPreviewWidth() {
        return previewWidth;
    }
}
