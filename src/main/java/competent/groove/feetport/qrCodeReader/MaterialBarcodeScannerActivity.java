/*
 * Full-screen scanner screen that shows the barcode_capture layout. It listens for the sticky
 * ScannerEvent only between onStart and onStop, and it stops the preview on pause. It frees the
 * preview, the scanner and the sticky event only when the activity is finishing, not when it is
 * destroyed for a configuration change.
 */
package competent.groove.feetport.qrCodeReader;

import android.os.Bundle;

import com.feetport.bsnl.sfas.salesport.R;

public final class MaterialBarcodeScannerActivity extends androidx.appcompat.app.AppCompatActivity {

    private CameraSourcePreview preview;
    private ScanController scanner;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);


        if (getWindow() != null) {
            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.barcode_capture);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy caused by rotation leaves isFinishing false, so the sticky event stays for the
        // recreated activity to receive again.
        if (isFinishing()) {
            releaseResources();
        }
    }

    private void releaseResources() {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(ScannerEvent.class);

        if (preview != null) {
            preview.release();
            // Each reference is cleared after release so a second call skips it.
            preview = null;
        }

        if (scanner != null) {
            scanner.release();
            scanner = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (preview != null) {
            preview.stop();
        }
    }

    /**
     * The scan that opened this screen, posted sticky for it; onStart's register needs this
     * subscriber, and releaseResources removes the event once the screen finishes.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onScannerEvent(ScannerEvent event) {
    }

    @Override
    public void onStart() {
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
