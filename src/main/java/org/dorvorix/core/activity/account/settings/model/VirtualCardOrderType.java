/*
 * Enum with two constants, CREATE and REPLACE, naming kinds of virtual card order.
 */
package org.dorvorix.core.activity.account.settings.model;

public enum VirtualCardOrderType {

    CREATE,

    REPLACE
}
