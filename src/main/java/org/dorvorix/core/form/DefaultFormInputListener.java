package org.dorvorix.core.form;

/**
 * Adapter with no-op callbacks, so a listener overrides only the callbacks it needs.
 */
public abstract class DefaultFormInputListener<T> implements IFormInputListener<T> {
    @Override
    public void onInputStarted(IFormInput<T> input) {
        // Stub method should be overridden if needed
    }

    @Override
    public void onInputInProgress(IFormInput<T> input) {
        // Stub method should be overridden if needed
    }

    @Override
    public void onInputEnded(IFormInput<T> input, boolean isValueUpdated) {
        // Stub method should be overridden if needed
    }

    /**
     * Returning false means the request was not handled. Form's own listener returns true instead.
     */
    @Override
    public boolean onNextInputRequested(IFormInput<T> input) {
        return false;
    }
}
