package org.dorvorix.core.utils.communicationtile.actions;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.profile.UpdateSelfieActivity;

/**
 * Opens the selfie update screen. No extras are passed and postAction is never invoked.
 */
public class ActionUpdateSelfie extends BaseAction {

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

	public ActionUpdateSelfie() {

	}

	public ActionUpdateSelfie(Parcel parcel) {
		super(parcel);
	}

	@Override
	public void run() {
		Intent intent = new Intent(ApplicationWrapper.getApp().getCurrentActivity(), UpdateSelfieActivity.class);
		ApplicationWrapper.getApp().getCurrentActivity().startActivity(intent);
	}
}
