/*
 * Runs a MaskFormatter over the field after every change. The characters the formatter inserted
 * last time are stripped, then the remaining input is reformatted, or the caret goes to 0 when
 * nothing is left. The updating flag stops re-entry while the formatter's own edits fire this
 * watcher again, and an empty mask turns formatting off.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

public class MaskTextWatcher implements TextWatcher {

    private boolean updating = false;
    private MaskFormatter mMaskFormatter;
    private String mask;

    public MaskTextWatcher(String mask) {
        this.mask = mask;
        mMaskFormatter = new MaskFormatter(mask);
    }

    /**
     * Keeps the length check here and the formatter's mask in step; the change applies from the
     * next edit.
     */
    public void setMask(String mask) {
        this.mask = mask;
        mMaskFormatter.setMask(mask);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (updating || mask.length() == 0) {
            return;
        }

        if (updating) {
            return;
        }

        updating = true;

        mMaskFormatter.stripMaskChars(s);

        if (!s.toString().isEmpty()) {
            mMaskFormatter.formatMask(s);
        } else {
            Selection.setSelection(s, 0);
        }

        updating = false;
    }
}
