/*
 * Resolves the card topup view model inside a Koin scope tied to a navigation back stack entry.
 * Each invocation evaluates both qualifier suppliers, finds the destination's entry, gets or
 * creates the scope keyed by that entry, links it with the fragment's scope, then asks the
 * fragment scope for the view model. State, owner and parameter suppliers pass through
 * unevaluated.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.functions.Function0
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.koin.koin
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.KoinScopeComponent

class TopupCardViewModelProvider(
  private val fragment: Fragment,
  private val destinationId: Int,
  private val hosted: Boolean,
  private val definitionQualifier: () -> Qualifier?,
  private val instanceQualifier: () -> Qualifier?,
  private val state: (() -> Bundle)?,
  private val owner: () -> ViewModelOwner,
  private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {
  override fun invoke(): ViewModel {
    val activeDefinitionQualifier = definitionQualifier()
    val activeInstanceQualifier = instanceQualifier()
    val backStackEntry = NavHostFragment.findNavController(fragment).getBackStackEntry(destinationId)
    // The same entry always yields the same scope id, so repeated calls reuse one scope.
    val targetScope = koin.getOrCreateScope(backStackEntry.getScopeId(), TypeQualifier(fragment::class))
    // The fragment must implement KoinScopeComponent, or the cast throws.
    val fragmentScope = (fragment as KoinScopeComponent).scope
    // When hosted is true the entry scope can fall back to the fragment scope; otherwise the
    // fragment scope falls back to the entry scope.
    if (hosted) targetScope.linkTo(fragmentScope) else fragmentScope.linkTo(targetScope)
    return fragmentScope.getViewModel(activeDefinitionQualifier, activeInstanceQualifier, state,
      owner, TopupCardViewModel::class, parameters)
  }
}
