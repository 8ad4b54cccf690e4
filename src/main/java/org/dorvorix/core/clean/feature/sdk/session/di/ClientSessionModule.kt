/*
 * Koin module registering one shared ClientSessionStore, created on first request.
 */
package org.dorvorix.core.clean.feature.sdk.session.di

import org.dorvorix.core.clean.feature.sdk.session.model.ClientSessionStore
import org.koin.dsl.module

val clientSessionModule = module {
    single { ClientSessionStore() }
}
