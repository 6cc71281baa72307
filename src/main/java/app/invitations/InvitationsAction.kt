/*
 * Use case contract whose request, error and result types are all Any?.
 */
package app.invitations

import usecase.error.UseCase

interface InvitationsAction : UseCase<Any?, Any?, Any?>
