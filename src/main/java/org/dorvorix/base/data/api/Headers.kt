/*
 * Two shared string constants whose names mark them as header values.
 */
package org.dorvorix.base.data.api

const val HEADER_ANSWER_TYPE = "answerType: base64"

const val HEADER_SECRET_ANSWER = "secretAnswer"
