/*
 * Holds one account for display, with its currency, and is parcelable so it can travel in bundles.
 */
package org.dorvorix.core.clean.feature.ui.card.link.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccountPresentation(
    val id: Long,
    val name: String,
    val isDefault: Boolean,
    val currency: CurrencyPresentation
) : Parcelable
