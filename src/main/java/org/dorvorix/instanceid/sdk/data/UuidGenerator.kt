/*
 * Abstracts how string identifiers are made, so callers need not depend on one source.
 */
package org.dorvorix.instanceid.sdk.data

interface UuidGenerator {

  fun generateUuid(): String
}
