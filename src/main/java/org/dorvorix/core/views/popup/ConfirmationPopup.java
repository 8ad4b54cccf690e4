/*
 * A notification popup whose content is a single padded text view, with text set from a
 * CharSequence, a string resource or the XML text attribute. The init override creates the text
 * view inside the content root and then applies any styled text. The setters and getters forward
 * to that text view. The id is derived from the shown text, so popups showing equal text report
 * equal ids.
 */
package org.dorvorix.core.views.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import org.dorvorix.core.R;

public class ConfirmationPopup extends Popup {
    private TextView contentTextView;

    public ConfirmationPopup(final Context context) {
        // Null attrs mean init skips the styled-text lookup.
        super(context, null, 0);
        setCaption(R.string.notification);
    }

    public ConfirmationPopup(final Context context, CharSequence text) {
        // setText here relies on init having already created contentTextView.
        this(context);
        setText(text);
    }

    public ConfirmationPopup(final Context context, int text) {
        this(context);
        setText(text);
    }


    @Override
    public int getId() {
        if (contentTextView != null) {
            // The id is the hash of the CharSequence currently shown. It is -1 while the text view
            // does not exist yet.
            return contentTextView.getText().hashCode();
        }

        return -1;
    }

    public ConfirmationPopup(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmationPopup(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(final Context context, final AttributeSet attrs, final int defStyle) {
        super.init(context, attrs, defStyle);

        // The view is styled through the contentTextStyle theme attribute, using the same attrs
        // the popup received.
        contentTextView = new TextView(getContext(), attrs, R.attr.contentTextStyle);

        // The margin_wide dimension is applied on all four sides. setTextPadding can replace it
        // later.
        final int padding = getResources().getDimensionPixelSize(R.dimen.margin_wide);
        contentTextView.setPadding(padding, padding, padding, padding);

        getContentRootView().addView(contentTextView);

        // The text view must exist before the styled text can be applied
        if(attrs != null) {
            // The text attribute is read from the Popup styleable with defStyle as the default
            // style attribute. recycle releases the TypedArray once the text is copied out.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Popup, defStyle, 0);
            setText(a.getText(R.styleable.Popup_text));
            a.recycle();
        }
    }

    public void setText(CharSequence text) {
        contentTextView.setText(text);
    }

    public CharSequence getText() {

        // This never returns null: it gives an empty string when the view or its text is missing.
        return contentTextView != null &&  contentTextView.getText() != null ? contentTextView.getText() : "";
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        contentTextView.setMovementMethod(movementMethod);
    }

    public void setText(int resourceId) {
        contentTextView.setText(resourceId);
    }

    public void setTextViewContentDescription(final CharSequence charSequence) {
        contentTextView.setContentDescription(charSequence);
    }

    public void setTextGravity(int gravity) {
        contentTextView.setGravity(gravity);
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        contentTextView.setPadding(left, top, right, bottom);
    }

    public int getTextPaddingTop() {
        return contentTextView.getPaddingTop();
    }

    public int getTextPaddingBottom() {
        return contentTextView.getPaddingBottom();
    }

}
