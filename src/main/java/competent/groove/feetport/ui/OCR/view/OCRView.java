/*
 * Callbacks ProcessOCRImage implements so an attached presenter can show messages, choose the
 * recognition engine by type and hand over results.
 */
package competent.groove.feetport.ui.OCR.view;

import competent.groove.feetport.ui.base.MvpView;

import org.json.JSONArray;

public interface OCRView extends MvpView {
    void showMessage(String message);

    void showInternetMessage(String message);

    void openDisplayActivity(JSONArray res);

    void processText(String type);
}
