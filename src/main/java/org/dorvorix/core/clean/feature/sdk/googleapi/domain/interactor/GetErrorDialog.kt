/*
 * Use case that gets the Play services error dialog for a fragment, error code and request code
 * from the repository. Unlike the other use cases here, it passes Dispatchers.Main to UseCase
 * instead of using UseCase's default dispatcher.
 */
package org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor

import android.app.Dialog

import androidx.fragment.app.Fragment

import kotlinx.coroutines.Dispatchers

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.googleapi.data.GoogleApiAvailabilityRepository

class GetErrorDialog(private val repository: GoogleApiAvailabilityRepository) :
    UseCase<Dialog, GetErrorDialog.Params>(Dispatchers.Main) {
    override suspend fun run(params: Params) =
        repository.getErrorDialog(params.fragment, params.errorCode, params.requestCode)

    /**
     * Bundles the three values the repository call needs, because run takes a single params
     * argument.
     */
    data class Params(
        val fragment: Fragment,
        val errorCode: Int,
        val requestCode: Int
    )
}
