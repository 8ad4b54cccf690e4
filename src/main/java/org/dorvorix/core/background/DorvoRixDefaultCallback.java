/*
 * A callback base that leaves doOnSuccess to subclasses and handles errors by their server error
 * code. doOnError finds the handler for the code in the app's server error handler and lets it
 * react. The two-argument overload skips that lookup and shows the error text in a popup whose
 * click runs the given Callback.
 */
package org.dorvorix.core.background;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.utils.helper.Callback;
import org.dorvorix.core.views.popup.PopupManager;

public abstract class DorvoRixDefaultCallback<TaskResult> implements IBackgroundCallback<TaskResult> {

    @Override
    public void doOnError(DorvoRixBackgroundException exception) {
        IBackgroundErrorHandler handler = ApplicationWrapper.getApp().getServerErrorHandler()
                .getHandler(exception.getErrorCode());
        // A null handler means no reaction at all for that code.
        if (handler != null) {
            handler.handle(exception);
        }
    }

    public void doOnError(DorvoRixBackgroundException exception, Callback onClick) {
        PopupManager.showErrorMessagePopup(exception.getErrorMessage(ApplicationWrapper.getApp().getCurrentActivity()), onClick);
    }
}
