/*
 * Callback that StepCounter invokes once for each detected step.
 */
package competent.groove.feetport.utils.sensor.listener;

public interface StepListener {
    void onStep();
}
