/*
 * Wraps another action so that it runs only after a secret-answer check started from run succeeds.
 * The manager is built from the profile's secret question and this action's message, and its
 * success callback runs the wrapped action. Parceling writes the base fields first and the wrapped
 * action after them, and the parcel constructor reads them back in that same order.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.managers.SecretAnswerVerificationManager;

public class ActionVerifySecretAnswerOrDecline extends BaseAction {

    public static final Creator<ActionVerifySecretAnswerOrDecline> CREATOR =
            new Creator<ActionVerifySecretAnswerOrDecline>() {
                @Override
                public ActionVerifySecretAnswerOrDecline createFromParcel(Parcel source) {
                    return new ActionVerifySecretAnswerOrDecline(source);
                }

                @Override
                public ActionVerifySecretAnswerOrDecline[] newArray(int size) {
                    return new ActionVerifySecretAnswerOrDecline[size];
                }
            };

    private BaseAction actionOnSuccess;

    public ActionVerifySecretAnswerOrDecline(Parcel parcel) {
        super(parcel);
        // Must follow super(parcel), since the base fields come before the wrapped action in the
        // parcel; the base class loader is passed so the concrete subclass written there can be
        // resolved.
        actionOnSuccess = parcel.readParcelable(BaseAction.class.getClassLoader());
    }

    public ActionVerifySecretAnswerOrDecline(BaseAction actionOnSuccess) {
        this.actionOnSuccess = actionOnSuccess;
    }

    @Override
    public void setLinkId(Long linkId) {
        super.setLinkId(linkId);
        // Keeps the wrapped action on the same link; this is skipped when it was built or
        // unparceled as null.
        if (this.actionOnSuccess != null) {
            this.actionOnSuccess.setLinkId(linkId);
        }
    }

    @Override
    public void run() {
        SecretAnswerVerificationManager secretAnswerVerificationManager =
                new SecretAnswerVerificationManager(
                        ApplicationWrapper.getApp().getProfileInfoModel().getSecretQuestion(), message);
        secretAnswerVerificationManager.startSecretAnswerVerification(
                status -> {
                    if (actionOnSuccess != null) {
                        actionOnSuccess.run();
                    }
                },
                true,
                R.string.hide_button,
                () -> {});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(actionOnSuccess, flags);
    }
}
