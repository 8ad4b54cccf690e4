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

	public static final Parcelable.Creator<ActionUpdateSelfieAndDocs> CREATOR = new Parcelable.Creator<ActionUpdateSelfieAndDocs>() {
		@Override
		public ActionUpdateSelfieAndDocs createFromParcel(Parcel source) {
			return new ActionUpdateSelfieAndDocs(source);
		}

		@Override
		public ActionUpdateSelfieAndDocs[] newArray(int size) {
			return new ActionUpdateSelfieAndDocs[size];
		}
	};

	public ActionUpdateSelfieAndDocs() {

	}

	public ActionUpdateSelfieAndDocs(Parcel parcel) {
		super(parcel);
	}

	@Override
	public void run() {
		Intent intent = new Intent(ApplicationWrapper.getApp().getCurrentActivity(), CompleteRegistrationSelfieActivity.class);
		ApplicationWrapper.getApp().getCurrentActivity().startActivity(intent);
	}
}
