/*
 * Wires the face-to-face payment pieces into Koin: the service, repository and failure factory as
 * singletons and the three interactors as factories, with each constructor argument resolved by
 * get() at creation.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.di

import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.FaceToFaceApi
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.FaceToFaceRepository
import org.dorvorix.core.clean.feature.sdk.payment.face2face.data.FaceToFaceService
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.failure.FaceToFaceFailureFactory
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.interactor.CalculateSendingPayment
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.interactor.GenerateSendingQR
import org.dorvorix.core.clean.feature.sdk.payment.face2face.domain.interactor.SendFaceToFace
import org.koin.dsl.bind
import org.koin.dsl.module

val faceToFaceSdkModule = module {
    // Binding to FaceToFaceApi lets requests for either type receive this same instance.
    single { FaceToFaceService(get()) } bind FaceToFaceApi::class
    single { FaceToFaceRepository.Network(get(), get()) } bind FaceToFaceRepository::class
    single { FaceToFaceFailureFactory() }
    // Factories build a fresh interactor on every injection, unlike the singles above.
    factory { SendFaceToFace(get()) }
    factory { GenerateSendingQR(get()) }
    factory { CalculateSendingPayment(get()) }
}
