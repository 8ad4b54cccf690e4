/*
 * Models a transaction's status as a closed set of subclasses, each with a fixed numeric id, built
 * from a possibly null id plus a display name.
 */
package org.dorvorix.core.clean.feature.sdk.amount.domain.model

sealed class TransactionStatus private constructor(val id: Long, val name: String) {

    class Error(name: String) : TransactionStatus(-100, name)
    class Reversed(name: String) : TransactionStatus(-60, name)
    class Reversing(name: String) : TransactionStatus(-50, name)
    class Cancelled(name: String) : TransactionStatus(-10, name)
    class Processing(name: String) : TransactionStatus(0, name)
    class WaitingForOtherSide(name: String) : TransactionStatus(40, name)
    class WaitingForAcceptance(name: String) : TransactionStatus(50, name)
    class Done(name: String) : TransactionStatus(100, name)
    /**
     * Holds any id outside the fixed set, so an unrecognised value keeps its number.
     */
    class Unknown(id: Long, name: String) : TransactionStatus(id, name)

    companion object {
        /**
         * A null id gives Unknown with id -200, so fromId(null, "x").id is -200, while fromId(40,
         * "x") gives WaitingForOtherSide.
         */
        fun fromId(id: Long?, name: String): TransactionStatus {
            return when (id) {
                -100L -> Error(name)
                -60L -> Reversed(name)
                -50L -> Reversing(name)
                -10L -> Cancelled(name)
                0L -> Processing(name)
                40L -> WaitingForOtherSide(name)
                50L -> WaitingForAcceptance(name)
                100L -> Done(name)
                else -> Unknown(id ?: -200, name)
            }
        }
    }
}
