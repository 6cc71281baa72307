/*
 * Declares a use case taking no input that yields UserCredentials or UseCaseError.
 */
package auth.domain

import app.guardians.credentials.UserCredentials
import usecase.error.UseCase
import usecase.error.UseCaseError

interface CredentialsUseCase : UseCase<Unit, UseCaseError, UserCredentials>
