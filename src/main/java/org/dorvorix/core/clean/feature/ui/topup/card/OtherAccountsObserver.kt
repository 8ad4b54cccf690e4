/*
 * Reacts to each new list of other accounts by launching a coroutine in the view model's scope.
 * That coroutine maps the accounts to topup cards concurrently and stores the result in
 * _topupCards.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount

private class OtherAccountsObserver(private val viewModel: TopupCardViewModel) : Observer<List<OtherAccount>> {
    override fun onChanged(otherAccounts: List<OtherAccount>?) {
        viewModel.viewModelScope.launch {
            // awaitAll keeps the input order. If any mapping throws, the list is not assigned, and
            // a null list throws here.
            viewModel._topupCards.value = otherAccounts!!.map { async { with(viewModel) { it.mapToTopupCard() } } }.awaitAll()
        }
    }
}
