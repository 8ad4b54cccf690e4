/*
 * Names the two transfer steps: entering details, then confirmation.
 */
package org.dorvorix.core.activity.sendmoney.model;

public enum DipTransferStep {
    INFO_ENTRY, CONFIRMATION
}
