/*
 * VerificationInfo variant holding an optional payload and signature, both None by default.
 */
package app.auth.model

import arrow.core.None
import arrow.core.Option

data class TCUserVerificationInfo(
    val payload: Option<String> = None,
    val signature: Option<String> = None
) : VerificationInfo()
