/*
 * Manages a list of FormFields that wrap IFormInput widgets. It validates them on submit, moves
 * input from one field to the next, and runs calculation rules when a field's value changes. Each
 * added field gets its own MainFormInputListener, which tracks the active field, finds the next
 * editable field and, when input ends with an updated value, calls executeCalculations. Rules are
 * keyed by the field that triggers them, in three maps: UI-thread, non-blocking background and
 * blocking background. The completion callback of the blocking step clears isCalcRunning, replays
 * a deferred next-field request and runs afterCalculationAction once.
 */
package org.dorvorix.core.form;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.dorvorix.core.R;
import org.dorvorix.core.form.calculation.CalculationManager;
import org.dorvorix.core.form.calculation.IBackgroundCalculationRule;
import org.dorvorix.core.form.calculation.ICalculationRule;
import org.dorvorix.core.form.validator.IFormValidator;
import org.dorvorix.core.form.validator.ValidationError;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.views.popup.PopupManager;
import org.dorvorix.core.views.popup.loader.LoaderManager;
import org.dorvorix.ui.listener.ClickListenerWrapper;

public class Form {
    private Context context;
    /**
     * The order in which fields are added sets both the navigation order and the validation order,
     * and so also the order of errors.
     */
    private List<FormField> fields = new ArrayList<>();
    /**
     * Cleared and refilled on every validation.
     */
    private List<ValidationError> errors = new ArrayList<>();

    // Calculation rules are mapped to the FormField which triggers them
    private Map<FormField, List<ICalculationRule>> uiThreadCalculations = new HashMap<>();
    /**
     * At registration, a background rule goes into this map or the next one depending on its
     * isBlockingUI result.
     */
    private Map<FormField, List<IBackgroundCalculationRule>> blockingBackgroundCalculations = new HashMap<>();
    private Map<FormField, List<IBackgroundCalculationRule>> nonBlockingBackgroundCalculations = new HashMap<>();

    /**
     * Fields skipped by next-field navigation. The set is passed to CalculationManager and cleared
     * whenever any field's input starts.
     */
    private Set<FormField> currentlyCalculatedFields = new HashSet<>();
    private Runnable submitAction;
    private Runnable cancelAction;
    private Runnable afterCalculationAction;
    /**
     * Only the cancel button sets this, and nothing in this class resets it. Once it is set, later
     * input ends no longer start calculations.
     */
    private boolean isCancelActionInvoked;
    /**
     * Guard that lets only one calculation round run at a time. Only the blocking-step completion
     * callback clears it.
     */
    private boolean isCalcRunning;
    /**
     * Records a next-field request that arrived during a calculation, so it can be replayed when
     * the round finishes.
     */
    private boolean isPendingNextInputRequested;

    private FormField firstInvalidField;
    private FormField activeField;
    /**
     * By default only visible fields are validated.
     */
    private Function<FormField, Boolean> validationCondition = formField -> Form.this.isFieldVisible(formField);

    public Form(Context context) {
        this.context = context;
    }

    /**
     * Sets the condition deciding which fields are validated when the form is submitted.
     * By default only visible fields are validated.
     *
     * @param validationCondition
     */
    public void setValidationCondition(Function<FormField, Boolean> validationCondition) {
        this.validationCondition = validationCondition;
    }

    private FormField getNextEditableField(FormField formField) {
        // indexOf compares with equals; for a field that is not in the form, navigation returns
        // null.
        int ix = fields.indexOf(formField);
        if (ix < 0) {
            return null;
        }

        // Start after the given field
        for (ListIterator<FormField> iterator = fields.listIterator(ix + 1); iterator.hasNext(); ) {
            FormField nextField = iterator.next();
            if (isFieldVisible(nextField) && !isCurrentlyCalculated(nextField)) {
                return nextField;
            }
        }

        return null;
    }

    private boolean isCurrentlyCalculated(FormField field) {
        return this.currentlyCalculatedFields.contains(field);
    }

    // Add field to the form using minimum amount of input data (field type)
    @SafeVarargs
    private final <T> FormField<T> addField(final IFormInput<T> fld, boolean mandatoryField, IFormValidator<T>... validators) {
        // Delegates with isClearable set to false.
        final FormField<T> field = addField(fld, mandatoryField, false, validators);

        return field;
    }

    // Add field to the form using minimum amount of input data (field type)
    @SafeVarargs
    private final <T> FormField<T> addField(final IFormInput<T> fld, final boolean mandatoryField, boolean isClearable, IFormValidator<T>... validators) {
        final FormField<T> field = new FormField<>(fld);
        field.setMandatory(mandatoryField);
        field.addValidators(validators);
        // This per-field listener is what connects the input's events to navigation and
        // calculations.
        field.addFormInputListener(new MainFormInputListener<>(field));
        field.setClearable(isClearable);
        fields.add(field);

        return field;
    }

    // Add optional field to the form using minimum amount of input data (field type)
    public FormField addOptionalField(IFormInput fld, IFormValidator... validators) {
        return addOptionalField(fld, false, validators);
    }

    public FormField addOptionalField(IFormInput fld, boolean isClearable, IFormValidator... validators) {
        return addField(fld, false, isClearable, validators);
    }

    // Add mandatory field to the form using minimum amount of input data (field type)
    public FormField addMandatoryField(IFormInput fld, IFormValidator... validators) {
        return addMandatoryField(fld, false, validators);
    }

    // Add mandatory field to the form using minimum amount of input data (field type)
    public FormField addMandatoryField(IFormInput fld, boolean isClearable, IFormValidator... validators) {
        return addField(fld, true, isClearable, validators);
    }

    public boolean removeField(IFormInput fld) {
        // For an input that is not in the form, findFormField returns null and nothing is removed,
        // so the method returns false. Rules registered for the field stay in the calculation
        // maps.
        return fields.remove(findFormField(fld));
    }

    // Set clicking on this button as main form action (submit it)
    public void addSubmitButton(View btnSubmit, Runnable submitAction) {
        this.submitAction = submitAction;

        btnSubmit.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                Form.this.submit();
            }
        });
    }

    // Set action done by form
    public void setSubmitAction(Runnable submitAction) {
        this.submitAction = submitAction;
    }

    public void addCancelButton(View btnCancel, Runnable cancelAction) {
        this.cancelAction = cancelAction;
        btnCancel.setOnClickListener(new ClickListenerWrapper() {
            @Override
            public void onClickWrapped(View v) {
                // Set before the cancel action runs, so any input end that fires during
                // cancellation skips calculations.
                isCancelActionInvoked = true;
                Form.this.cancel();
                LoaderManager.hide();
            }
        });
    }

    // Submit form is possible - all rules should be validated
    public void submit() {
        // Without a submit action, submit does nothing at all, not even validation.
        if (submitAction != null) {
            if (validateForm()) {
                submitAction.run();
            } else {
                showValidationErrors();
            }
        }
    }

    public void cancel() {
        if (cancelAction != null) {
            cancelAction.run();
        }
    }

    private void showValidationErrors() {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.validation_errors_found));
        sb.append("\n");

        // Only consecutive duplicate messages are collapsed: errors X, X, Y, X display as X, Y, X.
        String prevErrorMsg = "";

        for (ValidationError error : errors) {
            if (prevErrorMsg.equals(error.getErrorMessage(context))) {
                continue;
            }
            sb.append("\n");
            sb.append(error.getErrorMessage(context));
            prevErrorMsg = error.getErrorMessage(context);
        }

        // firstInvalidField was set by the validateForm call just before this, and its startInput
        // is passed to the popup as its callback. The text is given both as built and after
        // StringUtils.replaceCrs.
        PopupManager.showNotificationPopup(sb.toString(), StringUtils.replaceCrs(sb), firstInvalidField.getInput()::startInput)
                .setTextGravity(Gravity.LEFT);
    }

    private boolean validateForm() {
        // The cast assumes the context is an Activity. Focus is cleared first so that a field
        // still being edited loses focus before values are checked.
        View currentFocusedControl = ((Activity) context).getCurrentFocus();
        if (currentFocusedControl != null) {
            currentFocusedControl.clearFocus();
        }

        errors.clear();
        // Clears the error state on every field, including fields that the condition will skip.
        clearFieldColor();
        firstInvalidField = null;

        boolean isValid = true;
        for (FormField field : fields) {
            // The condition is checked first, so fields it rejects are never validated and never
            // report errors.
            if (validationCondition.apply(field) && !field.validate()) {
                // Keeps the earliest invalid field in list order, which is the one the error popup
                // returns to.
                if (firstInvalidField == null) {
                    firstInvalidField = field;
                }

                errors.addAll(field.getErrors());
                isValid = false;
            }
        }

        return isValid;
    }

    private void clearFieldColor() {
        for (FormField field : fields) {
            field.getInput().setWidgetErroredState(false);
        }
    }

    /**
     * function to check special ui cases
     *
     * @param formField
     * @return true if form field is visible in layout, otherwise return false
     */
    private boolean isFieldVisible(FormField formField) {
        boolean answer = true;
        // Inputs that are not Views always count as visible. isShown is false when the view or any
        // of its ancestors is not visible, or when the view is not attached to a window.
        if (formField.getInput() instanceof View && !((View) formField.getInput()).isShown()) {
            answer = false;
        }
        return answer;
    }

    @Nullable
    public <T> FormField<T> findFormField(IFormInput<T> formInput) {
        for (FormField field : fields) {
            // Compares by identity, not with equals.
            if (field.getInput() == formInput) {
                return field;
            }
        }

        return null;
    }


    private class MainFormInputListener<T> extends DefaultFormInputListener<T> {

        private final FormField<T> field;

        public MainFormInputListener(FormField<T> field) {
            this.field = field;
        }

        @Override
        public void onInputStarted(IFormInput input) {
            // Starting any input clears the set of fields under calculation, so all fields can be
            // navigated to again.
            currentlyCalculatedFields.clear();
            activeField = field;

            FormField nextField = getNextEditableField(field);
            // The field is marked last when no visible field that is not being calculated comes
            // after it.
            activeField.setIsLastInForm(nextField == null);
        }

        @Override
        public boolean onNextInputRequested(IFormInput input) {
            boolean isInputStarted = false;
            if (!isCalcRunning) {
                FormField formField = getNextEditableField(field);
                // Moves to the next field unless none exists, both the current and the next field
                // are dialog-type, or the next field is read-only. In each of those cases the
                // current input is ended below without an updated value.
                if (formField != null && (!input.isDialogType() || !formField.getInput().isDialogType()) && !formField.getInput().isReadOnly()) {
                    formField.getInput().startInput();
                    isInputStarted = true;
                }
            } else {
                // During a calculation the move is deferred, and the current input is still ended
                // below.
                isPendingNextInputRequested = true;
            }

            if (!isInputStarted) {
                input.endInput(false);
            }

            // Always reports the request as handled.
            return true;
        }

        @Override
        public void onInputEnded(IFormInput input, boolean isValueUpdated) {
            activeField = null;
            // Calculations run only when the value changed and cancel has not been clicked.
            // Passing this listener lets a deferred next-field request be replayed afterwards.
            if (isValueUpdated && !isCancelActionInvoked()) {
                executeCalculations(field, this);
            }

        }
    }

    public boolean isViewHasCalculationRules(View view) {
        Object currentView = view;
        // Walks up from the view's parent, not the view itself. The first IFormInput ancestor
        // found decides the result.
        while (currentView instanceof View) {
            ViewParent viewParent = ((View) currentView).getParent();
            if (viewParent instanceof IFormInput) {
                return isFieldHasCalculationRules((IFormInput) viewParent);
            }
            currentView = viewParent;
        }
        return false;
    }

    /**
     * Check if a specified field is a calculated one or not
     *
     * @param fld form field to check if it has a calculation rule
     * @return {@code true} if form has calculation rules to this field, otherwise false
     */
    public boolean isFieldHasCalculationRules(IFormInput<?> fld) {
        FormField<?> ff = findFormField(fld);
        if (ff == null) {
            return false;
        }
        // True when the field triggers rules in any of the three maps.
        return uiThreadCalculations.containsKey(ff) || blockingBackgroundCalculations.containsKey(ff) || nonBlockingBackgroundCalculations.containsKey(ff);
    }


    /**
     * Add calculation rule to form, which will be called on every field passed
     *
     * @param calcRule
     * @param fields
     */
    public void addCalculationRule(ICalculationRule calcRule, FormField... fields) {
        // A rule given no fields is dropped without being registered.
        if (fields == null || fields.length <= 0) {
            return;
        }

        for (FormField field : fields) {
            // Rules that are not background rules run on the UI thread; background rules are split
            // by isBlockingUI.
            if (!(calcRule instanceof IBackgroundCalculationRule)) {
                addCalculationRuleToMap(calcRule, field, uiThreadCalculations);
            } else {
                IBackgroundCalculationRule backgroundCalculationRule = (IBackgroundCalculationRule) calcRule;

                if (backgroundCalculationRule.isBlockingUI()) {
                    addCalculationRuleToMap(backgroundCalculationRule, field, blockingBackgroundCalculations);
                } else {
                    addCalculationRuleToMap(backgroundCalculationRule, field, nonBlockingBackgroundCalculations);
                }
            }
        }
    }


    // Add the rule to the list mapped to the field, creating the list if needed
    private <T extends ICalculationRule> void addCalculationRuleToMap(T calculationRule, FormField field, Map<FormField, List<T>> calculationsMap) {
        // Creates the list for a field the first time it gets a rule. Adding the same rule twice
        // makes it run twice.
        if (!calculationsMap.containsKey(field)) {
            calculationsMap.put(field, new LinkedList<T>());
        }
        List<T> ruleList = calculationsMap.get(field);
        ruleList.add(calculationRule);
    }

    /**
     * Execute calculations directly on specific {@code field}
     *
     * @param field
     * @param <T>
     */
    public synchronized <T> void triggerCalculationsForFormInput(IFormInput<T> field) {
        // Passes no listener, so a deferred next-field request is only cleared, not replayed, when
        // this round finishes.
        executeCalculations(findFormField(field), null);
    }

    /**
     * Execute calculations directly on specific {@code field}
     *
     * @param field
     * @param <T>
     */
    public synchronized <T> void triggerCalculationsForField(FormField<T> field) {
        executeCalculations(field, null);
    }

    private synchronized <T> void executeCalculations(final FormField<T> field, final MainFormInputListener<T> inputListener) {
        // A call made while a round is running is ignored, not queued.
        if (isCalcRunning) {
            return;
        }
        isCalcRunning = true;

        // Execute UI thread calculations first
        if (uiThreadCalculations.containsKey(field)) {
            // UI-thread rules for this field run first, then non-blocking background rules, then
            // blocking ones.
            CalculationManager.executeUIThreadCalcs(this, uiThreadCalculations.get(field), currentlyCalculatedFields);
        }

        // Non-blocking rules get no completion callback, so they do not hold isCalcRunning.
        CalculationManager.executeBackgroundCalcs(this, field, nonBlockingBackgroundCalculations, currentlyCalculatedFields, false, null);

        // This callback is the only place in Form that clears isCalcRunning.
        CalculationManager.executeBackgroundCalcs(this, field, blockingBackgroundCalculations, currentlyCalculatedFields, true, new Runnable() {
            @Override
            public void run() {
                // Locks the same monitor as the synchronized methods, so clearing the flags cannot
                // interleave with a new executeCalculations call.
                synchronized (Form.this) {
                    isCalcRunning = false;
                    if (isPendingNextInputRequested) {
                        if (inputListener != null) {
                            // Replays the deferred request from the field that triggered the
                            // calculation.
                            inputListener.onNextInputRequested(field.getInput());
                        }
                        isPendingNextInputRequested = false;
                    }

                    if (afterCalculationAction != null) {
                        afterCalculationAction.run();
                        // One-shot: the action is cleared after it runs, so it fires only once.
                        afterCalculationAction = null;
                    }
                }
            }
        });

    }

    public boolean isCancelActionInvoked() {
        return isCancelActionInvoked;
    }

    public boolean isCalcRunning() {
        return isCalcRunning;
    }

    /**
     * Runs once, when the next blocking calculation step finishes.
     */
    public void setAfterCalculationAction(Runnable afterCalculationAction) {
        this.afterCalculationAction = afterCalculationAction;
    }
}
