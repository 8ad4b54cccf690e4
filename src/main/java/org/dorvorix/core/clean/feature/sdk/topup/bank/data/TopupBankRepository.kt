/*
 * Declares how top-up bank account credentials are fetched, as an Either of a Failure or a list of
 * AccountCredentials. The Network implementation passes the API's Call, the toAccountCredentials
 * converter and the EMPTY fallback to the inherited request helper.
 */
package org.dorvorix.core.clean.feature.sdk.topup.bank.data

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.request
import org.dorvorix.core.clean.feature.sdk.topup.bank.data.entity.AccountCredentialsListEntity
import org.dorvorix.core.clean.feature.sdk.topup.bank.domain.converter.toAccountCredentials
import org.dorvorix.core.clean.feature.sdk.topup.bank.domain.model.AccountCredentials
import org.dorvorix.either.Either

interface TopupBankRepository {

    fun getAccountCredentials(): Either<Failure<*>, List<AccountCredentials>>

    /**
     * Asks the back end on every call (blocking the calling thread); a missing body gives an
     * empty list.
     */
    class Network(private val topupBankApi: TopupBankApi) : Repository(), TopupBankRepository {

        // The converter is passed as a function reference, so request, not this method, runs it on
        // the body.
        override fun getAccountCredentials(): Either<Failure<*>, List<AccountCredentials>> =
            request(
                topupBankApi.getAccountCredentials(),
                AccountCredentialsListEntity::toAccountCredentials,
                AccountCredentialsListEntity.EMPTY
            )
    }
}
