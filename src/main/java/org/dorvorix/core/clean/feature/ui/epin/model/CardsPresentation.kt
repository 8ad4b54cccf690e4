/*
 * Wraps a list of CardPresentation so the whole list can be parcelled as one value.
 */
package org.dorvorix.core.clean.feature.ui.epin.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardsPresentation(
    val cards: List<CardPresentation>,
) : Parcelable
