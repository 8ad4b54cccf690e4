/*
 * Annotation limiting an Int to RecyclerView's idle, dragging or settling scroll state, kept at
 * runtime.
 */
package org.dorvorix.base.extension

import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView

@IntDef(
    RecyclerView.SCROLL_STATE_IDLE,
    RecyclerView.SCROLL_STATE_DRAGGING,
    RecyclerView.SCROLL_STATE_SETTLING)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScrollState
