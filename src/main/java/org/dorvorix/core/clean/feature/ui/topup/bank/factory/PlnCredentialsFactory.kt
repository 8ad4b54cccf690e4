/*
 * Turns a CredentialsPresentation into the labelled rows for the PLN account view, keyed by the
 * shared integer constants. produceFields builds each row through
 * CredentialsField.credentialsField, which yields null for empty text. It then keeps only the
 * non-null entries.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.factory

import android.content.Context
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.bank.model.ACCOUNT_NUMBER
import org.dorvorix.core.clean.feature.ui.topup.bank.model.BENEFICIARY_NAME
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsField
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation
import org.dorvorix.core.utils.StringUtils

object PlnCredentialsFactory : CredentialsFactory() {
    private val title = R.string.pln_account_header
    override fun getTitle() = title

    override fun produceFields(context: Context, model: CredentialsPresentation): Map<Int, CredentialsField> {
        // The result holds zero, one or two entries. For example, an empty accountName leaves only
        // ACCOUNT_NUMBER, as long as the formatted number is not empty.
        return mapOf(
            BENEFICIARY_NAME to CredentialsField.credentialsField(
                context.getString(R.string.credential_label_account_name),
                model.accountName
            ),
            ACCOUNT_NUMBER to CredentialsField.credentialsField(
                context.getString(R.string.credential_label_nrb),
                StringUtils.formatNrbValue(model.accountNumber)
            )
        ).mapNotNull { entry ->
            if (entry.value != null) entry.key to entry.value!! else null
        }.toMap()
    }
}
