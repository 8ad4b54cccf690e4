/*
 * Final step of the card-linking flow for an existing account: newInstance stores the card token
 * and account id, and linkCard asks the inherited view model to attach the card to that account.
 */
package org.dorvorix.core.clean.feature.ui.card.link.fragment

import android.os.Bundle

class ExistingAccountCardActivationFragment : CardActivationFragment() {
    /**
     * Unboxed from the Long written by putLong; a missing key makes the cast fail.
     */
    private val accountId by lazy { requireArguments()[ARGUMENT_KEY_ACCOUNT_ID] as Long }

    companion object {
        private const val ARGUMENT_KEY_ACCOUNT_ID = "accountId"
        fun newInstance(cardToken: String, accountId: Long) = ExistingAccountCardActivationFragment()
            .apply {
                arguments = Bundle().apply {
                    putString("card_token", cardToken)
                    putLong(ARGUMENT_KEY_ACCOUNT_ID, accountId)
                }
            }
    }

    override fun linkCard() {
        viewModel.linkCardToExistingAccount(cardToken, accountId)
    }
}
