/*
 * Receives the result produced by a successful SMS code submission.
 */
package org.dorvorix.core.managers.listener;

public interface SMSVerificationSuccessListener<T> {

    void onVerificationSuccess(T object);
}
