/*
 * Top-level helpers that fetch the ClientSessionStore from the Koin root scope on every call,
 * either to report login state or to store a copy of the current session carrying a new password.
 */
@file:JvmName("ClientSessionKt")

package org.dorvorix.core.clean.feature.sdk.session.extension

import org.dorvorix.base.extension.koin.getKoin
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSession
import org.dorvorix.core.clean.feature.sdk.session.model.ClientSessionStore

private fun getSessionStore(): ClientSessionStore = getKoin().scopeRegistry.rootScope.get<ClientSessionStore>()

fun isLoggedIn(): Boolean = getSessionStore().get().isLoggedIn()

fun updateSessionPassword(password: String?) {
    val session = getSessionStore().get()
    getSessionStore().set(session.run { copy(password = password) })
}
