/*
 * Declares the suspend steps of phone authentication: requesting auth for a number, then
 * exchanging a code for access or refresh token info. Result is an alias of Either, so each Left
 * carries the error.
 */
package auth.domain

import app.guardians.presentation.model.PhoneNumber
import app.auth.model.VerificationInfo
import usecase.error.UseCaseError
import arrow.core.Option
import arrow.core.Either as Result

interface RequestAuthenticator {
    suspend fun requestAuth(phoneNumber: PhoneNumber, user: Option<VerificationInfo>): Result<AuthError, AuthInfo>
    suspend fun fetchAccessToken(phoneNumber: PhoneNumber, code: String): Result<UseCaseError, RefreshTokenInfo>
    suspend fun fetchRefreshToken(phoneNumber: PhoneNumber, verificationCode: String): Result<UseCaseError, RefreshTokenInfo>
}
