/*
 * Opens a URL in an external app and shows an error popup when that fails.
 */
package org.dorvorix.core.clean.base.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.dorvorix.core.views.popup.PopupManager

fun Context.redirectToUrl(url: String?) {
    try {
        // A null url is turned into NullPointerException so it takes the same popup path as a
        // missing handler app.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url ?: throw NullPointerException())))
    } catch (throwable: Exception) {
        when (throwable) {
            is ActivityNotFoundException,
            is NullPointerException -> PopupManager.showErrorMessagePopup(throwable) {}
            else -> throw throwable
        }
    }
}
