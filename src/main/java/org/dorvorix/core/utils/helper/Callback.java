/*
 * Functional callback with no arguments; EMPTY is a shared instance that does nothing.
 */
package org.dorvorix.core.utils.helper;

public interface Callback {
    Callback EMPTY = () -> {
    };

    void onActionPerformed();
}
