/*
 * Describes a permission request: the permissions, the messages for the request and rationale
 * alerts, and listeners that receive a granted flag. The Builder is configured through a lambda or
 * chained calls, and build passes its state to the private constructor.
 */
package org.dorvorix.advancedpermissions

@Suppress("MemberVisibilityCanBePrivate")
class PermissionRequest private constructor(
    val permissions: Array<String>,
    val requestMessage: Message,
    val rationaleMessage: Message,
    val listeners: List<(Boolean) -> Unit>
) {

    companion object {
        operator fun invoke(block: Builder.() -> Unit) = Builder()
            .apply(block)
            .build()
    }

    class Builder {
        var permissions = emptyArray<String>()

        var requestMessage: Message = Message.Empty
        var rationaleMessage: Message = Message.Empty

        /**
         * Single-permission shortcut. Reading it returns the first entry or an empty string.
         * Setting it replaces the whole array with one value.
         */
        var permission: String
            get() = if (permissions.isNotEmpty()) permissions[0] else ""
            set(value) {
                permissions = arrayOf(value)
            }
        private val listeners = mutableListOf<(Boolean) -> Unit>()

        fun permissions(vararg permissions: String) = apply {
            this.permissions = arrayOf(*permissions)
        }

        fun requestMessage(requestMessage: Message): Builder = apply {
            this.requestMessage = requestMessage
        }

        fun rationaleMessage(rationaleMessage: Message): Builder = apply {
            this.rationaleMessage = rationaleMessage
        }

        fun onResult(listener: (Boolean) -> Unit): Builder = apply {
            this.listeners += listener
        }

        /**
         * onGranted and onDenied wrap the callback in a result listener that filters on the flag,
         * so all listeners share one list in registration order.
         */
        fun onGranted(listener: () -> Unit): Builder = apply {
            this.listeners += { granted ->
                if (granted) listener()
            }
        }

        fun onDenied(listener: () -> Unit): Builder = apply {
            this.listeners += { granted ->
                if (granted.not()) listener()
            }
        }

        /**
         * The builder's own list instance is passed, so listeners added after build also appear in
         * the built request.
         */
        fun build(): PermissionRequest = PermissionRequest(
            permissions,
            requestMessage,
            rationaleMessage,
            listeners,
        )
    }

}
