/*
 * Declares a state-sending contract as a DataUseCase parameterised by Unit and UserCredentials.
 */
package auth.domain

import app.guardians.credentials.UserCredentials
import usecase.error.DataUseCase

interface StateSender:DataUseCase<Unit,UserCredentials>
