/*
 * Holds the outcome of a face-to-face send as one nullable status.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity

data class SendFaceToFaceResultEntity(

    val status: String?

) {

    companion object {

        val EMPTY = SendFaceToFaceResultEntity(status = null)

    }

}
