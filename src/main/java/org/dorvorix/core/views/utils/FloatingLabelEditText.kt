/*
 * Sets a floating-label field up for PIN entry. Length is capped by a resource integer, a filter
 * admits digits, and the keyboard is numeric with masked characters.
 */
package org.dorvorix.core.views.utils

import android.text.InputType

import org.dorvorix.core.R
import org.dorvorix.core.utils.AndroidUtils
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

fun FloatingLabelEditText.configurePinView() {
    this.setMaxLength(resources.getInteger(R.integer.max_length_user_pin))
    this.addInputFilters(AndroidUtils.DigitInputFilter())
    this.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_VARIATION_PASSWORD
}
