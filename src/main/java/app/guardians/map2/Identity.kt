package app.guardians.map2

import arrow.core.Either
import arrow.core.flatMap

/**
 * The guardian's number as a verified international number: a leading '+' is added before the
 * check.
 */
fun Either<Unit, String>.resolveIdentity(): Either<Unit, String> =
    flatMap { BitmapUtils.verifyPhoneNumber(if (it.startsWith("+")) it else "+$it") }
