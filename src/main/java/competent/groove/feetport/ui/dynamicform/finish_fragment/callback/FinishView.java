/*
 * Defines the screen contract that a finish presenter drives through the MvpView base. Most
 * methods are abstract display hooks for messages, progress, QR codes, payments, items, counts and
 * amounts. The default methods only reroute calls. setProgress hands its count to showEmpty(int),
 * which does nothing unless an implementer overrides it. showUrlMessage calls showToast with its
 * two arguments in reverse order.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment.callback;

import android.graphics.Bitmap;
import android.os.CountDownTimer;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dynamicform.finish_fragment.model.PaymentModel;

import org.json.JSONArray;

public interface FinishView extends MvpView {

    void showLocationEnabled(String isLocationEnable);

    void showTitle(String s);

    void showInfo(String msg, String str);

    void showWarning(String msg);

    void showAlert(String title, String msg);

    void showSnack(String title, String msg);

    void proceedWithState();

    void showProgress();

    void hideProgress();

    void showQrCode(Bitmap bitmap);

    void showResult(boolean success, String msg);

    void showDialog(String title, String msg);

    /**
     * The count is passed on unchanged, so overriding showEmpty(int) alone is enough to react to
     * progress updates.
     */
    default void setProgress(int count) {
        showEmpty(count);
    }

    /** The same, as the route list names it. */
    default void showEmpty(int fromPending) {
    }

    void showCount(int count);

    void showPayment(PaymentModel paymentModel);

    /**
     * The caller builds and supplies the timer, and the key is passed through as given.
     */
    void startTimer(String key, CountDownTimer countDownTimer);

    void showMessage(String title, String msg);

    void showItems(JSONArray items);

    void showToast(String title, String textInfo);
    /** An "url" initiate state opens its page (showToast's first argument) titled with the subject. */
    default void showUrlMessage(String subject, String url) {
        // The order is swapped: url becomes showToast's first argument (title) and subject its
        // second (textInfo).
        showToast(url, subject);
    }

    /**
     * This overload takes no argument and is abstract, unlike the defaulted showEmpty(int) above.
     */
    void showEmpty();

    void showAmount(double amount);

}
