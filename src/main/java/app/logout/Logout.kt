/*
 * Declares the logout use case: it takes no input, fails with a LogoutResult and returns Unit on
 * success.
 */
package app.logout

import usecase.error.UseCase

interface Logout : UseCase<Unit, LogoutResult, Unit>
