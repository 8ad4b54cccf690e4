/*
 * Identifies send-money steps; only the info entry step exists.
 */
package org.dorvorix.core.activity.sendmoney.model;

public enum SendMoneyStep {
    DIP_TRANSFER_INFO_ENTRY
}
