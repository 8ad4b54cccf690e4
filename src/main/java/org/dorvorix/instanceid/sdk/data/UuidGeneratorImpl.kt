/*
 * Produces random version-4 UUIDs as standard 36-character hyphenated strings.
 */
package org.dorvorix.instanceid.sdk.data

import java.util.UUID

internal class UuidGeneratorImpl : UuidGenerator {

  override fun generateUuid(): String =
    UUID.randomUUID().toString()
}
