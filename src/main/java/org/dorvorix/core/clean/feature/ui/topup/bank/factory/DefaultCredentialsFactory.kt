/*
 * Builds the generic account view with only the name at key 0 and the number at key 3, using key
 * slots shared with the other factories. Entries whose field builder returned null are removed and
 * the rest are unwrapped, so keys keep their gaps and are not renumbered.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.factory

import android.content.Context
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsField
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation

object DefaultCredentialsFactory : CredentialsFactory() {
    override fun getTitle(): Int = R.string.your_account

    override fun produceFields(context: Context, model: CredentialsPresentation): Map<Int, CredentialsField> {
        //labels
        val accountNameLabel = context.getString(R.string.credential_label_account_name)
        val accountNumberLabel = context.getString(R.string.credential_label_number)

        return mapOf(
            0 to CredentialsField.credentialsField(accountNameLabel, model.accountName),
            3 to CredentialsField.credentialsField(accountNumberLabel, model.accountNumber)
        )
            .filterValues { it != null }
            .mapValues { it.value!! }
    }

}
