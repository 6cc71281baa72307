/*
 * Use case contract answering whether any received or sent invitations exist.
 */
package app.invitations

import usecase.error.UseCase
import usecase.error.UseCaseError

interface IsInvitationsPending : UseCase<Unit, UseCaseError, Boolean>
