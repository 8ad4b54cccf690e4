/*
 * Rewrites apostrophes in the field through StringUtils.transformApostrophes, replacing the whole
 * text only when that changes it.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;

import org.dorvorix.core.utils.StringUtils;

public class ApostropheTextWatcher extends InputAwareTextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        String transformed = StringUtils.transformApostrophes(s.toString());
        // The replace fires this watcher again, and on that pass the text already matches, so the
        // recursion stops.
        if (!transformed.equals(s.toString())) {
            s.replace(0, s.length(), transformed);
        }
    }
}
