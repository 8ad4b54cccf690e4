package org.dorvorix.core.utils.text;

import android.text.Editable;

import org.dorvorix.core.utils.StringUtils;

public class ApostropheTextWatcher extends InputAwareTextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        StringUtils.transformApostrophes(s.toString());
    }
}
