package auth.session.api

import auth.session.model.AuthState
import auth.session.model.UserSession
import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 * Stores a new state for the session (e.g. UN_AUTHENTICATED once onboarding is done) and yields
 * the session as stored.
 */
interface SessionStateWriter : UseCase<AuthState, UseCaseError, UserSession>
