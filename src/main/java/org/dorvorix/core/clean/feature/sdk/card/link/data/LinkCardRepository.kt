/*
 * Turns the link-card network calls into Either results, with a Failure on the left and a model or
 * UseCase.None on the right. The account-list request is executed directly here, and its failures
 * are sorted by exception type. The two link requests go through the request helper that
 * Repository provides. After a link succeeds, the accounts memory cache is told that its data is
 * stale, either for one account or as a whole.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.data

import java.net.SocketTimeoutException
import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.BadRequestFailureFactory
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.request
import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsMemoryCache
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardAccountListEntity
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardToExistingAccountEntity
import org.dorvorix.core.clean.feature.sdk.card.link.data.entity.LinkCardToNewAccountEntity
import org.dorvorix.core.clean.feature.sdk.card.link.domain.converter.toLinkCardAccountOptionsModel
import org.dorvorix.core.clean.feature.sdk.card.link.domain.failure.LinkCardServerFailureFactory
import org.dorvorix.core.clean.feature.sdk.card.link.domain.model.LinkCardAccountOptionsModel
import org.dorvorix.either.Either

interface LinkCardRepository {
    fun getCardLinkAccountList(cardToken: String): Either<Failure<*>, LinkCardAccountOptionsModel>
    fun linkCardToExistingAccount(
        cardToken: String,
        accountId: Long,
        pin: String,
        ePin: String
    )
            : Either<Failure<*>, UseCase.None>

    fun linkCardToNewAccount(cardToken: String, accountName: String, pin: String, ePin: String)
            : Either<Failure<*>, UseCase.None>

    class Network(
        private val linkCardApi: LinkCardApi,
        private val accountsMemoryCache: AccountsMemoryCache
    ) : Repository(), LinkCardRepository {

        // Built only on first use, so a repository that never gets a failed list response never
        // creates this factory.
        private val linkCardServerFailureFactory: LinkCardServerFailureFactory by lazy {
            LinkCardServerFailureFactory()
        }

        override fun getCardLinkAccountList(cardToken: String)
                : Either<Failure<*>, LinkCardAccountOptionsModel> {
            val call = linkCardApi.getCardLinkAccountList(cardToken)
            // Used when a successful response has no body, so an empty success still converts to a
            // model instead of failing.
            val empty = LinkCardAccountListEntity.EMPTY
            val serverFailureFactory: BadRequestFailureFactory = linkCardServerFailureFactory
            return try {
                // Blocks the calling thread until a response arrives or an exception is thrown.
                val response = call.execute()
                if (response.isSuccessful) {
                    val entity = response.body() ?: empty
                    // Mapping errors are wrapped in MapperException so the outer catch reports
                    // them as UnexpectedError, not as a network error with the request attached.
                    val model = try {
                        entity.toLinkCardAccountOptionsModel()
                    } catch (e: Throwable) {
                        throw MapperException(e)
                    }
                    Either.Right(model)
                } else {
                    val failure = networkFailureFactory.produce(response)
                    // Bad requests are resolved into link-card specific server failures
                    Either.Left(
                        if (failure is Failure.BadRequest) serverFailureFactory.produce(failure) else failure
                    )
                }
            } catch (e: Throwable) {
                // The first matching branch wins. A connectivity error keeps its force-logout
                // flag, a socket timeout becomes Timeout, and anything else that is not matched
                // becomes UnexpectedNetworkError, which carries the original request.
                when (e) {
                    is DorvoRixConnectivityException -> Either.Left(
                        Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e))
                    )
                    is MapperException -> Either.Left(Failure.UnexpectedError(e))
                    is DorvoRixException -> Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException -> Either.Left(Failure.Timeout(e))
                    else -> Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }

        override fun linkCardToExistingAccount(
            cardToken: String,
            accountId: Long,
            pin: String,
            ePin: String
        ): Either<Failure<*>, UseCase.None> {
            // The card token is sent as univToken, and both PINs go into the body unchanged.
            val requestEntity = LinkCardToExistingAccountEntity(
                univToken = cardToken,
                accountId = accountId,
                pin = pin,
                ePin = ePin
            )
            // Only a Right result changes the cache. A Left is returned unchanged and leaves the
            // cache alone.
            return request(linkCardApi.linkCardToExistingAccount(requestEntity)).also {
                (it as? Either.Right)?.let {
                    // Only the account with this id is marked, and the rest of the cache is left
                    // as it is.
                    accountsMemoryCache.markAsIrrelevant(accountId)
                }
            }

        }

        override fun linkCardToNewAccount(
            cardToken: String,
            accountName: String,
            pin: String,
            ePin: String
        ): Either<Failure<*>, UseCase.None> {
            val requestEntity = LinkCardToNewAccountEntity(
                univToken = cardToken,
                accountName = accountName,
                pin = pin,
                ePin = ePin
            )
            return request(linkCardApi.linkCardToNewAccount(requestEntity)).also {
                (it as? Either.Right)?.let {
                    // This method has no account id to mark, so the whole cache is flagged instead
                    // of a single entry.
                    accountsMemoryCache.isRelevant = false
                }
            }
        }
    }

}
