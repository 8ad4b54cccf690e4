package org.dorvorix.core.clean.feature.ui.topup.converter

import android.content.Context
import android.net.Uri

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.TopupFragmentArgs

private const val SLASH = "/"

/**
 * Produces base/tabFragmentId/sourceAccountId/amount, plus /note when present, with each value
 * appended as its string form and the note percent-encoded.
 */
fun TopupFragmentArgs.toDeepLink(context: Context): Uri {
    val link = StringBuilder(context.getString(R.string.deep_link_topup)).apply {
        append(SLASH)
        append(tabFragmentId)
        append(SLASH)
        append(sourceAccountId)
        append(SLASH)
        append(amount)
        // The note is optional, so it is the last segment and is left off entirely when null.
        note?.let {
            append(SLASH)
            append(Uri.encode(it))
        }
    }.toString()
    return Uri.parse(link)
}
