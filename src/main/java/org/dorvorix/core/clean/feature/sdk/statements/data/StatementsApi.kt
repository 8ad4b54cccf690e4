/*
 * Retrofit interface for statements. A GET loads a MonthsForStatementsEntity, and a PUT sends a
 * RequestedStatementsEntity as the request body.
 */
package org.dorvorix.core.clean.feature.sdk.statements.data

import org.dorvorix.core.clean.feature.sdk.statements.data.entity.MonthsForStatementsEntity
import org.dorvorix.core.clean.feature.sdk.statements.data.entity.RequestedStatementsEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface StatementsApi {

    @GET(GET_STATEMENTS)
    fun getStatements(): Call<MonthsForStatementsEntity>

    /**
     * The response is typed as Any, so no specific body type is mapped for this call.
     */
    @PUT(SEND_STATEMENTS)
    fun sendStatements(@Body requestedStatementsEntity: RequestedStatementsEntity): Call<Any>

    /**
     * The paths have no leading slash, so Retrofit resolves them relative to the base URL's path.
     */
    private companion object {

        const val GET_STATEMENTS = "dashBoard/customerStatementRequestList"
        const val SEND_STATEMENTS = "dashBoard/sendCustomerStatements"
    }

}
