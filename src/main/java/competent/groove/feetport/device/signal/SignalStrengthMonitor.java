/*
 * Converts each telephony signal strength update into one integer, stores it as the last value and
 * forwards it to the listener. GSM readings are converted from ASU to dBm; other networks report
 * their CDMA dBm directly.
 */
package competent.groove.feetport.device.signal;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import competent.groove.feetport.device.listener.SignalStrengthListener;

public final class SignalStrengthMonitor extends PhoneStateListener {

    private final SignalStrengthListener listener;
private int lastSignalStrength;

    public SignalStrengthMonitor(SignalStrengthListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        int strength;
        if (signalStrength.isGsm ()) {
            // 99 is passed through unchanged; other values are converted from ASU to dBm
            if (signalStrength.getGsmSignalStrength() != 99)
                strength  = signalStrength.getGsmSignalStrength() * 2 - 113;
            else
                strength  = signalStrength.getGsmSignalStrength ();
        } else {
            strength  = signalStrength.getCdmaDbm();
        }
        this.lastSignalStrength = strength;
        // The listener is called on every update, including repeats of the same value.
        listener.onStrengthChanged(strength);
    }

}
