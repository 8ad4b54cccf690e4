/*
 * Keeps the account name being entered, starting empty, and has no logic of its own.
 */
package org.dorvorix.core.clean.feature.ui.card.link.viewmodel

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel

internal class CreateAccountViewModel : BaseViewModel() {
    var accountName = String.empty()
}
