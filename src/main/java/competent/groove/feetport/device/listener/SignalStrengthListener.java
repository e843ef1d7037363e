/*
 * Callback that receives each newly computed signal strength value.
 */
package competent.groove.feetport.device.listener;

public interface SignalStrengthListener {
    void onStrengthChanged(int strengthDbm);
}
