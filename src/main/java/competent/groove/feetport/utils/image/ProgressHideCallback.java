/*
 * Picasso callback that loadImageWithProgress attaches so a spinner disappears when its image
 * request ends.
 */
package competent.groove.feetport.utils.image;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

// Hides the progress bar once the load finishes, whether it succeeded or not.
public final class ProgressHideCallback implements Callback {
   final ProgressBar progressBar;

   @Override
   public void onError() {
      try {
         this.progressBar.setVisibility(View.GONE);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onSuccess() {
      try {
         this.progressBar.setVisibility(View.GONE);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Package-private, so only code in this package, such as ImageLoader, can create one with a bar
    * to hide.
    */
   ProgressHideCallback(ProgressBar progressBar) {
      this.progressBar = progressBar;
   }
}
