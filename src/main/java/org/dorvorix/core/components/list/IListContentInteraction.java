/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package org.dorvorix.core.components.list;

public interface IListContentInteraction {
    void onListInteraction();
}
