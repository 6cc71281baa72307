package auth.session.api

import auth.session.model.UserSession
import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 * Saves the given session and returns it as stored.
 */
interface SessionUpdater : UseCase<UserSession, UseCaseError, UserSession>
