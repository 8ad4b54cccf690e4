/*
 * Stand-in for Transmorph's ConverterException (net.entropysoft.transmorph, not served by any registry here): a
 * value that could not be converted or copied.
 */
package net.entropysoft.transmorph;

public class ConverterException extends Exception {

    public ConverterException(String message) {
        super(message);
    }

    public ConverterException(String message, Throwable cause) {
        super(message, cause);
    }
}
