/*
 * Implements the accounts API by handing every call, unchanged, to a Retrofit-generated
 * implementation of the same interface. Request shapes and return types therefore come entirely
 * from that interface's declarations.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.service

import org.dorvorix.core.clean.feature.sdk.account.data.api.AccountsApi
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountNameNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.AccountSharingDetailsNetworkEntity
import org.dorvorix.core.clean.feature.sdk.account.data.entity.CreateAccountEntity
import retrofit2.Retrofit

class AccountsNetworkService(retrofit: Retrofit) : AccountsApi {

    /**
     * Built once per service instance; Retrofit creates a proxy from the interface's annotations,
     * and every override below forwards to it.
     */
    private val delegate = retrofit.create(AccountsApi::class.java)

    override fun getDipAccounts(walletId: String?) = delegate.getDipAccounts(walletId)

    override fun getOtherAccounts() = delegate.getOtherAccounts()

    override fun getAccount(accountId: Long, walletId: String?) = delegate.getAccount(accountId, walletId)

    override fun getAccountAvailableCurrencies() = delegate.getAccountAvailableCurrencies()

    /**
     * A secret answer is the first argument for creating an account, setting it as default,
     * changing its sharing and closing it, while renaming and closing another account take none.
     */
    override fun createAccount(
        secretAnswer: String,
        accountParams: CreateAccountEntity
    ) = delegate.createAccount(secretAnswer, accountParams)

    override fun getOpeningAccountFee() = delegate.getOpeningAccountFee()

    override fun renameAccount(accountId: Long, name: AccountNameNetworkEntity) = delegate.renameAccount(accountId, name)

    override fun setAccountAsDefault(
        secretAnswer: String,
        accountId: Long
    ) = delegate.setAccountAsDefault(secretAnswer, accountId)

    override fun updateAccountSharing(
        secretAnswer: String,
        accountId: Long,
        details: AccountSharingDetailsNetworkEntity
    ) = delegate.updateAccountSharing(secretAnswer, accountId, details)

    override fun closeAccount(
        secretAnswer: String,
        accountId: Long
    ) = delegate.closeAccount(secretAnswer, accountId)

    override fun closeOtherAccount(accountId: Long) = delegate.closeOtherAccount(accountId)
}
