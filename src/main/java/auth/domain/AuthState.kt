/*
 * Names the use case that turns AuthenticateUserParams into a UserSession or an ErrorType.
 */
package auth.domain

import auth.session.model.UserSession
import usecase.error.ErrorType
import usecase.error.UseCase

interface AuthState: UseCase<AuthenticateUserParams, ErrorType, UserSession>
