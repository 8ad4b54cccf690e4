/*
 * Two account type constants with no attached data or lookup.
 */
package org.dorvorix.core.model.enums;

public enum AccountType {
    DORVORIX,
    OTHER
}
