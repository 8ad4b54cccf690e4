/*
 * Builds the decryption prompt Info from string resources: title, subtitle, null, and the
 * fing_auth_use_pass_android label.
 */
package org.dorvorix.core.clean.feature.ui.sca.converter

import android.content.Context
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.biometric.model.Info

fun decryptionPromptInfo(context: Context): Info = Info(
    context.getString(R.string.bio_title),
    context.getString(R.string.bio_subtitle),
    null,
    context.getString(R.string.fing_auth_use_pass_android)
)
