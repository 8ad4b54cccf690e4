/*
 * Carries a phone number and optional password, defaulting to null; @Parcelize generates the
 * Parcelable code so it can be placed in a Bundle.
 */
package org.dorvorix.core.clean.feature.ui.login.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Credentials(
    val phone: String,
    val password: String? = null,
) : Parcelable
