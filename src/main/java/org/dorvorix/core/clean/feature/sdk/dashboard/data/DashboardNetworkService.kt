/*
 * Implements DashboardApi by forwarding each call to a Retrofit-generated proxy built from the
 * injected Retrofit instance.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.data

import org.dorvorix.core.clean.feature.sdk.dashboard.data.entity.DashboardDetailsEntity
import retrofit2.Call
import retrofit2.Retrofit

internal class DashboardNetworkService(retrofit: Retrofit) : DashboardApi {

    /**
     * lazy defers retrofit.create until the first getDetails call, then reuses that proxy.
     */
    private val dashboardApi: DashboardApi by lazy { retrofit.create(DashboardApi::class.java) }

    override fun getDetails(
        typeId: Long,
        id: Long
    ): Call<DashboardDetailsEntity> {
        return dashboardApi.getDetails(typeId, id)
    }
}
