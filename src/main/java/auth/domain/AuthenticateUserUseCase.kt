/*
 * Names a use case parameterised by Unit and the SessionEvent errors.
 */
package auth.domain

import usecase.error.UseCase

interface AuthenticateUserUseCase : UseCase<Unit, SessionEvent, Unit>
