package org.dorvorix.core.clean.feature.sdk.biometric.data.entity

/**
 * Encrypted bytes with the IV they were encrypted with. Arrays compare by reference, so this is
 * a plain class, not a data class.
 */
class CryptoEntity(
    val data: ByteArray,
    val iv: ByteArray
)
