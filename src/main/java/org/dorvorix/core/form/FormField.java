/*
 * Wraps one form input with an ordered list of validators and decides whether its current value is
 * acceptable. The constructor registers a listener so that typing clears the widget's error look,
 * and validate() sets or clears that look from the result. setMandatory and setValidators keep the
 * shared NotEmptyValidator at the end of the list while the field is mandatory. A failed check
 * records one ValidationError and, for clearable fields, empties the input.
 */
package org.dorvorix.core.form;

import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.ValidationError;
import org.dorvorix.core.form.validator.impl.NotEmptyValidator;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FormField<T> {

    /**
     * Run in insertion order by validate(), which stops at the first one that rejects the value.
     */
    private final List<IFormValidator<T>> validators = new ArrayList<IFormValidator<T>>();

    /**
     * Cleared at the start of each validate() call, so it only reflects the latest run; getErrors
     * hands out this same list.
     */
    private final List<ValidationError> errors = new ArrayList<>();

    private IFormInput<T> input;

    private boolean isMandatory;

    private boolean clearable;

    public FormField(IFormInput<T> input) {
        this.input = input;
        init();
    }

    /**
     * Uses the constructor's input, so the listener is attached once per FormField and is never
     * removed.
     */
    private void init() {
        input.addInputListener(new DefaultFormInputListener<T>() {
            @Override
            public void onInputInProgress(IFormInput<T> input) {
                // Any edit drops the error look straight away, without waiting for the next
                // validate() call.
                input.setWidgetErroredState(false);
            }
        });
    }

    public IFormInput<T> getInput() {
        return input;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
        // The iterator's remove is needed here; calling list.remove inside a for-each loop would
        // throw ConcurrentModificationException.
        for (Iterator<IFormValidator<T>> it = this.validators.iterator(); it.hasNext();) {
            if (it.next() instanceof NotEmptyValidator) {
                it.remove();
            }
        }
        if(isMandatory) {
            // Appended after any validators already added, so it runs last. Passing false later
            // removes it from the list.
            addValidators(NotEmptyValidator.<T>getInstance());
        }
    }

    public List<IFormValidator<T>> getValidators() {
        return Collections.unmodifiableList(validators);
    }

    public void setValidators(List<IFormValidator<T>> validators) {
        // Replaces the list rather than merging it; the NotEmptyValidator is appended again while
        // the field is mandatory.
        clearValidatorList(); //clean before setting
        this.validators.addAll(validators);
        if(isMandatory) {
            addValidators(NotEmptyValidator.<T>getInstance());
        }
    }

    public boolean isClearable() {
        return clearable;
    }

    public void setClearable(boolean clearable) {
        this.clearable = clearable;
    }

    @SafeVarargs
    public final void addValidators(IFormValidator<T> ... validators) {
        this.validators.addAll(Arrays.asList(validators));
    }

    public void clearValidatorList() {
        this.validators.clear();
    }

    public List<ValidationError> getErrors() {
        return errors;
    }

    /**
     * Example: with validators [A, B] where A rejects the value, B never runs, errors holds only
     * A's message, and the widget is marked errored.
     */
    public boolean validate() {
        errors.clear();
        T value = input.getValue();
        boolean isValid = true;
        for (IFormValidator<T> validator : validators) {
            if (!validator.validate(value)) {
                isValid = false;
                errors.add(new ValidationError(validator.getErrorMessage(), this));
                // Only the first failure is reported, so errors never holds more than one entry
                // after this loop.
                break;
            }
        }
        // The value has already been read above, so the recorded error describes the value that
        // was rejected before it is cleared.
        if(clearable && !isValid) {
            //clearable inputs are reset when validation fails
            input.setValue(null);
        }
        input.setWidgetErroredState(!isValid);
        return isValid;
    }

    public void addFormInputListener(IFormInputListener formInputListener) {
        input.addInputListener(formInputListener);
    }

    /**
     * Inputs of any other type are left unchanged; only a FloatingLabelEditText gets its keyboard
     * action switched.
     */
    public void setIsLastInForm(boolean isLast) {
        if (input instanceof FloatingLabelEditText) {
            FloatingLabelEditText flet = (FloatingLabelEditText)input;
            if (isLast) {
                flet.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                flet.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }
    }
}
