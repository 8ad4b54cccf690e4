/*
 * Maps failed HTTP responses and transport failures to the app's exception types and decides how
 * each one is surfaced. checkResponseCodeAndRethrow always throws for the response it is given.
 * processErrorResponse catches that exception and sorts it into a DorvoRixBackgroundResult as
 * either a background exception or an unexpected one. handleErrorResult then shows a popup or the
 * server-unavailable screen, or forwards the error to the caller's callback. A session expiry also
 * logs the user out and reports to analytics along the way.
 */
package org.dorvorix.core.api;

import android.util.Log;

import java.io.IOException;

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException;
import org.dorvorix.base.domain.exception.DorvoRixException;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.background.DorvoRixBackgroundResult;
import org.dorvorix.core.clean.base.domain.exception.AnalyticsBadRequestErrorTracker;
import org.dorvorix.core.clean.feature.sdk.analytics.AnalyticsFacade;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.exception.DorvoRixBasicAuthException;
import org.dorvorix.core.exception.DorvoRixServerBusinessLogicException;
import org.dorvorix.core.exception.DorvoRixServerMaintenanceException;
import org.dorvorix.core.exception.DorvoRixSessionExpiredException;
import org.dorvorix.core.views.popup.PopupManager;
import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

class HttpErrorResponseHandler {

    private static final String TAG = HttpErrorResponseHandler.class.getSimpleName();

    static void handleErrorResponse(Response<?> response, IErrorCallback errorCallback) {
        handleErrorResult(processErrorResponse(response), errorCallback);
    }

    private static DorvoRixBackgroundResult<?> processErrorResponse(Response<?> response) {
        DorvoRixBackgroundResult<?> errorResult = new DorvoRixBackgroundResult<>();
        try {
            // This call always throws, so exactly one of the catch branches below fills
            // errorResult.
            checkResponseCodeAndRethrow(response);
        } catch (DorvoRixSessionExpiredException sessionExpiredException) {
            // Session expiry logs the user out at once, before any callback sees the error.
            ApplicationWrapper.getApp().logOut();
            KoinJavaComponent.get(AnalyticsFacade.class).userGotUnauthorizedError();
            errorResult.setBackgroundException(sessionExpiredException);
        } catch (DorvoRixBackgroundException backgroundException) {
            // Only exceptions that carry an error code, such as the errCode parsed from a 400
            // body, are sent to analytics.
            if (backgroundException.getErrorCode() != null) {
                AnalyticsBadRequestErrorTracker.INSTANCE.track(backgroundException.getErrorCode());
            }
            errorResult.setBackgroundException(backgroundException);
        } catch (DorvoRixException e) {
            errorResult.setUnexpectedException(e);
        } catch (Throwable e) {
            // Anything else, for example a RuntimeException, is wrapped as the generic
            // unhandled-error exception.
            errorResult.setUnexpectedException(unexpectedException(e));
        }
        return errorResult;
    }

    private static void handleErrorResult(DorvoRixBackgroundResult<?> errorResult, IErrorCallback errorCallback) {
        DorvoRixException unexpectedException = errorResult.getUnexpectedException();
        // Unexpected exceptions never reach the caller's callback; they only produce a popup.
        if (unexpectedException != null) {
            Log.e(TAG, "Unexpected exception task", unexpectedException);
            showErrorPopup(unexpectedException);
        } else {
            DorvoRixBackgroundException backgroundException = errorResult.getBackgroundException();
            if (backgroundException != null) {
                // Server-unavailable takes priority, and the caller's error method is not invoked.
                if (backgroundException.isServerUnavailable()) {
                    ApplicationWrapper.getApp().showServerUnavailableScreen();
                    return;
                }
                // Without a callback, the error falls back to logging and a generic popup.
                if (errorCallback != null)
                    errorCallback.error(backgroundException);
                else {
                    Log.e(TAG, "Exception in getting response", backgroundException);
                    showErrorPopup(backgroundException);
                }
            }
        }
    }

    private static void showErrorPopup(DorvoRixException exception) {
        // The popup gets a logout action only when the exception requires a forced logout;
        // otherwise it gets null.
        PopupManager.showErrorMessagePopup(exception, exception.isForceLogOut() ? () -> ApplicationWrapper.getApp().logOut() : null);
    }

    private static void handleBadRequest(Response<?> response) {
        try {
            // Expects a body such as {"errCode":"X1","errDesc":"text"}; an unreadable body or a
            // missing key becomes the generic unhandled-error exception.
            JSONObject errorObject = new JSONObject(response.errorBody().string());
            String errorCode = errorObject.getString("errCode");
            String errorDesc = errorObject.getString("errDesc");
            // Thrown on purpose so that the caller's catch receives a business-logic exception
            // carrying errDesc and errCode.
            throw new DorvoRixServerBusinessLogicException(errorDesc, errorCode);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            throw unexpectedException(e);
        }
    }

    static void handleCommunicationFailure(Throwable t) {
        handleCommunicationFailure(t, () -> PopupManager.showNotificationPopup(R.string.connectivity_error_text));
    }

    /**
     * A failure caused by DorvoRixConnectivityException shows that exception's own message. Any
     * other failure runs the given fallback.
     */
    static void handleCommunicationFailure(Throwable t, Runnable connectivityErrorFunc) {
        if (t.getCause() != null && t.getCause() instanceof DorvoRixConnectivityException) {
            Log.e(TAG, "Unexpected exception task", t);
            showErrorPopup(((DorvoRixConnectivityException) t.getCause()));
        } else
            connectivityErrorFunc.run();
    }

    static void checkResponseCodeAndRethrow(Response<?> response) {
        // 404 and 500 to 503 mean maintenance, 400 parses a business error, and 401 separates
        // basic auth from session expiry. Any other code, including a 2xx, falls through to the
        // generic exception.
        switch (response.code()) {
            case 500:
            case 501:
            case 502:
            case 503:
            case 404:
                throw new DorvoRixServerMaintenanceException();
            case 400:
                handleBadRequest(response);
                break;
            case 401:
                // A 401 on a request that itself sent an Authorization header is treated as a
                // basic-auth failure rather than an expired session.
                if (response.raw().request().header("Authorization") != null)
                    throw new DorvoRixBasicAuthException();
                throw new DorvoRixSessionExpiredException(R.string.session_has_expired);
        }
        throw new DorvoRixException(R.string.unhandled_error_text, response.toString());
    }

    static DorvoRixException unexpectedException(Throwable e) {
        // Wraps any throwable with the generic unhandled-error message resource; both
        // processErrorResponse and execute use it.
        return new DorvoRixException(R.string.unhandled_error_text, e);
    }

}
