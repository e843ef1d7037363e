/*
 * Gives the scanner screen a release call for its teardown.
 */
package competent.groove.feetport.qrCodeReader;

public final class ScanController {
    public final void release() {
        throw null;
    }
}
