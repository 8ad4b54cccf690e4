package org.dorvorix.core.views.popup.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import org.dorvorix.core.ApplicationWrapper;

/**
 * Shows one full-screen loading view over the content of an activity and hides it again. The view
 * swallows touches, so the screen under it cannot be used while it is shown. Calls may come from
 * any thread; the work runs on the main thread, in call order.
 */
public final class LoaderManager {

    /**
     * The loader on screen, or null when none is shown.
     */
    private static LoaderView loaderView;

    private LoaderManager() {
    }

    /**
     * Shows the loader over the activity currently on screen. Does nothing when there is none.
     */
    public static void show() {
        runOnUiThread(() -> showInternal(ApplicationWrapper.getApp().getCurrentActivity()));
    }

    public static void show(Activity activity) {
        runOnUiThread(() -> showInternal(activity));
    }

    /**
     * Removes the loader, wherever it was shown. Does nothing when none is shown.
     */
    public static void hide() {
        runOnUiThread(LoaderManager::hideInternal);
    }

    private static void showInternal(Activity activity) {
        // A loader left on an activity that has gone is dropped before a new show.
        if (loaderView != null && loaderView.getContext() instanceof Activity) {
            Activity oldActivity = (Activity) loaderView.getContext();
            if (oldActivity.isFinishing() || oldActivity.isDestroyed()) {
                hideInternal();
            }
        }
        // A second show while one loader is up keeps that one.
        if (loaderView != null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup contentRootView = activity.findViewById(android.R.id.content);
        if (contentRootView == null) {
            return;
        }
        LoaderView view = new LoaderView(activity);
        view.setClickable(true);
        view.setFocusable(true);
        contentRootView.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loaderView = view;
    }

    private static void hideInternal() {
        if (loaderView == null) {
            return;
        }
        if (loaderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) loaderView.getParent()).removeView(loaderView);
        }
        loaderView = null;
    }

    /**
     * Posts to the main thread, as PopupManager does, so that shows and hides keep their order and
     * never add or remove the view while the content is being laid out.
     */
    private static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
