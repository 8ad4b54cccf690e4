/*
 * Sends a base64 document image to the upload endpoint chosen by its DocumentType. Once the server
 * answers successfully, it stores the same image as a NEW ImageModel in the application's profile
 * model and then notifies the caller. Two entry points share this flow, one for the first
 * submission and one for a rescan. They pick the same endpoint for every type except
 * RESIDENCE_VISA_TYPE_D, which has its own rescan endpoint. Only the initial path passes errors on
 * to the caller's callback. Uploads are enqueued, so both methods return before the request
 * finishes.
 */
package org.dorvorix.core.managers;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.entity.SaveProofOfRelationshipRequestEntity;
import org.dorvorix.core.api.entity.SaveResidencePermitVisaTypeDRequestEntity;
import org.dorvorix.core.api.entity.UploadIDImageRequestEntity;
import org.dorvorix.core.api.entity.UploadPhotoIdBackImageRequestEntity;
import org.dorvorix.core.api.entity.UploadProofOfAddressImageRequestEntity;
import org.dorvorix.core.api.entity.UploadSecondIDImageRequestEntity;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.model.converters.ImageModel;
import org.dorvorix.core.model.mydocuments.DocumentType;

import retrofit2.Response;

/**
 * Stateless: both methods are static and keep nothing between calls apart from what they write
 * into the profile model.
 */
public class DocumentsManager {

    /**
     * relationId is read only for PROOF_OF_RELATIONSHIP, so other types may pass null. A
     * DocumentType with no case in the switch below sends nothing and never calls back.
     */
    public static void saveImageInitialDocument(DocumentType documentType, String base64Image, DefaultCallback<Void> callback, Long relationId) {
        DefaultCallback<Void> uploadCallback = new DefaultCallback<Void>() {
            // Failures are passed on to the caller's callback. The profile model is updated before the caller's
            // callback runs, so the caller already sees the new image.
            @Override
            public void success(Response<Void> response) {
                // The stored model holds the base64 string that was uploaded, not data from the
                // server, since the response body is Void.
                ApplicationWrapper.getApp().getProfileInfoModel().setDocument(documentType , new ImageModel(ImageModel.ImageModelState.NEW, base64Image));
                callback.success(response);
            }

            @Override
            public void error(DorvoRixBackgroundException exception) {
                callback.error(exception);
            }
        };
        // Each case builds its own request entity type, and every one of them carries the image
        // only through setValue.
        switch (documentType) {
            // PESEL images go to the photo-ID-back endpoint.
            case PESEL: {
                UploadPhotoIdBackImageRequestEntity entity = new UploadPhotoIdBackImageRequestEntity();
                entity.setValue(base64Image);
                Api.get().uploadPhotoIDBack(entity).enqueue(uploadCallback);
                break;
            }
            case ID: {
                UploadIDImageRequestEntity entity = new UploadIDImageRequestEntity();
                entity.setValue(base64Image);
                Api.get().uploadPhotoID(entity).enqueue(uploadCallback);
                break;
            }
            case SECOND_ID: {
                UploadSecondIDImageRequestEntity entity = new UploadSecondIDImageRequestEntity();
                entity.setValue(base64Image);
                Api.get().uploadSecondID(entity).enqueue(uploadCallback);
                break;
            }
            case PROOF_OF_ADDRESS: {
                UploadProofOfAddressImageRequestEntity entity = new UploadProofOfAddressImageRequestEntity();
                entity.setValue(base64Image);
                Api.get().uploadProofOfAddress(entity).enqueue(uploadCallback);
                break;
            }
            case RESIDENCE_VISA_TYPE_D: {
                SaveResidencePermitVisaTypeDRequestEntity entity = new SaveResidencePermitVisaTypeDRequestEntity();
                entity.setValue(base64Image);
                Api.get().uploadResidencePermitVisa(entity).enqueue(uploadCallback);
                break;
            }
            case PROOF_OF_RELATIONSHIP: {
                SaveProofOfRelationshipRequestEntity entity = new SaveProofOfRelationshipRequestEntity();
                entity.setValue(base64Image);
                // The relation id is sent as text, and String.valueOf on a null Long gives the
                // string "null" rather than throwing. The secret answer is read at the moment of
                // the call.
                Api.get().uploadProofOfRelationship(SecretAnswerVerificationManager.getSecretAnswerInBase64(), String.valueOf(relationId), entity).enqueue(uploadCallback);
                break;
            }
        }
    }

    /**
     * Same type-to-endpoint mapping and success handling as saveImageInitialDocument, except that
     * RESIDENCE_VISA_TYPE_D goes to the rescan visa endpoint.
     */
    public static void saveImageRescanDocument(DocumentType documentType, String base64Image, DefaultCallback<Void> callback, Long relationId) {
        // Only success is overridden, so this code never passes errors to the caller's callback;
        // failures go to DefaultCallback's own error handling.
        DefaultCallback<Void> uploadCallback = new DefaultCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                ApplicationWrapper.getApp().getProfileInfoModel().setDocument(documentType , new ImageModel(ImageModel.ImageModelState.NEW, base64Image));
                callback.success(response);
            }
        };
        switch (documentType) {
            case PESEL: {
                UploadPhotoIdBackImageRequestEntity entity = new UploadPhotoIdBackImageRequestEntity();
                entity.setValue(base64Image);
                Api.get().uploadPhotoIDBack(entity).enqueue(uploadCallback);
                break;
            }
            case ID: {
                UploadIDImageRequestEntity entity = new UploadIDImageRequestEntity();
                entity.setValue(base64Image);
                Api.get().uploadPhotoID(entity).enqueue(uploadCallback);
                break;
            }
            case SECOND_ID: {
                UploadSecondIDImageRequestEntity entity = new UploadSecondIDImageRequestEntity();
                entity.setValue(base64Image);
                Api.get().uploadSecondID(entity).enqueue(uploadCallback);
                break;
            }
            case PROOF_OF_ADDRESS: {
                UploadProofOfAddressImageRequestEntity entity = new UploadProofOfAddressImageRequestEntity();
                entity.setValue(base64Image);
                Api.get().uploadProofOfAddress(entity).enqueue(uploadCallback);
                break;
            }
            case RESIDENCE_VISA_TYPE_D: {
                SaveResidencePermitVisaTypeDRequestEntity entity = new SaveResidencePermitVisaTypeDRequestEntity();
                entity.setValue(base64Image);
                // The one case where a rescan differs from the initial upload.
                Api.get().uploadRescanResidencePermitVisa(entity).enqueue(uploadCallback);
                break;
            }
            case PROOF_OF_RELATIONSHIP: {
                SaveProofOfRelationshipRequestEntity entity = new SaveProofOfRelationshipRequestEntity();
                entity.setValue(base64Image);
                // Uses the same endpoint as the initial upload, with the relation id sent as text.
                Api.get().uploadProofOfRelationship(SecretAnswerVerificationManager.getSecretAnswerInBase64(), String.valueOf(relationId), entity).enqueue(uploadCallback);
                break;
            }
        }
    }
}
