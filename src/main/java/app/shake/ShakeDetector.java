/*
 * Turns accelerometer readings into shake events and passes them to a controller chosen for the
 * current activity. bindActivity picks a ShakeActionHandler or a ShakeSortController from the
 * general config and registers for accelerometer updates. onSensorChanged counts strong readings
 * inside a time window and calls onShake on the second one. release dismisses the controller and
 * unregisters, and events are delivered only after bindActivity has set a controller.
 */
package app.shake;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.lab.ActivityShakeCompatProxy;
import com.torbedor.iReader.read.Config.ConfigMgr;

import app.ui.ShakeBookOpener;

public class ShakeDetector implements SensorEventListener {

    /** What a shake starts (the shelf sort of the lab setting). */
    public interface Callback {
        void onShake();

        void dismiss2();
    }

    // 重力加速度，地球对于地面上的物体引力
    private static final float GRAVITATIONAL_ACCELERATION = 9.80665f;

    /**
     * The minimum force to consider shaking.
     */
    public static final float SHAKE_THRESHOLD = 1.51f;

    /**
     * The minimum number of shakes.
     */
    public static final int SHAKE_COUNT = 2;
    /**
     * The minimum interval in ms to consider consecutive shakes.
     */
    public static final int MIN_SHAKE_INTERVAL_MS = 300;
    /**
     * The maximum interval in ms to consider consecutive shakes.
     */
    public static final int SHAKE_WINDOW_MS = 650;
    /**
     * Time of the last reading counted as a shake, from System.currentTimeMillis. It starts at 0,
     * so the first strong reading always resets the count.
     */
    public long lastShakeTime;
    public int shakeCount;
    /**
     * Null while no activity is bound or after release, and every sensor event is ignored then.
     */
    public BaseSortController callback;
    public SensorManager sensorManager;

    public ShakeDetector(Context context) {
        this.sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        // 响应摇一摇
    }

    public void bindActivity(Activity activity) {
        if (sensorManager == null || activity == null) {
            return;
        }
        if (activity instanceof ActivityShakeCompatProxy) {
            return;
            // 防止将ActivityShakeCompatProxy设为callback
        }

        // Unregistering first stops the listener from being registered twice when bindActivity
        // runs again, and any early return below leaves it unregistered.
        sensorManager.unregisterListener(this);
        if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
            if (!ShakeBookOpener.canShakeOpen(activity)) {
                return;
            }

            callback = new ShakeActionHandler(activity, this);
        } else {
            if ((ConfigMgr.getInstance().getGeneralConfig().shakeSortBook || ConfigMgr
                    .getInstance().getGeneralConfig().shakeRecoverBook)
                    && activity instanceof HomeActivity) {
                callback = new ShakeSortController(activity, this);
            } else {
                callback = null;
            }
        }

        if (callback == null) {
            return;
        }

        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (callback == null) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float x_acceleration = x / GRAVITATIONAL_ACCELERATION;
        float y_acceleration = y / GRAVITATIONAL_ACCELERATION;
        float z_acceleration = z / GRAVITATIONAL_ACCELERATION;

        // Root mean square of the three axes in units of g. At rest with only gravity on z this
        // gives sqrt(1/3), about 0.58, and passing 1.51 needs a total acceleration of about 2.62
        // g.
        float acceleration = (float) Math
                .sqrt((x_acceleration * x_acceleration + y_acceleration
                        * y_acceleration + z_acceleration * z_acceleration) / 3);

        if (acceleration > SHAKE_THRESHOLD) {
            long tempTime = System.currentTimeMillis();

            // Readings within 300 ms of the last counted shake are dropped without moving
            // lastShakeTime, so the readings of one swing count only once.
            if ((this.lastShakeTime + MIN_SHAKE_INTERVAL_MS) > tempTime) {
                return;
            }

            // A gap of more than 650 ms starts a new run. For example, strong readings at 1000 and
            // 1400 ms count 1 and then 2, which fires onShake; a third reading at 1800 ms makes 3
            // and fires nothing.
            if ((this.lastShakeTime + SHAKE_WINDOW_MS) < tempTime) {
                // 间隔以内才算是连续摇一摇
                this.shakeCount = 0;
            }
            this.lastShakeTime = tempTime;

            this.shakeCount++;

            // Testing for equality rather than at-least means one burst fires only once, and
            // another call needs a pause of more than 650 ms to reset the count.
            if (this.shakeCount == SHAKE_COUNT) {

                callback.onShake();
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    /**
     * Calls dismiss2 on the controller before dropping it, then stops sensor updates; a later
     * bindActivity can register again.
     */
    public void release() {
        if (sensorManager == null) {
            return;
        }
        if (callback != null) {
            callback.dismiss2();
            callback = null;
        }

        sensorManager.unregisterListener(this);
    }

    public interface ShakeCallback {
        void onShake();
    }
}
