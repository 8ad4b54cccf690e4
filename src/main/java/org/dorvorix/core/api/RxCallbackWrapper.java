/*
 * Base RxJava SingleObserver for API calls. It records the current activity when subscribed and
 * silently drops success and error results if the current activity has since changed. HTTP errors
 * go through HttpErrorResponseHandler with this object as the error callback. Other errors are
 * sent to the crash reporter and are shown as a popup only on the main thread.
 */
package org.dorvorix.core.api;

import android.app.Activity;
import android.os.Looper;

import io.reactivex.observers.DisposableSingleObserver;

import org.dorvorix.base.domain.report.CrashReporter;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.background.IBackgroundErrorHandler;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.views.popup.PopupManager;
import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

public abstract class RxCallbackWrapper<T> extends DisposableSingleObserver<T> implements IErrorCallback {
    private Activity currentActivity;

    public abstract void success(T t);

    @Override
    public void onSuccess(T t) {
        if (ApplicationWrapper.getApp().getCurrentActivity() != currentActivity)
            return;
        success(t);
    }

    @Override
    protected void onStart() {
        // onStart runs on subscribe, so the activity compared later is the one that was current at
        // subscription.
        currentActivity = ApplicationWrapper.getApp().getCurrentActivity();
    }

    @Override
    public void onError(Throwable t) {
        if (ApplicationWrapper.getApp().getCurrentActivity() != currentActivity)
            return;
        if (t instanceof HttpException)
            HttpErrorResponseHandler.handleErrorResponse(((HttpException) t).response(), this);
        else {
            KoinJavaComponent.get(CrashReporter.class).reportException(t);
            // Off the main thread the error is only reported and no popup is shown.
            if (checkMainThread())
                HttpErrorResponseHandler.handleCommunicationFailure(t, () -> PopupManager.showErrorMessagePopup(t, null));
        }
    }

    @Override
    public void error(DorvoRixBackgroundException exception) {
        IBackgroundErrorHandler errorHandler = ApplicationWrapper.getApp().getServerErrorHandler().getHandler(exception.getErrorCode());
        if (errorHandler != null) {
            errorHandler.handle(exception);
        }
    }

    private boolean checkMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
