/*
 * Holds the listeners of one form input and fans each input event out to all of them, in the order
 * they were added. The input passed to the constructor is the argument handed to every callback.
 */
package org.dorvorix.core.form;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FormInputListenerCollection<T> implements Iterable<IFormInputListener<T>> {

    private final List<IFormInputListener<T>> listeners = new ArrayList<>();

    /**
     * Stored as a raw type, so it is passed to listeners unchecked.
     */
    private final IFormInput input;

    public FormInputListenerCollection(IFormInput<T> input) {
        this.input = input;
    }

    public void notifyInputStarted() {
        for (IFormInputListener<T> listener : listeners) {
            listener.onInputStarted(input);
        }
    }

    public void notifyInputInProgress() {
        for (IFormInputListener<T> listener : listeners) {
            listener.onInputInProgress(input);
        }
    }

    public void notifyInputEnded(boolean cancelled) {
        for (IFormInputListener<T> listener : listeners) {
            listener.onInputEnded(input, cancelled);
        }
    }

    public void notifyNextInputRequested() {
        for (IFormInputListener<T> listener : listeners) {
            listener.onNextInputRequested(input);
        }
    }

    /**
     * Duplicates are not filtered, so a listener added twice is notified twice per event.
     */
    public boolean add(IFormInputListener<T> formInputListener) {
        return listeners.add(formInputListener);
    }

    @Override
    public Iterator<IFormInputListener<T>> iterator() {
        return listeners.iterator();
    }
}
