/*
 * Two step constants with no attached data or lookup.
 */
package org.dorvorix.core.model.enums;

public enum ActivatePlasticCardStep {
    PIN_ENTRY,
    QR_NFC_SCAN
}
