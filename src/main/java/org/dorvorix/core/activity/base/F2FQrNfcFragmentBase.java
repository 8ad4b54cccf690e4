/*
 * Abstract step fragment for SendFaceToFaceStep screens, adding a step-completion callback and a
 * toggle for payment control button visibility.
 */
package org.dorvorix.core.activity.base;

import org.dorvorix.core.model.sendmoney.SendFaceToFaceStep;

public abstract class F2FQrNfcFragmentBase<T extends DorvoRixBaseActivity> extends DorvoRixBaseFragment implements IDorvoRixFragment<T, SendFaceToFaceStep> {

    public abstract void onStepComplete();

    public abstract void setPaymentControlButtonsVisibility(boolean isVisible);
}
