/*
 * Declares the Retrofit contract for dashboard details: getDetails fills two path placeholders and
 * returns a Call that has not been executed, leaving execution to the caller.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.data

import org.dorvorix.core.clean.feature.sdk.dashboard.data.entity.DashboardDetailsEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface DashboardApi {
    companion object {
        private const val GET_ACCOUNTS = "dashBoard/dashboardAccList"
        private const val GET_CHARTS_DATA = "dashBoard/chartsList"
        private const val GET_STATEMENTS = "dashBoard/customerStatementRequestList"
        private const val SEND_STATEMENTS = "dashBoard/sendCustomerStatements"
        private const val GET_TRANSACTIONS_BY_CATEGORY = "dashBoard/spendTypeItemList"
        private const val GET_TRANSACTIONS_BY_CHANNEL = "dashBoard/spendChannelItemList"

        // Params
        private const val PARAM_TYPE_ID = "typeId"
        private const val PARAM_ID = "id"
        private const val GET_DETAILS = "dashBoard/{$PARAM_TYPE_ID}/{$PARAM_ID}/detailsItem2"
    }

    @GET(GET_DETAILS)
    fun getDetails(
        @Path(PARAM_TYPE_ID) typeId: Long,
        @Path(PARAM_ID) id: Long
    ): Call<DashboardDetailsEntity>
}
