/*
 * Loads remote images into ImageViews with Picasso, scoped to the given activity. loadProfileImage
 * uses the view's own scaling. loadImage fits and center-crops the image to the view.
 * loadImageWithProgress does the same with a placeholder, and a ProgressHideCallback hides the
 * given progress bar when the load ends. Every method catches exceptions and prints them.
 */
package competent.groove.feetport.utils.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.feetport.bsnl.sfas.salesport.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

@SuppressLint({"StaticFieldLeak"})
public final class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();

    public static final void loadProfileImage(String profile_url, ImageView profile_image_view, Activity activity) {
        Intrinsics.checkNotNullParameter(profile_url, "profile_url");


        try {
            Timber.d(Intrinsics.stringPlus("Url : ", profile_url));
            // No fit or crop is applied here, so the view's own scaleType decides how the image is
            // drawn.
            Picasso.with(activity).load(profile_url).into(profile_image_view);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static final void loadImage(String imageURL, ImageView imageView, Activity activity) {
        try {
            RequestCreator request = Picasso.with(activity).load(imageURL);
            // fit defers the request until the view is measured and then resizes the image to that
            // size, which centerCrop needs so it can fill the bounds and trim the overflow.
            request.fit();
            request.centerCrop();
            request.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static final void loadImageWithProgress(String imageURL, ImageView imageView, ProgressBar progressBar, Activity activity) {
        Intrinsics.checkNotNullParameter(progressBar, "progressBar");

        try {
            RequestCreator request = Picasso.with(activity).load(imageURL);
            // The placeholder shows in the view until the image arrives or the load fails.
            request.placeholder(R.drawable.placeholder_image);
            request.fit();
            request.centerCrop();
            // The progress bar is hidden on both success and error; if building the request throws
            // before this line, the bar stays visible.
            request.into(imageView, new ProgressHideCallback(progressBar));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** loadImage with a progress bar, as the chat adapter names loadImageWithProgress. */
    public static void loadImage(String imageURL, ImageView imageView, ProgressBar progressBar, Activity activity) { loadImageWithProgress(imageURL, imageView, progressBar, activity); }

    private ImageLoader() {
    }

    /** ImageLoader.load(url, view, activity), as the dashboard names loadProfileImage. */
    public static void load(String profile_url, ImageView profile_image_view, Activity activity) { instance.loadProfileImage(profile_url, profile_image_view, activity); }
}
