/*
 * Contract for a form widget holding a value of type T: starting and ending input, reading and
 * writing the value, listener registration, error display, and read-only state.
 */
package org.dorvorix.core.form;

import android.view.View;

public interface IFormInput<T> {

    void startInput();

    void endInput(boolean cancel);

    void setValue(T value);

    T getValue();

    void addInputListener(IFormInputListener<T> formInputListener);

    void setWidgetErroredState(boolean isErrored);

    String getWidgetName();

    boolean isDialogType();

    boolean isReadOnly();

    void setReadOnly(boolean readOnly);

    void setGlobalClickListener(View.OnClickListener onClickListener);
}
