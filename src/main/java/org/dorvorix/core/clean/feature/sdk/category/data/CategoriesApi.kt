/*
 * Declares the Retrofit calls for categories: a GET that fetches the available category list, and
 * a POST that sends a transaction item id and a category id as query parameters rather than in a
 * body.
 */
package org.dorvorix.core.clean.feature.sdk.category.data

import org.dorvorix.core.clean.feature.sdk.category.data.entity.AvailableCategoriesEntity
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CategoriesApi {

    @GET(GET_CATEGORIES)
    fun getCategories(): Call<AvailableCategoriesEntity>

    @POST(SET_CATEGORY)
    fun setCategory(
        @Query(PARAM_TRAN_ITEM_ID) transactionItemId: Long,
        @Query(PARAM_CATEGORY_ID) categoryId: Long
    ): Call<Any>

    companion object {
        private const val GET_CATEGORIES = "dashBoard/tranAvailCategories"
        private const val SET_CATEGORY = "dashBoard/setTranCategory"

        private const val PARAM_TRAN_ITEM_ID = "tranItemId"
        private const val PARAM_CATEGORY_ID = "categoryId"
    }
}
