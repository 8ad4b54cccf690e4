/*
 * Reacts to one kind of background error; DEFAULT is the fallback for codes without a dedicated
 * handler.
 */
package org.dorvorix.core.background;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.views.popup.PopupManager;

public interface IBackgroundErrorHandler {

    /**
     * Resolves the message against the current activity and shows it as a notification popup, with
     * nothing else done.
     */
    IBackgroundErrorHandler DEFAULT = (exception) -> {
        final String errorMessage = exception.getErrorMessage(ApplicationWrapper.getApp().getCurrentActivity());
        PopupManager.showNotificationPopup(errorMessage);
    };

    void handle(DorvoRixBackgroundException exception);
}
