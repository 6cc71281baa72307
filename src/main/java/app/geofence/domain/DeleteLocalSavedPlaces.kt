/*
 * Use case contract: no input, Unit result, failures as UseCaseError.
 */
package app.geofence.domain

import usecase.error.UseCase
import usecase.error.UseCaseError

interface DeleteLocalSavedPlaces : UseCase<Unit, UseCaseError, Unit>
