/*
 * Gender choices with the one-letter code reported for each; UnknownGender has no code.
 */
package app.model.user

import arrow.core.None
import arrow.core.Option
import arrow.core.toOption

sealed class Gender(val value: Option<String>) {
    object Male : Gender("M".toOption())
    object Female : Gender("F".toOption())
    object UnknownGender : Gender(None)
}
