/*
 * Use case that asks the repository whether a Play services error code is one the user can
 * resolve.
 */
package org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.googleapi.data.GoogleApiAvailabilityRepository

class IsUserResolvableError(private val repository: GoogleApiAvailabilityRepository) :
    UseCase<Boolean, Int>() {
    override suspend fun run(params: Int) = repository.isUserResolvableError(params)
}
