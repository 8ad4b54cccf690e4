/*
 * Turns a CredentialsPresentation into up to five labelled rows for the SWIFT account view: name,
 * address, bank, account number and bank id. Each row is made by
 * CredentialsField.credentialsField, so a row whose text is empty comes back null. Those rows are
 * filtered out before the map is returned.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.factory

import android.content.Context
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.bank.model.ACCOUNT_NUMBER
import org.dorvorix.core.clean.feature.ui.topup.bank.model.BANK_ID
import org.dorvorix.core.clean.feature.ui.topup.bank.model.BENEFICIARY_ADDRESS
import org.dorvorix.core.clean.feature.ui.topup.bank.model.BENEFICIARY_BANK
import org.dorvorix.core.clean.feature.ui.topup.bank.model.BENEFICIARY_NAME
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsField
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation
import org.dorvorix.core.utils.StringUtils

object SwiftCredentialsFactory : CredentialsFactory() {
    /**
     * Holds a string resource id rather than resolved text, and getTitle returns it as is.
     */
    private val title = R.string.your_account
    override fun getTitle() = title

    override fun produceFields(context: Context, model: CredentialsPresentation): Map<Int, CredentialsField> {
        // Only the value text decides whether a row stays. The account number label always carries
        // the currency, so currency "EUR" gives the IBAN prefix label followed by " EUR". An empty
        // bankId drops BANK_ID.
        return mapOf(
            BENEFICIARY_NAME to CredentialsField.credentialsField(
                context.getString(R.string.credential_label_account_name), model.accountName
            ),
            BENEFICIARY_ADDRESS to CredentialsField.credentialsField(
                context.getString(R.string.credential_label_bebeficiary_address), model.address
            ),
            BENEFICIARY_BANK to CredentialsField.credentialsField(
                context.getString(R.string.credential_label_bebeficiary_bank), model.bankName
            ),
            ACCOUNT_NUMBER to CredentialsField.credentialsField(
                context.getString(R.string.credential_label_iban_prefix) + " " + model.currency,
                StringUtils.formatIbanValue(model.accountNumber)
            ),
            BANK_ID to CredentialsField.credentialsField(
                context.getString(R.string.credential_label_bic_swift), model.bankId
            )
        ).mapNotNull { entry ->
            if (entry.value != null) entry.key to entry.value!! else null
        }.toMap()
    }
}
