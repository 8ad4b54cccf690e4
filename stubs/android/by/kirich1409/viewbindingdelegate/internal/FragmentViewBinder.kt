// Stand-in for the internal FragmentViewBinder of older viewbindingpropertydelegate releases
// (by.kirich1409.viewbindingdelegate.internal; the served 1.5.6 no longer has it): binds a fragment's view with the
// static bind(View) of the ViewBinding class it is given.
package by.kirich1409.viewbindingdelegate.internal

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class FragmentViewBinder(viewBindingClass: Class<out ViewBinding>) {

    private val bindView = viewBindingClass.getMethod("bind", View::class.java)

    /** T is the class given to the constructor (or a supertype of it). */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> bind(fragment: Fragment): T = bindView.invoke(null, fragment.requireView()) as T
}
