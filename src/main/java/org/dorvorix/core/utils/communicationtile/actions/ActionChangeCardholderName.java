/*
 * Shows a popup with the tile message and, from the popup's callback, opens
 * EditCardholderNameActivity. postAction is never invoked, and only BaseAction state travels
 * through parcels.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.profile.edit.EditCardholderNameActivity;
import org.dorvorix.core.views.popup.PopupManager;

public class ActionChangeCardholderName extends BaseAction {

	public static final Parcelable.Creator<ActionChangeCardholderName> CREATOR = new Parcelable.Creator<ActionChangeCardholderName>() {
		@Override
		public ActionChangeCardholderName createFromParcel(Parcel source) {
			return new ActionChangeCardholderName(source);
		}

		@Override
		public ActionChangeCardholderName[] newArray(int size) {
			return new ActionChangeCardholderName[size];
		}
	};

	public ActionChangeCardholderName(Parcel parcel) {
		super(parcel);
	}

	public ActionChangeCardholderName() {

	}

	@Override
	public void run() {
		PopupManager.showChangeCardholderNamePopup(message, () -> {
			// The current activity is looked up when the callback fires, not when run starts, so
			// whatever screen is current at that moment launches the editor.
			Intent intent = new Intent(ApplicationWrapper.getApp().getCurrentActivity(), EditCardholderNameActivity.class);
			ApplicationWrapper.getApp().getCurrentActivity().startActivity(intent);
		});
	}
}
