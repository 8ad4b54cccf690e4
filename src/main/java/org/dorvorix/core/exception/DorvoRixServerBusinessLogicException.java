/*
 * Business-logic exception that offers only the no-argument, message and message-plus-error-code
 * constructors of its parent, so the cause and resource-ID forms are not available through it.
 */
package org.dorvorix.core.exception;

public class DorvoRixServerBusinessLogicException extends DorvoRixBackgroundException  {

    public DorvoRixServerBusinessLogicException() {
        super();
    }

    public DorvoRixServerBusinessLogicException(String s) {
        super(s);
    }

    public DorvoRixServerBusinessLogicException(String s, String error_code) {
        super(s, error_code);
    }
}
