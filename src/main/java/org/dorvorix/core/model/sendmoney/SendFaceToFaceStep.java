/*
 * Holds the single step of a face-to-face send, the QR/NFC exchange.
 */
package org.dorvorix.core.model.sendmoney;

public enum SendFaceToFaceStep {

    QR_NFC

}
