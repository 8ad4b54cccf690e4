/*
 * Reports a background failure by showing a notification popup built from the resource id given at
 * construction. The exception passed to handle is not read, so every failure routed here shows the
 * same text.
 */
package org.dorvorix.core.background.impl;

import org.dorvorix.core.background.IBackgroundErrorHandler;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.views.popup.PopupManager;

public class ErrorWithMessageHandler implements IBackgroundErrorHandler {

    private int messageResId;

    public ErrorWithMessageHandler(int messageResId) {
        this.messageResId = messageResId;
    }

    @Override
    public void handle(DorvoRixBackgroundException exception) {
        PopupManager.showNotificationPopup(messageResId);
    }
}
