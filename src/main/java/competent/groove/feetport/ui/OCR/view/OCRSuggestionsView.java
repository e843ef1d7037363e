/*
 * View contract through which DisplayOCRDataPresenter delivers the labels of form fields that are
 * still empty.
 */
package competent.groove.feetport.ui.OCR.view;

import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface OCRSuggestionsView extends MvpView {
    void showSuggestions(ArrayList<String> labels);
}
