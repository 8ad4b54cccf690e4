/*
 * Dropdown over PaymentReason items whose filter keeps the items that
 * PaymentReasonFilterListStrategy matches against the typed query. The three constructors chain to
 * the three-argument one, which sets the caption from the payment_reason string resource.
 * createFilter overrides the base hook and builds a fresh DefaultListFilter over the given items.
 */
package org.dorvorix.core.components.dropdown.paymentreason;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.FilterDropdown;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.list.DefaultListFilter;
import org.dorvorix.core.model.PaymentReason;

public class PaymentReasonDropdown extends FilterDropdown<PaymentReason> {

    public PaymentReasonDropdown(Context context) {
        this(context, null);
    }

    public PaymentReasonDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentReasonDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCaption(R.string.payment_reason);
    }

    @Override
    protected PublishedResultsCallbackFilter<PaymentReason> createFilter(List<PaymentReason> items) {
        DefaultListFilter<PaymentReason> paymentReasonPublishedResultsCallbackFilter =
                new DefaultListFilter<PaymentReason>(items);
        // The strategy is a shared singleton, so every dropdown instance uses the same matcher.
        paymentReasonPublishedResultsCallbackFilter.setFilterListStrategy(PaymentReasonFilterListStrategy.getInstance());
        return paymentReasonPublishedResultsCallbackFilter;
    }
}
