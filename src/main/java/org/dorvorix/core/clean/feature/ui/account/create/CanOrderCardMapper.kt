/*
 * Maps a currency's card-opening options to true when at least one card can be opened, either
 * virtual or plastic.
 */
package org.dorvorix.core.clean.feature.ui.account.create

import androidx.arch.core.util.Function

import org.dorvorix.core.clean.feature.ui.account.create.model.CardsOpeningPresentation

internal class CanOrderCardMapper : Function<CardsOpeningPresentation, Boolean> {

    override fun apply(input: CardsOpeningPresentation): Boolean {
        return input.run { canOpenVirtualCard || canOpenPlasticCard }
    }
}
