package com.obromex.android.sdk

/**
 * Stand-in for the verification SDK, which can't be had here: a failed request, with a type and
 * the message the app shows or matches.
 */
class TrueException(val exceptionType: Int, val exceptionMessage: String) : Exception(exceptionMessage) {

    companion object {
        const val TYPE_INVALID_NUMBER = 1
        const val TYPE_NO_REQUEST = 2
        const val TYPE_WRONG_CODE = 3
        const val TYPE_EXPIRED = 4
        const val TYPE_UNKNOWN_TOKEN = 5
    }
}
