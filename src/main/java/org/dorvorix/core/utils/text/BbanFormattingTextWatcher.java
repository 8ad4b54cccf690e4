/*
 * IBAN-style grouping with blocks of eight characters instead of four.
 */
package org.dorvorix.core.utils.text;

public class BbanFormattingTextWatcher extends IbanFormattingTextWatcher {

    @Override
    protected int getSeparatedPartsLength() {
        return 2 * 4;
    }
}
