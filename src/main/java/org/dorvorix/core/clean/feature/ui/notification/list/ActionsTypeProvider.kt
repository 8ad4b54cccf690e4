/*
 * Supplies a fixed ActionsType, returning the constructor value unchanged on every call.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType

internal class ActionsTypeProvider(private val actionsType: ActionsType): () -> ActionsType {
    override fun invoke() = actionsType
}
