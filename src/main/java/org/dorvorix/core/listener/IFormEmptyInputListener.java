package org.dorvorix.core.listener;

/**
 * Told after each change of a form's input whether its mandatory fields are all empty.
 */
public interface IFormEmptyInputListener {
    void onInputChanged(boolean isEmpty);
}
