/*
 * Lets the user type a new email into a ChangeEmailPopup and sends it to the server through
 * ProfileInfoManager. The local profile model is updated, and postAction invoked, only after a
 * successful reply. A failed request leaves the stored email unchanged.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.managers.ProfileInfoManager;
import org.dorvorix.core.views.popup.ChangeEmailPopup;
import org.dorvorix.core.views.popup.PopupManager;

import retrofit2.Response;

public class ActionChangeEmail extends BaseAction {

	public static final Parcelable.Creator<ActionChangeEmail> CREATOR = new Parcelable.Creator<ActionChangeEmail>() {
		@Override
		public ActionChangeEmail createFromParcel(Parcel source) {
			return new ActionChangeEmail(source);
		}

		@Override
		public ActionChangeEmail[] newArray(int size) {
			return new ActionChangeEmail[size];
		}
	};

	public ActionChangeEmail() {

	}

	public ActionChangeEmail(Parcel parcel) {
		super(parcel);
	}

	@Override
	public void run() {
		ChangeEmailPopup popup = new ChangeEmailPopup(ApplicationWrapper.getApp().getCurrentActivity());

		// With a null message, the popup keeps whatever text it shows by default.
		if (message != null) {
			popup.setMessageText(message);
		}
		popup.setConfirmButtonListener((v) -> {
			String email = popup.getAnswerText();

			ProfileInfoManager.sendUpdateEmailRequest(email, new DefaultCallback<Void>() {
				@Override
				public void success(Response<Void> response) {
					// The email captured when confirm was pressed is stored, not a re-read of the
					// popup text.
					ApplicationWrapper.getApp().getProfileInfoModel().setEmail(email);
					postAction.invoke();
				}
			});

			// The popup hides as soon as the request is queued, without waiting for the server's
			// reply.
			popup.hide();
		});
		PopupManager.show(popup);
	}

}
