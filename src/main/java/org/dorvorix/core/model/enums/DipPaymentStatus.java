/*
 * Four status constants with no attached data or lookup.
 */
package org.dorvorix.core.model.enums;

public enum DipPaymentStatus {
    COMPLETED,
    AMOUNTS_CHANGED,
    WRONG_AMOUNT,
    READY
}
