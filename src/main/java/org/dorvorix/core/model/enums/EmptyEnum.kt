/*
 * An enum with exactly one constant, EMPTY.
 */
package org.dorvorix.core.model.enums

enum class EmptyEnum {
    EMPTY
}
