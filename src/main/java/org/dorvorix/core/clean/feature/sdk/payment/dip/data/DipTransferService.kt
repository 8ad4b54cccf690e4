/*
 * Implements DipTransferApi by forwarding to a Retrofit-generated proxy that is created once at
 * construction, so this class can be injected wherever the interface is expected.
 */
package org.dorvorix.core.clean.feature.sdk.payment.dip.data

import org.dorvorix.core.clean.feature.sdk.payment.dip.data.entity.SendDipTransferEntity
import retrofit2.Retrofit

class DipTransferService(retrofit: Retrofit) : DipTransferApi {
    private val delegate: DipTransferApi = retrofit.create(DipTransferApi::class.java)

    override fun sendDipTransfer(requestParams: SendDipTransferEntity) = delegate.sendDipTransfer(requestParams)
}
