/*
 * Logs the user out after five minutes without a timer reset, through one lazily created shared
 * instance. Callers start, reset and stop the countdown. If it runs out while the app is not
 * active, needLogout is set instead, so the logout can be checked later through isNeedLogout and
 * cleared with setNeedLogout.
 */
package org.dorvorix.core.managers;

import android.app.Activity;
import android.os.CountDownTimer;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.base.DorvoRixBaseActivity;

public class SessionManager {

    private static SessionManager instance;
    private CountDownTimer timer;
    private boolean ticking;
    private boolean needLogout;

    /**
     * 5 minutes (300000 ms), with a tick every minute. onTick does nothing; only onFinish matters.
     */
    private static final long CLIENT_SESSION_EXPIRATION_TIMEOUT = 1000L * 60 * 5;
    private static final long CLIENT_SESSION_COUNTDOWN_INTERVAL = 1000L * 60;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private SessionManager() {
        timer = initTimer();
    }

    private CountDownTimer initTimer() {
        return new CountDownTimer(CLIENT_SESSION_EXPIRATION_TIMEOUT,
                CLIENT_SESSION_COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Logs out only while the app is active; otherwise the logout is deferred through
                // the flag.
                if (ApplicationWrapper.getApp().isAppActive()) {
                    ApplicationWrapper.getApp().logOut();
                } else {
                    needLogout = true;
                }
            }
        };
    }

    public void startTimer() {
        timer.start();
        ticking = true;
    }

    /**
     * The timer restarts only for a DorvoRixBaseActivity that requires login. Otherwise the
     * countdown keeps running.
     */
    public void resetTimer() {
        Activity currentActivity = ApplicationWrapper.getApp().getCurrentActivity();

        if (currentActivity instanceof DorvoRixBaseActivity) {
            if (((DorvoRixBaseActivity)currentActivity).isLoginRequired()) {
                _resetTimer();
            }
        }
    }

    public void stopTimer() {
        timer.cancel();
        ticking = false;
    }

    public boolean isNeedLogout() {
        return needLogout;
    }

    public void setNeedLogout(boolean needLogout) {
        this.needLogout = needLogout;
    }

    //region Getters / Setters

    public boolean isTicking() {
        return ticking;
    }

    //endregion

    private void _resetTimer() {
        // Cancelling before start drops the pending countdown, so only a fresh five-minute one
        // remains.
        timer.cancel();
        timer.start();
        ticking = true;
    }
}
