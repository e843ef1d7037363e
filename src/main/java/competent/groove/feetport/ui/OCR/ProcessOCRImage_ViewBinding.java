/*
 * Finds the image view and progress bar by id under the source view and assigns them to
 * ProcessOCRImage's fields, failing with a message that names the field if a view is missing or of
 * the wrong type. unbind does nothing, so both references stay set.
 */
package competent.groove.feetport.ui.OCR;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.ui.camera.zoom.TouchImageView;

public final class ProcessOCRImage_ViewBinding implements Unbinder {

    public ProcessOCRImage_ViewBinding(ProcessOCRImage target, View source) {
        target.ic_image_view = Utils.findRequiredViewAsType(source, R.id.ic_image_view, "field 'ic_image_view'", TouchImageView.class);
        target.progress_request = Utils.findRequiredViewAsType(source, R.id.progress_request, "field 'progress_request'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
