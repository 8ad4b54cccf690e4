package org.dorvorix.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.dorvorix.core.R;

/**
 * Widget that shows various animated fingerprint vectors for different states.
 */
public final class SwirlView extends ImageView {
    private State state = State.OFF;

    public SwirlView(Context context) {
        this(context, null);
    }

    public SwirlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Construction fails below API 23, so any layout that contains this view can only be
        // inflated on API 23 or later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            throw new AssertionError("API 23 required.");
        }

        // get the initial state from attributes and set it
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.swirl_Swirl);
        // -1 means the attribute is absent. Otherwise the value is used as an index into
        // State.values(), so the attribute values must follow the enum order. The initial state is
        // applied without animation.
        int stateIndex = array.getInteger(R.styleable.swirl_Swirl_swirl_state, -1);
        if (stateIndex != -1) {
            setState(State.values()[stateIndex], false);
        }
        array.recycle();
    }

    /**
     * Sets the internal state to be displayed, with animation.
     * @param state
     *      To display one of the possible states.
     */
    public void setState(State state) {
        setState(state, true);

        // new Handler() binds to the calling thread's Looper, so this overload must be called on a
        // thread that has one, normally the UI thread. About 1000 ms later the view animates to
        // ON.
        if (state == State.ERROR) {
            // after an error, return to the "ON" state after a delay
            new Handler()
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    setState(State.ON, true);
                                }
                            },
                            1000);
        }
    }

    /**
     * Sets the internal state to be displayed.
     * @param state
     *      To display one of the possible states.
     * @param animate
     *      Whether or not animate between current and new state.
     */
    public void setState(State state, boolean animate) {
        // Setting the current state again does nothing, so repeated calls do not restart a running
        // animation.
        if (state == this.state) {
            return;
        }

        // get a drawable from the transition
        int drawableResId = getDrawable(this.state, state, animate);
        // 0 is returned only for OFF without an animated transition; setImageResource(0) leaves
        // the view with no image.
        if (drawableResId == 0) {
            setImageResource(drawableResId);
        } else {
            Drawable drawable = getContext().getDrawable(drawableResId);
            setImageDrawable(drawable);
            // Only animated vectors need start(); static images such as swirl_fingerprint are
            // shown as they are.
            if (drawable instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable)drawable).start();
            }
        }

        // update the internal state
        this.state = state;
    }

    /**
     * Only the listed state pairs animate. Every other case falls back to the static image of the
     * new state, or to 0 (no image) for OFF.
     */
    private static int getDrawable(State currentState, State newState, boolean animate) {

        switch (newState) {
            case OFF: {
                if (animate) {
                    if (currentState == State.ON) {
                        return R.drawable.swirl_draw_off_animation;
                    } else if (currentState == State.ERROR) {
                        return R.drawable.swirl_error_off_animation;
                    }
                }
                return 0;
            }

            case ON: {
                if (animate) {
                    if (currentState == State.OFF) {
                        return R.drawable.swirl_draw_on_animation;
                    } else if (currentState == State.ERROR) {
                        return R.drawable.swirl_error_state_to_fp_animation;
                    }
                }
                return R.drawable.swirl_fingerprint;
            }

            case ERROR: {
                if (animate) {
                    if (currentState == State.ON) {
                        return R.drawable.swirl_fp_to_error_state_animation;
                    } else if (currentState == State.OFF) {
                        return R.drawable.swirl_error_on_animation;
                    }
                }
                return R.drawable.swirl_error;
            }
        }

        // Reached only if a State constant is added without a case above.
        throw new IllegalArgumentException("Unknown state: " + newState);
    }

    /**
     * Various visual states for which to display the fingerprint animated vector
     */
    public enum State {
        /**
         * The order of these constants is what the swirl_state attribute indexes into.
         */
        OFF,
        ON,
        /**
         * Error state.
         */
        ERROR
    }
}
