package org.dorvorix.core.api;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.background.IBackgroundErrorHandler;
import org.dorvorix.core.exception.DorvoRixBackgroundException;

/**
 * Receives only server errors classified as background exceptions; unexpected errors are shown as
 * popups instead.
 */
public interface IErrorCallback {

    /**
     * Default implementation of error callback can be used when there is no need to implement error callback by our self.
     */
    IErrorCallback DEFAULT = exception -> {
        IBackgroundErrorHandler errorHandler = ApplicationWrapper.getApp().getServerErrorHandler().getHandler(exception.getErrorCode());
        if (errorHandler != null) {
            errorHandler.handle(exception);
        }
    };

    /**
     * Called when error occurred.
     *
     * @param exception The exception.
     */
    void error(final DorvoRixBackgroundException exception);
}
