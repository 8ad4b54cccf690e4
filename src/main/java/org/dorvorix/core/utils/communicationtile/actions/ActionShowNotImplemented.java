/*
 * Shows the fixed not_implemented_yet notification and then invokes postAction at once, without
 * waiting for the popup to close.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.R;
import org.dorvorix.core.views.popup.PopupManager;

public class ActionShowNotImplemented extends BaseAction{
    public static final Parcelable.Creator<ActionShowNotImplemented> CREATOR = new Parcelable.Creator<ActionShowNotImplemented>() {
        @Override
        public ActionShowNotImplemented createFromParcel(Parcel source) {
            return new ActionShowNotImplemented(source);
        }

        @Override
        public ActionShowNotImplemented[] newArray(int size) {
            return new ActionShowNotImplemented[size];
        }
    };

    public ActionShowNotImplemented() {

    }

    public ActionShowNotImplemented(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void run() {
        PopupManager.showNotificationPopup(R.string.not_implemented_yet);
        // A null postAction is skipped, so this action can run without one being set.
        if (postAction != null) {
            postAction.invoke();
        }
    }
}
