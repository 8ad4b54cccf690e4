/*
 * Shows the exception's error message in a popup. In the popup's callback, it either closes the
 * current screen or starts card activation again, depending on the step the current activity was
 * launched with.
 */
package org.dorvorix.core.background.impl;

import android.app.Activity;
import android.content.Intent;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.account.settings.ActivatePlasticCardActivity;
import org.dorvorix.core.background.IBackgroundErrorHandler;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.model.enums.ActivatePlasticCardStep;
import org.dorvorix.core.views.popup.PopupManager;

public class PlasticCardActivationHandler implements IBackgroundErrorHandler {

    @Override
    public void handle(DorvoRixBackgroundException exception) {
        final Activity currentActivity = ApplicationWrapper.getApp().getCurrentActivity();

        PopupManager.showErrorMessagePopup(exception.getErrorMessage(currentActivity), () -> {
            // The step comes from the captured activity's intent extra, keyed by the enum's simple
            // class name. A missing extra yields null, which is not PIN_ENTRY and so takes the
            // else branch.
            ActivatePlasticCardStep step = (ActivatePlasticCardStep)currentActivity.getIntent().getSerializableExtra(ActivatePlasticCardStep.class.getSimpleName());
            if (step == ActivatePlasticCardStep.PIN_ENTRY) {
                currentActivity.finish();
            } else {
                Intent intent = new Intent(currentActivity, ActivatePlasticCardActivity.class);
                // With CLEAR_TOP, an activation screen already in the task is reused and the
                // screens above it are dropped, rather than another one being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                currentActivity.startActivity(intent);
            }
        });
    }
}
