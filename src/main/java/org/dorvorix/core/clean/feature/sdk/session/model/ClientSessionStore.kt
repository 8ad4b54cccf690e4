/*
 * Keeps the current client session on the application object, and reads fall back to
 * ClientSession.NONE when none is set.
 */
package org.dorvorix.core.clean.feature.sdk.session.model

import org.dorvorix.core.ApplicationWrapper

class ClientSessionStore {

  fun get(): ClientSession = ApplicationWrapper.getApp().clientSession ?: ClientSession.NONE

  fun set(clientSession: ClientSession) {
    ApplicationWrapper.getApp().clientSession = clientSession
  }
}
