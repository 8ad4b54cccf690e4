/*
 * Document preview widget whose mode selects which of its inflated layers are visible: the image
 * preview, a pending-verification overlay, a no-document prompt or a not-required notice. setMode
 * drives visibility and setPicture fills the image. setDocumentType rewrites the scan prompt only
 * while the mode is NO_DOCUMENT, so a START_FDD prompt set by setMode is left in place.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.model.mydocuments.DocumentType;

public class ProfileDocumentPreview extends FrameLayout {
    private Mode mode;
    private View root;
    private ImageView documentPreview;
    private View pendingDocumentLayer;
    private View noDocumentView;
    private TextView scanDocumentText;
    private DocumentType documentType;
    private View noDocumentRequiredView;

    public ProfileDocumentPreview (final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Only the field is set here and setMode is not called, so the layers keep their
        // layout-defined visibility until a caller sets a mode.
        mode = Mode.NO_DOCUMENT;
        init();
    }

    private void init () {
        root = LayoutInflater.from(getContext()).inflate(R.layout.profile_document_preview, this);
        documentPreview = root.findViewById(R.id.document_preview);
        pendingDocumentLayer = root.findViewById(R.id.downloaded_document_layout);
        noDocumentView = root.findViewById(R.id.no_document_layout);
        noDocumentRequiredView = root.findViewById(R.id.not_required_document_layout);
        scanDocumentText = root.findViewById(R.id.scan_document_text);
    }

    public Mode getMode () {
        return mode;
    }

    public void setMode (Mode mode) {
        this.mode = mode;

        switch (mode) {
            // START_FDD has no break: it replaces the prompt text and then falls through to apply
            // the same layer visibility as NO_DOCUMENT.
            case START_FDD:
                scanDocumentText.setText(R.string.scan_documents_from_profile_eea_client);
            case NO_DOCUMENT:
                documentPreview.setVisibility(GONE);
                pendingDocumentLayer.setVisibility(GONE);
                noDocumentView.setVisibility(VISIBLE);
                noDocumentRequiredView.setVisibility(GONE);
                break;
            // NOT_VERIFIED shows the image with the pending overlay on top; VERIFIED shows the
            // image alone, and NOT_REQUIRED shows the image plus the not-required notice.
            case NOT_VERIFIED:
                documentPreview.setVisibility(VISIBLE);
                pendingDocumentLayer.setVisibility(VISIBLE);
                noDocumentView.setVisibility(GONE);
                noDocumentRequiredView.setVisibility(GONE);
                break;
            case VERIFIED:
                documentPreview.setVisibility(VISIBLE);
                pendingDocumentLayer.setVisibility(GONE);
                noDocumentView.setVisibility(GONE);
                noDocumentRequiredView.setVisibility(GONE);
                break;
            case NOT_REQUIRED:
                documentPreview.setVisibility(VISIBLE);
                pendingDocumentLayer.setVisibility(GONE);
                noDocumentView.setVisibility(GONE);
                noDocumentRequiredView.setVisibility(VISIBLE);
                break;
        }
    }

    public void setPicture (Bitmap bitmap) {
        documentPreview.setImageBitmap(bitmap);
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;

        // documentType.getName() is used as a string resource id, formatted into the
        // scan_document_text template; in every other mode the type is only stored and the text
        // stays unchanged.
        switch (mode) {
            case NO_DOCUMENT:
                scanDocumentText.setText(getContext().getResources().getString(R.string.scan_document_text,
                        getContext().getResources().getString(documentType.getName())));
                break;
        }
    }

    public enum Mode {
        NO_DOCUMENT, NOT_VERIFIED, VERIFIED, NOT_REQUIRED, START_FDD
    }
}
