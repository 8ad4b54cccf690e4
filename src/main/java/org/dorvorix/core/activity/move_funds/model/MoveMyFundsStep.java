/*
 * Enumerates the steps of a flow; it currently holds only INFO_ENTRY.
 */
package org.dorvorix.core.activity.move_funds.model;

public enum MoveMyFundsStep {
    INFO_ENTRY
}
