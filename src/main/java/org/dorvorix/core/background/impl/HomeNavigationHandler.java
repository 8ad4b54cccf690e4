/*
 * Turns a background failure into an error popup whose text the exception resolves against the
 * current activity. Through the popup's callback, it then sends a logged-in user to the main
 * screen.
 */
package org.dorvorix.core.background.impl;

import android.app.Activity;
import android.content.Intent;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.background.IBackgroundErrorHandler;
import org.dorvorix.core.clean.feature.sdk.session.extension.ClientSessionKt;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.views.popup.PopupManager;

public class HomeNavigationHandler implements IBackgroundErrorHandler {

    @Override
    public void handle(DorvoRixBackgroundException exception) {
        PopupManager.showErrorMessagePopup(exception.getErrorMessage(ApplicationWrapper.getApp().getCurrentActivity()), () -> {
            // When no session is logged in, the callback returns and the user gets only the popup,
            // with no navigation.
            if (!ClientSessionKt.isLoggedIn()) return;

            // The activity is looked up again when the callback runs rather than reused from
            // handle, so the main screen starts from whichever activity is current at that moment.
            Activity currentActivity = ApplicationWrapper.getApp().getCurrentActivity();
            Intent intent = MainActivity.Companion.callingIntent(currentActivity);
            currentActivity.startActivity(intent);
        });
    }
}
