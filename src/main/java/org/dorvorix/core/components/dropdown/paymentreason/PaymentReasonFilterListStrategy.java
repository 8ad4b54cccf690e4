/*
 * Singleton matching strategy for PaymentReason lists: an item matches when
 * StringUtils.isContainIgnoreCase accepts its toString text against the query. It keeps no
 * per-call state, so the one eagerly created instance returned by getInstance can be shared.
 */
package org.dorvorix.core.components.dropdown.paymentreason;

import org.dorvorix.core.components.dropdown.DefaultFilterListStrategyBase;
import org.dorvorix.core.model.PaymentReason;
import org.dorvorix.core.utils.StringUtils;

public class PaymentReasonFilterListStrategy extends DefaultFilterListStrategyBase<PaymentReason> {

    private static PaymentReasonFilterListStrategy instance = new PaymentReasonFilterListStrategy();

    private PaymentReasonFilterListStrategy() {
    }

    public static PaymentReasonFilterListStrategy getInstance() {
        return instance;
    }

    @Override
    protected boolean match(PaymentReason item, CharSequence charsequence) {
        return StringUtils.isContainIgnoreCase(item.toString(), charsequence);
    }
}
