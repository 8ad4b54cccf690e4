package org.dorvorix.ui.livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * A MutableLiveData that loses no value set while nothing observes it: such values are kept in
 * order and delivered one by one once an observer becomes active. With an active observer every
 * value is delivered as set. Set values on the main thread.
 * (Java, so that Kotlin callers keep the {@code value = x} form with setValue overridden.)
 */
public class BufferedMutableLiveData<T> extends MutableLiveData<T> {

    private final List<T> buffer = new ArrayList<>();

    @Override
    public void setValue(T value) {
        if (hasActiveObservers()) {
            super.setValue(value);
        } else {
            buffer.add(value);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        while (!buffer.isEmpty() && hasActiveObservers()) {
            super.setValue(buffer.remove(0));
        }
    }
}
