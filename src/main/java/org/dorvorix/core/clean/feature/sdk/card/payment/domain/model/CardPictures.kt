/*
 * Holds the front and back bitmaps of a card.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.model

import android.graphics.Bitmap

data class CardPictures(val frontSide: Bitmap, val backSide: Bitmap)
