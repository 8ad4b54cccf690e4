/*
 * Alert text and button labels. Emptiness depends on the text only.
 */
package org.dorvorix.advancedpermissions

open class Message(val text: String, val positiveAction: String, val negativeAction: String) {
    fun isNotEmpty() = text.isNotEmpty()

    companion object Empty : Message("", "", "")
}
