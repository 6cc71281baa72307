/*
 * VerificationInfo variant carrying one optional token, empty (None) by default.
 */
package app.auth.model

import arrow.core.None
import arrow.core.Option

data class FirebaseUserVerificationInfo(
    val token: Option<String> = None
) : VerificationInfo()
