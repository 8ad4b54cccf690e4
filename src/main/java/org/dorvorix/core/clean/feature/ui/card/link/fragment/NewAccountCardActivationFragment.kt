/*
 * Final step of the card-linking flow for a new account: newInstance stores the card token and the
 * chosen account name, and linkCard asks the inherited view model to create the account with the
 * card.
 */
package org.dorvorix.core.clean.feature.ui.card.link.fragment

import android.os.Bundle

class NewAccountCardActivationFragment : CardActivationFragment() {

    /**
     * Holds the name CreateAccountFragment passed from its view model, which may be an empty
     * string.
     */
    private val accountName by lazy { requireArguments()[ARGUMENT_KEY_ACCOUNT_NAME] as String }

    companion object {
        private const val ARGUMENT_KEY_ACCOUNT_NAME = "account_name"
        fun newInstance(cardToken: String, accountName: String) = NewAccountCardActivationFragment()
            .apply {
                arguments = Bundle().apply {
                    putString("card_token", cardToken)
                    putString(ARGUMENT_KEY_ACCOUNT_NAME, accountName)
                }
            }
    }

    override fun linkCard() {
        viewModel.linkCardToNewAccount(cardToken, accountName)
    }
}
