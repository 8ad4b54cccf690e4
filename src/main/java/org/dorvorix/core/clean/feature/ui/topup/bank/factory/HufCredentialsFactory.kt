/*
 * Builds the HUF account view with six fields at keys 0 to 4 and 6: name, beneficiary address and
 * bank, the account number passed through StringUtils.formatIbanValue, BIC/SWIFT and phone number.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.factory

import android.content.Context
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsField
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation
import org.dorvorix.core.utils.StringUtils

object HufCredentialsFactory : CredentialsFactory() {

    override fun getTitle(): Int = R.string.huf_account_header

    override fun produceFields(context: Context, model: CredentialsPresentation): Map<Int, CredentialsField> {
        //labels
        val accountNameLabel = context.getString(R.string.credential_label_account_name)
        val beneficiaryAddressLabel = context.getString(R.string.credential_label_bebeficiary_address)
        val beneficiaryBankLabel = context.getString(R.string.credential_label_bebeficiary_bank)
        // The label ends with a space and the currency, so a currency of HUF gives the number
        // label followed by " HUF".
        val accountNumberLabel = context.getString(R.string.credential_label_number) + " ${model.currency}"
        val accountNumberValue = StringUtils.formatIbanValue(model.accountNumber)
        // bankId fills key 4 here, the same key the GBP factory uses for the sort code.
        val accountBicSwiftLabel = context.getString(R.string.credential_label_bic_swift)
        val phoneNumberLabel = context.getString(R.string.phone_number)

        // Fields whose builder returned null are dropped before the !! unwrap, so missing data
        // only leaves a gap in the keys.
        return mapOf(
            0 to CredentialsField.credentialsField(accountNameLabel, model.accountName),
            1 to CredentialsField.credentialsField(beneficiaryAddressLabel, model.address),
            2 to CredentialsField.credentialsField(beneficiaryBankLabel, model.bankName),
            3 to CredentialsField.credentialsField(accountNumberLabel, accountNumberValue),
            4 to CredentialsField.credentialsField(accountBicSwiftLabel, model.bankId),
            6 to CredentialsField.credentialsField(phoneNumberLabel, model.phoneNumber)
        )
            .filterValues { it != null }
            .mapValues { it.value!! }

    }

}
