package org.dorvorix.core.clean.feature.ui.topup.bank.factory

import android.content.Context
import androidx.annotation.StringRes
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsField
import org.dorvorix.core.clean.feature.ui.topup.bank.model.CredentialsPresentation

/**
 * Provides the title and the credential fields shown for a top-up account
 */
abstract class CredentialsFactory {
    @StringRes
    abstract fun getTitle(): Int
    /**
     * Keys are slot numbers shared across factories, e.g. 0 is the account name and 3 the account
     * number; a factory may leave gaps.
     */
    abstract fun produceFields(context: Context, model: CredentialsPresentation): Map<Int, CredentialsField>
}
