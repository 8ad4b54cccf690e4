/*
 * Token states, each with a numeric id, found by id or by constant name.
 */
package org.dorvorix.core.model.enums

enum class TokenState(val stateId: Int) {
    TOKEN_STATE_UNTOKENIZED(1),
    TOKEN_STATE_PENDING(2),
    TOKEN_STATE_NEEDS_IDENTITY_VERIFICATION(3),
    TOKEN_STATE_SUSPENDED(4),
    TOKEN_STATE_ACTIVE(5);

    companion object {
        /**
         * A null or unmatched id, such as 0, gives TOKEN_STATE_UNTOKENIZED.
         */
        fun findByStateId(stateId: Int?): TokenState {
            return values().firstOrNull() { it.stateId == stateId } ?: TOKEN_STATE_UNTOKENIZED
        }

        /**
         * The name match is exact and case-sensitive, so "active" gives TOKEN_STATE_UNTOKENIZED.
         */
        @JvmStatic
        fun findByName(name: String): TokenState {
            return values().firstOrNull() { it.name == name } ?: TOKEN_STATE_UNTOKENIZED
        }
    }
}
