package org.dorvorix.core.exception;

/**
 * This exception is going to be thrown when our session to the server expires.
 */
public class DorvoRixSessionExpiredException extends DorvoRixBackgroundException{
    /**
     * Takes only a string resource ID for the message, so errorCode is never set for this type.
     */
    public DorvoRixSessionExpiredException(int message_res_id) {
        super(message_res_id);
    }
}
