/*
 * Supplies the selfie layout to ProgressBarOverView, whose constructor inflates it and requires
 * pbov_progress_bar plus a SquareImageView with id pbov_underlying_view. getImageView returns that
 * square image typed only as an ImageView, so callers see only ImageView methods.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.dorvorix.core.R;

public class ProgressBarOverSelfieView extends ProgressBarOverView<SquareImageView> {
    public ProgressBarOverSelfieView(final Context context) {
        this(context, null);
    }

    public ProgressBarOverSelfieView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarOverSelfieView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.layout.pbov_widget_selfie_view;
    }

    public ImageView getImageView() {
        return getUnderlyingView();
    }
}
