/*
 * Declares authentication: suspending token saving and logout returning a Result, plus a login
 * that needs an Activity and reports through a listener.
 */
package app.auth.verify

import android.app.Activity
import core.result.Result
import usecase.error.UseCaseError

interface AuthService {
    suspend fun saveToken(token: String)
    suspend fun logout(): Result<UseCaseError, Unit>
    fun startLogin(
        countryCodeAndNumber: String,
        activity: Activity,
        listener: AuthListener
    )
}
