package competent.groove.feetport.ui.OCR.adapter;

import android.view.View;

/**
 * A tap on an item of a scanned code's data list.
 */
public interface OcrClickListener {

    void onItemClick(String parentViewId, View view, int position);
}
