/*
 * Returns the last four characters, or an empty string for shorter input, always as a success;
 * separators are not stripped, so "1234 567-" gives "567-".
 */
package org.dorvorix.paymentcard.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.either.Either
import org.dorvorix.either.success

class GetPanTail : UseCase<String, String>() {
    override suspend fun run(params: String): Either<Failure<*>, String> {
        val tail = if (params.length >= TAIL_LENGTH) {
            params.takeLast(n = TAIL_LENGTH)
        } else {
            ""
        }
        return tail.success()
    }

    companion object {
        private const val TAIL_LENGTH: Int = 4
    }
}
