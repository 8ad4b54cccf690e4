/*
 * Shows the tile message in a notification popup marked non-modal and hands postAction to the
 * popup as its callback. postAction therefore runs when the popup fires that callback, not when
 * run returns.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.views.popup.PopupManager;

public class ActionShowInfoPopup extends BaseAction {

    public static final Parcelable.Creator<ActionShowInfoPopup> CREATOR = new Parcelable.Creator<ActionShowInfoPopup>() {
        @Override
        public ActionShowInfoPopup createFromParcel(Parcel source) {
            return new ActionShowInfoPopup(source);
        }

        @Override
        public ActionShowInfoPopup[] newArray(int size) {
            return new ActionShowInfoPopup[size];
        }
    };

    public ActionShowInfoPopup() {

    }

    public ActionShowInfoPopup(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void run() {
        // setModal(false) is applied to the popup that showNotificationPopup returns, after the
        // show call.
        PopupManager.showNotificationPopup(message, () -> postAction.invoke()).setModal(false);
    }
}
