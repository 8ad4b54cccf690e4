/*
 * A calculation rule: whether it can run, its execution, a fallback when it cannot run, and the
 * fields it calculates.
 */
package org.dorvorix.core.form.calculation;

import java.util.List;

import org.dorvorix.core.form.FormField;

public interface ICalculationRule {

    boolean isCanCalculate();

    void execute();

    void onCannotExecute();

    List<? extends FormField> getCalculatedFields();

}
