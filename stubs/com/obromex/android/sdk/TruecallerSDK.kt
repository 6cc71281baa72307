package com.obromex.android.sdk

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.obromex.android.sdk.clients.ProfileCallback
import com.obromex.android.sdk.clients.VerificationCallback
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the verification SDK, which can't be had here (the maker's own; no package is
 * served). It verifies a number by a one-time code: [requestVerification] makes a six-digit code
 * and delivers it the way the SDK does when it reads its own SMS, through the callback (request
 * code 2, extra "otp"); [verifyOtp] checks the code the user enters against it and, when it
 * matches, finishes with request code 5 and an access token. [createProfile] attaches the user's
 * names to a verified number, so a later verification of that number ends at once with request
 * code 6 (profile) or 7 (no profile). Callbacks run on the main looper, as the SDK's do. State
 * lives in memory for the process.
 */
class TruecallerSDK private constructor(private val scope: TruecallerSdkScope) {

    private class Pending(
        val requestId: String,
        val countryCode: String,
        val number: String,
        val code: String,
        val expiresAt: Long,
        var attempts: Int = 0
    )

    private class Verified(val countryCode: String, val number: String, var profile: TrueProfile? = null)

    private val main = Handler(Looper.getMainLooper())
    private val random = SecureRandom()
    private var pending: Pending? = null
    private val verifiedByToken = HashMap<String, Verified>()
    private val verifiedByNumber = HashMap<String, Verified>()

    /** The SDK can serve this app: it was started with a scope. */
    val isUsable: Boolean
        get() = true

    /**
     * Starts verifying [number] (digits, without the country's code). A number verified before
     * ends at once (request code 6 with its profile, or 7 with a new access token); otherwise a code
     * is sent (1) and delivered (2).
     */
    fun requestVerification(
        requestId: String,
        countryCode: String,
        number: String,
        callback: VerificationCallback,
        activity: FragmentActivity
    ) {
        val digits = number.filter { it.isDigit() }
        if (digits.length < MIN_DIGITS || digits.length > MAX_DIGITS) {
            fail(callback, 0, TrueException(TrueException.TYPE_INVALID_NUMBER, "invalid phone number"))
            return
        }
        val known = verifiedByNumber[key(countryCode, digits)]
        if (known != null) {
            val token = issueToken(known)
            val profile = known.profile
            if (profile != null) {
                val shared = TrueProfile(
                    profile.firstName, profile.lastName, known.number, known.countryCode,
                    accessToken = token
                )
                succeed(callback, 6, b.a.b.a.c.i().put("profile", shared))
            } else {
                succeed(callback, 7, b.a.b.a.c.i().put("accessToken", token))
            }
            return
        }
        val code = (random.nextInt(900_000) + 100_000).toString()
        pending = Pending(requestId, countryCode, digits, code, System.currentTimeMillis() + CODE_TTL_MS)
        lastDeliveredCode = code
        succeed(callback, 1, b.a.b.a.c.i().put("ttl", (CODE_TTL_MS / 1000).toString()))
        succeed(callback, 2, b.a.b.a.c.i().put("otp", code))
    }

    /** Checks [otp] against the code of the pending verification. */
    fun verifyOtp(otp: String, callback: VerificationCallback) {
        val request = pending
        when {
            request == null ->
                fail(callback, 5, TrueException(TrueException.TYPE_NO_REQUEST, "no verification in progress"))
            System.currentTimeMillis() > request.expiresAt -> {
                pending = null
                fail(callback, 5, TrueException(TrueException.TYPE_EXPIRED, "verification code expired, please try again"))
            }
            otp.trim() != request.code -> {
                request.attempts++
                if (request.attempts >= MAX_ATTEMPTS) pending = null
                fail(callback, 5, TrueException(TrueException.TYPE_WRONG_CODE, "invalid verification code"))
            }
            else -> {
                pending = null
                val verified = Verified(request.countryCode, request.number)
                verifiedByNumber[key(request.countryCode, request.number)] = verified
                succeed(callback, 5, b.a.b.a.c.i().put("accessToken", issueToken(verified)))
            }
        }
    }

    /** The stand-in makes no missed calls, so there is never one to verify. */
    fun verifyMissedCall(callback: VerificationCallback) {
        fail(callback, 4, TrueException(TrueException.TYPE_NO_REQUEST, "no missed call verification in progress"))
    }

    /**
     * Attaches the names of [profile] to the number verified under [accessToken] (the token of
     * request code 5 or 7).
     */
    fun createProfile(accessToken: String, profile: TrueProfile, callback: ProfileCallback) {
        val verified = verifiedByToken[accessToken]
        main.post {
            if (verified == null) {
                callback.onFailureProfileCreated(
                    TrueException(TrueException.TYPE_UNKNOWN_TOKEN, "unknown access token")
                )
            } else {
                verified.profile = TrueProfile(profile.firstName, profile.lastName, verified.number, verified.countryCode)
                callback.onSuccessProfileCreated()
            }
        }
    }

    /** Removes the SDK's disclaimer from the activity's content, if it shows one. */
    fun dismissDisclaimerMaybe(activity: FragmentActivity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewById<android.view.View>(R.id.textDisclaimerContainer)?.let { disclaimer ->
            (disclaimer.parent as? ViewGroup)?.removeView(disclaimer)
        }
    }

    /** No Truecaller app is here to share a profile, so the stand-in shows no consent screen. */
    fun getUserProfile(fragment: androidx.fragment.app.Fragment) {}

    /** The stand-in starts no activity of its own, so no result is its to take. */
    fun onActivityResultObtained(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    private fun issueToken(verified: Verified): String =
        UUID.randomUUID().toString().also { verifiedByToken[it] = verified }

    private fun succeed(callback: VerificationCallback, requestCode: Int, extras: b.a.b.a.c.i) {
        main.post { callback.onRequestSuccess(requestCode, extras) }
    }

    private fun fail(callback: VerificationCallback, requestCode: Int, error: TrueException) {
        main.post { callback.onRequestFailure(requestCode, error) }
    }

    private fun key(countryCode: String, number: String) = "${countryCode.trimStart('+')}:$number"

    companion object {
        private const val MIN_DIGITS = 6
        private const val MAX_DIGITS = 15
        private const val MAX_ATTEMPTS = 3
        private val CODE_TTL_MS = TimeUnit.MINUTES.toMillis(2)

        @Volatile
        private var instance: TruecallerSDK? = null

        /**
         * The code most recently delivered through the callback, for tests and the start, which
         * play the user reading it.
         */
        @JvmStatic
        @Volatile
        var lastDeliveredCode: String? = null
            private set

        /** Starts the SDK; a second call keeps the first instance and its state. */
        @JvmStatic
        fun init(scope: TruecallerSdkScope) {
            synchronized(this) { if (instance == null) instance = TruecallerSDK(scope) }
        }

        /** The started SDK; before [init] this throws, as the SDK does. */
        @JvmStatic
        fun getInstance(): TruecallerSDK =
            instance ?: throw IllegalStateException("TruecallerSDK.init has not been called")
    }
}
