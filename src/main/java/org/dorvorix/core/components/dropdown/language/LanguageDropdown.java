/*
 * A dropdown of Language items with the language caption, which also refuses any global click
 * listener.
 */
package org.dorvorix.core.components.dropdown.language;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.DropdownBase;
import org.dorvorix.core.model.Language;

public class LanguageDropdown extends DropdownBase<Language> {

    public LanguageDropdown(Context context) {
        this(context, null);
    }

    public LanguageDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setCaption(R.string.language_caption);
    }

    @Override
    public void setGlobalClickListener(final View.OnClickListener globalClickListener) {
        // null is forwarded to the base whatever listener is passed, so a caller-supplied global
        // click listener never reaches DropdownBase.
        super.setGlobalClickListener(null);
    }
}
