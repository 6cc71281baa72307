package com.obromex.android.sdk.clients

import com.obromex.android.sdk.TrueException

/**
 * Stand-in for the verification SDK, which can't be had here: the steps of a number's
 * verification. Request codes: 1 code sent, 2 code received (extra "otp"), 5 verified (extra
 * "accessToken"), 6 verified before with a profile (extra "profile"), 7 verified before without
 * one (extra "accessToken"). The stand-in makes no missed calls, so it never sends 3 or 4.
 */
interface VerificationCallback {
    fun onRequestSuccess(requestCode: Int, extras: b.a.b.a.c.i?)
    fun onRequestFailure(requestCode: Int, error: TrueException)
}
