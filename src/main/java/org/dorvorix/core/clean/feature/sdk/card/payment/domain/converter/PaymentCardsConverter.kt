/*
 * Converts payment card data between server list entities, cached entities, domain models and fee
 * presentation values. Server cards become PaymentCardDetails through toPaymentCards. The cache
 * holds at most one plastic and one virtual card: toCardsCacheEntity picks one of each, and
 * toPaymentCardsDetails rebuilds a list from the two slots. Type, state and network are cached as
 * their name strings and read back by name, while the expiry date is cached as epoch milliseconds.
 * Fee entities become CardFee, whose amounts and currency symbols are then turned into
 * CardFeePresentation for display.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter

import java.util.Date

import org.dorvorix.base.extension.empty
import org.dorvorix.core.api.entity.GetOpeningCardFeeResponseEntity
import org.dorvorix.core.clean.base.extension.coinsToString
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.AccountCardsCacheEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardBlockReasonsEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardCacheEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardFeeEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardListEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardPicturesEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardSecurityInfoEntity
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardBlockReason
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardPictures
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardSecurityInfo
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard.State
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard.Type
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCardDetails
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.ui.card.order.model.CardFeePresentation
import org.dorvorix.core.utils.BitmapUtils
import org.dorvorix.paymentcard.domain.model.CardNetwork

/**
 * Missing server values fall back to defaults: ids and clientId become 0, the expiry becomes
 * Date(0), and text fields become empty. isNoName defaults to true, while canActivate and
 * isSupervised default to false. tokenReferenceId is always empty here, and every can* flag on the
 * card is set to false.
 */
internal fun CardListEntity.toPaymentCards(): List<PaymentCardDetails> = cards.map { e ->
    PaymentCardDetails(
        card = e.run {
            // A network name outside CardNetwork, or none, becomes NONE for that card.
            PaymentCard(
                id = id ?: 0L,
                accountId = accountId ?: 0L,
                tokenReferenceId = String.empty(),
                maskedPan = maskedPan.orEmpty(),
                inControlCpnId = incontrolCpnId ?: 0,
                type = Type.fromName(type),
                state = State.fromName(state),
                network = CardNetwork.Companion.valueOf(network.orEmpty()),
                canOpen = false, canReorder = false, canUnblock = false, canUnlink = false, canLink = false
            )
        },
        publicToken = e.publicToken.orEmpty(),
        primaryToken = e.primaryToken.orEmpty(),
        clientId = e.clientId ?: 0L,
        inControlCpnId = e.incontrolCpnId ?: 0,
        expirationDate = Date(e.expDate ?: 0L),
        cardHolderFirstName = e.firstName.orEmpty(),
        cardHolderLastName = e.lastName.orEmpty(),
        canActivate = e.canActivate ?: false,
        isNoName = e.noName ?: true,
        isSupervised = e.isSupervised ?: false
    )
}

/**
 * Always returns two elements, plastic first and then virtual, and fills a missing slot with
 * PaymentCardDetails.EMPTY. For example, a cache holding only a virtual card yields [EMPTY,
 * virtual], so callers get the virtual card at index 1 even when no plastic card exists.
 */
internal fun AccountCardsCacheEntity.toPaymentCardsDetails(): List<PaymentCardDetails> =
    listOf(
        plastic?.toPaymentCardDetails() ?: PaymentCardDetails.EMPTY,
        virtual?.toPaymentCardDetails() ?: PaymentCardDetails.EMPTY
    )

/**
 * Reverses toCardEntity: the type, state and network strings are the names it wrote, and
 * expirationDate is epoch milliseconds. The can* flags are not cached, so they come back as false.
 */
internal fun CardCacheEntity.toPaymentCardDetails(): PaymentCardDetails = PaymentCardDetails(
    card = PaymentCard(
        id = id,
        accountId = accountId,
        tokenReferenceId = tokenReferenceId,
        inControlCpnId = inControlCpnId,
        maskedPan = maskedPan,
        type = Type.valueOf(type),
        state = State.valueOf(state),
        network = CardNetwork.valueOf(network),
        canOpen = false, canReorder = false, canUnblock = false, canUnlink = false, canLink = false
    ),
    publicToken = publicToken,
    primaryToken = primaryToken,
    clientId = clientId,
    inControlCpnId = inControlCpnId,
    expirationDate = Date(expirationDate),
    cardHolderFirstName = cardHolderFirstName,
    cardHolderLastName = cardHolderLastName,
    canActivate = canActivate,
    isNoName = isNoName,
    isSupervised = isSupervised
)

/**
 * Keeps only the first card of each type and drops any others. For example, [plastic A, plastic B,
 * virtual C] caches A and C. A type with no card leaves its slot null.
 */
internal fun List<PaymentCardDetails>.toCardsCacheEntity(): AccountCardsCacheEntity =
    AccountCardsCacheEntity(
        plastic = firstOrNull { it.card.type == Type.PLASTIC }?.run { toCardEntity() },
        virtual = firstOrNull { it.card.type == Type.VIRTUAL }?.run { toCardEntity() }
    )

/**
 * The arguments are positional, so their order must match the CardCacheEntity constructor. Enums
 * are stored by name so that toPaymentCardDetails can read them back, and the expiry is stored as
 * Date.time.
 */
internal fun PaymentCardDetails.toCardEntity(): CardCacheEntity = CardCacheEntity(
    card.id,
    publicToken,
    primaryToken,
    card.accountId,
    clientId,
    inControlCpnId,
    card.tokenReferenceId,
    card.maskedPan,
    expirationDate.time,
    cardHolderFirstName,
    cardHolderLastName,
    card.type.name,
    card.state.name,
    card.network.name,
    canActivate,
    isNoName,
    isSupervised
)

/**
 * Both sides go through the shared BitmapUtils instance, which decodes each base64 string into a
 * bitmap.
 */
internal fun CardPicturesEntity.toCardPictures(): CardPictures = CardPictures(
    frontSide = BitmapUtils.getInstance().base64StringToBitmap(frontView),
    backSide = BitmapUtils.getInstance().base64StringToBitmap(backView)
)

/**
 * Builds each currency from its id alone, leaving both of its string fields empty. A missing id
 * becomes 0.
 */
@Deprecated("Get rid of generated pojo")
internal fun GetOpeningCardFeeResponseEntity.toCardFee(): CardFee = CardFee(
    orderingFeeCurrency = Currency(orderingFeeCurrencyId ?: 0L, String.empty(), String.empty()),
    orderingFeeAmount = orderingFeeAmount,
    orderingFeeEnoughFunds = orderingFeeEnoughFunds,
    monthlyFeeCurrency = Currency(monthlyFeeCurrencyId ?: 0L, String.empty(), String.empty()),
    monthlyFeeAmount = monthlyFeeAmount
)

/**
 * The currencies come from their ids (0 when absent), with the code and symbol the fee is shown
 * with.
 */
internal fun CardFeeEntity.toCardFee() = CardFee(
    orderingFeeCurrency = Currency.from(orderingFeeCurrencyId ?: 0L),
    orderingFeeAmount = orderingFeeAmount,
    orderingFeeEnoughFunds = orderingFeeEnoughFunds,
    monthlyFeeCurrency = Currency.from(monthlyFeeCurrencyId ?: 0L),
    monthlyFeeAmount = monthlyFeeAmount
)

/**
 * Keeps the server's order of reasons. A missing name or code becomes an empty string.
 */
internal fun CardBlockReasonsEntity.toBlockReasons(): List<CardBlockReason> =
    cardBlockReasons.map { CardBlockReason(name = it.SName.orEmpty(), code = it.code.orEmpty()) }

/**
 * The amount is held in coins, and coinsToString formats it. A null amount or a null currency
 * passes through as a null field in the presentation.
 */
internal fun CardFee.toOrderingFee(): CardFeePresentation =
    CardFeePresentation(orderingFeeAmount?.coinsToString(), orderingFeeCurrency?.symbol)

/**
 * Uses the monthly fee amount and currency in the same way as toOrderingFee.
 */
internal fun CardFee.toMonthlyFee(): CardFeePresentation =
    CardFeePresentation(monthlyFeeAmount?.coinsToString(), monthlyFeeCurrency?.symbol)

/**
 * A missing pan becomes an empty string.
 */
internal fun CardSecurityInfoEntity.toCardSecurityInfo() = CardSecurityInfo(
    pan = pan.orEmpty()
)
