/*
 * Static helpers that validate, filter, trim and format text, and that turn a Throwable's stack
 * trace or a string's bytes into strings. Most build a new String through regular-expression
 * replacement. Some return null or an empty string for empty input, while others call toString()
 * on the argument directly and so fail on null. formatNrbValue splits off a two-character prefix
 * and groups the remainder through formatIbanValue.
 */
package org.dorvorix.core.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class StringUtils {

    public static final String EMPTY_STRING = "";
    public static boolean isValidEmail(CharSequence target) {
        return !(target == null || TextUtils.isEmpty(target)) && Patterns.EMAIL_ADDRESS.matcher(target.toString().trim()).matches();
    }

    public static String removeNonDecimals(CharSequence target) {
        return target.toString().replaceAll("[^\\d]", "");
    }

    public static String removeNonAlphanumeric(CharSequence target) {
        return target.toString().replaceAll("[^A-Za-z0-9]", "");
    }

    public static String removeDecimals(CharSequence target) {
        return target.toString().replaceAll("[\\d]", "");
    }

    public static String removeSpaceSymbols(final CharSequence target) {
        // Null or empty input gives null rather than "", and \s also strips tabs and line breaks.
        return TextUtils.isEmpty(target) ? null : target.toString().replaceAll("[\\s]", "");
    }

    public static String removeSpaces(String target) {
        if (TextUtils.isEmpty(target)) {
            return null;
        }
        target = target.trim();
        // Whitespace-only input trims to length 0 and also gives null: "  " gives null, while " ab
        // " gives "ab".
        return target.length() == 0 ? null : target;
    }

    public static String trimToSize(CharSequence target, int size) {
        // A size larger than the text keeps all of it, and "abcdef" with size 4 gives "abcd". A
        // negative size makes subSequence throw.
        return target == null || TextUtils.isEmpty(target) ? EMPTY_STRING : target.subSequence(0, Math.min(target.length(), size)).toString();
    }

    public static boolean isItStringOfPhoneNumber(CharSequence target) {
        // Accepts one optional leading plus followed only by digits: "+4412" passes, while "44 12"
        // and "+" fail.
        return !TextUtils.isEmpty(target) && target.toString().matches("^\\+?\\d+$");
    }

    /**
     * @return null if not found any non decimal symbols or first non decimal symbol.
     */
    public static String findFirstNonDecimalSymbol(CharSequence target) {
        // target must not be null; "12a3" returns "a", and "123" falls through to null.
        for (int i = 0; i < target.length(); i++) {
            String stringAtI = Character.toString(target.charAt(i));
            if (stringAtI.matches("[^\\d]")) {
                return stringAtI;
            }
        }

        return null;
    }

    /**
     * @param source     where to find.
     * @param fragmentTo what to find.
     * @return true if source contain fragmentTo ignoring case.
     */
    public static boolean isContainIgnoreCase(String source, CharSequence fragmentTo) {
        // && binds before ||, so an empty or null fragment counts as contained even when source is
        // null, while a non-empty fragment with a null source gives false.
        return TextUtils.isEmpty(fragmentTo) || source != null && source.toLowerCase().contains(fragmentTo.toString().toLowerCase());
    }

    public static boolean isContainIgnoreCaseFromBeginning(String source, CharSequence fragmentTo) {
        // Same rule, but the lower-cased fragment must begin at index 0, which makes this a
        // case-insensitive prefix test.
        return TextUtils.isEmpty(fragmentTo) || source != null && source.toLowerCase().indexOf(fragmentTo.toString().toLowerCase()) == 0;
    }

    /**
     * This method returns the stack trace as a string.
     *
     * @param aThrowable to get stack trace in string format.
     * @return String of stack trace.
     */
    public static String getStackTrace(Throwable aThrowable) {
        if (aThrowable == null) return null;

        final ByteArrayOutputStream result = new ByteArrayOutputStream();
        aThrowable.printStackTrace(new PrintStream(result));
        return result.toString();
    }

    public static String formatIbanValue(final String stringToFormat) {
        // Existing spaces are removed first, so formatting text that is already formatted gives
        // the same result.
        StringBuilder sb = new StringBuilder(stringToFormat.replace(" ", ""));
        int count = 0;
        // Walks from the right and inserts a space before every fourth character counted from the
        // end, so groups line up on the right: "ABCDEFGHIJ" gets spaces at 6 and then 2, giving
        // "AB CDEF GHIJ". The loop stops at index 1, so no leading space is added.
        for (int i = sb.length() - 1; i - 1 >= 0; i--) {
            final boolean insertSpace = ++count == 4;
            if (insertSpace && i != 0) {
                sb.insert(i, " ");
                count = 0;
            }
        }
        return sb.toString();
    }

    public static String formatNrbValue(final String stringToFormat) {
        final String target = stringToFormat.replace(" ", "");
        // Needs at least two characters once spaces are removed, or substring throws; "12 3456
        // 7890" gives "12" plus formatIbanValue("34567890"), which is "12 3456 7890".
        final String ctrl = target.substring(0, 2);
        final String acc = target.substring(2, target.length());
        final String formattedAcc = formatIbanValue(acc);
        return ctrl + " " + formattedAcc;
    }

    public static String encodeStringToBase64String(final String stringToEncode) {
        // getBytes() uses the platform default charset, and NO_WRAP keeps the output on one line
        // with no trailing newline.
        return stringToEncode != null ? Base64.encodeToString(stringToEncode.getBytes(), Base64.NO_WRAP) : null;
    }

    /*
        Replaces the typographic apostrophe with the ASCII '
    */
    public static String transformApostrophes(String sourceString) {
        return sourceString.replaceAll("\u2019", "'");
    }

    public static String trimStringToMaxSymbols(String string, int maxSymbols) {
        // At exactly maxSymbols characters the substring is the whole string, so the result is the
        // same as returning it unchanged.
        if(string.length()>=maxSymbols){
            return string.substring(0, maxSymbols);
        } else {
            return  string;
        }
    }

    public static String replaceCrs(final CharSequence input) {
        // Only \n is replaced, so the \r of a \r\n pair stays in the result.
        return input.toString().replaceAll("\\n", "/");
    }

}
