/*
 * Builds DisplayQRCodeDataPresenter for the dependency graph through the static newInstance, which
 * passes its three arguments straight to the constructor. get always throws, so instances come
 * only from newInstance. The formData field is not set here and must be injected before loading.
 */
package competent.groove.feetport.ui.dynamicform.qrCode.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

public final class DisplayQRCodeDataPresenterFactory implements Factory<DisplayQRCodeDataPresenter> {

    public static DisplayQRCodeDataPresenter newInstance(Context context, DataManager dataManager, PrefsDataManager prefsDataManager) {
        return new DisplayQRCodeDataPresenter(context, dataManager, prefsDataManager);
    }

    /** No providers are held here: the component calls newInstance with its own arguments. */
    @Override
    public DisplayQRCodeDataPresenter get() {
        throw new UnsupportedOperationException("ActivityComponentImpl builds DisplayQRCodeDataPresenter through DisplayQRCodeDataPresenterFactory.newInstance");
    }
}
