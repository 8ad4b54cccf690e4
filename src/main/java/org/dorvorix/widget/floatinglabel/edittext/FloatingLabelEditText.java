/*
 * Floating-label text field that uses an AppCompatEditText as its input widget and gives direct
 * access to its editable text.
 */
package org.dorvorix.widget.floatinglabel.edittext;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class FloatingLabelEditText extends FloatingLabelEditTextBase<AppCompatEditText> {
    public FloatingLabelEditText(Context context) {
        this(context, null);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs) {
        // Passes -1 as the style value for the two-argument form.
        this(context, attrs, -1);
    }

    public FloatingLabelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the widget's live Editable, so edits made through it pass through the base class's
     * watchers.
     */
    public Editable getText() {
        return getInputWidget().getText();
    }

}
