package org.dorvorix.paymentcard.domain.model

/**
 * formattedPanLength adds one separator per four-digit group after the first: 16+3=19, 20+4=24.
 */
enum class CardNetwork(val panLength: Int, val formattedPanLength: Int) {
    VISA(16, 19),
    MASTERCARD(20, 24),
    MAESTRO(20, 24),
    UNKNOWN(20, 24),
    NONE(20, 24);


    companion object {
        /**
         * Return the default value, if the passed one is null.
         */
        fun CardNetwork?.orNone(): CardNetwork {
            return this ?: CardNetwork.NONE
        }

        /**
         * Return the default value, if the value cannot be found.
         */
        fun valueOf(name: String): CardNetwork {
            // Unlike Enum.valueOf, which throws, an unmatched name returns NONE. Matching is exact
            // and case-sensitive.
            return CardNetwork.values().firstOrNull { it.name == name }.orNone()
        }
    }
}
