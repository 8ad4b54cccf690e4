/*
 * Builds the account list for linking a card from four arguments that newInstance packs into the
 * fragment's bundle and that lazy properties read back on first use. onViewCreated fills the list,
 * wires the search box to the adapter's filter and shows the add button only when allowed. A
 * tapped account leads to activation with that account's id, and the add button leads to account
 * creation in the card's currency. In both cases the next fragment is handed to the hosting
 * LinkCardContainerActivity.
 */
package org.dorvorix.core.clean.feature.ui.card.link.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import org.dorvorix.core.R
import org.dorvorix.core.clean.base.presentation.BaseFragment
import org.dorvorix.core.clean.feature.ui.card.link.activity.LinkCardContainerActivity
import org.dorvorix.core.clean.feature.ui.card.link.adapter.AccountsAdapter
import org.dorvorix.core.clean.feature.ui.card.link.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.card.link.model.CurrencyPresentation
import org.dorvorix.core.clean.feature.ui.card.link.view.callback.SearchQueryTextCallback
import org.dorvorix.core.databinding.FragmentSelectLinkAccountBinding
import org.dorvorix.core.utils.DorvoRixUtils
import org.dorvorix.ui.view.recycler.DividerItemDecoration

/**
 * Lets the client pick which of the suitable accounts the card is linked to, or open a new one in
 * the card's currency when that is allowed.
 */
class SelectAccountFragment : BaseFragment() {

    /**
     * Bound to the inflated layout, so it is used only between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(FragmentSelectLinkAccountBinding::bind)

    /**
     * All four arguments come from newInstance; requireArguments throws without them.
     */
    private val cardToken by lazy { requireArguments()[ARGUMENT_KEY_CARD_TOKEN] as String }

    /**
     * With no list under the key, orEmpty gives an empty list, so the screen shows no accounts
     * instead of failing.
     */
    private val accounts: List<AccountPresentation> by lazy {
        requireArguments().getParcelableArrayList<AccountPresentation>(ARGUMENT_KEY_ACCOUNTS).orEmpty()
    }

    /**
     * getBoolean gives false for an absent key, which keeps the add button hidden.
     */
    private val canOpenNewAccount by lazy { requireArguments().getBoolean(ARGUMENT_KEY_CAN_OPEN_NEW_ACCOUNT) }

    /**
     * Read only when createAccount runs, so a bundle without a currency fails at that tap and not
     * when the screen opens.
     */
    private val currency by lazy { requireArguments()[ARGUMENT_KEY_CURRENCY] as CurrencyPresentation }

    /**
     * Created once per fragment and kept across view recreation; each tapped row goes to
     * activateCard.
     */
    private val accountsAdapter by lazy {
        AccountsAdapter().apply {
            clickListener = { account -> activateCard(account) }
        }
    }

    /**
     * A null query is filtered as an empty string.
     */
    private val searchQueryListener by lazy {
        SearchQueryTextCallback.create(
            queryChange = {
                accountsAdapter.filter(it.orEmpty())
                true
            }
        )
    }

    override fun layoutId(): Int = R.layout.fragment_select_link_account

    override fun getTitle(): Int = R.string.account_for_card

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            accounts.layoutManager = LinearLayoutManager(accounts.context)
            accounts.addItemDecoration(DividerItemDecoration(accounts.context))
            accounts.adapter = accountsAdapter
            // The qualified name is needed because inside with(binding) the plain name accounts
            // means the RecyclerView, not the argument list.
            accountsAdapter.items = this@SelectAccountFragment.accounts

            searchView.setOnQueryTextListener(searchQueryListener)

            // Hidden but still wired when not allowed, so only visibility keeps the client from
            // creating an account.
            addAccountButton.isVisible = canOpenNewAccount
            addAccountButton.setOnClickListener {
                // A new account needs full due diligence, as on the card token step.
                DorvoRixUtils.doIfFddClient(R.string.cant_create_account_without_FDD) {
                    createAccount()
                }
            }
        }
    }

    /**
     * The adapter is held by the fragment and outlives the view, so it is detached here.
     */
    override fun onDestroyView() {
        with(binding) {
            accounts.adapter = null
            // The search view's listener is cleared too, so the destroyed view no longer holds the
            // callback and, through it, the adapter.
            searchView.setOnQueryTextListener(null)
        }
        super.onDestroyView()
    }

    private fun activateCard(account: AccountPresentation) {
        nextFragment(
            ExistingAccountCardActivationFragment.newInstance(
                cardToken = cardToken,
                accountId = account.id
            )
        )
    }

    private fun createAccount() {
        nextFragment(
            CreateAccountFragment.newInstance(
                cardToken = cardToken,
                cardCurrency = currency
            )
        )
    }

    /**
     * The host must be LinkCardContainerActivity; any other activity makes the cast throw
     * ClassCastException.
     */
    private fun nextFragment(fragment: BaseFragment) {
        (activity as LinkCardContainerActivity).nextFragment(fragment)
    }

    companion object {
        private const val ARGUMENT_KEY_CARD_TOKEN = "card_token"
        private const val ARGUMENT_KEY_ACCOUNTS = "accounts"
        private const val ARGUMENT_KEY_CAN_OPEN_NEW_ACCOUNT = "can_open_new_account"
        private const val ARGUMENT_KEY_CURRENCY = "currency"

        fun newInstance(
            cardToken: String,
            accounts: ArrayList<AccountPresentation>,
            canOpenNewAccount: Boolean,
            currency: CurrencyPresentation
        ): SelectAccountFragment = SelectAccountFragment().apply {
            // The keys match those the lazy properties read, so a renamed key must change in both
            // places.
            arguments = Bundle().apply {
                putString(ARGUMENT_KEY_CARD_TOKEN, cardToken)
                putParcelableArrayList(ARGUMENT_KEY_ACCOUNTS, accounts)
                putBoolean(ARGUMENT_KEY_CAN_OPEN_NEW_ACCOUNT, canOpenNewAccount)
                putParcelable(ARGUMENT_KEY_CURRENCY, currency)
            }
        }
    }
}
