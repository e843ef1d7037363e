package competent.groove.feetport.qrCodeReader;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the full-screen code scanner for a screen: the calling activity, beep and autofocus
 * options, the prompt shown, and the listener of the result. initialize and configure prepare the
 * builder whose scan() opens the scanner.
 */
public class QrScanner {

    /** Starts the scanner with the options set. */
    public final class Builder {
        public void scan() {
            Intent intent = new Intent(activity, MaterialBarcodeScannerActivity.class);
            intent.putExtra("prompt", prompt);
            intent.putExtra("beep", beepEnabled);
            intent.putExtra("auto_focus", autoFocus);
            activity.startActivity(intent);
        }
    }

    private Activity activity;
    private boolean beepEnabled;
    private boolean autoFocus;
    private String prompt = "";
    private ScanCallbacks.QrScanListener listener;
    private Builder builder;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBeepEnabled(boolean beepEnabled) {
        this.beepEnabled = beepEnabled;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setListener(ScanCallbacks.QrScanListener listener) {
        this.listener = listener;
    }

    /** Checks that there is an activity to scan from. */
    public void initialize() {
        if (activity == null) {
            throw new IllegalStateException("setActivity first");
        }
    }

    /** Builds the builder from the options set so far. */
    public void configure() {
        builder = new Builder();
    }

    public Builder getBuilder() {
        return builder;
    }
}
