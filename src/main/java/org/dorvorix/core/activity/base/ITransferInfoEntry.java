/*
 * Read access to a transfer-entry screen's payment model, currency display board and context, and
 * whether the screen is read-only.
 */
package org.dorvorix.core.activity.base;

import android.content.Context;

import org.dorvorix.core.model.DipPaymentModelBase;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;

public interface ITransferInfoEntry {

    boolean isReadOnly();

    DipPaymentModelBase getModel();

    CurrencyDisplayBoard getCurrencyDisplayBoard();

    Context getContext();
}
