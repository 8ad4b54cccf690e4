/*
 * Shows the exception's error message in a popup and, through the popup's callback, opens the
 * wallet container screen.
 */
package org.dorvorix.core.background.impl;

import android.app.Activity;
import android.content.Intent;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.background.IBackgroundErrorHandler;
import org.dorvorix.core.clean.feature.ui.wallet.WalletContainerActivity;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.views.popup.PopupManager;

public class MyWalletNavigationHandler implements IBackgroundErrorHandler {

    @Override
    public void handle(DorvoRixBackgroundException exception) {
        // Captured once here and reused inside the callback, so the message and the navigation
        // both use the activity that was current when handle ran.
        final Activity currentActivity = ApplicationWrapper.getApp().getCurrentActivity();
        PopupManager.showErrorMessagePopup(exception.getErrorMessage(currentActivity), () -> {
            final Intent intent = WalletContainerActivity.Companion.callingIntent(currentActivity);
            // With CLEAR_TOP, an existing wallet screen in the task is reused and the activities
            // above it are removed, instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            currentActivity.startActivity(intent);
        });
    }
}
