/*
 * Turns a signature pad's strokes into an image that can be shown and saved, guided by camera
 * settings. buildSignatureBitmap picks a transparent or white-background bitmap by background
 * type. It may shrink that bitmap by quality code through scaleBitmap. It then shows the result as
 * it is, or first stamps a timestamp band on it with drawWatermark. saveBitmapToFile writes a
 * bitmap to app-private storage as PNG or JPEG, chosen by the same background type, and reports
 * the generated name to the view. The context and data manager come in through injection.
 */
package competent.groove.feetport.ui.signature.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.feetport.bsnl.sfas.salesport.R;
import com.williamww.silkysignature.views.SignaturePad;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.camera.model.CameraSettings;
import competent.groove.feetport.ui.signature.view.SignatureView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.ValueKeys;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimeZone;

import javax.inject.Inject;

public final class SignaturePresenter extends BasePresenter<SignatureView> {

    private Context mContext;
    /**
     * The signature bitmap after any scaling, set by buildSignatureBitmap before the watermark
     * step.
     */
    private Bitmap signatureBitmap;
    private DataManager mDataManager;

    @Inject
    public SignaturePresenter(Context context, DataManager mDataManager) {
        this.mContext = context;
        this.mDataManager = mDataManager;
    }


    /**
     * Paints translucent bands onto the given bitmap in place and returns that same bitmap. The
     * Canvas needs a mutable bitmap, and any failure is logged, so the input comes back with
     * whatever was drawn so far.
     */
    private Bitmap drawWatermark(Bitmap bitmap_src, CameraSettings cameraSettings, String locationText, int previewHeight) {
        Paint paint_background, paint_text;
        try {
            Bitmap bitmap = bitmap_src;
            Canvas canvas = new Canvas(bitmap);
            paint_background = new Paint();
            paint_background.setStyle(Paint.Style.FILL);
            paint_background.setColor(mContext.getResources().getColor(R.color.colorPrimaryTransparent));

            paint_text = new Paint();
            paint_text.setStyle(Paint.Style.FILL);
            paint_text.setColor(Color.BLACK);
            paint_text.setTextAlign(Paint.Align.LEFT);

            double textSize;

            // text size scales with the image area
            textSize = Math.sqrt(canvas.getWidth() * canvas.getHeight());
            // For a 1000 by 500 bitmap the square root is about 707, and dividing by 250 gives
            // about 2.83, so the text size set below is about 34 pixels.
            textSize = textSize / 250;
            paint_text.setTextSize((float) (12 * textSize));

            Rect rectangle_evidence_left;
            Rect rectangle_location;

            //first half rect
            int height = canvas.getHeight();
            // Each band is 10 percent of the height: for a height of 500 the top band spans 0 to
            // 50 and the bottom band 450 to 500.
            int heightEvFire = (height * 10) / 100;
            int width = canvas.getWidth();
            // left, top, right, bottom
            rectangle_evidence_left = new Rect(0, 0, width, heightEvFire);
            timber.log.Timber.d("rectangle top " + width + "  " + heightEvFire + " height  " + height);

            int locationTop = height - heightEvFire;
            int end = height;

            //second half rect
            rectangle_location = new Rect(0, locationTop, width, end);
            timber.log.Timber.d("rectangle bottom " + width + "  " + locationTop + " height  " + end);

            // Location text is drawn only when the setting is the string true, ignoring case. Its
            // baseline sits 3 percent of the height above the bottom and 5 percent of the width in
            // from the left.
            if (cameraSettings.getShowLocation() != null && cameraSettings.getShowLocation().equalsIgnoreCase("true")) {
                //location
                canvas.drawRect(rectangle_location, paint_background);
                timber.log.Timber.d("location co " + locationText);
                int gap = (width * 5) / 100;
                canvas.drawText("" + locationText, gap, height - ((height * 3) / 100), paint_text);
            }

            // Only the date, time or combined timestamp keys draw the top band; any other value
            // leaves the top of the image untouched.
            if (cameraSettings.getTimestampType() != null) {
                if (cameraSettings.getTimestampType().equalsIgnoreCase(ValueKeys.INSTANCE.getDateKey())) {
                    canvas.drawRect(rectangle_evidence_left, paint_background);
                    //date/month/year
                    String current_time = DateUtils.INSTANCE.currentDayMonthYear() + " (" + TimeZone.getDefault().getID() + ")";
                    timber.log.Timber.d("current_time " + current_time);
                    int gap = (width * 5) / 100;
                    // Centres the text vertically in the top band: ascent is negative and descent
                    // positive, so subtracting half their sum puts the baseline below the band's
                    // middle by half the glyph height.
                    int yPos = (int) ((heightEvFire / 2) - ((paint_text.descent() + paint_text.ascent()) / 2));
                    canvas.drawText("" + current_time, gap, yPos, paint_text);
                } else if (cameraSettings.getTimestampType().equalsIgnoreCase(ValueKeys.INSTANCE.getTimeKey())) {
                    canvas.drawRect(rectangle_evidence_left, paint_background);

                    //time
                    String current_time = DateUtils.INSTANCE.currentTime12h() + " (" + TimeZone.getDefault().getID() + ")";
                    timber.log.Timber.d("current_time " + current_time);
                    int gap = (width * 5) / 100;
                    int yPos = (int) ((heightEvFire / 2) - ((paint_text.descent() + paint_text.ascent()) / 2));
                    canvas.drawText("" + current_time, gap, yPos, paint_text);
                } else if (cameraSettings.getTimestampType().equalsIgnoreCase(ValueKeys.INSTANCE.getTimestampKey())) {
                    canvas.drawRect(rectangle_evidence_left, paint_background);

                    //timeStamp
                    String current_time = DateUtils.INSTANCE.currentDayMonthYear() + ", " + DateUtils.INSTANCE.currentTime12h()
                            + " (" + TimeZone.getDefault().getID() + ")";
                    timber.log.Timber.d("current_time " + current_time);
                    int gap = (width * 5) / 100;
                    int yPos = (int) ((heightEvFire / 2) - ((paint_text.descent() + paint_text.ascent()) / 2));
                    canvas.drawText("" + current_time, gap, yPos, paint_text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap_src;
    }

    /**
     * Entry point for the view; it only delegates to buildSignatureBitmap.
     */
    public void handleSignature(SignaturePad signaturePad, CameraSettings keySettings, int previewHeight, Bitmap bitmap1) {
        buildSignatureBitmap(signaturePad, keySettings, previewHeight, bitmap1);
    }

    /**
     * Name of the most recently written file, built in saveBitmapToFile and passed to
     * onSignatureSaved.
     */
    private String fileName;

    public void clearSignature(SignaturePad signaturePad) {
        try {
            // Exceptions from the pad are logged rather than passed to the caller.
            signaturePad.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clamps the percentage to 0 through 100 and scales the width by it while keeping the aspect
     * ratio, so 400 by 200 at 50 gives 200 by 100. A percentage that yields zero width or height
     * is rejected by createScaledBitmap.
     */
    public Bitmap scaleBitmap(int scaleFactor, Bitmap whiteBgBitmap, boolean b) {
        if (scaleFactor < 0)
            scaleFactor = 0;
        else if (scaleFactor > 100)
            scaleFactor = 100;
        int width = whiteBgBitmap.getWidth();
        int height = whiteBgBitmap.getHeight();

        int widthp = (width * scaleFactor) / 100;
        // The integer product is converted to double before dividing, so the quotient keeps its
        // fraction until the cast below truncates it.
        double heightp = (double) (height * widthp) / width;

        Bitmap bitmapWithBg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithBg);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(whiteBgBitmap, 0, 0, null);

        whiteBgBitmap = Bitmap.createScaledBitmap(whiteBgBitmap, widthp, (int) heightp, true);
        return whiteBgBitmap;
    }

    public Bitmap getWhiteBackgroundSignature(SignaturePad signaturePad) {
        Bitmap bmp = signaturePad.getSignatureBitmap();
        timber.log.Timber.d("signaturesettings getWhiteBackground bmp " + bmp);
        return bmp;
    }

    public Bitmap getTransparentSignature(SignaturePad signaturePad) {
        Bitmap bmp = signaturePad.getTransparentSignatureBitmap();
        timber.log.Timber.d("signaturesettings getTransparent bmp " + bmp);
        return bmp;
    }

    public void saveBitmapToFile(CameraSettings keySettings, Bitmap bitmap) {

        String imei_serial_no = mDataManager.getUserId();
        // A transparent background is saved as PNG, which keeps the alpha channel. Every other
        // type, including null or empty, is saved as JPEG at full quality.
        if (keySettings.getBackgroundType() != null && !keySettings.getBackgroundType().isEmpty() && keySettings.getBackgroundType().equalsIgnoreCase(ValueKeys.INSTANCE.getTransparentKey())) {
            // The name joins the prefix, the current timestamp key, the user id from the data
            // manager, the tag and a suffix that carries the format.
            fileName = keySettings.getFileNamePrefix() + "_" + DateUtils.INSTANCE.currentTimestampKey() + "_" +
                    imei_serial_no + "_" + keySettings.getFileNameTag() + "_S.PNG";
            try {
                // openFileOutput in MODE_PRIVATE writes to the app's private files directory and
                // replaces any existing file of the same name.
                FileOutputStream outputStream = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fileName = keySettings.getFileNamePrefix() + "_" + DateUtils.INSTANCE.currentTimestampKey() + "_" +
                    imei_serial_no + "_" + keySettings.getFileNameTag() + "_S.JPG";
            try {

                FileOutputStream outputStream = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // I/O errors above are logged and return early, so this runs only when the file was written.
        getMvpView().onSignatureSaved(fileName);
    }

    public void buildSignatureBitmap(SignaturePad signaturePad, CameraSettings keySettings, int previewHeight, Bitmap bitmap1) {
        try {
            Bitmap bmp;
            boolean transparent = false;
            // Uses the same background test as saveBitmapToFile, so a transparent setting yields
            // the alpha-preserving bitmap here and PNG there.
            if (keySettings.getBackgroundType() != null && !keySettings.getBackgroundType().isEmpty() && keySettings.getBackgroundType().equalsIgnoreCase(ValueKeys.INSTANCE.getTransparentKey())) {
                bmp = getTransparentSignature(signaturePad);
                transparent = true;
            } else {
                bmp = getWhiteBackgroundSignature(signaturePad);
            }
            timber.log.Timber.d("signaturesettings bmp " + bmp);

            String code = keySettings.getQuality();
            timber.log.Timber.d("signaturesettings " + keySettings.getBackgroundType() + "  quality  " + code);
            // The key from getCode1b shrinks the bitmap to 50 percent and the key from getCode3b
            // to 70 percent; any other or missing code keeps the pad's size.
            if (code != null && !code.isEmpty() && code.equalsIgnoreCase(ValueKeys.INSTANCE.getCode1b()))
                bmp = scaleBitmap(50, bmp, transparent);
            else if (code != null && !code.isEmpty() && code.equalsIgnoreCase(ValueKeys.INSTANCE.getCode3b()))
                bmp = scaleBitmap(70, bmp, transparent);
            signatureBitmap = bmp;

            // When showLocation is true the bitmap is shown with no watermark. Otherwise,
            // including null, drawWatermark adds only the timestamp band, because its location
            // branch needs that same setting to be true.
            if (keySettings.getShowLocation() != null) {
                if (keySettings.getShowLocation().equalsIgnoreCase("true")) {
                    getMvpView().hideLoading();
                    getMvpView().showSignature(signatureBitmap);
                } else {
                    bmp = drawWatermark(bmp, keySettings, "", previewHeight);
                    getMvpView().hideLoading();
                    getMvpView().showSignature(bmp);
                }
            } else {
                bmp = drawWatermark(bmp, keySettings, "", previewHeight);
                getMvpView().hideLoading();
                getMvpView().showSignature(bmp);
            }
        } catch (Exception e) {
            // A failure anywhere above is logged, and hideLoading is then not reached.
            e.printStackTrace();
        }
    }


}
