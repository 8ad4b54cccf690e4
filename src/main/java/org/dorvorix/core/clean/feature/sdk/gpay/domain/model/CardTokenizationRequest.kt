/*
 * Builds an immutable card tokenization request through a DSL. Callers pass a lambda to the
 * companion invoke, which fills a fresh mutable Builder and then calls build. build turns the
 * CardNetwork into integer network and token provider ids and maps the Address into a TapAndPay
 * UserAddress. The private constructor leaves the Builder as the way to create instances.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.model

import com.google.android.gms.tapandpay.issuer.UserAddress
import org.dorvorix.base.extension.empty
import org.dorvorix.paymentcard.domain.model.CardNetwork

data class CardTokenizationRequest private constructor(
    internal val payload: String,
    internal val cardholderName: String,
    internal val panTail: String,
    internal val address: UserAddress,
    internal val cardNetwork: Int,
    internal val tokenProvider: Int
) {

    /**
     * Fields start empty or NONE, so anything the block leaves unset reaches build with these
     * defaults.
     */
    internal class Builder {
        var payload: String = String.empty()
        var cardholder = String.empty()
        var panTail = String.empty()
        var address: Address = Address.EMPTY
        var cardNetwork: CardNetwork = CardNetwork.NONE

        /**
         * Both when blocks switch on the same cardNetwork, and a network missing from either one
         * makes build throw. For example, leaving the default NONE throws
         * UnsupportedCardNetworkException("NONE").
         */
        fun build(): CardTokenizationRequest = CardTokenizationRequest(
            payload = payload,
            cardholderName = cardholder,
            panTail = panTail,
            address = address.mapToUserAddress(),
            // Card network ids expected by TapAndPay
            cardNetwork = when (cardNetwork) {
                CardNetwork.VISA -> 4
                CardNetwork.MASTERCARD -> 3
                CardNetwork.MAESTRO -> 8
                else -> throw UnsupportedCardNetworkException(cardNetwork.name)
            },
            // Token provider ids expected by TapAndPay
            tokenProvider = when (cardNetwork) {
                CardNetwork.VISA -> 4
                CardNetwork.MASTERCARD -> 3
                else -> throw UnsupportedCardNetworkException(cardNetwork.name)
            },
        )

        /**
         * Copies each Address field to its UserAddress setter; the name comes from the Address's
         * own cardholderName, not from the Builder's cardholder.
         */
        private fun Address.mapToUserAddress(): UserAddress =
            UserAddress.newBuilder()
                .setAddress1(addressLineOne)
                .setAddress2(addressLineTwo)
                .setCountryCode(countryCode)
                .setLocality(locality)
                .setAdministrativeArea(administrativeArea)
                .setName(cardholderName)
                .setPhoneNumber(phone)
                .setPostalCode(postalCode)
                .build()
    }

    /**
     * Carries the enum name of the rejected network, and as a data class it compares equal by that
     * name.
     */
    internal data class UnsupportedCardNetworkException(val cardNetwork: String) : RuntimeException()

    internal companion object {

        /**
         * Makes CardTokenizationRequest { cardNetwork = ...; payload = ... } build a request.
         */
        operator fun invoke(
            block: Builder.() -> Unit
        ): CardTokenizationRequest =
            Builder().apply(block).build()
    }
}
