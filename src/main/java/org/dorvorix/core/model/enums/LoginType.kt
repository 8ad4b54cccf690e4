/*
 * Login methods keyed by alias; byAlias resolves any unknown alias to PIN.
 */
package org.dorvorix.core.model.enums

enum class LoginType(val alias: String) {
    PIN("PIN"),
    PASSWORD("PASS");

    companion object {
        /**
         * "PASS" yields PASSWORD, but "PASSWORD" yields PIN.
         */
        fun byAlias(alias: String): LoginType = LoginType.values().firstOrNull { it.alias == alias } ?: PIN
    }
}
