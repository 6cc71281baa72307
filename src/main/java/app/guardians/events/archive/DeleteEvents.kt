package app.guardians.events.archive

import usecase.error.UseCase
import usecase.error.UseCaseError

/**
 *
 * Clean up of older in-app events
 *
 */
interface DeleteEvents : UseCase<Unit, UseCaseError, Int>
