package org.dorvorix.core.clean.feature.sdk.tile.domain.model

/**
 * How far a tile blocks the client's functionality. Declared from the weakest to the strongest,
 * so the highest status of a list is its maximum.
 */
enum class BlockingStatus(val code: Long) {
    NONE(0),
    LIGHT(1),
    HARD(2);

    companion object {
        /**
         * Nothing is blocked.
         */
        @JvmField
        val ACTIVE = NONE

        /**
         * Maps a tile's doBlock code; a missing or unknown code blocks nothing.
         */
        @JvmStatic
        fun fromCode(code: Long?): BlockingStatus = values().firstOrNull { it.code == code } ?: NONE

        @JvmStatic
        fun orNone(status: BlockingStatus?): BlockingStatus = status ?: NONE

        /**
         * A missing status counts as not blocked.
         */
        @JvmStatic
        fun isBlocked(status: BlockingStatus?): Boolean = orNone(status) != NONE
    }
}
