/*
 * Suspending action contract with no input that produces an optional Long.
 */
package app.safety.domain

import usecase.error.SuspendAction

interface SecondsSinceSharingStartedUseCase : SuspendAction<Unit, Long>
