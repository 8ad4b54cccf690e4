/*
 * Models a navigation step as a flow key, a message and a URL; the companion constants name the
 * known flow keys.
 */
package org.dorvorix.playitcard.sdk.pls.domain.model

data class PlsNavigation(
    val flow: String,
    val message: String,
    val url: String
) {
    companion object {
        const val NONE = ""
        const val MESSAGE = "SHOW_MESSAGE"
        const val PLS_WEB = "GOTO_PLS"
        const val TERMS_AND_CONDITIONS = "SHOW_CHECKBOXES"
    }
}
