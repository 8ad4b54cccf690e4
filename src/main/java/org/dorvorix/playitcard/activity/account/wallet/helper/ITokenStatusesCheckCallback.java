/*
 * Single-method callback that receives a boolean result after a status check.
 */
package org.dorvorix.playitcard.activity.account.wallet.helper;

public interface ITokenStatusesCheckCallback {
    void onStatusesChecked(boolean allSettled);
}
