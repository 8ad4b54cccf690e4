/*
 * Declares the account endpoints as a Retrofit service, where each method returns an unexecuted
 * Call whose relative path comes from the companion constants. Account ids go into path templates
 * or query parameters. Creating an account, changing sharing, closing an account and setting the
 * default each send a secretAnswer header plus the fixed answerType header; renaming and closing
 * another account send neither. Methods typed Call<Any> declare no response body model, so only
 * the call outcome is typed.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.api

import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountAvailableCurrenciesEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountListNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountNameNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountSharingDetailsNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CreateAccountEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CreatedAccountNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OpenAccountFeeNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.OtherAccountListEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountsApi {
    companion object {
        /**
         * Paths have no leading slash, so Retrofit resolves them relative to the base URL the
         * service is built with rather than replacing its path.
         */
        private const val GET_ACCOUNT_AVAILABLE_CURRENCIES = "accounts/availCurrenciesForNewAccount"
        private const val CREATE_ACCOUNT_WITH_CARDS = "accounts/createAccountsWithLinkedCards"
        private const val GET_ACCOUNT_OPENING_FEE = "accounts/getAllOpeningAccountFee"

        /**
         * getDipAccounts sends walletId as a query parameter, and Retrofit leaves the parameter
         * out entirely when the value is null.
         */
        private const val GET_DIP_ACCOUNTS = "accounts/clientDiPAccounts3"
        private const val GET_OTHER_ACCOUNTS = "accounts/clientAllOtherAccounts"

        /**
         * getAccount sends both ids as query parameters; with walletId null the request carries
         * only accountId, e.g. accountId=42.
         */
        private const val GET_ACCOUNT = "accounts/getAccountInfo"
        private const val CREATE_ACCOUNT = "accounts/create"

        private const val UPDATE_ACCOUNT_SHARING = "accounts/{accountId}/updateAccountSharingDetails"
        private const val CLOSE_ACCOUNT = "accounts/{accountId}/close"
        private const val CLOSE_OTHER_ACCOUNT = "accounts/{accountId}/closeOtherAccount"
        private const val SET_ACCOUNT_AS_DEFAULT = "accounts/{accountId}/setAsDefault"
        private const val RENAME_ACCOUNT = "accounts/{accountId}/renameAccount"

        /**
         * The same name works as a path placeholder for the per-account actions and as a query key
         * for getAccount.
         */
        private const val PARAM_ACCOUNT_ID = "accountId"
        private const val PARAM_WALLET_ID = "walletId"
    }

    @GET(GET_ACCOUNT_AVAILABLE_CURRENCIES)
    fun getAccountAvailableCurrencies(): Call<AccountAvailableCurrenciesEntity>


    // Other accounts
    @GET(GET_OTHER_ACCOUNTS)
    fun getOtherAccounts(): Call<OtherAccountListEntity>

    /**
     * The id becomes a path segment, so id 42 yields accounts/42/closeOtherAccount.
     */
    @POST(CLOSE_OTHER_ACCOUNT)
    fun closeOtherAccount(
            @Path(PARAM_ACCOUNT_ID) accountId: Long
    ): Call<Any>


    // DiP accounts
    @GET(GET_DIP_ACCOUNTS)
    fun getDipAccounts(
            @Query(PARAM_WALLET_ID) walletId: String?
    ): Call<AccountListNetworkEntity>


    // Account opening fee
    @GET(GET_ACCOUNT_OPENING_FEE)
    fun getOpeningAccountFee(): Call<OpenAccountFeeNetworkEntity>


    // Account
    @GET(GET_ACCOUNT)
    fun getAccount(
            @Query(PARAM_ACCOUNT_ID) accountId: Long,
            @Query(PARAM_WALLET_ID) walletId: String?
    ): Call<AccountNetworkEntity>



    @Headers("answerType: base64")
    @POST(CREATE_ACCOUNT)
    fun createAccount(
            @Header("secretAnswer") secretAnswer: String,
            @Body accountParams: CreateAccountEntity
    ): Call<CreatedAccountNetworkEntity>


    @Headers("answerType: base64")
    @POST(UPDATE_ACCOUNT_SHARING)
    fun updateAccountSharing(
            @Header("secretAnswer") secretAnswer: String,
            @Path(PARAM_ACCOUNT_ID) accountId: Long,
            @Body details: AccountSharingDetailsNetworkEntity
    ): Call<Any>

    @Headers("answerType: base64")
    @POST(CLOSE_ACCOUNT)
    fun closeAccount(
            @Header("secretAnswer") secretAnswer: String,
            @Path(PARAM_ACCOUNT_ID) accountId: Long
    ): Call<Any>


    /**
     * Among the header-carrying actions this one alone is sent as PUT; the rest of them use POST.
     */
    @Headers("answerType: base64")
    @PUT(SET_ACCOUNT_AS_DEFAULT)
    fun setAccountAsDefault(
            @Header("secretAnswer") secretAnswer: String,
            @Path(PARAM_ACCOUNT_ID) accountId: Long
    ): Call<Any>


    /**
     * The new name is sent as a wrapped body object rather than a bare string, with no
     * secretAnswer header.
     */
    @POST(RENAME_ACCOUNT)
    fun renameAccount(
            @Path(PARAM_ACCOUNT_ID) accountId: Long,
            @Body name: AccountNameNetworkEntity
    ): Call<Any>

}
