/*
 * Network form of one category; both fields may be absent.
 */
package org.dorvorix.core.clean.feature.sdk.category.data.entity

data class CategoryNetworkEntity(val id: Long?, val SName: String?)
