/*
 * Names two kinds of other account as plain constants with no data or behavior.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.model;

public enum OtherAccountType {
    ECARD,
    PAYVECTOR
}
