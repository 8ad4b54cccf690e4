/*
 * Three card states with a lookup by constant name that never returns null.
 */
package org.dorvorix.core.model.enums;

public enum PlasticCardState {
    UNDEFINED,
    ACTIVE,
    INACTIVE;

    /**
     * Exact, case-sensitive match, so "active" or null falls back to UNDEFINED.
     */
    public static PlasticCardState findByName(String name) {
        for (PlasticCardState state : values()) {
            if (state.name().equals(name)) {
                return state;
            }
        }

        return UNDEFINED;
    }
}
