/*
 * Holds what a verification produced, with each field optional, so a partly filled record can be
 * built with named arguments and the rest left as None.
 */
package app.auth.verify.model

import app.guardians.presentation.model.PhoneNumber
import app.user.upload.model.Gender
import arrow.core.None
import arrow.core.Option

data class VerifiedInfo(
    val name: Option<String> = None,
    val token: Option<String> = None,
    val payload: Option<String> = None,
    val signature: Option<String> = None,
    val gender: Option<Gender> = None,
    val avatarUrl: Option<String> = None,
    val number: Option<PhoneNumber> = None,
    val verificationType: Option<VerificationType> = None
)
