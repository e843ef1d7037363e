/*
 * Turns a device id into either a stored preference or a browser launch. openDriverDownload
 * compares the id, ignoring case, against six ids from AppConstants and opens the matching URL
 * from string resources through openUrl. storeDeviceId writes the id through PrefsDataManager.
 * Both methods print and swallow exceptions, so callers get no signal of failure.
 */
package competent.groove.feetport.ui.settings.downloadDrivers.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.AppConstants;

import javax.inject.Inject;

import kotlin.text.StringsKt;

public final class DeviceDriversPresenter extends BasePresenter<Object> {
    private Context context;
    private PrefsDataManager prefsManager;

    @Inject
    public DeviceDriversPresenter(Context context, PrefsDataManager mPrefsManager) {
        this.context = context;
        prefsManager = mPrefsManager;
    }

    public final void storeDeviceId(String device_id) {
        try {
            // Concatenating with "" turns a null id into the text "null" before it is stored, so
            // setDeviceId never receives null from here.
            prefsManager.setDeviceId("" + device_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the download page of the driver that matches the given device id.
    public final void openDriverDownload(String device_id) {
        try {
            // StringsKt.equals with true compares ignoring case and accepts null on either side.
            // The first matching branch wins, and an id that matches none of the six opens
            // nothing.
            if (StringsKt.equals(device_id, AppConstants.INSTANCE.getStartekDeviceId(), true)) {
                String string = context.getResources().getString(R.string.url_startek_rd_service);
                openUrl(string);
            } else if (StringsKt.equals(device_id, AppConstants.INSTANCE.getMantraDeviceId(), true)) {
                String string = context.getString(R.string.url_mantra_rd_service);
                openUrl(string);
            } else if (StringsKt.equals(device_id, AppConstants.INSTANCE.getMantraClientServiceId(), true)) {
                String string = context.getString(R.string.url_mantra_client_service);
                openUrl(string);
            } else if (StringsKt.equals(device_id, AppConstants.INSTANCE.getSecugenDeviceId(), true)) {
                String string = context.getString(R.string.url_secugen_rd_service);
                openUrl(string);
            } else if (StringsKt.equals(device_id, AppConstants.INSTANCE.getMorphoDeviceId(), true)) {
                String string = context.getString(R.string.url_morpho_rd_service);
                openUrl(string);
            } else if (StringsKt.equals(device_id, AppConstants.INSTANCE.getCode05(), true)) {
                String string = context.getString(R.string.url_precision_rd_service);
                openUrl(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openUrl(String url) {
        try {
            // An ACTION_VIEW intent on the parsed URL lets the system choose an app to show it. If
            // no app can, startActivity throws and the catch prints the error, so nothing opens.
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            context.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
