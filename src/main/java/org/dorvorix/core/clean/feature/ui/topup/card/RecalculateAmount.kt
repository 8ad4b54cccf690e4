/*
 * Waits 200 milliseconds, then has the fragment's form rerun calculations for the amount input.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import kotlinx.coroutines.delay
import org.dorvorix.core.form.IFormInput

internal suspend inline fun TopupCardFragment.recalculateAmountAfterDelay() {
  delay(200)
  form.triggerCalculationsForFormInput(binding.topupDetails.amountView as IFormInput<*>)
}
