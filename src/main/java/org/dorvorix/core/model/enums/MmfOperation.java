/*
 * Two operation constants with no attached data or lookup.
 */
package org.dorvorix.core.model.enums;

public enum MmfOperation {
    MOVE_MY_FUNDS,
    TOPUP_FROM_OTHER_CARD
}
