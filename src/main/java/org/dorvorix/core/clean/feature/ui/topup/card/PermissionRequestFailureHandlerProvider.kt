/*
 * Resolves a PermissionRequestFailureHandler lazily from the component's Koin scope, using the
 * stored qualifier and parameter supplier.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import kotlin.jvm.functions.Function0
import org.dorvorix.advancedpermissions.PermissionRequestFailureHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.KoinScopeComponent

class PermissionRequestFailureHandlerProvider(
  private val component: KoinScopeComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> DefinitionParameters)?
) : Function0<PermissionRequestFailureHandler> {
  override fun invoke(): PermissionRequestFailureHandler {
    // The scope is read at call time rather than construction, so the component's scope must exist
    // by then.
    return component.scope.get(PermissionRequestFailureHandler::class, qualifier, parameters)
  }
}
