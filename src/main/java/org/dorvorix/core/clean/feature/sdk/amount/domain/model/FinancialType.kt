/*
 * Maps debit and credit type codes to enum constants.
 */
package org.dorvorix.core.clean.feature.sdk.amount.domain.model

enum class FinancialType(val type: String) {
    DEBIT("D"),
    CREDIT("C"),
    NONE("NONE");

    companion object {
        /**
         * A null code, or one that matches no constant, falls back to NONE.
         */
        fun fromTypeName(name: String?): FinancialType {
            for (type in values()) {
                if (type.type == name) return type
            }
            return NONE
        }
    }
}
