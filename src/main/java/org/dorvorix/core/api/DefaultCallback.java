package org.dorvorix.core.api;

import androidx.core.util.Consumer;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.background.IBackgroundErrorHandler;
import org.dorvorix.core.exception.DorvoRixBackgroundException;

/**
 * Class to auto implement error callback of RetrofitCallback interface can be used when there is no need to implement error callback by our self
 *
 */
public class DefaultCallback<Response> implements RetrofitCallback<Response> {

    @Override
    public void success(retrofit2.Response<Response> response) {
    }

    /**
     * Passes the error to whatever handler the app registers for its error code. When no handler
     * is registered for that code, nothing happens.
     */
    @Override
    public void error(DorvoRixBackgroundException exception) {
        IBackgroundErrorHandler errorHandler = ApplicationWrapper.getApp().getServerErrorHandler().getHandler(exception.getErrorCode());
        if (errorHandler != null) {
            errorHandler.handle(exception);
        }
    }

    /**
     * Wraps a lambda as the success callback and keeps the default error routing above.
     */
    public static <T> DefaultCallback<T> create(Consumer<retrofit2.Response<T>> onSuccess) {
        return new DefaultCallback<T>() {
            @Override
            public void success(retrofit2.Response<T> response) {
                onSuccess.accept(response);
            }
        };
    }

}
