/*
 * Receives the suitable-accounts interactor but declares no members, so all its behaviour comes
 * from BaseViewModel.
 */
package org.dorvorix.core.clean.feature.ui.card.link.viewmodel

import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.card.link.domain.interactor.GetCardLinkSuitableAccounts

internal class SelectAccountViewModel(
    private val getCardLinkSuitableAccounts: GetCardLinkSuitableAccounts
) : BaseViewModel()
