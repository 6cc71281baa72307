package com.obromex.android.sdk

/**
 * Stand-in for the verification SDK, which can't be had here: a verified user's profile. The
 * stand-in fills the number and access token from a finished verification and the names from
 * [TruecallerSDK.createProfile].
 */
class TrueProfile(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String,
    val countryCode: String,
    val gender: String? = null,
    val avatarUrl: String? = null,
    val accessToken: String? = null,
    val payload: String? = null,
    val signature: String? = null
) {

    /** A profile the user types in: names only, the number comes from the verification. */
    class Builder(private val firstName: String, private val lastName: String) {
        fun build(): TrueProfile = TrueProfile(firstName, lastName, phoneNumber = "", countryCode = "")
    }

    override fun toString(): String = "TrueProfile($firstName $lastName, +$countryCode $phoneNumber)"
}
