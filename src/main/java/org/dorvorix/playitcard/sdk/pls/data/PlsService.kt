/*
 * Builds the Retrofit implementation of PlsApi once and forwards each method to it unchanged.
 */
package org.dorvorix.playitcard.sdk.pls.data

import org.dorvorix.playitcard.sdk.pls.data.entity.NavigationEntity
import org.dorvorix.playitcard.sdk.pls.data.entity.QuestionsListEntity
import retrofit2.Call
import retrofit2.Retrofit

class PlsService(retrofit: Retrofit) : PlsApi {

    /**
     * create returns a proxy made from PlsApi's annotations. It is built once per instance and
     * shared by all three methods.
     */
    private val api: PlsApi = retrofit.create(PlsApi::class.java)

    override fun getPlsNavigation(): Call<NavigationEntity> =
        api.getPlsNavigation()

    override fun getPlsQuestions(): Call<QuestionsListEntity> =
        api.getPlsQuestions()

    override fun saveClientAnswer(questions: QuestionsListEntity): Call<Any> =
        api.saveClientAnswer(questions)

}
