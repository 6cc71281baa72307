package com.obromex.android.sdk

/**
 * Stand-in for the verification SDK, which can't be had here: the listener of a profile shared
 * from the verification app. The stand-in has no such app, so it keeps this listener and never
 * calls it.
 */
interface ITrueCallback {
    fun onSuccessProfileShared(profile: TrueProfile)
    fun onFailureProfileShared(error: TrueError)
    fun onVerificationRequired(error: TrueError?)
}
