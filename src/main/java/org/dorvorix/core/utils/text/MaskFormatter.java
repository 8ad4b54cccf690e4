/*
 * Applies a character mask to an Editable in place. '9' takes a digit, 'A' a letter, '*' a letter
 * or digit and '?' any character. '\' makes the next mask character literal, and every other mask
 * character is inserted as a literal. Inserted literals and placeholder spaces are tagged with
 * marker spans, so stripMaskChars can later remove exactly those before formatMask runs again;
 * MaskTextWatcher calls the two in that order. The mask must be set before formatMask is called.
 */
package org.dorvorix.core.utils.text;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;

public class MaskFormatter {

    private static final char NUMBER_MASK = '9';
    private static final char ALPHA_MASK = 'A';
    private static final char ALPHANUMERIC_MASK = '*';
    private static final char CHARACTER_MASK = '?';
    private static final char ESCAPE_CHAR = '\\';

    /**
     * Filled in where input runs out; the spans below cover one character, so it must stay one
     * character long.
     */
    private String placeholder = " ";
    private String mask;

    public MaskFormatter() {
    }

    public MaskFormatter(String mask) {
        this();
        setMask(mask);
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    /**
     * Formats the argument text based on the mask.
     */
    protected void formatMask(Editable text) {
        // There is a text filter that sets the max text length.
        // Disable this filter to insert the mask.
        InputFilter[] filters = text.getFilters();
        text.setFilters(new InputFilter[]{});

        // Preserve the caret position.
        Object position = new Object();
        text.setSpan(position, Selection.getSelectionStart(text), Selection.getSelectionEnd(text),
                Spanned.SPAN_MARK_MARK);

        boolean escaping = false;
        int textIndex = 0;
        int outputLength = 0;
        // With mask "99/99", "1234" becomes "12/34" and "12" becomes "12/" followed by two
        // placeholders.
        for (int maskIndex = 0; maskIndex < mask.length(); maskIndex++) {
            char maskChar = mask.charAt(maskIndex);

            if (!escaping && isMaskChar(maskChar)) {
                // Input ran out before the mask did, so a tagged placeholder fills the slot.
                if (textIndex >= text.length()) {
                    text.insert(textIndex, placeholder);
                    text.setSpan(new PlaceholderSpan(), textIndex, textIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textIndex += 1;
                } else if (!matchMask(maskChar, text.charAt(textIndex))) {
                    // A character that doesn't fit is deleted and the same mask character is tried
                    // on the next one. Decrementing outputLength cancels the increment below, so
                    // "1a2" under "99" becomes "12".
                    text.delete(textIndex, textIndex + 1);
                    maskIndex -= 1;
                    outputLength -= 1;
                } else {
                    textIndex += 1;
                }
                outputLength += 1;
            } else if (!escaping && maskChar == ESCAPE_CHAR) {
                // The escape character produces no output; the next mask character takes the
                // literal branch.
                escaping = true;
            } else {
                // Literals are inserted rather than matched, which is why stripMaskChars must
                // remove them before the next call.
                text.insert(textIndex, String.valueOf(mask.charAt(maskIndex)));
                text.setSpan(new LiteralSpan(), textIndex, textIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                outputLength += 1;
                textIndex += 1;
                escaping = false;
            }
        }

        // remove remaining text if the new text is shorter than the existing one
        while (text.length() > outputLength) {
            // Input beyond the mask is cut: "12345" under "99/99" yields "12/345", six characters
            // against an outputLength of five, and the last one is dropped.
            int last = text.length() - 1;
            text.delete(last, last + 1);
        }

        // Restore caret position.
        int start = text.getSpanStart(position);
        int end = text.getSpanEnd(position);
        Selection.setSelection(text, start, end);
        text.removeSpan(position);

        // Restore the filter.
        text.setFilters(filters);
    }

    /**
     * Both span arrays are collected before any deletion; each deletion then uses the span's
     * current bounds, so earlier removals don't shift later ones.
     */
    protected void stripMaskChars(Editable text) {
        PlaceholderSpan[] placeholderSpans = text.getSpans(0, text.length(), PlaceholderSpan.class);
        LiteralSpan[] literalSpans = text.getSpans(0, text.length(), LiteralSpan.class);

        for (PlaceholderSpan span : placeholderSpans) {
            text.delete(text.getSpanStart(span), text.getSpanEnd(span));
        }

        for (LiteralSpan span : literalSpans) {
            text.delete(text.getSpanStart(span), text.getSpanEnd(span));
        }
    }

    /**
     * Returns true if ch matches the mask, false otherwise.
     */
    private boolean matchMask(char maskChar, char ch) {
        // '?' matches any character without a test.
        boolean match = maskChar == NUMBER_MASK && Character.isDigit(ch);

        match = match || maskChar == ALPHA_MASK && Character.isLetter(ch);

        match = match || maskChar == ALPHANUMERIC_MASK && (Character.isDigit(ch) || Character.isLetter(ch));

        match = match || maskChar == CHARACTER_MASK;

        return match;
    }

    /**
     * Returns true if ch is a mask character, false otherwise.
     */
    private boolean isMaskChar(char ch) {
        return ch == ALPHANUMERIC_MASK || ch == NUMBER_MASK || ch == CHARACTER_MASK || ch == ALPHA_MASK;
    }

    /**
     * Marker objects carrying no data; only their positions in the text are used.
     */
    private class PlaceholderSpan {
    }

    private class LiteralSpan {
    }
}
