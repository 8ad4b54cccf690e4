/*
 * Source-retained IntDef marking an Int as one of the four data codes.
 */
package org.dorvorix.base.data.exception

import androidx.annotation.IntDef

@IntDef(
    NOT_FOUND,
    NOT_STORED,
    OUTDATED,
    MODEL_CHANGED
)
@Retention(AnnotationRetention.SOURCE)
public annotation class Type
