/*
 * Defines the closed set of events the third-party card settings screen reacts to, each passing
 * its payload through the Event base data.
 */
package org.dorvorix.core.clean.feature.ui.card.settings.thirdparty.event

import org.dorvorix.base.domain.event.Event

sealed class ThirdPartyCardSettingsEvent<out T>(data: T) : Event<T>(data) {

    class RenderCardName(name : String) : ThirdPartyCardSettingsEvent<String>(name)

    class RenameCard(name : String) : ThirdPartyCardSettingsEvent<String>(name)
    object UnlinkCard : ThirdPartyCardSettingsEvent<Unit>(Unit)
}
