/*
 * Package-private loader view that inflates the view_loader layout into itself. The two shorter
 * constructors chain to the three-argument one with null attributes and style 0, so each
 * constructor path inflates the layout.
 */
package org.dorvorix.core.views.popup.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.dorvorix.core.R;

class LoaderView extends FrameLayout {

    public LoaderView(Context context) {
        this(context, null);
    }

    public LoaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_loader, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
