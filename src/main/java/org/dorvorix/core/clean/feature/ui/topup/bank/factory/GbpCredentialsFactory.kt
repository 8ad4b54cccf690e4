/*
 * Builds the GBP account view with the name, number, sort code and reference at keys 0, 3, 4 and
 * 5, in the same key slots the other factories use.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.factory

import android.content.Context
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsField
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation

object GbpCredentialsFactory : CredentialsFactory() {

    override fun getTitle(): Int = R.string.gbp_account_header

    override fun produceFields(context: Context, model: CredentialsPresentation): Map<Int, CredentialsField> {
        //labels
        val accountNameLabel = context.getString(R.string.credential_label_account_name)
        val accountNumberLabel = context.getString(R.string.credential_label_number)
        // The sort code value is taken from bankId.
        val accountSortCodeLabel = context.getString(R.string.credential_label_sort_code)
        val accountReferenceLabel = context.getString(R.string.credential_label_reference)

        // Null fields are filtered out before the !! unwrap, so the unwrap cannot throw. With no
        // reference, the map holds only keys 0, 3 and 4.
        return mapOf(
            0 to CredentialsField.credentialsField(accountNameLabel, model.accountName),
            3 to CredentialsField.credentialsField(accountNumberLabel, model.accountNumber),
            4 to CredentialsField.credentialsField(accountSortCodeLabel, model.bankId),
            5 to CredentialsField.credentialsField(accountReferenceLabel, model.reference)
        )
            .filterValues { it != null }
            .mapValues { it.value!! }

    }

}
