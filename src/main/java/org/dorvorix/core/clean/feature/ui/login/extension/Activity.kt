package org.dorvorix.core.clean.feature.ui.login.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import org.dorvorix.core.clean.feature.ui.login.fragment.LoginFragment
import org.dorvorix.core.clean.feature.ui.login.viewmodel.LoginViewModel

/**
 * Only top-level fragments of the activity's manager are searched, so a LoginFragment nested
 * inside another fragment is not found; the first match wins.
 */
private fun findLoginFragment(activity: FragmentActivity): Fragment? {
    return activity.supportFragmentManager
        .fragments
        .firstOrNull { it is LoginFragment }
}

/**
 * Returns the [LoginViewModel] scoped to this activity's [LoginFragment], or null if there is no
 * LoginFragment in this activity (see [findLoginFragment]).
 */
fun FragmentActivity.loginViewModel(): LoginViewModel? {
    return findLoginFragment(this)?.viewModels<LoginViewModel>()?.value
}
