/*
 * Declares Retrofit endpoints: a GET that returns an array of cards, and a POST that sends one
 * card's ePIN as the body. Each returns a Call that the caller must execute or enqueue.
 */
package org.dorvorix.epin.data.api

import org.dorvorix.epin.data.entity.CardEPinEntity
import org.dorvorix.epin.data.entity.CardEntity

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface EPinApi {

    @GET(CARDS)
    fun getCardsWithoutEPin(): Call<Array<CardEntity>>

    @POST(SET_EPIN)
    fun setEPin(@Body ePin: CardEPinEntity): Call<Any>

    companion object {
        private const val CARDS = "accounts/getWithoutEPin"
        private const val SET_EPIN = "accounts/setEPin"
    }
}
