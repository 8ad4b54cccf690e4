/*
 * Runtime exception that carries either a string resource id or a plain message, plus optional
 * details. getErrorMessage resolves the resource id through a Context and falls back to the plain
 * message; details falls back to the cause's stack trace text.
 */
package org.dorvorix.base.domain.exception

import android.content.Context

import org.dorvorix.base.extension.stackTraceAsString

open class DorvoRixException : RuntimeException {
    open val isForceLogOut: Boolean
        get() = false

    private var resourceId: Int? = null

    private var errorDetails: String? = null

    val details: String?
        get() = errorDetails ?: cause.stackTraceAsString

    constructor()

    constructor(detailMessage: String?) : super(detailMessage)

    constructor(detailMessage: String?, throwable: Throwable?) : super(
        detailMessage,
        throwable
    )

    constructor(messageId: Int) {
        resourceId = messageId
    }

    constructor(messageId: Int, throwable: Throwable?) : super(throwable) {
        resourceId = messageId
    }

    /**
     * Delegates to the id-only constructor, so no message or cause is set.
     */
    constructor(messageId: Int, errorDetails: String?) : this(messageId) {
        this.errorDetails = errorDetails
    }

    fun getErrorMessage(context: Context): String? {
        return resourceId?.let { context.resources.getString(it) }
            ?: super.message
    }
}
