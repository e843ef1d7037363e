/*
 * Detects steps from motion sensor readings and reports each one to a StepListener. All state is
 * static and shared: the single instance only offers getters and setters over it, and the
 * anonymous listener keeps a running count of consecutive readings whose third value is negative.
 * startListening registers that listener only while active is true. stopListening unregisters it
 * whenever a SensorManager is set.
 */
package competent.groove.feetport.utils.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import competent.groove.feetport.utils.sensor.listener.StepListener;

public final class StepCounter {

    private static boolean active;
    private static StepListener stepListener;
    private static SensorManager sensorManager;
    private static Sensor stepSensor;
    private static int stepCount;

    public static final StepCounter instance = new StepCounter();

    private StepCounter() {

    }

    private static final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent arg0) {
            // Counts consecutive readings with a negative z value; when z is non-negative again
            // after 6 to 29 such readings the listener is notified. The count then starts over.
            float z = arg0.values[2];
            // Starting at 0 means every non-negative reading ends the run. For example, seven
            // negative readings raise the count to 7, and the next non-negative one calls onStep
            // and stores 0. Three negatives and then a positive store 0 without a call.
            int newCount = 0;

            if (z >= 0.0F) {
                int count = instance.getStepCount();
                if (count >= 6 && count <= 29) {
                    stepListener.onStep();
                }
            } else {
                newCount = instance.getStepCount() + 1;
            }

            StepCounter.instance.setStepCount(newCount);
        }

        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {
        }
    };

    public final int getStepCount() {
        return stepCount;
    }

    public final void setStepCount(int count) {
        stepCount = count;
    }

    public final StepListener getStepListener() {
        return stepListener;
    }

    public static final void startListening() {
        try {
            if (active) {
                sensorManager.registerListener(sensorListener, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static final void stopListening() {
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(sensorListener);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
