/*
 * Works out a card's network from its number. run strips non-digits, matches the longest prefix of
 * up to six digits against BIN_RANGES, then compares the digit count with that network's
 * panLength. Only a full-length number goes through the Luhn check, and every path returns a
 * success.
 */
package org.dorvorix.paymentcard.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either
import org.dorvorix.either.success
import org.dorvorix.paymentcard.domain.model.CardNetwork

class GetCardNetwork : UseCase<CardNetwork, String>() {
    override suspend fun run(params: String): Either<Failure<*>, CardNetwork> {
        val filteredPan = params.filter { it.isDigit() }
        // Input with no digits, such as only separators, maps to NONE rather than UNKNOWN.
        if (filteredPan.isEmpty()) return CardNetwork.NONE.success()
        val network: CardNetwork = identifyCardTypeOnline(panNumber = filteredPan)
        val networkPanLength = network.panLength
        return when {
            // A number shorter than panLength returns the prefix match without any checksum.
            filteredPan.length < networkPanLength -> network.success()
            filteredPan.length == networkPanLength && isPanValid(filteredPan) -> network.success()
            else -> CardNetwork.UNKNOWN.success()
        }
    }

    // Matches the longest known prefix, shortening it one digit at a time.
    private fun identifyCardTypeOnline(panNumber: String): CardNetwork {
        val panCode = panNumber.take(MAX_CODE_LENGTH.coerceAtMost(panNumber.length))
        var network: CardNetwork = CardNetwork.UNKNOWN
        var code = panCode
        // Stops at the first match or once every prefix length has missed; for example, 501812 and
        // 50181 miss, then 5018 matches MAESTRO.
        while (network == CardNetwork.UNKNOWN && code.isNotEmpty()) {
            // The code holds at most six digits and nothing else, so toInt cannot overflow or
            // throw.
            network = findTypeByCode(code.toInt())
            code = code.take(code.length - 1)
        }
        return network
    }

    /**
     * Each range covers codes of a single length, so a code matches only ranges with the same
     * digit count; 4 matches VISA, but 41 does not.
     */
    private fun findTypeByCode(code: Int): CardNetwork = BIN_RANGES
        .firstNotNullOfOrNull { (type, ranges) -> type.takeIf { ranges.any { code in it } } }
        ?: CardNetwork.UNKNOWN

    // Luhn checksum, doubling the digits at even positions from the left.
    private fun isPanValid(panNumber: String): Boolean {
        var oddSum = 0
        var evenSum = 0
        for (i in panNumber.indices) {
            val numericValue = Character.getNumericValue(panNumber[i])
            // For 4111111111111111, the even indices double to 8 plus seven 2s, which is 22, and
            // the odd indices sum to 8, so the total of 30 is valid.
            if (i and 1 != 0) oddSum += numericValue else evenSum += getSingleNumber(
                number = numericValue shl 1
            )
        }
        return (oddSum + evenSum) % 10 == 0
    }

    /**
     * Repeats the digit sum until one digit remains, so a doubled 7 gives 14 and then 5.
     */
    private fun getSingleNumber(number: Int): Int =
        number.toString().toCharArray().sumOf { Character.getNumericValue(it) }
            .let { sum -> if (sum > 9) getSingleNumber(number = sum) else sum }

    companion object {
        private const val MAX_CODE_LENGTH = 6
        private val BIN_RANGES: Map<CardNetwork, List<IntRange>> = mapOf(
            CardNetwork.VISA to listOf(IntRange(4, 4)),
            CardNetwork.MASTERCARD to listOf(
                IntRange(51, 55),
                IntRange(222_100, 272_099)
            ),
            CardNetwork.MAESTRO to listOf(
                IntRange(5018, 5018),
                IntRange(5020, 5020),
                IntRange(5038, 5038),
                IntRange(5893, 5893),
                IntRange(6304, 6304),
                IntRange(6759, 6759),
                IntRange(6761, 6763)
            )
        )
    }
}
