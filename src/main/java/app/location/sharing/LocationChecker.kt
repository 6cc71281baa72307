/*
 * Suspending location check for a send status; Left carries the failure Throwable.
 */
package app.location.sharing

import app.guardian.stream.SendStatus
import arrow.core.Either

interface LocationChecker {
  suspend fun checkLocation(status: SendStatus): Either<Throwable, Unit>
}
