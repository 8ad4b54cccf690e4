/*
 * Callbacks an input uses to report when input starts, progresses and ends, and when the next
 * input is requested.
 */
package org.dorvorix.core.form;

public interface IFormInputListener<T> {

    void onInputStarted(IFormInput<T> formField);

    void onInputInProgress(IFormInput<T> formField);

    void onInputEnded(IFormInput<T> formField, boolean cancelled);

    boolean onNextInputRequested(IFormInput<T> formField);
}
