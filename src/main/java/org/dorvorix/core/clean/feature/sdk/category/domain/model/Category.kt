/*
 * Domain model of a category with a numeric id and a name.
 */
package org.dorvorix.core.clean.feature.sdk.category.domain.model

data class Category(val id: Long, val name: String)
