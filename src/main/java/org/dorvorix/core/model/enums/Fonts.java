/*
 * Holds two font family name strings as shared constants.
 */
package org.dorvorix.core.model.enums;

public class Fonts {
    public static final String MAIN = "AvenirNextLTPro";
    public static final String CAPTION = "AvenirNextLTProCaption";
}
