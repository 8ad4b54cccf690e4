/*
 * Wraps another action behind a secret-question check. run starts SecretAnswerVerificationManager
 * with the user's secret question and the tile message, and the wrapped action runs once
 * verification succeeds. The wrapped action is parceled inside this one and shares its linkId
 * through setLinkId.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.managers.SecretAnswerVerificationManager;

public class ActionVerifySecretAnswer extends BaseAction {

	public static final Parcelable.Creator<ActionVerifySecretAnswer> CREATOR = new Parcelable.Creator<ActionVerifySecretAnswer>() {
		@Override
		public ActionVerifySecretAnswer createFromParcel(Parcel source) {
			return new ActionVerifySecretAnswer(source);
		}

		@Override
		public ActionVerifySecretAnswer[] newArray(int size) {
			return new ActionVerifySecretAnswer[size];
		}
	};

	private BaseAction actionOnSuccess;
	/**
	 * Passed through to startSecretAnswerVerification; it defaults to true when only the wrapped
	 * action is given.
	 */
	private boolean force;

	public ActionVerifySecretAnswer(Parcel parcel) {
		super(parcel);
		// Read order must match writeToParcel: BaseAction fields, then the nested action, then the
		// force byte.
		actionOnSuccess = parcel.readParcelable(BaseAction.class.getClassLoader());
		force = parcel.readByte() != 0;
	}

	public ActionVerifySecretAnswer(BaseAction actionOnSuccess) {
		this(actionOnSuccess, true);
	}

	public ActionVerifySecretAnswer(BaseAction actionOnSuccess, boolean force) {
		this.actionOnSuccess = actionOnSuccess;
		this.force = force;
	}

	@Override
	public void setLinkId(Long linkId) {
		super.setLinkId(linkId);
		// Forwards the link id so the wrapped action works on the same link; actionOnSuccess must
		// be non-null at this point.
		actionOnSuccess.setLinkId(linkId);
	}

	@Override
	public void run() {
		new SecretAnswerVerificationManager(
				ApplicationWrapper.getApp().getProfileInfoModel().getSecretQuestion(), getMessage()).startSecretAnswerVerification(
				(answer) -> {
					// A null wrapped action means a successful verification does nothing further.
					if (actionOnSuccess != null) {
						actionOnSuccess.run();
					}
				}, force);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(actionOnSuccess, flags);
		dest.writeByte((byte) (force ? 1 : 0));
	}
}
