/*
 * Banner holding only an image URL; EMPTY serves as the placeholder.
 */
package org.dorvorix.core.clean.feature.sdk.banner.domain.model

import org.dorvorix.base.extension.empty

data class Banner(val imageUrl: String) {
    companion object {
        val EMPTY = Banner(String.empty())
    }
}
