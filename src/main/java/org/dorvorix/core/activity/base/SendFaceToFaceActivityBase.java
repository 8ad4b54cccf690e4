/*
 * Abstract step activity for SendFaceToFaceStep flows that also accepts a flag for showing a
 * pending popup.
 */
package org.dorvorix.core.activity.base;

import org.dorvorix.core.model.sendmoney.SendFaceToFaceStep;

public abstract class SendFaceToFaceActivityBase extends DorvoRixFragmentActivity<SendFaceToFaceStep> {

    public abstract void setNeedShowPendingPopup(boolean needShowPendingPopup);
}
