/*
 * Holds optional link strings for contact, help, legal and vendor pages; EMPTY uses String.empty()
 * for all five instead of null.
 */
package org.dorvorix.core.clean.feature.sdk.app.domain.model

import org.dorvorix.base.extension.empty

data class Links(
    val contactUs: String?,
    val faq: String?,
    val privacyPolicy: String?,
    val vendorSite: String?,
    val legalDocs: String?
) {
    companion object {
        val EMPTY = Links(
            String.empty(),
            String.empty(),
            String.empty(),
            String.empty(),
            String.empty())
    }
}
