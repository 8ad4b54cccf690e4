/*
 * Abstract toolbar activity that also takes RTC listener and sensor listener callbacks, plus a
 * static running flag.
 */
package org.dorvorix.core.activity.base;

import android.hardware.SensorEventListener;

import org.dorvorix.core.videocall.webrtc.RtcListenerNew;

public abstract class BaseVideoCallActivity extends BaseToolbarActivity implements RtcListenerNew, SensorEventListener {
    /**
     * Static, so it is one flag per process and is shared by every instance; it starts false.
     */
    public static boolean isVideoCallActivityRunning = false;
}
