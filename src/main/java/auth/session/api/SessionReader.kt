package auth.session.api

import auth.session.model.UserSession
import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 * Reads the stored session of the signed-in (or not yet signed-in) user.
 */
interface SessionReader : UseCase<Unit, UseCaseError, UserSession>
