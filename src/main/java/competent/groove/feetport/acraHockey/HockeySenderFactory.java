package competent.groove.feetport.acraHockey;

import android.content.Context;

import org.acra.config.ACRAConfiguration;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

import timber.log.Timber;

/**
 * Stand-in for the HockeyApp crash upload, a service that cannot be had here: the sender that
 * FPApplication's ACRA setup names writes each crash report to the log instead.
 */
public class HockeySenderFactory implements ReportSenderFactory {

    @Override
    public ReportSender create(Context context, ACRAConfiguration config) {
        return (senderContext, report) -> Timber.e("crash report %s", report.toJSON());
    }
}
