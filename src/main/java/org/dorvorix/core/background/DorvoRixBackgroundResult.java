/*
 * A plain holder passed from the worker thread to onPostExecute. doInBackground calls exactly one
 * of its three setters, and onPostExecute reads the unexpected error first, then the background
 * error, then the result. So a null result with no errors still counts as success.
 */
package org.dorvorix.core.background;

import org.dorvorix.base.domain.exception.DorvoRixException;
import org.dorvorix.core.exception.DorvoRixBackgroundException;

public class DorvoRixBackgroundResult<BackgroundResult> {

    private DorvoRixException unexpectedException;
    private DorvoRixBackgroundException backgroundException;
    private BackgroundResult result;

    public DorvoRixException getUnexpectedException() {
        return unexpectedException;
    }

    public void setUnexpectedException(DorvoRixException unexpectedException) {
        this.unexpectedException = unexpectedException;
    }

    public DorvoRixBackgroundException getBackgroundException() {
        return backgroundException;
    }

    public void setBackgroundException(DorvoRixBackgroundException backgroundException) {
        this.backgroundException = backgroundException;
    }

    public BackgroundResult getResult() {
        return result;
    }

    public void setResult(BackgroundResult result) {
        this.result = result;
    }
}
