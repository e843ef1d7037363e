/*
 * Activity launched from notification actions that performs one contact or map action taken from
 * its intent extras, then finishes. The first block reads an action type from the extra keyed by
 * AppConstants.Companion.getScannerPackage() and a target from the param1Key extra. It dispatches
 * Call, SMS, WhatsApp or Navigate, matched case-insensitively. A second, independent block turns
 * support off and cancels the sticky notification when the "disable_support" extra is present.
 * Both blocks rely on injection having filled the fields first.
 */
package competent.groove.feetport.fcm;

import android.content.Context;
import android.os.Bundle;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.stickyNotification.StickyNotification;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.intents.ContactActions;
import competent.groove.feetport.utils.intents.MapsLauncher;

import java.util.Objects;

import javax.inject.Inject;

public final class NotificationIntent extends BaseActivity {

    /**
     * Filled by activityComponent().inject in onCreate; it is null before that call.
     */
    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public StickyNotification stickyNotification;

    public final StickyNotification getStickyNotification() {
        return this.stickyNotification;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.prefsDataManager;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent activityComponent=activityComponent();
        Objects.requireNonNull(activityComponent);
        // Must come before either block, because the getters read the injected fields.
        activityComponent.inject(this);

        try {
            timber.log.Timber.d("getIntent   "+getIntent().getStringExtra("disable_support"));
            String notif_type=getIntent().getStringExtra(AppConstants.Companion.getScannerPackage());
            String id=getIntent().getStringExtra(AppConstants.param1Key);
            timber.log.Timber.d("reminders  id value "+id);
            // A missing type (null) passes this check but matches no branch, so it does nothing,
            // just like "none" or an unknown value such as "Email".
            if (!"none".equalsIgnoreCase(notif_type)){
                if ("Call".equalsIgnoreCase(notif_type)){
                    // A null id throws here and is caught below, which skips the finish in this
                    // block; the second block still runs.
                    Objects.requireNonNull(id);
                    ContactActions.INSTANCE.callNumber(getApplicationContext(),id);

                }else if ("SMS".equalsIgnoreCase(notif_type)){
                    Objects.requireNonNull(id);
                    ContactActions.INSTANCE.sendSms(getApplicationContext(),id);

                }else if ("WhatsApp".equalsIgnoreCase(notif_type)){
                    Objects.requireNonNull(id);
                    ContactActions.INSTANCE.openWhatsApp(getApplicationContext(),id);

                }else if ("Navigate".equalsIgnoreCase(notif_type)){
                    Objects.requireNonNull(id);
                    MapsLauncher.INSTANCE.openMap(getApplicationContext(),id);
                }
            }

            // Called even when no action matched. The second block still runs afterwards, because
            // finish only marks the activity to close.
            try {
                finish();
            }catch (Exception e2){
                e2.printStackTrace();
            }


        }catch (Exception e3){
            e3.printStackTrace();
        }


        try {
            timber.log.Timber.d("getIntent   "+getIntent().getStringExtra("disable_support"));
            // The extra must equal "disable_support", ignoring case; a null extra is rejected
            // before equalsIgnoreCase is called.
            if (getIntent().getStringExtra("disable_support")!=null && getIntent().getStringExtra("disable_support").equalsIgnoreCase("disable_support")){
                try {
                    // The flag is saved first, so support stays disabled even if cancelling the
                    // notification fails.
                    getPrefsDataManager().setSupportEnabled(false);
                    try {
                        StickyNotification stickyNotification = getStickyNotification();
                        Context applicationContext = getApplicationContext();
                        // A failure here is printed and does not prevent the finish call below.
                        stickyNotification.cancelNotificationZero(applicationContext);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    finish();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

}
