/*
 * Use case contract returning the saved places list, failing with UseCaseError.
 */
package app.geofence.domain

import app.place.tag.Place
import usecase.error.UseCase
import usecase.error.UseCaseError

interface GetLocalSavedPlaces : UseCase<Unit, UseCaseError, List<Place>>
