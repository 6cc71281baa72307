/*
 * Declares logout as a UseCase with type arguments Unit, UserLogoutError and Unit.
 */
package app.user.upload

import usecase.error.UseCase

interface LogoutUseCase : UseCase<Unit, UserLogoutError, Unit>
