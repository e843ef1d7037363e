/*
 * Shows a captured image, compares the face in it with the user's profile picture, and hands the
 * result back to the calling activity. onCreate injects dependencies and calls loadPreviewImage.
 * That method resolves the image name from the intent to an internal file and displays it under a
 * scanning overlay. It then either compares at once against a stored profile picture path, or
 * first downloads the picture from the login record's URL, stores its path and compares after
 * that. A match finishes with RESULT_OK carrying the type and similarity percentage; an empty
 * image path or a non-HTTP profile URL finishes with RESULT_CANCELED.
 */
package competent.groove.feetport.facerecognition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.network.uploadprofilepic.ProfilePicDownloadCallback;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.MediaUtils;
import competent.groove.feetport.utils.image.ImageDownloader;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class FaceRecognitionPreview extends BaseActivity {

    /**
     * loadPreviewImage reads the stored profile picture path from this field; after a download the
     * new path is written through the separate prefsDataManager below.
     */
    @Inject
    public PrefsDataManager mPrefsDataManager;

    public final PrefsDataManager getMPrefsDataManager() {
        return this.mPrefsDataManager;
    }

    @Inject
    public PrefsDataManager prefsDataManager;

    public final PrefsDataManager getPrefsDataManager() {
        return this.prefsDataManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_recognition_preview);
        ButterKnife.bind(this);
        ActivityComponent activityComponent = activityComponent();
        // Injection has to run before loadPreviewImage, which reads mPrefsDataManager and
        // dataManager; calling it earlier would meet null fields.
        activityComponent.inject(this);

        // This block only logs the intent extras, and its own catch keeps a failure here from
        // stopping the preview.
        try {
            timber.log.Timber.d("FaceRecognitionPreview get intent " + getIntent());
            if (getIntent() != null) {
                timber.log.Timber.d("FaceRecognitionPreview get intent param1 " + getIntent().getStringExtra(AppConstants.param1Key));
                StringsKt.equals(getIntent().getStringExtra("" + AppConstants.param1Key), "attendance", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            loadPreviewImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every caught exception ends without setResult or finish, so the caller gets
     * no answer until the user leaves.
     */
    private final void loadPreviewImage() {
        final String imagePath;
        try {
            // The extra holds an image name, which MediaUtils resolves to a full path in the app's
            // internal storage.
            String stringExtra = getIntent().getStringExtra(AppConstants.INSTANCE.getImageNameKey());
            MediaUtils mediaUtils = MediaUtils.INSTANCE;
            Context applicationContext = getApplicationContext();
            imagePath = mediaUtils.getInternalFilePath(applicationContext, stringExtra);
            timber.log.Timber.d("FaceRecognitionPreview imageview path " + imagePath);
            // An empty resolved path cancels at once, before any decoding or matching.
            if (imagePath.length() == 0) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // BitmapFactory.decodeFile returns null when the file is missing or not a decodable
            // image. The null then goes to setImageBitmap, which leaves the view empty, and
            // matching still runs on the path.
            final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

            if (bitmap != null) {
                try {
                    // The portrait check only logs the dimensions; no crop is applied.
                    if (bitmap.getWidth() < bitmap.getHeight()) {
                        timber.log.Timber.d("FaceRecognitionPreview center crop");
                        timber.log.Timber.d("FaceRecognitionPreview on activity result code bitmap  " + bitmap.getWidth() + "hegit " + bitmap.getHeight());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ImageView imageView = findViewById(R.id.previewImage);
            imageView.setImageBitmap(bitmap);

            FrameLayout layout = findViewById(R.id.previewFrame);
            // Set as the frame's foreground so the drawable is drawn above the preview image.
            layout.setForeground(new ScanAnimationDrawable(this, 15));
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here is required by Java's definite-assignment rule: imagePath is assigned
            // inside this try and is read and captured by the callbacks below.
            return;
        }

        try {
            timber.log.Timber.d("FaceRecognitionPreview imageview mPrefsDataManager.getProfilePicPath() " + getMPrefsDataManager().getProfilePicPath());

            // A non-empty stored path means the profile picture is already on the device, so the
            // comparison runs directly; otherwise the picture is fetched first.
            if (getMPrefsDataManager().getProfilePicPath().length() > 0) {
                String source = "FaceRecognitionPreview Failed to load source image " + imagePath;
                System.out.println((Object) (source));
                String target = "FaceRecognitionPreview Failed to load source targetImage " + getMPrefsDataManager().getProfilePicPath();
                System.out.println((Object) (target));

                FaceMatcher faceMatcher = new FaceMatcher();
                // The stored profile picture is passed as the first image and the captured preview
                // as the second.
                faceMatcher.compareFaces(getApplicationContext(), getMPrefsDataManager().getProfilePicPath(), imagePath, new FaceMatchCallback() {
                    private void showRetrieving(FaceRecognitionPreview activity) {
                        try {
                            TextView textView = activity.findViewById(R.id.statusText);
                            textView.setText("" + activity.getResources().getString(R.string.text_retrieving));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(String currentSessionFaceSimilarityPercentage, String type) {
                        try {
                            // Only the status text update is posted to the UI thread. setResult
                            // and finish below are called directly on whichever thread invokes
                            // onResult.
                            runOnUiThread(
                                    () -> showRetrieving(FaceRecognitionPreview.this));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent();
                        // The caller reads the match type under the image-name key and the
                        // similarity percentage under param1Key, the same keys ResultCallback
                        // uses.
                        intent.putExtra(AppConstants.INSTANCE.getImageNameKey(), type);

                        intent.putExtra(AppConstants.param1Key, currentSessionFaceSimilarityPercentage);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });

            } else {
                try {

                    LoginUser loginData = getDataManager().getLoginUserAlt();
                    String profileUrl = loginData.getProfile_pic();

                    timber.log.Timber.d("profileUrl  " + profileUrl);
                    if (StringsKt.startsWith(profileUrl, "http://", false) || StringsKt.startsWith(profileUrl, "https://", false)) {
                        ImageDownloader imageDownloader = ImageDownloader.instance;
                        Context applicationContext = getApplicationContext();

                        imageDownloader.loadImage(profileUrl, applicationContext, new ProfilePicDownloadCallback() {
                            @Override
                            public void onDownloaded(String status) {
                                try {
                                    timber.log.Timber.d("profileUrl status  " + status);
                                    // The download's status string is stored as the profile
                                    // picture path before the comparison reads it back.
                                    getPrefsDataManager().setProfilePicPath(status);
                                    timber.log.Timber.d("profileUrl status getProfilePicPath 1111 " + getPrefsDataManager().getProfilePicPath());

                                    String source = "FaceRecognitionPreview Failed to load source image " + imagePath;
                                    System.out.println((Object) (source));
                                    String target = "FaceRecognitionPreview Failed to load source targetImage " + getMPrefsDataManager().getProfilePicPath();
                                    System.out.println((Object) (target));

                                    FaceMatcher faceMatcher = new FaceMatcher();
                                    // Same comparison as the direct route; ResultCallback does the
                                    // same work as the anonymous callback above.
                                    faceMatcher.compareFaces(getApplicationContext(), getMPrefsDataManager().getProfilePicPath(), imagePath, new ResultCallback(FaceRecognitionPreview.this));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Inject
    public DataManager dataManager;

    public final DataManager getDataManager() {
        return this.dataManager;
    }

    /**
     * The override is empty, so it clears nothing.
     */
    @Override
    public void _$_clearFindViewByIdCache() {

    }
}
