package org.dorvorix.core.exception;

/**
 * Has only the no-argument constructor, so it carries no error code. Callers tell it apart through
 * isServerUnavailable.
 */
public class DorvoRixServerMaintenanceException extends DorvoRixBackgroundException {

    /**
     * @return true if error means that the server is currently unavailable for the user
     */
    @Override
    public boolean isServerUnavailable() {
        return true;
    }

}
