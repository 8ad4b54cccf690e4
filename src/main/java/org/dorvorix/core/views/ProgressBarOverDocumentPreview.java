/*
 * Supplies the layout that ProgressBarOverView inflates, which must hold pbov_progress_bar and a
 * ProfileDocumentPreview with id pbov_underlying_view, or the base constructor throws.
 * getProfileDocumentPreview hands that inflated preview to callers for mode and picture updates.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;

public class ProgressBarOverDocumentPreview extends ProgressBarOverView<ProfileDocumentPreview> {
    public ProgressBarOverDocumentPreview(final Context context) {
        this(context, null);
    }

    public ProgressBarOverDocumentPreview(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarOverDocumentPreview(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.layout.pbov_profile_document_preview;
    }

    public ProfileDocumentPreview getProfileDocumentPreview() {
        return getUnderlyingView();
    }
}
