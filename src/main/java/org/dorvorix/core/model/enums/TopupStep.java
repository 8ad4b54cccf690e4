/*
 * Two step constants with no attached data or lookup.
 */
package org.dorvorix.core.model.enums;

public enum TopupStep {
    INFO_ENTRY,
    SECURE_AUTH
}
