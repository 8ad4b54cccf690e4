/*
 * Use case that turns a Play services error code into its message string by delegating to the
 * repository.
 */
package org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.googleapi.data.GoogleApiAvailabilityRepository

class GetErrorString(private val repository: GoogleApiAvailabilityRepository) :
    UseCase<String, Int>() {
    override suspend fun run(params: Int) = repository.getErrorString(params)
}
