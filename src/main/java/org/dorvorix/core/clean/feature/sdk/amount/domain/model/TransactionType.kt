/*
 * Describes a transaction type by id and name, and resolves it to a known enum constant.
 */
package org.dorvorix.core.clean.feature.sdk.amount.domain.model

import org.dorvorix.base.extension.empty

data class TransactionType(val id: Long, val name: String) {
    /**
     * A non-empty name wins and the id is ignored, so TransactionType(3, "FEE") resolves to FEE;
     * with an empty name the id decides, so EMPTY, with id 0, resolves to UNKNOWN.
     */
    val nameEnum = if (name.isNotEmpty()) Name.fromName(name) else Name.fromId(id)

    companion object {
        val EMPTY = TransactionType(0, String.empty())
    }

    enum class Name(val id: Long, val typeName: String) {
        FACE_TO_FACE(1, "FACE_TO_FACE"),
        DIP_TRANSFER(2, "DIP_TRANSFER"),
        /**
         * The constant's name and its typeName differ here, so fromName matches it only by
         * "BANKTRAN_IN".
         */
        BANK_TRANSFER_IN(3, "BANKTRAN_IN"),
        CARD_TRANSACTION(4, "CARD_TRAN"),
        BANK_TRANSFER_OUT(5, "BANK_TRANSFER"),
        MOVE_MY_FUNDS(6, "MOVE_MY_FUNDS"),
        TOPUP_3D_CARD(7, "TOPUP_3D_CARD"),
        CROWD_CONTR(8, "CROWD_CONTR"),
        CROWD_REWARD(9, "CROWD_REWARD"),
        FEE(10, "FEE"),
        PAYMENT_AUTHORIZATION(50, "PAYMENT_AUTHORIZATION"),
        UNKNOWN(0, "UNKNOWN"),;

        companion object {
            fun fromName(value: String?): Name {
                for (v in values()) {
                    if (v.typeName == value) return v
                }
                return UNKNOWN
            }

            fun fromId(id: Long?): Name {
                for (v in values()) {
                    if (v.id == id) return v
                }
                return UNKNOWN
            }
        }
    }
}
