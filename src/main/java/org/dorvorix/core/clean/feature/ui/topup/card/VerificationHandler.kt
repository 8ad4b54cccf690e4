/*
 * Callback that marks the event it was built with as verified.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import kotlin.jvm.functions.Function1
import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.event.TopupCardEvent

internal class VerificationHandler(private val event: Event<*>) : Function1<String, Unit> {
  /**
   * Every call sets verified to true whatever string is passed; a non-VerificationRequest event
   * makes the cast throw.
   */
  override fun invoke(value: String) {
    (event as TopupCardEvent.VerificationRequest).verified = true
  }
}
