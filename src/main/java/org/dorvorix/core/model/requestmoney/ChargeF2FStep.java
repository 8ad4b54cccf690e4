/*
 * Names the steps of a face-to-face charge: info entry and QR/NFC exchange.
 */
package org.dorvorix.core.model.requestmoney;

public enum ChargeF2FStep {

    INFO_ENTRY,
    QR_NFC

}
