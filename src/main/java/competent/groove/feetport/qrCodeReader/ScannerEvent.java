package competent.groove.feetport.qrCodeReader;

/**
 * The sticky EventBus event type of the barcode scanner screen, which removes any left over when
 * it finishes.
 */
public final class ScannerEvent {
}
