/*
 * Abstract step fragment for ChargeF2FStep screens, adding a step-completion callback and a toggle
 * for payment control button visibility.
 */
package org.dorvorix.core.activity.base;

import org.dorvorix.core.model.requestmoney.ChargeF2FStep;

public abstract class RequestF2FQRNFCFragmentBase<T extends DorvoRixBaseActivity> extends DorvoRixBaseFragment implements IDorvoRixFragment<T, ChargeF2FStep> {

    public abstract void onStepComplete();

    public abstract void setPaymentControlButtonsVisibility(boolean isVisible);
}
