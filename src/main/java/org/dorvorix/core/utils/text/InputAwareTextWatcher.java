/*
 * Base for watchers that need the EditText they serve. setEditText must be called before any
 * callback that uses getEditText. updateText rewrites the field only when the text differs, and
 * shifts the caret by the change in length.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;
import android.widget.EditText;

public class InputAwareTextWatcher extends TextWatcherAdapter {
    private EditText editText;

    protected EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    protected void updateText(Editable editable, String value) {
        if (!value.equals(editable.toString())) {
            int currentCaretPosition = getEditText().getSelectionStart();
            int diff = value.length() - editable.length();
            currentCaretPosition += diff;
            // If the shift goes negative, for example a caret at 1 with the value two characters
            // shorter, the caret goes to the last character of the new value, or to 0 when the
            // value is empty.
            if (currentCaretPosition < 0) {
                currentCaretPosition = Math.max(value.length() - 1, 0);
            }
            getEditText().setText(value);
            getEditText().setSelection(currentCaretPosition);
        }
    }
}
