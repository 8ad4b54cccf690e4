/*
 * Maps a currency's card-opening options to whether a virtual card can be ordered, read directly
 * from canOpenVirtualCard.
 */
package org.dorvorix.core.clean.feature.ui.account.create

import androidx.arch.core.util.Function

import org.dorvorix.core.clean.feature.ui.account.create.model.CardsOpeningPresentation

internal class CanOrderVirtualCardMapper : Function<CardsOpeningPresentation, Boolean> {

    override fun apply(input: CardsOpeningPresentation) = input.canOpenVirtualCard
}
