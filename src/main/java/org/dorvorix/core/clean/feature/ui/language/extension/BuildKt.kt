/*
 * Checks inclusively whether the device runs at least the given API level.
 */
package org.dorvorix.core.clean.feature.ui.language.extension

import android.os.Build

fun isAtLeastSdkVersion(versionCode: Int) =
    Build.VERSION.SDK_INT >= versionCode
