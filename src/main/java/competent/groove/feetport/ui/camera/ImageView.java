/*
 * Shows one image in a zoomable viewer activity, taking its name from an intent extra that may be
 * an http(s) URL, a path whose last segment names a file in internal storage, or, when the title
 * extra is "open_file", a name sent straight to the remote loader. onCreate sets up the toolbar,
 * may block screenshots, picks loadImage or loadFromIntent, and then routes taps on the zoom view
 * to toggleFullscreen. Both loaders set imagePath and title, which the EXIF menu action later
 * forwards to the EXIF screen. The OCR menu action hands a result back to the calling screen
 * instead.
 */
package competent.groove.feetport.ui.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.exifInfo.ExifInfo;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.camera.zoom.ZoomImageView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.MediaUtils;
import competent.groove.feetport.utils.image.ImageLoader;
import competent.groove.feetport.utils.image.SasUrlResolver;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class ImageView extends BaseActivity implements View.OnClickListener {

    /**
     * The location forwarded to the EXIF screen: the original name for remote and open_file
     * images, or the internal-storage path found from the name's last segment for local ones; it
     * stays null when loading fails before it is assigned.
     */
    private String imagePath;
    /**
     * Read from the param1Key extra; it builds the toolbar title and is forwarded to the EXIF
     * screen, so an "open_file" launch shows "open_file" followed by the preview text.
     */
    private String title;
    /**
     * Assigned in onCreateOptionsMenu; loadImage also changes its visibility when it reaches the
     * empty-name or extension step.
     */
    private MenuItem exifMenuItem;
    
    /**
     * Filled by activityComponent().inject(this) in onCreate, so it is only usable after that
     * call.
     */
    @Inject
    public PrefsDataManager prefsDataManager;

    /**
     * Chooses between remote and local loading by URL scheme, then sets EXIF visibility by
     * extension; a null name extra makes the length check throw, and the outer catch returns
     * before anything is shown.
     */
    @SuppressLint("SetTextI18n")
    private final void loadImage() {
        String imageName;
        try {
            imageName = getIntent().getStringExtra(AppConstants.INSTANCE.getImageNameKey());
            timber.log.Timber.d("image_name " + imageName);
            try {
                title = getIntent().getStringExtra(AppConstants.param1Key);
                if (title != null) {
                    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                    actionBar.setTitle(title + " " + getResources().getString(R.string.text_preview));
                } else {
                    androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                    actionBar.setTitle("" + getResources().getString(R.string.text_preview));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // An empty name shows the placeholder, hides the EXIF item and returns early, so the
            // extension step at the end never runs.
            if (imageName.length() == 0) {
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.noImageLayout);
                linearLayout.setVisibility(View.VISIBLE);
                MenuItem menuItem2 = exifMenuItem;
                menuItem2.setVisible(false);
                return;
            }
            if (StringsKt.startsWith(imageName, "http://", false) || StringsKt.startsWith(imageName, "https://", false)) {
                // Remote image: loaded directly if the URL exists, otherwise a local copy is looked up
                MediaUtils mediaUtils = MediaUtils.INSTANCE;
                // Only a definite false from isUrlExist leads to the local lookup; if the check
                // throws, the catch below still tries the remote load.
                boolean loadLocalCopy = false;
                try {
                    timber.log.Timber.d("image_name isUrlExist " + mediaUtils.isUrlExist(imageName));
                    if (mediaUtils.isUrlExist(imageName)) {
                        ImageLoader imageLoader = ImageLoader.instance;
                        SasUrlResolver sasUrlResolver = SasUrlResolver.instance;
                        Company company = getMDataManager().getCurrentCompany();
                        // The URL is resolved against the current company before loading into the
                        // zoom view; string concatenation turns a null result into the text
                        // "null".
                        imageLoader.loadProfileImage("" + sasUrlResolver.resolveUrl(imageName, company), (ZoomImageView) findViewById(R.id.imageZoom), this);
                        imagePath = imageName;
                    } else {
                        loadLocalCopy = true;
                    }
                } catch (Exception e5) {
                    try {
                        e5.printStackTrace();
                        ImageLoader imageLoader = ImageLoader.instance;
                        SasUrlResolver sasUrlResolver = SasUrlResolver.instance;
                        Company company = getMDataManager().getCurrentCompany();
                        imageLoader.loadProfileImage("" + sasUrlResolver.resolveUrl(imageName, company), (ZoomImageView) findViewById(R.id.imageZoom), this);
                        imagePath = imageName;
                    } catch (Exception e6) {
                        e6.printStackTrace();
                        // Returning here also skips the EXIF visibility step at the end of the
                        // method.
                        return;
                    }
                }
                if (loadLocalCopy) {
                    try {
                        String substring = imageName.substring(StringsKt.lastIndexOf(imageName, "/", StringsKt.getLastIndex(imageName), false), imageName.length());
                        timber.log.Timber.d("imageview imgname " + substring);
                        Context applicationContext = getApplicationContext();
                        imagePath = mediaUtils.getInternalFilePath(applicationContext, substring);
                        timber.log.Timber.d("imageview path " + imagePath);
                        // An empty path from getInternalFilePath means no local copy exists, so
                        // the placeholder is shown and the zoom view is left unchanged.
                        if (imagePath.length() == 0) {
                            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.noImageLayout);
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            String str = imagePath;
                            // The size is shown in kilobytes with a bare suffix, e.g. 245 becomes
                            // "245KB".
                            long fileSizeKb = mediaUtils.getFileSizeKb(str);
                            TextView textView = (TextView) findViewById(R.id.fileSizeText);
                            textView.setText(fileSizeKb + "KB");
                            BitmapFactory.Options option = new BitmapFactory.Options();
                            Bitmap center_bitmap = BitmapFactory.decodeFile(imagePath, option);
                            if (center_bitmap != null) {
                                try {
                                    // A portrait bitmap, e.g. 1080 wide by 1920 high, is only
                                    // logged here; the bitmap is shown unchanged below.
                                    if (center_bitmap.getWidth() < center_bitmap.getHeight()) {
                                        timber.log.Timber.d("center crop");
                                        timber.log.Timber.d("on activity result code bitmap  " + center_bitmap.getWidth() + "hegit " + center_bitmap.getHeight());
                                    }
                                } catch (Exception e3) {
                                    e3.printStackTrace();
                                }
                            }
                            ZoomImageView imageZoom = (ZoomImageView) findViewById(R.id.imageZoom);
                            imageZoom.setImageBitmap(center_bitmap);
                            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.noImageLayout);
                            linearLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            } else {
                String substring;
                try {
                    // A name with no slash makes lastIndexOf return -1, so substring throws and
                    // the catch falls back to the whole name, e.g. "photo.jpg" is looked up as is.
                    substring = imageName.substring(StringsKt.lastIndexOf(imageName, "/", StringsKt.getLastIndex(imageName), false), imageName.length());
                } catch (Exception e3) {
                    e3.printStackTrace();
                    substring = imageName;
                }
                try {
                    timber.log.Timber.d("imageview imgname " + substring);
                    MediaUtils mediaUtils = MediaUtils.INSTANCE;
                    Context applicationContext = getApplicationContext();
                    imagePath = mediaUtils.getInternalFilePath(applicationContext, substring);
                    timber.log.Timber.d("imageview path " + imagePath);
                    // Same handling as the local-copy branch above: an empty path shows the
                    // placeholder, otherwise the size label, bitmap and hidden placeholder are
                    // set.
                    if (imagePath.length() == 0) {
                        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.noImageLayout);
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        String str = imagePath;
                        long fileSizeKb = mediaUtils.getFileSizeKb(str);
                        TextView textView = (TextView) findViewById(R.id.fileSizeText);
                        textView.setText(fileSizeKb + "KB");
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        Bitmap center_bitmap = BitmapFactory.decodeFile(imagePath, option);
                        if (center_bitmap != null) {
                            try {
                                if (center_bitmap.getWidth() < center_bitmap.getHeight()) {
                                    timber.log.Timber.d("center crop");
                                    timber.log.Timber.d("on activity result code bitmap  " + center_bitmap.getWidth() + "hegit " + center_bitmap.getHeight());
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                        ZoomImageView imageZoom = (ZoomImageView) findViewById(R.id.imageZoom);
                        imageZoom.setImageBitmap(center_bitmap);
                        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.noImageLayout);
                        linearLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        } catch (Exception e8) {
            e8.printStackTrace();
            return;
        }
        // Reached only when loading did not return early; "IMG_1.jpeg" upper-cases to "IMG_1.JPEG"
        // and shows the EXIF item, while "scan.png" hides it.
        try {
            MenuItem menuItem = exifMenuItem;
            String str = imageName;
            Locale locale = Locale.getDefault();
            String upperCase = str.toUpperCase(locale);
            boolean contains = true;
            if (!StringsKt.endsWith(upperCase, "JPEG", false)) {
                Locale locale2 = Locale.getDefault();
                String upperCase2 = str.toUpperCase(locale2);
                if (!StringsKt.endsWith(upperCase2, "JPG", false)) {
                    contains = false;
                }
            }
            menuItem.setVisible(contains);
        } catch (Exception e7) {
        }
    }

    /**
     * Run after either loader so every tap on the zoom view reaches onClick and toggles full
     * screen.
     */
    private final void bindImageClick() {
        ((ZoomImageView) findViewById(R.id.imageZoom)).setOnClickListener(this);
    }

    /**
     * Used for "open_file" launches: it skips the existence check and local lookup, always loads
     * through the remote loader, and sets the title on the Toolbar view directly.
     */
    private final void loadFromIntent() {
        try {
            String imageName = getIntent().getStringExtra(AppConstants.INSTANCE.getImageNameKey());
            timber.log.Timber.d("image_name " + imageName);
            try {
                title = getIntent().getStringExtra(AppConstants.param1Key);
                if (title != null) {
                    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                    toolbar.setTitle(title + " " + getResources().getString(R.string.text_preview));
                } else {
                    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                    toolbar.setTitle("" + getResources().getString(R.string.text_preview));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            ImageLoader imageLoader = ImageLoader.instance;
            SasUrlResolver sasUrlResolver = SasUrlResolver.instance;
            Company company = getMDataManager().getCurrentCompany();
            imageLoader.loadProfileImage("" + sasUrlResolver.resolveUrl(imageName, company), (ZoomImageView) findViewById(R.id.imageZoom), this);
            // The unresolved name, not the resolved URL, is kept for the EXIF screen.
            imagePath = imageName;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Treats IMMERSIVE_STICKY as the marker for full-screen state and flips three UI flags
     * together with XOR.
     */
    private final void toggleFullscreen() {
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        // OR-ing a flag leaves the value unchanged only when the flag is already set, so this is
        // true while the view is immersive.
        boolean shouldShowUI = (flags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == flags;
        if (shouldShowUI) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setVisibility(View.GONE);
        }

        // From flags 0 the first tap sets HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE_STICKY and
        // hides the toolbar; the next tap sees STICKY set, shows the toolbar and XOR clears all
        // three.
        int newFlags = flags ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION ^ View.SYSTEM_UI_FLAG_FULLSCREEN ^ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(newFlags);
    }

    /**
     Public query method to return the injected
     {@link PrefsDataManager}.
     @return PrefsDataManager
     */
    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    /**
     * Only the zoom view is bound to this listener, so other ids fall through without action.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.imageZoom) {
                toggleFullscreen();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * setContentView must come before ButterKnife.bind and every findViewById, and inject must
     * precede getPrefsDataManager in the screenshot check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        ButterKnife.bind(this);
        ActivityComponent activityComponent = activityComponent();
        activityComponent.inject(this);
        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // FLAG_SECURE is set only when the prefs disallow screenshots and the current
            // company's isDeleteScreenShot value is exactly "1"; a null value leaves the window
            // unflagged.
            if (!getPrefsDataManager().isScreenshotAllowed()) {
                Company currentCompany = getMDataManager().getCurrentCompany();
                if (currentCompany.isDeleteScreenShot() != null) {
                    Company company = getMDataManager().getCurrentCompany();
                    if ("1".equals(company.isDeleteScreenShot())) {
                        try {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // A null intent and any title other than "open_file" (compared ignoring case) both go to
        // loadImage.
        if (getIntent() == null) {
            loadImage();
        } else if (StringsKt.equals(getIntent().getStringExtra(AppConstants.param1Key), "open_file", true)) {
            loadFromIntent();
        } else {
            loadImage();
        }
        bindImageClick();
    }

    /**
     * Runs after onCreate's load and recomputes EXIF visibility straight from the raw name extra,
     * hiding the item for a null or empty name.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        net.steamcrafted.materialiconlib.MaterialMenuInflater materialMenuInflater = net.steamcrafted.materialiconlib.MaterialMenuInflater.with(this);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for the menu icons.
        materialMenuInflater.setDefaultColor(-1);
        materialMenuInflater.inflate(R.menu.menu_image_view, menu);
        exifMenuItem = menu.findItem(R.id.exif_info);
        try {
            String imageName = getIntent().getStringExtra(AppConstants.INSTANCE.getImageNameKey());
            if (imageName != null) {
                if (imageName.length() > 0) {
                    MenuItem menuItem = exifMenuItem;
                    // Here the upper-cased name is tested against JPEG/JPG, the same rule that
                    // loadImage applies when it reaches that step.
                    String upperName = imageName.toUpperCase(Locale.getDefault());
                    menuItem.setVisible(StringsKt.endsWith(upperName, "JPEG", false) || StringsKt.endsWith(upperName, "JPG", false));
                } else {
                    MenuItem menuItem2 = exifMenuItem;
                    menuItem2.setVisible(false);
                }
            } else {
                MenuItem menuItem = exifMenuItem;
                menuItem.setVisible(false);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // The OCR item appears only when the "ocr_icon" extra equals "show" ignoring case; a
            // missing or different value hides it.
            String ocrIcon = getIntent().getStringExtra("ocr_icon");
            if (ocrIcon != null) {
                MenuItem findItem = menu.findItem(R.id.configure_ocr);
                findItem.setVisible(StringsKt.equals(getIntent().getStringExtra("ocr_icon"), "show", true));
            } else {
                MenuItem findItem2 = menu.findItem(R.id.configure_ocr);
                findItem2.setVisible(false);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handled ids return true after acting; any other id, or an exception while handling, falls
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                finish();
                return true;
            }

            if (id == R.id.configure_ocr) {
                try {
                    Intent newIntent = new Intent();
                    newIntent.putExtra("ocr", "true");
                    // -1 is Activity.RESULT_OK, so the caller receives success with "ocr" set to
                    // "true" and this screen closes.
                    setResult(-1, newIntent);
                    finish();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return true;
            }

            if (id == R.id.exif_info) {
                try {
                    Intent it = new Intent(ImageView.this, ExifInfo.class);
                    // Depending on the branch taken this is a URL, a local file path, or null if
                    // loading never set it.
                    it.putExtra(AppConstants.INSTANCE.getImageNameKey(), imagePath);
                    it.putExtra(AppConstants.param1Key, title);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so returning from the EXIF screen marks this screen as current
            // again.
            getPrefsDataManager().setCurrentScreen(AppConstants.INSTANCE.getImageDetailsKey());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Left empty; every view here is fetched with findViewById at each use, so there is no cache
     * to clear.
     */
    @Override
    public void _$_clearFindViewByIdCache() {}

}
