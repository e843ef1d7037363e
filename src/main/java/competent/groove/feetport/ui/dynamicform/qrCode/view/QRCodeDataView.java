/*
 * Screen-side contract: after each load the presenter passes the finished row list here, empty if
 * no row was built.
 */
package competent.groove.feetport.ui.dynamicform.qrCode.view;

import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dynamicform.qrCode.model.QRCodeModel;

import java.util.ArrayList;

public interface QRCodeDataView extends MvpView {
    void showQRCodeModels(ArrayList<QRCodeModel> qrCodeModels);
}
