/*
 * Events the order-card view model can emit. Each carries Unit as its data, and only plastic
 * ordering adds an address.
 */
package org.dorvorix.core.clean.feature.ui.card.order.event

import org.dorvorix.base.domain.event.Event

sealed class OrderCardEvent<out T>(data: T) : Event<T>(data) {

  class OrderPlasticCard(val address: String) : OrderCardEvent<Unit>(Unit)
  class CreateVirtualCard : OrderCardEvent<Unit>(Unit)
  class ReplaceVirtualCard : OrderCardEvent<Unit>(Unit)
}
