/*
 * Groups five nullable link strings, such as FAQ and privacy policy.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class LinksEntity(
    val contactUs: String?,
    val faq: String?,
    val privacyPolicy: String?,
    val vendorSite: String?,
    val legal: String?
)
