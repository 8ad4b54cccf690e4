/*
 * Edits preferences through a block and commits synchronously, returning whether the write
 * succeeded.
 */
package org.dorvorix.base.extension

import android.content.SharedPreferences

fun SharedPreferences.edit(
    block: (SharedPreferences.Editor) -> SharedPreferences.Editor
): Boolean {
    val editor = this.edit()
    return block(editor).commit()
}
