/*
 * Shows a supervision request popup with the tile message and two callbacks. The first declines
 * the request for linkId through the API. The second asks the user's secret question and then
 * accepts. Acceptance goes through SupervisionManager unless
 * CommunicationTileActions.isHasFddRequestTile() is true, in which case it hands off to
 * ActionFullRegistration carrying linkId and a flag to accept after the scan. On both server
 * paths, postAction runs only from the success callback.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.entity.SupervisionAcceptRequestResponseEntity;
import org.dorvorix.core.managers.SecretAnswerVerificationManager;
import org.dorvorix.core.managers.SupervisionManager;
import org.dorvorix.core.utils.communicationtile.CommunicationTileActions;
import org.dorvorix.core.views.popup.PopupManager;

import retrofit2.Response;

public class ActionAcceptSupervisionRequest extends BaseAction {

    public static final Parcelable.Creator<ActionAcceptSupervisionRequest> CREATOR = new Parcelable.Creator<ActionAcceptSupervisionRequest>() {
        @Override
        public ActionAcceptSupervisionRequest createFromParcel(Parcel in) {
            return new ActionAcceptSupervisionRequest(in);
        }

        @Override
        public ActionAcceptSupervisionRequest[] newArray(int size) {
            return new ActionAcceptSupervisionRequest[size];
        }
    };

    public ActionAcceptSupervisionRequest() {
    }

    public ActionAcceptSupervisionRequest(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void run() {
		PopupManager.showSupervisionAcceptancePopup(getMessage(),
				() -> {
					Api.get().declineSupervisionRequest(linkId).enqueue(new DefaultCallback<Void>() {
						@Override
						public void success(Response<Void> response) {
							// Only the success callback invokes postAction, so the tile's
							// follow-up waits for the decline to be confirmed.
							postAction.invoke();
						}
					});
				},
				() -> {
                    SecretAnswerVerificationManager secretAnswerVerificationManager = new SecretAnswerVerificationManager(ApplicationWrapper.getApp().getProfileInfoModel().getSecretQuestion());
                    secretAnswerVerificationManager.startSecretAnswerVerification(
                        (answer) -> {

                            // The verified answer is not used here; passing verification is itself
                            // the trigger for accepting.
                            if(!CommunicationTileActions.isHasFddRequestTile()) {
                                SupervisionManager.getInstance().acceptInvitationRequest(linkId, new DefaultCallback<SupervisionAcceptRequestResponseEntity>() {
                                    @Override
                                    public void success(Response<SupervisionAcceptRequestResponseEntity> response) {
                                        postAction.invoke();

                                        // A null Boolean in the response body counts as false, so
                                        // null or false picks thank_you_supervisor and true picks
                                        // super_restore.
                                        boolean isRestore = response.body().getValue()!=null?response.body().getValue().booleanValue():false;
                                        int responseMessage = isRestore? R.string.super_restore:R.string.thank_you_supervisor;

                                        PopupManager.showNotificationPopup(responseMessage);
                                    }
                                });
                            }else{
                                // With both document arguments null, only linkId and the
                                // accept-after-scan flag reach the registration intent built by
                                // putExtras.
                                new ActionFullRegistration(null,null, linkId, true).run();
                            }
                        });
				});
    }
}
