/*
 * Base exception for errors raised by background work. It carries a message, given as text or as a
 * string-resource ID, and an optional cause. It also holds an error code, which only the
 * two-string constructor sets. Subclasses override isServerUnavailable so callers can tell
 * server-unavailable failures apart from others.
 */
package org.dorvorix.core.exception;

import org.dorvorix.base.domain.exception.DorvoRixException;

public class DorvoRixBackgroundException extends DorvoRixException {
    /**
     * Stays null unless the two-string constructor is used.
     */
    private String errorCode;

    public DorvoRixBackgroundException() {
        super();
    }

    public DorvoRixBackgroundException(String message) {
        super(message);
    }

    public DorvoRixBackgroundException(String message, Throwable cause) {
        super(message, cause);
    }

    public DorvoRixBackgroundException(int message_res_id) {
        super(message_res_id);
    }

    public DorvoRixBackgroundException(int message_res_id, Throwable cause) {
        super(message_res_id, cause);
    }

    /**
     * The first string becomes the message and the second is kept as the error code.
     */
    public DorvoRixBackgroundException(String s, String error_code) {
        super(s);
        errorCode = error_code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * Returns false by default. DorvoRixServerMaintenanceException overrides this to return true.
     */
    public boolean isServerUnavailable() {
        return false;
    }
}
