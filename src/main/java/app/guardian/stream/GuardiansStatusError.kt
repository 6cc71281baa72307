/*
 * Wraps an optional use-case error as the failure value of guardian status flows.
 */
package app.guardian.stream

import usecase.error.UseCaseError

data class GuardiansStatusError(val error: UseCaseError? = null)
