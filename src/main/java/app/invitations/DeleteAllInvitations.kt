/*
 * Use case deleting all invitations; takes no input, returns Unit.
 */
package app.invitations

import usecase.error.UseCase

interface DeleteAllInvitations : UseCase<Unit, DeleteAllInvitationsError, Unit>
