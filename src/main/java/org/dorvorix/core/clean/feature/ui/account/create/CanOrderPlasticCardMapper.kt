/*
 * Maps a currency's card-opening options to whether a plastic card can be ordered, read directly
 * from canOpenPlasticCard.
 */
package org.dorvorix.core.clean.feature.ui.account.create

import androidx.arch.core.util.Function

import org.dorvorix.core.clean.feature.ui.account.create.model.CardsOpeningPresentation

internal class CanOrderPlasticCardMapper : Function<CardsOpeningPresentation, Boolean> {

    override fun apply(input: CardsOpeningPresentation) = input.canOpenPlasticCard
}
