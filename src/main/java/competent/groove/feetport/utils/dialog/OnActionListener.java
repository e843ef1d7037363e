package competent.groove.feetport.utils.dialog;

import competent.groove.feetport.utils.callback.StringCallback;

/**
 * A contact action listener that receives "call", "sms" and "whatsapp" as separate methods; any
 * other action is ignored.
 */
public interface OnActionListener extends StringCallback {
    void call();

    void whatsapp();

    void sms();

    @Override
    default void onStringResult(String action) {
        if ("call".equals(action)) {
            call();
        } else if ("sms".equals(action)) {
            sms();
        } else if ("whatsapp".equals(action)) {
            whatsapp();
        }
    }
}
