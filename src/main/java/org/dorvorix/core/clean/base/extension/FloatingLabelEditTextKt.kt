/*
 * Sets a floating-label field's value only when its current text differs, with a null value
 * counting as empty.
 */
package org.dorvorix.core.clean.base.extension

import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText

fun FloatingLabelEditText.setValueIfChanged(value: String) {
    if ((this.value?.toString() ?: "") != value) {
        this.setValue(value)
    }
}
