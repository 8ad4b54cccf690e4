/*
 * Declares three Retrofit endpoints for navigation, client questions and saving answers, each
 * returning an unexecuted Call that the caller must execute or enqueue.
 */
package org.dorvorix.playitcard.sdk.pls.data

import org.dorvorix.playitcard.sdk.pls.data.entity.NavigationEntity
import org.dorvorix.playitcard.sdk.pls.data.entity.QuestionsListEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PlsApi {

    @GET(PLS_NAVIGATION)
    fun getPlsNavigation(): Call<NavigationEntity>

    @GET(PLS_QUESTIONS)
    fun getPlsQuestions(): Call<QuestionsListEntity>

    /**
     * The answers are serialized as the request body, and Call<Any> leaves the response body
     * untyped.
     */
    @POST(SAVE_CLIENT_ANSWER)
    fun saveClientAnswer(@Body questions: QuestionsListEntity): Call<Any>

    companion object {
        // These paths have no leading slash, so Retrofit resolves them relative to the base URL's
        // path.
        private const val PLS_NAVIGATION = "playIt/getPlsNavigation"
        private const val PLS_QUESTIONS = "playIt/getClientQuestions"
        private const val SAVE_CLIENT_ANSWER = "playIt/saveClientAnswer"
    }

}
