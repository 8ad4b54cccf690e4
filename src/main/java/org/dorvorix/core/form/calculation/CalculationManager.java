/*
 * Runs calculation rules for form fields, sorting each rule list by isCanCalculate into rules that
 * execute and rules that only get onCannotExecute. UI-thread rules run inline, while a field's
 * background rules run as one task through BackgroundManager, followed by postExecute and the
 * finish callback on success. If the task fails, its rules get onCannotExecute instead. Executed
 * rules add the fields they report to the caller's currentlyCalculatedFields set. Every step first
 * checks form.isCancelActionInvoked and skips its work when it is set.
 */
package org.dorvorix.core.form.calculation;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dorvorix.core.background.BackgroundManager;
import org.dorvorix.core.background.DorvoRixDefaultCallback;
import org.dorvorix.core.background.IBackgroundTask;
import org.dorvorix.core.exception.DorvoRixBackgroundException;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.form.FormField;

public class CalculationManager {

    /**
     * Both lists are built by separate passes over the input, so isCanCalculate is called twice
     * per rule.
     */
    public static <T> void executeUIThreadCalcs(final Form form, List<ICalculationRule> fieldsCalculationRules, Set<FormField> currentlyCalculatedFields) {
        List<ICalculationRule> executableCalcs = getExecutableRules(fieldsCalculationRules);
        List<ICalculationRule> nonExecutableCalcs = getNonExecutableRules(fieldsCalculationRules);

        executeAllCalcs(form, executableCalcs, currentlyCalculatedFields);
        // This list is built before the executable rules ran, so it is not affected by any state
        // those rules changed.
        doAllOnCannotExecute(form, nonExecutableCalcs);
    }

    /**
     * Example: for rules [A, B] where only A can calculate, B.onCannotExecute runs at once,
     * A.execute runs in the task, then A.postExecute and finishCallback run on success.
     */
    public static <T> void executeBackgroundCalcs(final Form form, FormField<T> formField, Map<FormField, List<IBackgroundCalculationRule>> fieldsCalculationRules, final Set<FormField> currentlyCalculatedFields, boolean uiBlockingTask, final Runnable finishCallback) {
        // Lookup uses FormField's equals, which FormField does not override, so the key must be
        // the same instance.
        if (fieldsCalculationRules.containsKey(formField)) {
            List<IBackgroundCalculationRule> calculationRules = fieldsCalculationRules.get(formField);

            final List<IBackgroundCalculationRule> executableCalcs = getExecutableRules(calculationRules);

            // Done before the task is queued, so rules that cannot calculate are notified even if
            // the task later fails.
            doAllOnCannotExecute(form, getNonExecutableRules(calculationRules));

            // With nothing to execute, no task is queued, but the finish callback still runs so
            // the caller is not left waiting.
            if (executableCalcs.size() > 0) {
                IBackgroundTask<Void> calculationTask = new IBackgroundTask<Void>() {
                    @Override
                    public Void execute() {
                        executeAllCalcs(form, executableCalcs, currentlyCalculatedFields);
                        return null;
                    }
                };

                DorvoRixDefaultCallback<Void> calculationCallback = new DorvoRixDefaultCallback<Void>() {
                    @Override
                    public void doOnSuccess(Void arg) {
                        postExecuteAllCalcs(form, executableCalcs);
                        finishCalculations(form, finishCallback);
                    }

                    @Override
                    public void doOnError(DorvoRixBackgroundException bpe) {
                        // On failure, the rules that were meant to run get onCannotExecute rather
                        // than postExecute.
                        doAllOnCannotExecute(form, executableCalcs);
                        finishCalculations(form, finishCallback);
                        super.doOnError(bpe);
                    }
                };

                // The task and callback are the same either way; only the BackgroundManager entry
                // point differs.
                if (uiBlockingTask) {
                    BackgroundManager.getInstance().doUiBlockingBackgroundTask(calculationTask, calculationCallback);
                } else {
                    BackgroundManager.getInstance().doBackgroundTask(calculationTask, calculationCallback);
                }
            } else {
                finishCalculations(form, finishCallback);
            }
        } else {
            finishCalculations(form, finishCallback);
        }
    }

    /**
     * A null callback is allowed, and a cancelled form suppresses it.
     */
    private static void finishCalculations(Form form, Runnable finishCallback) {
        if (finishCallback != null && !form.isCancelActionInvoked()) {
            finishCallback.run();
        }
    }


    private static void postExecuteAllCalcs(final Form form, List<IBackgroundCalculationRule> backgroundCalculationRules) {
        if (!form.isCancelActionInvoked()) {
            for (IBackgroundCalculationRule r : backgroundCalculationRules) {
                r.postExecute();
            }
        }
    }

    /**
     * The cancel flag is checked once before the loop, so a cancel raised while rules run does not
     * stop the rules that remain.
     */
    private static <T extends ICalculationRule> void executeAllCalcs(final Form form, List<T> backgroundCalculationRules, Set<FormField> currentlyCalculatedFields) {
        if (!form.isCancelActionInvoked()) {
            for (T calculation : backgroundCalculationRules) {
                calculation.execute();

                // A rule may return null here, which simply adds nothing to the set.
                List<? extends FormField> calculatedFields = calculation.getCalculatedFields();
                if (calculatedFields != null) {
                    currentlyCalculatedFields.addAll(calculatedFields);
                }
            }
        }
    }

    /**
     * Returns a new list in the input order and leaves the given list unchanged.
     */
    private static <T extends ICalculationRule> List<T> getExecutableRules(List<T> calculationRules) {
        List<T> executableCalcs = new LinkedList<>();
        for (T r : calculationRules) {
            if (r.isCanCalculate()) {
                executableCalcs.add(r);
            }
        }

        return executableCalcs;
    }

    private static <T extends ICalculationRule> List<T> getNonExecutableRules(List<T> calculationRules) {
        List<T> nonExecutableCalcs = new LinkedList<>();
        for (T r : calculationRules) {
            if (!r.isCanCalculate()) {
                nonExecutableCalcs.add(r);
            }
        }

        return nonExecutableCalcs;
    }

    /**
     * Runs nothing at all once the form's cancel action has been invoked.
     */
    private static <T extends ICalculationRule> void doAllOnCannotExecute(Form form, List<T> calculationRules) {
        if (!form.isCancelActionInvoked()) {
            for (T r : calculationRules) {
                r.onCannotExecute();
            }
        }
    }

}
