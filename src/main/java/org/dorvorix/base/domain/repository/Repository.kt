/*
 * Empty base type that the request and storage extension functions attach to.
 */
package org.dorvorix.base.domain.repository

abstract class Repository
