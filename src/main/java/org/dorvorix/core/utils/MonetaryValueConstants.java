/*
 * Coins per whole unit, held as a double so that divisions by it keep the fraction.
 */
package org.dorvorix.core.utils;

public interface MonetaryValueConstants {
    double COINS_PRECISION = 100;
}
