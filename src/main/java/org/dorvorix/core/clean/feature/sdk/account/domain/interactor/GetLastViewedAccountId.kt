/*
 * Reads the id of the last viewed account from the repository. When that read fails, flatMapLeft
 * replaces the failure with a success holding a long from an older shared preferences file.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import android.content.Context
import android.content.SharedPreferences
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.either.Either
import org.dorvorix.either.flatMapLeft

class GetLastViewedAccountId(
    private val context: Context,
    private val accountsRepository: AccountsRepository) : UseCase<Long, UseCase.None>() {

    companion object {
        private const val OLD_PREFERENCE_FILE = "org.dorvorix.PREFERENCES"
        private const val OLD_KEY_LAST_VIEWED_ACCOUNT = "last_selected_account_key"
    }

    /**
     * This is a getter, so the preferences are fetched from the context on every access rather
     * than held.
     */
    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(OLD_PREFERENCE_FILE, Context.MODE_PRIVATE)

    // Falls back to the value stored in the legacy preferences file
    override suspend fun run(params: None): Either<Failure<*>, Long> =
            accountsRepository.getLastViewedAccountId().flatMapLeft {
                // A missing key yields 0L, so callers get 0 rather than a failure.
                Either.Right(sharedPreferences.getLong(OLD_KEY_LAST_VIEWED_ACCOUNT, 0L))
            }
}
