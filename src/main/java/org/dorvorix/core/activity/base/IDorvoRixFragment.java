/*
 * Contract for step fragments: a title string resource, a step id, and the controlling host
 * activity.
 */
package org.dorvorix.core.activity.base;

import androidx.annotation.StringRes;

public interface IDorvoRixFragment<T extends DorvoRixBaseActivity, E extends Enum> {

    @StringRes
    int getStepName();

    E getStepId();

    T getControllerActivity();
}
