/*
 * Exposes an integer view type that tells element kinds apart.
 */
package org.dorvorix.core.clean.base.presentation.model

interface IElement {

    val viewType: Int
}
