/*
 * Builds the Retrofit client once, at construction, and forwards both calls to it, so callers
 * depend on CategoriesApi rather than on Retrofit.
 */
package org.dorvorix.core.clean.feature.sdk.category.data

import retrofit2.Retrofit

class CategoriesNetworkService(retrofit: Retrofit): CategoriesApi {

    private val api = retrofit.create(CategoriesApi::class.java)

    override fun getCategories() = api.getCategories()

    override fun setCategory(transactionItemId: Long, categoryId: Long) =
        api.setCategory(transactionItemId, categoryId)

}
