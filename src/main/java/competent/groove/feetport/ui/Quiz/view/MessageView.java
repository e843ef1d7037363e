/*
 * View contract for a screen that can show a dialog with a title and message.
 */
package competent.groove.feetport.ui.Quiz.view;

import competent.groove.feetport.ui.base.MvpView;

public interface MessageView extends MvpView {

    //Message dialog
    void showDialog(String title, String message);
}
