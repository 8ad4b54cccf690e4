/*
 * A contract for an object that carries its own readable and writable relevance flag.
 */
package org.dorvorix.base.data

interface Relevance {

    var isRelevant: Boolean
}
