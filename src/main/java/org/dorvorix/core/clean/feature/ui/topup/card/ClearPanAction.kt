/*
 * Wraps the add-card view as a no-argument callback that, when invoked, sets the view's pan to an
 * empty string, passing true as setPan's second argument.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import kotlin.jvm.functions.Function0
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.ui.topup.card.view.TopupAddCardView

internal class ClearPanAction(private val view: TopupAddCardView) : Function0<Unit> {
  override fun invoke() {
    view.setPan(String.empty(), true)
  }
}
