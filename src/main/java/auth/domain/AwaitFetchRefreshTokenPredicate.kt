/*
 * Returns true only when verification equals Idle or Failure.
 */
package auth.domain

import app.auth.model.VerificationState

internal fun isIdleOrFailed(verification: VerificationState) =
    verification == VerificationState.Idle || verification == VerificationState.Failure
