/*
 * Opens ActivatePlasticCardActivity from whichever activity is current, with no extras, and never
 * invokes postAction. Its parcel form holds only the BaseAction state handled by the superclass.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.activity.account.settings.ActivatePlasticCardActivity;

public class ActionActivatePlasticCard extends BaseAction {

	public static final Parcelable.Creator<ActionActivatePlasticCard> CREATOR = new Parcelable.Creator<ActionActivatePlasticCard>() {
		@Override
		public ActionActivatePlasticCard createFromParcel(Parcel source) {
			return new ActionActivatePlasticCard(source);
		}

		@Override
		public ActionActivatePlasticCard[] newArray(int size) {
			return new ActionActivatePlasticCard[size];
		}
	};

	public ActionActivatePlasticCard(Parcel parcel) {
		super(parcel);
	}

	public ActionActivatePlasticCard() {
	}

	@Override
	public void run() {
		// The current activity is both the intent's context and the caller of startActivity, so it
		// must be non-null when run is called.
		Intent intent = new Intent(ApplicationWrapper.getApp().getCurrentActivity(), ActivatePlasticCardActivity.class);
		ApplicationWrapper.getApp().getCurrentActivity().startActivity(intent);
	}

}
