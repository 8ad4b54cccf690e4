package org.dorvorix.core.activity.requestmoney.model;

/**
 * An enum that defines a step of a DipTransfer payment transaction.
 */
public enum DipTransferStep {
	/**
	 * Steps in flow order: details are entered first, then confirmed.
	 */
	INFO_ENTRY, CONFIRMATION
}
