/*
 * Groups four strings; title and negativeButtonText must be non-null, while subtitle and
 * description may be null.
 */
package org.dorvorix.core.clean.feature.ui.biometric.model

data class Info(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val negativeButtonText: String
)
