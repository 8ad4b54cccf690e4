package org.dorvorix.jobs

import org.dorvorix.run.AppHost
import org.dorvorix.stubs.backend.State

/** Card jobs' tests: from the wallet to the settings of the account [account] (its tab [tab]). */
internal fun AppHost.toCardSettings(account: String, tab: String) {
    step("menu:action_wallet")
    step("click:$account")
    step("click:$tab")
}

/** The back end's card with this id (cancelled ones included). */
internal fun AppHost.card(id: Long): State.Card = backend.state().cards.first { it.id == id }
