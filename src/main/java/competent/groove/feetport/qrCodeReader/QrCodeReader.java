package competent.groove.feetport.qrCodeReader;

/**
 * The code reader as the finish tab names it.
 */
public final class QrCodeReader {

    private QrCodeReader() {
    }

    /** The same listener as ScanCallbacks.QrScanListener. */
    public interface QrScanListener extends ScanCallbacks.QrScanListener {
    }
}
