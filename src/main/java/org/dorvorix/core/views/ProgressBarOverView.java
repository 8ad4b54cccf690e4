package org.dorvorix.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.dorvorix.core.R;

/**
 * Base class for a custom view (an 'underlying widget') that has a progress bar way on top of it.
 * <p> Sometines we would like to show a progress bar way on top of an underlying widget, to indicate
 * that the underlying widget is not usable at the moment, because some background process is taking place.
 */
public abstract class ProgressBarOverView<UnderlyingWidget extends View> extends FrameLayout {
    private UnderlyingWidget underlyingView;
    private ProgressBar progressBar;
    /**
     * Guards show and hide calls made before inflation has finished.
     */
    private boolean initialized = false;
    private boolean progressShowing;

    public ProgressBarOverView(final Context context) {
        this(context, null);
    }

    public ProgressBarOverView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarOverView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // getDefaultLayoutId() runs during the base constructor, before subclass fields are set,
        // so it must return a constant.
        init(context, attrs);
        initState();
    }

    private void initState() {
        hideProgressBar();
    }

    private void init(final Context context, final AttributeSet attrs) {
        int layoutId = getDefaultLayoutId();
        inflateUnderlyingWidget(context, layoutId);
        initialized = true;
    }

    private void inflateUnderlyingWidget(Context context, int layoutId) {
        // The layout is inflated into this frame. Both required children are looked up by id and a
        // missing one throws at construction time.
        inflate(context, layoutId, this);

        progressBar = findViewById(R.id.pbov_progress_bar);
        if (progressBar == null) {
            throw new RuntimeException("Layout must have a ProgressBar with ID @id/pbov_progress_bar");
        }

        View underlyingCandidate = findViewById(R.id.pbov_underlying_view);
        if (underlyingCandidate == null) {
            throw new RuntimeException("Layout must have an underlying view with ID @id/pbov_underlying_view");
        }

        try {
            underlyingView = (UnderlyingWidget)underlyingCandidate;
        } catch (ClassCastException ex) {
            throw new RuntimeException("The underlying widget is not of the expected type");
        }
    }

    protected abstract int getDefaultLayoutId();

    protected UnderlyingWidget getUnderlyingView() {
        return underlyingView;
    }

    public void showProgressBar() {
        if (initialized) {
            progressBar.setVisibility(VISIBLE);
            progressShowing = true;
        }
    }

    public void hideProgressBar() {
        if (initialized) {
            progressBar.setVisibility(GONE);
            progressShowing = false;
        }
    }

    public boolean isProgressShowing() {
        return progressShowing;
    }

    /**
     * Only the underlying widget is enabled or disabled. This frame's own enabled flag is left
     * unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        underlyingView.setEnabled(enabled);
    }
}
