/*
 * Asks the user to update the app through a modal two-button popup showing the tile message. Of
 * the two callback slots, only the last is filled, and it opens the app's store page. postAction
 * is never invoked. The store page is chosen by the package name of the current activity.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.ICoreApplication;
import org.dorvorix.core.R;
import org.dorvorix.core.views.popup.ConfirmationPopup;
import org.dorvorix.core.views.popup.PopupManager;

public class ActionUpdateApp extends BaseAction {

    public static final Parcelable.Creator<ActionUpdateApp> CREATOR = new Parcelable.Creator<ActionUpdateApp>() {
        @Override
        public ActionUpdateApp createFromParcel(Parcel source) {
            return new ActionUpdateApp(source);
        }

        @Override
        public ActionUpdateApp[] newArray(int size) {
            return new ActionUpdateApp[size];
        }
    };

    public ActionUpdateApp(Parcel parcel) {
        super(parcel);
    }

    public ActionUpdateApp() {

    }

    @Override
    public void run() {
        ICoreApplication context = ApplicationWrapper.getApp();
        // Both button labels, cancel then update, are resolved from string resources through the
        // current activity.
        ConfirmationPopup popup =
                PopupManager.createDoubleButtonPopup(message, context.getCurrentActivity().getString(R.string.button_cancel),
                        context.getCurrentActivity().getString(R.string.button_update), null, () ->
                        {
                            moveToPlayMarket();
                        });

        popup.setModal(true);
        PopupManager.show(popup);
    }

    /**
     * Tries the market scheme first, which an installed store app handles. If no activity resolves
     * it, startActivity throws ActivityNotFoundException and the same details page opens on the
     * Play Store website instead. For package name p, both URIs end in details?id=p.
     */
    private void moveToPlayMarket(){
        String appPackageName = ApplicationWrapper.getApp().getCurrentActivity().getPackageName();
        try {
            ApplicationWrapper.getApp().getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            ApplicationWrapper.getApp().getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
