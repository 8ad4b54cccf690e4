/*
 * Chooses which credentials factory renders the account fields from a Long payment type code. The
 * choice is an extension property, evaluated on each access.
 */
@file:JvmName("PaymentTypeKt")

package org.dorvorix.core.clean.feature.ui.topup.bank.model

import org.dorvorix.core.clean.feature.ui.topup.bank.factory.CredentialsFactory
import org.dorvorix.core.clean.feature.ui.topup.bank.factory.DefaultCredentialsFactory
import org.dorvorix.core.clean.feature.ui.topup.bank.factory.GbpCredentialsFactory
import org.dorvorix.core.clean.feature.ui.topup.bank.factory.HufCredentialsFactory
import org.dorvorix.core.clean.feature.ui.topup.bank.factory.PlnCredentialsFactory
import org.dorvorix.core.clean.feature.ui.topup.bank.factory.SwiftCredentialsFactory

val Long.credentialsFactory: CredentialsFactory
    get() = when (this) {
        // Only codes 1, 3, 4 and 5 get a dedicated factory. Any other value, such as 0 or 2, falls
        // back to DefaultCredentialsFactory.
        1L -> PlnCredentialsFactory
        3L -> SwiftCredentialsFactory
        4L -> GbpCredentialsFactory
        5L -> HufCredentialsFactory
        else -> DefaultCredentialsFactory
    }
