/*
 * Holds one card's display data as a Parcelable; the icon and card-type fields are resource ids
 * that a caller resolves into the Drawable and String values CardView takes.
 */
package org.dorvorix.core.clean.feature.ui.epin.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardPresentation(
    val id: Long,
    @DrawableRes val currencyIcon: Int,
    val accountName: String,
    @DrawableRes val cardNetworkIcon: Int,
    val maskedPan: String,
    @StringRes val cardType: Int,
) : Parcelable
