package com.obromex.android.sdk.clients

import com.obromex.android.sdk.TrueException

/**
 * Stand-in for the verification SDK, which can't be had here: the outcome of
 * [com.obromex.android.sdk.TruecallerSDK.createProfile].
 */
interface ProfileCallback {
    fun onSuccessProfileCreated()
    fun onFailureProfileCreated(error: TrueException)
}
