/*
 * Declares the Retrofit endpoints for legal documents: a GET that returns the available document
 * types and a POST that sends a document type list back. Both paths are relative to the Retrofit
 * instance's base URL.
 */
package org.dorvorix.core.clean.feature.sdk.legal.data

import org.dorvorix.core.clean.feature.sdk.legal.data.entity.DocumentTypesListEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LegalDocsApi {

    @GET(GET_DOCUMENT_TYPES)
    fun getDocumentTypes(): Call<DocumentTypesListEntity>

    @POST(SEND_DOCUMENTS)
    fun sendDocuments(@Body types: DocumentTypesListEntity): Call<Any>

    private companion object {

        private const val GET_DOCUMENT_TYPES = "clientProfile/getLegalDocumentList"

        private const val SEND_DOCUMENTS = "clientProfile/sendLegalInfo2"

    }

}
