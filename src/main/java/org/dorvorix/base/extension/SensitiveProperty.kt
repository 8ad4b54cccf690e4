package org.dorvorix.base.extension

/**
 * A wrapper for those properties that should remain sensitive within the application
 */
class SensitiveProperty<out T>(private val value: T) {
    val unboxed: T get() = value
    /**
     * Keeps the value out of logs and templates; read it via unboxed.
     */
    override fun toString() = "***"

    companion object {
        fun <T> sensitive(value: T) = SensitiveProperty(value)
    }
}
