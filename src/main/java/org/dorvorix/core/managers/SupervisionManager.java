/*
 * A process-wide singleton that sends supervision requests through the Api: inviting a child by
 * mail or phone, accepting an invitation, and uploading the parent's full name as proof of
 * relationship. Each call attaches the secret answer from SecretAnswerVerificationManager in
 * Base64 and queues the request, so the callback runs asynchronously.
 */
package org.dorvorix.core.managers;

import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.entity.SaveProofOfRelationshipRequestEntity;
import org.dorvorix.core.api.entity.SupervisionAcceptRequestResponseEntity;
import org.dorvorix.core.api.entity.SupervisionInviteRequestEntity;

public class SupervisionManager {

    private long childId;
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static SupervisionManager instance = new SupervisionManager();

    public static SupervisionManager getInstance(){
        return instance;
    }

    private SupervisionManager(){
    }

    public void setChildId(long childId){
        this.childId = childId;
    }

    public void sendInvitationRequest(final String childMailOrPhone, final DefaultCallback<Void> callback){
        SupervisionInviteRequestEntity request = new SupervisionInviteRequestEntity();

        // Mail and phone share this single value field; the string is sent as given.
        request.setValue(childMailOrPhone);
        Api.get().supervisionInvite(SecretAnswerVerificationManager.getSecretAnswerInBase64(), request).enqueue(callback);
    }

    public void acceptInvitationRequest(Long invitationId, final DefaultCallback<SupervisionAcceptRequestResponseEntity> callback){
        // String.valueOf on a null Long yields the text "null", which would then be sent as the
        // id.
        Api.get().acceptSupervisionRequest(SecretAnswerVerificationManager.getSecretAnswerInBase64(), String.valueOf(invitationId)).enqueue(callback);
    }

    public void saveProofOfRelationshipInBackground(Long linkId, final String fullNameOfParent, final DefaultCallback<Void> callback){
        SaveProofOfRelationshipRequestEntity requestEntity = new SaveProofOfRelationshipRequestEntity();
        requestEntity.setValue(fullNameOfParent);

        // The link id is turned into path text the same way as the invitation id, with the same
        // result for null.
        Api.get().uploadProofOfRelationship(SecretAnswerVerificationManager.getSecretAnswerInBase64(), String.valueOf(linkId), requestEntity)
                .enqueue(callback);
    }
}
