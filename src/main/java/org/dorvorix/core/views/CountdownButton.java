/*
 * Button that, once started, appends a seconds countdown to its caption, ticks it down once per
 * second through a Handler, then restores the caption and notifies a listener. Callers set the
 * duration, listener and display flag before startCountdown, which snapshots the caption and the
 * flag into the shared TimerRunnable. stopCountdown cancels the pending tick and puts the snapshot
 * back; it also runs when the view is detached, and in that case the listener is not called.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import org.dorvorix.core.R;

public class CountdownButton extends MaterialButton
{
    public static final int ONE_SEC = 1000;
    private boolean isShownCountdownSeconds = true;
    private int countdownSeconds;
    private CountdownButtonListener listener;
    private String initialText;
    /**
     * Created with the no-argument constructor, so ticks run on the looper of the thread that
     * constructs the view.
     */
    Handler timerHandler = new Handler();
    TimerRunnable timerRunnable = new TimerRunnable();

    public CountdownButton (final Context context) {
        this(context, null);
    }

    public CountdownButton (final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.declineButtonStyle);
    }

    public CountdownButton (final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);

        addOnAttachStateChangeListener(new OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow (final View v) {
                // nothing
            }

            @Override
            public void onViewDetachedFromWindow (final View v) {
                // Removing the pending tick here keeps the runnable from changing the text or
                // calling the listener after the view leaves the window.
                stopCountdown();
            }
        });
    }

    public void setCountdownTime (final int seconds) {
        this.countdownSeconds = seconds;
    }

    public void setCountdownListener (final CountdownButtonListener listener) {
        this.listener = listener;
    }

    public void setIsShownCountdownSeconds (final boolean isShownSeconds) {
        isShownCountdownSeconds = isShownSeconds;
    }

    public void startCountdown () {
        // Stopping first cancels any running countdown and restores its caption, so the snapshot
        // below never includes a previous " (n)" suffix.
        stopCountdown();

        initialText = getText().toString();
        // One extra second because run decrements before displaying: with 3, the caption shows
        // (3), (2), (1) a second apart and the listener fires about three seconds after start.
        // With 0 or less, it finishes synchronously inside this call.
        timerRunnable.setRemainingSeconds(countdownSeconds + 1);
        timerRunnable.setIsShownRemainingSeconds(isShownCountdownSeconds);
        timerRunnable.run();
    }

    public void stopCountdown () {
        timerHandler.removeCallbacks(timerRunnable);

        if (!TextUtils.isEmpty(initialText))
            setText(initialText);
    }

    private class TimerRunnable
            implements Runnable {

        private int remainingSeconds;
        private boolean isShownRemaningSeconds = true;

        @Override
        public void run () {
            setRemainingSeconds(remainingSeconds - 1);

            if (remainingSeconds > 0) {

                if (isShownRemaningSeconds)
                    setText(initialText + " (" + remainingSeconds + ")");

                timerHandler.postDelayed(this, ONE_SEC);
            } else {
                setText(initialText);

                if (listener != null)
                    listener.onCountdownFinished();
            }
        }

        protected void setRemainingSeconds (final int remaningSeconds) {
            this.remainingSeconds = remaningSeconds;
        }

        protected void setIsShownRemainingSeconds (final boolean isShownRemaningSeconds) {
            this.isShownRemaningSeconds = isShownRemaningSeconds;
        }

    }

    public interface CountdownButtonListener {

        void onCountdownFinished ();
    }
}
