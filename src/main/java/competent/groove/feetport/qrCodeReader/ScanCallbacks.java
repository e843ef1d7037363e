package competent.groove.feetport.qrCodeReader;

import com.facebook.react.bridge.WritableMap;

/**
 * The answers of a code scan.
 */
public interface ScanCallbacks {

    /** Hears a scan's result; each screen overrides what it handles. */
    interface QrScanListener {
        /** A code was read; the map holds its text under "data". */
        default void onScanned(WritableMap result) {
        }

        default void onScanFailed(WritableMap result) {
        }
    }
}
