/*
 * Use case that yields a fixed open-banking consent without any lookup. run builds a single
 * Consent in place and wraps it in Either.Right, so callers get no failure branch.
 */
package org.dorvorix.core.clean.feature.sdk.consents.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.consents.data.ConsentsRepository
import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent
import org.dorvorix.either.Either

class GetOpenBankingConsents(
    private val consentsRepository: ConsentsRepository
) : UseCase<List<Consent>, UseCase.None>() {

    /**
     * The narrowed return type Either.Right still satisfies the UseCase contract and tells callers
     * at compile time that this result is a success.
     */
    override suspend fun run(params: None): Either.Right<List<Consent>> {
        // The consent text is one multi-line string: account lines under a transactions section,
        // then a blank line, then account lines under a balance section. isAgreed starts true and
        // isMandatory false, so the entry arrives already accepted and optional.
        val consents = listOf(
            Consent(
                type = "OB_HSBC",
                title = "Open banking access HSBC",
                consent = "[\"TRANSACTIONS\"] Access to transactions on accounts:\n" +
                        "{\"access\": {\"transactions\": […]\n" +
                        "PL28124069604103380992567873 (Default account name)\n" +
                        "PL28124069604103380992567878 (Default account name)\n" +
                        "PL28124069604103380992567879 (Default account name)\n" +
                        "\n" +
                        "[\"BALANCE\"] Access to balance on accounts:\n" +
                        "{\"access\": {\"balances\": […]\n" +
                        "PL28124069604103380992567879 (Default account name)\n" +
                        "PL28124069604103380992567870 (Default account name)\n" +
                        "PL28124069604103380992567871 (Default account name)",
                isMandatory = false,
                isAgreed = true,
                note = ""
            )
        )

        return Either.Right(consents)
    }
}
