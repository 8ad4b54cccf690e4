/*
 * Use case that checks Google Play services availability for a Context and returns the
 * repository's raw status code, where isSuccess treats 0 as available.
 */
package org.dorvorix.core.clean.feature.sdk.googleapi.domain.interactor

import android.content.Context

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.googleapi.data.GoogleApiAvailabilityRepository

class IsGooglePlayServicesAvailable(private val repository: GoogleApiAvailabilityRepository) :
    UseCase<Int, Context>() {
    override suspend fun run(params: Context) = repository.isGooglePlayServicesAvailable(params)
}
