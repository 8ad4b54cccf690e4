/*
 * Shows one stored client image with Update and Done buttons. The image is a selfie when a
 * FaceMode extra is passed, otherwise a document of the passed DocumentType, and it is fetched by
 * type id through ProfileInfoManager. Every input comes from intent extras, which the private
 * getters re-read on each call, and a FaceMode extra wins over DocumentType for loading, for the
 * title and for the update path. Update first requests the selfie or document-scan permission
 * through a registered lifecycle observer. Once it is granted, the screen either opens
 * MyDocumentsActivity with the document extras forwarded, or checks the secret answer and replaces
 * itself with UpdateSelfieActivity.
 */
package org.dorvorix.core.activity.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import kotlin.Unit;

import org.dorvorix.advancedpermissions.AdvancedPermissionsHelper;
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler;
import org.dorvorix.advancedpermissions.PermissionRequestLifecycleObserver;
import org.dorvorix.advancedpermissions.lifecycle.AppPermissionRequestType;
import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.BaseToolbarActivity;
import org.dorvorix.core.activity.documents.MyDocumentsActivity;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.base.extension.SecretAnswerVerificationKt;
import org.dorvorix.core.managers.ProfileInfoManager;
import org.dorvorix.core.model.enums.DocumentScanType;
import org.dorvorix.core.model.enums.FaceMode;
import org.dorvorix.core.model.mydocuments.DocumentType;

public class MyDocumentsPreviewActivity extends BaseToolbarActivity {
    /**
     * Resolved from Koin when the activity is constructed; it handles permission-request failures
     * with a continuation that does nothing.
     */
    private final PermissionRequestFailureHandler failureHandler = KoinJavaUtilsKt.get(PermissionRequestFailureHandler.class);

    private ImageView imagePreview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_documents_preview);
        initWidgets();
    }

    @Override
    public int getActivityLabel() {
        return isSelfie()
                ? R.string.selfie_preview_title
                : R.string.my_documents_preview_title;
    }

    private void initWidgets() {
        imagePreview = findViewById(R.id.picture_image_preview);
        // Selfies are fetched with a null link id; only the document branch forwards one. If
        // neither extra is present, nothing is loaded and the preview stays empty.
        if (getPassedFaceMode() != null) {
            ProfileInfoManager.getClientImageByTypeId(getPassedFaceMode().getTypeId(), null, getPassedSecretAnswer(), new RxDefaultCallback<Bitmap>() {
                @Override
                public void success(Bitmap bitmap) {
                    // A null bitmap leaves the ImageView as it was, with no error shown.
                    if (bitmap != null) {
                        imagePreview.setImageBitmap(bitmap);
                    }
                }
            });
        } else if (getPassedDocumentType() != null) {

            ProfileInfoManager.getClientImageByTypeId(getPassedDocumentType().getTypeId(), getPassedLinkId(), getPassedSecretAnswer(), new RxDefaultCallback<Bitmap>() {
                @Override
                public void success(Bitmap bitmap) {
                    if (bitmap != null) {
                        imagePreview.setImageBitmap(bitmap);
                    }
                }
            });
        }

        final Button buttonUpdate = findViewById(R.id.button_update);
        final Button buttonDone = findViewById(R.id.button_done);

        // Updating is not offered for a proof of relationship
        if (getPassedDocumentType() == DocumentType.PROOF_OF_RELATIONSHIP) {
            // The click listener is still attached below, but a disabled Button delivers no
            // clicks, so update never starts for this type.
            buttonUpdate.setEnabled(false);
        }

        buttonUpdate.setOnClickListener(v -> updateAction());
        buttonDone.setOnClickListener(v -> finish());
    }

    private void updateAction() {
        PermissionRequestLifecycleObserver observer;
        if (isSelfie()) {
            observer = getPermissionLifecycleObservers().get(AppPermissionRequestType.SELFIE);
        } else {
            observer = getPermissionLifecycleObservers().get(AppPermissionRequestType.SCAN_DOCUMENTS);
        }
        // If no observer is registered for the chosen request type, pressing Update silently does
        // nothing.
        if (observer != null) {
            // On grant, control moves to moveToUpdateActivity; on failure, the exception goes to
            // failureHandler together with a no-op callback.
            AdvancedPermissionsHelper.launchPermissionRequest(this, observer.getLauncher(),
                    this::moveToUpdateActivity,
                    exception -> failureHandler.handle(exception, () -> Unit.INSTANCE)
            );
        }
    }

    private void moveToUpdateActivity() {
        if (getPassedFaceMode() == null) {
            moveToMyDocumentsActivity();
        } else {
            moveToUpdateSelfieActivity();
        }
    }

    private void moveToMyDocumentsActivity() {
        // Extras are written under the same keys this activity reads them from, so the document
        // screen gets the same type, scan type and link id. Unlike the selfie path, the preview
        // stays open underneath.
        Intent intent = new Intent(this, MyDocumentsActivity.class);
        DocumentType documentType = getPassedDocumentType();
        if (documentType != null) {
            intent.putExtra(DocumentType.class.getSimpleName(), documentType.toString());
        }
        DocumentScanType documentScanType = getPassedDocumentScanType();
        if (documentScanType != null) {
            intent.putExtra(DocumentScanType.class.getSimpleName(), documentScanType.toString());
        }
        Long linkId = getPassedLinkId();
        if (linkId != null) {
            intent.putExtra("keyLinkId", linkId.longValue());
        }
        startActivity(intent);
    }

    private void moveToUpdateSelfieActivity() {
        // The selfie screen opens only after the secret answer is verified, and finish() removes
        // the preview from the back stack.
        SecretAnswerVerificationKt.defaultVerifySecretAnswer(secretAnswer -> {
            Intent intent = new Intent(this, UpdateSelfieActivity.class);
            startActivity(intent);
            finish();

            // The Kotlin lambda must return Unit.
            return Unit.INSTANCE;
        });
    }

    private String getPassedSecretAnswer() {
        if (getIntent().getExtras() == null) {
            return null;
        }
        // Returns null when the extra is absent; the value is passed straight to the image fetch.
        return getIntent().getExtras().getString("secretAnswer");

    }

    private Long getPassedLinkId() {
        if (getIntent().getExtras() == null) {
            return null;
        }

        // getLong yields 0 for a missing key, so an absent id, or one of 0 or below, becomes null
        // and no link id is forwarded or sent.
        long keyLinkId = getIntent().getExtras().getLong("keyLinkId");
        return keyLinkId > 0 ? keyLinkId : null;
    }

    private DocumentScanType getPassedDocumentScanType() {
        if (getIntent().getExtras() == null) {
            return null;
        }

        String scanType = getIntent().getExtras().getString(DocumentScanType.class.getSimpleName());
        // valueOf throws IllegalArgumentException if the string is not a constant name; the same
        // holds in the two getters below.
        return scanType != null ? DocumentScanType.valueOf(scanType) : null;
    }

    private DocumentType getPassedDocumentType() {
        if (getIntent().getExtras() == null) {
            return null;
        }

        String type = getIntent().getExtras().getString(DocumentType.class.getSimpleName());
        return type != null ? DocumentType.valueOf(type) : null;
    }

    private FaceMode getPassedFaceMode() {
        if (getIntent().getExtras() == null) {
            return null;
        }

        String type = getIntent().getExtras().getString(FaceMode.class.getSimpleName());
        return type != null ? FaceMode.valueOf(type) : null;
    }

    private boolean isSelfie() {
        return getPassedFaceMode() != null;
    }
}
