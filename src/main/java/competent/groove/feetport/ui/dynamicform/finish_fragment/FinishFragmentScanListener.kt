/*
 * QR scan listener with an empty body; its constructor arguments are not stored.
 */
package competent.groove.feetport.ui.dynamicform.finish_fragment

import competent.groove.feetport.qrCodeReader.QrCodeReader.QrScanListener

class FinishFragmentScanListener(fragment: FinishFragment?, code: String) : QrScanListener {

}
