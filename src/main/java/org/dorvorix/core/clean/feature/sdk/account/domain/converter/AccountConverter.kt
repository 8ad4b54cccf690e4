/*
 * Converts account data between network response entities, cache entities, domain models and a
 * legacy account model. Network entities have nullable fields, and each missing value becomes 0,
 * an empty string or false, so the domain models always hold non-null values. Cache entities map
 * to and from the domain model field by field. The fee response becomes a map keyed by currency.
 * Other accounts carry only a masked pan and a subtype, so their card is built from fixed
 * placeholder values.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.converter

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountFeeEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CreateAccountEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CreatedAccountNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OpenAccountFeeNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OtherAccountCacheEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OtherAccountEntity
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountBalance
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountFee
import org.dorvorix.core.clean.feature.sdk.account.domain.model.CreateAccountParams
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccountType
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.converter.toCardFee
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.model.TokenReferenceId
import org.dorvorix.core.model.enums.AccountState
import org.dorvorix.core.model.enums.PlasticCardState
import org.dorvorix.core.model.enums.TokenState
import org.dorvorix.paymentcard.domain.model.CardNetwork
import org.dorvorix.core.model.Account as OldAccount

/**
 * Both cards are always built, even when the response has no card. A null plasticCard gives a
 * PaymentCard with id 0, an empty pan and all flags false, not a null card. The currency comes
 * from ccyId alone through Currency.from, using 0 when it is absent. Each card's accountId is
 * taken from the account id, so the card points back to its owner.
 */
fun AccountNetworkEntity.toAccount(): Account = with(this) {
    Account(
        id = id ?: 0L,
        ownerId = ownerId ?: 0L,
        name = accountName.orEmpty(),
        currency = Currency.from(ccyId ?: 0L),
        balance = AccountBalance(
            total = balance ?: 0L,
            available = availableBalance ?: 0L,
            blocked = blocked ?: 0L,
        ),
        plasticCard = PaymentCard(
            id = plasticCard?.id ?: 0L,
            maskedPan = plasticCard?.maskedPan.orEmpty(),
            tokenReferenceId = plasticCard?.tokenRefId.orEmpty(),
            inControlCpnId = plasticCard?.inControlCpnId ?: 0L,
            state = PaymentCard.State.fromName(plasticCard?.cardStatus.orEmpty()),
            network = CardNetwork.Companion.valueOf(plasticCard?.network.orEmpty()),
            canOpen = plasticCard?.canOpen ?: false,
            canReorder = plasticCard?.canReorder ?: false,
            canUnblock = plasticCard?.canUnblock ?: false,
            canLink = plasticCard?.canLink ?: false,
            canUnlink = plasticCard?.canUnlink ?: false,
            type = PaymentCard.Type.PLASTIC,
            accountId = id ?: 0L,
        ),
        virtualCard = PaymentCard(
            id = virtualCard?.id ?: 0L,
            maskedPan = virtualCard?.maskedPan.orEmpty(),
            tokenReferenceId = virtualCard?.tokenRefId.orEmpty(),
            inControlCpnId = virtualCard?.inControlCpnId ?: 0L,
            state = PaymentCard.State.fromName(virtualCard?.cardStatus.orEmpty()),
            network = CardNetwork.Companion.valueOf(virtualCard?.network.orEmpty()),
            canOpen = virtualCard?.canOpen ?: false,
            canReorder = virtualCard?.canReorder ?: false,
            canUnblock = virtualCard?.canUnblock ?: false,
            canLink = virtualCard?.canLink ?: false,
            canUnlink = virtualCard?.canUnlink ?: false,
            type = PaymentCard.Type.VIRTUAL,
            accountId = id ?: 0L,
        ),
        state = Account.State.fromName(state),
        isOwn = own ?: false,
        isShared = shared ?: false,
        isMyShared = myShared ?: false,
        isMain = main ?: false,
        isDefault = default ?: false,
        isSupervised = supervised ?: false,
    )
}

/**
 * Rebuilds the Currency from its three stored columns instead of looking it up. A null card
 * becomes PaymentCard.EMPTY, so the domain Account never holds a null card. The state is stored as
 * the enum name and read back with fromName, which makes this the inverse of toAccountCacheEntity
 * below.
 */
fun AccountCacheEntity.toAccount(): Account = Account(
    id = id,
    ownerId = ownerId,
    name = name,
    currency = Currency(
        id = currencyId,
        code = currencyCode,
        symbol = currencySymbol,
    ),
    balance = AccountBalance(
        total = balance,
        available = availableBalance,
        blocked = blockedBalance,
    ),
    plasticCard = plasticCard ?: PaymentCard.EMPTY,
    virtualCard = virtualCard ?: PaymentCard.EMPTY,
    state = Account.State.fromName(state),
    isOwn = own,
    isMain = main,
    isShared = shared,
    isMyShared = myShared,
    isDefault = default,
    isSupervised = supervised,
)

/**
 * Keeps the list order and size; an empty list gives an empty list.
 */
fun List<AccountCacheEntity>.toAccounts(): List<Account> = map { it.toAccount() }

/**
 * Stores state.name so that Account.State.fromName can restore it on read, and stores the card
 * objects as they are.
 */
fun Account.toAccountCacheEntity(): AccountCacheEntity = AccountCacheEntity(
    id = id,
    name = name,
    currencyId = currency.id,
    currencyCode = currency.code,
    currencySymbol = currency.symbol,
    balance = balance.total,
    availableBalance = balance.available,
    blockedBalance = balance.blocked,
    main = isMain,
    own = isOwn,
    shared = isShared,
    myShared = isMyShared,
    supervised = isSupervised,
    ownerId = ownerId,
    state = state.name,
    default = isDefault,
    plasticCard = plasticCard,
    virtualCard = virtualCard,
)

fun List<Account>.toAccountCacheEntities(): List<AccountCacheEntity> = map { it.toAccountCacheEntity() }

/**
 * Blank e-PINs are sent as null: an empty ePinPlasticCard becomes null, while any non-empty string
 * is passed through unchanged.
 */
fun CreateAccountParams.toNetworkEntity(): CreateAccountEntity = CreateAccountEntity(
    currencyId = currency.id,
    accountName = name,
    noNamePlasticCard = noNamePlasticCard,
    openPlasticCard = openPlasticCard,
    openVirtualCard = openVirtualCard,
    plasticCardEPin = ePinPlasticCard.takeIf { it.isNotEmpty() },
    virtualCardEPin = ePinVirtualCard.takeIf { it.isNotEmpty() },
)

/**
 * The create-account response has flat card fields instead of nested cards. Several values are
 * therefore fixed: the currency symbol is empty, both cards have accountId 0 and network UNKNOWN,
 * and the virtual card has an empty pan and state NONE. The account state is NONE, isOwn is true
 * and isShared is false, whatever the response contains. Each card's canUnblock is copied from
 * that card's canOpen flag.
 */
fun CreatedAccountNetworkEntity.toAccount(): Account = with(this) {
    Account(
        id = id ?: 0L,
        ownerId = ownerId ?: 0L,
        name = accountName.orEmpty(),
        currency = Currency(
            id = ccyID ?: 0L,
            code = ccy.orEmpty(),
            symbol = String.empty(),
        ),
        balance = AccountBalance(
            total = balance ?: 0L,
            available = availableBalance ?: 0L,
            blocked = blocked ?: 0,
        ),
        plasticCard = PaymentCard(
            id = plasticCardId ?: 0,
            type = PaymentCard.Type.PLASTIC,
            maskedPan = maskedPan ?: "",
            state = PaymentCard.State.fromName(plasticCardStatus),
            network = CardNetwork.UNKNOWN,
            canOpen = canOpenPlasticCard ?: false,
            tokenReferenceId = String.empty(),
            inControlCpnId = 0L,
            canReorder = false,
            canLink = false,
            accountId = 0L,
            canUnblock = canOpenPlasticCard ?: false,
            canUnlink = false,
        ),
        virtualCard = PaymentCard(
            id = virtualCardId ?: 0,
            type = PaymentCard.Type.VIRTUAL,
            maskedPan = String.empty(),
            state = PaymentCard.State.NONE,
            network = CardNetwork.UNKNOWN,
            canOpen = canOpenVirtualCard ?: false,
            tokenReferenceId = String.empty(),
            inControlCpnId = 0L,
            canReorder = false,
            canLink = false,
            accountId = 0L,
            canUnblock = canOpenVirtualCard ?: false,
            canUnlink = false,
        ),
        state = Account.State.NONE,
        isOwn = true,
        isShared = false,
        isMyShared = isMyShared ?: false,
        isMain = main ?: false,
        isDefault = isDefault ?: false,
        isSupervised = isSupervised ?: false,
    )
}

/**
 * Each fee entry is keyed by a Currency built with an empty symbol. An entry whose Currency equals
 * an earlier key replaces it, so the last one wins.
 */
fun OpenAccountFeeNetworkEntity.toAccountFeeMap(): Map<Currency, AccountFee> {
    val result = hashMapOf<Currency, AccountFee>()
    // A null feeList skips the loop and returns an empty map.
    this.feeList?.forEach { data ->
        result[data.toCurrency()] = data.toAccountFee()
    }
    return result
}

/**
 * A missing id becomes 0 and a missing code becomes an empty string; the symbol is always empty.
 */
private fun AccountFeeEntity.toCurrency(): Currency = Currency(
    id = currencyId ?: 0L,
    code = currencyCode.orEmpty(),
    symbol = String.empty(),
)

/**
 * A null fee on either card stays null, so callers must treat a missing fee as absent and not as
 * zero.
 */
private fun AccountFeeEntity.toAccountFee(): AccountFee = AccountFee(
    plasticCardFee = plasticCardFee?.toCardFee(),
    virtualCardFee = virtualCardFee?.toCardFee(),
)

/**
 * A null subtype falls back to ECARD. An unrecognised subtype name makes enum valueOf throw
 * IllegalArgumentException. This builder sets canLink to true, while the cache builder sets it to
 * false. As a result, an other account read back from the cache reports canLink false.
 */
fun OtherAccountEntity.toOtherAccount(): OtherAccount = with(this) {
    OtherAccount(
        id = accountId ?: 0L,
        name = accountName.orEmpty(),
        type = OtherAccountType.valueOf(subtype ?: OtherAccountType.ECARD.name),
        plasticCard = PaymentCard(
            id = 0L,
            type = PaymentCard.Type.PLASTIC,
            maskedPan = maskedPan.orEmpty(),
            state = PaymentCard.State.NONE,
            network = CardNetwork.UNKNOWN,
            canOpen = false,
            tokenReferenceId = String.empty(),
            inControlCpnId = 0L,
            canReorder = false,
            canLink = true,
            accountId = accountId ?: 0L,
            canUnblock = false,
            canUnlink = false,
        )
    )
}

/**
 * The type string is parsed with enum valueOf, so a stored name that no longer matches an
 * OtherAccountType constant throws. Every card flag is a constant, because the cache keeps only
 * the id, name, type and masked pan.
 */
fun OtherAccountCacheEntity.toOtherAccount(): OtherAccount = OtherAccount(
    id = id,
    name = name,
    type = OtherAccountType.valueOf(type),
    plasticCard = PaymentCard(
        id = 0L,
        type = PaymentCard.Type.PLASTIC,
        maskedPan = maskedPan,
        state = PaymentCard.State.NONE,
        network = CardNetwork.UNKNOWN,
        canOpen = false,
        tokenReferenceId = String.empty(),
        inControlCpnId = 0L,
        canReorder = false,
        canLink = false,
        accountId = id,
        canUnblock = false,
        canUnlink = false,
    )
)

/**
 * Keeps the list order and size; an empty list gives an empty list.
 */
fun List<OtherAccountCacheEntity>.toOtherAccounts(): List<OtherAccount> = map { it.toOtherAccount() }

/**
 * Only four fields are persisted. The card id, state and flags are rebuilt as constants when the
 * entity is read back.
 */
fun OtherAccount.toCacheEntity(): OtherAccountCacheEntity = OtherAccountCacheEntity(
    id = id,
    name = name,
    type = type.name,
    maskedPan = plasticCard.maskedPan,
)

/**
 * Keeps the list order and size; an empty list gives an empty list.
 */
fun List<OtherAccount>.toOtherAccountsCacheEntities(): List<OtherAccountCacheEntity> =
    map { it.toCacheEntity() }

/**
 * Builds the legacy model from its name, then fills the remaining values through setters. The card
 * network, canLink, canUnlink and the virtual card's state and canUnblock are not carried over.
 */
fun Account.toOldAccount(): OldAccount {
    return OldAccount(name).apply {
        this.id = this@toOldAccount.id
        this.availableBalance = this@toOldAccount.balance.available
        this.blockedBalance = this@toOldAccount.balance.blocked
        this.balance = this@toOldAccount.balance.total
        this.currency = this@toOldAccount.currency.toOldCurrency()
        this.setIsDefault(this@toOldAccount.isDefault)
        this.setIsMain(this@toOldAccount.isMain)
        this.maskedPan = this@toOldAccount.plasticCard.maskedPan
        this.setIsOwn(this@toOldAccount.isOwn)
        this.setIsShared(this@toOldAccount.isShared)
        // The legacy flag for having a virtual card is derived from whether the domain virtual
        // card is non-empty, not from a stored value.
        this.setHasVirtualCard(this@toOldAccount.virtualCard.isNotEmpty())
        this.setCanOpenPlasticCard(this@toOldAccount.plasticCard.canOpen)
        this.setCanOpenVirtualCard(this@toOldAccount.virtualCard.canOpen)
        this.setIsSupervised(this@toOldAccount.isSupervised)
        this.setIsMyShared(this@toOldAccount.isMyShared)
        // The enum is bridged by name, so every Account.State name must also exist in AccountState
        // for findByName to match it. The same holds for PlasticCardState below.
        this.accountState = AccountState.findByName(this@toOldAccount.state.name)
        this.setCanReorderPlastic(this@toOldAccount.plasticCard.canReorder)
        this.setCanReorderVirtual(this@toOldAccount.virtualCard.canReorder)
        // The domain card id is widened with toLong to fit the legacy Long fields.
        this.plasticCardId = this@toOldAccount.plasticCard.id.toLong()
        this.virtualCardId = this@toOldAccount.virtualCard.id.toLong()
        // Both token references are always created as untokenized, whatever the card's real token
        // state is.
        this.plasticCardTokenRefId =
            TokenReferenceId(this@toOldAccount.plasticCard.tokenReferenceId, TokenState.TOKEN_STATE_UNTOKENIZED)
        this.virtualCardTokenRefId =
            TokenReferenceId(this@toOldAccount.virtualCard.tokenReferenceId, TokenState.TOKEN_STATE_UNTOKENIZED)
        // The card state is passed by name, so its name must match a PlasticCardState constant.
        this.setPlasticCardStatus(PlasticCardState.findByName(this@toOldAccount.plasticCard.state.name))
        this.setCanUnblockPlasticCard(this@toOldAccount.plasticCard.canUnblock)
    }
}

/**
 * Only the id, pan, card id, card status and subtype are set; balances and flags keep OldAccount's
 * defaults. Both OtherAccount builders set the card state to NONE, so findByName receives "NONE"
 * for accounts created here.
 */
fun OtherAccount.toOldAccount(): OldAccount {
    return OldAccount(name).apply {
        this.id = this@toOldAccount.id
        this.maskedPan = this@toOldAccount.plasticCard.maskedPan
        this.plasticCardId = this@toOldAccount.plasticCard.id.toLong()
        this.setPlasticCardStatus(PlasticCardState.findByName(this@toOldAccount.plasticCard.state.name))
        this.otherAccountSubtype = this@toOldAccount.type
    }
}
