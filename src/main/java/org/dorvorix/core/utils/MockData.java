/*
 * Fixed array of four Country entries built from display names.
 */
package org.dorvorix.core.utils;

import org.dorvorix.core.model.Country;

public class MockData {

    public static Country[] AVAILABLE_COUNTRIES = new Country[]{
            new Country("United Kingdom"),
            new Country("France"),
            new Country("Poland"),
            new Country("Germany")};
}
