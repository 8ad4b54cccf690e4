package org.dorvorix.core.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Small helpers for showing and hiding views.
 */
public final class ViewUtils {

    /**
     * Colour of the dimmed overlay behind a popup.
     */
    private static final int OVERLAY_COLOR = 0x99000000;

    private ViewUtils() {
    }

    /**
     * Shows the view, or removes it from the layout (GONE). A null view is ignored.
     */
    public static void setViewVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setViewVisibility(boolean visible, View... views) {
        for (View view : views) {
            setViewVisibility(view, visible);
        }
    }

    /**
     * Shows the view, or hides it while it keeps its place in the layout (INVISIBLE).
     */
    public static void setViewVisibilityWithoutGone(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Animates a colour between transparent and the overlay colour: towards the overlay when
     * isShow, back to transparent otherwise. Each animated value is an Integer colour.
     */
    public static ValueAnimator overlayAnimator(Context context, boolean isShow) {
        int from = isShow ? Color.TRANSPARENT : OVERLAY_COLOR;
        int to = isShow ? OVERLAY_COLOR : Color.TRANSPARENT;
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        animator.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        return animator;
    }
}
