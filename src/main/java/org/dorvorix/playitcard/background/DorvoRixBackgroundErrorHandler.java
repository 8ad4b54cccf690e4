/*
 * Holds one lazily created error handler. The first getInstance call builds it, and later calls
 * return that same object.
 */
package org.dorvorix.playitcard.background;

import org.dorvorix.core.background.BackgroundErrorHandlerBase;

public class DorvoRixBackgroundErrorHandler extends BackgroundErrorHandlerBase {

    private static DorvoRixBackgroundErrorHandler instance;

    public static DorvoRixBackgroundErrorHandler getInstance() {
        if (instance == null)
            instance = new DorvoRixBackgroundErrorHandler();

        return instance;
    }
}
