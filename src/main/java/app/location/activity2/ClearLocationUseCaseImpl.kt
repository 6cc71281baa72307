/*
 * Clears location by delegating to LocationDataSource.clearLocation and returning its Either as
 * is, with nothing caught or mapped.
 */
package app.location.activity2

import arrow.core.Either

class ClearLocationUseCaseImpl(
    private val locationDataSource: LocationDataSource
) : ClearLocationUseCase {

    override suspend fun execute(params: Unit): Either<ClearLocationError, Unit> {
        return locationDataSource.clearLocation()
    }
}
