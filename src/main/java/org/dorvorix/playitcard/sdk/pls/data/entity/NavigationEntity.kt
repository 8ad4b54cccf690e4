/*
 * Holds the nullable message, URL and status of a navigation response, plus a shared default
 * instance.
 */
package org.dorvorix.playitcard.sdk.pls.data.entity

import org.dorvorix.base.extension.empty

data class NavigationEntity(
    val message: String?,
    val plsUrl: String?,
    val status: String?
) {
    companion object {
        val EMPTY = NavigationEntity(
            String.empty(),
            String.empty(),
            String.empty()
        )
    }
}
