/*
 * Keys that ICoreApplication.getActivityClass maps to concrete activity classes.
 */
package org.dorvorix.core;

public enum ActivityEnum {
    START,
    REGISTRATION,
    HOME_SCREEN
}
