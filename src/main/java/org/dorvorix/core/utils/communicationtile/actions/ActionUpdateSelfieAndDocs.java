package org.dorvorix.core.utils.communicationtile.actions;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.profile.CompleteRegistrationSelfieActivity;

/**
 * Opens the complete-registration selfie screen with no extras. postAction is never invoked.
 */
public class ActionUpdateSelfieAndDocs extends BaseAction {

	public static final Parcelable.Creator<ActionUpdateSelfie> CREATOR = new Parcelable.Creator<ActionUpdateSelfie>() {
		@Override
		public ActionUpdateSelfie createFromParcel(Parcel source) {
			return new ActionUpdateSelfie(source);
		}

		@Override
		public ActionUpdateSelfie[] newArray(int size) {
			return new ActionUpdateSelfie[size];
		}
	};

	@Override
	public void run() {
		Intent intent = new Intent(ApplicationWrapper.getApp().getCurrentActivity(), CompleteRegistrationSelfieActivity.class);
		ApplicationWrapper.getApp().getCurrentActivity().startActivity(intent);
	}
}
