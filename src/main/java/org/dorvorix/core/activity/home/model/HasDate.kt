/*
 * Gives a model a mutable date that other code can read and replace.
 */
package org.dorvorix.core.activity.home.model

import java.util.Date

interface HasDate {
    var date: Date
}
