/*
 * Names request kinds, each with a fixed integer code that only this module can read; the six
 * codes all differ, so each code matches one entry.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.model

enum class GPayRequestCode(
    internal val code: Int
) {

    TOKENIZE(
        code = 100
    ),
    SELECT_TOKEN(
        code = 200
    ),
    DELETE_TOKEN(
        code = 201
    ),
    NFC_DEFAULT_APP(
        code = 300
    ),
    CREATE_WALLET(
        code = 400
    ),
    RESOLVE_ERROR(
        code = 1001
    ),
}
