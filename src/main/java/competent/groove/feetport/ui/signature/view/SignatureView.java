/*
 * View callbacks for displaying the prepared signature bitmap and receiving the saved file name.
 */
package competent.groove.feetport.ui.signature.view;

import android.graphics.Bitmap;

import competent.groove.feetport.ui.base.MvpView;

public interface SignatureView extends MvpView {

    void showSignature(Bitmap bitmap);

    void onSignatureSaved(String fileName);
}
