/*
 * Builds a CVV entry popup on the current activity: the first button only hides it, while the
 * second is registered as the form's submit button. Submitting passes the entered CVV to the
 * listener and then hides the popup.
 */
package org.dorvorix.core.managers;

import android.view.View;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.views.popup.CvvRequestPopup;
import org.dorvorix.core.views.popup.Popup;
import org.dorvorix.ui.listener.ClickListenerWrapper;

public class CvvRequestManager {

    public static void showCvvRequestNotificationPopup(int messageResource, CvvResponseListener listener) {
        createCvvRequestNotificationPopup(messageResource, listener).show();
    }

    /**
     * Returns the popup unshown so the caller can show it later; with a null listener, submitting
     * does nothing and the popup stays open.
     */
    public static Popup createCvvRequestNotificationPopup(int messageResource, CvvResponseListener listener) {
        CvvRequestPopup popup = new CvvRequestPopup(ApplicationWrapper.getApp().getCurrentActivity());
        popup.setMessageText(messageResource);
        popup.getButton1().setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                popup.hide();
            }
        });
        popup.getForm().addSubmitButton(popup.getButton2(), () -> {
            if (listener != null) {
                listener.receiveCvv(popup.getCvv());
                popup.hide();
            }
        });
        return popup;
    }

    public interface CvvResponseListener {
        void receiveCvv(String cvv);
    }
}
