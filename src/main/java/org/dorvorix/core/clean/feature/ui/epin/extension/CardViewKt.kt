/*
 * Copies a CardPresentation onto a CardView, resolving its drawable and string resource ids
 * through the view's own context.
 */
package org.dorvorix.core.clean.feature.ui.epin.extension

import androidx.appcompat.content.res.AppCompatResources
import java.util.Locale
import org.dorvorix.core.clean.feature.ui.epin.model.CardPresentation
import org.dorvorix.core.clean.feature.ui.epin.view.CardView

fun CardView.setCard(card: CardPresentation) {
    currencyIcon = AppCompatResources.getDrawable(
        context,
        card.currencyIcon
    )
    accountName = card.accountName
    cardNetworkIcon = AppCompatResources.getDrawable(
        context,
        card.cardNetworkIcon
    )
    maskedPan = card.maskedPan
    // The card type text is lowercased with the device's default locale, so its casing follows the
    // current locale's rules.
    cardType = context.getString(card.cardType).lowercase(
        Locale.getDefault()
    )
}
