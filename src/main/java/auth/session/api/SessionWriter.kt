package auth.session.api

import auth.session.model.UserSession
import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 * Resets the stored session to an unauthenticated one and returns it.
 */
interface SessionWriter : UseCase<Unit, UseCaseError, UserSession>
