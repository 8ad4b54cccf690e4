/*
 * Once the secret answer is verified, opens a documents screen for the clicked document. The list
 * screen opens when the listener reports no document; otherwise the preview screen opens and also
 * receives the secret answer.
 */
package org.dorvorix.core.activity.profile

import android.content.Intent
import org.dorvorix.core.activity.documents.MyDocumentsActivity
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.core.model.enums.DocumentScanType
import org.dorvorix.core.model.mydocuments.DocumentType

internal class DocumentVerificationListener(
    private val listener: MyProfileActivity.DocumentClickListener
) : SecretAnswerVerificationManager.SecretAnswerVerificationListener {

    override fun onVerificationSuccess(secretAnswer: String?) {
        val intent = if (listener.isNoDocument)
            Intent(listener.activity, MyDocumentsActivity::class.java)
        else
            Intent(listener.activity, MyDocumentsPreviewActivity::class.java).apply {
                putExtra("secretAnswer", secretAnswer)
            }
        // Document type and scan type are sent as strings under their enum classes' simple names,
        // so the receiving screen must read them with those same keys.
        intent.putExtra(DocumentType::class.java.simpleName, listener.documentType.toString())
        intent.putExtra(DocumentScanType::class.java.simpleName, DocumentScanType.RESCAN_FROM_PROFILE.toString())
        // The link id extra is added only when it is non-null.
        listener.linkId?.let { intent.putExtra("keyLinkId", it) }
        listener.activity.startActivity(intent)
    }
}
