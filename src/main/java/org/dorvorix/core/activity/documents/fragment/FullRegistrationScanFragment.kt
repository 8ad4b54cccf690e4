/*
 * Scan step of full registration that records the captured image path on the activity for each
 * document type. It then sends the flow back to this same step or on to finish.
 */
package org.dorvorix.core.activity.documents.fragment

import android.graphics.Bitmap
import org.dorvorix.core.activity.documents.FullRegistrationActivity
import org.dorvorix.core.activity.documents.model.MyDocumentsStep
import org.dorvorix.core.model.mydocuments.DocumentType

class FullRegistrationScanFragment : MyDocumentsScanFragment<FullRegistrationActivity>() {

    override fun getStepId(): MyDocumentsStep = MyDocumentsStep.DOCUMENTS_FULL_SCAN_STEP

    /**
     * Hard cast: this throws when the fragment is not attached to a FullRegistrationActivity,
     * unlike the nullable cast in the base class.
     */
    override fun getControllerActivity(): FullRegistrationActivity = activity as FullRegistrationActivity

    override fun confirmImage(capturedPhoto: Pair<Bitmap, String>?) {
        // Unlike the base class, nothing is uploaded here. The path is only stored, and a null
        // photo stores null.
        controllerActivity.documentImagesMap[documentType] = capturedPhoto?.second

        val data: Map<Any, Any> = hashMapOf(
            DocumentType::class.java to documentType
        )

        if (controllerActivity.isDocumentInQueue(documentType)) {
            // We must process the exact same step next time
            controllerActivity.onStepComplete(stepId, data)
        } else {
            controllerActivity.onStepComplete(MyDocumentsStep.DOCUMENTS_FINISH, data)
        }
    }
}
