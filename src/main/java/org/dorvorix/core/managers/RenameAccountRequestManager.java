/*
 * Shows a popup on the current activity where the user can enter a new account name, and hands the
 * entered name to a listener.
 */
package org.dorvorix.core.managers;

import android.text.TextUtils;
import android.view.View;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.views.popup.RenameAccountRequestPopup;
import org.dorvorix.ui.listener.ClickListenerWrapper;

public class RenameAccountRequestManager {
    public interface OnNameChangedListener {
        void onNameChanged(String newName);
    }

    public static void showRenameAccountRequestNotificationPopup(String currentName, OnNameChangedListener onNameChangedListener) {
        RenameAccountRequestPopup popup = new RenameAccountRequestPopup(ApplicationWrapper.getApp().getCurrentActivity());
        // A null or empty current name leaves the popup's name field as it is.
        if (!TextUtils.isEmpty(currentName)) {
            popup.setAccountName(currentName);
        }
        popup.getButton1().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                popup.hide();
            }
        });
        // Registered through the popup's form, so the listener gets the name as it reads at submit
        // time, before the popup closes. The first button only closes the popup without notifying
        // anyone.
        popup.getForm().addSubmitButton(popup.getButton2(), () -> {
            onNameChangedListener.onNameChanged(popup.getAccountName());
            popup.hide();
        });
        popup.show();
    }
}
