/*
 * Resolves the ProfileViewModel for an activity through Koin, passing along the stored qualifier,
 * saved state supplier, owner supplier and parameters unchanged.
 */
package org.dorvorix.core.activity.profile

import android.os.Bundle
import androidx.activity.ComponentActivity
import org.dorvorix.core.clean.feature.ui.profile.view.viewmodel.ProfileViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ProfileViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : Function0<ProfileViewModel> {
    /**
     * Each call performs a new lookup, and the view model store returns an already held instance
     * if one exists.
     */
    override fun invoke(): ProfileViewModel =
        activity.getViewModel(qualifier, state, owner, ProfileViewModel::class, parameters)
}
