/*
 * Form input listener that remembers whether a field has ever finished input with a valid value.
 */
package org.dorvorix.core.activity.sendmoney.validator;

import org.dorvorix.core.form.IFormInput;
import org.dorvorix.core.form.IFormInputListener;

public class FieldEditTextWatcher implements IFormInputListener {

    private boolean fieldEdited;

    public void setFieldEdited(boolean fieldEdited) {
        this.fieldEdited = fieldEdited;
    }

    public boolean isFieldEdited() {
        return fieldEdited;
    }

    @Override
    public void onInputStarted(IFormInput formInput) {

    }

    @Override
    public boolean onNextInputRequested(IFormInput formInput) {
        return false;
    }

    @Override
    public void onInputInProgress(IFormInput formInput) {

    }

    @Override
    public void onInputEnded(IFormInput formInput, boolean isValid) {
        // The flag only moves from false to true here. Only setFieldEdited can clear it, and
        // invalid input never sets it.
        if (!fieldEdited && isValid) {
            fieldEdited = true;
        }
    }
}
