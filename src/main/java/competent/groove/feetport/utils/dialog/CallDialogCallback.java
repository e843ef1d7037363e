package competent.groove.feetport.utils.dialog;

/**
 * What the contact sheet reports: a call (left: placed, right: dialler), a message (left: SMS,
 * right: WhatsApp, with the number), or the sheet closing.
 */
public interface CallDialogCallback {
    void callLeftClick();

    void callRightClick();

    void messageLeftClick(String msg);

    void messageRightClick(String msg);

    void closeCallDialog();
}
