package org.dorvorix.core.clean.feature.sdk.googleapi.domain.util

// 0 is the Google Play services success code
fun isSuccess(errorCode: Int) = errorCode == 0
