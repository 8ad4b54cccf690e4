/*
 * Drives rescanning of a single document on top of the full-registration flow. On create it reads
 * the passed document type, scan type and link id. A rescan started from the profile first shows
 * an info screen for that document, and any other scan type goes straight to scanning. Fragments
 * report back through onStepComplete, which routes each step to its next action. Saved images go
 * through the rescan save call, tagged with linkId.
 */
package org.dorvorix.core.activity.documents;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import org.dorvorix.core.activity.documents.fragment.MyDocumentsInfoFragment;
import org.dorvorix.core.activity.documents.model.MyDocumentsStep;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.clean.feature.ui.main.MainActivity;
import org.dorvorix.core.managers.DocumentsManager;
import org.dorvorix.core.managers.ProfileInfoManager;
import org.dorvorix.core.model.ImageTypeModel;
import org.dorvorix.core.model.enums.DocumentScanType;
import org.dorvorix.core.model.mydocuments.DocumentType;
import org.dorvorix.core.utils.helper.Callback;
import org.dorvorix.core.views.popup.PopupManager;

public class MyDocumentsActivity extends FullRegistrationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DocumentType passedDocumentType = getPassedDocumentType();
        DocumentScanType passedDocumentScanType = getPassedDocumentScanType();
        // linkId must be set before scanning starts, because saveImage passes it along with every
        // saved image.
        linkId = getPassedLinkId();

        scan(passedDocumentType, passedDocumentScanType);
    }

    @Override
    public void onStepComplete(MyDocumentsStep step, Map params) {


        // The params map is keyed by class, so the type is looked up by DocumentType.class. A null
        // map leaves the type null, and that null is passed on unchanged.
        DocumentType paramDocumentType = null;
        if (params != null) {
            paramDocumentType = (DocumentType) params.get(DocumentType.class);
        }

        // The steps not listed here (INTRO, FULL_SCAN, SKIP) are ignored by this override. Only
        // FINISH is passed on to the parent.
        switch (step) {
            case DOCUMENTS_SINGLE_SCAN_STEP:
                // The fetched image type list is not read. Only a successful fetch shows the
                // thank-you popup, which then leads home.
                loadClientImageTypeIds();
                break;
            case DOCUMENTS_INFO_STEP:
                scanDocument(paramDocumentType);
                break;
            case DOCUMENTS_FINISH:
                super.onStepComplete(step, params);
                break;
            // This step comes from the info screen shown for a profile rescan. Pressing scan there
            // starts scanning the type that screen carried.
            case DOCUMENTS_UPDATE_STEP:
                scanSingleDocument(paramDocumentType);
                break;
        }

    }

    @Override
    protected Callback getSuccessPopupCallback() {
        // The success popup only closes this activity and opens no other screen.
        return this::finish;
    }

    private void loadClientImageTypeIds() {
        ProfileInfoManager.getClientImageTypeIds(new RxDefaultCallback<List<ImageTypeModel>>() {
            @Override
            public void success(List<ImageTypeModel> result) {
                PopupManager.showNotificationPopup(org.dorvorix.core.R.string.thanks_for_scanning, () -> {
                    moveToHome();
                });
            }
        });
    }

    /**
     * Closes this screen and then opens the main screen in its place.
     */
    private void moveToHome() {
        finish();

        startActivity(MainActivity.Companion.callingIntent(this));
    }

    private void scan(DocumentType passedDocumentType, DocumentScanType passedDocumentScanType) {
        // Only profile rescans show the info fragment first. They get DOCUMENTS_UPDATE_STEP as its
        // step id, so its scan button comes back to scanSingleDocument.
        if (passedDocumentScanType == DocumentScanType.RESCAN_FROM_PROFILE) {
            proceedToSingleDocument(passedDocumentType, passedDocumentScanType, MyDocumentsStep.DOCUMENTS_UPDATE_STEP);
        } else {
            scanSingleDocument(passedDocumentType);
        }
    }

    private void proceedToSingleDocument(DocumentType documentType, DocumentScanType documentScanType, MyDocumentsStep stepId) {
        // The fragment reads these three values when it builds its view and listeners, so they
        // have to be set before that happens.
        MyDocumentsInfoFragment mDocInfoFragment = switchToFragment(MyDocumentsInfoFragment.class, true);
        mDocInfoFragment.setDocumentType(documentType);
        mDocInfoFragment.setDocumentScanType(documentScanType);
        mDocInfoFragment.setStepId(stepId);
    }

    @Override
    public void saveImage(DocumentType currentDocumentType, String imagePath, DefaultCallback<Void> callback) {
        // Overrides the parent's save so that every image in this flow goes through the rescan
        // save path together with linkId.
        DocumentsManager.saveImageRescanDocument(currentDocumentType, imagePath, callback, linkId);
    }

}
