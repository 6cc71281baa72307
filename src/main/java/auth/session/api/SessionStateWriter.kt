package auth.session.api

import auth.session.model.AuthState
import auth.session.model.UserSession
import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 * Moves the stored session to the given state and returns the session as stored.
 */
interface SessionStateWriter : UseCase<AuthState, UseCaseError, UserSession>
