/*
 * Two profile mode constants with no attached data or lookup.
 */
package org.dorvorix.core.model.enums;

public enum ProfileMode {
    REVIEW,
    EDIT;
}
