/*
 * Section header view that inflates the section_header layout into itself and, when built from
 * XML, reads its title text, title color and background color from the android:title,
 * android:textColor and android:background attributes. The title and background are then applied
 * to the inflated children rather than to this frame. setBackgroundColor is overridden to colour
 * the inner container instead.
 */
package org.dorvorix.core.views.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.dorvorix.core.R;

public class SectionHeader extends FrameLayout {
    private TextView titleView;
    private FrameLayout container;

    public SectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Both colors default to 0, and 0 means "not set" below. A color attribute whose value is
        // exactly 0 is therefore never applied.
        CharSequence title = "";
        int textColor = 0;
        int backgroundColor = 0;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectionHeader, 0, 0);
            title = a.getText(R.styleable.SectionHeader_android_title);
            textColor = a.getColor(R.styleable.SectionHeader_android_textColor, 0);
            backgroundColor = a.getColor(R.styleable.SectionHeader_android_background, 0);
            // The TypedArray is recycled as soon as the three values are read, before any view
            // work.
            a.recycle();
        }

        // Inflation has to come before setTitleText and the color setters, because it assigns
        // titleView and container, which those methods use.
        View v = inflate(context, R.layout.section_header, this);
        container = (FrameLayout) v.findViewById(R.id.container);
        titleView = (TextView) v.findViewById(android.R.id.title);
        setTitleText(title);


        if (textColor != 0) {
            setTitleTextColor(textColor);
        }

        if (backgroundColor != 0) {
            setBackgroundColor(backgroundColor);
        }
    }

    public void setTitleText(CharSequence charSequence) {
        titleView.setText(charSequence);
        titleView.invalidate();
    }

    public void setTitleText(int titleTextResourceId) {
        titleView.setText(titleTextResourceId);
        titleView.invalidate();
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
        titleView.invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Because of this override, callers colour the inner container, and the frame's own
        // background is left unchanged.
        container.setBackgroundColor(color);
        container.invalidate();
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public void setTitlePaddings(int left, int top, int right, int bottom) {
        titleView.setPadding(left, top, right, bottom);
    }

    public void setHeight(int height) {
        // This edits the title's existing layout params in place; the new height applies when the
        // title is next laid out.
        titleView.getLayoutParams().height = height;
    }

    private int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }
}
