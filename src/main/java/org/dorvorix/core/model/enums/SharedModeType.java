/*
 * Three sharing mode constants with no attached data or lookup.
 */
package org.dorvorix.core.model.enums;

public enum SharedModeType {
    UNSHARED,
    REGULAR,
    SUPERVISED
}
