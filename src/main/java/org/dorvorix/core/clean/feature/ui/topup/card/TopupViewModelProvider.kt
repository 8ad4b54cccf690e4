package org.dorvorix.core.clean.feature.ui.topup.card

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import kotlin.jvm.functions.Function0
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.koin.koin
import org.dorvorix.core.clean.feature.ui.topup.TopupViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.KoinScopeComponent

/**
 * Supplies the shared topup view model from a Koin scope bound to the back stack entry of the
 * given destination. Each call reads both qualifiers, gets or creates the scope whose id comes
 * from that entry, links it to the fragment's own scope in the direction set by hosted, and
 * resolves TopupViewModel through the fragment scope.
 */
class TopupViewModelProvider(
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
    // Throws IllegalArgumentException if the destination is not on the back stack.
    val backStackEntry = NavHostFragment.findNavController(fragment).getBackStackEntry(destinationId)
    val targetScope = koin.getOrCreateScope(backStackEntry.getScopeId(), TypeQualifier(fragment::class))
    val fragmentScope = (fragment as KoinScopeComponent).scope
    // Linking makes definitions in one scope visible to lookups in the other: hosted true links
    // entry to fragment, false links fragment to entry.
    if (hosted) targetScope.linkTo(fragmentScope) else fragmentScope.linkTo(targetScope)
    return fragmentScope.getViewModel(activeDefinitionQualifier, activeInstanceQualifier, state,
      owner, TopupViewModel::class, parameters)
  }
}
