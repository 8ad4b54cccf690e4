/*
 * Shows a terms-and-conditions popup with the tile message and two empty callbacks, so no choice
 * the user makes changes what happens next.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.views.popup.PopupManager;

public class ActionShowTermsAndConditionsPopup extends BaseAction {

    public static final Parcelable.Creator<ActionShowTermsAndConditionsPopup> CREATOR = new Parcelable.Creator<ActionShowTermsAndConditionsPopup>() {
        @Override
        public ActionShowTermsAndConditionsPopup createFromParcel(Parcel source) {
            return new ActionShowTermsAndConditionsPopup(source);
        }

        @Override
        public ActionShowTermsAndConditionsPopup[] newArray(int size) {
            return new ActionShowTermsAndConditionsPopup[size];
        }
    };

    public ActionShowTermsAndConditionsPopup() {

    }

    public ActionShowTermsAndConditionsPopup(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void run() {
        PopupManager.showTermsAndConditionsPopup(getMessage(), ()->{}, ()->{});
        // postAction runs immediately after the popup is shown, not after the user responds to it.
        postAction.invoke();
    }
}
