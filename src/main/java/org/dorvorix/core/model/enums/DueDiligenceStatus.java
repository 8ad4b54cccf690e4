/*
 * Five status constants with no attached data or lookup.
 */
package org.dorvorix.core.model.enums;

public enum DueDiligenceStatus {
    PSDD,
    SDD,
    PFDD,
    FDD,
    SFDD;
}
