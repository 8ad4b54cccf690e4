/*
 * Pairs an optional plastic card and an optional virtual card, which can be looked up by card type
 * through indexing.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.model

import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard

data class AccountTokenReferences(val plastic: Card? = null, val virtual: Card? = null) {
  /**
   * Uses the plastic card's account id first, then the virtual card's, and 0 when both are null.
   */
  val id get() = (plastic ?: virtual)?.accountId ?: 0L
  fun isEmpty() = plastic == null && virtual == null

  /**
   * A null card type, or any other type, yields null.
   */
  operator fun get(cardType: PaymentCard.Type?) = when (cardType) {
    PaymentCard.Type.PLASTIC -> plastic
    PaymentCard.Type.VIRTUAL -> virtual
    else -> null
  }

  companion object {
    val EMPTY = AccountTokenReferences()
  }
}
