/*
 * Defines the closed set of events the login flow emits, each carrying a payload typed through the
 * Event base. Variants with no meaningful payload pass Unit, while ClientData and ApplyLanguage
 * carry their value as an extra property instead of as the payload.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation
import org.dorvorix.core.model.ProfileInfoModel

sealed class LoginEvent<T>(data: T) : Event<T>(data) {

  class Success : LoginEvent<Unit>(Unit)

  class ClientData(val profile: ProfileInfoModel) : LoginEvent<Unit>(Unit)

  class ApplyLanguage(val language: LanguagePresentation) : LoginEvent<Unit>(Unit)

  /**
   * The string given here becomes the Event payload, not a separate property.
   */
  class AuthenticationSuccess(data: String) : LoginEvent<String>(data)

  class Phone(data: String) : LoginEvent<String>(data)

  /**
   * Declared as singletons because they hold no state, so one instance is shared.
   */
  object NoSecret : LoginEvent<Unit>(Unit)

  class Biometric(data: Boolean) : LoginEvent<Boolean>(data)

  class Decryption(data: String) : LoginEvent<String>(data)

  class Encryption(data: String) : LoginEvent<String>(data)

  object IncomingVideoCall : LoginEvent<Unit>(Unit)
}
