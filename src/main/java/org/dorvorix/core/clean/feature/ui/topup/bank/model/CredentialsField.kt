/*
 * Holds one label and text row. The private constructor forces creation through credentialsField,
 * which returns null for empty text.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.model

class CredentialsField private constructor(
    val label: String,
    val text: String
) {
    companion object {
        fun credentialsField(label: String, text: String): CredentialsField? =
            if (text.isNotEmpty()) CredentialsField(label, text) else null
    }
}
