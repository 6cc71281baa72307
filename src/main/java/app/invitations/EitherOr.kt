package app.invitations

import arrow.core.Either
import core.result.Result

/**
 * The Right's value; a Left goes to [onLeft] as a [Result.Failure], which returns from the caller
 * (`loadReceivedInvitations().or { return it }`).
 */
internal inline fun <E, A> Either<E, A>.or(onLeft: (Result.Failure<E>) -> Nothing): A =
    fold({ onLeft(Result.Failure(it)) }, { it })
