/*
 * Carries one phone info line; EMPTY uses String.empty() as its default.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

import org.dorvorix.base.extension.empty

data class Phones(
    val infoLine: String
) {
    companion object {
        val EMPTY = Phones(String.empty())
    }
}
