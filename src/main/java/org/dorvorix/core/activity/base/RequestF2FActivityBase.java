/*
 * Abstract step activity for ChargeF2FStep flows that also accepts a flag for showing a pending
 * popup.
 */
package org.dorvorix.core.activity.base;

import org.dorvorix.core.model.requestmoney.ChargeF2FStep;

public abstract class RequestF2FActivityBase extends DorvoRixFragmentActivity<ChargeF2FStep> {

    public abstract void setNeedShowPendingPopup(boolean needShowPendingPopup);
}
