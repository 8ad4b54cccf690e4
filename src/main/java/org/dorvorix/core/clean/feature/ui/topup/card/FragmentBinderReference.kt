/*
 * Adapts a view binder's bind method into a one-argument function that takes a fragment and
 * returns its view binding.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.internal.FragmentViewBinder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference

internal class FragmentBinderReference(
  binder: FragmentViewBinder
) : FunctionReference(1, binder, FragmentViewBinder::class.java, "bind",
  "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;", 0), Function1<Fragment, Any?> {
  override fun invoke(fragment: Fragment): ViewBinding {
    // The receiver is the binder passed to the constructor, so each call delegates to that binder.
    return (receiver as FragmentViewBinder).bind(fragment)
  }
}
