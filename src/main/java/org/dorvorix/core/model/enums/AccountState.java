/*
 * Three account states with a name lookup that never returns null.
 */
package org.dorvorix.core.model.enums;

public enum AccountState {
    ACTIVE,
    FROZEN,
    CLOSED;

    /**
     * Ignores case, so "frozen" gives FROZEN; null or an unknown name gives ACTIVE.
     */
    public static AccountState findByName(String value) {
        for (AccountState accountState : values()) {
            if (accountState.name().equalsIgnoreCase(value)) {
                return accountState;
            }
        }
        return ACTIVE;
    }
}
