/*
 * Watches the second value of each sensor event to tell whether the device is tilted past 6.5 in
 * either direction. On each change of that tilt state, it clears the player's manualRotation flag,
 * unless the controls are locked.
 */
package app.ui.handlers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.renvavex.videocall.renvavex.Activity.HDMXPlayerPlayer;

public class OrientationSensorListener implements SensorEventListener {

    public final HDMXPlayerPlayer activity;
    /**
     * Starts at -1, so the first reading always counts as a state change.
     */
    public int lastState;

    public OrientationSensorListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
        this.lastState = -1; // initial state
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // noop
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // state 0 when |values[1]| reaches 6.5, state 1 otherwise
        if (event.values[1] >= 6.5 || event.values[1] <= -6.5) {
            // Example: readings 7.0 then 3.0 move the state from 0 to 1, so a manual rotation made
            // between them is cancelled on the second reading. Repeated readings within one state
            // do nothing.
            if(lastState != 0) {
                if(!activity.controlsLocked && activity.manualRotation) {
                    activity.manualRotation = false;
                }
            }
            lastState = 0;
        } else {
            if(lastState != 1) {
                if(!activity.controlsLocked && activity.manualRotation) {
                    activity.manualRotation = false;
                }
            }
            lastState = 1;
        }
    }
}
