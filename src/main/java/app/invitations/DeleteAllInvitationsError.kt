/*
 * Deletion error with an optional cause; the empty constructor sets None.
 */
package app.invitations

import arrow.core.None
import arrow.core.Option
import usecase.error.ErrorType

data class DeleteAllInvitationsError(val throwable: Option<Throwable>) : ErrorType {
    constructor() : this(None)
}
