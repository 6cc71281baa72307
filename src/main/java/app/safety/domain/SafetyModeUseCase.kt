/*
 * Suspending action contract with no input that produces an optional SafetyMode.
 */
package app.safety.domain

import usecase.error.SuspendAction

interface SafetyModeUseCase : SuspendAction<Unit, SafetyMode>
