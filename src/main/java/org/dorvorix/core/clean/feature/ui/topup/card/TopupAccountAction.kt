/*
 * Adapts the view model's topupAccount method into a no-argument callback bound to that model.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class TopupAccountAction(model: TopupCardViewModel
) : FunctionReferenceImpl(0, model, TopupCardViewModel::class.java, "topupAccount", "topupAccount()V", 0),
  Function0<Any?> {
  /**
   * Receiver is the model given to the constructor.
   */
  override fun invoke() {
    (receiver as TopupCardViewModel).topupAccount()
  }
}
