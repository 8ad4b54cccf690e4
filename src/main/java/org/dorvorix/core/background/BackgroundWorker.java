/*
 * Runs an IBackgroundTask on an AsyncTask and delivers its outcome on the main thread.
 * onPreExecute records the current activity weakly. doInBackground runs the task and sorts any
 * failure into a DorvoRixBackgroundResult. onPostExecute delivers only if that activity is still
 * current. It checks in order: an unexpected error shows an error popup, then a server-unavailable
 * error shows its screen, then another background error goes to the callback or a popup, else
 * success goes to the callback. Without a callback, a successful result is dropped.
 */
package org.dorvorix.core.background;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.dorvorix.base.domain.exception.DorvoRixException;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.exception.DorvoRixSessionExpiredException;
import org.dorvorix.core.views.popup.PopupManager;

public class BackgroundWorker<TaskResult> extends AsyncTask<Object, Object, DorvoRixBackgroundResult<TaskResult>> {

    /**
     * Held weakly so the activity can still be collected while the task runs; if it is gone and no
     * activity is current, null equals null and delivery proceeds.
     */
    private WeakReference<Activity> currentActivity;
    private IBackgroundTask<TaskResult> task;
    private IBackgroundCallback<TaskResult> callback;

    public BackgroundWorker(IBackgroundTask<TaskResult> backgroundTask) {
        this.task = backgroundTask;
    }

    public BackgroundWorker(IBackgroundTask<TaskResult> backgroundTask, IBackgroundCallback<TaskResult> backgroundCallback) {
        this.task = backgroundTask;
        this.callback = backgroundCallback;
    }

    @Override
    protected DorvoRixBackgroundResult<TaskResult> doInBackground(Object[] objects) {
        DorvoRixBackgroundResult<TaskResult> backgroundResult = new DorvoRixBackgroundResult<>();

        // Catch order matters: session-expired is a DorvoRixBackgroundException, which is a
        // DorvoRixException, so the narrower types must come first.
        try {
            TaskResult result = task.execute();
            backgroundResult.setResult(result);
        } catch (DorvoRixSessionExpiredException e) {
            // logOut is called here on the worker thread, and the exception then still goes
            // through normal delivery.
            ApplicationWrapper.getApp().logOut();
            backgroundResult.setBackgroundException(e);
        } catch (DorvoRixBackgroundException e) {
            backgroundResult.setBackgroundException(e);
        } catch (DorvoRixException unexpectedException) {
            backgroundResult.setUnexpectedException(unexpectedException);
        } catch (Throwable throwable) {
            // Any other throwable, runtime errors included, is wrapped with the generic
            // unhandled-error text, so onPostExecute only ever sees DorvoRixException types.
            backgroundResult.setUnexpectedException(new DorvoRixException(R.string.unhandled_error_text, throwable));
        }
        return backgroundResult;
    }

    @Override
    protected void onPreExecute() {
        currentActivity = new WeakReference<>(ApplicationWrapper.getApp().getCurrentActivity());
    }

    @Override
    protected void onPostExecute(DorvoRixBackgroundResult<TaskResult> backgroundResult) {
        // deliver nothing if the current activity changed since the task was started
        if(ApplicationWrapper.getApp().getCurrentActivity() != currentActivity.get()) {
            return;
        }

        DorvoRixException unexpectedException = backgroundResult.getUnexpectedException();

        // Unexpected errors always end in a popup and never reach the callback.
        if (unexpectedException != null) {
            Log.e("Background Manager", "Unexpected exception task", unexpectedException);
            showErrorPopup(unexpectedException);
        } else {
            DorvoRixBackgroundException backgroundException = backgroundResult.getBackgroundException();

            if (backgroundException != null) {
                // A server-unavailable error shows its screen in place of calling the callback.
                if (backgroundException.isServerUnavailable()) {
                    ApplicationWrapper.getApp().showServerUnavailableScreen();
                } else {
                    if (callback != null) {
                        callback.doOnError(backgroundException);
                    } else {
                        Log.e("Background Manager", "Exception in background task", backgroundException);
                        showErrorPopup(backgroundException);
                    }
                }
            } else {
                if (callback != null) {
                    callback.doOnSuccess(backgroundResult.getResult());
                }
            }
        }
    }

    private void showErrorPopup(DorvoRixException dorvoRixException) {
        // The popup action logs out only when the exception asks for a forced logout; otherwise no
        // action is passed.
        PopupManager.showErrorMessagePopup(dorvoRixException, dorvoRixException.isForceLogOut() ? ApplicationWrapper.getApp()::logOut : null);
    }
}
