/*
 * Shows a stored image and runs text recognition on it, then returns the recognized result to
 * whoever started the screen. onCreate binds the views, injects and attaches the presenter, and
 * may mark the window secure; only then does it call loadImage, which needs both the image view
 * and the presenter. loadImage sets imagePath and bitmap and asks the presenter to load the OCR
 * library. processText then sends either the bitmap or the file path for recognition.
 * openDisplayActivity opens DisplayOCRTextData for the result, and onActivityResult passes that
 * screen's reply back as RESULT_OK and finishes.
 */
package competent.groove.feetport.ui.OCR;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.OCR.presenter.ProcessOCRPresenter;
import competent.groove.feetport.ui.OCR.view.OCRView;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.camera.zoom.TouchImageView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.MediaUtils;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;

public final class ProcessOCRImage extends BaseActivity implements OCRView {

    /**
     * Decoded in loadImage and stays null if decoding fails; processText passes it to the
     * presenter when the type is "google".
     */
    private Bitmap bitmap;
    /**
     * Internal file path resolved from the image name in the launch intent; used for file-based
     * recognition and forwarded to the display screen.
     */
    private String imagePath;

    @BindView(R.id.ic_image_view)
    public TouchImageView ic_image_view;

    /**
     * Filled by component.inject in onCreate; read through getPresenter, which throws if injection
     * has not run.
     */
    @Inject
    public ProcessOCRPresenter mPresenter;

    @BindView(R.id.progress_request)
    public ProgressBar progress_request;

    @Override
    public void _$_clearFindViewByIdCache() {}

    /**
     * Sends the image path, the result as text and the template type "activity" to
     * DisplayOCRTextData, started for the AppConstants request code so onActivityResult can
     * recognise the reply. Any exception is printed and the screen stays as it is.
     */
    @Override
    public void openDisplayActivity(JSONArray res) {
        try {
            Intent intent = new Intent(this, DisplayOCRTextData.class);
            AppConstants appConstants = AppConstants.INSTANCE;
            intent.putExtra(appConstants.getImageNameKey(), "" + imagePath);
            // String concatenation stores the array's toString form; a null array becomes the text
            // "null".
            intent.putExtra(AppConstants.param1Key, "" + res);
            intent.putExtra(appConstants.getTemplateTypeKey(), "activity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, appConstants.getRequestCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the request code used by openDisplayActivity. The reply is read under the
     * image-name key, the same key it is then returned under to this screen's caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppConstants appConstants = AppConstants.INSTANCE;
        if (requestCode == appConstants.getRequestCode()) {
            try {
                // A null intent, as when the display screen closes without a result, throws here;
                // the catch prints it and this screen stays open.
                Intrinsics.checkNotNull(data);
                String resMessage = data.getStringExtra(appConstants.getImageNameKey());
                timber.log.Timber.d("onActivityData process " + resMessage);
                // Parsing checks that the reply is a JSON array; null or malformed text throws
                // before setResult and finish, so nothing is returned.
                JSONArray response = new JSONArray(resMessage);
                Intent returnIntent = new Intent();
                returnIntent.putExtra(appConstants.getImageNameKey(), "" + response);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } catch (Exception e1) {
                try {
                    e1.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showInternetMessage(String message) {
        try {
            // Concatenation turns a null message into the text "null" before it is shown.
            showIndefinateInternet("" + message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        try {
            showIndefinateMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_ocrimage);
        ButterKnife.bind(this);
        ActivityComponent component = activityComponent();
        Intrinsics.checkNotNull(component);
        component.inject(this);
        getPresenter().attachView(this);
        try {
            // The secure flag is set only when preferences forbid screenshots and the company's
            // isDeleteScreenShot equals "1", ignoring case. A null company throws at checkNotNull,
            // is caught, and the screen opens without the flag.
            if (!getMPrefsManager().isScreenshotAllowed()) {
                Company company = getMDataManager().getCompany();
                Intrinsics.checkNotNull(company);
                if (company.getIsDeleteScreenShot() != null) {
                    Company company2 = getMDataManager().getCompany();
                    Intrinsics.checkNotNull(company2);
                    if (StringsKt.equals(company2.getIsDeleteScreenShot(), "1", true)) {
                        try {
                            // Block screenshots of this screen
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        loadImage();
    }

    /**
     * Reads the image name from the intent, resolves it with MediaUtils, decodes it, shows it and
     * asks the presenter to load the OCR library with the "activity" tag. An empty name or path
     * stops without a message, and a null name throws at checkNotNull and is caught.
     */
    private void loadImage() {
        try {
            String name = getIntent().getStringExtra(AppConstants.INSTANCE.getImageNameKey());
            timber.log.Timber.d("image_name " + name);
            Intrinsics.checkNotNull(name);
            if (name.length() != 0) {
                try {
                    MediaUtils instance = MediaUtils.INSTANCE;
                    Context applicationContext = getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    imagePath = instance.getInternalFilePath(applicationContext, name);
                    timber.log.Timber.d("imageview path " + imagePath);
                    Intrinsics.checkNotNull(imagePath);
                    if (imagePath.length() != 0) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Default options decode the file at full size; decodeFile returns null
                        // when the file is missing or not an image.
                        bitmap = BitmapFactory.decodeFile(imagePath, options);
                        if (bitmap != null) {
                            try {
                                if (bitmap.getWidth() < bitmap.getHeight()) {
                                    timber.log.Timber.d("center crop");
                                    int botmapWidth = bitmap.getWidth();
                                    int bitmapHeight = bitmap.getHeight();
                                    timber.log.Timber.d("on activity result code bitmap  " + botmapWidth + "hegit " + bitmapHeight);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }

                        TouchImageView imageView = getImageView();
                        // A null bitmap throws here and the inner catch takes it, so the image is
                        // not shown and loadOcrLibrary is never called.
                        Intrinsics.checkNotNull(bitmap);
                        imageView.setImageBitmap(bitmap);
                        getPresenter().loadOcrLibrary("activity");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Case-insensitive match: "google" sends the in-memory bitmap to recognizeText_v, and any
     * other type, null included, sends imagePath to recognizeImageFile. Both pass "activity" as
     * the tag, as loadImage does.
     */
    @Override
    public void processText(String type) {
        try {
            boolean equals = StringsKt.equals(type, "google", true);
            if (equals) {
                try {
                    getPresenter().recognizeText_v(bitmap, "activity");
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } else {
                try {
                    getPresenter().recognizeImageFile(imagePath, "activity");
                } catch (Exception e3) {
                    try {
                        e3.printStackTrace();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not set mPresenter; the throw
     * null after it is never reached.
     */
    public final ProcessOCRPresenter getPresenter() {
        ProcessOCRPresenter mPresenter = this.mPresenter;
        if (mPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        } else {
            return mPresenter;
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if read before ButterKnife.bind has set the
     * field.
     */
    public final TouchImageView getImageView() {
        TouchImageView ic_image_view2 = ic_image_view;
        if (ic_image_view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ic_image_view");
            throw null;
        } else {
            return ic_image_view2;
        }
    }
}
