/*
 * Listener that stores a CVV received from the request manager onto the event it was built with.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.event.TopupCardEvent
import org.dorvorix.core.managers.CvvRequestManager

internal class CvvResponseHandler(private val event: Event<*>) : CvvRequestManager.CvvResponseListener {

  /**
   * The event must be a CvvRequest, or the cast throws ClassCastException.
   */
  override fun receiveCvv(cvv: String) {
    (event as TopupCardEvent.CvvRequest).cvv = cvv
  }
}
