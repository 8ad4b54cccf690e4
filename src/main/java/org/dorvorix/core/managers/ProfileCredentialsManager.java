/*
 * Holds two public length constants, IBAN_LENGTH and NRB_LENGTH, and no behaviour.
 */
package org.dorvorix.core.managers;

public class ProfileCredentialsManager {

    public static final int IBAN_LENGTH = 42;
    public static final int NRB_LENGTH = 32;

}
