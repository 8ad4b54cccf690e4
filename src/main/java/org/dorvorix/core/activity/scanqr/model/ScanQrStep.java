/*
 * Declares four enum constants that serve as step identifiers.
 */
package org.dorvorix.core.activity.scanqr.model;

public enum ScanQrStep {
    QR_NFC, F2F_RECEIVE, F2F_SEND, CARD_ACTIVATION;
}
