/*
 * Handles each transition by passing it straight to the injected LocationDataSource and returning
 * that Either unchanged, with no mapping or error wrapping.
 */
package app.location.activity2

import arrow.core.Either
import usecase.error.UseCaseError

class ActivityTransitionHandlerImpl(
    private val locateDataSource: LocationDataSource
) : ActivityTransitionHandler {

    override suspend fun execute(params: UserActivityTransition): Either<UseCaseError, UserActivityTransition> =
        locateDataSource.reportUserActivity(params)
}
