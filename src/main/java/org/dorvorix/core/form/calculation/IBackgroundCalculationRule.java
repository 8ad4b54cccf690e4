/*
 * Calculation rule that also reports whether it blocks the UI and provides a postExecute step.
 */
package org.dorvorix.core.form.calculation;

public interface IBackgroundCalculationRule extends ICalculationRule {
    boolean isBlockingUI();

    void postExecute();
}
