/*
 * Receives a task's outcome on the main thread: its result, or a handled background failure.
 */
package org.dorvorix.core.background;

import org.dorvorix.core.exception.DorvoRixBackgroundException;

public interface IBackgroundCallback<Result> {

    void doOnSuccess(Result result);

    void doOnError(DorvoRixBackgroundException exception);
}
